/*
 * Lets the user search applications and pick one to return to the caller. loadMain_Controls wires
 * the search field, swipe refresh and the first load. RefreshMethod fetches one page on an I/O
 * thread, then on the main thread fills the list, the footer and the pager. The pager is built
 * from the page count left in GLOBAL_SESSION.connection. query and last_page are the shared state:
 * a search sets query and goes to page 1, a pager button picks a page, and a swipe reloads
 * last_page as a manual refresh. Loads are tracked in disposables and cleared in onDestroy.
 */
package com.solrinix.genappportal.view;

import android.content.Intent;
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
import com.solrinix.genappportal.model.vcAppMaster;
import com.solrinix.genappportal.view.widgets.RecyclerAppsAdapter;
import com.solrinix.genesis_core.control.GLOBAL_SESSION;
import com.solrinix.genesis_core.control.LOCAL_SESSION;
import com.solrinix.genesis_core.control.Utils;
import com.solrinix.genesis_core.model.MyAppActivity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;
import java.util.Objects;

/**
 * Application picker (select-and-return) on activity_select_app. Lists WEBUTIL.SearchApps pages
 * of 12; tapping a row returns RESULT_OK with Status "0" and the vcAppMaster as "APPMASTER".
 * The TYPE extra put by NewProfileActivity is not read, as in SelectClientActivity.
 */
public class SelectAppActivity extends MyAppActivity {
    private static final String TAG = "SelectAppActivity";
    private final CompositeDisposable disposables = new CompositeDisposable();

    private View EmptyView;
    private TextView MessageEmpty;
    TextView txtFooter;
    private RecyclerView listDoc;
    /**
     * Page size sent with every search request.
     */
    private final int pagemax = 12;
    private LinearLayout vwPager;
    private SwipeRefreshLayout swipeRefreshLayout;
    private MyAppActivity curActivity = null;
    private LOCAL_SESSION session;
    private TextInputEditText edtWords;
    /**
     * Current search words, set only when Enter or Search is pressed, so text not yet submitted
     * does not affect paging or refresh.
     */
    private String query = "";
    /**
     * Page of the latest request, set before its result arrives, so a swipe after a failed load
     * retries that same page.
     */
    private int last_page = 1;

    /**
     * Returns RESULT_OK with Status "0" but no APPMASTER extra, as SelectClientActivity does.
     */
    void Out() {
        Intent intent = new Intent();
        intent.putExtra("Status", "0");
        setResult(RESULT_OK, intent);
        curActivity.finish();
    }

    /**
     * Needs session and curActivity, which onCreate sets first.
     */
    void DB_INI() {
        if (GLOBAL_SESSION.NeedsRestart()) {
            GLOBAL_SESSION.ini(curActivity, session.APP_ID);
            GLOBAL_SESSION.LoadLocalParameters(curActivity, session.USERCODE);
        }
    }

    void loadHeader_Controls() {
        TextView txtHeader = findViewById(R.id.txtHeader);
        txtHeader.setText(Utils.fromHtml("Select Application"));

        ImageButton btnPower = findViewById(R.id.btnPower);
        btnPower.setOnClickListener(view -> Out());

        ImageView imgLogo = findViewById(R.id.imgLogo);
        // The cloud icon reflects the network state only at the moment the header loads; nothing
        // updates it afterwards.
        imgLogo.setImageDrawable(curActivity.getResources().getDrawable(Utils.isNetworkConnected(curActivity) ? R.drawable.cloud : R.drawable.cloud_cross));
    }

    void loadEmpty_Controls() {
        EmptyView = findViewById(R.id.EmptyForm);
        MessageEmpty = findViewById(R.id.txtEmpty);
    }

    private void ShowRecords(boolean bShows) {
        MessageEmpty.setText(Utils.fromHtml("No Record Found!!"));
        // Either the list or the empty form is visible, never both.
        listDoc.setVisibility(bShows ? View.VISIBLE : View.GONE);
        EmptyView.setVisibility(bShows ? View.GONE : View.VISIBLE);
    }

    void loadMain_Controls() {
        txtFooter = findViewById(R.id.txtFooter);
        edtWords = findViewById(R.id.edtWords);
        listDoc = findViewById(R.id.lstEvents);
        vwPager = findViewById(R.id.pagePager);
        swipeRefreshLayout = findViewById(R.id.swiperefresh);
        listDoc.setLayoutManager(new LinearLayoutManager(this));
        listDoc.setItemAnimator(new DefaultItemAnimator());
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // The swipe spinner is stopped at once and StatusView shows the loading state instead;
            // true marks this request as a manual refresh.
            swipeRefreshLayout.setRefreshing(false);
            RefreshMethod(last_page, true);
        });

        edtWords.setOnKeyListener((v, keyCode, event) -> {
            // Only the key-down event triggers a search, so one press runs one search; returning
            // true consumes the key so the field does not handle Enter as well.
            if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER || keyCode == KeyEvent.KEYCODE_SEARCH)) {
                // The trimmed text becomes the new query, and the search starts again from page 1.
                query = Objects.requireNonNull(edtWords.getText()).toString().trim();
                RefreshMethod(1, false);
                return true;
            }
            return false;
        });

        // The first load runs with an empty query.
        RefreshMethod(1, false);
        edtWords.requestFocus();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_app);

        try {
            Binding(SplashActivity.class);
            curActivity = this;
            session = new LOCAL_SESSION(this);
            DB_INI();
            // The empty controls are found along with the main ones because ShowRecords, reached
            // from every load result, uses EmptyView and MessageEmpty.
            loadEmpty_Controls();
            loadHeader_Controls();
            loadMain_Controls();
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
    protected void onDestroy() {
        super.onDestroy();
        disposables.clear();
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            session = new LOCAL_SESSION(curActivity);
            if (GLOBAL_SESSION.CurrentProfile == null || GLOBAL_SESSION.CurrentProfile.Primary_DB_NAME == null || GLOBAL_SESSION.CurrentProfile.Primary_DB_NAME.isEmpty()) {
                GLOBAL_SESSION.ReloadSettings(curActivity, session);
            }
        } catch (Exception ex) {
            Log.e(TAG, "error", ex);
            // Any failure while restoring the session or settings finishes the screen once the
            // dialog closes.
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
        // Out() alone, not after super.onBackPressed(), whose finish() would already have sent
        // RESULT_CANCELED.
        Out();
    }

    /**
     * Adds one pager button. The current page has button_normal and no click listener.
     */
    private void AddPageButton(int page, String text, String hint, boolean current) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Margins are in pixels, five on each side.
        layoutParams.setMargins(5, 5, 5, 5);
        Button btn = new Button(curActivity);
        btn.setLayoutParams(layoutParams);
        btn.setBackground(getDrawable(current ? R.drawable.button_normal : R.drawable.button_white));
        // The tag carries the target page, which the click listener reads back.
        btn.setTag(page);
        btn.setText(text);
        btn.setHint(hint);
        // The current page gets no listener, so tapping it never reloads.
        if (!current) {
            btn.setOnClickListener(v -> RefreshMethod((int) v.getTag(), false));
        }
        vwPager.addView(btn);
    }

    /**
     * Same pager as SelectClientActivity: "<<", the page before, the current page, the page
     * after and ">>", only when there is more than one page and the page is within range.
     */
    private void BuildPager(int page) {
        // TOTAL_PAGES is whatever the latest request left on the shared connection.
        int total = GLOBAL_SESSION.connection.TOTAL_PAGES;
        vwPager.removeAllViews();
        // No pager is built for zero or one page, or when the requested page lies past the last
        // one.
        if (total <= 1 || page > total) return;
        // Example with total 5 and page 3: <<, 2, 3 (current), 4, >>, where << goes to page 1 and
        // >> to page 5. On page 1 of 2, only 1 (current), 2 and >> appear. On page 2 of 5, << and
        // 1 both lead to page 1.
        if (page > 1) AddPageButton(1, "<<", "First Page", false);
        if (page - 1 > 0) AddPageButton(page - 1, String.valueOf(page - 1), "Page " + (page - 1), false);
        AddPageButton(page, String.valueOf(page), "Page " + page, true);
        if (page + 1 <= total) AddPageButton(page + 1, String.valueOf(page + 1), "Page " + (page + 1), false);
        if (page < total) AddPageButton(total, ">>", "Last Page", false);
    }

    private void RefreshMethod(int pPageNumber, boolean isManualRefresh) {
        last_page = pPageNumber;
        StatusView(true, "Loading Records...");
        Observable.fromCallable(() -> WEBUTIL.SearchApps(query, "", "", pPageNumber, pagemax, true, isManualRefresh))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<vcAppMaster>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(List<vcAppMaster> apps) {
                        StatusView(false, "");
                        try {
                            // With a page count the footer reads current/total, such as 3/5, and
                            // the pager is rebuilt. Without one the footer gives the row count and
                            // any old pager buttons are removed.
                            if (GLOBAL_SESSION.connection.TOTAL_PAGES > 0) {
                                txtFooter.setText(Utils.fromHtml("<b>" + GLOBAL_SESSION.connection.PAGE_NUM + "/" + GLOBAL_SESSION.connection.TOTAL_PAGES + "</b>"));
                                BuildPager(pPageNumber);
                            } else {
                                txtFooter.setText(Utils.fromHtml("Records <b>" + apps.size() + "</b>"));
                                vwPager.removeAllViews();
                            }
                            RecyclerAppsAdapter objAdapter = new RecyclerAppsAdapter(apps);
                            listDoc.setAdapter(objAdapter);
                            objAdapter.setOnClickListner(new RecyclerAppsAdapter.ClickListener() {
                                @Override
                                public void onItemClick(View v, int pos) {
                                    Intent intent = new Intent();
                                    intent.putExtra("Status", "0");
                                    // apps is the list this adapter shows, so pos indexes the
                                    // tapped row. putExtra takes the vcAppMaster as a Serializable
                                    // or Parcelable value.
                                    intent.putExtra("APPMASTER", apps.get(pos));
                                    setResult(RESULT_OK, intent);
                                    curActivity.finish();
                                }

                                @Override
                                public boolean onItemLongClick(View v, int pos) {
                                    return false;
                                }
                            });
                            ShowRecords(!apps.isEmpty());
                            // The connection's ErrorMessage is shown after the list is set, so
                            // rows and an error can appear together.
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
                        StatusView(false, "");
                        ErrorDialog(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
