/*
 * Shows a searchable, paged list of queue connection records, lets the user create or edit one in
 * a form dialog, and sends restart, stop, start or status commands for a record's service.
 * onCreate finds the views in a fixed order and ends with SetupPage, whose result triggers the
 * first load through RefreshMethod. RefreshMethod is the entry point used by search, swipe, pager
 * buttons, saves and the result launcher. It records last_page and calls SearchRecords, which
 * fetches on an RxJava io thread and then, back on the main thread, rebuilds the pager, the
 * adapter and the empty view. The fields query and last_page carry the search state between these
 * calls, and each subscription is added to disposables so onDestroy can stop pending callbacks.
 */
package com.solrinix.genappportal.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.solrinix.genappportal.R;
import com.solrinix.genappportal.SplashActivity;
import com.solrinix.genappportal.control.WEBUTIL;
import com.solrinix.genappportal.model.SysRabbitMQMaster;
import com.solrinix.genappportal.view.widgets.RecyclerSysRabbitMQAdapter;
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

public class QueuesActivity extends MyAppActivity {
    private static final String TAG = "QueuesActivity";
    /**
     * Collects the Disposable of each subscription made in this screen (search, save, setup and
     * the four service commands) so onDestroy can dispose them together and their callbacks stop
     * reaching views of a destroyed activity.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Page size passed to WEBUTIL.GetSysRabbitMQMasters with every search; changing it changes how
     * many rows one pager page holds and therefore the page count reported back.
     */
    private final int pagemax = 12;
    /**
     * Set to this in onCreate before the other setup steps, because DB_INI, the image loader, the
     * pager buttons and several dialog callbacks use it.
     */
    private MyAppActivity curActivity = null;
    /**
     * A new instance is created in onCreate, onResume and the activity-result callback; DB_INI
     * reads APP_ID and USERCODE from it and onResume passes it to ReloadSettings.
     */
    private LOCAL_SESSION session;
    /**
     * Replaced with a new adapter on every successful search result, so it holds the rows of the
     * last page loaded.
     */
    private RecyclerSysRabbitMQAdapter objAdapter;
    private View EmptyView;
    private TextView MessageEmpty;
    private TextInputEditText edtWords;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView listDoc;
    private LinearLayout vwPager;
    /**
     * Current search text. Set from the "WORD" extra in DB_INI and from the search box when the
     * user presses Enter or Search; every later load, including pager clicks and swipe refresh,
     * reuses it until the user searches again.
     */
    private String query = "";
    /**
     * Page most recently requested through RefreshMethod, which clamps it to at least 1. Swipe
     * refresh, a successful save and a "0" result from the launched screen reload this page so the
     * user stays where they were.
     */
    private int last_page = 1;
    /**
     * Footer label showing either "page/total" or the record count; assigned in
     * loadFooter_Controls and written by SearchRecords, so it must be looked up before the first
     * search result arrives.
     */
    TextView txtFooter;
    /**
     * Registered while the activity is being constructed, as the activity-result API requires
     * registration before the activity is started. The launched screen reports back through the
     * extras "Status", "Message" and "MSG"; a result code other than RESULT_OK, or a result with
     * no Intent, is ignored.
     */
    protected ActivityResultLauncher<Intent> launchActivity =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                    new ActivityResultCallback<ActivityResult>() {
                        @Override
                        public void onActivityResult(ActivityResult result) {
                            session = new LOCAL_SESSION(curActivity);
                            if (result.getResultCode() == Activity.RESULT_OK) {
                                Intent data = result.getData();
                                if (data != null) {
                                    Bundle bundle = data.getExtras();
                                    String STATUS = "";
                                    String MSG = "";

                                    // Missing keys leave STATUS and MSG as empty strings; an empty
                                    // STATUS matches no case below, so nothing happens.
                                    if (bundle != null) {
                                        if (bundle.containsKey("Status")) {
                                            STATUS = bundle.getString("Status");
                                        }
                                        if (bundle.containsKey("Message")) {
                                            MSG = bundle.getString("Message");
                                        }
                                        // "MSG" is read after "Message", so when both keys are
                                        // present the "MSG" value wins. If a key is present with a
                                        // null value, the requireNonNull checks below throw
                                        // NullPointerException when they reach it.
                                        if (bundle.containsKey("MSG")) {
                                            MSG = bundle.getString("MSG");
                                        }
                                    }

                                    // "0" = success, "1" = error, "x" = close this screen
                                    switch (Objects.requireNonNull(STATUS).toLowerCase()) {
                                        // Error: shows the message if there is one and leaves the
                                        // list as it is.
                                        case "1":
                                            if (!Objects.requireNonNull(MSG).isEmpty()) {
                                                ErrorDialog(MSG);
                                            }
                                            break;
                                        // Success: shows the optional message, then reloads the
                                        // page in last_page with load_online false, the same flag
                                        // the search box and pager use.
                                        case "0":
                                            if (!Objects.requireNonNull(MSG).isEmpty()) {
                                                SuccessDialog(MSG);
                                            }
                                            RefreshMethod(last_page, false);
                                            break;
                                        // Because STATUS is lower-cased before the switch, "X" and
                                        // "x" both close the screen.
                                        case "x":
                                            curActivity.finish();
                                            break;
                                    }

                                }
                            }
                        }
                    });

    /**
     * Closes the screen; used by the header back button and by onBackPressed.
     */
    void Out() {
        curActivity.finish();
    }

    /**
     * Reads the optional "WORD" extra into query before SetupPage runs, so the first load searches
     * for it and SetupPage copies it into the search box. It needs session already built, since
     * the restart branch reads APP_ID and USERCODE from it.
     */
    void DB_INI() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("WORD")) {
                query = bundle.getString("WORD");
            }
        }

        // When GLOBAL_SESSION.NeedsRestart() is true, initialisation runs first and the local
        // parameters are loaded after it, in that order, for this app id and user code.
        if (GLOBAL_SESSION.NeedsRestart()) {
            GLOBAL_SESSION.ini(curActivity, session.APP_ID);
            GLOBAL_SESSION.LoadLocalParameters(curActivity, session.USERCODE);
        }

    }

    void loadFooter_Controls() {
        txtFooter = findViewById(R.id.txtFooter);
    }

    /**
     * Sets the header title with bold HTML markup, hides the Done button, which this screen does
     * not use, and routes Back to Out.
     */
    void loadHeader_Controls() {
        TextView txtHeader = findViewById(R.id.txtHeader);
        txtHeader.setText(Utils.fromHtml("Rabbit <b>Queues</b>"));
        Button btnDone = findViewById(R.id.btnDone);
        btnDone.setVisibility(View.GONE);
        Button btnBack = findViewById(R.id.btnBack);
        btnBack.setOnClickListener(view -> Out());
    }

    /**
     * Must run before the first search result arrives, because ShowRecords writes to EmptyView and
     * MessageEmpty.
     */
    void loadEmpty_Controls() {
        EmptyView = findViewById(R.id.EmptyForm);
        MessageEmpty = findViewById(R.id.txtEmpty);
        ImageView imgEmpty = findViewById(R.id.imgEmpty);
        Utils.DisplayImage(curActivity, GLOBAL_SESSION.Full_IMAGE_URL_360, imgEmpty);
    }

    /**
     * Toggles between the list and the empty placeholder, so exactly one of the two is visible
     * after each call. The placeholder text is reset each time, even when the list is shown.
     */
    private void ShowRecords(boolean show) {
        MessageEmpty.setText(Utils.fromHtml("No Record Found!!"));
        if (show) {
            listDoc.setVisibility(View.VISIBLE);
            EmptyView.setVisibility(View.GONE);
        } else {
            listDoc.setVisibility(View.GONE);
            EmptyView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Finds the list, search box, swipe layout and pager container, attaches their listeners and
     * starts SetupPage last, since its result calls RefreshMethod, which needs listDoc, vwPager
     * and the other views already assigned.
     */
    void loadMain_Controls() {
        FloatingActionButton btnAdd = findViewById(com.solrinix.genesis_core.R.id.btnAdd);
        edtWords = findViewById(R.id.edtWords);
        listDoc = findViewById(R.id.lstEvents);

        swipeRefreshLayout = findViewById(R.id.swiperefresh);
        vwPager = findViewById(R.id.pagePager);
        // Passing null to EditShop opens the dialog in create mode with empty fields and a "New
        // Queue" title.
        btnAdd.setOnClickListener(v -> EditShop(null));
        listDoc.setLayoutManager(new LinearLayoutManager(this));

        listDoc.setItemAnimator(new DefaultItemAnimator());
        // The swipe spinner is stopped at once, since RefreshMethod shows its own loading status;
        // the reload keeps the current page and is the one path here that passes true for
        // load_online.
        swipeRefreshLayout.setOnRefreshListener(
                () -> {
                    swipeRefreshLayout.setRefreshing(false);
                    RefreshMethod(last_page, true);
                }
        );

        // Reacts only to ACTION_DOWN, so one key press does not search again on key up. Returning
        // true for Enter, numpad Enter and Search consumes the event; other keys return false and
        // are handled normally by the field.
        edtWords.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_ENTER:
                    case KeyEvent.KEYCODE_NUMPAD_ENTER:
                    case KeyEvent.KEYCODE_SEARCH:
                        // The text is trimmed, so "  abc " searches for "abc" and an all-space
                        // entry becomes an empty query. A new search restarts at page 1 because
                        // the earlier page number may not exist for the new results.
                        query = Objects.requireNonNull(edtWords.getText()).toString().trim();
                        RefreshMethod(1, false);
                        return true;
                    default:
                        break;
                }
            }
            return false;
        });

        SetupPage();
    }

    /**
     * Single entry point for loading a page. A page of 0 or less becomes 1, so RefreshMethod(0,
     * false) loads page 1 and stores 1 in last_page. last_page is set before the request so later
     * refreshes reuse it even while this one is loading; the loading status shown here is cleared
     * in SearchRecords' onNext or onError.
     */
    void RefreshMethod(int page, boolean load_online) {
        if (page <= 0) page = 1;
        last_page = page;
        StatusView(true, "Loading Records...");
        SearchRecords(query, page, load_online);
    }

    /**
     * Opens a form dialog for a queue record: a null objEdit means create, otherwise its values
     * prefill the form and the same object is updated on submit. Submit builds the record from the
     * fields on an io thread, calls WEBUTIL.SaveQueue and, on a "0" status, reloads the current
     * page and closes the dialog. Any Throwable while building the dialog is only logged, and no
     * dialog is shown then.
     */
    public void EditShop(SysRabbitMQMaster objEdit) {
        try {

            // dialog is referenced inside the close and submit listeners below, so it must exist
            // before they are attached.
            BoldDialog dialog = new BoldDialog(this, Gravity.CENTER);
            dialog.setContentView(R.layout.dlg_rabbit_que);
            TextView txtTitle = dialog.findViewById(R.id.title);
            TextInputEditText edtCode = dialog.findViewById(R.id.edtCode);
            TextInputEditText edtName = dialog.findViewById(R.id.edtName);
            TextInputEditText edtHost = dialog.findViewById(R.id.edtHost);
            TextInputEditText edtPort = dialog.findViewById(R.id.edtPort);
            TextInputEditText edtUsername = dialog.findViewById(R.id.edtUsername);
            TextInputEditText edtPwd = dialog.findViewById(R.id.edtPwd);
            TextInputEditText edtConsumerTag = dialog.findViewById(R.id.edtConsumerTag);
            TextInputEditText edtVHOST = dialog.findViewById(R.id.edtVHOST);
            TextInputEditText edtServiceName = dialog.findViewById(R.id.edtServiceName);

            TextInputEditText edtPaymentURL = dialog.findViewById(R.id.edtPaymentURL);
            TextInputEditText edtCardPaymentURL = dialog.findViewById(R.id.edtCardPaymentURL);
            TextInputEditText edtVASURL = dialog.findViewById(R.id.edtVASURL);
            TextInputEditText edtVASKEY = dialog.findViewById(R.id.edtVASKEY);

            TextInputEditText edtTokenURL = dialog.findViewById(R.id.edtTokenURL);
            TextInputEditText edtTokenClientID = dialog.findViewById(R.id.edtTokenClientID);
            TextInputEditText edtTokenClientSecret = dialog.findViewById(R.id.edtTokenClientSecret);

            ImageButton btnClose = dialog.findViewById(R.id.btnClose);
            Button btnSubmit = dialog.findViewById(R.id.btnSubmit);
            btnClose.setOnClickListener(v -> dialog.dismiss());
            // Each press starts a new save; the form stays open during the call and is dismissed
            // only on success or on an Observable error.
            btnSubmit.setOnClickListener(v -> {
                StatusView(true, "Please Wait...");
                Observable.fromCallable(() -> {
                            // When editing, objRecord is the object from the current list, so its
                            // fields are overwritten in place before the save, whether or not the
                            // save then succeeds.
                            SysRabbitMQMaster objRecord = objEdit;
                            SparseArray<String> objSparseArray = new SparseArray<>();
                            try {
                                if (objRecord == null) {
                                    objRecord = new SysRabbitMQMaster();
                                }

                                objRecord.CODE = Objects.requireNonNull(edtCode.getText()).toString();
                                objRecord.NAME = Objects.requireNonNull(edtName.getText()).toString();
                                objRecord.HOST = Objects.requireNonNull(edtHost.getText()).toString();
                                // The port text goes through Utils.String2Int before it is stored,
                                // since PORT holds a number while the field holds text.
                                objRecord.PORT = Utils.String2Int(Objects.requireNonNull(edtPort.getText()).toString());
                                objRecord.USERNAME = Objects.requireNonNull(edtUsername.getText()).toString();
                                objRecord.PASSWORD = Objects.requireNonNull(edtPwd.getText()).toString();
                                objRecord.CONSUMER_TAG = Objects.requireNonNull(edtConsumerTag.getText()).toString();
                                objRecord.VHOST = Objects.requireNonNull(edtVHOST.getText()).toString();
                                objRecord.SERVICE_NAME = Objects.requireNonNull(edtServiceName.getText()).toString();

                                objRecord.DEF_Payment_URL = Objects.requireNonNull(edtPaymentURL.getText()).toString();
                                objRecord.DEF_Payment_Card_URL = Objects.requireNonNull(edtCardPaymentURL.getText()).toString();
                                objRecord.DEF_VAS_URL = Objects.requireNonNull(edtVASURL.getText()).toString();
                                objRecord.DEF_VAS_API_Key = Objects.requireNonNull(edtVASKEY.getText()).toString();

                                objRecord.DEF_Token_URL = Objects.requireNonNull(edtTokenURL.getText()).toString();
                                objRecord.DEF_Token_Client_ID = Objects.requireNonNull(edtTokenClientID.getText()).toString();
                                objRecord.DEF_Token_Client_Secret = Objects.requireNonNull(edtTokenClientSecret.getText()).toString();


                                // The SparseArray from SaveQueue is read in onNext below with the
                                // status at key 0 and the message at key 1.
                                return WEBUTIL.SaveQueue(objRecord);
                            } catch (Exception ee) {
                                Log.e(TAG, "error", ee);
                                // Any exception while building or saving the record becomes a
                                // result with status "E-0006" and the exception text, so it
                                // reaches onNext as an ordinary failure instead of onError.
                                objSparseArray.put(0, "E-0006");
                                objSparseArray.put(1, ee.getMessage());
                                return objSparseArray;
                            }
                        }
                ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                        subscribe(new Observer<SparseArray<String>>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                // Registered so onDestroy can dispose the save if the screen
                                // closes before it finishes.
                                disposables.add(d);
                            }

                            @Override
                            public void onNext(SparseArray<String> sparseArray) {
                                StatusView(false, "");
                                // STATUS starts as "X" so it is defined before parsing, and any
                                // status other than "0" counts as a failure.
                                String STATUS = "X";
                                String MSG = "";
                                try {
                                    STATUS = Utils.Number_Map_String(sparseArray, 0);
                                    MSG = Utils.Number_Map_String(sparseArray, 1);
                                    // On success the current page is reloaded online, the message
                                    // is shown and only then is the form closed; on any other
                                    // status the form stays open with the entered values so the
                                    // user can correct them.
                                    if (STATUS.equalsIgnoreCase("0")) {
                                        RefreshMethod(last_page, true);
                                        SuccessDialog(MSG);
                                        dialog.dismiss();
                                    } else {
                                        ErrorDialog(MSG);
                                    }

                                } catch (Exception ee) {
                                    // An exception while reading the result is shown as an error
                                    // and also leaves the form open.
                                    ErrorDialog(ee.getMessage());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                StatusView(false, "");
                                // An Observable error, unlike a status failure, also closes the
                                // form, and the entered values are lost.
                                dialog.dismiss();
                                ErrorDialog(e.getMessage());
                            }

                            @Override
                            public void onComplete() {

                            }
                        });

            });


            // Prefilling runs after the listeners are attached but before show, so the user sees
            // the stored values at once. PORT is converted with String.valueOf because
            // TextView.setText with an int argument treats it as a string resource id.
            if (objEdit != null) {
                edtCode.setText(objEdit.CODE);
                edtName.setText(objEdit.NAME);
                edtHost.setText(objEdit.HOST);
                edtPort.setText(String.valueOf(objEdit.PORT));
                edtUsername.setText(objEdit.USERNAME);
                edtPwd.setText(objEdit.PASSWORD);
                edtConsumerTag.setText(objEdit.CONSUMER_TAG);
                edtVHOST.setText(objEdit.VHOST);
                edtServiceName.setText(objEdit.SERVICE_NAME);

                edtPaymentURL.setText(objEdit.DEF_Payment_URL);
                edtCardPaymentURL.setText(objEdit.DEF_Payment_Card_URL);
                edtVASURL.setText(objEdit.DEF_VAS_URL);
                edtVASKEY.setText(objEdit.DEF_VAS_API_Key);

                edtTokenURL.setText(objEdit.DEF_Token_URL);
                edtTokenClientID.setText(objEdit.DEF_Token_Client_ID);
                edtTokenClientSecret.setText(objEdit.DEF_Token_Client_Secret);

                // The title shows the record code in bold after "Edit: ", for example "Edit:
                // <b>Q1</b>" for a code of Q1.
                txtTitle.setText(Utils.fromHtml("Edit: <b>" + objEdit.CODE + "</b>"));
            } else {
                txtTitle.setText(Utils.fromHtml("<b>New Queue</b>"));
            }

            // A dialog needs a live activity window, so show is skipped once the activity is
            // finishing.
            if (!isFinishing()) {
                dialog.show();
            }
        } catch (Throwable ee) {
            Log.e(TAG, "error", ee);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_queues);

        try {

            // Binding runs before the other setup steps, with SplashActivity.class as its
            // argument.
            Binding(SplashActivity.class);

            // The order below matters: curActivity and session must exist before DB_INI, DB_INI
            // must set query before SetupPage, and the header, empty and footer views must be
            // found before loadMain_Controls starts SetupPage, whose result writes to them.
            curActivity = this;
            session = new LOCAL_SESSION(this);
            DB_INI();
            loadHeader_Controls();
            loadEmpty_Controls();
            loadFooter_Controls();
            loadMain_Controls();


        } catch (Exception ee) {
            Log.e(TAG, "error", ee);
            // A setup failure shows the message and finishes the screen whether the dialog is
            // closed or itself reports an error, so a half-built screen does not stay open.
            ErrorDialog(ee.getMessage(), new DialogListenerCallback() {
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
        // clear disposes every subscription added so far and leaves the container usable, so
        // callbacks of requests still in flight no longer reach the views.
        disposables.clear();
    }

    @Override
    public void onBackPressed() {
        // Runs the default back handling and then Out, which finishes this screen.
        super.onBackPressed();
        Out();
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {

            // Each time the screen returns to the foreground, settings are reloaded through
            // GLOBAL_SESSION.ReloadSettings when the current profile is missing or its primary
            // database name is null or empty.
            session = new LOCAL_SESSION(curActivity);
            if (GLOBAL_SESSION.CurrentProfile == null || GLOBAL_SESSION.CurrentProfile.Primary_DB_NAME == null || GLOBAL_SESSION.CurrentProfile.Primary_DB_NAME.isEmpty()) {
                GLOBAL_SESSION.ReloadSettings(curActivity, session);
            }

        } catch (Exception ee) {
            Log.e(TAG, "error", ee);
            // Failures here carry the "[onResume()]" prefix to tell them apart from onCreate
            // failures, and also close the screen.
            ErrorDialog("[onResume()]" + ee.getMessage(), new DialogListenerCallback() {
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
     * Fetches one page of records for the given query on an io thread. On the main thread it
     * rebuilds the pager from GLOBAL_SESSION.connection's page figures, replaces the list adapter,
     * switches between list and empty view, and shows any error text left in
     * GLOBAL_SESSION.connection.ErrorMessage. The page parameter, not PAGE_NUM, decides which
     * pager buttons are built.
     */
    private void SearchRecords(String query, int page, boolean load_online) {
        // The fourth argument is fixed at true, and load_online is passed through unchanged from
        // RefreshMethod.
        Observable.fromCallable(() -> WEBUTIL.GetSysRabbitMQMasters(query, page, pagemax, true, load_online)
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<List<SysRabbitMQMaster>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(List<SysRabbitMQMaster> objRecords) {
                        // Clears the loading status set by RefreshMethod before any rendering, so
                        // it is removed even if rendering throws.
                        StatusView(false, "");
                        try {

                            // A positive TOTAL_PAGES selects the paged footer
                            // "PAGE_NUM/TOTAL_PAGES", for example "3/10"; otherwise the footer
                            // shows the row count and the pager is hidden.
                            if (GLOBAL_SESSION.connection.TOTAL_PAGES > 0) {
                                vwPager.setVisibility(View.VISIBLE);
                                txtFooter.setText(Utils.fromHtml("<b>" + GLOBAL_SESSION.connection.PAGE_NUM + "/" + GLOBAL_SESSION.connection.TOTAL_PAGES + "</b>"));
                                // Rebuild the pager: first, previous, current, next pages and last
                                vwPager.removeAllViews();
                                // LayoutParams sizes are pixels, so each page button is 200 px
                                // wide with 10 px side margins and 5 px top and bottom margins on
                                // every screen density.
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(200, LinearLayout.LayoutParams.WRAP_CONTENT);
                                params.setMargins(10, 5, 10, 5);
                                // Buttons are built only for more than one page and a requested
                                // page within range. With TOTAL_PAGES of 1, or a page past the
                                // end, the pager stays visible but empty after removeAllViews.
                                if (GLOBAL_SESSION.connection.TOTAL_PAGES > 0 && GLOBAL_SESSION.connection.TOTAL_PAGES != 1 && page <= GLOBAL_SESSION.connection.TOTAL_PAGES) {
                                    // Exclusive upper bound for the following-page loop, so at
                                    // most one page after the current one gets a button. With
                                    // TOTAL_PAGES 10 and page 5, StartPage is 7 and the row
                                    // becomes << 4 5 6 >>, with << going to page 1 and >> to page
                                    // 10.
                                    int StartPage = page + 2;
                                    // From page 2 onward the row starts with a "<<" button to page
                                    // 1 and a button for the previous page. On page 1 only the
                                    // current page is added here, so for TOTAL_PAGES 10 the row
                                    // ends up as 1 2 >>.
                                    if (page > 1) {

                                        Button btnPage = new Button(curActivity);
                                        btnPage.setLayoutParams(params);
                                        btnPage.setBackground(getDrawable(com.solrinix.genesis_core.R.drawable.button_white));
                                        // The target page is stored as the button tag and read
                                        // back on click, so each listener works from its own
                                        // button rather than a captured loop variable.
                                        btnPage.setTag(1);
                                        btnPage.setText("<<");
                                        btnPage.setHint("First Page");
                                        btnPage.setOnClickListener(v -> {
                                            int intClickedIndex = (int) v.getTag();
                                            RefreshMethod(intClickedIndex, false);
                                        });
                                        vwPager.addView(btnPage);
                                        // The loop runs once with kx = page - 1; since page is
                                        // above 1 in this branch, kx is at least 1 and the guard
                                        // passes.
                                        for (int kx = page - 1; kx < page; kx++) {
                                            if (kx > 0) {
                                                btnPage = new Button(curActivity);
                                                btnPage.setLayoutParams(params);
                                                btnPage.setBackground(getDrawable(com.solrinix.genesis_core.R.drawable.button_white));
                                                btnPage.setTag(kx);
                                                btnPage.setText(String.valueOf(kx));
                                                btnPage.setHint("Page " + kx);
                                                btnPage.setOnClickListener(v -> {
                                                    int intClickedIndex = (int) v.getTag();
                                                    RefreshMethod(intClickedIndex, false);
                                                });
                                                vwPager.addView(btnPage);
                                            }
                                        }

                                        // Either branch adds the current page with the
                                        // button_normal background and no click listener, so it
                                        // stands out from the white buttons and does nothing when
                                        // tapped. On the last page, for TOTAL_PAGES 10 and page
                                        // 10, the row ends here as << 9 10.
                                        if (page == GLOBAL_SESSION.connection.TOTAL_PAGES) {
                                            btnPage = new Button(curActivity);
                                            btnPage.setLayoutParams(params);
                                            btnPage.setBackground(getDrawable(com.solrinix.genesis_core.R.drawable.button_normal));
                                            btnPage.setTag(page);
                                            btnPage.setText(String.valueOf(page));
                                            btnPage.setHint("Page " + page);
                                            vwPager.addView(btnPage);
                                        } else {
                                            btnPage = new Button(curActivity);
                                            btnPage.setLayoutParams(params);
                                            btnPage.setBackground(getDrawable(com.solrinix.genesis_core.R.drawable.button_normal));
                                            btnPage.setTag(page);
                                            btnPage.setText(String.valueOf(page));
                                            btnPage.setHint("Page " + page);
                                            vwPager.addView(btnPage);
                                        }
                                    } else {
                                        Button btnPage = new Button(curActivity);
                                        btnPage.setLayoutParams(params);
                                        btnPage.setBackground(getDrawable(com.solrinix.genesis_core.R.drawable.button_normal));
                                        btnPage.setTag(page);
                                        btnPage.setText(String.valueOf(page));
                                        btnPage.setHint("Page " + page);
                                        vwPager.addView(btnPage);
                                    }
                                    // Adds page + 1 only when it does not exceed TOTAL_PAGES, so
                                    // nothing is added on the last page.
                                    for (int i = page + 1; i < StartPage; i++) {
                                        if (i <= GLOBAL_SESSION.connection.TOTAL_PAGES) {
                                            Button btnPage = new Button(curActivity);
                                            btnPage.setLayoutParams(params);
                                            btnPage.setBackground(getDrawable(com.solrinix.genesis_core.R.drawable.button_white));
                                            btnPage.setTag(i);
                                            btnPage.setText(String.valueOf(i));
                                            btnPage.setHint("Page " + i);
                                            btnPage.setOnClickListener(v -> {
                                                int intClickedIndex = (int) v.getTag();
                                                RefreshMethod(intClickedIndex, false);
                                            });
                                            vwPager.addView(btnPage);
                                        }
                                    }
                                    // The ">>" button carries TOTAL_PAGES as its tag and jumps
                                    // straight to the last page; it is left out when already on
                                    // the last page.
                                    if (page < GLOBAL_SESSION.connection.TOTAL_PAGES) {
                                        Button btnPage = new Button(curActivity);
                                        btnPage.setLayoutParams(params);
                                        btnPage.setBackground(getDrawable(com.solrinix.genesis_core.R.drawable.button_white));
                                        btnPage.setTag(GLOBAL_SESSION.connection.TOTAL_PAGES);
                                        btnPage.setText(">>");
                                        btnPage.setHint("Last Page");
                                        btnPage.setOnClickListener(v -> {
                                            int intClickedIndex = (int) v.getTag();
                                            RefreshMethod(intClickedIndex, false);
                                        });
                                        vwPager.addView(btnPage);
                                    }

                                }
                            } else {
                                // With no page total the footer shows the number of rows returned,
                                // for example "Records 4" with the number in bold.
                                txtFooter.setText(Utils.fromHtml("Records <b>" + objRecords.size() + "</b>"));
                                vwPager.setVisibility(View.GONE);
                            }

                            // A new adapter is built for each result. The listener below indexes
                            // objRecords, the same list given to the adapter, so a position refers
                            // to a row of the page now shown.
                            objAdapter = new RecyclerSysRabbitMQAdapter(objRecords);
                            listDoc.setAdapter(objAdapter);
                            objAdapter.setOnClickListner(new RecyclerSysRabbitMQAdapter.ClickListener() {
                                @Override
                                public void onItemEdit(View v, int position) {
                                    // Opens the edit dialog on the row's own object, so a save
                                    // overwrites that list entry in place.
                                    SysRabbitMQMaster objRecord = objRecords.get(position);
                                    if (objRecord != null) {
                                        EditShop(objRecord);
                                    } else {
                                        StatusView(false, "");
                                        ErrorDialog("Invalid Record!!");
                                    }
                                }

                                @Override
                                public void onItemClick01(View v, int position) {
                                    // Sends a restart command for the row's service. This handler
                                    // and the next three differ only in the command word:
                                    // *SERVICE_RESTART here, then *SERVICE_STOP, *SERVICE_START
                                    // and *SERVICE_STATUS, each followed by a space and the
                                    // service name.
                                    SysRabbitMQMaster objRecord = objRecords.get(position);
                                    if (objRecord != null) {
                                        StatusView(true, "Please Wait...");
                                        Observable.fromCallable(() -> {
                                                    SparseArray<String> objSparseArray = new SparseArray<>();
                                                    try {
                                                        // An empty SERVICE_NAME returns "E-0006" with "No
                                                        // Service Name" without calling the server; a null
                                                        // SERVICE_NAME throws here and the catch below turns
                                                        // it into the same status with the exception text.
                                                        if (objRecord.SERVICE_NAME.isEmpty()) {
                                                            objSparseArray.put(0, "E-0006");
                                                            objSparseArray.put(1, "No Service Name");
                                                            return objSparseArray;
                                                        }
                                                        // For a service named "billing" the command string
                                                        // is "*SERVICE_RESTART billing".
                                                        String CMD = "*SERVICE_RESTART " + objRecord.SERVICE_NAME;
                                                        // WEBUTIL.PostCMD is called with "V2", the current
                                                        // app id, an empty third argument and the command;
                                                        // its SparseArray is read below at keys 0, 1 and 2.
                                                        objSparseArray = WEBUTIL.PostCMD("V2", GLOBAL_SESSION.CURRENT_APPID, "", CMD);
                                                        return objSparseArray;
                                                    } catch (Exception ee) {
                                                        Log.e(TAG, "error", ee);
                                                        objSparseArray.put(0, "E-0006");
                                                        objSparseArray.put(1, ee.getMessage());
                                                        return objSparseArray;
                                                    }
                                                }
                                        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                                                subscribe(new Observer<SparseArray<String>>() {
                                                    @Override
                                                    public void onSubscribe(Disposable d) {
                                                        disposables.add(d);
                                                    }

                                                    @Override
                                                    public void onNext(SparseArray<String> sparseArray) {
                                                        StatusView(false, "");
                                                        String statusCode = "";
                                                        String MSG = "";
                                                        String MSG_DETAIL = "";
                                                        try {

                                                            // Key 0 is the status, key 1 a summary and key 2 a
                                                            // detail text; the last two pass through
                                                            // Utils.FormatHTML before being shown.
                                                            statusCode = Utils.Number_Map_String(sparseArray, 0);
                                                            MSG = Utils.FormatHTML(Utils.Number_Map_String(sparseArray, 1));
                                                            MSG_DETAIL = Utils.FormatHTML(Utils.Number_Map_String(sparseArray, 2));
                                                            if (statusCode.equalsIgnoreCase("0")) {
                                                                // On success an empty summary becomes "Done", but a
                                                                // non-empty detail replaces the summary entirely,
                                                                // wrapped in code tags. For example summary "ok"
                                                                // with detail "active" shows only "active".
                                                                if (MSG.isEmpty()) {
                                                                    MSG = "Done";
                                                                }

                                                                if (!MSG_DETAIL.isEmpty()) {
                                                                    MSG = "<code>" + MSG_DETAIL + "</code>";
                                                                }
                                                                SuccessDialog(MSG);
                                                            } else {
                                                                // On failure both parts are shown, summary first,
                                                                // then two line breaks and the detail in code tags,
                                                                // even when the detail is empty.
                                                                ErrorDialog(MSG + "<br/><br/><code>" + MSG_DETAIL + "</code>");
                                                            }

                                                        } catch (Exception ee) {
                                                            ErrorDialog(ee.getMessage());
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
                                    } else {
                                        // A null row is reported as an invalid record; the status
                                        // is cleared here although this branch did not set one.
                                        StatusView(false, "");
                                        ErrorDialog("Invalid Record!!");
                                    }
                                }

                                @Override
                                public void onItemClick02(View v, int position) {
                                    SysRabbitMQMaster objRecord = objRecords.get(position);
                                    if (objRecord != null) {
                                        StatusView(true, "Please Wait...");
                                        Observable.fromCallable(() -> {
                                                    SparseArray<String> objSparseArray = new SparseArray<>();
                                                    try {
                                                        if (objRecord.SERVICE_NAME.isEmpty()) {
                                                            objSparseArray.put(0, "E-0006");
                                                            objSparseArray.put(1, "No Service Name");
                                                            return objSparseArray;
                                                        }
                                                        // Same flow as the restart handler with the stop
                                                        // command, for example "*SERVICE_STOP billing".
                                                        String CMD = "*SERVICE_STOP " + objRecord.SERVICE_NAME;
                                                        objSparseArray = WEBUTIL.PostCMD("V2", GLOBAL_SESSION.CURRENT_APPID, "", CMD);
                                                        return objSparseArray;
                                                    } catch (Exception ee) {
                                                        Log.e(TAG, "error", ee);
                                                        objSparseArray.put(0, "E-0006");
                                                        objSparseArray.put(1, ee.getMessage());
                                                        return objSparseArray;
                                                    }
                                                }
                                        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                                                subscribe(new Observer<SparseArray<String>>() {
                                                    @Override
                                                    public void onSubscribe(Disposable d) {
                                                        disposables.add(d);
                                                    }

                                                    @Override
                                                    public void onNext(SparseArray<String> sparseArray) {
                                                        StatusView(false, "");
                                                        String statusCode = "";
                                                        String MSG = "";
                                                        String MSG_DETAIL = "";
                                                        try {

                                                            statusCode = Utils.Number_Map_String(sparseArray, 0);
                                                            MSG = Utils.FormatHTML(Utils.Number_Map_String(sparseArray, 1));
                                                            MSG_DETAIL = Utils.FormatHTML(Utils.Number_Map_String(sparseArray, 2));
                                                            if (statusCode.equalsIgnoreCase("0")) {
                                                                if (MSG.isEmpty()) {
                                                                    MSG = "Done";
                                                                }

                                                                if (!MSG_DETAIL.isEmpty()) {
                                                                    MSG = "<code>" + MSG_DETAIL + "</code>";
                                                                }
                                                                SuccessDialog(MSG);
                                                            } else {
                                                                ErrorDialog(MSG + "<br/><br/><code>" + MSG_DETAIL + "</code>");
                                                            }

                                                        } catch (Exception ee) {
                                                            ErrorDialog(ee.getMessage());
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
                                    } else {
                                        StatusView(false, "");
                                        ErrorDialog("Invalid Record!!");
                                    }
                                }

                                @Override
                                public void onItemClick03(View v, int position) {
                                    SysRabbitMQMaster objRecord = objRecords.get(position);
                                    if (objRecord != null) {
                                        StatusView(true, "Please Wait...");
                                        Observable.fromCallable(() -> {
                                                    SparseArray<String> objSparseArray = new SparseArray<>();
                                                    try {
                                                        if (objRecord.SERVICE_NAME.isEmpty()) {
                                                            objSparseArray.put(0, "E-0006");
                                                            objSparseArray.put(1, "No Service Name");
                                                            return objSparseArray;
                                                        }
                                                        // Same flow with the start command, for example
                                                        // "*SERVICE_START billing".
                                                        String CMD = "*SERVICE_START " + objRecord.SERVICE_NAME;
                                                        objSparseArray = WEBUTIL.PostCMD("V2", GLOBAL_SESSION.CURRENT_APPID, "", CMD);
                                                        return objSparseArray;
                                                    } catch (Exception ee) {
                                                        Log.e(TAG, "error", ee);
                                                        objSparseArray.put(0, "E-0006");
                                                        objSparseArray.put(1, ee.getMessage());
                                                        return objSparseArray;
                                                    }
                                                }
                                        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                                                subscribe(new Observer<SparseArray<String>>() {
                                                    @Override
                                                    public void onSubscribe(Disposable d) {
                                                        disposables.add(d);
                                                    }

                                                    @Override
                                                    public void onNext(SparseArray<String> sparseArray) {
                                                        StatusView(false, "");
                                                        String statusCode = "";
                                                        String MSG = "";
                                                        String MSG_DETAIL = "";
                                                        try {

                                                            statusCode = Utils.Number_Map_String(sparseArray, 0);
                                                            MSG = Utils.FormatHTML(Utils.Number_Map_String(sparseArray, 1));
                                                            MSG_DETAIL = Utils.FormatHTML(Utils.Number_Map_String(sparseArray, 2));
                                                            if (statusCode.equalsIgnoreCase("0")) {
                                                                if (MSG.isEmpty()) {
                                                                    MSG = "Done";
                                                                }

                                                                if (!MSG_DETAIL.isEmpty()) {
                                                                    MSG = "<code>" + MSG_DETAIL + "</code>";
                                                                }
                                                                SuccessDialog(MSG);
                                                            } else {
                                                                ErrorDialog(MSG + "<br/><br/><code>" + MSG_DETAIL + "</code>");
                                                            }

                                                        } catch (Exception ee) {
                                                            ErrorDialog(ee.getMessage());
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
                                    } else {
                                        StatusView(false, "");
                                        ErrorDialog("Invalid Record!!");
                                    }
                                }

                                @Override
                                public void onItemClick04(View v, int position) {
                                    SysRabbitMQMaster objRecord = objRecords.get(position);
                                    if (objRecord != null) {
                                        StatusView(true, "Please Wait...");
                                        Observable.fromCallable(() -> {
                                                    SparseArray<String> objSparseArray = new SparseArray<>();
                                                    try {
                                                        if (objRecord.SERVICE_NAME.isEmpty()) {
                                                            objSparseArray.put(0, "E-0006");
                                                            objSparseArray.put(1, "No Service Name");
                                                            return objSparseArray;
                                                        }
                                                        // Same flow with the status command, for example
                                                        // "*SERVICE_STATUS billing"; on success the returned
                                                        // detail, when present, is what the user sees.
                                                        String CMD = "*SERVICE_STATUS " + objRecord.SERVICE_NAME;
                                                        objSparseArray = WEBUTIL.PostCMD("V2", GLOBAL_SESSION.CURRENT_APPID, "", CMD);
                                                        return objSparseArray;
                                                    } catch (Exception ee) {
                                                        Log.e(TAG, "error", ee);
                                                        objSparseArray.put(0, "E-0006");
                                                        objSparseArray.put(1, ee.getMessage());
                                                        return objSparseArray;
                                                    }
                                                }
                                        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                                                subscribe(new Observer<SparseArray<String>>() {
                                                    @Override
                                                    public void onSubscribe(Disposable d) {
                                                        disposables.add(d);
                                                    }

                                                    @Override
                                                    public void onNext(SparseArray<String> sparseArray) {
                                                        StatusView(false, "");
                                                        String statusCode = "";
                                                        String MSG = "";
                                                        String MSG_DETAIL = "";
                                                        try {

                                                            statusCode = Utils.Number_Map_String(sparseArray, 0);
                                                            MSG = Utils.FormatHTML(Utils.Number_Map_String(sparseArray, 1));
                                                            MSG_DETAIL = Utils.FormatHTML(Utils.Number_Map_String(sparseArray, 2));
                                                            if (statusCode.equalsIgnoreCase("0")) {
                                                                if (MSG.isEmpty()) {
                                                                    MSG = "Done";
                                                                }

                                                                if (!MSG_DETAIL.isEmpty()) {
                                                                    MSG = "<code>" + MSG_DETAIL + "</code>";
                                                                }
                                                                SuccessDialog(MSG);
                                                            } else {
                                                                ErrorDialog(MSG + "<br/><br/><code>" + MSG_DETAIL + "</code>");
                                                            }

                                                        } catch (Exception ee) {
                                                            ErrorDialog(ee.getMessage());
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
                                    } else {
                                        StatusView(false, "");
                                        ErrorDialog("Invalid Record!!");
                                    }
                                }
                            });

                            // Shows the list only when this page has at least one row; an empty
                            // page shows the "No Record Found!!" placeholder.
                            ShowRecords(objRecords.size() > 0);
                            // Error text left on the shared connection is shown after the list is
                            // rendered, so rows and an error can appear together.
                            if (!GLOBAL_SESSION.connection.ErrorMessage.toString().isEmpty()) {
                                ErrorDialog(GLOBAL_SESSION.connection.ErrorMessage.toString());
                            }

                        } catch (Exception ee) {
                            // A rendering failure hides the list, clears the status and reports
                            // the exception message.
                            ShowRecords(false);
                            StatusView(false, "");
                            ErrorDialog(ee.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        StatusView(false, "");
                        // An Observable error leaves the previous adapter and pager in place and
                        // only reports the message.
                        ErrorDialog(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Runs once from loadMain_Controls to start the screen. Its background step reports "Getting
     * Queues..." through publishStatus and puts status "0" and "Done" in the result unless that
     * call throws; on "0" the main thread copies query into the search box, loads page 1 and
     * focuses the box.
     */
    private void SetupPage() {
        StatusView(true, "Please Wait...");
        Observable.fromCallable(() -> {
                    SparseArray<String> objSparseArray = new SparseArray<>();
                    try {
                        publishStatus("Getting Queues...");
                        objSparseArray.put(0, "0");
                        objSparseArray.put(1, "Done");
                    } catch (Exception ee) {
                        Log.e(TAG, "error", ee);
                        objSparseArray.put(0, "E-0006");
                        objSparseArray.put(1, ee.getMessage());
                    }
                    return objSparseArray;
                }
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<SparseArray<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(SparseArray<String> sparseArray) {
                        StatusView(false, "");
                        String STATUS = "X";
                        String MSG = "";

                        try {
                            STATUS = Utils.Number_Map_String(sparseArray, 0);
                            MSG = Utils.Number_Map_String(sparseArray, 1);
                            // An empty status shows the message and returns before the "0" check.
                            if (STATUS.isEmpty()) {
                                ErrorDialog(MSG);
                                return;
                            }
                            if (STATUS.equalsIgnoreCase("0")) {
                                try {
                                    // setText only displays query; RefreshMethod reads the query
                                    // field itself, and the box matches it because both come from
                                    // the value DB_INI set.
                                    edtWords.setText(query);
                                    RefreshMethod(1, false);
                                    edtWords.requestFocus();
                                } catch (Exception ex) {
                                    // A failure in this start step is only logged, and the screen
                                    // stays open with whatever the views show.
                                    Log.e(TAG, "error", ex);
                                }

                            } else {
                                ErrorDialog(MSG);
                            }

                        } catch (Exception ee) {
                            ErrorDialog(ee.getMessage());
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
