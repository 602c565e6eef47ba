/*
 * Shows a paged, searchable list of blacklist entries. The user can delete an entry after a
 * confirmation dialog, or add a new IP or device entry from a dialog. onCreate wires the header,
 * empty view, footer and search controls. RefreshMethod reads the spinner type and the page, then
 * SearchRecords calls WEBUTIL.SearchBlacklist on an I/O thread and, back on the main thread,
 * rebuilds the footer, the pager buttons and the list adapter. Delete and add also run their
 * WEBUTIL call on an I/O thread, and on a "0" result code they call RefreshMethod with last_page.
 * Every subscription goes into one CompositeDisposable that onDestroy clears.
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
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.solrinix.genappportal.R;
import com.solrinix.genappportal.SplashActivity;
import com.solrinix.genappportal.control.WEBUTIL;
import com.solrinix.genappportal.view.widgets.RecyclerDeviceBlacklistAdapter;
import com.solrinix.genesis_core.control.GLOBAL_SESSION;
import com.solrinix.genesis_core.control.LOCAL_SESSION;
import com.solrinix.genesis_core.control.Utils;
import com.solrinix.genesis_core.model.ComboItem;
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

public class BlacklistActivity extends MyAppActivity {
    private static final String TAG = "BlacklistActivity";
    /**
     * Holds the subscription of each search, delete and save request so that onDestroy can dispose
     * all of them at once.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    private RecyclerView listDoc;
    private RecyclerDeviceBlacklistAdapter objAdapter;
    TextView txtFooter;

    /**
     * Page size sent to the server with each search: 12 records per page.
     */
    private final int pagemax = 12;


    private LOCAL_SESSION session;
    /**
     * Set to this at the start of onCreate, before anything reads it; dialogs, the image loader
     * and every finish call go through it. The result launcher field is created earlier but only
     * reads it inside its callback.
     */
    private MyAppActivity curActivity = null;
    /**
     * Search text; it starts as the "WORD" extra of the launching intent when present, and is
     * replaced by the trimmed field text each time Enter or Search is pressed.
     */
    private String query = "";
    /**
     * Page of the last requested search, always at least 1; pull-to-refresh and a successful
     * delete or save reload this page instead of page 1.
     */
    private int last_page = 1;

    private View EmptyView;
    private TextView MessageEmpty;

    private TextInputEditText edtWords;
    /**
     * Row of page buttons, emptied and rebuilt after each successful search.
     */
    private LinearLayout vwPager;
    private Spinner spType;
    private SwipeRefreshLayout swipeRefreshLayout;


    /**
     * Closes the activity; used by the header's back button and after the default back handling.
     */
    void Out(){
        curActivity.finish();
    }

    /**
     * Must run after session is created, since it reads session.APP_ID and session.USERCODE; the
     * global session is only rebuilt when GLOBAL_SESSION.NeedsRestart() says so.
     */
    void DB_INI(){

        Bundle b = getIntent().getExtras();
        if (b!= null){
            if (b.containsKey("WORD")){
                query = b.getString("WORD");
            }
        }

        if (GLOBAL_SESSION.NeedsRestart()){
            // Re-initialises the global session for this app and then loads the user's local
            // parameters, in that order.
            GLOBAL_SESSION.ini(curActivity, session.APP_ID);
            GLOBAL_SESSION.LoadLocalParameters(curActivity, session.USERCODE);
        }
    }

    void loadFooter_Controls(){
        txtFooter = findViewById(R.id.txtFooter);
    }

    /**
     * The header's done button is reused as a "New" button with a plus icon that opens EditDevice,
     * and the back button calls Out.
     */
    void loadHeader_Controls(){

        {//============================ header

            TextView txtHeader = findViewById(R.id.txtHeader);
            txtHeader.setText(Utils.fromHtml("Blacklist"));

            Button btn = findViewById(R.id.btnDone);
            btn.setVisibility(View.VISIBLE);
            btn.setText(Utils.fromHtml("New"));
            btn.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0, R.drawable.icons8_greenplus_48px,0);

            Button btnBack = findViewById(R.id.btnBack);
            btnBack.setOnClickListener(view -> Out());

            btn.setOnClickListener(view -> EditDevice());
        }
    }

    /**
     * Caches the empty-state container and its message view for ShowRecords, and loads the
     * empty-state image through Utils.DisplayImage from the global session's image URL.
     */
    void loadEmpty_Controls(){

        EmptyView = findViewById(R.id.EmptyForm);
        MessageEmpty = findViewById(R.id.txtEmpty);
        ImageView imgEmpty = findViewById(R.id.imgEmpty);
        Utils.DisplayImage(curActivity,GLOBAL_SESSION.Full_IMAGE_URL_360,imgEmpty);
    }

    /**
     * true shows the list and hides the empty view, false does the reverse; the empty message text
     * is set again on every call either way.
     */
    private void ShowRecords(boolean pBool) {
        MessageEmpty.setText(Utils.fromHtml("No Record Found!!"));
        if (pBool) {
            listDoc.setVisibility(View.VISIBLE);
            EmptyView.setVisibility(View.GONE);
        }else{
            listDoc.setVisibility(View.GONE);
            EmptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clamps the page to at least 1, so RefreshMethod(0, true) requests page 1, and stores it in
     * last_page. The selected spinner label, upper-cased, becomes the type filter, or an empty
     * string when nothing is selected. It then shows the loading status and starts the
     * asynchronous search, passing forceRefresh through unchanged.
     */
    void RefreshMethod(int currentpage,boolean forceRefresh)  {
        int pagenum = currentpage;
        if (pagenum <= 0){
            pagenum = 1;
        }
        last_page = pagenum;

        String selected = "";
        if (spType.getSelectedItem() != null) selected = spType.getSelectedItem().toString().toUpperCase();

        StatusView(true,"Loading Records...");

        SearchRecords(query, selected,pagenum, forceRefresh);

    }

    /**
     * Must run after the header, empty and footer loaders, since search results write into
     * txtFooter, EmptyView and MessageEmpty; spType and vwPager, found here, are read by
     * RefreshMethod and SearchRecords.
     */
    void loadMain_Controls() {

        edtWords = findViewById(R.id.edtWords);
        listDoc = findViewById(R.id.lstEvents);
        swipeRefreshLayout = findViewById(R.id.swiperefresh);
        vwPager = findViewById(R.id.pagePager);
        spType = findViewById(R.id.spType);

        listDoc.setLayoutManager(new LinearLayoutManager(this));
        listDoc.setItemAnimator(new DefaultItemAnimator());

        // onCreate never calls RefreshMethod directly; a list load comes from this listener, from
        // pull-to-refresh or from the Enter key. Changing the type always goes back to page 1 with
        // forceRefresh true.
        spType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                RefreshMethod(1,true);
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {}
        });

        swipeRefreshLayout.setOnRefreshListener(
                () -> {
                    // The swipe indicator is stopped at once and progress is shown through
                    // StatusView inside RefreshMethod instead; the same page as last time is
                    // reloaded with forceRefresh true.
                    swipeRefreshLayout.setRefreshing(false);
                    RefreshMethod(last_page,true);
                }
        );

        edtWords.setOnKeyListener((view, keyCode, event) -> {
            // Only the key-down of Enter, numpad Enter or Search starts a search, so the key-up of
            // the same press does not start a second one; returning true consumes the key. A new
            // text search always starts at page 1 without forcing a refresh.
            if ((event.getAction() == KeyEvent.ACTION_DOWN) && ((keyCode == KeyEvent.KEYCODE_ENTER) || (keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER) || (keyCode == KeyEvent.KEYCODE_SEARCH))) {
                query = Objects.requireNonNull(edtWords.getText()).toString().trim();
                RefreshMethod(1,false);
                return true;
            }
            return false;
        });

        // The field gets the intent's query and the spinner its first entry after the listeners
        // are attached.
        edtWords.setText(query);
        spType.setSelection(0);
        edtWords.requestFocus();
    }


    /**
     * Binding(SplashActivity.class) runs first inside the try, then curActivity and session are
     * set before DB_INI and the load methods, which depend on both. Any exception during setup is
     * logged and shown in an error dialog whose close or error callback finishes the activity.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_blacklist);
        try {
            Binding(SplashActivity.class);

            curActivity = this;
            session = new LOCAL_SESSION(curActivity);

            DB_INI();
            loadHeader_Controls();
            loadEmpty_Controls();
            loadFooter_Controls();
            loadMain_Controls();

        } catch (Exception e) {
            Log.e(TAG, "error", e);
            ErrorDialog(e.getMessage(), new DialogListenerCallback() {
                @Override
                public void onClose() {
                    curActivity.finish();
                }

                @Override
                public void onError(Throwable pError) {
                    curActivity.finish();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes any search, delete or save still in flight, so their callbacks no longer update
        // the views of a destroyed activity.
        disposables.clear();
    }

    /**
     * A fresh LOCAL_SESSION is built on every resume, and the global settings are reloaded when
     * there is no current profile or its Primary_DB_NAME is null or empty. A failure is reported
     * with an "[onResume()]" prefix and ends the activity once the dialog closes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {

            session = new LOCAL_SESSION(curActivity);
            if (GLOBAL_SESSION.CurrentProfile == null || GLOBAL_SESSION.CurrentProfile.Primary_DB_NAME == null || GLOBAL_SESSION.CurrentProfile.Primary_DB_NAME.isEmpty())
                GLOBAL_SESSION.ReloadSettings(curActivity,session);

        } catch (Exception e) {
            Log.e(TAG, "error", e);
            ErrorDialog("[onResume()]" + e.getMessage(), new DialogListenerCallback() {
                @Override
                public void onClose() {
                    curActivity.finish();
                }

                @Override
                public void onError(Throwable pError) {
                    curActivity.finish();
                }
            });
        }
    }
    /**
     * After the default back handling, Out calls finish through curActivity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Out();
    }


    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity is started. Only RESULT_OK with a data intent is handled: the "Status" extra
     * picks the action and "Message" or "MSG" supplies the text, with "MSG" winning when both are
     * present because it is read last.
     */
    protected ActivityResultLauncher<Intent> launchActivity = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult()
            , new ActivityResultCallback<>() {
                @Override
                public void onActivityResult(ActivityResult resultData) {
                    session = new LOCAL_SESSION(curActivity);

                    if (resultData.getResultCode() == Activity.RESULT_OK) {
                        Intent data = resultData.getData();
                        if (data != null) {
                            Bundle extras = data.getExtras();
                            String vStatus = "";
                            String vMessage = "";

                            if (extras != null) {
                                if (extras.containsKey("Status")) vStatus = extras.getString("Status");
                                if (extras.containsKey("Message")) vMessage = extras.getString("Message");
                                if (extras.containsKey("MSG")) vMessage = extras.getString("MSG");
                            }

                            // Status is compared lower-cased, so "X" also ends this activity. "0"
                            // shows a success dialog and "1" an error dialog, each only when a
                            // message was sent; any other status, including the default empty one,
                            // does nothing.
                            switch (Objects.requireNonNull(vStatus).toLowerCase()){
                                case "0": //success
                                    if (!Objects.requireNonNull(vMessage).isEmpty()){ //-- there is message
                                        SuccessDialog(vMessage);
                                    }
                                    break;
                                case "x": //break the whole process
                                    curActivity.finish();
                                    break;
                                case "1": //error
                                    if (!Objects.requireNonNull(vMessage).isEmpty()){ //-- there is message
                                        ErrorDialog(vMessage);
                                    }
                                    break;
                                default:
                            }
                        }
                    }
                }
            });



    //-------------------------------------------------------------------------//
    private void SearchRecords(String pQuery,String pType,int pageNo,boolean forceRefresh) {
        // Each call fetches one page of pagemax records for the query and upper-cased type on an
        // I/O thread, then rebuilds the footer, pager and adapter on the main thread. The footer
        // and pager read TOTAL_PAGES and PAGE_NUM from GLOBAL_SESSION.connection after the call
        // returns. fromCallable does not accept a null return, so a null list from the search
        // arrives in onError rather than onNext.
        Observable.fromCallable(() -> WEBUTIL.SearchBlacklist(pQuery,pType,pageNo,pagemax,true,forceRefresh))
                .subscribeOn(Schedulers.io()) // Run the call on an I/O thread
                .observeOn(  AndroidSchedulers.mainThread()) // Observe the result on the main UI thread
                .subscribe(new Observer<List<ComboItem>>() {
                    // Kept on the observer so the item click listener can map an adapter position
                    // back to its ComboItem.
                    List<ComboItem> result;
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d); // Add the disposable to the CompositeDisposable
                    }

                    @Override
                    public void onNext(List<ComboItem> data) {
                        StatusView(false,"");
                        try {
                            result = data;
                            // Without a page count, the footer shows the record count instead (for
                            // example "Records 7") and the pager is cleared. Otherwise the footer
                            // reads PAGE_NUM/TOTAL_PAGES in bold, such as "3/10".
                            if (GLOBAL_SESSION.connection.TOTAL_PAGES > 0){
                                txtFooter.setText(Utils.fromHtml("<b>"+GLOBAL_SESSION.connection.PAGE_NUM + "/" + GLOBAL_SESSION.connection.TOTAL_PAGES+"</b>"));

                                // Old page buttons are removed before the new set is built, so
                                // repeated searches don't stack buttons.
                                vwPager.removeAllViews();

                                LinearLayout.LayoutParams lp = new  LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams. WRAP_CONTENT,
                                        ViewGroup.LayoutParams. WRAP_CONTENT);
                                lp.setMargins(5, 5, 5, 5);

                                // At most two pages after the current one are offered. For pageNo
                                // 3 of 10, max_page is 5, so only page 4 follows the current page.
                                // The whole row then reads "<<", "2", "3", "4", ">>".
                                int max_page = pageNo + 2;
                                // A single-page result draws no buttons, and a pageNo beyond
                                // TOTAL_PAGES draws none either.
                                if ((GLOBAL_SESSION.connection.TOTAL_PAGES > 0 )&& (GLOBAL_SESSION.connection.TOTAL_PAGES != 1)){
                                    if ( pageNo<= GLOBAL_SESSION.connection.TOTAL_PAGES){

                                        // Past page 1, a "<<" button tagged 1 leads to the first
                                        // page, and one more button leads to the page just before
                                        // the current one.
                                        if (pageNo> 1){
                                            Button btnFirst = new Button(curActivity);
                                            btnFirst.setLayoutParams(lp);
                                            btnFirst.setBackground(getDrawable(R.drawable.button_white));
                                            btnFirst.setTag(1);
                                            btnFirst.setText("<<");
                                            btnFirst.setHint( "First Page");
                                            btnFirst.setOnClickListener( view -> {
                                                // Each button keeps its target page in its tag, so
                                                // the same listener body reloads that page without
                                                // forcing a refresh.
                                                int intValue = (int) view.getTag();
                                                RefreshMethod(intValue,false);
                                            });
                                            vwPager.addView(btnFirst);


                                            // The loop runs once, with i equal to pageNo - 1,
                                            // which is at least 1 inside this branch.
                                            for (int i = pageNo-1; i<pageNo;i++){
                                                if (i>0){
                                                    Button btnPage = new Button(curActivity);
                                                    btnPage.setLayoutParams(lp);
                                                    btnPage.setBackground(getDrawable(R.drawable.button_white));
                                                    btnPage.setTag(i);
                                                    btnPage.setText(String.valueOf(i));
                                                    btnPage.setHint("Page " + i);
                                                    btnPage.setOnClickListener( view -> {
                                                        int intValue = (int) view.getTag();
                                                        RefreshMethod(intValue,false);
                                                    });

                                                    vwPager.addView(btnPage);
                                                }
                                            }
                                            // The current page button gets the button_normal
                                            // background and no click listener, unlike the
                                            // clickable button_white page buttons around it.
                                            if (pageNo == GLOBAL_SESSION.connection.TOTAL_PAGES){
                                                //-- last page rec
                                                Button btnPage = new Button(curActivity);
                                                btnPage.setLayoutParams(lp);
                                                btnPage.setBackground(getDrawable(R.drawable.button_normal));
                                                btnPage.setTag(pageNo);
                                                btnPage.setText(String.valueOf(pageNo));
                                                btnPage.setHint("Page " + pageNo);

                                                vwPager.addView(btnPage);
                                            }else{
                                                //-- current page rec
                                                Button btnPage = new Button(curActivity);
                                                btnPage.setLayoutParams(lp);
                                                btnPage.setBackground(getDrawable(R.drawable.button_normal));
                                                btnPage.setTag(pageNo);
                                                btnPage.setText(String.valueOf(pageNo));
                                                btnPage.setHint("Page " + pageNo);

                                                vwPager.addView(btnPage);
                                            }

                                        }else{
                                            //-- first page rec
                                            Button btnPage = new Button(curActivity);
                                            // On page 1 there are no first or previous buttons, so
                                            // the row begins with the current page.
                                            btnPage.setLayoutParams(lp);
                                            btnPage.setBackground(getDrawable(R.drawable.button_normal));
                                            btnPage.setTag(pageNo);
                                            btnPage.setText(String.valueOf(pageNo));
                                            btnPage.setHint("Page " + pageNo);

                                            vwPager.addView(btnPage);
                                        }

                                        //-- following pages
                                        for (int i = pageNo+1; i<max_page;i++){
                                            // Pages past TOTAL_PAGES are skipped. On page 9 of 10,
                                            // max_page is 11, but only page 10 is added.
                                            if (i <= GLOBAL_SESSION.connection.TOTAL_PAGES){

                                                Button btnPage = new Button(curActivity);
                                                btnPage.setLayoutParams(lp);
                                                btnPage.setBackground(getDrawable(R.drawable.button_white));
                                                btnPage.setTag(i);
                                                btnPage.setText(String.valueOf(i));
                                                btnPage.setHint("Page " + i);
                                                btnPage.setOnClickListener( view -> {
                                                    int intValue = (int) view.getTag();
                                                    RefreshMethod(intValue,false);
                                                });

                                                vwPager.addView(btnPage);
                                            }

                                        }


                                        // The ">>" button, tagged with TOTAL_PAGES, is added only
                                        // when the current page is not the last one.
                                        if (pageNo< GLOBAL_SESSION.connection.TOTAL_PAGES){
                                            //-- add last page


                                            Button btnLast = new Button(curActivity);
                                            btnLast.setLayoutParams(lp);
                                            btnLast.setBackground(getDrawable(R.drawable.button_white));
                                            btnLast.setTag(GLOBAL_SESSION.connection.TOTAL_PAGES);
                                            btnLast.setText(">>");
                                            btnLast.setHint( "Last Page");
                                            btnLast.setOnClickListener( view -> {
                                                int intValue = (int) view.getTag();
                                                RefreshMethod(intValue,false);
                                            });
                                            vwPager.addView(btnLast);
                                        }
                                    }
                                }
                            }else{
                                txtFooter.setText(Utils.fromHtml("Records <b>" + result.size()+"</b>"));
                                vwPager.removeAllViews();
                            }


                            // A new adapter is built for each result instead of updating the old
                            // one, and its click listener is set right away.
                            objAdapter = new RecyclerDeviceBlacklistAdapter(result);
                            listDoc.setAdapter(objAdapter);

                            objAdapter.setOnClickListner(new RecyclerDeviceBlacklistAdapter.ClickListener() {
                                // The first click action on a row opens a Yes/No dialog asking to
                                // delete that entry; the second and third actions do nothing.
                                @Override
                                public void onItemClick01(View v, int position) {
                                    ComboItem data = result.get(position);
                                    if (data != null ){
                                        try {
                                            BoldDialog dialog = new BoldDialog(curActivity, Gravity.CENTER);
                                            dialog.setContentView(R.layout.dialog_query);

                                            TextView title = dialog.findViewById(R.id.title);
                                            TextView message = dialog.findViewById(R.id.message);
                                            ImageButton btnClose = dialog.findViewById(R.id.btnClose);
                                            btnClose.setOnClickListener( view1 -> dialog.dismiss());

                                            Button btnYes = dialog.findViewById(R.id.btnYes);
                                            Button btnNo = dialog.findViewById(R.id.btnNo);
                                            btnNo.setOnClickListener( view1 -> dialog.dismiss());

                                            // Yes shows "Deleting...", starts the delete on an I/O
                                            // thread and dismisses the confirmation as soon as the
                                            // request is started, before any result arrives.
                                            btnYes.setOnClickListener( view1 -> {
                                                try{
                                                    StatusView(true,"Deleting...");
                                                    Observable.fromCallable(() -> {
                                                        SparseArray<String> arr_error = new SparseArray<>();
                                                        try {
                                                            // The row type in subtext3 picks the call, case
                                                            // ignored. "IP" removes an IP by title, and
                                                            // "DATABASE" removes a database record by the
                                                            // numeric id held in count. Any other type removes a
                                                            // device id by title.
                                                            if (data.subtext3.equalsIgnoreCase("IP")){
                                                                //-- is ip address
                                                                return  WEBUTIL.RemoveIPBlacklist(data.title);
                                                            }else{
                                                                if (data.subtext3.equalsIgnoreCase("DATABASE")){
                                                                    //-- is database record
                                                                    if (data.count > 0){
                                                                        return  WEBUTIL.RemoveDBBlacklist(data.count);
                                                                    }else{
                                                                        // A database row without a positive id is rejected
                                                                        // locally in the same shape the WEBUTIL calls
                                                                        // return: key 0 holds the code, key 1 the message.
                                                                        arr_error.put(0, "E-0006");
                                                                        arr_error.put(1, "Invalid Rec ID");
                                                                        return arr_error;
                                                                    }

                                                                }else{
                                                                    //-- is device id
                                                                    return  WEBUTIL.RemoveDeviceBlacklist(data.title);
                                                                }
                                                            }
                                                        } catch (Exception e) {
                                                            // Any exception from the call becomes an E-0006
                                                            // result carrying the exception's message, so it
                                                            // reaches onNext as an error code rather than
                                                            // onError.
                                                            Log.e(TAG, "error", e);
                                                            arr_error.put(0, "E-0006");
                                                            arr_error.put(1, e.getMessage());
                                                            return arr_error;
                                                        }

                                                    })
                                                        .subscribeOn(Schedulers.io()) // Run the call on an I/O thread
                                                        .observeOn(  AndroidSchedulers.mainThread()) // Observe the result on the main UI thread
                                                        .subscribe(new Observer<SparseArray<String>>() {
                                                            String vECode;
                                                            String vEMessage;
                                                            @Override
                                                            public void onSubscribe(Disposable d) {
                                                                disposables.add(d); // Add the disposable to the CompositeDisposable
                                                            }

                                                            @Override
                                                            public void onNext(SparseArray<String> data) {
                                                                StatusView(false,"");
                                                                try {
                                                                    // Only code "0" counts as success, and then the list
                                                                    // reloads last_page with forceRefresh true; any
                                                                    // other code shows its message in an error dialog.
                                                                    vECode = Utils.Number_Map_String(data, 0);
                                                                    vEMessage = Utils.Number_Map_String(data, 1);
                                                                    if (vECode.equalsIgnoreCase("0")){
                                                                        RefreshMethod(last_page,true);
                                                                        dialog.dismiss();
                                                                    }else{
                                                                        ErrorDialog(vEMessage);
                                                                    }
                                                                } catch (Exception e) {
                                                                    ErrorDialog(e.getMessage());
                                                                }
                                                            }

                                                            @Override
                                                            public void onError(Throwable e) {
                                                                // A stream error hides the status, closes the dialog
                                                                // and reports the error's message.
                                                                StatusView(false, "");
                                                                dialog.dismiss();
                                                                ErrorDialog(e.getMessage());
                                                            }

                                                            @Override
                                                            public void onComplete() {}
                                                        });
                                                }catch (Exception e){
                                                    Toast.makeText(curActivity, "Button Close: " + e.getMessage(), Toast.LENGTH_LONG).show();
                                                }
                                                dialog.dismiss();
                                            });
                                            btnNo.setText("[No]");
                                            btnYes.setText("[Yes]");
                                            title.setText(Utils.fromHtml("Delete"));
                                            // The entry's title is put in bold inside the HTML
                                            // question, and the dialog is shown only after all its
                                            // views and buttons are set up.
                                            message.setText(Utils.fromHtml("Are you sure you want to delete <b>"+data.title+"</b> from blacklist?"));

                                            dialog.show();
                                        } catch (Exception e) {
                                            Log.e(TAG, "error", e);
                                        }
                                    }
                                }
                                @Override
                                public void onItemClick02(View v, int position) {
                                }
                                @Override
                                public void onItemClick03(View v, int position) {
                                }
                            });

                            // The list is shown when the result has at least one row, otherwise
                            // the empty view.
                            ShowRecords(!result.isEmpty());

                            // A non-empty connection error message is shown in a dialog even when
                            // rows were returned.
                            if (!GLOBAL_SESSION.connection.ErrorMessage.toString().isEmpty())
                                ErrorDialog(GLOBAL_SESSION.connection.ErrorMessage.toString());

                        } catch (Exception e) {
                            // Any exception while building the views falls back to the empty view,
                            // hides the status and shows an error dialog.
                            ShowRecords(false);
                            StatusView(false,"");
                            ErrorDialog(e.getMessage());
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // Search errors only hide the status and show a dialog; the list and pager
                        // keep their previous contents.
                        StatusView(false, "");
                        ErrorDialog(e.getMessage());
                    }
                    @Override
                    public void onComplete() {}
                });
    }

    /**
     * Opens a dialog to add a blacklist entry. The typed target is saved as an IP when the
     * dialog's own type spinner reads "IP", case ignored, and as a device id for any other
     * selection or none. The save runs on an I/O thread. A "0" code reloads last_page, shows the
     * returned message as a success and closes the dialog. Any other code shows the message as an
     * error and leaves the dialog open. Failures while building the dialog are only logged.
     */
    public void EditDevice() {
        try {
            BoldDialog dialog = new BoldDialog(this, Gravity.CENTER);
            dialog.setContentView(com.solrinix.genappportal.R.layout.dlg_edit_blacklist);

            TextView title = dialog.findViewById(com.solrinix.genappportal.R.id.title);
            TextInputEditText edtTarget = dialog.findViewById(com.solrinix.genappportal.R.id.edtTarget);
            // This spinner belongs to the dialog layout and hides the activity's spType field
            // inside this method.
            Spinner spType = dialog.findViewById(com.solrinix.genappportal.R.id.spType);
            ImageButton btnClose = dialog.findViewById(com.solrinix.genappportal.R.id.btnClose);
            Button btnSubmit = dialog.findViewById(com.solrinix.genappportal.R.id.btnSubmit);
            btnClose.setOnClickListener(view -> dialog.dismiss());

            btnSubmit.setOnClickListener(view -> {
                StatusView(true, "Please Wait...");
                Observable.fromCallable(() -> {
                    SparseArray<String> arrError = new SparseArray<>();
                    try {
                        // requireNonNull throws on null text, and that exception, like any thrown
                        // by the save calls, is turned into an E-0006 result carrying its message.
                        String vTarget = Objects.requireNonNull(edtTarget.getText()).toString();
                        String vType = "";
                        if (spType.getSelectedItem() != null)
                            vType = spType.getSelectedItem().toString().toUpperCase();

                        if (vType.equalsIgnoreCase("IP")) {
                            return WEBUTIL.SaveIPBlacklist(vTarget);
                        } else {
                            return WEBUTIL.SaveDeviceBlacklist(vTarget);
                        }

                    } catch (Exception e) {
                        Log.e(TAG, "error", e);
                        arrError.put(0, "E-0006");
                        arrError.put(1, e.getMessage());
                        return arrError;
                    }
                })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<SparseArray<String>>() {
                            String vECode;
                            String vEMessage;

                            @Override
                            public void onSubscribe(Disposable d) {
                                disposables.add(d);
                            }

                            @Override
                            public void onNext(SparseArray<String> data) {
                                StatusView(false, "");
                                try {
                                    vECode = Utils.Number_Map_String(data, 0);
                                    vEMessage = Utils.Number_Map_String(data, 1);
                                    // Success reloads the current page, then shows the returned
                                    // message, then closes the dialog; on any other code the
                                    // dialog stays open so the input can be changed and submitted
                                    // again.
                                    if (vECode.equalsIgnoreCase("0")) {
                                        RefreshMethod(last_page, true);
                                        SuccessDialog(vEMessage);
                                        dialog.dismiss();
                                    } else {
                                        ErrorDialog(vEMessage);
                                    }
                                } catch (Exception e) {
                                    ErrorDialog(e.getMessage());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // A stream error hides the status, closes the add dialog and shows
                                // the error's message.
                                StatusView(false, "");
                                dialog.dismiss();
                                ErrorDialog(e.getMessage());
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
            });

            title.setText(Utils.fromHtml("<b>New Blacklist</b>"));

            // The dialog is not shown while the activity is finishing, since its window could no
            // longer host it.
            if (!isFinishing()) {
                dialog.show();
            }

        } catch (Throwable e) {
            Log.e(TAG, "error", e);
        }
    }

}
