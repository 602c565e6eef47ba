/*
 * Shows a searchable, paged list of service log records fetched from a web service, optionally
 * filtered by a service name passed in the launching intent. onCreate creates the session, reads
 * the intent extras in DB_INI, wires the header, empty-state, footer and list controls, and
 * loadMain_Controls starts the first load of page 1. Every load goes through RefreshMethod into
 * SearchRecords, which runs the blocking web call on an io thread and, back on the main thread,
 * rebuilds the pager buttons, footer text and list adapter. Tapping a row opens ViewPayload, which
 * shows that record's LOG_DATA in a dialog. Subscriptions are collected in one CompositeDisposable
 * that onDestroy clears.
 */
package com.solrinix.genappportal.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.solrinix.genappportal.R;
import com.solrinix.genappportal.SplashActivity;
import com.solrinix.genappportal.control.WEBUTIL;
import com.solrinix.genappportal.model.SysServiceMasterLog;
import com.solrinix.genappportal.view.widgets.RecyclerServiceLogAdapter;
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

public class ServiceLogsActivity extends MyAppActivity {
    private static final String TAG = "ServiceLogsActivity";
    /**
     * Receives every subscription made by SearchRecords so onDestroy can dispose them all at once,
     * which stops late results from updating views of a destroyed screen.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Passed to the web call as the page-size argument of every request.
     */
    private final int pagemax = 12;     // records per page
    /**
     * Set to this in onCreate and used as the context for dialogs, image loading, dynamically
     * created pager buttons and finish(); it is null before onCreate runs.
     */
    private MyAppActivity curActivity = null;

    private LOCAL_SESSION session;

    private TextInputEditText edtWords;


    /**
     * Search text: starts as the "WORD" intent extra, stays null if that extra is absent, and is
     * replaced by the trimmed field text each time the user submits a search.
     */
    private String query;

    private RecyclerServiceLogAdapter objAdapter;
    private RecyclerView listDoc;

    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Stays empty unless the intent carries "SERVICE_NAME"; it is both the header title prefix and
     * a filter argument of every web request.
     */
    private String SERVICE_NAME = "";
    private LinearLayout vwPager;
    TextView txtFooter;
    /**
     * Page most recently requested, so a swipe-to-refresh reloads the same page instead of jumping
     * back to page 1.
     */
    private int last_page = 1;   //Pager


    /**
     * Shared exit path for the back button and onBackPressed.
     */
    void Out(){
        this.curActivity.finish();
    }

    /**
     * Must run after session is assigned, since the restart branch reads session.APP_ID and
     * session.USERCODE.
     */
    void DB_INI(){
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("WORD")) {
                query = bundle.getString("WORD");
            }
            if (bundle.containsKey("SERVICE_NAME")) {
                SERVICE_NAME = bundle.getString("SERVICE_NAME");
            }
        }

        // The global session is reinitialised only when it reports it needs a restart; ini runs
        // before LoadLocalParameters so the user parameters load into an initialised session.
        if (GLOBAL_SESSION.NeedsRestart()){
            GLOBAL_SESSION.ini(curActivity, session.APP_ID);
            GLOBAL_SESSION.LoadLocalParameters(curActivity,session.USERCODE);
        }
    }
    void loadFooter_Controls(){
        // ---------------------------------------------------------------------------------------------------
        // setup Footer
        // ---------------------------------------------------------------------------------------------------
        txtFooter = findViewById(R.id.txtFooter);
    }
    void loadHeader_Controls(){

        // ---------------------------------------------------------------------------------------------------
        // setup Header
        // ---------------------------------------------------------------------------------------------------
        TextView txtHeader = findViewById(R.id.txtHeader);
        // With no service name the header reads "Service Logs"; with, say, "Billing" it reads
        // "Billing Logs".
        if (SERVICE_NAME.isEmpty()){
            txtHeader.setText(Utils.fromHtml("Service Logs"));
        }else{
            txtHeader.setText(Utils.fromHtml(SERVICE_NAME + " Logs" ));
        }

        Button btnAction = findViewById(R.id.btnDone);
        Button btnBack = findViewById(R.id.btnBack);
        btnBack.setOnClickListener(view -> this.Out());


        // The done button gets no click handler on this screen and is hidden.
        btnAction.setVisibility(View.GONE);


    }

    /**
     * Assigns EmptyView and MessageEmpty, which ShowRecords dereferences, so this must run before
     * any search result is delivered.
     */
    void loadEmpty_Controls(){
        EmptyView = findViewById(R.id.EmptyForm);
        MessageEmpty = findViewById(R.id.txtEmpty);
        ImageView imgEmpty = findViewById(R.id.imgEmpty);
        Utils.DisplayImage(curActivity,GLOBAL_SESSION.Full_IMAGE_URL_360,imgEmpty);
    }

    private View EmptyView;
    private TextView MessageEmpty;



    /**
     * Switches between the list and the empty panel; the empty message is rewritten on every call,
     * including when records exist.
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

    /**
     * Records the page first so swipe-to-refresh repeats it, and shows the loading status before
     * the asynchronous search starts; PAGE_REFRESH is forwarded unchanged as the REFRESH argument
     * of the web call.
     */
    void  RefreshMethod(int page, boolean PAGE_REFRESH){
        last_page = page;
        StatusView(true, "Loading Records...");
        SearchRecords(query,page,PAGE_REFRESH);
    }
    void loadMain_Controls(){

        edtWords = findViewById(R.id.edtWords);

        // ---------------------------------------------------------------------------------------------
        // find the field
        // ---------------------------------------------------------------------------------------------
        listDoc =  findViewById(R.id.lstEvents);
        swipeRefreshLayout = findViewById(R.id.swiperefresh);


        vwPager = findViewById(R.id.pagePager);


        //setup the objects
        listDoc.setLayoutManager(new LinearLayoutManager(this));
        listDoc.setItemAnimator(new DefaultItemAnimator());

        // The swipe spinner is stopped at once because StatusView shows loading progress instead;
        // swipes are the only caller that passes true for the refresh flag.
        swipeRefreshLayout.setOnRefreshListener(() ->{
            swipeRefreshLayout.setRefreshing(false);
            RefreshMethod(last_page,true);
        });
        // ---------------------------------------------------------------------------------------------
        // search the database
        // ---------------------------------------------------------------------------------------------
        edtWords.setOnKeyListener((v, keyCode, event) -> {
            // Only ACTION_DOWN is handled so one key press, which sends both a down and an up
            // event, starts one search; Enter, numpad Enter and the Search key all submit.
            if ((event.getAction() == KeyEvent.ACTION_DOWN)
                    && ((keyCode == KeyEvent.KEYCODE_ENTER) ||
                        (keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER) || (keyCode == KeyEvent.KEYCODE_SEARCH))){
                // Input such as "  timeout  " becomes "timeout", and any new search restarts at
                // page 1.
                query = Objects.requireNonNull(edtWords.getText()).toString().trim();
                RefreshMethod(1, false);
                // Returning true consumes the key so the field does not also process the Enter.
                return true;
            }
            return false;
        });
        // Prefilling the field does not fire the key listener, so the initial load is started
        // explicitly on the next line.
        edtWords.setText(query); //keyword of the user
        RefreshMethod(1,false);
        edtWords.requestFocus();
    }
    /**
     * fromCallable defers the blocking WEBUTIL call until subscription, subscribeOn moves it to an
     * io thread, and observeOn delivers onNext and onError on the main thread where views may be
     * touched.
     */
    private void SearchRecords(String hintWords, int page, boolean REFRESH){
        // call the web service
        // Create Observable which will emit this data

        Observable<List<SysServiceMasterLog>> observable = Observable.fromCallable(() -> WEBUTIL.GetSysServiceMastersLog(hintWords,SERVICE_NAME,"",page,pagemax,true,REFRESH));

        // Subscribe to the Observable via calling its 'subscribe' method
        //In case you want to display the result to UI, use subscribeOn -> Schedulers.io() and observeOn -> AndroidSchedulers.mainThread()

        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Observer<List<SysServiceMasterLog>>() {
                    //use CompositeDisposable to allow disposing all Subscribers when your Activity, Fragment, ViewModel destroys
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Registering here lets onDestroy cancel a request still in flight.
                        disposables.add(d);
                    }
                    @Override
                    public void onNext(@NonNull List<SysServiceMasterLog> listofData) {
                        // pass data from Observable
                        StatusView(false, "");
                        try {
                            // A positive TOTAL_PAGES from the connection selects the paged footer
                            // and pager; otherwise the footer shows a plain record count and the
                            // pager is emptied.
                            if (GLOBAL_SESSION.connection.TOTAL_PAGES > 0){
                                txtFooter.setText(Utils.fromHtml("<b>" + GLOBAL_SESSION.connection.PAGE_NUM + "/" + GLOBAL_SESSION.connection.TOTAL_PAGES + "</b>"));
                                vwPager.removeAllViews();
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.WRAP_CONTENT,
                                        LinearLayout.LayoutParams.WRAP_CONTENT);

                                params.setMargins(5, 5, 5, 5);
                                if (GLOBAL_SESSION.connection.TOTAL_PAGES > 0) {
                                    // Pager buttons are built only when there is more than one
                                    // page and the requested page does not exceed the total;
                                    // otherwise the pager stays empty after removeAllViews.
                                    if ((GLOBAL_SESSION.connection.TOTAL_PAGES != 1) && (page <= GLOBAL_SESSION.connection.TOTAL_PAGES)){
                                        int st = page;
                                        // The window is the previous page, the current page and
                                        // the next page only, because ed is page + 2: for page 5
                                        // of 8 the row is <<, 4, 5, 6, >>, and for page 1 of 3 it
                                        // is 1, 2, >>.
                                        int ed = st + 2;

                                        // The first-page button appears only when not already on
                                        // page 1; its tag 1 is read back in the listener as the
                                        // page to load.
                                        if (st > 1) {
                                            //first
                                            Button btnPage = new Button(curActivity);
                                            btnPage.setLayoutParams(params);
                                            btnPage.setBackground(getDrawable(R.drawable.button_white));
                                            btnPage.setTag(1);
                                            btnPage.setText("<<");
                                            btnPage.setHint("First Page");

                                            btnPage.setOnClickListener(v -> {
                                                int intValue = (int) v.getTag();
                                                RefreshMethod(intValue, false);
                                            });
                                            vwPager.addView(btnPage);
                                        }
                                        // The loop body runs exactly once with i = page - 1, and
                                        // the i > 0 check skips it on page 1.
                                        for (int i = page - 1; i < page; i++) {
                                            if (i > 0) {
                                                Button btnPage = new Button(curActivity);
                                                btnPage.setLayoutParams(params);
                                                btnPage.setBackground(getDrawable(R.drawable.button_white));
                                                btnPage.setTag(i);
                                                btnPage.setText(String.valueOf(i));
                                                btnPage.setHint("Page " + i);

                                                btnPage.setOnClickListener(v -> {
                                                    int intValue = (int) v.getTag();
                                                    RefreshMethod(intValue, false);
                                                });
                                                vwPager.addView(btnPage);
                                            }

                                        }
                                        // Both branches build the same current-page button with
                                        // the normal background and no click listener, so the
                                        // current page cannot be reloaded from the pager.
                                        if (page == GLOBAL_SESSION.connection.TOTAL_PAGES) {
                                            Button btnPage = new Button(curActivity);
                                            btnPage.setLayoutParams(params);
                                            btnPage.setBackground(getDrawable(R.drawable.button_normal));
                                            btnPage.setTag(page);
                                            btnPage.setText(String.valueOf(page));
                                            btnPage.setHint("Page " + page);
                                            vwPager.addView(btnPage);
                                        }
                                        else{
                                            Button btnPage = new Button(curActivity);
                                            btnPage.setLayoutParams(params);
                                            btnPage.setBackground(getDrawable(R.drawable.button_normal));
                                            btnPage.setTag(page);
                                            btnPage.setText(String.valueOf(page));
                                            btnPage.setHint("Page " + page);
                                            vwPager.addView(btnPage);
                                        }

                                        for (int i = page + 1; i < ed; i++) {
                                            // Keeps the next-page button from pointing past the
                                            // last page.
                                            if (i <= GLOBAL_SESSION.connection.TOTAL_PAGES){
                                                Button btnPage = new Button(curActivity);
                                                btnPage.setLayoutParams(params);
                                                btnPage.setBackground(getDrawable(R.drawable.button_white));
                                                btnPage.setTag(i);
                                                btnPage.setText(String.valueOf(i));
                                                btnPage.setHint("Page " + i);

                                                btnPage.setOnClickListener(v -> {
                                                    int intValue = (int) v.getTag();
                                                    RefreshMethod(intValue, false);
                                                });
                                                vwPager.addView(btnPage);
                                            }
                                        }

                                        // The last-page button carries TOTAL_PAGES as its tag and
                                        // appears only when the current page is before the last
                                        // one.
                                        if (page < GLOBAL_SESSION.connection.TOTAL_PAGES) {
                                            //Last
                                            Button btnPage = new Button(curActivity);
                                            btnPage.setLayoutParams(params);
                                            btnPage.setBackground(getDrawable(R.drawable.button_white));
                                            btnPage.setTag(GLOBAL_SESSION.connection.TOTAL_PAGES);
                                            btnPage.setText(">>");
                                            btnPage.setHint("Last Page");
                                            btnPage.setOnClickListener(view -> {
                                                int intValue = (int) view.getTag();
                                                RefreshMethod(intValue, false);
                                            });
                                            vwPager.addView(btnPage);

                                        }
                                    }
                                }
                            }
                            else {
                                // Without page information the footer shows the list size, for
                                // example "Records 7".
                                txtFooter.setText(Utils.fromHtml("Records <b>" + listofData.size() + "</b>"));
                                vwPager.removeAllViews();
                            }
                            // A new adapter replaces the old one on every load, and the row click
                            // handler indexes into this load's list by the clicked position.
                            objAdapter = new RecyclerServiceLogAdapter(listofData);
                            listDoc.setAdapter(objAdapter);
                            objAdapter.setOnClickListner((v, position) -> {
                                SysServiceMasterLog obj = listofData.get(position);
                                ServiceLogsActivity.this.ViewPayload(obj);
                            });
                            ShowRecords(!listofData.isEmpty());
                            // The connection's error message is checked even after a successful
                            // result, so the list is shown first and any reported error appears on
                            // top of it.
                            if (!GLOBAL_SESSION.connection.ErrorMessage.toString().isEmpty()) {
                                ErrorDialog(GLOBAL_SESSION.connection.ErrorMessage.toString());
                            }
                        }
                        catch (Exception e){
                            // Any exception while building the pager or list hides the list,
                            // clears the loading status and reports the message.
                            ShowRecords(false);
                            StatusView(false, "");
                            ErrorDialog(e.getMessage());
                        }
                    }

                    // A failed fetch only clears the loading status and reports the error; the
                    // list or empty panel from the previous load stays as it was.
                    @Override
                    public void onError(@NonNull Throwable e) {
                        // get error
                        StatusView(false, "");
                        ErrorDialog(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // do on complete
                    }
                }
        );
    }
    /**
     * Calls with a null record do nothing; dialogX is created only once and reused, and each call
     * resets its content view and rebinds the close button.
     */
    public void ViewPayload(SysServiceMasterLog obj) {
        // show pop window
        if (obj != null) {
            String data = "";
            try {
                data = obj.LOG_DATA;
                if (dialogX == null) {
                    dialogX = new BoldDialog(this, Gravity.CENTER);
                }
                dialogX.setContentView(R.layout.dlg_error);
                TextView txtTitle = dialogX.findViewById(R.id.title);
                TextView txtMessage = dialogX.findViewById(R.id.message);
                ImageButton btnClose = dialogX.findViewById(R.id.btnClose);

                Button btnOne = dialogX.findViewById(R.id.btn1);
                Button btnTwo = dialogX.findViewById(R.id.btn2);

                btnClose.setOnClickListener(objButton -> dialogX.dismiss());
                // Both action buttons of the error layout are hidden, leaving the close button as
                // the only way to dismiss the dialog.
                btnOne.setVisibility(View.GONE);
                btnTwo.setVisibility(View.GONE);

                // htmlEncode escapes characters such as < and & so the payload shows as literal
                // text instead of being parsed as markup, for example "<a>" displays as "<a>".
                txtMessage.setText(Utils.fromHtml("<code><font color='#ff0000'>" + TextUtils.htmlEncode(data) + "</font></code>"));
                txtTitle.setText(Utils.fromHtml("Payload"));

                // Showing a dialog on an activity that is finishing can fail because its window is
                // going away, so the dialog is skipped then.
                if (!isFinishing()) {
                    if (dialogX != null) {
                        dialogX.show();
                    }
                }
            } catch (Throwable T) {
                Log.e(TAG, "error",T);
            }
        }
    }
    // -------------------------------------------------------------------------------------------------
    // onCreate
    // -------------------------------------------------------------------------------------------------
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before the try block so every findViewById call made during setup can
        // find its views.
        setContentView(R.layout.activity_service_logs);
        try {
            Binding(SplashActivity.class);
            curActivity = this;
            // The session must exist before DB_INI, which reads its app id and user code.
            session = new LOCAL_SESSION(this);
            // Extras are read before the header is built, because the header title depends on
            // SERVICE_NAME.
            DB_INI();
            loadHeader_Controls();
            loadEmpty_Controls();
            loadFooter_Controls();
            loadMain_Controls();
        }
        catch (Exception e){
            Log.e(TAG, "error",e);
            // Any failure during setup shows the error and then finishes the activity, whether the
            // dialog is closed or itself fails.
            ErrorDialog(e.getMessage(), new DialogListenerCallback() {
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
    // -------------------------------------------------------------------------------------------------
    // onDestroy
    // -------------------------------------------------------------------------------------------------
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // clear() disposes every registered subscription, so a request still running does not
        // deliver to this destroyed activity.
        disposables.clear();
    }
    @Override
    protected void onResume() {
        // ---------------------------------------------------------------------------------------------
        // onResume
        // ---------------------------------------------------------------------------------------------
        super.onResume();
        try {
            // The session is rebuilt on every resume, and settings are reloaded through
            // ReloadSettings only when the global session reports it needs a restart.
            session = new LOCAL_SESSION(curActivity);
            if (GLOBAL_SESSION.NeedsRestart()){
                GLOBAL_SESSION.ReloadSettings(curActivity,session);
            }

        }
        catch (Exception e){
            Log.e(TAG, "error",e);
            // The message is prefixed with "[onResume()]" so it can be told apart from setup
            // errors raised in onCreate.
            ErrorDialog("[onResume()]" + e.getMessage(), new DialogListenerCallback() {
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
    public void onBackPressed() {
        // Back goes through Out, the same exit the header's back button uses.
        Out();
    }
}
