/*
 * Shows a searchable, paged list of error-code entries and lets a user add or edit an entry's
 * title and solution text in a dialog. onCreate reads the WORD and SOURCE_APP extras and wires the
 * header, empty-state, footer and list controls, and the last of these starts the first load. Each
 * search runs WEBUTIL.SearchErrorCodes on an RxJava io thread and rebuilds the footer, pager
 * buttons and list on the main thread from GLOBAL_SESSION.connection's paging figures. Saving runs
 * WEBUTIL.SaveErrorCode the same way and reloads the last page on success, and every subscription
 * sits in one CompositeDisposable cleared on destroy.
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
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.solrinix.genappportal.R;
import com.solrinix.genappportal.SplashActivity;
import com.solrinix.genappportal.control.WEBUTIL;
import com.solrinix.genappportal.model.vcAppStoreErrorCodes;
import com.solrinix.genappportal.view.widgets.RecyclerErrorCodesAdapter;
import com.solrinix.genesis_core.control.GLOBAL_SESSION;
import com.solrinix.genesis_core.control.LOCAL_SESSION;
import com.solrinix.genesis_core.control.Utils;
import com.solrinix.genesis_core.model.MyAppActivity;
import com.solrinix.genesis_core.view.BoldDialog;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class FAQActivity extends MyAppActivity {


    private static final String TAG = "FAQActivity";

    /**
     * Holds the subscription of every background search and save so onDestroy can dispose them
     * together, keeping results away from the views of a destroyed activity.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
/**
 * Set to this in onCreate and used by Out, the dialog callbacks and the pager buttons, so it is
 * null until onCreate runs.
 */
private MyAppActivity curActivity = null;
    /**
     * Created in onCreate and again in every onResume; its APP_ID and USERCODE drive the session
     * restart and decide whether the New button is shown.
     */
    private com.solrinix.genesis_core.control.LOCAL_SESSION session;
    private RecyclerView listDoc;
    private RecyclerErrorCodesAdapter objAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private TextInputEditText edtWords;
    private View EmptyView;
    private TextView MessageEmpty;
    TextView txtFooter;
    private LinearLayout vwPager;

/**
 * Filled from the SOURCE_APP extra; when non-empty it prefixes the header, so a value of Mail
 * gives the header "Mail Errors".
 */
private String SOURCE_APP = "";
/**
 * Current search text, seeded from the WORD extra and replaced by the trimmed search box text when
 * Enter or Search is pressed.
 */
private String query = "";
/**
 * Page last passed to RefreshMethod, reused by swipe refresh and by the reload after a successful
 * save.
 */
private int last_page = 1;
/**
 * Page size sent to SearchErrorCodes with every search.
 */
private final int pagemax = 12;

/**
 * Ends the screen through curActivity; used by the Back button and by onBackPressed.
 */
void Out()
{
    curActivity.finish();
}


    /**
     * Must run after session is created, because a restart reads session.APP_ID and
     * session.USERCODE. The extras are optional: without them query and SOURCE_APP stay empty, so
     * the first search uses an empty query.
     */
    void DB_INI() {


        Intent intent     = getIntent();
        Bundle data        = intent.getExtras();
        if (data != null) {
            if (data.containsKey("WORD")) {
                query = data.getString("WORD");
            }

if (data.containsKey("SOURCE_APP")) {
    SOURCE_APP = data.getString("SOURCE_APP");
}
        }

        // When the global session reports it needs a restart, it is initialised for this app and
        // the current user's local parameters are loaded before any search uses it.
        if (GLOBAL_SESSION.NeedsRestart())
        {
            GLOBAL_SESSION.ini(curActivity,session.APP_ID);
            GLOBAL_SESSION.LoadLocalParameters(curActivity,session.USERCODE);
        }
    }

    /**
     * Only looks up the footer; each search result writes its text later.
     */
    void loadFooter_Controls()
    {
        txtFooter = findViewById(R.id.txtFooter);

    }
    /**
     * Depends on DB_INI having set SOURCE_APP and on session being ready, since both decide what
     * the header shows.
     */
    void loadHeader_Controls() {

        TextView txtHeader = findViewById(R.id.txtHeader);

if (!SOURCE_APP.isEmpty())
{
    txtHeader.setText(Utils.fromHtml(SOURCE_APP+ " Errors"));
} else {
    txtHeader.setText(Utils.fromHtml("Errors"));
}


        // The Done button is reused as a New button with a plus icon at its end, which opens an
        // empty editor.
        Button btnDone = findViewById(R.id.btnDone);
        btnDone.setText(Utils.fromHtml("New"));
        btnDone.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,R.drawable.icons8_greenplus_48px,0);

        Button btnBack = findViewById(R.id.btnBack);
        btnBack.setOnClickListener(view -> {
            Out();
        });
        // The click checks the user code again, so the blank editor opens only for the fixed user
        // code compared here.
        btnDone.setOnClickListener(view -> {
            if (session.USERCODE.equalsIgnoreCase("MORGAN"))
            {
                EditSolution("", "", "");
            }
        });

        // The same fixed code, compared ignoring case; for every other user the button is removed
        // from the layout with GONE.
        if (session.USERCODE.equalsIgnoreCase("MORGAN"))
        {
            btnDone.setVisibility(View.VISIBLE);
        } else {
            btnDone.setVisibility(View.GONE);
        }

    }


    /**
     * Must run before the first search result arrives, because ShowRecords writes to MessageEmpty
     * and toggles EmptyView.
     */
    void loadEmpty_Controls()
    {
        EmptyView = findViewById(R.id.EmptyForm);

        MessageEmpty              = findViewById(R.id.txtEmpty);

      ImageView  imgEmpty = findViewById(R.id.imgEmpty);

        // The empty-state picture is loaded from the image URL held in GLOBAL_SESSION.
        Utils.DisplayImage(curActivity,GLOBAL_SESSION.Full_IMAGE_URL_360,imgEmpty);
    }

    /**
     * True shows the list and hides the empty form; false does the reverse. The empty message text
     * is set again on every call either way.
     */
    private void ShowRecords(boolean blnFlag) {

        MessageEmpty.setText(Utils.fromHtml("No Record Found!!"));

        if (blnFlag) {

            this.listDoc.setVisibility(View.VISIBLE);
            this.EmptyView.setVisibility(View.GONE);
        } else {
            this.listDoc.setVisibility(View.GONE);
            this.EmptyView.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Normalises the page, records it in last_page and shows the busy status before the
     * asynchronous search, whose callbacks clear it. A pager tag of 0 or -1 becomes page 1, so
     * last_page is never below 1.
     */
    void RefreshMethod(int intPageNum, boolean blnCallServer) {
        if (intPageNum <= 0) {
            intPageNum = 1; // page = 0,-1
        }

        last_page = intPageNum;

        StatusView(true,"Loading Records...");

        SearchRecords(query, intPageNum, blnCallServer);
    }

    /**
     * Runs last in onCreate because it starts the first search, which needs the footer, the empty
     * view and the query already in place.
     */
    void loadMain_Controls()
    {
        edtWords                  = findViewById(R.id.edtWords);
        listDoc                   = findViewById(R.id.lstEvents);
        swipeRefreshLayout        = findViewById(R.id.swiperefresh);
vwPager = findViewById(R.id.pagePager);

        listDoc.setLayoutManager(new LinearLayoutManager(this));
        listDoc.setItemAnimator(new DefaultItemAnimator());

        // The swipe spinner is stopped at once, leaving progress to StatusView, and the last page
        // is reloaded with the server flag set to true, unlike every other reload in this class.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            swipeRefreshLayout.setRefreshing(false);
            RefreshMethod(last_page, true);
        });

        // Only the key-down of Enter, numpad Enter or Search starts a search and returns true to
        // consume it; any other key returns false, so normal typing is unaffected.
        edtWords.setOnKeyListener((v, keyCode, event) -> {
            // If the event is a key-down event on an "enter" or "search" key
            if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                    (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER || keyCode == KeyEvent.KEYCODE_SEARCH)) {
                // Perform action on key press


                query = Objects.requireNonNull(edtWords.getText()).toString().trim();

                // A new query always starts again at page 1.
                RefreshMethod(1, false);

                return true;
            }
            return false;
        });

        // Puts the query from the WORD extra into the box so the first search and the box agree.
        edtWords.setText(query);

        // Starts the initial load of page 1 without the server flag.
        RefreshMethod(1, false);

        edtWords.requestFocus();
    }

    /**
     * An empty Code means a new entry, so the code field stays editable and the title reads New
     * Code. A non-empty Code locks the field so an existing entry keeps its code, and the dialog
     * title shows the entry title in bold. Any failure while building the dialog is logged and no
     * dialog appears.
     */
    public void EditSolution(String Code, String Title, String Body) {
        try {


            BoldDialog dialog = new BoldDialog(this, Gravity.CENTER);
            dialog.setContentView(R.layout.dlg_edit_solution);



            TextView txtTitle = dialog.findViewById(R.id.title);

            TextInputEditText edtTitle = dialog.findViewById(R.id.edtTitle);
            TextInputEditText edtCode = dialog.findViewById(R.id.edtCode);
            TextInputEditText edtBody = dialog.findViewById(R.id.edtBody);

            ImageButton btnClose = dialog.findViewById(R.id.btnClose);
            Button btnSubmit = dialog.findViewById(R.id.btnSubmit);


            btnClose.setOnClickListener(view -> {
                dialog.dismiss();
            });

            // Submitting reads all three fields and starts the save before dismissing; a failed
            // save reopens this editor with the same values. requireNonNull throws if a field
            // returns no text.
            btnSubmit.setOnClickListener(view -> {
                UpdateErrorSolution(
                        Objects.requireNonNull(edtCode.getText()).toString(),
                        Objects.requireNonNull(edtTitle.getText()).toString(),
                        Objects.requireNonNull(edtBody.getText()).toString());
                dialog.dismiss();
            });

            edtTitle.setText(Title);
            edtCode.setText(Code);
            if (!Code.isEmpty()) {
                edtCode.setEnabled(false);
                txtTitle.setText(Utils.fromHtml("Edit: <b>" + Title + "</b>"));
            } else {
                edtCode.setEnabled(true);
                txtTitle.setText(Utils.fromHtml("<b>New Code</b>"));
            }
            edtBody.setText(Body);

            // The dialog is shown only while the activity is not finishing, since it needs a live
            // window to attach to.
            if (!this.isFinishing()) {
                dialog.show();
            }

        } catch (Throwable th) {
            Log.e(TAG, "error", th);
        }
    }

    /**
     * Order matters: the layout is set before any findViewById, session exists before DB_INI, and
     * loadMain_Controls comes last because it starts the first search. Any exception shows an
     * error dialog whose close or error both finish the activity.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faqactivity);

        try {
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

            ErrorDialog(ex.getMessage(), new DialogListenerCallback() {
                @Override
                public void onClose() {
                curActivity.finish();
                }

                @Override
                public void onError(Throwable th) {
                    curActivity.finish();
                }
            });

        }
    }

    /**
     * Clearing disposes any running search or save, so their main-thread callbacks do not touch
     * views after destroy.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposables.clear();
    }

    /**
     * A fresh LOCAL_SESSION is read each time the screen returns; if the global profile or its
     * primary database name is missing or empty, settings are reloaded with it. A failure shows an
     * error dialog tagged with the method name and finishes the activity once it closes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {

           session = new LOCAL_SESSION(curActivity);

            if (GLOBAL_SESSION.CurrentProfile == null ||
                    GLOBAL_SESSION.CurrentProfile.Primary_DB_NAME == null ||
                    GLOBAL_SESSION.CurrentProfile.Primary_DB_NAME.isEmpty()) {
                    GLOBAL_SESSION.ReloadSettings(curActivity, session);
            
            }
        } catch (Exception ex) {
            Log.e(TAG, "error", ex);
            ErrorDialog("[onResume()]"+ ex.getMessage(), new DialogListenerCallback() {
                @Override
                public void onClose() {
                    curActivity.finish();
                }

                @Override
                public void onError(Throwable th) {
                    curActivity.finish();
                }
            });

        }
    }

    /**
     * Lets the default back handling run, then also ends the screen through Out.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Out();
    }

    /**
     * A fresh list is created for each call and captured by that result's row click handler, so
     * taps index the same list the adapter shows. The callable runs on an io thread and its result
     * is handled on the main thread.
     */
    private void SearchRecords(String strQuery, int intCurPage, boolean blnCallServer) {
        final List<vcAppStoreErrorCodes> list = new ArrayList<>();

        io.reactivex.rxjava3.core.Observable
                .fromCallable(() -> {
                    return WEBUTIL.SearchErrorCodes(strQuery, intCurPage, pagemax, true, blnCallServer);
                })
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())

                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.rxjava3.core.Observer<List<vcAppStoreErrorCodes>>() {
                    @Override
                    public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@io.reactivex.rxjava3.annotations.NonNull  List<vcAppStoreErrorCodes> tempList) {

                        // The busy status is cleared first so it disappears even if building the
                        // display fails.
                        StatusView(false,"");

                        try {
                            list.clear();
                            list.addAll(tempList);


                            try {

                                // Paging figures come from the shared GLOBAL_SESSION.connection
                                // rather than from the returned list; a total of 0 or less means
                                // no paging.
                                int TOTAL_PAGES = GLOBAL_SESSION.connection.TOTAL_PAGES;

                                if (TOTAL_PAGES > 0) {
                                    txtFooter.setText(Utils.fromHtml("<b>" + GLOBAL_SESSION.connection.PAGE_NUM + "/" + GLOBAL_SESSION.connection.TOTAL_PAGES + "</b>"));
                                    
                                    vwPager.removeAllViews();
                                    LinearLayout.LayoutParams pagerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                    pagerParams.setMargins(5, 5, 5, 5);

                                    // The pager is built only when there is more than one page and
                                    // the current page is in range. Page 3 of 5 gives <<, 2, 3, 4,
                                    // >>; page 1 of 5 gives 1, 2, >>; page 5 of 5 gives <<, 4, 5.
                                    if (GLOBAL_SESSION.connection.TOTAL_PAGES > 0 && GLOBAL_SESSION.connection.TOTAL_PAGES != 1 && intCurPage <= GLOBAL_SESSION.connection.TOTAL_PAGES) {

                                        int intMax = intCurPage + 2; // exclusive bound for the pages after the current one


                                        // The First button and the previous page button appear
                                        // only past page 1.
                                        if (intCurPage > 1) {

                                            // 1. add First
                                            Button btn = new Button(curActivity);
                                            btn.setLayoutParams(pagerParams);
                                            btn.setBackground(getDrawable(R.drawable.button_white));
                                            btn.setTag(1);
                                            btn.setText("<<");
                                            btn.setHint("First Page");
                                            btn.setOnClickListener(btnlistener);
                                            vwPager.addView(btn);


                                            // Runs once, for the page just before the current one;
                                            // the check keeps page 0 out.
                                            for (int pageno = (intCurPage - 1); pageno < intCurPage; pageno++) {
                                                if (pageno > 0) {
                                                    Button btn2 = new Button(curActivity);
                                                  btn2.setLayoutParams(pagerParams);
                                                    btn2.setBackground(getDrawable(R.drawable.button_white));
                                                    btn2.setTag(pageno);
                                                    btn2.setText(String.valueOf(pageno));
                                                   btn2.setHint("Page "+pageno);
                                                   btn2.setOnClickListener(btnlistener);
                                                    vwPager.addView(btn2);

                                                }
                                            }


                                            // The current page gets the normal background instead
                                            // of the white one and no click listener, so it cannot
                                            // be requested again from the pager.
                                            if (intCurPage == GLOBAL_SESSION.connection.TOTAL_PAGES) {
                                                Button btn3 = new Button(curActivity);
                                                btn3.setLayoutParams(pagerParams);
                                                btn3.setBackground(getDrawable(R.drawable.button_normal));
                                                btn3.setTag(intCurPage);
                                                btn3.setText(String.valueOf(intCurPage));
                                                btn3.setHint("Page "+intCurPage);
                                                vwPager.addView(btn3);
                                            } else {
                                                Button btn3 = new Button(curActivity);
                                                btn3.setLayoutParams(pagerParams);
                                                btn3.setBackground(getDrawable(R.drawable.button_normal));
                                                btn3.setTag(intCurPage);
                                                btn3.setText(String.valueOf(intCurPage));
                                                btn3.setHint("Page "+intCurPage);
                                                vwPager.addView(btn3);
                                            }


                                        } else {
                                            Button btn3 = new Button(curActivity);
                                            btn3.setLayoutParams(pagerParams);
                                            btn3.setBackground(getDrawable(R.drawable.button_normal));
                                            btn3.setTag(intCurPage);
                                            btn3.setText(String.valueOf(intCurPage));
                                            btn3.setHint("Page "+intCurPage);
                                         vwPager.addView(btn3);
                                        }

                                        // Adds at most one page after the current one, and only if
                                        // that page exists.
                                        for(int pageno=(intCurPage+1); pageno<intMax; pageno++) {
                                            if (pageno <= GLOBAL_SESSION.connection.TOTAL_PAGES) {

                                                Button btn2 = new Button(curActivity);
                                                btn2.setLayoutParams(pagerParams);
                                                btn2.setBackground(getDrawable(R.drawable.button_white));
                                                btn2.setTag(pageno);
                                                btn2.setText(String.valueOf(pageno));
                                                btn2.setHint("Page "+pageno);
                                                btn2.setOnClickListener(btnlistener);
                                                vwPager.addView(btn2);

                                            }
                                        }



                                        // last page



                                        if (intCurPage < GLOBAL_SESSION.connection.TOTAL_PAGES) {

                                            // The Last button, tagged with the total page count,
                                            // is added only when the current page comes before the
                                            // last one.
                                            Button btn4 = new Button(curActivity);
                                            btn4.setLayoutParams(pagerParams);
                                            btn4.setBackground(getDrawable(R.drawable.button_white));
                                            btn4.setTag(GLOBAL_SESSION.connection.TOTAL_PAGES);
                                            btn4.setText(">>");
                                            btn4.setHint("Last Page");
                                            btn4.setOnClickListener(btnlistener);
                                            vwPager.addView(btn4);

                                        }
                                    }
                                } else {
                                    // Without paging the footer shows just the count, so 7 records
                                    // gives "Records 7", and any old pager buttons are removed.
                                    txtFooter.setText(Utils.fromHtml("Records <b>" + list.size()+"</b>" ));

                                    vwPager.removeAllViews();
                                }



                                // A new adapter is set for every result. Tapping a row opens the
                                // editor with that row's code, title and solution, with the code
                                // locked.
                                objAdapter = new RecyclerErrorCodesAdapter(list);
                                listDoc.setAdapter(objAdapter);
                                objAdapter.setOnClickListner((v, position) -> {
                                    vcAppStoreErrorCodes obj = list.get(position);
                                    if (obj != null) {
                                        try {
                                            EditSolution(obj.ErrorCode, obj.ErrorTitle, obj.ErrorSolution);

                                        } catch (Exception ex) {

                                            StatusView(false,"");
                                            ErrorDialog(ex.getMessage());
                                        }
                                    }
                                });


                                // An empty result shows the empty form in place of the list.
                                if (list.isEmpty()) {
                                    ShowRecords(false);
                                } else {
                                    ShowRecords(true);

                                }




                                // A non-empty error message on the shared connection is reported
                                // after the list is shown, so the user sees both the records and
                                // the message.
                                if (!GLOBAL_SESSION.connection.ErrorMessage.toString().isEmpty()) {
                                    ErrorDialog(GLOBAL_SESSION.connection.ErrorMessage.toString());
                                }

                            } catch (Exception ex) {

                                // Any failure while building the display hides the list, clears
                                // the status and reports the exception message.
                                ShowRecords(false);
                                StatusView(false,"");
                                ErrorDialog(ex.getMessage());
                            }

                        } catch (Exception ex) {
                            ShowRecords(false);
                            StatusView(false,"");
                            ErrorDialog(ex.getMessage());

                        }
                    }

                    // Reached when the search call itself fails; the status is cleared and the
                    // message shown, leaving the current list as it was.
                    @Override
                    public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {

                        StatusView(false,"");
                        ErrorDialog(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // do nothing
                    }
                });

    }

    /**
     * Shows the busy status, saves on an io thread and handles the reply on the main thread.
     * Exceptions from SaveErrorCode become a reply with id E-0006 at key 0 and the exception
     * message at key 1, so they reach onNext, not onError.
     */
    private void UpdateErrorSolution(String Code, String Title, String Body) {

        StatusView(true,"Please Wait...");

        io.reactivex.rxjava3.core.Observable
                .fromCallable(() -> {
                    SparseArray<String> result = new SparseArray<>();
                    try {
                        return WEBUTIL.SaveErrorCode(Code,Title,Body);
                    } catch (Exception ex) {
                        Log.e(TAG, "error", ex);

                        result.put(0, "E-0006"); // set id
                        result.put(1, ex.getMessage()); // set message
                        return result;

                    }
                })
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.rxjava3.core.Observer<SparseArray<String>>() {
                    @Override
                    public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@io.reactivex.rxjava3.annotations.NonNull SparseArray<String> rst) {

                        StatusView(false,"");

                        try {

                            String id = Utils.Number_Map_String(rst, 0);
                            String msg = Utils.Number_Map_String(rst, 1);

                            // An id of "0" means success: the last page is reloaded to show the
                            // change and the message appears as a success. Any other id, such as
                            // E-0006, shows the message as an error and reopens the editor with
                            // the submitted values so the input is kept.
                            if (id.equalsIgnoreCase("0")) {

                                RefreshMethod(last_page, false);

                               SuccessDialog(msg);

                            } else {

                                ErrorDialog(msg);
                                EditSolution(Code,Title,Body);

                            }


                        } catch (Exception ex) {
                            // Failure to read the reply is handled like a failed save: error
                            // shown, editor reopened with the submitted values.
                            ErrorDialog(ex.getMessage());
                            EditSolution(Code,Title,Body);
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {
                        // Here only the status is cleared and the message shown; the editor is not
                        // reopened.
                        StatusView(false, "");
                        ErrorDialog(e.getMessage());

                    }

                    @Override
                    public void onComplete() {
                        // do nothing
                    }
                });
    }

    // Pager buttons carry their target page number in the tag
    private final View.OnClickListener btnlistener = v -> {
        // The cast needs every view using this listener to carry an Integer page number in its
        // tag, as each pager button does; pager jumps never set the server flag.
        int tag = (Integer) v.getTag();
        RefreshMethod(tag, false);

    };


}
