/*
 * Shows a paged, searchable list of notes for the app passed in through the launching intent, and
 * lets the user add or edit a note in a dialog. onCreate binds views in a fixed order and ends in
 * SetupPage. Its background step completes with code "0", then puts the incoming WORD text in the
 * search box and loads page 1 through RefreshMethod. RefreshMethod records the page in last_page
 * and hands the query to SearchRecords, which fetches on an IO thread with WEBUTIL.GetAppNotes
 * and, on the main thread, rebuilds the list, footer and pager buttons from the paging figures in
 * GLOBAL_SESSION.connection. Saving from the edit dialog, swipe-to-refresh and results arriving at
 * launchActivity all reload last_page the same way, and every Rx subscription is held in
 * disposables until onDestroy clears it.
 */
package com.solrinix.genappportal.view;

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
import android.widget.Spinner;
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
import com.solrinix.genappportal.model.vcAppMaster;
import com.solrinix.genappportal.model.vcAppNotes;
import com.solrinix.genappportal.view.widgets.RecyclerAppNotesAdapter;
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

public class AppNotesActivity extends MyAppActivity {
    private static final String TAG = "AppNotesActivity";
    /**
     * Holds the subscriptions made in SearchRecords, SetupPage and the save handler; clearing it
     * in onDestroy disposes them, so their callbacks stop reaching views of a destroyed screen.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Page size sent to GetAppNotes with every search.
     */
    private final int pagemax = 12;
    /**
     * Filled from the APP extra in DB_INI; without it the header falls back to a generic title and
     * the first RefreshMethod call closes the screen.
     */
    vcAppMaster APPMASTER;
    TextView txtFooter;
    /**
     * Assigned in onCreate before anything else uses it; Out, the image loader and the pager
     * buttons go through it.
     */
    private MyAppActivity curActivity = null;
    private LOCAL_SESSION session;
    private TextInputEditText edtWords;
    /**
     * Search text: starts from the WORD extra, is replaced by the trimmed box text on Enter or
     * Search, and is sent with every reload, so paging and refresh keep the current filter.
     */
    private String query = "";
    private RecyclerView listDoc;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Last page requested through RefreshMethod, always at least 1; swipe refresh, a successful
     * save and results from launchActivity reload this page.
     */
    private int last_page = 1;
    private LinearLayout vwPager;
    private RecyclerAppNotesAdapter objAdapter;
    private View EmptyView;
    private TextView MessageEmpty;
    @Override
    public void onBackPressed() {
        // Lets the default back handling run, then also finishes the screen through Out.
        super.onBackPressed();
        Out();
    }
    /**
     * Ends the screen through curActivity, so it needs onCreate to have set that field first.
     */
    void Out()
    {
        curActivity.finish();
    }
    /**
     * Reads the launch extras, then re-initialises GLOBAL_SESSION with the app ID and user code
     * from session when it reports it needs a restart; onCreate must create session before calling
     * this.
     */
    void DB_INI()
    {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("WORD")) {
                query = extras.getString("WORD");
            }
            if (extras.containsKey("APP")) {
                APPMASTER = (vcAppMaster) extras.get("APP");
            }
        }

        if (GLOBAL_SESSION.NeedsRestart()) {
            GLOBAL_SESSION.ini(curActivity, session.APP_ID);
            GLOBAL_SESSION.LoadLocalParameters(curActivity,session.USERCODE);
        }
    }
    void loadFooter_Controls()
    {
        txtFooter = findViewById(R.id.txtFooter);
    }
    void loadHeader_Controls() {
        TextView txtHeader  = findViewById(R.id.txtHeader);
        txtHeader.setText(Utils.fromHtml("Shop2Shop <b>Stores</b>"));
        // The shown title depends only on APPMASTER: a description of "Payroll" gives "Payroll -
        // Notes" with Notes in bold, and no APPMASTER gives "App Notes".
        if (APPMASTER != null) {
            txtHeader.setText(Utils.fromHtml(APPMASTER.AppDescription + " - <b>Notes</b>"));
        }else{
            txtHeader.setText(Utils.fromHtml("App <b>Notes</b>"));
        }
        Button btnDone = findViewById(R.id.btnDone);
        // Hides the done button; only back is offered, and it closes the screen through Out.
        btnDone.setVisibility(View.GONE);
        Button btnBack = findViewById(R.id.btnBack);
        btnBack.setOnClickListener(v -> Out());
    }
    void loadEmpty_Controls()
    {
        EmptyView = findViewById(R.id.EmptyForm);
        MessageEmpty =  findViewById(R.id.txtEmpty);
        ImageView imgEmpty = findViewById(R.id.imgEmpty);
        // Loads the empty-state picture from the address held in
        // GLOBAL_SESSION.Full_IMAGE_URL_360.
        Utils.DisplayImage(curActivity, GLOBAL_SESSION.Full_IMAGE_URL_360,imgEmpty);
    }

    /**
     * Keeps exactly one of the list and the empty view visible and resets the empty message on
     * each call; ShowRecords(false) hides lstEvents and shows EmptyForm with "No Record Found!!".
     */
    private void ShowRecords(boolean found)
    {
        MessageEmpty.setText(Utils.fromHtml("No Record Found!!"));
        if (found) {
            listDoc.setVisibility(View.VISIBLE);
            EmptyView.setVisibility(View.GONE);
        }else{
            listDoc.setVisibility(View.GONE);
            EmptyView.setVisibility(View.VISIBLE);
        }
    }
    void loadMain_Controls() {
        FloatingActionButton btnAdd = findViewById(com.solrinix.genesis_core.R.id.btnAdd);
        edtWords = findViewById(R.id.edtWords);
        listDoc = findViewById(R.id.lstEvents);
        swipeRefreshLayout = findViewById(R.id.swiperefresh);
        vwPager = findViewById(R.id.pagePager);
        btnAdd.setOnClickListener(view -> {
            // A null note makes EditNotes open an empty form and build a new record when saved.
            EditNotes(null);
        });
        listDoc.setLayoutManager(new LinearLayoutManager(this));
        listDoc.setItemAnimator(new DefaultItemAnimator());
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // The swipe spinner is turned off at once and the load is shown through StatusView in
            // RefreshMethod instead; the reload keeps the current page and passes true as the
            // refresh flag, which searching and paging pass as false.
            swipeRefreshLayout.setRefreshing(false);
            RefreshMethod(last_page,true);
        });

        edtWords.setOnKeyListener((view, i, keyEvent) -> {
            // Only the key-down of Enter, numpad Enter or Search starts a search and is consumed
            // by returning true; every other key returns false and types normally.
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && (i == KeyEvent.KEYCODE_ENTER || i == KeyEvent.KEYCODE_NUMPAD_ENTER || i == KeyEvent.KEYCODE_SEARCH)) {
                query = Objects.requireNonNull(edtWords.getText()).toString().trim();
                // A new search always starts at page 1 rather than last_page.
                RefreshMethod(1,false);
                return true;
            } else
                return false;
        });
        // Runs last, after every view the first load touches has been bound.
        SetupPage();
    }

    /**
     * Clamps the page to at least 1 (0 or -3 becomes 1), stores it in last_page and starts the
     * load; without APPMASTER there is no app ID to search by, so the screen closes instead.
     */
    void RefreshMethod(int page, boolean refresh)
    {
        if (page <= 0) {
            page = 1;
        }
        last_page = page;
        if(APPMASTER!=null)
        {
            // This status is cleared in both onNext and onError of SearchRecords.
            StatusView(true, "Loading Records...");
            SearchRecords(query,page,refresh);
        }else {
            Out();
        }
    }
    /**
     * Opens a dialog to create a note (curDoc null) or edit one; the save runs on an IO thread and
     * replies with a SparseArray whose key 0 holds a code and key 1 a message.
     */
    public void EditNotes(final vcAppNotes curDoc) {
        try {
            final BoldDialog dialog = new BoldDialog(AppNotesActivity.this, Gravity.CENTER);
            dialog.setContentView(R.layout.dlg_edit_app_notes);
            final TextView title  = dialog.findViewById(R.id.title);
            final TextInputEditText edtCode = dialog.findViewById(R.id.edtCode);
            final TextInputEditText edtBody = dialog.findViewById(R.id.edtBody);
            Spinner spType = dialog.findViewById(R.id.spType);
            ImageButton btnClose= dialog.findViewById(R.id.btnClose);
            Button btnSubmit =dialog.findViewById(R.id.btnSubmit);
            btnClose.setOnClickListener(view -> dialog.dismiss());
            btnSubmit.setOnClickListener(view -> {
                StatusView(true, "Please Wait...");
                Observable.fromCallable(() -> {
                    // When editing, the typed values are written into the same object the list
                    // holds, before the server replies.
                    vcAppNotes myDoc = curDoc;
                    SparseArray<String> results = new SparseArray<>();
                    try {

                        if (myDoc == null) {
                            myDoc = new vcAppNotes();
                        }
                        // The note is always tied to this screen's app, whatever APPID it had
                        // before.
                        myDoc.APPID = APPMASTER.AppID;
                        myDoc.VERSION = Objects.requireNonNull(edtCode.getText()).toString();
                        myDoc.NOTES = Objects.requireNonNull(edtBody.getText()).toString();
                        // The selected spinner text goes through Utils.StripCode to form the
                        // stored TYPE.
                        myDoc.TYPE = Utils.StripCode(spType.getSelectedItem().toString());
                        return WEBUTIL.SaveAppNotes(myDoc);
                    } catch (Exception e) {
                        Log.e(TAG, "error", e);
                        results.put(0, "E-0006");
                        results.put(1, e.getMessage());
                        return results;
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<SparseArray<String>>() {
                            @Override
                            public void onSubscribe(Disposable disposable) {
                                disposables.add(disposable);
                            }

                            @Override
                            public void onNext(SparseArray<String> results) {
                                // The status is cleared first so it never outlives a reply.
                                StatusView(false, "");
                                try {
                                    String CodeID = Utils.Number_Map_String(results, 0);
                                    String MSG = Utils.Number_Map_String(results, 1);
                                    // Code "0" means saved: the current page reloads with refresh
                                    // true and the dialog closes; any other code shows the message
                                    // and leaves the dialog open with the typed text.
                                    if (CodeID.equalsIgnoreCase("0")) {
                                        RefreshMethod(last_page, true);
                                        SuccessDialog(MSG);
                                        dialog.dismiss();
                                    } else {
                                        ErrorDialog(MSG);
                                    }
                                } catch (Exception e) {
                                    ErrorDialog(e.getMessage());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                StatusView(false, "");
                                // An Rx error, unlike an error reply, also closes the dialog.
                                dialog.dismiss();
                                ErrorDialog(e.getMessage());
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            });
            if (curDoc != null) {
                edtCode.setText(curDoc.VERSION);
                edtBody.setText(curDoc.NOTES);

                // Fills the form for an edit: TYPE "B" selects spinner row 1, "F" row 2, and
                // anything else row 0. A null TYPE makes the string switch throw, which the outer
                // catch only logs, so no dialog appears.
                switch (curDoc.TYPE) {
                    case "B":
                        spType.setSelection(1);
                        break;
                    case "F":
                        spType.setSelection(2);
                        break;
                    default:
                        spType.setSelection(0);
                        break;
                }
                title.setText(Utils.fromHtml("Edit: <b>#" + curDoc.LINENO  + "</b>"));

            } else {
                title.setText(Utils.fromHtml("<b>New Note</b>"));
            }
            // Skips showing the dialog once the activity is finishing.
            if (!isFinishing()) {
                dialog.show();
            }
        } catch (Throwable e) {
            // Any failure building the dialog is only logged, so the tap then shows nothing.
            Log.e(TAG, "error", e);
        }
    }
    /**
     * Receives results from activities started through this launcher; the extras carry Status plus
     * a text under Message or MSG, and MSG wins when both are present.
     */
    protected ActivityResultLauncher<Intent> launchActivity = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            // Handle the result of the launched Activity here
            session = new LOCAL_SESSION(curActivity);
            if (result.getResultCode() == RESULT_OK) {
                // Handle the data returned by the launched Activity if needed
                Intent data = result.getData();
                if (data != null) {
                    String Status = "";
                    String Message = "";
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        if (extras.containsKey("Status")) {
                            Status = extras.getString("Status");
                        }
                        if (extras.containsKey("Message")) {
                            Message = extras.getString("Message");
                        }

                        if (extras.containsKey("MSG")) {
                            Message = extras.getString("MSG");
                        }

                    }
                    // Status is lower-cased, so "X" also closes the screen; "1" shows the text as
                    // an error, "0" shows it as success and reloads, and an empty or unknown
                    // status does nothing here.
                    switch (Objects.requireNonNull(Status).toLowerCase()) {
                        case "1":
                            if (!Objects.requireNonNull(Message).isEmpty()) {
                                ErrorDialog(Message);
                            }
                            break;
                        case "0":
                            if (!Objects.requireNonNull(Message).isEmpty()) {
                                SuccessDialog(Message);
                            }
                            RefreshMethod(last_page, false);
                            break;
                        case "x":
                            curActivity.finish();
                            break;
                    }
                }
            }
            // Runs for every result, including ones that aren't RESULT_OK; with status "0" it
            // follows the reload above.
            RefreshMethod(last_page, false);
        }
    });
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_notes);
        try {
            // Order matters: curActivity and session must exist before DB_INI, DB_INI must fill
            // APPMASTER before the header is built, and the empty view and footer must be bound
            // before loadMain_Controls starts the first load through SetupPage.
            Binding(SplashActivity.class);
            curActivity = this;
            session = new LOCAL_SESSION(this);
            DB_INI();
            loadHeader_Controls();
            loadEmpty_Controls();
            loadFooter_Controls();
            loadMain_Controls();
        } catch (Exception e) {
            Log.e(TAG, "error", e);
            // Any setup failure shows its message and closes the screen when that dialog is closed
            // or fails.
            ErrorDialog(e.getMessage(),new DialogListenerCallback() {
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
           // Settings reload only when there is no current profile or its primary database name is
           // null or empty; otherwise resume does nothing beyond refreshing session.
           if(GLOBAL_SESSION.CurrentProfile!=null && GLOBAL_SESSION.CurrentProfile.Primary_DB_NAME!=null && !GLOBAL_SESSION.CurrentProfile.Primary_DB_NAME.isEmpty()) {

           }else{
               GLOBAL_SESSION.ReloadSettings(curActivity,session);
            }
        } catch (Exception e) {
            Log.e(TAG, "error", e);
            // Errors are tagged with [onResume()] and, as in onCreate, end the screen.
            ErrorDialog("[onResume()]"+e.getMessage(),new DialogListenerCallback() {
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
     * Fetches one page of notes for APPMASTER's app on an IO thread, then rebuilds footer, pager
     * and list on the main thread; the paging figures are read from GLOBAL_SESSION.connection
     * after the call, not from the returned list.
     */
    private void SearchRecords(String search, int page, boolean refresh)
    {
        Observable.fromCallable(() -> WEBUTIL.GetAppNotes(APPMASTER.AppID,"",search,page,pagemax,true,refresh))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<vcAppNotes>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext(List<vcAppNotes>  result) {
                        StatusView(false, "");
                        try {
                            // With a page count the footer shows current over total, such as
                            // "2/5"; with none it shows the record count, such as "Records 7", and
                            // hides the pager.
                            if (GLOBAL_SESSION.connection.TOTAL_PAGES > 0) {
                                vwPager.setVisibility(View.VISIBLE);
                                txtFooter.setText(Utils.fromHtml("<b>" + GLOBAL_SESSION.connection.PAGE_NUM + "/" + GLOBAL_SESSION.connection.TOTAL_PAGES + "</b>"));
                                // Old buttons are removed first so each load builds the pager from
                                // scratch; every button is 200 px wide with 10 px side and 5 px
                                // top and bottom margins.
                                vwPager.removeAllViews();
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(200, LinearLayout.LayoutParams.WRAP_CONTENT);
                                params.setMargins(10, 5, 10, 5);

                                // No buttons are built for a single page or when the requested
                                // page is past the last one. Page 3 of 5 gives << 2 3 4 >>, page 1
                                // of 5 gives 1 2 >>, and page 5 of 5 gives << 4 5.
                                if (GLOBAL_SESSION.connection.TOTAL_PAGES > 0 && GLOBAL_SESSION.connection.TOTAL_PAGES != 1) {
                                    if (page <= GLOBAL_SESSION.connection.TOTAL_PAGES) {

                                        //Before Page
                                        if (page > 1) {
                                            Button btnPage = new Button(curActivity);
                                            btnPage.setLayoutParams(params);
                                            btnPage.setBackground(getDrawable(com.solrinix.genesis_core.R.drawable.button_white));
                                            // Each button keeps its target page as an Integer tag,
                                            // unboxed in the click handler, so the same handler
                                            // shape serves every button.
                                            btnPage.setTag(1);
                                            btnPage.setText("<<");
                                            btnPage.setHint("First Page");
                                            btnPage.setOnClickListener(view ->
                                            {
                                                final int CurPage = (int) view.getTag();
                                                RefreshMethod(CurPage,false);

                                            });
                                            vwPager.addView(btnPage);
                                            // Runs once, for page - 1; the i > 0 check always
                                            // holds here because page is above 1.
                                            for(int i=page-1;i<page;i++) {
                                                if (i > 0) {
                                                    Button btnPage1 = new Button(curActivity);
                                                    btnPage1.setLayoutParams(params);
                                                    btnPage1.setBackground(getDrawable(com.solrinix.genesis_core.R.drawable.button_white));
                                                    btnPage1.setTag(i);
                                                    btnPage1.setText(String.valueOf(i));
                                                    btnPage1.setHint("Page " + i);
                                                    btnPage1.setOnClickListener(view ->
                                                    {
                                                        final int CurPage = (int) view.getTag();
                                                        RefreshMethod(CurPage,false);

                                                    });
                                                    vwPager.addView(btnPage1);
                                                }
                                            }

                                            // The current page gets the button_normal look and no
                                            // click handler, so it can't reload itself.
                                            if (page== GLOBAL_SESSION.connection.TOTAL_PAGES) {
                                                Button btnPage2 = new Button(curActivity);
                                                btnPage2.setLayoutParams(params);
                                                btnPage2.setBackground(getDrawable(com.solrinix.genesis_core.R.drawable.button_normal));
                                                btnPage2.setTag(page);
                                                btnPage2.setText(String.valueOf(page));
                                                btnPage2.setHint("Page " + page);
                                                vwPager.addView(btnPage2);
                                            }else{
                                                Button btnPage2 = new Button(curActivity);
                                                btnPage2.setLayoutParams(params);
                                                btnPage2.setBackground(getDrawable(com.solrinix.genesis_core.R.drawable.button_normal));
                                                btnPage2.setTag(page);
                                                btnPage2.setText(String.valueOf(page));
                                                btnPage2.setHint("Page " + page);
                                                vwPager.addView(btnPage2);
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

                                        //After Page
                                        for (int i = page+1 ; i < page+2; i++) {

                                            if (i <= GLOBAL_SESSION.connection.TOTAL_PAGES) {

                                                Button btnPage2 = new Button(curActivity);
                                                btnPage2.setLayoutParams(params);
                                                btnPage2.setBackground(getDrawable(com.solrinix.genesis_core.R.drawable.button_white));
                                                btnPage2.setTag(i);
                                                btnPage2.setText(String.valueOf(i));
                                                btnPage2.setHint("Page " + i);
                                                btnPage2.setOnClickListener(view ->
                                                {
                                                    final int CurPage = (int) view.getTag();
                                                    RefreshMethod(CurPage,false);

                                                });
                                                vwPager.addView(btnPage2);
                                            }
                                        }

                                        // ">>" jumps to the last page, whose number is its tag.
                                        if (page < GLOBAL_SESSION.connection.TOTAL_PAGES) {
                                            Button btnPage2 = new Button(curActivity);
                                            btnPage2.setLayoutParams(params);
                                            btnPage2.setBackground(getDrawable(com.solrinix.genesis_core.R.drawable.button_white));
                                            btnPage2.setTag(GLOBAL_SESSION.connection.TOTAL_PAGES);
                                            btnPage2.setText(">>");
                                            btnPage2.setHint("Last Page");
                                            vwPager.addView(btnPage2);
                                            btnPage2.setOnClickListener(view ->
                                            {
                                                final int CurPage = (int) view.getTag();
                                                RefreshMethod(CurPage,false);
                                            });
                                        }

                                    }

                                }
                            } else {
                                txtFooter.setText(Utils.fromHtml("Records <b>" + result.size() + "</b>"));
                                vwPager.setVisibility(View.GONE);
                            }
                             // A new adapter is made for each load and clicks index into this
                             // load's list; only the third click callback acts, opening the note
                             // in EditNotes.
                             objAdapter = new RecyclerAppNotesAdapter(result);
                            listDoc.setAdapter(objAdapter);
                            objAdapter.setOnClickListner(new RecyclerAppNotesAdapter.ClickListener() {
                                @Override
                                public void onItemClick03(View v, int position) {
                                    vcAppNotes curDoc = result.get(position);
                                    if(curDoc!=null)
                                    {
                                        EditNotes(curDoc);
                                    }else{
                                        StatusView(false, "");
                                        ErrorDialog("Invalid Record!!");
                                     }
                                }

                                @Override
                                public void onItemClick02(View v, int position) {

                                }

                                @Override
                                public void onItemClick01(View v, int position) {

                                }
                            });

                            // Empty results show the empty view; a non-empty connection error
                            // message is shown even when records arrived.
                            ShowRecords(!result.isEmpty());
                            if (!GLOBAL_SESSION.connection.ErrorMessage.toString().isEmpty()) {
                                ErrorDialog(GLOBAL_SESSION.connection.ErrorMessage.toString());
                            }

                        } catch (Exception e) {
                            // Any failure while drawing hides the list and shows the error.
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

    /**
     * Runs a background step that posts "Getting Periods..." and completes with code "0" and
     * message "Done" unless publishStatus throws; on success it puts the incoming query in the
     * search box, loads page 1 and focuses the box.
     */
    private void SetupPage()
    {
        StatusView(true, "Please Wait...");
        Observable.fromCallable(() -> {
            SparseArray<String> results = new SparseArray<>();
            try{
                publishStatus("Getting Periods...");
                results.put(0,"0");
                results.put(1,"Done");
                return results;
            } catch (Exception e) {
                Log.e(TAG, "error", e);
                results.put(0,"E-0006");
                results.put(1,e.getMessage());
                return results;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SparseArray<String>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext(SparseArray<String> results) {
                        StatusView(false, "");
                        try {
                            final String CodeID = Utils.Number_Map_String(results,0);
                            final String MSG  = Utils.Number_Map_String(results,1);
                            // An empty code is treated as an error before the "0" check.
                            if(CodeID.isEmpty())
                            {
                                ErrorDialog(MSG);
                                return;
                            }
                            if(CodeID.equalsIgnoreCase("0")) {
                                try {

                                    edtWords.setText(query);
                                    RefreshMethod(1,false);
                                    edtWords.requestFocus();

                                }catch (Exception e)
                                {
                                    Log.e(TAG, "error", e);
                                }
                            }else{
                                ErrorDialog(MSG);
                            }

                        } catch (Exception e) {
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
