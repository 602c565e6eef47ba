/*
 * A search-and-pick screen that lists DatabaseMst records page by page and returns the chosen one
 * to the caller. onCreate reads the WORD, EXTRA_OPTION and SELECTABLE extras, wires the views and
 * starts the first fetch. RefreshMethod loads a page on an IO thread through
 * WEBUTIL.GetDatabaseMsts, then on the main thread rebuilds the footer, the pager buttons and the
 * list adapter, reading page totals from GLOBAL_SESSION.connection. The query and last_page fields
 * are shared by the search key handler, the pager buttons and swipe refresh. onResume registers a
 * "network_status" receiver and starts NetworkCheckService, and onPause undoes both.
 */
package com.solrinix.genappportal.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.solrinix.genappportal.R;
import com.solrinix.genappportal.SplashActivity;
import com.solrinix.genappportal.control.WEBUTIL;
import com.solrinix.genappportal.model.DatabaseMst;
import com.solrinix.genappportal.view.widgets.RecyclerDBMstAllAdapter;
import com.solrinix.genesis_core.control.GLOBAL_SESSION;
import com.solrinix.genesis_core.control.LOCAL_SESSION;
import com.solrinix.genesis_core.control.Utils;
import com.solrinix.genesis_core.model.MyAppActivity;
import com.solrinix.genesis_core.services.NetworkCheckService;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;
import java.util.Objects;

public class SelectClientActivity  extends MyAppActivity {
    private static final String TAG = "SelectClientActivity";
    /**
     * Collects each RefreshMethod subscription so that onDestroy can dispose of fetches still
     * running.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    //empty
    private View EmptyView;
    private TextView MessageEmpty;
    //empty


    TextView txtFooter;
    private RecyclerDBMstAllAdapter objAdapter;
    private RecyclerView listDoc;
    private ImageView imgLogo;
    /**
     * Sent on every fetch together with the page number.
     */
    private final int pagemax = 12;
    private LinearLayout vwPager;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Set in onCreate before any setup method runs, and stays null until then; the dialogs, the
     * receiver and the result paths all finish or read through it.
     */
    private MyAppActivity curActivity = null;
    private LOCAL_SESSION session;
    /**
     * Only chooses the header wording here: false gives "View Application", true gives "Select
     * Application".
     */
    private boolean SELECTABLE = true;
    //local
    private TextInputEditText edtWords;
    /**
     * Search text sent with every fetch; it is seeded from the WORD extra and replaced when the
     * Enter or Search key is pressed.
     */
    private String query = "";
    private String EXTRA_OPTION = "";
    /**
     * Page of the most recent request; swipe refresh fetches this page again with the
     * manual-refresh flag set.
     */
    private int last_page = 1;
    //local


    void Out() {
        Intent intent = new Intent();
        intent.putExtra("Status", "0");
        setResult(RESULT_OK, intent);
        curActivity.finish();
    }


    /**
     * Must run after session is created, because a restart of the global session reads
     * session.APP_ID and session.USERCODE.
     */
    void DB_INI() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("WORD")) {
                query = extras.getString("WORD");
            }
            if (extras.containsKey("EXTRA_OPTION")) {
                EXTRA_OPTION = extras.getString("EXTRA_OPTION");
            }
            if (extras.containsKey("SELECTABLE")) {
                SELECTABLE = extras.getBoolean("SELECTABLE");
            }
        }

        // When the process-wide session reports that it needs a restart, it is set up again for
        // this app id and the user's local parameters are reloaded.
        if (GLOBAL_SESSION.NeedsRestart()) {
            GLOBAL_SESSION.ini(curActivity, session.APP_ID);
            GLOBAL_SESSION.LoadLocalParameters(curActivity, session.USERCODE);
        }
    }

    void loadFooter_Controls() {
        txtFooter = findViewById(R.id.txtFooter);
    }

    void loadHeader_Controls() {
        TextView txtHeader = findViewById(R.id.txtHeader);
        txtHeader.setText(Utils.fromHtml("" + (SELECTABLE ? "Select" : "View") + (" Application")));

        ImageButton btnPower = findViewById(R.id.btnPower);
        btnPower.setOnClickListener(view -> {
            Out();
        });

        imgLogo = findViewById(R.id.imgLogo);
        // The first icon reflects only local connectivity; networkStatusReceiver later replaces it
        // with server reachability.
        if (Utils.isNetworkConnected(curActivity)) {
            imgLogo.setImageDrawable(curActivity.getResources().getDrawable(R.drawable.cloud));
        } else {
            imgLogo.setImageDrawable(curActivity.getResources().getDrawable(R.drawable.cloud_cross));
        }
    }

    void loadEmpty_Controls() {
        EmptyView = findViewById(R.id.EmptyForm);
        MessageEmpty = findViewById(R.id.txtEmpty);
    }

    /**
     * Switches between the list and the empty panel; the empty message is set again on every call.
     */
    private void ShowRecords(boolean bShows) {
        MessageEmpty.setText(Utils.fromHtml("No Record Found!!"));
        if (bShows) {
            listDoc.setVisibility(View.VISIBLE);
            EmptyView.setVisibility(View.GONE);
        } else {
            listDoc.setVisibility(View.GONE);
            EmptyView.setVisibility(View.VISIBLE);
        }
    }

    void loadMain_Controls() {
        edtWords = findViewById(R.id.edtWords);
        listDoc = findViewById(R.id.lstEvents);
        vwPager = findViewById(R.id.pagePager);
        swipeRefreshLayout = findViewById(R.id.swiperefresh);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        listDoc.setLayoutManager(mLayoutManager);
        listDoc.setItemAnimator(new DefaultItemAnimator());
        // The swipe spinner is stopped at once because RefreshMethod shows its own progress
        // through StatusView.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            swipeRefreshLayout.setRefreshing(false);
            RefreshMethod(last_page, true);
        });

        edtWords.setOnKeyListener((v, keyCode, event) -> {
            // Acts only on key down for Enter, numpad Enter or Search; returning true consumes the
            // key, and any other key goes on to the field as normal.
            if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER || (keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER) || (keyCode == KeyEvent.KEYCODE_SEARCH))) {
                query = Objects.requireNonNull(edtWords.getText()).toString().trim();
                // A new search always starts again from page 1.
                RefreshMethod(1, false);
                return true;
            }
            return false;
        });


        // Puts the WORD extra into the field, then makes the first fetch of page 1.
        edtWords.setText(query);
        RefreshMethod(1, false);
        edtWords.requestFocus();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_client);

        // The order matters: curActivity and session must exist before DB_INI, and the empty,
        // header and footer views must be found before loadMain_Controls starts a fetch whose
        // result writes to them.
        try {
            Binding(SplashActivity.class);
            curActivity = this;
            session = new LOCAL_SESSION(this);
            DB_INI();

            //load controls
            loadEmpty_Controls();
            loadHeader_Controls();
            loadFooter_Controls();
            loadMain_Controls();
            //load controls

        } catch (Exception ex) {
            // Any setup failure shows a dialog, and the screen closes whether the dialog is
            // dismissed or reports an error.
            Log.e(TAG, "error", ex);
            ErrorDialog(ex.getMessage(), new DialogListenerCallback() {
                @Override
                public void onClose() {
                    curActivity.finish();
                }

                @Override
                public void onError(Throwable e) {
                    curActivity.finish();
                }

            });
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing of pending fetches stops their callbacks from touching views after the screen
        // is gone.
        disposables.clear();
    }

    // BroadcastReceiver to handle network status updates
    private final BroadcastReceiver networkStatusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Acts only on the "network_status" action; when the server_reachable extra is
            // missing, it counts as unreachable.
            if (intent != null && intent.getAction() != null && intent.getAction().equalsIgnoreCase("network_status")) {
                boolean isReachable = intent.getBooleanExtra("server_reachable", false);
                // Update the logo based on network status
                if (isReachable) {
                    imgLogo.setImageDrawable(curActivity.getResources().getDrawable(R.drawable.cloud));
                } else {
                    imgLogo.setImageDrawable(curActivity.getResources().getDrawable(R.drawable.cloud_cross));
                }
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        try {
            session = new LOCAL_SESSION(curActivity);
            // Settings are reloaded when there is no current profile or its primary database name
            // is null or empty.
            if (GLOBAL_SESSION.CurrentProfile == null || GLOBAL_SESSION.CurrentProfile.Primary_DB_NAME == null || GLOBAL_SESSION.CurrentProfile.Primary_DB_NAME.isEmpty()) {
                GLOBAL_SESSION.ReloadSettings(curActivity, session);
            }
            IntentFilter filter = new IntentFilter("network_status");
            // From Android 13 (TIRAMISU) the registration form with flags is used;
            // RECEIVER_EXPORTED lets broadcasts from outside the app reach the receiver as well.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                this.registerReceiver(networkStatusReceiver, filter, RECEIVER_EXPORTED);
            } else {
                this.registerReceiver(networkStatusReceiver, filter);
            }
            // The service runs only while the screen is resumed, matching the receiver's
            // registration; onPause stops both.
            this.startService(new Intent(this, NetworkCheckService.class));
        } catch (Exception ex) {
            Log.e(TAG, "error", ex);
            ErrorDialog(ex.getMessage(), new DialogListenerCallback() {
                @Override
                public void onClose() {
                    curActivity.finish();
                }

                @Override
                public void onError(Throwable e) {
                    curActivity.finish();
                }

            });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // unregisterReceiver throws if the receiver was never registered, for example when
            // onResume failed earlier; that case lands in the catch below and closes the screen.
            this.unregisterReceiver(networkStatusReceiver);
            this.stopService(new Intent(this, NetworkCheckService.class));
        } catch (Exception ex) {
            Log.e(TAG, "error", ex);
            ErrorDialog(ex.getMessage(), new DialogListenerCallback() {
                @Override
                public void onClose() {
                    curActivity.finish();
                }

                @Override
                public void onError(Throwable e) {
                    curActivity.finish();
                }

            });
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back leaves through Out, the same exit as the power button.
        Out();
    }

    /**
     * last_page is stored before the fetch so that swipe refresh repeats this page; the web call
     * blocks on an IO thread and every result callback runs on the main thread.
     */
    private void RefreshMethod(int pPageNumber, boolean isManualRefresh) {
        last_page = pPageNumber;
        StatusView(true, "Loading Records...");
        Observable.fromCallable(() -> {
                    // Only the query, page number, page size and refresh flag change between
                    // calls; the three empty strings and true are always passed as shown.
                    return WEBUTIL.GetDatabaseMsts(query, "", "", "", pPageNumber, pagemax, true, isManualRefresh);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<DatabaseMst>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered so that onDestroy can dispose of this fetch.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(List<DatabaseMst> pInmsts) {
                        List<DatabaseMst> mstlist = pInmsts;
                        StatusView(false, "");
                        int totalpages = 0;
                        try {
                            // If reading the total throws, for example because connection is null,
                            // the list is hidden and the error is shown in place of the records.
                            totalpages = GLOBAL_SESSION.connection.TOTAL_PAGES;
                        } catch (Exception e) {
                            ShowRecords(false);
                            StatusView(false, "");

                            ErrorDialog(e.getMessage());
                            return;
                        }

                        try {
                            // A total of 0 means no paging: the footer shows the record count, for
                            // example "Records 7", and the pager is emptied.
                            if (totalpages > 0) {
                                txtFooter.setText(Utils.fromHtml("<b>" + GLOBAL_SESSION.connection.PAGE_NUM + "/" + GLOBAL_SESSION.connection.TOTAL_PAGES + "</b>"));
                                vwPager.removeAllViews();
                                LinearLayout.LayoutParams layoutParams;
                                layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                layoutParams.setMargins(5, 5, 5, 5);
                                // Buttons are built only when there is more than one page and the
                                // requested page is in range; with TOTAL_PAGES 1 the pager stays
                                // empty while the footer still reads "1/1".
                                if (GLOBAL_SESSION.connection.TOTAL_PAGES > 0 && GLOBAL_SESSION.connection.TOTAL_PAGES != 1 && pPageNumber <= GLOBAL_SESSION.connection.TOTAL_PAGES) {
                                    int FirstPage;
                                    int LastPage;
                                    // The window is the previous page, the current page and the
                                    // next page (LastPage is exclusive). Page 4 of 10 gives "<<",
                                    // 3, [4], 5, ">>"; page 1 of 2 gives [1], 2, ">>"; page 10 of
                                    // 10 gives "<<", 9, [10].
                                    FirstPage = pPageNumber;
                                    LastPage = pPageNumber + 2;

                                    //First Page
                                    if (pPageNumber > 1) {
                                        Button btn0 = new Button(curActivity);
                                        btn0.setLayoutParams(layoutParams);
                                        btn0.setBackground(getDrawable(R.drawable.button_white));
                                        // The tag holds the target page, and the click handler
                                        // casts it back to int; "<<" always goes to page 1.
                                        btn0.setTag(1);
                                        btn0.setText("<<");
                                        btn0.setHint("First Page");
                                        btn0.setOnClickListener(v -> {
                                            int pagnum = (int) v.getTag();
                                            RefreshMethod(pagnum, false);
                                        });
                                        vwPager.addView(btn0);
                                    }
                                    //first page

                                    //Pages
                                    for (int i = (FirstPage - 1); i <= FirstPage; i++) {
                                        // Skips page 0 when the current page is 1, so no
                                        // previous-page button is made.
                                        if (i <= 0) continue;
                                        if (i < FirstPage) {
                                            Button btn0 = new Button(curActivity);
                                            btn0.setLayoutParams(layoutParams);
                                            btn0.setBackground(getDrawable(R.drawable.button_white));
                                            btn0.setTag(i);
                                            btn0.setText(String.valueOf(i));
                                            btn0.setHint("Page " + i);
                                            btn0.setOnClickListener(v -> {
                                                int pagnum = (int) v.getTag();
                                                RefreshMethod(pagnum, false);
                                            });
                                            vwPager.addView(btn0);
                                        } else if (FirstPage == GLOBAL_SESSION.connection.TOTAL_PAGES) {
                                            //currentpage
                                            Button btn0 = new Button(curActivity);
                                            btn0.setLayoutParams(layoutParams);
                                            // The current page is drawn with button_normal and has
                                            // no click listener, so it only marks the position.
                                            btn0.setBackground(getDrawable(R.drawable.button_normal));
                                            btn0.setTag(FirstPage);
                                            btn0.setText(String.valueOf(FirstPage));
                                            btn0.setHint("Page " + FirstPage);
                                            vwPager.addView(btn0);
                                        } else {
                                            //currentpage
                                            Button btn0 = new Button(curActivity);
                                            btn0.setLayoutParams(layoutParams);
                                            btn0.setBackground(getDrawable(R.drawable.button_normal));
                                            btn0.setTag(FirstPage);
                                            btn0.setText(String.valueOf(FirstPage));
                                            btn0.setHint("Page " + FirstPage);
                                            vwPager.addView(btn0);
                                        }
                                    }
                                    //Pages


                                    //Middle Page
                                    for (int i = FirstPage + 1; i < LastPage; i++) {
                                        // Stops the next-page button from going past the last
                                        // page.
                                        if (i <= GLOBAL_SESSION.connection.TOTAL_PAGES) {
                                            Button btn = new Button(curActivity);
                                            btn.setLayoutParams(layoutParams);
                                            btn.setBackground(getDrawable(R.drawable.button_white));
                                            btn.setTag(i);
                                            btn.setText(String.valueOf(i));
                                            btn.setHint("Page " + i);
                                            btn.setOnClickListener(v -> {
                                                int pagnum = (int) v.getTag();
                                                RefreshMethod(pagnum, false);
                                            });
                                            vwPager.addView(btn);
                                        }
                                    }
                                    //Middle Page

                                    //Last Page
                                    if (pPageNumber < GLOBAL_SESSION.connection.TOTAL_PAGES) {
                                        Button btnlast = new Button(curActivity);
                                        btnlast.setLayoutParams(layoutParams);
                                        btnlast.setBackground(getDrawable(R.drawable.button_white));
                                        btnlast.setTag(GLOBAL_SESSION.connection.TOTAL_PAGES);
                                        btnlast.setText(">>");
                                        btnlast.setHint("Last Page");
                                        btnlast.setOnClickListener(v -> {
                                            int pagnum = (int) v.getTag();
                                            RefreshMethod(pagnum, false);
                                        });
                                        vwPager.addView(btnlast);
                                    }
                                    //Last Page
                                }
                            } else {
                                txtFooter.setText(Utils.fromHtml("Records <b>" + mstlist.size() + "</b>"));
                                vwPager.removeAllViews();
                            }
                            // Each fetch builds a fresh adapter, and the click listener captures
                            // this page's mstlist, so pos indexes the records of the page now
                            // shown.
                            objAdapter = new RecyclerDBMstAllAdapter(mstlist);
                            listDoc.setAdapter(objAdapter);
                            objAdapter.setOnClickListner(new RecyclerDBMstAllAdapter.ClickListener() {
                                @Override
                                public void onItemClick(View v, int pos) {
                                    DatabaseMst mst = mstlist.get(pos);
                                    try {
                                        // Only records with a positive CustID are returned;
                                        // anything else shows "Invalid Record!!" and the screen
                                        // stays open.
                                        if (mst != null && mst.CustID > 0) {
                                            Intent intent = new Intent();
                                            intent.putExtra("Status", "0");
                                            // The caller's EXTRA_OPTION is echoed back unchanged,
                                            // with the chosen record under "DBMASTER".
                                            intent.putExtra("EXTRA_OPTION", EXTRA_OPTION);
                                            intent.putExtra("DBMASTER", mst);
                                            setResult(RESULT_OK, intent);
                                            curActivity.finish();
                                        } else {
                                            StatusView(false, "");
                                            ErrorDialog("Invalid Record!!");
                                        }
                                    } catch (Exception e) {
                                        StatusView(false, "");

                                        ErrorDialog(e.getMessage());
                                    }
                                }

                                @Override
                                public boolean onItemLongClick(View v, int pos) {
                                    return false;
                                }
                            });
                            // An empty page shows the "No Record Found!!" panel in place of the
                            // list.
                            ShowRecords((!mstlist.isEmpty()));
                            // Any message left on the connection is shown even when records
                            // loaded.
                            if (!GLOBAL_SESSION.connection.ErrorMessage.toString().isEmpty()) {
                                ErrorDialog(GLOBAL_SESSION.connection.ErrorMessage.toString());
                            }
                        } catch (Exception e) {
                            ShowRecords(false);
                            StatusView(false, "");

                            ErrorDialog(e.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed fetch only clears the status and shows the message; the list,
                        // footer and pager keep their previous contents.
                        StatusView(false, "");
                        ErrorDialog(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


}
