/*
 * Lists the servers of one customer, passed in the launching intent, with a search box,
 * swipe-to-refresh and a numbered pager. onCreate reads the extras in DB_INI, binds the header,
 * empty-state, footer and main views, then SetupPage runs a short background step whose success
 * loads page 1 through RefreshMethod. RefreshMethod records the page and calls SearchRecords,
 * which fetches on an io thread through WEBUTIL.GetServers and, back on the main thread, rebuilds
 * the pager, adapter and empty view from the list and from the paging fields of
 * GLOBAL_SESSION.connection. Tapping a row opens DBMastersActivity or AppProfilesActivity through
 * launchActivity, whose callback reads Status and Message extras to close this screen or show a
 * dialog. Every subscription joins one CompositeDisposable that onDestroy clears.
 */
package com.solrinix.genappportal.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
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
import com.solrinix.genappportal.model.ServerMst;
import com.solrinix.genappportal.view.widgets.RecyclerCustomersServerAdapter;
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

public class ServersActivity extends MyAppActivity {
    private static final String TAG = "ServersActivity";
    /**
     * Holds every Rx subscription made here so that onDestroy can dispose them all at once,
     * stopping results from being delivered to views of a destroyed screen.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Page size sent to GetServers on each request.
     */
    private final int pagemax = 12;
    /**
     * Set in onCreate and used from then on as the Context for intents, dialogs, pager buttons and
     * LOCAL_SESSION.
     */
    private MyAppActivity curActivity = null;
    private LOCAL_SESSION session;
    private RecyclerView listDoc;
    private LinearLayout vwPager;
    private TextInputEditText edtWords;
    private SwipeRefreshLayout swipeRefreshLayout;
    TextView txtFooter;
    private View EmptyView;
    private TextView MessageEmpty;
    /**
     * Current filter text: starts from the WORD extra, is replaced when the user commits the
     * search box, and is reused by swipe refresh and pager taps.
     */
    private String query = "";
    private RecyclerCustomersServerAdapter objAdapter;
    /**
     * Page most recently requested, so that swipe refresh reloads the same page instead of
     * returning to page 1.
     */
    private int last_page = 1;
    /**
     * Customer whose servers are listed; RefreshMethod leaves the screen when this is null.
     */
    private CustomerMst CUSTOMER;


    /**
     * Registered as a field initializer so the launcher exists before the activity starts, which
     * the Activity Result API requires.
     */
    protected ActivityResultLauncher<Intent> launchActivity = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // The session is rebuilt because the child screen may have changed the stored
                    // session values.
                    session = new LOCAL_SESSION(curActivity);
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent data = result.getData();
                        if (data != null) {
                            Bundle bData = data.getExtras();
                            String strStatus  = "";
                            String strMessage = "";
                            if(bData != null) {
                                if (bData.containsKey("Status")) strStatus = bData.getString("Status");
                                if (bData.containsKey("Message")) strMessage = bData.getString("Message");
                                // MSG is read after Message, so when both are present MSG wins.
                                if (bData.containsKey("MSG")) strMessage = bData.getString("MSG");
                            }
                            // Status "x" also closes this screen, "0" shows a success dialog and
                            // "1" an error dialog; for "0" and "1" an empty message shows nothing,
                            // and any other value, including the empty default when Status is
                            // absent, is ignored.
                            switch(Objects.requireNonNull(strStatus).toLowerCase()) {
                                case "x":
                                    curActivity. finish();
                                    break;
                                case "0":
                                    if(!Objects.requireNonNull(strMessage).isEmpty()) SuccessDialog(strMessage);
                                    break;
                                case "1":
                                    if(!Objects.requireNonNull(strMessage).isEmpty())  ErrorDialog(strMessage);
                                    break;
                            }
                        }
                    }
                }
            });

    /**
     * Single exit path shared by the header back button, the system back press and RefreshMethod
     * when no customer was passed.
     */
    void Out(){
        curActivity.finish();
    }

    /**
     * Must run before loadHeader_Controls, which needs CUSTOMER for the title, and after session
     * is created, because the restart branch reads APP_ID and USERCODE from it.
     */
    void DB_INI(){
        Bundle bGet = getIntent().getExtras();
        if (bGet != null) {
            if(bGet.containsKey("WORD"))query = bGet.getString("WORD");
            if(bGet.containsKey("CUSTOMER"))CUSTOMER = (CustomerMst) bGet.get("CUSTOMER");
        }
        if (GLOBAL_SESSION.NeedsRestart()){
            GLOBAL_SESSION.ini(curActivity, session.APP_ID);
            GLOBAL_SESSION.LoadLocalParameters(curActivity, session.USERCODE);
        }
    }

    void loadFooter_Controls() {
        txtFooter = findViewById(R.id.txtFooter);
    }

    void loadHeader_Controls() {
        TextView txtHeader = findViewById(R.id.txtHeader);
        // Without a customer the header keeps the text from the layout.
        if(CUSTOMER != null)
            txtHeader.setText(Utils.fromHtml(CUSTOMER.Name + " <b>Servers</b>"));

        Button btnDone = findViewById(R.id.btnDone);
        // This list screen has nothing to confirm, so the shared header's Done button is hidden.
        btnDone.setVisibility(View.GONE);
        Button btnBack = findViewById(R.id.btnBack);
        btnBack.setOnClickListener(view -> Out());
    }

    void loadEmpty_Controls() {
        EmptyView  = findViewById(R.id.EmptyForm);
        MessageEmpty = findViewById(R.id.txtEmpty);
        ImageView Image = findViewById(R.id.imgEmpty);
        // Empty-state picture is loaded from the image URL held in GLOBAL_SESSION.
        Utils.DisplayImage(curActivity, GLOBAL_SESSION.Full_IMAGE_URL_360, Image);
    }

    /**
     * Switches between the list and the empty view; the empty message is set on every call, so it
     * reads the same whichever branch runs.
     */
    private void ShowRecords(boolean bShow) {
        MessageEmpty.setText(Utils.fromHtml("No Record Found!!"));
        if (bShow) {
            listDoc.setVisibility(View.VISIBLE);
            EmptyView.setVisibility(View.GONE);
        }else {
            listDoc.setVisibility(View.GONE);
            EmptyView.setVisibility(View.VISIBLE);
        }
    }

    void loadMain_Controls() {
        edtWords = findViewById(R.id.edtWords);
        listDoc = findViewById(R.id.lstEvents);
        swipeRefreshLayout = findViewById(R.id.swiperefresh);
        vwPager  = findViewById(R.id.pagePager);
        listDoc.setLayoutManager(new LinearLayoutManager(this));
        listDoc.setItemAnimator(new DefaultItemAnimator());
        // The spinner is dismissed at once because StatusView shows progress instead; true is
        // passed as RefreshWeb, the last GetServers flag, and last_page keeps the user on the page
        // being viewed.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            swipeRefreshLayout.setRefreshing(false);
            RefreshMethod(last_page, true);
        });
        // On key-down, Enter, numpad Enter and Search commit the trimmed text as the new query and
        // restart at page 1; returning true consumes those keys, and every other key returns false
        // so the text box still handles it.
        edtWords.setOnKeyListener((view, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_ENTER:
                    case KeyEvent.KEYCODE_NUMPAD_ENTER:
                    case KeyEvent.KEYCODE_SEARCH:
                        query = Objects.requireNonNull(edtWords.getText()).toString().trim();
                        RefreshMethod(1, false);
                        return true;
                    default:
                        break;
                }
            }
            return false;
        });
        // Starts the first load, so every view looked up above must already be bound before this
        // call.
        SetupPage();
    }

    /**
     * last_page is stored before the customer check, and a request only goes out when CUSTOMER is
     * set; for example a pager tap on 3 stores 3 and fetches page 3 with the current query.
     */
    void RefreshMethod(int pages, boolean RefreshWeb){
        last_page = pages;
        if(CUSTOMER != null) {
            StatusView(true, "Loading Records...");
            SearchRecords(query, pages, RefreshWeb);
        } else Out();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_servers);
        // Any exception while binding or setting up shows its message, and the screen finishes
        // whether the dialog is closed or fails.
        try{
            Binding(SplashActivity.class);
            curActivity = this;
            session  = new LOCAL_SESSION(curActivity);
            DB_INI();
            loadHeader_Controls();
            loadEmpty_Controls();
            loadFooter_Controls();
            loadMain_Controls();
        }catch(Exception e){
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
    protected void onDestroy() {
        super.onDestroy();
        // Clearing disposes every subscription still running, so a slow GetServers call no longer
        // reaches this screen's views.
        disposables.clear();
    }

    @Override
    protected void onResume() {
        super.onResume();
        try{
            session = new LOCAL_SESSION(curActivity);
            // Settings are reloaded only when there is no current profile or its primary database
            // name is null or empty.
            if(GLOBAL_SESSION.CurrentProfile == null || GLOBAL_SESSION.CurrentProfile.Primary_DB_NAME == null || GLOBAL_SESSION.CurrentProfile.Primary_DB_NAME.isEmpty())
                GLOBAL_SESSION.ReloadSettings(curActivity, session);
        }catch(Exception e){
            Log.e(TAG, "error", e);
            ErrorDialog("[onResume()]" + e.getMessage(), new DialogListenerCallback() {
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
        // Back also routes through Out, the same exit as the header back button.
        super.onBackPressed();
        Out();
    }

    private void SearchRecords(String filtertext, int page, boolean RefreshWeb) {
        // fromCallable defers the GetServers call until subscription; subscribeOn moves it to an
        // io thread and observeOn brings the list back to the main thread for view work. CUSTOMER
        // is non-null here because RefreshMethod checks it first.
        Observable<List<ServerMst>> observable  = Observable.fromCallable(() -> WEBUTIL.GetServers(filtertext, CUSTOMER.CustID, page, pagemax, true, RefreshWeb));
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<ServerMst>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(@NonNull List<ServerMst> result) {
                StatusView(false, "");
                try {
                    // Paging data comes from GLOBAL_SESSION.connection, not from the list: with
                    // TOTAL_PAGES above 0 the footer shows PAGE_NUM/TOTAL_PAGES in bold and the
                    // pager is shown; otherwise the footer shows the record count and the pager is
                    // hidden.
                    if (GLOBAL_SESSION.connection.TOTAL_PAGES > 0) {
                        vwPager.setVisibility(View.VISIBLE);
                        txtFooter.setText(Utils.fromHtml("<b>" + GLOBAL_SESSION.connection.PAGE_NUM + "/" + GLOBAL_SESSION.connection.TOTAL_PAGES + "</b>"));
                        // Buttons from the previous load are removed so the pager is rebuilt
                        // around the page just loaded.
                        vwPager.removeAllViews();
                        // Every pager button shares these params: 200 pixels wide, wrapped height,
                        // 10 pixels of side margin and 5 of top and bottom.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(200, LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.setMargins(10, 5, 10, 5);
                        if (GLOBAL_SESSION.connection.TOTAL_PAGES > 0) {
                            // A single page leaves the pager visible but empty.
                            if (GLOBAL_SESSION.connection.TOTAL_PAGES == 1) {
                            } else {
                                // A requested page beyond TOTAL_PAGES adds no buttons at all.
                                if (page <= GLOBAL_SESSION.connection.TOTAL_PAGES) {
                                    // Pager: first, previous, current, next two, last
                                    int p1 = (page + 2);
                                    // Past page 1 the row begins with "<<", tagged 1, followed by
                                    // the single previous page; each click reads the tag back and
                                    // reloads that page.
                                    if (page > 1) {
                                        Button b0 = new Button(curActivity);
                                        b0.setLayoutParams(params);
                                        b0.setBackground(getDrawable(com.solrinix.genesis_core.R.drawable.button_white));
                                        b0.setTag(1);
                                        b0.setText("<<");
                                        b0.setHint("First Page");
                                        b0.setOnClickListener(view -> {
                                            int pagenum = (int) view.getTag();
                                            RefreshMethod(pagenum, false);
                                        });

                                        vwPager.addView(b0);
                                        // Runs exactly once, with x equal to page - 1, which is at
                                        // least 1 in this branch.
                                        for (int x = page - 1; x < page; x++) {
                                            if (x > 0) {
                                                Button b1 = new Button(curActivity);
                                                b1.setLayoutParams(params);
                                                b1.setBackground(getDrawable(com.solrinix.genesis_core.R.drawable.button_white));
                                                b1.setTag(x);
                                                b1.setText(String.valueOf(x));
                                                b1.setHint("Page " + x);
                                                b1.setOnClickListener(view -> {
                                                    int pagenum = (int) view.getTag();
                                                    RefreshMethod(pagenum, false);
                                                });
                                                vwPager.addView(b1);
                                            }
                                        }
                                        // The current page uses the button_normal drawable and
                                        // gets no click listener, so tapping it does not reload.
                                        if (page == GLOBAL_SESSION.connection.TOTAL_PAGES) {
                                            Button b2 = new Button(curActivity);
                                            b2.setLayoutParams(params);
                                            b2.setBackground(getDrawable(com.solrinix.genesis_core.R.drawable.button_normal));
                                            b2.setTag(page);
                                            b2.setText(String.valueOf(page));
                                            b2.setHint("Page " + page);
                                            vwPager.addView(b2);
                                        } else {
                                            Button b2 = new Button(curActivity);
                                            b2.setLayoutParams(params);
                                            b2.setBackground(getDrawable(com.solrinix.genesis_core.R.drawable.button_normal));
                                            b2.setTag(page);
                                            b2.setText(String.valueOf(page));
                                            b2.setHint("Page " + page);
                                            vwPager.addView(b2);
                                        }
                                    } else {
                                        // On page 1 only the current page button is added, with no
                                        // "<<" and no previous page.
                                        Button bx = new Button(curActivity);
                                        bx.setLayoutParams(params);
                                        bx.setBackground(getDrawable(com.solrinix.genesis_core.R.drawable.button_normal));
                                        bx.setTag(page);
                                        bx.setText(String.valueOf(page));
                                        bx.setHint("Page " + page);
                                        vwPager.addView(bx);
                                    }
                                    // Adds page + 1 and page + 2, skipping any beyond TOTAL_PAGES;
                                    // for page 8 of 9 only 9 is added.
                                    for (int x = (page + 1); x < p1; x++) {
                                        if (x <= GLOBAL_SESSION.connection.TOTAL_PAGES) {
                                            Button b3 = new Button(curActivity);
                                            b3.setLayoutParams(params);
                                            b3.setBackground(getDrawable(com.solrinix.genesis_core.R.drawable.button_white));
                                            b3.setTag(x);
                                            b3.setText(String.valueOf(x));
                                            b3.setHint("Page " + x);
                                            b3.setOnClickListener(view -> {
                                                int pagenum = (int) view.getTag();
                                                RefreshMethod(pagenum, false);
                                            });
                                            vwPager.addView(b3);
                                        }
                                    }
                                    // "<<" is tagged with TOTAL_PAGES and is left out when already
                                    // on the last page.
                                    if (page < GLOBAL_SESSION.connection.TOTAL_PAGES) {
                                        Button b4 = new Button(curActivity);
                                        b4.setLayoutParams(params);
                                        b4.setBackground(getDrawable(com.solrinix.genesis_core.R.drawable.button_white));
                                        b4.setTag(GLOBAL_SESSION.connection.TOTAL_PAGES);
                                        b4.setText(">>");
                                        b4.setHint("Last Page");
                                        b4.setOnClickListener(view -> {
                                            int pagenum = (int) view.getTag();
                                            RefreshMethod(pagenum, false);
                                        });
                                        vwPager.addView(b4);
                                    }
                                }
                            }
                        }
                    } else {
                        txtFooter.setText(Utils.fromHtml("Records <b>" + result.size() + "</b>"));
                        vwPager.setVisibility(View.GONE); }
                    // A new adapter is built on every load, and the row listeners below capture
                    // this result list, so positions always index the list the adapter shows.
                    objAdapter = new RecyclerCustomersServerAdapter(result);
                    listDoc.setAdapter(objAdapter);
                    objAdapter.setOnClickListner(new RecyclerCustomersServerAdapter.ClickListener() {
                        @Override
                        public void onItemClick01(View v, int position) {
                            // Opens DBMastersActivity for the tapped server; whatever it returns
                            // is handled by launchActivity's callback.
                            ServerMst doc = result.get(position);
                            if(doc != null){
                                Intent edit = new Intent(curActivity, DBMastersActivity.class);
                                edit.putExtra("SERVER", doc);
                                launchActivity.launch(edit);
                            } else {
                                StatusView(false, "");
                                ErrorDialog("Invalid Record!!");
                            }
                        }

                        @Override
                        public void onItemClick02(View v, int position) {
                            // Second row action opens AppProfilesActivity for the tapped server,
                            // with results handled the same way.
                            ServerMst doc = result.get(position);
                            if(doc != null){
                                Intent edit = new Intent(curActivity, AppProfilesActivity.class);
                                edit.putExtra("SERVER", doc);
                                launchActivity.launch(edit);
                            } else {
                                StatusView(false, "");
                                ErrorDialog("Invalid Record!!");
                            }
                        }

                        @Override
                        public void onItemClick03(View v, int position) {}
                    });

                    // An empty list shows the empty view; a message left in
                    // connection.ErrorMessage is shown even when records were returned.
                    ShowRecords(!result.isEmpty());
                    if (!GLOBAL_SESSION.connection.ErrorMessage.toString().isEmpty())
                        ErrorDialog(GLOBAL_SESSION.connection.ErrorMessage.toString());
                } catch (Exception e){
                    ShowRecords(false);
                    StatusView(false, "");
                    ErrorDialog(e.getMessage());
                }
            }

            // A fetch failure clears the status and shows the message but leaves the previous list
            // and pager on screen.
            @Override
            public void onError(@NonNull Throwable e) {
                StatusView(false, "");
                ErrorDialog(e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }


    /**
     * Shows a wait status, then runs a background step that stores a code under key 0 and a
     * message under key 1: "0" and "Done" on success, or "E-0006" and the exception message on
     * failure.
     */
    private void SetupPage(){
        StatusView(true, "Please Wait...");
        Observable<SparseArray<String>> observable  = Observable.fromCallable(() -> {
            SparseArray<String> results = new SparseArray<>();
            try{
                publishStatus("Getting Periods...");
                results.put(0, "0");
                results.put(1, "Done");
            }catch (Exception e){
                Log.e(TAG, "error", e);
                results.put(0, "E-0006");
                results.put(1, e.getMessage());
            }
            return results;
        });
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<SparseArray<String>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(@NonNull SparseArray<String> results) {
                StatusView(false, "");
                try {
                    // Reads back the code and message stored under keys 0 and 1 by the background
                    // step.
                    String code = Utils.Number_Map_String(results,0);
                    String msg = Utils.Number_Map_String(results,1);
                    if(!code.isEmpty()){
                        // Code "0" puts the initial query into the search box, loads page 1 and
                        // focuses the box; any other code, or an empty one, shows the stored
                        // message instead.
                        if(code.equalsIgnoreCase("0")) {
                            try {
                                edtWords.setText(query);
                                RefreshMethod(1, false);
                                edtWords.requestFocus();
                            } catch (Exception e) {
                                // A failure in this first load is only logged, so no dialog
                                // appears for it.
                                Log.e(TAG, "error", e);
                            }
                        } else {
                            ErrorDialog(msg);
                        }
                    }else{
                        ErrorDialog(msg);
                    }
                } catch (Exception e) {
                    ErrorDialog(e.getMessage());
                }
            }

            // A failure of the background step itself clears the status and shows its message, and
            // no records are loaded.
            @Override
            public void onError(@NonNull Throwable e) {
                StatusView(false, "");
                ErrorDialog(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
