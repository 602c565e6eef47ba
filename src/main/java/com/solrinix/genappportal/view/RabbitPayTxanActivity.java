/*
 * Shows a paged, searchable list of transaction records fetched through
 * WEBUTIL.SearchRabbitPayTxan, optionally filtered by a shop code passed in the launching intent.
 * onCreate reads the extras, finds the header, empty-state and footer views, then
 * loadMain_Controls starts the first fetch. Every search, swipe-refresh or pager tap goes through
 * RefreshMethod, which stores last_page and calls SearchRecords; the request runs on an IO thread
 * and its result comes back on the main thread. The result handler reads paging totals and error
 * text from the shared GLOBAL_SESSION.connection, rebuilds the pager buttons and the list adapter,
 * and tapping a row opens a dialog with that record's fields.
 */
package com.solrinix.genappportal.view;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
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
import com.solrinix.genappportal.view.widgets.RecyclerRabbitPayTxanAdapter;
import com.solrinix.genesis_core.control.GLOBAL_SESSION;
import com.solrinix.genesis_core.control.LOCAL_SESSION;
import com.solrinix.genesis_core.control.Utils;
import com.solrinix.genesis_core.model.MyAppActivity;
import com.solrinix.genesis_core.view.BoldDialog;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

public class RabbitPayTxanActivity extends MyAppActivity
{
    private final static String TAG = "RabbitPayTxanActivity";
    /**
     * Holds each search subscription so onDestroy can dispose any request still running.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Page size sent with every search request.
     */
    private final int pagemax = 12;
    /**
     * Set to this in onCreate; methods that use it must run after that assignment.
     */
    private MyAppActivity curActivity = null;
    private LOCAL_SESSION session;
    /**
     * query is the current search text, seeded from the "WORD" extra and replaced when the user
     * submits the search box; SHOPCODE is the filter sent with every request, and when it is empty
     * the header shows no shop prefix.
     */
    private String query = "", SHOPCODE = "";
    private TextInputEditText edtWords;
    private RecyclerView listDoc;
    private View EmptyView;
    private TextView MessageEmpty;
    private RecyclerRabbitPayTxanAdapter objAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private LinearLayout vwPager;
    /**
     * Page of the most recent request; swipe-to-refresh reloads this page rather than page 1.
     */
    private int last_page = 1;

    /**
     * Back button and onBackPressed both end up here.
     */
    void Out()
    {
        curActivity.finish();
    }

    /**
     * Must run after session is created, because the restart branch reads session.APP_ID and
     * session.USERCODE.
     */
    void DB_INI()
    {
        Bundle extras = getIntent().getExtras();

        // A missing key leaves the field at its empty-string default, so an intent without extras
        // searches all shops with no words.
        if (extras != null)
        {
            if (extras.containsKey("WORD"))
                query = extras.getString("WORD") ;

            if (extras.containsKey("SHOPCODE"))
                SHOPCODE = extras.getString("SHOPCODE") ;
        }

        // The shared session is reinitialised for this app and user only when GLOBAL_SESSION
        // reports that it needs a restart.
        if (GLOBAL_SESSION.NeedsRestart())
        {
            GLOBAL_SESSION.ini(curActivity, session.APP_ID);
            GLOBAL_SESSION.LoadLocalParameters(curActivity, session.USERCODE);
        }
    }
    /**
     * Shows either "page/total" or a record count, written by the search result handler.
     */
    TextView txtFooter;

    void loadFooter_Controls()
    {
        txtFooter = findViewById(R.id.txtFooter);
    }

    void loadHeader_Controls()
    {
        // For example, SHOPCODE "S01" gives a header of "RabbitMQ [S01] Transactions"; an empty
        // code gives "RabbitMQ Transactions".
        String headerTitle = SHOPCODE.isEmpty() ? "Transactions" : "["+SHOPCODE+"] Transactions";
        TextView txtHeader = findViewById(R.id.txtHeader);
        txtHeader.setText(Utils.fromHtml("RabbitMQ "+headerTitle));
        Button btnDone = findViewById(R.id.btnDone);
        Button btnBack = findViewById(R.id.btnBack);
        btnBack.setOnClickListener(view -> Out());
        // Only the back button stays visible on this screen.
        btnDone.setVisibility(View.GONE);

    }

    void loadEmpty_Controls()
    {
        EmptyView = findViewById(R.id.EmptyForm);
        MessageEmpty = findViewById(R.id.txtEmpty);
        ImageView IMAGE = findViewById(R.id.imgEmpty);
        // The empty-state picture is loaded from the shared image URL setting.
        Utils.DisplayImage(curActivity, GLOBAL_SESSION.Full_IMAGE_URL_360, IMAGE);
    }

    //==========================================================================================
    private void ShowRecords(boolean w)
    {
        MessageEmpty.setText(Utils.fromHtml("No Record Found!!"));
        if (w)
        {
            listDoc.setVisibility(View.VISIBLE);
            EmptyView.setVisibility(View.GONE);
        }
        else {
            listDoc.setVisibility(View.GONE);
            EmptyView.setVisibility(View.VISIBLE);
        }
    }

    //==========================================================================================
    void RefreshMethod(int pageref, boolean RELOAD)
    {
        // Page numbers below 1 are clamped, so 0 or -3 both request page 1.
        if (pageref<=0) pageref = 1;
        last_page = pageref;

        // For Refresh
        StatusView(true, "Loading Records...");
        // Both date bounds are sent as 0, and RELOAD is passed through as the request's refresh
        // flag.
        SearchRecords(query, 0, 0, pageref, RELOAD);
    }


    /**
     * Runs last in onCreate because it fires the first request, whose handler writes to txtFooter,
     * vwPager, listDoc and the empty views.
     */
    void loadMain_Controls()
    {
        edtWords = findViewById(R.id.edtWords);
        listDoc = findViewById(R.id.lstEvents);
        swipeRefreshLayout = findViewById(R.id.swiperefresh);
        vwPager = findViewById(R.id.pagePager);
        listDoc.setLayoutManager(new LinearLayoutManager(this));
        listDoc.setItemAnimator(new DefaultItemAnimator());

        swipeRefreshLayout.setOnRefreshListener(() -> {
            // The swipe spinner is stopped at once; loading progress is shown through StatusView
            // instead.
            swipeRefreshLayout.setRefreshing(false);
            // Refresh repeats the last requested page with the reload flag set.
            RefreshMethod(last_page, true);
        });

        edtWords.setOnKeyListener((view, keyCode, keyEvent) -> {
            // Reacts only on key-down of Enter, numpad Enter or Search; other keys and key-up
            // events return false so normal typing continues.
            if ((keyEvent.getAction() == KeyEvent.ACTION_DOWN) && ((keyCode == KeyEvent.KEYCODE_ENTER) || (keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER) || (keyCode == KeyEvent.KEYCODE_SEARCH))) {
                // A submitted search always starts again at page 1 without the reload flag.
                query = Objects.requireNonNull(edtWords.getText()).toString().trim();
                RefreshMethod(1, false);
                return true;
            }
            return false;
        });
        // The box is filled with the initial query before the first request so the shown text
        // matches what is searched.
        edtWords.setText(query);
        RefreshMethod(1, false);
        edtWords.requestFocus();
    }

    /**
     * Builds an HTML summary with one line per non-empty field and shows it in a reusable dialog;
     * a null record does nothing.
     */
    public void ViewPayload(JSONObject data){
        if (data!=null){
            try {

                String w_AP = Utils.JSON_String(data, "AP");
                String w_TXANDATE = Utils.JSON_String(data, "TXANDATE");
                String w_TXANTIME = Utils.JSON_String(data, "TXANTIME");
                String w_DRCR = Utils.JSON_String(data, "DRCR");
                String w_TXANID = Utils.JSON_String(data, "TXANID");
                String w_DETAILS = Utils.JSON_String(data, "DETAILS");
                float w_AMOUNT = Utils.JSON_Float(data, "AMOUNT");

                String w_REF1 = Utils.JSON_String(data, "REF1");
                String w_REF2 = Utils.JSON_String(data, "REF2");
                String w_REF3 = Utils.JSON_String(data, "REF3");

                StringBuilder sb = new StringBuilder();
                if (!w_DETAILS.isEmpty())
                    sb.append("Details: <strong>").append(w_DETAILS).append("</strong><br/>");

                if (!w_AP.isEmpty())
                    sb.append("Account Period: <strong>").append(w_AP).append("</strong><br/>");

                if (!w_TXANDATE.isEmpty())
                    sb.append("Payment Time: <strong>").append(w_TXANDATE).append(" ").append(w_TXANTIME).append("</strong><br/>");

                if (!w_REF1.isEmpty())
                    sb.append("Reference #1: <strong>").append(w_REF1).append("</strong><br/>");

                if (!w_REF2.isEmpty())
                    sb.append("Reference #2: <strong>").append(w_REF2).append("</strong><br/>");

                if (!w_REF3.isEmpty())
                    sb.append("Reference #3: <strong>").append(w_REF3).append("</strong><br/>");

                // The sign comes only from DRCR: "C" in any case gives "+", and every other value,
                // including empty, gives "-". For example, DRCR "c" with AMOUNT 25.5 produces
                // "Amount: +" followed by formatDecimal(25.5).
                if (w_DRCR.equalsIgnoreCase("C"))
                    sb.append("Amount: <strong>+").append(Utils.formatDecimal(w_AMOUNT)).append("</strong><br/>");
                else
                    sb.append("Amount: <strong>-").append(Utils.formatDecimal(w_AMOUNT)).append("</strong><br/>");

                String msg = "<code><font>" + sb + "</font></code>";
                // The dialog title is the transaction id prefixed with "#".
                String title = "#"+w_TXANID;

                // The dialog is created once and reused; its content view is set again on every
                // tap, so the views below are looked up fresh each time.
                if (dialogX == null)
                    dialogX = new BoldDialog(RabbitPayTxanActivity.this, Gravity.CENTER);
                dialogX.setContentView(R.layout.dlg_error);

                TextView txtTitle = dialogX.findViewById(R.id.title);
                TextView txtMessage = dialogX.findViewById(R.id.message);

                ImageButton btnDone = dialogX.findViewById(R.id.btnClose);
                Button btn1 = dialogX.findViewById(R.id.btn1);
                Button btn2 = dialogX.findViewById(R.id.btn2);

                // Only the close button is used; both action buttons are hidden for this read-only
                // view.
                btnDone.setOnClickListener(v -> dialogX.dismiss());
                {
                    btn1.setVisibility(View.GONE);
                    btn2.setVisibility(View.GONE);
                }
                txtMessage.setText(Utils.fromHtml(msg));
                txtTitle.setText(Utils.fromHtml(title));

                // The dialog is not shown once the activity is finishing, because it would have no
                // live window to attach to.
                if (!isFinishing())
                {
                    if (dialogX != null) dialogX.show();
                }
            }
            catch (Throwable e) {
                Log.e(TAG, "error", e);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rabbit_pay_txan);
        try
        {
            // Must come first: curActivity and session are assigned before any loader uses them.
            Binding(SplashActivity.class);
            curActivity = this;
            session = new LOCAL_SESSION(this);

            DB_INI();
            loadHeader_Controls();
            loadEmpty_Controls();
            loadFooter_Controls();
            loadMain_Controls();

        } catch (Exception ex) {
            Log.e(TAG, "error", ex);
            ErrorDialog(ex.getMessage(), new MyAppActivity.DialogListenerCallback() {
                @Override
                public void onClose() {
                    curActivity.finish();
                }

                @Override
                public void onError(Throwable throwable) {
                    curActivity.finish();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing pending searches keeps a late result from touching views of a destroyed
        // activity.
        disposables.clear();
    }

    //==========================================================================================
    @Override
    protected void onResume()
    {
        super.onResume();
        try
        {
            // A new LOCAL_SESSION is built on every resume, so settings changed elsewhere are
            // picked up before the restart check.
            session = new LOCAL_SESSION(curActivity);
            if (GLOBAL_SESSION.NeedsRestart())
                GLOBAL_SESSION.ReloadSettings(curActivity, session);
        }
        catch (Exception ex){
            Log.e(TAG, "error", ex);
            ErrorDialog("[onResume()]"+ex.getMessage(), new MyAppActivity.DialogListenerCallback() {
                @Override
                public void onClose() {
                    curActivity.finish();
                }

                @Override
                public void onError(Throwable throwable) {
                    curActivity.finish();
                }
            });
        }
    }
    //==========================================================================================

    @Override
    public void onBackPressed()
    {
        // Finishes directly instead of calling the superclass, so the back key behaves exactly
        // like the header back button.
        Out();
    }

    /**
     * Runs the web search off the main thread and rebuilds the footer, pager and list from the
     * returned records on the main thread.
     */
    private void SearchRecords(String findstring, int mindate, int maxdate, int pageno, boolean IS_REFRESH) {

        Observable.fromCallable(() -> WEBUTIL.SearchRabbitPayTxan(findstring, SHOPCODE, mindate,  maxdate, pageno, pagemax, true, IS_REFRESH))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<JSONObject>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered so onDestroy can cancel it.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(List<JSONObject> recs) {
                        // The loading status is cleared before the views are rebuilt, so it also
                        // goes away when rebuilding throws.
                        StatusView(false, "");

                        try {

                            // Paging totals are read from the shared connection state after the
                            // request returns, not from the returned list.
                            if (GLOBAL_SESSION.connection.TOTAL_PAGES > 0) {
                                txtFooter.setText(Utils.fromHtml("<b>" + GLOBAL_SESSION.connection.PAGE_NUM + "/" + GLOBAL_SESSION.connection.TOTAL_PAGES + "</b>"));
                                vwPager.removeAllViews();

                                LinearLayout.LayoutParams commonParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                commonParam.setMargins(5, 5, 5, 5);

                                // Pager: first, previous, current, next and last page buttons
                                if ((GLOBAL_SESSION.connection.TOTAL_PAGES > 0) && (GLOBAL_SESSION.connection.TOTAL_PAGES != 1)) {

                                    // If the requested page is beyond the total, the pager stays
                                    // cleared and only the footer is updated.
                                    if (pageno <= GLOBAL_SESSION.connection.TOTAL_PAGES) {

                                        // With count = 2, the loop after the current page adds
                                        // exactly one following page. For example, page 3 of 5
                                        // gives "<<", "2", "3", "4", ">>"; page 1 of 5 gives "1",
                                        // "2", ">>"; page 5 of 5 gives "<<", "4", "5".
                                        int count = 2;

                                        if (pageno > 1) {
                                            Button btnPageNo = new Button(curActivity);
                                            btnPageNo.setLayoutParams(commonParam);
                                            btnPageNo.setBackground(getDrawable(R.drawable.button_white));
                                            // The tag holds the target page, and each click
                                            // handler reads it back instead of capturing the loop
                                            // variable.
                                            btnPageNo.setTag(1);
                                            btnPageNo.setText("<<");
                                            btnPageNo.setHint("First Page");

                                            btnPageNo.setOnClickListener(view -> {
                                                int pageref = (int) view.getTag();
                                                RefreshMethod(pageref, false);
                                            });
                                            vwPager.addView(btnPageNo);

                                            // This loop runs once, for the previous page; since
                                            // pageno > 1 here, i is always at least 1.
                                            for (int i = pageno - 1; i < pageno; i++) {
                                                if (i > 0) {
                                                    btnPageNo = new Button(curActivity);
                                                    btnPageNo.setLayoutParams(commonParam);
                                                    btnPageNo.setBackground(getDrawable(R.drawable.button_white));
                                                    btnPageNo.setTag(i);
                                                    btnPageNo.setText(String.valueOf(i));
                                                    btnPageNo.setHint("Page " + i);

                                                    btnPageNo.setOnClickListener(view -> {
                                                        int pageref = (int) view.getTag();
                                                        RefreshMethod(pageref, false);
                                                    });
                                                    vwPager.addView(btnPageNo);
                                                }
                                            }

                                            // Both branches add the same highlighted current-page
                                            // button, and neither attaches a click listener, so
                                            // the current page cannot be re-requested from the
                                            // pager.
                                            if (pageno == GLOBAL_SESSION.connection.TOTAL_PAGES) {
                                                btnPageNo = new Button(curActivity);
                                                btnPageNo.setLayoutParams(commonParam);
                                                btnPageNo.setBackground(getDrawable(R.drawable.button_normal));
                                                btnPageNo.setTag(pageno);
                                                btnPageNo.setText(String.valueOf(pageno));
                                                btnPageNo.setHint("Page " + pageno);
                                                vwPager.addView(btnPageNo);
                                            } else {
                                                btnPageNo = new Button(curActivity);
                                                btnPageNo.setLayoutParams(commonParam);
                                                btnPageNo.setBackground(getDrawable(R.drawable.button_normal));
                                                btnPageNo.setTag(pageno);
                                                btnPageNo.setText(String.valueOf(pageno));
                                                btnPageNo.setHint("Page " + pageno);
                                                vwPager.addView(btnPageNo);
                                            }
                                        } else {
                                            Button btnPageNo = new Button(curActivity);
                                            btnPageNo.setLayoutParams(commonParam);
                                            btnPageNo.setBackground(getDrawable(R.drawable.button_normal));
                                            btnPageNo.setTag(pageno);
                                            btnPageNo.setText(String.valueOf(pageno));
                                            btnPageNo.setHint("Page " + pageno);
                                            vwPager.addView(btnPageNo);
                                        }

                                        for (int i = pageno + 1; i < pageno + count; i++) {
                                            // Pages past the total are skipped, so no following
                                            // button appears on the last page.
                                            if (i <= GLOBAL_SESSION.connection.TOTAL_PAGES) {
                                                Button btnPageNo = new Button(curActivity);
                                                btnPageNo.setLayoutParams(commonParam);
                                                btnPageNo.setBackground(getDrawable(R.drawable.button_white));
                                                btnPageNo.setTag(i);
                                                btnPageNo.setText(String.valueOf(i));
                                                btnPageNo.setHint("Page " + i);

                                                btnPageNo.setOnClickListener(view -> {
                                                    int pageref = (int) view.getTag();
                                                    RefreshMethod(pageref, false);
                                                });
                                                vwPager.addView(btnPageNo);
                                            }
                                        }

                                        // The ">>" button jumps to the total page count stored in
                                        // its tag.
                                        if (pageno < GLOBAL_SESSION.connection.TOTAL_PAGES) {
                                            Button btnPageNo = new Button(curActivity);
                                            btnPageNo.setLayoutParams(commonParam);
                                            btnPageNo.setBackground(getDrawable(R.drawable.button_white));
                                            btnPageNo.setTag(GLOBAL_SESSION.connection.TOTAL_PAGES);
                                            btnPageNo.setText(">>");
                                            btnPageNo.setHint("Last Page");

                                            btnPageNo.setOnClickListener(view -> {
                                                int pageref = (int) view.getTag();
                                                RefreshMethod(pageref, false);
                                            });
                                            vwPager.addView(btnPageNo);
                                        }
                                    }
                                }
                            } else {
                                // When no page total is reported, the footer shows how many
                                // records came back and the pager is emptied.
                                txtFooter.setText(Utils.fromHtml("Records <b>" + recs.size() + "</b>"));
                                vwPager.removeAllViews();
                            }

                            // A new adapter replaces the old one on every result, so the list
                            // always holds exactly the records of the latest page.
                            objAdapter = new RecyclerRabbitPayTxanAdapter(recs);
                            listDoc.setAdapter(objAdapter);

                            objAdapter.setOnClickListner((view, position) -> {
                                // The position indexes into the same list the adapter was built
                                // from.
                                JSONObject rec = recs.get(position);
                                ViewPayload(rec);
                            });

                            ShowRecords(!recs.isEmpty());
                            // A non-empty connection error message is shown even though the
                            // returned records were already displayed.
                            if (!GLOBAL_SESSION.connection.ErrorMessage.toString().isEmpty())
                                ErrorDialog(GLOBAL_SESSION.connection.ErrorMessage.toString());
                        }
                        catch (Exception ex) {
                            // A failure while rebuilding shows the empty view and the error
                            // message.
                            ShowRecords(false);
                            StatusView(false, "");
                            ErrorDialog(ex.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // When the request itself fails, the list and pager keep whatever the
                        // previous result left in them.
                        StatusView(false, "");
                        ErrorDialog(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
