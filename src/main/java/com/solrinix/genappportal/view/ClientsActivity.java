/*
 * Lists client records one page at a time from a search, opens a chosen client in ServersActivity,
 * and edits and saves clients through a dialog. onCreate sets up the header, empty-state, footer
 * and main controls in that order, and loadMain_Controls starts the first load. RefreshMethod
 * records last_page and calls SearchRecords. SearchRecords fetches on an IO thread, then on the
 * main thread fills the list, the footer and a row of page buttons, using paging numbers read from
 * GLOBAL_SESSION.connection after the call. UpdateClient saves on an IO thread and then either
 * reloads last_page or reopens the edit dialog. Every subscription goes into one
 * CompositeDisposable, which onDestroy clears.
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

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.solrinix.genappportal.R;
import com.solrinix.genappportal.SplashActivity;
import com.solrinix.genappportal.control.WEBUTIL;
import com.solrinix.genappportal.model.CustomerMst;
import com.solrinix.genappportal.view.widgets.RecyclerClientsAdapter;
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

public class ClientsActivity extends MyAppActivity {
    private static final String TAG = "ClientsActivity";
    /**
     * Collects the subscriptions from SearchRecords and UpdateClient so onDestroy can dispose any
     * request still running before its callbacks touch this activity's views.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Page size passed to WEBUTIL.SearchCustomers, so each request asks for 12 records.
     */
    private final int pagemax = 12;
    /**
     * Set to this in onCreate and null until then; the listeners and launchActivity's callback use
     * it to finish the activity or build views.
     */
    private MyAppActivity curActivity = null;
    private LOCAL_SESSION session;
    TextView txtFooter;
    private TextInputEditText edtWords;
    private View EmptyView;
    private TextView MessageEmpty;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView listDoc;
    private LinearLayout vwPager;
    private RecyclerClientsAdapter objAdapter;
    /**
     * Search text shared by every load: it is set from the WORD extra in DB_INI and from edtWords
     * on Enter, and reused by pager buttons, pull-to-refresh and the reload after a save.
     */
    private String query = "";
    /**
     * Page last requested through RefreshMethod; pull-to-refresh and a successful save reload this
     * page rather than page 1.
     */
    private int last_page = 1;
    /**
     * Registered in a field initializer because registerForActivityResult must be called before
     * the activity reaches STARTED; it receives the Status and Message that ServersActivity
     * returns.
     */
    protected ActivityResultLauncher<Intent> launchActivity = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            session = new LOCAL_SESSION(curActivity);
            // Any result other than RESULT_OK, or one without data, is ignored.
            if (result.getResultCode() == RESULT_OK) {
                Intent data = result.getData();
                if (data != null) {
                    Bundle extra = data.getExtras();
                    String Status = "", Message = "";
                    if (extra != null) {
                        if (extra.containsKey("Status")) {
                            Status = extra.getString("Status");
                        }
                        if (extra.containsKey("Message")) {
                            Message = extra.getString("Message");
                        }
                        // MSG is read after Message, so when both keys are present, MSG's text is
                        // used.
                        if (extra.containsKey("MSG")) {
                            Message = extra.getString("MSG");
                        }
                    }
                    // Status is lowercased so "X" and "x" both close the screen; a missing Status
                    // stays "" and matches no case, so nothing happens.
                    switch (Objects.requireNonNull(Status).toLowerCase()) {
                        case "x":// out
                            curActivity.finish();//close this window
                            break;
                        case "1"://error
                            // An empty message shows no dialog for either the error or the success
                            // status.
                            if (!Objects.requireNonNull(Message).isEmpty()) {
                                ErrorDialog(Message);
                            }
                            break;
                        case "0"://success
                            if (!Objects.requireNonNull(Message).isEmpty()) {
                                SuccessDialog(Message);
                            }
                            break;
                    }
                }
            }
        }
    });

    /*
     * Finish this activity/window and return to the caller.
     * */
    void Out() {
        // Shared by the header back button and onBackPressed.
        curActivity.finish();
    }

    /**
     * Initialize Parameters
     */
    void DB_INI() {
        // Reads session.APP_ID and session.USERCODE below, so it must run after onCreate has
        // created session.
        Bundle extra = getIntent().getExtras();
        if (extra != null) {
            // A WORD extra pre-fills the search; loadMain_Controls later copies it into edtWords
            // and uses it for the first load.
            if (extra.containsKey("WORD"))
                this.query = extra.getString("WORD");
        }
        // The global session is reinitialised only when it reports that it needs a restart, and
        // ini runs before LoadLocalParameters.
        if (GLOBAL_SESSION.NeedsRestart()) {
            GLOBAL_SESSION.ini(curActivity, session.APP_ID);
            GLOBAL_SESSION.LoadLocalParameters(curActivity, session.USERCODE);
        }
    }

    /**
     * Load the Footer's controls
     */
    void loadFooter_Controls() {
        // Must be set before the first search result arrives, because onNext writes to txtFooter;
        // onCreate calls this before loadMain_Controls.
        txtFooter = findViewById(R.id.txtFooter);
    }

    /**
     * Load the Header's controls
     */
    void loadHeader_Controls() {
        TextView txtHeader = findViewById(R.id.txtHeader);
        txtHeader.setText(Utils.fromHtml("Clients"));

        Button btnDone = findViewById(R.id.btnDone);
        btnDone.setText(Utils.fromHtml("New"));
        btnDone.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.icons8_greenplus_48px, 0);
        //section: button return
        Button btnBack = findViewById(R.id.btnBack);
        //section:handle on click events
        btnBack.setOnClickListener(view -> Out());
        // The button is hidden here, so its listener, which opens the dialog with an empty
        // CustomerMst, runs only if the button is made visible again.
        btnDone.setVisibility(View.GONE);
        btnDone.setOnClickListener(view -> EditClient(new CustomerMst()));
    }

    void loadEmpty_Controls() {
        EmptyView = findViewById(R.id.EmptyForm);
        MessageEmpty = findViewById(R.id.txtEmpty);
        ImageView imgEmpty = findViewById(R.id.imgEmpty);
        // Fills the empty-state image from the image URL held in GLOBAL_SESSION.
        Utils.DisplayImage(curActivity, GLOBAL_SESSION.Full_IMAGE_URL_360, imgEmpty);
    }

    private void ShowRecords(boolean show) {
        // The empty-state text is reset on every call, whichever view is shown.
        MessageEmpty.setText(Utils.fromHtml("No Record Found!!"));
        if (show) {
            listDoc.setVisibility(View.VISIBLE);
            EmptyView.setVisibility(View.GONE);
        } else {
            listDoc.setVisibility(View.GONE);
            EmptyView.setVisibility(View.VISIBLE);
        }
    }

    void RefreshMethod(int pageNum, boolean forceRefresh) {
        // Clamps the page to at least 1, so 0 or -3 both load page 1.
        if (pageNum <= 0) pageNum = 1;
        // Stored before the request, so pull-to-refresh repeats this page even if the request
        // fails.
        last_page = pageNum;
        StatusView(true, "Loading Records...");
        // forceRefresh is passed to SearchCustomers unchanged; only pull-to-refresh sends true.
        SearchRecords(query, pageNum, forceRefresh);
    }

    /**
     * Load the Main Controls
     */
    void loadMain_Controls() {
        edtWords = findViewById(R.id.edtWords);
        listDoc = findViewById(R.id.lstEvents);
        swipeRefreshLayout = findViewById(R.id.swiperefresh);
        vwPager = findViewById(R.id.pagePager);
        // The layout manager is set here, before any adapter is attached in onNext.
        listDoc.setLayoutManager(new LinearLayoutManager(this));
        listDoc.setItemAnimator(new DefaultItemAnimator());

        //section: on refresh
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // Stops the swipe spinner at once; StatusView shows progress for the reload instead.
            swipeRefreshLayout.setRefreshing(false);
            RefreshMethod(last_page, true);
        });

        //section:handle on click events
        //search key - enter
        edtWords.setOnKeyListener((v, keyCode, event) -> {
            // Only ACTION_DOWN is handled, so Enter, numpad Enter or the search key each start one
            // search rather than one on press and another on release.
            if ((event.getAction() == KeyEvent.ACTION_DOWN) && ((keyCode == KeyEvent.KEYCODE_ENTER) || (keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER) || (keyCode == KeyEvent.KEYCODE_SEARCH))) {
                // A new search uses the trimmed text and starts again at page 1.
                query = Objects.requireNonNull(edtWords.getText()).toString().trim();
                RefreshMethod(1, false);
                // Returning true consumes the key, so the field does not receive it.
                return true;
            }
            return false;
        });

        edtWords.setText(query);
        // The first load starts here, so this method must run last in onCreate, after the footer
        // and empty-state views exist.
        RefreshMethod(1, false);
        edtWords.requestFocus();
    }

    /**
     * Show the dialog to create or edit a client
     *
     * @param clientMst CustomerMst
     */
    void EditClient(CustomerMst clientMst) {
        // Serves both new clients (CustID 0) and existing ones, and UpdateClient calls it again
        // after a failed save.
        try {
            final BoldDialog dialog = new BoldDialog(this, Gravity.CENTER);
            dialog.setContentView(R.layout.dlg_edit_client);

            TextView title = dialog.findViewById(R.id.title);
            TextInputEditText edtAcc = dialog.findViewById(R.id.edtAcc);
            TextInputEditText edtName = dialog.findViewById(R.id.edtName);
            ImageButton btnCancel = dialog.findViewById(R.id.btnClose);
            Button btnSubmit = dialog.findViewById(R.id.btnSubmit);

            btnCancel.setOnClickListener(v -> dialog.dismiss());
            btnSubmit.setOnClickListener(view -> {
                // Typed values are written into the passed object itself, so when a save fails and
                // UpdateClient reopens this dialog with the same object, the user's input
                // reappears.
                clientMst.DEBAccount = Objects.requireNonNull(edtAcc.getText()).toString();
                clientMst.Name = Objects.requireNonNull(edtName.getText()).toString();
                UpdateClient(clientMst);
                dialog.dismiss();
            });
            edtName.setText(clientMst.Name);
            edtAcc.setText(clientMst.DEBAccount);

            // CustID 0 gives the title "New: Client"; for CustID 42 it reads "Edit: #42".
            if (clientMst.CustID == 0) {
                title.setText(Utils.fromHtml("New: <b>Client</b>"));
            } else {
                title.setText(Utils.fromHtml("Edit: <b>#" + clientMst.CustID + "</b>"));
            }
            // The dialog is not shown once the activity is finishing, because showing a dialog on
            // a finishing activity can fail with a window token error.
            if (!this.isFinishing()) {
                dialog.show();
            }

        } catch (Throwable e) {
            // Failures are only logged, so the user sees no dialog and no message.
            Log.e(TAG, "error", e);
        }
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clients);
        try {
            //initialization
            Binding(SplashActivity.class);
            // curActivity must be set before DB_INI and the control loaders, which pass it to
            // GLOBAL_SESSION and Utils.
            this.curActivity = this;
            session = new LOCAL_SESSION(this);

            // Order matters: DB_INI needs session, and loadMain_Controls starts a load that writes
            // to the footer and empty-state views.
            DB_INI();
            loadHeader_Controls();
            loadEmpty_Controls();
            loadFooter_Controls();
            loadMain_Controls();

        } catch (Exception e) {
            Log.e(TAG, "onCreate error", e);
            // Any setup failure shows the message and then finishes the activity, whether the
            // dialog is closed or fails.
            ErrorDialog(e.getMessage(), new DialogListenerCallback() {
                @Override
                public void onClose() {
                    curActivity.finish();
                }

                @Override
                public void onError(Throwable t) {
                    curActivity.finish();
                }
            });
        }
    }

    /**
     * onDestroy()
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // clear disposes the pending requests, so their onNext and onError do not run after the
        // views are gone.
        disposables.clear();
    }

    /**
     * On Resume()
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            session = new LOCAL_SESSION(this.curActivity);
            //section:reload settings when no profile database is set
            if (GLOBAL_SESSION.CurrentProfile == null || GLOBAL_SESSION.CurrentProfile.Primary_DB_NAME == null || GLOBAL_SESSION.CurrentProfile.Primary_DB_NAME.isEmpty()) {
                GLOBAL_SESSION.ReloadSettings(curActivity, session);
            }//app has not been initialized

        } catch (Exception e) {
            Log.e(TAG, "onResume error", e);
            ErrorDialog("[onResume()]" + e.getMessage(), new DialogListenerCallback() {
                @Override
                public void onClose() {
                    curActivity.finish();
                }

                @Override
                public void onError(Throwable t) {
                    curActivity.finish();
                }
            });
        }
    }// end onResume

    //Back button

    /**
     * onBackPressed
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Out();
    }

    /**
     * Load a page of clients and build the pager
     *
     * @param query    String
     * @param pageNum  int
     * @param forceNew boolean
     */
    private void SearchRecords(String query, int pageNum, boolean forceNew) {
        // The search runs on an IO thread and its result is delivered on the main thread, where
        // the views are updated; a thrown exception reaches onError and leaves the list as it was.
        Observable.fromCallable(() -> WEBUTIL.SearchCustomers(query, pageNum, pagemax, true, forceNew))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<CustomerMst>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull List<CustomerMst> result) {
                        // The loading status is cleared first, so it goes away even if building
                        // the list or pager throws below.
                        StatusView(false, "");
                        try {
                            // Paging numbers come from GLOBAL_SESSION.connection, read after the
                            // call, not from result; with 0 total pages the footer shows the
                            // record count instead, for example "Records 7", and the pager stays
                            // empty.
                            if (GLOBAL_SESSION.connection.TOTAL_PAGES > 0) {
                                // Footer reads like "3/9" from the connection's PAGE_NUM and
                                // TOTAL_PAGES.
                                txtFooter.setText(Utils.fromHtml("<b>" + GLOBAL_SESSION.connection.PAGE_NUM + "/" + GLOBAL_SESSION.connection.TOTAL_PAGES + "</b>"));
                                // Old buttons are removed so each load rebuilds the pager instead
                                // of appending to it.
                                vwPager.removeAllViews();
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                params.setMargins(5, 5, 5, 5); // l, t, r, b
                                // With a single page no buttons are built, but the footer still
                                // shows "1/1".
                                if ((GLOBAL_SESSION.connection.TOTAL_PAGES > 0) && (GLOBAL_SESSION.connection.TOTAL_PAGES != 1)) {
                                    // If the requested page is past the total, for example page 5
                                    // when results now have 3 pages, the pager stays empty.
                                    if (pageNum <= GLOBAL_SESSION.connection.TOTAL_PAGES) {
                                        // Each page shows at most one neighbour on each side,
                                        // because endPage is exclusive. With page 5 of 9 the row
                                        // is "<<" (page 1), 4, 5, 6, ">>" (page 9). With page 1 of
                                        // 3 it is 1, 2, ">>". With page 9 of 9 it is "<<", 8, 9.
                                        int endPage = pageNum + 2;
                                        // Only pages after the first get the "<<" button and a
                                        // previous-page button.
                                        if (pageNum > 1) {//paging button
                                            Button btnFirst = new Button(curActivity);
                                            btnFirst.setLayoutParams(params);
                                            btnFirst.setBackground(getDrawable(R.drawable.button_white));
                                            // Each button stores its target page as an Integer
                                            // tag; the click listener casts the tag back and
                                            // passes it to RefreshMethod.
                                            btnFirst.setTag(1);
                                            btnFirst.setText("<<");
                                            btnFirst.setHint("First Page");
                                            btnFirst.setOnClickListener((view1) -> {
                                                int pageNum = ((Integer) view1.getTag());
                                                RefreshMethod(pageNum, false);
                                            });
                                            vwPager.addView(btnFirst);
                                            //
                                            for (int i = pageNum - 1; i < pageNum; i++) {
                                                if (i > 0) {//paging
                                                    Button btn = new Button(curActivity);
                                                    btn.setLayoutParams(params);
                                                    btn.setBackground(getDrawable(R.drawable.button_white));
                                                    btn.setTag(i);
                                                    btn.setText(String.valueOf(i));
                                                    btn.setHint("Page " + i);
                                                    btn.setOnClickListener((view1) -> {
                                                        int pageNum = ((Integer) view1.getTag());
                                                        RefreshMethod(pageNum, false);
                                                    });
                                                    vwPager.addView(btn);
                                                }
                                            }
                                            // The current page uses the button_normal background
                                            // and has no click listener, so tapping it does
                                            // nothing.
                                            if (pageNum == GLOBAL_SESSION.connection.TOTAL_PAGES) {//last page
                                                Button btn = new Button(curActivity);
                                                btn.setLayoutParams(params);
                                                btn.setBackground(getDrawable(R.drawable.button_normal));
                                                btn.setTag(pageNum);
                                                btn.setText(String.valueOf(pageNum));
                                                btn.setHint("Page " + pageNum);
                                                vwPager.addView(btn);
                                            } else {
                                                Button btn = new Button(curActivity);
                                                btn.setLayoutParams(params);
                                                btn.setBackground(getDrawable(R.drawable.button_normal));
                                                btn.setTag(pageNum);
                                                btn.setText(String.valueOf(pageNum));
                                                btn.setHint("Page " + pageNum);
                                                vwPager.addView(btn);
                                            }
                                        } else {// put-in current page
                                            // On page 1 only the current page is added here,
                                            // without "<<" or a previous page.
                                            Button btn = new Button(curActivity);
                                            btn.setLayoutParams(params);
                                            btn.setBackground(getDrawable(R.drawable.button_normal));
                                            btn.setTag(pageNum);
                                            btn.setText(String.valueOf(pageNum));
                                            btn.setHint("Page " + pageNum);
                                            vwPager.addView(btn);
                                        }
                                        //
                                        for (int i = pageNum + 1; i < endPage; i++) { //paging
                                            if (i <= GLOBAL_SESSION.connection.TOTAL_PAGES) {//paging
                                                Button btn = new Button(curActivity);
                                                btn.setLayoutParams(params);
                                                btn.setBackground(getDrawable(R.drawable.button_white));
                                                btn.setTag(i);
                                                btn.setText(String.valueOf(i));
                                                btn.setHint("Page " + i);
                                                btn.setOnClickListener((view1) -> {
                                                    int pageNum = ((Integer) view1.getTag());
                                                    RefreshMethod(pageNum, false);
                                                });
                                                vwPager.addView(btn);
                                            }
                                        }// next pages
                                        // ">>" is tagged with TOTAL_PAGES and added only when the
                                        // current page is before the last one.
                                        if (pageNum < GLOBAL_SESSION.connection.TOTAL_PAGES) {//paging
                                            Button btnLast = new Button(curActivity);
                                            btnLast.setLayoutParams(params);
                                            btnLast.setBackground(getDrawable(R.drawable.button_white));
                                            btnLast.setTag(GLOBAL_SESSION.connection.TOTAL_PAGES);
                                            btnLast.setText(">>");
                                            btnLast.setHint("Last Page");
                                            btnLast.setOnClickListener((view1) -> {
                                                int pageNum = ((Integer) view1.getTag());
                                                RefreshMethod(pageNum, false);
                                            });
                                            vwPager.addView(btnLast);
                                        }
                                    }//valid paging data
                                }//validate current page
                            } else {
                                txtFooter.setText(Utils.fromHtml("Records <b>" + result.size() + "</b>"));
                                vwPager.removeAllViews();
                            }// valid page to reload

                            // Each result gets a new adapter, and clicked positions index into
                            // this same result list.
                            objAdapter = new RecyclerClientsAdapter(result);
                            listDoc.setAdapter(objAdapter);
                            objAdapter.setOnClickListner(new RecyclerClientsAdapter.ClickListener() {
                                @Override
                                public void onItemClick(View v, int position) {
                                    // handle single click event
                                    CustomerMst client = result.get(position);
                                    try {
                                        // Only records with a positive CustID open
                                        // ServersActivity; null or unsaved records show an error
                                        // instead.
                                        if (client != null && client.CustID > 0) {
                                            Intent intent = new Intent(curActivity, ServersActivity.class);
                                            // Passing the object as an extra requires CustomerMst
                                            // to be Serializable or Parcelable.
                                            intent.putExtra("CUSTOMER", client);
                                            // Launched through launchActivity so that
                                            // ServersActivity's Status and Message reach the
                                            // callback above.
                                            launchActivity.launch(intent);
                                        } else {
                                            StatusView(false, "");
                                            ErrorDialog("Invalid Record!!");
                                        }
                                    } catch (Exception e) {
                                        StatusView(false, "");
                                        ErrorDialog(e.getMessage());
                                    }
                                }//end onclick

                                @Override
                                public boolean onItemLongClick(View v, int position) {
                                    // Returning false leaves long clicks unconsumed.
                                    return false;
                                }
                            });

                            // An empty page switches to the empty-state view.
                            ShowRecords(!result.isEmpty());
                            // A non-empty ErrorMessage on the connection is shown even when
                            // records loaded, so a list and an error dialog can appear together.
                            if (!GLOBAL_SESSION.connection.ErrorMessage.toString().isEmpty()) {
                                ErrorDialog(GLOBAL_SESSION.connection.ErrorMessage.toString());
                            }
                        } catch (Exception e) {
                            // If building the page throws, the list is hidden and the error
                            // message is shown over the empty state.
                            ShowRecords(false);
                            StatusView(false, "");
                            ErrorDialog(e.getMessage());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable error) {
                        StatusView(false, "");
                        ErrorDialog(error.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Save the client and reload the current page
     *
     * @param cust CustomerMst
     */
    private void UpdateClient(CustomerMst cust) {
        // The wait status stays until onNext or onError clears it.
        this.StatusView(true, "Please Wait...");
        Observable.fromCallable(() -> {
                    // Used only when SaveClient throws; like the expected response, key 0 holds
                    // the code and key 1 holds the message.
                    SparseArray<String> errorResult = new SparseArray<>();
                    try {
                        return WEBUTIL.SaveClient(cust);
                    }
                    catch (Exception e) {
                        Log.e(TAG, "SaveClient error", e);
                        //fail on Communication Failure
                        errorResult.put(0, "E-0006");
                        errorResult.put(1, e.getMessage());
                        return errorResult;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SparseArray<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull SparseArray<String> result) {
                        StatusView(false, "");
                        try {//Validating Response ERROR CODE
                            // Reads the response code from key 0 and the message from key 1.
                            String ERROR_CODE = Utils.Number_Map_String(result, 0),
                                    ERROR_MESSAGE = Utils.Number_Map_String(result, 1);
                            // Code "0" means success: the list reloads last_page, so a save made
                            // while viewing page 3 reloads page 3, and then the message is shown.
                            if (ERROR_CODE.equalsIgnoreCase("0")) {
                                RefreshMethod(last_page, false);
                                SuccessDialog(ERROR_MESSAGE);
                            } else {//an error occurred
                                ErrorDialog(ERROR_MESSAGE);
                                // Reopens the dialog with the same object, keeping the values the
                                // user typed.
                                EditClient(cust);
                            }
                        } catch (Exception e) {
                            ErrorDialog(e.getMessage());
                            // An exception while reading the response also reopens the dialog with
                            // the typed values.
                            EditClient(cust);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable error) {
                        StatusView(false, "");
                        // Unlike a failed save reported through onNext, this path does not reopen
                        // the dialog.
                        ErrorDialog(error.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

}
