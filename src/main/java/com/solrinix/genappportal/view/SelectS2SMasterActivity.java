/*
 * Lets the user search a paged list of Shop2Shop master records and pick one, which is handed back
 * to the calling activity as an activity result. onCreate reads the "WORD" and "EXTRA_OPTION"
 * extras, binds the views and loads page 1 through RefreshMethod. RefreshMethod runs
 * WEBUTIL.GetS2SMasters on an I/O thread, then on the main thread fills the list, the footer and a
 * row of page buttons from the paging state in GLOBAL_SESSION.connection. The item's edit action
 * returns the record; the back key and the power button return without one. Between onResume and
 * onPause a "network_status" receiver and NetworkCheckService are active, and the receiver
 * switches the cloud logo.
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
import android.view.ViewGroup;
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
import com.solrinix.genappportal.model.vcS2SMaster;
import com.solrinix.genappportal.view.widgets.RecyclerS2SMasterAdapter;
import com.solrinix.genesis_core.control.GLOBAL_SESSION;
import com.solrinix.genesis_core.control.LOCAL_SESSION;
import com.solrinix.genesis_core.control.Utils;
import com.solrinix.genesis_core.model.MyAppActivity;
import com.solrinix.genesis_core.services.NetworkCheckService;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.List;
import java.util.Objects;

public class SelectS2SMasterActivity extends MyAppActivity {
    private static final String TAG = "SelectS2SMasterActivity";
    /**
     * Collects the subscription of every RefreshMethod call; onDestroy clears it, which disposes
     * them, so a fetch that finishes after the activity is gone no longer reaches its views.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private RecyclerView listDoc;
    private LinearLayout vwPager;
    /**
     * Page size passed to GetS2SMasters on every fetch.
     */
    private final int pagemax = 12;
    private LOCAL_SESSION session;
    private ImageView imgLogo;
    private MyAppActivity curActivity = null;
    private TextInputEditText edtWords;
    /**
     * Search text used by every fetch. It is seeded from the "WORD" extra and replaced when the
     * user presses Enter or Search.
     */
    private String query = "";
    /**
     * Opaque value from the caller, sent back unchanged in the result of a selection.
     */
    private String EXTRA_OPTION = "";
    private RecyclerS2SMasterAdapter objAdapter;
    private View EmptyView;
    private TextView MessageEmpty;

    //----------------------------------PAGER OBJECT----------------------------------//
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Page of the latest request. Swipe-to-refresh reloads this page rather than page 1.
     */
    private int last_page = 1;

    /**
     * The session must exist before DB_INI, which reads session.APP_ID and session.USERCODE.
     * loadMain_Controls runs last because it starts the first fetch, and that fetch's handlers use
     * the empty, header and footer views bound before it.
     */
    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.activity_select_s2_smaster);
        try {
            Binding(SplashActivity.class);
            //------------------------------------------//
            curActivity = this;
            session = new LOCAL_SESSION(curActivity);
            //-------------INITIALIZING CONTROLS-------------//
            DB_INI();
            loadEmpty_Controls();
            loadHeader_Controls();
            loadFooter_Controls();
            loadMain_Controls();
        } catch (Exception e) {
            Log.e(TAG, "error", e);
            // Any failure during setup shows its message and then closes the activity, whether the
            // dialog is closed or fails.
            ErrorDialog(e.getMessage(), new DialogListenerCallback() {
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
        disposables.clear();
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // The session is rebuilt on every resume, and global settings are reloaded when the
            // profile or its primary database name is missing or empty.
            session = new LOCAL_SESSION(curActivity);
            if (GLOBAL_SESSION.CurrentProfile == null
                    || GLOBAL_SESSION.CurrentProfile.Primary_DB_NAME == null
                    || GLOBAL_SESSION.CurrentProfile.Primary_DB_NAME.isEmpty()) {

                GLOBAL_SESSION.ReloadSettings(curActivity, session);
            }
            IntentFilter filter = new IntentFilter("network_status");

            // From Android 13 an exported flag can be given for receivers registered at runtime,
            // and newer targets require one. Older versions use the two-argument overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(networkStatusReceiver, filter, Context.RECEIVER_EXPORTED);
            } else {
                registerReceiver(networkStatusReceiver, filter);

            }
            // The service is started on every resume and stopped in onPause, so it only runs while
            // this screen is in the foreground.
            Intent serviceIntent = new Intent(this, NetworkCheckService.class);
            startService(serviceIntent);
        } catch (Exception e) {
            Log.e(TAG, "error", e);
            ErrorDialog(e.getMessage(), new DialogListenerCallback() {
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
            // Pairs with the registration in onResume. If that registration failed,
            // unregisterReceiver throws IllegalArgumentException, which ends up in the catch
            // below.
            unregisterReceiver(networkStatusReceiver);
            Intent serviceIntent = new Intent(this, NetworkCheckService.class);
            stopService(serviceIntent); // stops service when activity is paused
        } catch (Exception e) {
            Log.e(TAG, "error", e);
            ErrorDialog(e.getMessage(), new DialogListenerCallback() {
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

    /**
     * Cancel path, used by both the back key and the power button. It sends RESULT_OK with Status
     * "0" like a selection does, but without the "S2SMST" extra.
     */
    void Out() {
        Intent data = new Intent();
        data.putExtra("Status", "0");
        setResult(RESULT_OK, data);
        curActivity.finish();
    }

    @Override
    public void onBackPressed() {
        Out();
    }

    /**
     * Missing extras leave query and EXTRA_OPTION at their empty defaults. An empty query is still
     * sent to the fetch as is.
     */
    void DB_INI() {
        //-------------GETTING EXTRAS-------------//
        Bundle BUNDLE = getIntent().getExtras();
        if (BUNDLE != null) {
            if (BUNDLE.containsKey("WORD"))
                query = BUNDLE.getString("WORD");
            if (BUNDLE.containsKey("EXTRA_OPTION"))
                EXTRA_OPTION = BUNDLE.getString("EXTRA_OPTION");
        }

        // Reinitialises the global session from the stored app id and user code when it reports
        // that it needs a restart. This relies on session being set in onCreate first.
        if (GLOBAL_SESSION.NeedsRestart()) {
            GLOBAL_SESSION.ini(curActivity, session.APP_ID);
            GLOBAL_SESSION.LoadLocalParameters(curActivity, session.USERCODE);
        }
    }

    TextView txtFooter;

    void loadFooter_Controls() {
        txtFooter = findViewById(R.id.txtFooter);
    }

    /**
     * The logo starts from a local connectivity check. After that, networkStatusReceiver updates
     * it while the activity is resumed.
     */
    void loadHeader_Controls() {
        //** -------------------RESOUCING CONTROLS FROM XML-------------**//
        //-------------CREATING NEW OBJECTS-------------//
        final TextView txtHeader = findViewById(R.id.txtHeader);
        txtHeader.setText(Utils.fromHtml("Select Shop2Shop Store"));
        final ImageButton btnPower = findViewById(R.id.btnPower);
        btnPower.setOnClickListener(ButtonAction -> Out());
        imgLogo = findViewById(R.id.imgLogo);
        //--------------Show the current network state----------------------

        boolean hasInternet = Utils.isNetworkConnected(curActivity);

        if (hasInternet) {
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
     * The empty message is set on every call, so the text is ready whenever the empty view is
     * shown. The list and the empty view are always in opposite visibility states.
     */
    private void ShowRecords(boolean hasRecords) {
        MessageEmpty.setText(Utils.fromHtml("No Record Found!!"));
        if (hasRecords) {
            listDoc.setVisibility(View.VISIBLE);
            EmptyView.setVisibility(View.GONE);
        } else {
            listDoc.setVisibility(View.GONE);
            EmptyView.setVisibility(View.VISIBLE);
        }
    }

    void loadMain_Controls() {
        //----------------EDITTEXTS---------------//
        edtWords = findViewById(R.id.edtWords);

        //----------------LISTVIEW---------------//
        listDoc = findViewById(R.id.lstEvents);
        vwPager = findViewById(R.id.pagePager);

        listDoc.setLayoutManager(new LinearLayoutManager(this));
        listDoc.setItemAnimator(new DefaultItemAnimator());

        //---------SWIPE REFRESHER----------//
        swipeRefreshLayout = findViewById(R.id.swiperefresh);
        // The swipe spinner is turned off at once, because RefreshMethod shows its own "Loading
        // Records..." status. This path is the only one that passes ServerSide as true.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            swipeRefreshLayout.setRefreshing(false);
            RefreshMethod(last_page, true);
        });
        //-------------EDITTEXT ACTION---------------//
        edtWords.setOnKeyListener((view, keyCode, event) -> {
            // Only key-down events count, so one press of Enter runs one search instead of two
            // (once for down, once for up). Returning true consumes the key; any other key returns
            // false and keeps its normal handling.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_ENTER:
                    case KeyEvent.KEYCODE_NUMPAD_ENTER:
                    case KeyEvent.KEYCODE_SEARCH:
                        // A new search always restarts at page 1, because the old page number may
                        // not exist for the new result.
                        query = Objects.requireNonNull(edtWords.getText()).toString().trim();
                        RefreshMethod(1, false);
                        return true;
                }
            }
            return false;
        });
        // Shows the incoming "WORD" in the field and loads page 1 of it as soon as the screen
        // opens.
        edtWords.setText(query);
        RefreshMethod(1, false);
        edtWords.requestFocus();
    }

    /**
     * Records the page first, so a later swipe reloads it. fromCallable runs the web call on an
     * I/O thread and emits its list once on the main thread through onNext. A failure, or a null
     * list (RxJava turns a null into an error), goes to onError instead. Each call builds a fresh
     * adapter and pager, so the screen always shows only the latest page.
     */
    private void RefreshMethod(int page, boolean ServerSide) {
        last_page = page;
        StatusView(true, "Loading Records...");
        //---------------------Observer---------------//
        io.reactivex.rxjava3.core.Observable<List<vcS2SMaster>> observable =
                io.reactivex.rxjava3.core.Observable.fromCallable(() -> WEBUTIL.GetS2SMasters(query, "", page, pagemax, true, ServerSide));
        // Logic to move Observable to a background thread (I/O thread)
        // and then come back on Main thread to consume the result and push data to UI
        observable.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()) // move to background thread
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()) // come back to Main thread for updating UI
                .subscribe(new io.reactivex.rxjava3.core.Observer<List<vcS2SMaster>>() {
                    @Override
                    public void onSubscribe(io.reactivex.rxjava3.disposables.Disposable d) {
                        // Registering here, before any result arrives, lets onDestroy cancel a
                        // request that is still in flight.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(List<vcS2SMaster> result) {
                        // Hides the loading status before the UI is built, so it is also hidden if
                        // building the UI throws.
                        StatusView(false, "");

                        try {

                            // Paging uses the counters in GLOBAL_SESSION.connection, not the list
                            // size. When TOTAL_PAGES is zero or less, the footer shows a plain
                            // record count and the pager is emptied.
                            if (GLOBAL_SESSION.connection.TOTAL_PAGES > 0) {

                                txtFooter.setText(Utils.fromHtml("<b>" + GLOBAL_SESSION.connection.PAGE_NUM + "/" + GLOBAL_SESSION.connection.TOTAL_PAGES + "</b>"));
                                vwPager.removeAllViews();
                                //PAGER CONTROL//

                                //-------------------ADDING DYNAMIC GRID BUTTONS---------------//
                                LinearLayout.LayoutParams Params = new LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.WRAP_CONTENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT);
                                // setMargins takes pixels, not dp.
                                Params.setMargins(5, 5, 5, 5);

                                if (GLOBAL_SESSION.connection.TOTAL_PAGES > 0) {
                                    // The forward loop stops before page + factor, so with factor
                                    // 2 only one following page gets a button. Example with
                                    // TOTAL_PAGES 5 and page 3: "<<" (goes to 1), "2", "3", "4",
                                    // ">>" (goes to 5). With page 1 the row is "1", "2", ">>";
                                    // with page 5 it is "<<", "4", "5".
                                    int factor = 2;
                                    // With a single page the pager row stays empty, because it was
                                    // cleared above.
                                    if (GLOBAL_SESSION.connection.TOTAL_PAGES != 1) {


                                        // If the requested page is past TOTAL_PAGES, no buttons
                                        // are added at all.
                                        if (page <= GLOBAL_SESSION.connection.TOTAL_PAGES) {
                                            int loopcontrol = page + factor;
                                            if (page > 1) {
                                                final Button NavBtn2 = new Button(curActivity);
                                                NavBtn2.setLayoutParams(Params);
                                                NavBtn2.setBackground(getDrawable(R.drawable.button_white));
                                                // The tag holds the target page. Click handlers read
                                                // it back and cast it to int, so every tag must be
                                                // an Integer.
                                                NavBtn2.setTag(1);
                                                NavBtn2.setText("<<");
                                                NavBtn2.setHint("First Page");
                                                NavBtn2.setOnClickListener(v -> {
                                                    int targetPage = (int) v.getTag();
                                                    RefreshMethod(targetPage, false);
                                                });
                                                vwPager.addView(NavBtn2);

                                                // The loop runs exactly once, with a = page - 1,
                                                // which adds a button for the previous page only.
                                                for (int a = page - 1; a < page; a++) {
                                                    if (a > 0) {
                                                        final Button NavBtn = new Button(curActivity);
                                                        NavBtn.setLayoutParams(Params);
                                                        NavBtn.setBackground(getDrawable(R.drawable.button_white));
                                                        NavBtn.setTag(a);
                                                        NavBtn.setText(String.valueOf(a));
                                                        NavBtn.setHint("Page " + (a));
                                                        NavBtn.setOnClickListener(v -> {
                                                            int targetPage = (int) v.getTag();
                                                            RefreshMethod(targetPage, false);
                                                        });
                                                        vwPager.addView(NavBtn);
                                                    }
                                                }

                                                // The current-page button uses the button_normal
                                                // style and gets no click listener, so tapping it
                                                // does nothing.
                                                if (page == GLOBAL_SESSION.connection.TOTAL_PAGES) {
                                                    final Button NavBtn = new Button(curActivity);
                                                    NavBtn.setLayoutParams(Params);
                                                    NavBtn.setBackground(getDrawable(R.drawable.button_normal));
                                                    NavBtn.setTag(page);
                                                    NavBtn.setText(String.valueOf(page));
                                                    NavBtn.setHint("Page " + page);
                                                    vwPager.addView(NavBtn);
                                                } else {
                                                    final Button NavBtn = new Button(curActivity);
                                                    NavBtn.setLayoutParams(Params);
                                                    NavBtn.setBackground(getDrawable(R.drawable.button_normal));
                                                    NavBtn.setTag(page);
                                                    NavBtn.setText(String.valueOf(page));
                                                    NavBtn.setHint("Page " + page);
                                                    vwPager.addView(NavBtn);
                                                }

                                            } else {
                                                final Button NavBtn = new Button(curActivity);
                                                NavBtn.setLayoutParams(Params);
                                                NavBtn.setBackground(getDrawable(R.drawable.button_normal));
                                                NavBtn.setTag(page);
                                                NavBtn.setText(String.valueOf(page));
                                                NavBtn.setHint("Page " + page);
                                                vwPager.addView(NavBtn);
                                            }

                                            // Adds the following pages, but none past TOTAL_PAGES.
                                            // On the last page this adds nothing.
                                            for (int a = page + 1; a < loopcontrol; a++) {
                                                if (a <= GLOBAL_SESSION.connection.TOTAL_PAGES) {
                                                    final Button NavBtn = new Button(curActivity);
                                                    NavBtn.setLayoutParams(Params);
                                                    NavBtn.setBackground(getDrawable(R.drawable.button_white));
                                                    NavBtn.setTag(a);
                                                    NavBtn.setText(String.valueOf(a));
                                                    NavBtn.setHint("Page " + (a));
                                                    NavBtn.setOnClickListener(v -> {
                                                        int targetPage = (int) v.getTag();
                                                        RefreshMethod(targetPage, false);
                                                    });
                                                    vwPager.addView(NavBtn);
                                                }
                                            }

                                            // The ">>" button appears only when a later page
                                            // exists. Its tag is TOTAL_PAGES, so it jumps straight
                                            // to the end.
                                            if (page < GLOBAL_SESSION.connection.TOTAL_PAGES) {
                                                final Button NavBtn3 = new Button(curActivity);
                                                NavBtn3.setLayoutParams(Params);
                                                NavBtn3.setBackground(getDrawable(R.drawable.button_white));
                                                NavBtn3.setTag(GLOBAL_SESSION.connection.TOTAL_PAGES);
                                                NavBtn3.setText(">>");
                                                NavBtn3.setHint("Last Page");
                                                NavBtn3.setOnClickListener(v -> {
                                                    int targetPage = (int) v.getTag();
                                                    RefreshMethod(targetPage, false);
                                                });
                                                vwPager.addView(NavBtn3);
                                            }
                                        }
                                    }
                                }
                            } else {
                                txtFooter.setText(Utils.fromHtml("Records <b>" + result.size() + "</b>"));
                                vwPager.removeAllViews();
                            }

                            // The adapter is replaced on each load. The click handlers below
                            // capture this load's result list, and positions refer to it.
                            objAdapter = new RecyclerS2SMasterAdapter(true, false, result);
                            listDoc.setAdapter(objAdapter);
                            objAdapter.setOnClickListner(new RecyclerS2SMasterAdapter.ClickListener() {
                                @Override
                                public void onItemClick01(View v, int position) {
                                    //No Intent needed
                                }

                                @Override
                                public void onItemClick02(View v, int position) {
                                    //No Intent needed
                                }

                                @Override
                                public void onItemClick03(View v, int position) {
                                    //No Intent needed
                                }

                                @Override
                                public void onItemClick04(View v, int position) {
                                    //No Intent needed
                                }

                                @Override
                                public void onItemEdit(View v, int position) {
                                    // The position indexes the list of the load that built this
                                    // adapter, not any later one.
                                    vcS2SMaster master = result.get(position);
                                    try {
                                        if (master != null) {
                                            // A record is accepted only with a non-empty SHOPCODE.
                                            // A null SHOPCODE throws, and the catch below shows
                                            // the message instead of returning the record.
                                            if (!master.SHOPCODE.isEmpty()) {
                                                Intent intent = new Intent();
                                                intent.putExtra("Status", "0");
                                                intent.putExtra("EXTRA_OPTION", EXTRA_OPTION);
                                                // The whole record goes back under "S2SMST" next to
                                                // Status "0". This putExtra compiles only because
                                                // vcS2SMaster is Parcelable or Serializable.
                                                intent.putExtra("S2SMST", master);
                                                setResult(RESULT_OK, intent);
                                                curActivity.finish();
                                            } else {
                                                StatusView(false, "");
                                                ErrorDialog("Invalid Record!!");
                                            }
                                        } else {
                                            StatusView(false, "");
                                            ErrorDialog("Invalid Record!!");


                                        }
                                    } catch (Exception e) {
                                        StatusView(false, "");
                                        ErrorDialog(e.getMessage());

                                    }
                                }

                            });
                            ShowRecords(!result.isEmpty());
                            // A connection error message is shown even when a list was loaded,
                            // after the list and the pager are already on screen.
                            if (!GLOBAL_SESSION.connection.ErrorMessage.toString().isEmpty()) {
                                ErrorDialog(GLOBAL_SESSION.connection.ErrorMessage.toString());
                            }

                        } catch (Exception e) {
                            // If building the UI fails, the list is hidden and the empty view is
                            // shown before the error dialog.
                            ShowRecords(false);
                            StatusView(false, "");
                            ErrorDialog(e.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        StatusView(false, "");
                        ErrorDialog(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // block has finished executing
                    }
                });
    }

    /**
     * Registered in onResume and unregistered in onPause. It reacts only to "network_status"
     * intents and reads "server_reachable", which defaults to false, so a missing extra shows the
     * crossed-cloud icon.
     */
    private final BroadcastReceiver networkStatusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Get the broadcasted value
            if (intent != null) {
                String action = intent.getAction();
                if (action != null && action.equalsIgnoreCase("network_status")) {
                    boolean serverReachable = intent.getBooleanExtra("server_reachable", false);
                    if (serverReachable) {
                        // Server is reachable
                        imgLogo.setImageDrawable(curActivity.getResources().getDrawable(R.drawable.cloud));
                    } else {
                        // Server is not reachable
                        imgLogo.setImageDrawable(curActivity.getResources().getDrawable(R.drawable.cloud_cross));
                    }
                }
            }
        }
    };


}
