/*
 * Lists the shop records of one shop group page by page, with a search box, and lets the user
 * create, copy, edit, verify, notify and configure shops through dialogs. onCreate reads the WORD
 * and GROUP extras, sets up the header, empty view, footer and list, then SetupPage loads the app
 * list into appMasters and starts the first search. Paging buttons, the search box,
 * swipe-to-refresh and successful saves all go through RefreshMethod to SearchRecords. Server
 * calls run on an RxJava io thread and return to the main thread, and their Disposables share one
 * set that onDestroy clears. Background results travel as a SparseArray with the status at key 0
 * ("0" means success) and a message at key 1.
 */
package com.solrinix.genappportal.view;

import android.annotation.SuppressLint;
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
import com.google.android.material.textfield.TextInputLayout;
import com.solrinix.genappportal.R;
import com.solrinix.genappportal.SplashActivity;
import com.solrinix.genappportal.control.WEBUTIL;
import com.solrinix.genappportal.model.vcAppMaster;
import com.solrinix.genappportal.model.vcS2SMaster;
import com.solrinix.genappportal.model.vcShopGroups;
import com.solrinix.genappportal.view.widgets.RecyclerS2SMasterAdapter;
import com.solrinix.genappportal.view.widgets.SpAppAdapter;
import com.solrinix.genappportal.view.widgets.SpComboItemAdapter;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Screen built on activity_shop2_shop. curActivity is set to this in onCreate and is the context
 * for its dialogs, adapters and launches, so none of the members that use it may run before
 * onCreate.
 */
public class Shop2ShopActivity extends MyAppActivity {

    /**
     * Log tag used by every Log.e call in this activity.
     */
    private static final String TAG = "Shop2ShopActivity";

    /**
     * Container shown instead of listDoc when a search returns no rows; ShowRecords switches
     * between the two.
     */
    private View EmptyView;
    /**
     * Text inside EmptyView; ShowRecords resets it on every call.
     */
    private TextView MessageEmpty;
    /**
     * Search box. Its trimmed text becomes query when Enter, numpad Enter or Search is pressed,
     * and SetupPage fills it with the starting query.
     */
    private TextInputEditText edtWords;
    /**
     * Shop list. A new adapter is attached to it after each search result.
     */
    private RecyclerView listDoc;
    /**
     * Replaced on every search result, so its click callbacks always index into the page that is
     * currently shown.
     */
    private RecyclerS2SMasterAdapter objAdapter;
    /**
     * Holds every subscription this activity makes. onDestroy clears it, which disposes pending
     * work so late results are not delivered to a destroyed screen.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Local session, built again in onCreate, onResume and each activity result. DB_INI reads
     * APP_ID and USERCODE from it.
     */
    private LOCAL_SESSION session;
    /**
     * Page size passed to GetS2SMasters, so each request asks for at most 12 records.
     */
    private final int pagemax = 12;
    /**
     * Footer text: "page/total" when the server reports pages, otherwise the record count.
     */
    TextView txtFooter;

    /**
     * Starts as an empty list. SetupPage replaces it with the server's app list plus a leading
     * "N/A" entry. EditShop builds its default-app spinner from it and uses indexOf on it to
     * preselect an app.
     */
    List<vcAppMaster> appMasters = new ArrayList<>();


    /**
     * Shop group taken from the GROUP extra. Most server calls read its GROUP, DEF_APPID or
     * CUSTOMER_NUMBER, and RefreshMethod closes the screen when it is null.
     */
    vcShopGroups GROUP;
    /**
     * This activity, set in onCreate; anonymous callbacks use it as their context.
     */
    MyAppActivity curActivity = null;

    /**
     * Search text sent to GetS2SMasters. It starts empty, takes the WORD extra if one is given,
     * and is replaced when the user submits the search box.
     */
    private String query = "";


    /**
     * Closes the screen. Called from the back button, from onBackPressed, and from RefreshMethod
     * when there is no GROUP.
     */
    void Out() {
        curActivity.finish();
    }


    /**
     * Page most recently requested. Swipe-to-refresh, the save flows and the verify toggle reload
     * this page, so the user stays where they were. For example, after paging to 4, a successful
     * edit reloads page 4.
     */
    int last_page = 1;

    /**
     * Row of page buttons that SearchRecords clears and rebuilds for each result.
     */
    private LinearLayout vwPager;

    /**
     * Reads the launch extras and brings the global session up if it needs a restart. It uses
     * session.APP_ID, session.USERCODE and curActivity, so onCreate must set session and
     * curActivity before calling it.
     */
    void DB_INI() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Each extra is optional; when WORD is absent, query keeps its empty start value.
            if (extras.containsKey("WORD"))
                query = extras.getString("WORD");

            // GROUP comes back as an Object and is cast. A wrong type throws inside onCreate's
            // try, whose catch shows an error dialog that finishes the screen on close.
            if (extras.containsKey("GROUP"))
                GROUP = (vcShopGroups) extras.get("GROUP");
        }

        // The global session is set up again with this app id and then loads this user's local
        // parameters. The order matters: ini comes first, then LoadLocalParameters.
        if (GLOBAL_SESSION.NeedsRestart()) {
            GLOBAL_SESSION.ini(curActivity, session.APP_ID);
            GLOBAL_SESSION.LoadLocalParameters(curActivity, session.USERCODE);
        }
    }

    /**
     * Only the footer text view is looked up; SearchRecords writes the paging summary into it.
     */
    void loadFooter_Controls() {
        txtFooter = findViewById(R.id.txtFooter);
    }

    /**
     * Sets the title and the header buttons. With a group whose DESCRIPTION is "North", the title
     * reads "North Shops" with "Shops" in bold; without a group only the bold "Shops" shows.
     */
    void loadHeader_Controls() {

        TextView txtHeader = findViewById(R.id.txtHeader);
        if (GROUP != null) {
            txtHeader.setText(Utils.fromHtml(GROUP.DESCRIPTION + " <b>Shops</b>"));
        } else txtHeader.setText(Utils.fromHtml("<b>Shops</b>"));


        // This screen has no done action in the header, so btnDone is hidden.
        Button btnDone = findViewById(R.id.btnDone);
        btnDone.setVisibility(View.GONE);

        // Back in the header finishes the screen through Out.
        Button btnBack = findViewById(R.id.btnBack);
        btnBack.setOnClickListener(v -> Out());
    }

    /**
     * Caches the empty-state views for ShowRecords and loads the image at
     * GLOBAL_SESSION.Full_IMAGE_URL_360 into the empty-state image.
     */
    void loadEmpty_Controls() {
        EmptyView = findViewById(R.id.EmptyForm);
        MessageEmpty = findViewById(R.id.txtEmpty);
        ImageView imgEmpty = findViewById(R.id.imgEmpty);
        Utils.DisplayImage(curActivity, GLOBAL_SESSION.Full_IMAGE_URL_360, imgEmpty);
    }


    /**
     * Shows listDoc when SHOW is true and EmptyView when it is false; exactly one of the two is
     * visible after each call. The message is set again every time, so the empty text never
     * depends on earlier calls.
     */
    private void ShowRecords(boolean SHOW) {
        MessageEmpty.setText(Utils.fromHtml("No Record Found!!"));
        if (SHOW) {
            listDoc.setVisibility(View.VISIBLE);
            EmptyView.setVisibility(View.GONE);
        } else {
            listDoc.setVisibility(View.GONE);
            EmptyView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Pull-to-refresh wrapper around the list.
     */
    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Looks up the list, search box, pager and add button, attaches their listeners, and then
     * calls SetupPage. onCreate calls it last because SetupPage's result fills edtWords and starts
     * a search that needs the views the other loaders found.
     */
    void loadMain_Controls() {

        // The add button's id comes from the genesis_core library's resources, not from this app's
        // R.
        FloatingActionButton btnAdd = findViewById(com.solrinix.genesis_core.R.id.btnAdd);
        edtWords = findViewById(R.id.edtWords);
        listDoc = findViewById(R.id.lstEvents);
        swipeRefreshLayout = findViewById(R.id.swiperefresh);

        vwPager = findViewById(R.id.pagePager);


        // The add button opens the chooser for a manual entry, an API import or a store lookup.
        btnAdd.setOnClickListener(v -> NewStoreOptions());


        // Vertical linear list with the default add and remove animations.
        listDoc.setLayoutManager(new LinearLayoutManager(this));
        listDoc.setItemAnimator(new DefaultItemAnimator());


        // A swipe reloads the current page, not page 1, and passes REFRESH true to the server
        // call.
        swipeRefreshLayout.setOnRefreshListener(
                () -> {

                    // The built-in spinner is stopped at once; RefreshMethod shows its own
                    // "Loading Records..." status while the request runs.
                    swipeRefreshLayout.setRefreshing(false);
                    RefreshMethod(last_page, true);
                }
        );

        // Only ACTION_DOWN is handled, so one key press triggers one search rather than one on
        // down and one on up. Enter, numpad Enter and the Search key all submit.
        edtWords.setOnKeyListener((v, keyCode, event) -> {
            if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                    ((keyCode == KeyEvent.KEYCODE_ENTER) || (keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER) || (keyCode == KeyEvent.KEYCODE_SEARCH))) {

                // The text is trimmed, so "  cafe " is searched as "cafe". requireNonNull throws
                // if the field returns no Editable.
                query = Objects.requireNonNull(edtWords.getText()).toString().trim();
                // A new search always starts again at page 1 with REFRESH false.
                RefreshMethod(1, false);
                // Returning true consumes the key so the field does not also handle it; other keys
                // fall through with false.
                return true;
            }
            return false;
        });


        SetupPage();
    }

    /**
     * Central entry point for loading a page. Pages below 1 are clamped, so RefreshMethod(0, true)
     * loads page 1 and stores 1 in last_page. It records the page, shows a loading status and
     * hands off to SearchRecords. Without GROUP it closes the screen, because the search needs
     * GROUP.GROUP.
     */
    void RefreshMethod(int page, boolean REFRESH) {

        if (page <= 0)
            page = 1;
        last_page = page;

        if (GROUP != null) {
            StatusView(true, "Loading Records...");
            SearchRecords(query, page, REFRESH);
        } else Out();
    }

    /**
     * Opens the shop form. A null mVal means a new store; otherwise the fields start from mVal.
     * The company spinner spCO is filled from SearchServerCompanies when the customer number loses
     * focus, when the default-app spinner changes, and once when the form opens. Submit writes the
     * fields into mVal, or into a new vcS2SMaster when mVal is null, and saves it. On status "0"
     * it reloads the list, shows the message and closes the form.
     */
    @SuppressLint("CheckResult")
    public void EditShop(vcS2SMaster mVal) {
        try {

            // The dialog is centred and uses dlg_edit_s2smaster; every field and spinner below is
            // looked up inside that layout, not inside the activity.
            final BoldDialog dialog = new BoldDialog(Shop2ShopActivity.this, Gravity.CENTER);
            dialog.setContentView(R.layout.dlg_edit_s2smaster);
            TextView title = dialog.findViewById(R.id.title);

            TextInputEditText edtShopCode = dialog.findViewById(R.id.edtCode);
            TextInputEditText edtTitle = dialog.findViewById(R.id.edtTitle);
            TextInputEditText edtCustNo = dialog.findViewById(R.id.edtCustNo);

            TextInputEditText edtBranch = dialog.findViewById(R.id.edtBRANCH);
            // Wrapper around the branch field. Near the end of this method it is shown only for
            // the GENESIS group, which matches the branch rule used on submit.
            View vwBranch = dialog.findViewById(R.id.vwBRANCH);

            TextInputEditText edtOwnerName = dialog.findViewById(R.id.edtOwnerName);


            TextInputEditText edtPhone = dialog.findViewById(R.id.edtPhone);
            TextInputEditText edtEmail = dialog.findViewById(R.id.edtEmail);
            TextInputEditText edtAddress = dialog.findViewById(R.id.edtAddress);
            Spinner spDEFAPPID = dialog.findViewById(R.id.spDEFAPPID);
            Spinner spCO = dialog.findViewById(R.id.spCO);

            ImageButton btnClose = dialog.findViewById(R.id.btnClose);
            Button btnSubmit = dialog.findViewById(R.id.btnSubmit);


            edtCustNo.setOnFocusChangeListener((v, hasFocus) -> {
                // When focus is lost, reload the companies for the entered customer number.
                if (!hasFocus) {
                    // The lookup uses whatever customer number is typed at that moment, together
                    // with the app chosen in spDEFAPPID.
                    StatusView(true, "Loading Companies...");
                    Observable.fromCallable(() -> {
                                List<ComboItem> LS = new ArrayList<>();
                                try {

                                    // Reads the views on the io thread, which only gets their
                                    // current values. requireNonNull throws if the field has no
                                    // Editable, and the catch below then returns the empty list.
                                    String strCust = Objects.requireNonNull(edtCustNo.getText()).toString();


                                    String DEF_APPID = "";
                                    if (spDEFAPPID.getSelectedItem() != null) {
                                        vcAppMaster curApp = (vcAppMaster) spDEFAPPID.getSelectedItem();
                                        if (curApp != null)
                                            DEF_APPID = curApp.AppID;
                                    }
                                    // If no app is selected, or the selected app has a null or
                                    // empty AppID, the group's default app id is used instead.
                                    if (DEF_APPID == null || DEF_APPID.isEmpty())
                                        DEF_APPID = GROUP.DEF_APPID;

                                    // Returns the server's company list as ComboItems; the fixed
                                    // arguments are passed the same way in every company lookup in
                                    // this method.
                                    return WEBUTIL.SearchServerCompanies("", strCust, DEF_APPID, 0, 0, false, false);
                                } catch (Exception e) {
                                    // Any failure, including a missing GROUP, is logged and the
                                    // empty list is returned, so onNext still runs and the spinner
                                    // gets only the entries added there.
                                    Log.e(TAG, "error", e);
                                }
                                return LS;
                            }).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<List<ComboItem>>() {
                                @Override
                                public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull Disposable d) {
                                    // Registered so that onDestroy can cancel the lookup.
                                    disposables.add(d);
                                }

                                @Override
                                public void onNext(@io.reactivex.rxjava3.annotations.NonNull List<ComboItem> LS) {
                                    // Clears the status first, so the wait indicator goes away
                                    // even if building the spinner fails below.
                                    StatusView(false, "");
                                    try {
                                        // A leading choice is added at index 0: "Default" carrying
                                        // GROUP.TEMPLATE_CO, or "None" with an empty value when
                                        // there is no group. The contains check keeps it from
                                        // being added twice.
                                        if (GROUP != null) {
                                            ComboItem companyItem = new ComboItem("Default", GROUP.TEMPLATE_CO);
                                            if (!LS.contains(companyItem))
                                                LS.add(0, companyItem);
                                        } else {
                                            ComboItem companyItem = new ComboItem("None", "");
                                            if (!LS.contains(companyItem))
                                                LS.add(0, companyItem);
                                        }


                                        //region add missing COs
                                        try {
                                            // The shop's saved company is put at the very top when
                                            // the server list lacks it, so an existing value can
                                            // still be chosen. For example, with a server list [A,
                                            // B] and CO "X", the result is [X, Default, A, B].
                                            if (mVal != null && mVal.CO != null && !mVal.CO.isEmpty()) {
                                                ComboItem companyItem = new ComboItem(mVal.CO, mVal.CO);
                                                if (!LS.contains(companyItem))
                                                    LS.add(0, companyItem);
                                            }
                                        } catch (Exception e) {
                                            Log.e(TAG, "error", e);
                                        }
                                        //endregion add missing COs

                                        SpComboItemAdapter adp = new SpComboItemAdapter(curActivity, R.layout.combo_item, R.id.txtTitle, LS);
                                        // Setting a new adapter replaces whatever an earlier
                                        // lookup put in spCO; whichever lookup finishes last
                                        // decides the list.
                                        spCO.setAdapter(adp);

                                        try {
                                            // Finds the saved company with a probe item that has
                                            // only subtext1 set to mVal.CO and selects its
                                            // position. Failures here are logged, and the list
                                            // stays in place.
                                            if (mVal != null && mVal.CO != null && !mVal.CO.isEmpty()) {
                                                ComboItem companyItem = new ComboItem();
                                                companyItem.subtext1 = mVal.CO;
                                                spCO.setSelection(LS.indexOf(companyItem));
                                            }
                                        } catch (Exception e) {
                                            Log.e(TAG, "error", e);
                                        }
                                    } catch (Exception e) {
                                        // An error while building the list is shown to the user;
                                        // the dialog stays open.
                                        ErrorDialog(e.getMessage());
                                    }
                                }

                                @Override
                                public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {
                                    // A stream error clears the status and shows its message; the
                                    // spinner keeps its previous contents.
                                    StatusView(false, "");
                                    ErrorDialog(e.getMessage());
                                }

                                @Override
                                public void onComplete() {
                                }
                            });


                }
            });

            // Close dismisses the form without saving.
            btnClose.setOnClickListener(v -> dialog.dismiss());

            // The app spinner is built from appMasters as it is when the form opens, so it has
            // entries only after SetupPage has finished.
            SpAppAdapter spAppAdapter = new SpAppAdapter(curActivity, R.layout.combo_item, R.id.txtTitle, appMasters);
            spDEFAPPID.setAdapter(spAppAdapter);
            // Changing the default app reloads the companies for that app. Android also usually
            // reports the first selection once the spinner is laid out, so this can run as soon as
            // the form opens.
            spDEFAPPID.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        // Same company lookup as the focus listener, started here for the newly
                        // chosen app.
                        StatusView(true, "Loading Companies...");

                        Observable.fromCallable(() -> {
                                    List<ComboItem> LS = new ArrayList<>();
                                    try {

                                        // The customer number is read from the field; it does not
                                        // fall back to the group's number here.
                                        String strCust = Objects.requireNonNull(edtCustNo.getText()).toString();


                                        String DEF_APPID = "";
                                        if (spDEFAPPID.getSelectedItem() != null) {
                                            vcAppMaster curApp = (vcAppMaster) spDEFAPPID.getSelectedItem();
                                            if (curApp != null)
                                                DEF_APPID = curApp.AppID;
                                        }
                                        // The group's default app is used when the selection has
                                        // no AppID.
                                        if (DEF_APPID == null || DEF_APPID.isEmpty())
                                            DEF_APPID = GROUP.DEF_APPID;


                                        return WEBUTIL.SearchServerCompanies("", strCust, DEF_APPID, 0, 0, false, false);

                                    } catch (Exception e) {
                                        // Errors yield an empty list, so the spinner still gets
                                        // the leading Default or None entry.
                                        Log.e(TAG, "error", e);
                                    }
                                    return LS;
                                }).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<List<ComboItem>>() {
                                    @Override
                                    public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull Disposable d) {
                                        disposables.add(d);
                                    }

                                    @Override
                                    public void onNext(@io.reactivex.rxjava3.annotations.NonNull List<ComboItem> LS) {
                                        StatusView(false, "");
                                        try {
                                            // The same leading entry rule as in the focus
                                            // listener: Default with the template company when
                                            // there is a group, None otherwise.
                                            if (GROUP != null) {
                                                ComboItem companyItem = new ComboItem("Default", GROUP.TEMPLATE_CO);
                                                if (!LS.contains(companyItem))
                                                    LS.add(0, companyItem);
                                            } else {
                                                ComboItem companyItem = new ComboItem("None", "");
                                                if (!LS.contains(companyItem))
                                                    LS.add(0, companyItem);
                                            }


                                            //region add missing COs
                                            try {

                                                // Keeps the shop's saved company in the list, on
                                                // top, when the server did not return it.
                                                if (mVal != null && mVal.CO != null && !mVal.CO.isEmpty()) {
                                                    ComboItem companyItem = new ComboItem(mVal.CO, mVal.CO);
                                                    if (!LS.contains(companyItem))
                                                        LS.add(0, companyItem);
                                                }
                                            } catch (Exception e) {
                                                Log.e(TAG, "error", e);
                                            }
                                            //endregion add missing COs

                                            SpComboItemAdapter adp = new SpComboItemAdapter(curActivity, R.layout.combo_item, R.id.txtTitle, LS);
                                            // The new adapter replaces the spinner's previous
                                            // list.
                                            spCO.setAdapter(adp);
                                            try {
                                                // Selects the saved company again after the list is
                                                // replaced, so a change of app keeps the shop's
                                                // company chosen when it is present.
                                                if (mVal != null && mVal.CO != null && !mVal.CO.isEmpty()) {
                                                    ComboItem companyItem = new ComboItem();
                                                    companyItem.subtext1 = mVal.CO;
                                                    spCO.setSelection(LS.indexOf(companyItem));
                                                }
                                            } catch (Exception e) {
                                                Log.e(TAG, "error", e);
                                            }
                                        } catch (Exception e) {
                                            ErrorDialog(e.getMessage());
                                        }
                                    }

                                    @Override
                                    public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {
                                        StatusView(false, "");
                                        ErrorDialog(e.getMessage());
                                    }

                                    @Override
                                    public void onComplete() {
                                    }
                                });


                    } catch (Exception e) {
                        // Any error while starting the lookup is only logged.
                        Log.e(TAG, "error", e);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });


            // Submit shows a wait status and saves on the io thread. The form stays open until the
            // server answers with status "0".
            btnSubmit.setOnClickListener(view -> {

                StatusView(true, "Please Wait...");

                Observable.fromCallable(() -> {
                            // When editing, the fields are written into mVal itself, so the object
                            // passed in holds the typed values even if the save fails.
                            vcS2SMaster shop = mVal;
                            SparseArray<String> MSSG = new SparseArray<>();
                            try {
                                if (shop == null)
                                    shop = new vcS2SMaster();

                                // Shop code and name are taken exactly as typed, without trimming.
                                shop.SHOPCODE = Objects.requireNonNull(edtShopCode.getText()).toString();
                                shop.SHOPNAME = Objects.requireNonNull(edtTitle.getText()).toString();


                                // The company is the subtext1 of the chosen spCO item, or empty
                                // when nothing is selected.
                                if (spCO.getSelectedItem() != null) {
                                    shop.CO = "";
                                    ComboItem selectedCompany = (ComboItem) spCO.getSelectedItem();
                                    if (selectedCompany != null)
                                        shop.CO = selectedCompany.subtext1;
                                } else shop.CO = "";

                                // Only the GENESIS group, compared without case, keeps the typed
                                // branch; every other group uses the shop code as the branch. For
                                // example, in group "RETAIL" shop code "S01" is saved with branch
                                // "S01".
                                shop.BRANCH = Objects.requireNonNull(edtBranch.getText()).toString();
                                if (!GROUP.GROUP.equalsIgnoreCase("GENESIS")) {
                                    shop.BRANCH = shop.SHOPCODE;
                                }

                                // An empty customer number is replaced by the group's customer
                                // number.
                                shop.CUSTOMER_NUMBER = Objects.requireNonNull(edtCustNo.getText()).toString();
                                if (shop.CUSTOMER_NUMBER.isEmpty())
                                    shop.CUSTOMER_NUMBER = GROUP.CUSTOMER_NUMBER;

                                // The default app comes from the selected item's AppID, or is
                                // empty when nothing is selected.
                                if (spDEFAPPID.getSelectedItem() != null) {
                                    shop.DEF_APPID = "";
                                    vcAppMaster selectedApp = (vcAppMaster) spDEFAPPID.getSelectedItem();
                                    if (selectedApp != null)
                                        shop.DEF_APPID = selectedApp.AppID;
                                } else shop.DEF_APPID = "";

                                // An id of "N/A", in any case, counts as empty, and an empty id
                                // then takes the group's default app, so the saved record gets
                                // GROUP.DEF_APPID in both cases.
                                if (shop.DEF_APPID.equalsIgnoreCase("N/A"))
                                    shop.DEF_APPID = "";

                                if (shop.DEF_APPID.isEmpty()) {
                                    shop.DEF_APPID = GROUP.DEF_APPID;
                                }


                                shop.OWNER_NAME = Objects.requireNonNull(edtOwnerName.getText()).toString();


                                shop.ADDRESS = Objects.requireNonNull(edtAddress.getText()).toString();
                                shop.PHONE = Objects.requireNonNull(edtPhone.getText()).toString();
                                shop.EMAIL = Objects.requireNonNull(edtEmail.getText()).toString();
                                // The record is always saved under the current group, whatever
                                // group the edited record had.
                                shop.GROUP = GROUP.GROUP;
                                // The server's status and message array becomes the result.
                                MSSG = WEBUTIL.SaveS2SMaster(shop);
                            } catch (Exception e) {
                                Log.e(TAG, "error", e);

                                // On an exception the result gets status "E-0006" and the
                                // exception text, so onNext shows it as an error.
                                MSSG.put(0, "E-0006");
                                MSSG.put(1, e.getMessage());

                            }
                            return MSSG;
                        }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<SparseArray<String>>() {
                            @Override
                            public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull Disposable d) {
                                disposables.add(d);
                            }

                            @Override
                            public void onNext(@io.reactivex.rxjava3.annotations.NonNull SparseArray<String> msgs) {
                                StatusView(false, "");

                                try {
                                    String sts = Utils.Number_Map_String(msgs, 0);
                                    String msg = Utils.Number_Map_String(msgs, 1);

                                    // Only status "0" counts as success.
                                    boolean IS_VALID = sts.equalsIgnoreCase("0");
                                    if (IS_VALID) {
                                        // On success the current page is reloaded with REFRESH
                                        // true, the server message is shown, and the form closes.
                                        // On failure the form stays open with the typed values so
                                        // the user can correct them.
                                        RefreshMethod(last_page, true);
                                        SuccessDialog(msg);
                                        dialog.dismiss();
                                    } else {
                                        ErrorDialog(msg);
                                    }
                                } catch (Exception e) {
                                    ErrorDialog(e.getMessage());
                                }
                            }

                            @Override
                            public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {
                                StatusView(false, "");
                                // A stream error closes the form as well as showing the error.
                                dialog.dismiss();
                                ErrorDialog(e.getMessage());
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            });


            // Edit mode: the fields are filled from mVal. The company spinner is filled
            // asynchronously below and then selects mVal.CO.
            if (mVal != null) {

                edtShopCode.setText(mVal.SHOPCODE);
                edtTitle.setText(mVal.SHOPNAME);

                edtCustNo.setText(mVal.CUSTOMER_NUMBER);

                edtOwnerName.setText(mVal.OWNER_NAME);


                edtPhone.setText(mVal.PHONE);
                edtEmail.setText(mVal.EMAIL);
                edtAddress.setText(mVal.ADDRESS);
                edtBranch.setText(mVal.BRANCH);


                //region application
                vcAppMaster aM = new vcAppMaster(mVal.DEF_APPID);
                // The default app is preselected by looking up a vcAppMaster built from
                // mVal.DEF_APPID with indexOf in appMasters.
                spDEFAPPID.setSelection(appMasters.indexOf(aM));
                //endregion application


                Observable.fromCallable(() -> {
                            // The opening lookup uses the stored DEF_APPID and CUSTOMER_NUMBER,
                            // not the field values, and falls back to the group's value for each
                            // one that is empty.
                            List<ComboItem> LS = new ArrayList<>();
                            try {
                                // A null DEF_APPID or CUSTOMER_NUMBER throws here; the catch logs
                                // it and returns the empty list.
                                String DEF_APPID = mVal.DEF_APPID;
                                if (DEF_APPID.isEmpty())
                                    DEF_APPID = GROUP.DEF_APPID;

                                String customerNumber = mVal.CUSTOMER_NUMBER;
                                if (customerNumber.isEmpty())
                                    customerNumber = GROUP.CUSTOMER_NUMBER;

                                return WEBUTIL.SearchServerCompanies("", customerNumber, DEF_APPID, 0, 0, false, false);
                            } catch (Exception e) {
                                Log.e(TAG, "error", e);
                            }
                            return LS;
                        }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<List<ComboItem>>() {
                            @Override
                            public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull Disposable d) {
                                disposables.add(d);
                            }

                            @Override
                            public void onNext(@io.reactivex.rxjava3.annotations.NonNull List<ComboItem> LS) {
                                // Builds the spinner the same way as the other lookups: leading
                                // Default or None entry, then the saved company on top if the
                                // server did not return it.
                                StatusView(false, "");
                                try {
                                    if (GROUP != null) {
                                        ComboItem companyItem = new ComboItem("Default", GROUP.TEMPLATE_CO);
                                        if (!LS.contains(companyItem))
                                            LS.add(0, companyItem);
                                    } else {
                                        ComboItem companyItem = new ComboItem("None", "");
                                        if (!LS.contains(companyItem))
                                            LS.add(0, companyItem);
                                    }

                                    //region add missing COs
                                    if (mVal.CO != null && !mVal.CO.isEmpty()) {
                                        // Keeps the saved company selectable even when it is not
                                        // in the server list.
                                        ComboItem companyItem = new ComboItem(mVal.CO, mVal.CO);
                                        if (!LS.contains(companyItem))
                                            LS.add(0, companyItem);
                                    }
                                    //endregion add missing COs

                                    SpComboItemAdapter adp = new SpComboItemAdapter(curActivity, R.layout.combo_item, R.id.txtTitle, LS);
                                    // The adapter is set before the selection, because the
                                    // position must be looked up in the list the spinner actually
                                    // holds.
                                    spCO.setAdapter(adp);
                                    // The probe carries only subtext1, so the match is made on the
                                    // company value; this runs even when mVal.CO is empty.
                                    ComboItem companyItem = new ComboItem();
                                    companyItem.subtext1 = mVal.CO;
                                    spCO.setSelection(LS.indexOf(companyItem));
                                } catch (Exception e) {
                                    ErrorDialog(e.getMessage());
                                }
                            }

                            @Override
                            public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {
                                StatusView(false, "");
                                ErrorDialog(e.getMessage());
                            }

                            @Override
                            public void onComplete() {
                            }
                        });


                // The title shows the shop name in bold. A copied record, whose name was cleared,
                // shows "Edit:" followed by an empty bold name.
                title.setText(Utils.fromHtml("Edit: <b>" + mVal.SHOPNAME + "</b>"));
            } else {
                // New store: with a group, the app spinner starts at the group's default app and
                // the companies are loaded for the group's customer number and app. Without a
                // group only the title is set.
                if (GROUP != null) {
                    vcAppMaster aM = new vcAppMaster(GROUP.DEF_APPID);
                    spDEFAPPID.setSelection(appMasters.indexOf(aM));


                    Observable.fromCallable(() -> {
                                List<ComboItem> LS = new ArrayList<>();
                                try {
                                    String DEF_APPID = GROUP.DEF_APPID;
                                    String customerNumber = GROUP.CUSTOMER_NUMBER;

                                    // Uses the group's own customer number and default app, since
                                    // the form has no values yet.
                                    return WEBUTIL.SearchServerCompanies("", customerNumber, DEF_APPID, 0, 0, false, false);
                                } catch (Exception e) {
                                    Log.e(TAG, "error", e);
                                }
                                return LS;
                            }).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<List<ComboItem>>() {
                                @Override
                                public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull Disposable d) {
                                    disposables.add(d);
                                }

                                @Override
                                public void onNext(@io.reactivex.rxjava3.annotations.NonNull List<ComboItem> LS) {
                                    StatusView(false, "");
                                    try {
                                        if (GROUP != null) {
                                            // Adds the leading Default entry; there is no saved
                                            // company to select, so the spinner starts at its
                                            // first item.
                                            ComboItem ai = new ComboItem("Default", GROUP.TEMPLATE_CO);
                                            if (!LS.contains(ai))
                                                LS.add(0, ai);
                                        } else {
                                            ComboItem ai = new ComboItem("None", "");
                                            if (!LS.contains(ai))
                                                LS.add(0, ai);
                                        }


                                        SpComboItemAdapter adp = new SpComboItemAdapter(curActivity, R.layout.combo_item, R.id.txtTitle, LS);
                                        // The new list replaces the spinner's contents.
                                        spCO.setAdapter(adp);
                                    } catch (Exception e) {
                                        ErrorDialog(e.getMessage());
                                    }
                                }

                                @Override
                                public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {
                                    StatusView(false, "");
                                    ErrorDialog(e.getMessage());
                                }

                                @Override
                                public void onComplete() {
                                }
                            });
                }
                // A new store, whether or not there is a group, gets the "New Store" title.
                title.setText(Utils.fromHtml("<b>New Store</b>"));
            }


            // The branch field is shown only for the GENESIS group, which matches the submit rule
            // that copies the shop code into the branch for other groups.
            if (!GROUP.GROUP.equalsIgnoreCase("GENESIS")) {
                vwBranch.setVisibility(View.GONE);
            } else {
                vwBranch.setVisibility(View.VISIBLE);
            }


            // The dialog is shown only while the activity is not finishing; showing a dialog on a
            // finishing activity can fail because its window is going away.
            if (!isFinishing())
                dialog.show();

        } catch (Throwable e) {
            // Any Throwable while building the form is logged, and no dialog is shown.
            Log.e(TAG, "error", e);
        }
    }

    /**
     * Sends a push notification about one shop. It first fetches the shop's apps with StoreApps;
     * if there are none it shows an error. Otherwise it opens dialog_push_message with a type
     * spinner and an app spinner headed by an "ALL" entry. Submit sends to the chosen app, or to
     * every listed app when ALL or nothing is chosen, and collects one result block per app. A
     * null mVal does nothing.
     */
    public void PushNotification(vcS2SMaster mVal) {

        if (mVal != null) {
            try {

                // A wait status is shown while the shop's apps load.
                StatusView(true, "Getting Applications...");
                Observable.fromCallable(() -> {
                            List<vcAppMaster> LS = new ArrayList<>();
                            try {
                                // Loads the apps for this shop's company, branch and code; the
                                // fixed arguments are passed unchanged.
                                return WEBUTIL.StoreApps(mVal.CO, mVal.BRANCH, mVal.SHOPCODE, true, 1, 1000, false, false);
                            } catch (Exception e) {
                                // On failure the empty list is returned, which leads to the "No
                                // App Found" message below.
                                Log.e(TAG, "error", e);
                            }
                            return LS;
                        }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<List<vcAppMaster>>() {
                            @Override
                            public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull Disposable d) {
                                disposables.add(d);
                            }

                            @Override
                            public void onNext(@io.reactivex.rxjava3.annotations.NonNull List<vcAppMaster> LS) {
                                StatusView(false, "");
                                try {

                                    // Without any app there is nothing to send to, so the dialog
                                    // is never opened.
                                    if (LS.isEmpty()) {
                                        ErrorDialog("No App Found With Push Notification Capability");
                                        return;
                                    }

                                    // The ALL entry is added only after the emptiness check, so it
                                    // never appears on its own.
                                    vcAppMaster mAll = new vcAppMaster("", "ALL");
                                    LS.add(0, mAll);


                                    final BoldDialog dialog = new BoldDialog(curActivity, Gravity.CENTER);
                                    dialog.setContentView(R.layout.dialog_push_message);
                                    TextView title = dialog.findViewById(R.id.title);

                                    TextInputEditText edtNotiTitle = dialog.findViewById(R.id.edtNotiTitle);
                                    TextInputEditText edtBody = dialog.findViewById(R.id.edtBody);

                                    View vwNotiTitle = dialog.findViewById(R.id.vwNotiTitle);
                                    View vwBody = dialog.findViewById(R.id.vwBody);


                                    Spinner spType = dialog.findViewById(R.id.spType);
                                    Spinner spApp = dialog.findViewById(R.id.spApp);

                                    // Title and body are shown only for the NORMAL type; any other
                                    // type hides both fields.
                                    spType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                        @Override
                                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                            boolean nor = spType.getSelectedItem().toString().toUpperCase().equalsIgnoreCase("NORMAL");
                                            if (nor) {
                                                vwBody.setVisibility(View.VISIBLE);
                                                vwNotiTitle.setVisibility(View.VISIBLE);
                                            } else {
                                                vwBody.setVisibility(View.GONE);
                                                vwNotiTitle.setVisibility(View.GONE);
                                            }
                                        }

                                        @Override
                                        public void onNothingSelected(AdapterView<?> parent) {

                                        }
                                    });


                                    ImageButton btnClose = dialog.findViewById(R.id.btnClose);
                                    Button btnSubmit = dialog.findViewById(R.id.btnSubmit);

                                    btnClose.setOnClickListener(v -> dialog.dismiss());

                                    // The app spinner lists ALL first, followed by the shop's
                                    // apps.
                                    SpAppAdapter spAppAdapter = new SpAppAdapter(curActivity, R.layout.combo_item, R.id.txtTitle, LS);
                                    spApp.setAdapter(spAppAdapter);
                                    btnSubmit.setOnClickListener(view -> {

                                        StatusView(true, "Please Wait...");
                                        Observable.fromCallable(() -> {
                                                    SparseArray<String> MSSG = new SparseArray<>();
                                                    try {

                                                        // No selection, or an entry with a null or empty
                                                        // AppID such as ALL, sends to the whole list;
                                                        // otherwise only the chosen app is used.
                                                        vcAppMaster curApp = (vcAppMaster) spApp.getSelectedItem();
                                                        List<vcAppMaster> apps = new ArrayList<>();
                                                        if (curApp == null || curApp.AppID == null || curApp.AppID.isEmpty()) {
                                                            apps = LS;
                                                        } else {
                                                            apps.add(curApp);
                                                        }

                                                        // Returns an error without sending anything if no
                                                        // app is left to send to.
                                                        if (apps.isEmpty()) {
                                                            MSSG.put(0, "E-0006");
                                                            MSSG.put(1, "No App Found To Post Notification");
                                                            return MSSG;
                                                        }

                                                        // The type is upper-cased, and title and body are
                                                        // taken as typed.
                                                        String strType = spType.getSelectedItem().toString().toUpperCase();
                                                        String strTitle = Objects.requireNonNull(edtNotiTitle.getText()).toString();
                                                        String strBody = Objects.requireNonNull(edtBody.getText()).toString();


                                                        StringBuilder ERRORS = new StringBuilder();
                                                        StringBuilder MESSAGES = new StringBuilder();

                                                        // An empty recipient array is passed to each send.
                                                        String[] REC_IDS = new String[0];

                                                        // Entries with an empty AppID are skipped. Any
                                                        // non-NORMAL type adds "Not supported" and stops at
                                                        // the first real app, so nothing is sent.
                                                        for (vcAppMaster aApp : apps) {
                                                            if (aApp.AppID.isEmpty())
                                                                continue;

                                                            if (!strType.equalsIgnoreCase("NORMAL")) {
                                                                ERRORS.append("Not supported");
                                                                break;
                                                            }

                                                            // One send per app, using that app's FCM_PROJECT_ID
                                                            // and the shop's code, company, branch and customer
                                                            // number.
                                                            SparseArray<String> RES = WEBUTIL.SendPushNotification("N", aApp.FCM_PROJECT_ID, mVal.SHOPCODE, mVal.CO, mVal.BRANCH, mVal.CUSTOMER_NUMBER, strTitle, strBody, strType, "", "", "", "", "", "", "", REC_IDS);

                                                            // Each app's result goes to MESSAGES on status "0"
                                                            // and to ERRORS otherwise, as a bold app
                                                            // description, a line break and that app's message.
                                                            String sts = Utils.Number_Map_String(RES, 0);
                                                            if (sts.equalsIgnoreCase("0")) {
                                                                MESSAGES.append("**[").append(aApp.AppDescription).append("]**").append("<br/>").append(Utils.Number_Map_String(RES, 1)).append("<br/><br/>");
                                                            } else {
                                                                ERRORS.append("**[").append(aApp.AppDescription).append("]**").append("<br/>").append(Utils.Number_Map_String(RES, 1)).append("<br/><br/>");
                                                            }

                                                        }


                                                        // The overall status is "0" only when no app failed.
                                                        // For example, if one of two apps fails, the status
                                                        // is "E-0006" and only the failing app's block is
                                                        // shown.
                                                        if (ERRORS.toString().isEmpty()) {
                                                            MSSG.put(0, "0");
                                                            MSSG.put(1, MESSAGES.toString());
                                                        } else {
                                                            MSSG.put(0, "E-0006");
                                                            MSSG.put(1, ERRORS.toString());
                                                        }


                                                    } catch (Exception e) {
                                                        // An exception becomes an E-0006 result carrying its
                                                        // message.
                                                        Log.e(TAG, "error", e);
                                                        MSSG.put(0, "E-0006");
                                                        MSSG.put(1, e.getMessage());

                                                    }
                                                    return MSSG;
                                                }).subscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(new Observer<SparseArray<String>>() {
                                                    @Override
                                                    public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull Disposable d) {
                                                        disposables.add(d);
                                                    }

                                                    @Override
                                                    public void onNext(@io.reactivex.rxjava3.annotations.NonNull SparseArray<String> msgs) {
                                                        StatusView(false, "");

                                                        try {
                                                            String sts = Utils.Number_Map_String(msgs, 0);
                                                            String msg = Utils.Number_Map_String(msgs, 1);

                                                            boolean IS_VALID = sts.equalsIgnoreCase("0");
                                                            // Success shows the collected messages and closes
                                                            // the dialog; failure keeps it open so the user can
                                                            // retry.
                                                            if (IS_VALID) {
                                                                SuccessDialog(msg);
                                                                dialog.dismiss();
                                                            } else {
                                                                ErrorDialog(msg);
                                                            }
                                                        } catch (Exception e) {
                                                            ErrorDialog(e.getMessage());
                                                        }
                                                    }

                                                    @Override
                                                    public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {
                                                        StatusView(false, "");
                                                        // A stream error closes the dialog and then shows
                                                        // the error.
                                                        dialog.dismiss();
                                                        ErrorDialog(e.getMessage());
                                                    }

                                                    @Override
                                                    public void onComplete() {

                                                    }
                                                });
                                    });


                                    // The dialog title names the shop.
                                    title.setText(Utils.fromHtml("Notification: <b>" + mVal.SHOPNAME + "</b>"));

                                    // The dialog is shown only while the activity is not
                                    // finishing.
                                    if (!isFinishing())
                                        dialog.show();


                                } catch (Exception e) {
                                    ErrorDialog(e.getMessage());
                                }
                            }

                            @Override
                            public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {
                                StatusView(false, "");
                                ErrorDialog(e.getMessage());
                            }

                            @Override
                            public void onComplete() {
                            }
                        });


            } catch (Throwable e) {
                // Setup errors are only logged.
                Log.e(TAG, "error", e);
            }
        }
    }

    /**
     * Chooser for adding a store, built on the dlg_profile_tasks layout. It shows three buttons:
     * Manual opens an empty EditShop form, API imports a shop by code with CreateStoreViaAPI, and
     * Check Store Info looks one up with CheckStoreAPI. The fourth button is hidden. Each action
     * closes the chooser first.
     */
    @SuppressLint("CheckResult")
    public void NewStoreOptions() {
        try {
            final BoldDialog dialog = new BoldDialog(curActivity, Gravity.CENTER);
            dialog.setContentView(R.layout.dlg_profile_tasks);
            TextView title = dialog.findViewById(R.id.lblTitle);
            ImageButton btnClose = dialog.findViewById(R.id.btnClose);
            btnClose.setOnClickListener(v -> dialog.dismiss());

            Button btn1 = dialog.findViewById(R.id.btn1);
            Button btn2 = dialog.findViewById(R.id.btn2);
            Button btn3 = dialog.findViewById(R.id.btn3);
            Button btn4 = dialog.findViewById(R.id.btn4);

            btn1.setVisibility(View.VISIBLE);
            btn2.setVisibility(View.VISIBLE);
            btn3.setVisibility(View.VISIBLE);
            // The fourth task button is not used for new stores.
            btn4.setVisibility(View.GONE);

            btn1.setText(Utils.fromHtml("Manual"));
            btn2.setText(Utils.fromHtml("API"));
            btn3.setText(Utils.fromHtml("Check Store Info"));


            // All three buttons share the shop icon above their text.
            btn1.setCompoundDrawablesWithIntrinsicBounds(null, Utils.getDrawable(curActivity, R.drawable.shop), null, null);
            btn2.setCompoundDrawablesWithIntrinsicBounds(null, Utils.getDrawable(curActivity, R.drawable.shop), null, null);
            btn3.setCompoundDrawablesWithIntrinsicBounds(null, Utils.getDrawable(curActivity, R.drawable.shop), null, null);


            // Manual entry opens the form with no record, which EditShop treats as a new store.
            btn1.setOnClickListener(v -> {
                dialog.dismiss();
                EditShop(null);
            });

            btn2.setOnClickListener(v -> {
                dialog.dismiss();
                CreateStoreViaAPI();
            });

            btn3.setOnClickListener(v -> {
                dialog.dismiss();
                CheckStoreAPI();
            });


            title.setText(Utils.fromHtml("<b>New Store</b>"));
            dialog.show();

        } catch (Exception e) {
            // A build failure is shown as an error dialog.
            ErrorDialog(e.getMessage());
        }
    }

    /**
     * Action menu for one shop, built on the same task layout with seven buttons: edit,
     * notification, messaging, map, a verify toggle, SQL trigger setup and server cronjob setup.
     * mVal and mVal.VERIFIED must be non-null; otherwise the exception reaches the catch and an
     * error dialog appears instead of the menu.
     */
    @SuppressLint("CheckResult")
    public void StoreOptions(vcS2SMaster mVal) {
        try {
            final BoldDialog dialog = new BoldDialog(curActivity, Gravity.CENTER);
            dialog.setContentView(R.layout.dlg_profile_tasks);
            TextView title = dialog.findViewById(R.id.lblTitle);
            ImageButton btnClose = dialog.findViewById(R.id.btnClose);
            btnClose.setOnClickListener(v -> dialog.dismiss());

            Button btn1 = dialog.findViewById(R.id.btn1);
            Button btn2 = dialog.findViewById(R.id.btn2);
            Button btn3 = dialog.findViewById(R.id.btn3);
            Button btn4 = dialog.findViewById(R.id.btn4);
            Button btn5 = dialog.findViewById(R.id.btn5);
            Button btn6 = dialog.findViewById(R.id.btn6);
            Button btn7 = dialog.findViewById(R.id.btn7);

            btn1.setVisibility(View.VISIBLE);
            btn2.setVisibility(View.VISIBLE);
            btn3.setVisibility(View.VISIBLE);
            btn4.setVisibility(View.VISIBLE);
            btn5.setVisibility(View.VISIBLE);
            btn6.setVisibility(View.VISIBLE);
            btn7.setVisibility(View.VISIBLE);

            btn1.setText(Utils.fromHtml("Edit"));
            btn2.setText(Utils.fromHtml("Notification"));
            btn3.setText(Utils.fromHtml("Messaging"));
            btn4.setText(Utils.fromHtml("Map"));
            // Verified shops ("Y", any case) get an Unverify label with a minus icon; all others
            // get Verify with a checkmark.
            btn5.setText(Utils.fromHtml(mVal.VERIFIED.equalsIgnoreCase("Y") ? "Unverify<br>Shop" : "Verify<br>Shop"));
            btn6.setText(Utils.fromHtml("Setup SQL Triggers"));
            btn7.setText(Utils.fromHtml("Setup Server Cronjob"));

            btn1.setCompoundDrawablesWithIntrinsicBounds(null, Utils.getDrawable(curActivity, R.drawable.icons8_edit_48px), null, null);
            btn2.setCompoundDrawablesWithIntrinsicBounds(null, Utils.getDrawable(curActivity, R.drawable.pushnotifications), null, null);
            btn3.setCompoundDrawablesWithIntrinsicBounds(null, Utils.getDrawable(curActivity, R.drawable.pushnotifications), null, null);
            btn4.setCompoundDrawablesWithIntrinsicBounds(null, Utils.getDrawable(curActivity, R.drawable.google_map_48), null, null);
            btn5.setCompoundDrawablesWithIntrinsicBounds(null, Utils.getDrawable(curActivity, mVal.VERIFIED.equalsIgnoreCase("Y") ? R.drawable.minus : R.drawable.checkmark), null, null);
            btn6.setCompoundDrawablesWithIntrinsicBounds(null, Utils.getDrawable(curActivity, R.drawable.database_administrator), null, null);
            btn7.setCompoundDrawablesWithIntrinsicBounds(null, Utils.getDrawable(curActivity, R.drawable.database_administrator), null, null);


            btn1.setOnClickListener(v -> {
                dialog.dismiss();
                EditShop(mVal);
            });

            btn2.setOnClickListener(v -> {
                dialog.dismiss();
                PushNotification(mVal);
            });


            // Messaging opens MessageBroadcastActivity for this shop through launchActivity, so
            // its Status and Message come back to the result callback.
            btn3.setOnClickListener(v -> {
                dialog.dismiss();
                final Intent intent = new Intent(curActivity, MessageBroadcastActivity.class);
                intent.putExtra("SHOPMASTER", mVal);
                launchActivity.launch(intent);
            });

            // The map opens AppMapActivity with the shop record, also through launchActivity.
            btn4.setOnClickListener(v -> {
                dialog.dismiss();
                final Intent intent = new Intent(curActivity, AppMapActivity.class);
                intent.putExtra("SHOPMASTER", mVal);
                launchActivity.launch(intent);
            });


            // Toggles verification by sending "N" when the shop is currently "Y" and "Y"
            // otherwise. On success the current page reloads, so the list and the next menu show
            // the new state; the mVal held here is not changed.
            btn5.setOnClickListener(view -> {
                dialog.dismiss();
                StatusView(true, "Please Wait...");

                Observable.fromCallable(() -> {
                            SparseArray<String> MSSG = new SparseArray<>();
                            try {
                                // The server's status array is returned directly; an exception
                                // becomes E-0006 with its text.
                                return WEBUTIL.UpdateShopVerification(mVal.SHOPCODE, mVal.VERIFIED.equalsIgnoreCase("Y") ? "N" : "Y");
                            } catch (Exception e) {
                                Log.e(TAG, "error", e);
                                MSSG.put(0, "E-0006");
                                MSSG.put(1, e.getMessage());
                            }
                            return MSSG;
                        }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<SparseArray<String>>() {
                            @Override
                            public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull Disposable d) {
                                disposables.add(d);
                            }

                            @Override
                            public void onNext(@io.reactivex.rxjava3.annotations.NonNull SparseArray<String> msgs) {
                                StatusView(false, "");

                                try {
                                    String sts = Utils.Number_Map_String(msgs, 0);
                                    String msg = Utils.Number_Map_String(msgs, 1);


                                    boolean IS_VALID = sts.equalsIgnoreCase("0");
                                    if (IS_VALID) {
                                        // The reload uses REFRESH false, unlike the save in
                                        // EditShop.
                                        RefreshMethod(last_page, false);
                                        SuccessDialog(msg);
                                    } else {
                                        ErrorDialog(msg);
                                    }
                                } catch (Exception e) {
                                    ErrorDialog(e.getMessage());
                                }
                            }

                            @Override
                            public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {
                                StatusView(false, "");
                                ErrorDialog(e.getMessage());
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            });



            //region Setup SQL Triggers
            btn6.setOnClickListener(view -> {
                // Closes the menu and sets up SQL triggers for this shop's company, branch,
                // customer number and default app.
                dialog.dismiss();
                StatusView(true, "Please Wait...");

                Observable.fromCallable(() -> {
                            SparseArray<String> MSSG = new SparseArray<>();
                            try {
                                // Both checks run before any server call: a missing default app id
                                // or customer number returns E-0006 with a specific message.
                                if (mVal.DEF_APPID == null || mVal.DEF_APPID.isEmpty()) {
                                    MSSG.put(0, "E-0006");
                                    MSSG.put(1, "Default App ID Missing!");
                                    return MSSG;
                                }

                                if (mVal.CUSTOMER_NUMBER == null || mVal.CUSTOMER_NUMBER.isEmpty()) {
                                    MSSG.put(0, "E-0006");
                                    MSSG.put(1, "Customer Number Missing!");
                                    return MSSG;
                                }

                                // The server's status array replaces the local one.
                                MSSG = WEBUTIL.SetupSQLTriggers(mVal.CO, mVal.BRANCH, mVal.CUSTOMER_NUMBER, mVal.DEF_APPID);
                            } catch (Exception e) {
                                Log.e(TAG, "error", e);
                                MSSG.put(0, "E-0006");
                                MSSG.put(1, e.getMessage());

                            }
                            return MSSG;
                        }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<SparseArray<String>>() {
                            @Override
                            public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull Disposable d) {
                                disposables.add(d);
                            }

                            @Override
                            public void onNext(@io.reactivex.rxjava3.annotations.NonNull SparseArray<String> msgs) {
                                StatusView(false, "");

                                try {
                                    String sts = Utils.Number_Map_String(msgs, 0);
                                    String msg = Utils.Number_Map_String(msgs, 1);

                                    boolean IS_VALID = sts.equalsIgnoreCase("0");
                                    // Success and failure both show only the server message; the
                                    // list is not reloaded because no shop field changes.
                                    if (IS_VALID) {
                                        SuccessDialog(msg);
                                    } else {
                                        ErrorDialog(msg);
                                    }
                                } catch (Exception e) {
                                    ErrorDialog(e.getMessage());
                                }
                            }

                            @Override
                            public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {
                                StatusView(false, "");
                                ErrorDialog(e.getMessage());
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            });
            //endregion Setup SQL Triggers

            //region Setup Server Cronjob
            btn7.setOnClickListener(view -> {
                // Same checks and flow as the trigger setup, but it calls SetupServerCronjob.
                dialog.dismiss();

                StatusView(true, "Please Wait...");

                Observable.fromCallable(() -> {
                            SparseArray<String> MSSG = new SparseArray<>();

                            try {
                                // A missing default app id stops the request before the server is
                                // called.
                                if (mVal.DEF_APPID == null || mVal.DEF_APPID.isEmpty()) {
                                    MSSG.put(0, "E-0006");
                                    MSSG.put(1, "Default App ID Missing!");
                                    return MSSG;
                                }

                                // A missing customer number stops it too.
                                if (mVal.CUSTOMER_NUMBER == null || mVal.CUSTOMER_NUMBER.isEmpty()) {
                                    MSSG.put(0, "E-0006");
                                    MSSG.put(1, "Customer Number Missing!");
                                    return MSSG;
                                }

                                // Called only when both values are present.
                                MSSG = WEBUTIL.SetupServerCronjob(mVal.CO, mVal.BRANCH, mVal.CUSTOMER_NUMBER, mVal.DEF_APPID);
                            } catch (Exception e) {
                                Log.e(TAG, "error", e);
                                MSSG.put(0, "E-0006");
                                MSSG.put(1, e.getMessage());
                            }
                            return MSSG;
                        }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<SparseArray<String>>() {
                            @Override
                            public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull Disposable d) {
                                disposables.add(d);
                            }

                            @Override
                            public void onNext(@io.reactivex.rxjava3.annotations.NonNull SparseArray<String> msgs) {
                                StatusView(false, "");

                                try {
                                    String sts = Utils.Number_Map_String(msgs, 0);
                                    String msg = Utils.Number_Map_String(msgs, 1);

                                    boolean IS_VALID = sts.equalsIgnoreCase("0");
                                    // Only the outcome message is shown.
                                    if (IS_VALID) {
                                        SuccessDialog(msg);
                                    } else {
                                        ErrorDialog(msg);
                                    }
                                } catch (Exception e) {
                                    ErrorDialog(e.getMessage());
                                }
                            }

                            @Override
                            public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {
                                StatusView(false, "");
                                ErrorDialog(e.getMessage());
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            });
            //endregion Setup Server Cronjob


            title.setText(Utils.fromHtml("<b>Store</b> " + mVal.SHOPNAME));

            // The menu title shows "Store" in bold followed by the shop name.
            dialog.show();

        } catch (Exception e) {
            ErrorDialog(e.getMessage());
        }
    }


    /**
     * Asks for a shop code and creates the shop on the server with CreateShopUsingAPI for this
     * group and its default app. An empty code marks the field and keeps the dialog open.
     * Otherwise the request starts and the dialog closes at once. On status "0" a summary built
     * from result entries 2 to 8 is shown and the list reloads.
     */
    @SuppressLint("CheckResult")
    public void CreateStoreViaAPI() {
        try {
            final BoldDialog dialog = new BoldDialog(curActivity, Gravity.CENTER);
            dialog.setContentView(R.layout.dialog_input);

            TextView title = dialog.findViewById(R.id.title);
            TextView message = dialog.findViewById(R.id.message);
            ImageButton btnClose = dialog.findViewById(R.id.btnClose);
            Button btnSubmit = dialog.findViewById(R.id.button);

            TextInputEditText txtInput = dialog.findViewById(R.id.txtInput);
            TextInputLayout vwInput = dialog.findViewById(R.id.vwInput);

            btnClose.setOnClickListener(v -> dialog.dismiss());
            // The input dialog's message line is hidden; only the hint says what to enter.
            message.setVisibility(View.GONE);
            vwInput.setHint("Enter Shop Code");
            btnSubmit.setOnClickListener(v -> {
                try {
                    // The code is used exactly as typed, without trimming.
                    String sval = Objects.requireNonNull(txtInput.getText()).toString();
                    if (sval.isEmpty()) {
                        txtInput.setError("Please enter shop code.");
                        return;
                    }
                    StatusView(true, "Please wait...");
                    // GROUP is dereferenced inside the callable, so a missing group makes the
                    // stream fail and onError shows the message.
                    Observable.fromCallable(() -> WEBUTIL.CreateShopUsingAPI(sval, GROUP.GROUP, GROUP.DEF_APPID)).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<SparseArray<String>>() {
                                @Override
                                public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull Disposable d) {
                                    disposables.add(d);
                                }

                                @Override
                                public void onNext(@io.reactivex.rxjava3.annotations.NonNull SparseArray<String> msgs) {
                                    StatusView(false, "");
                                    try {
                                        String sts = Utils.Number_Map_String(msgs, 0);
                                        String msg = Utils.Number_Map_String(msgs, 1);
                                        // Only status "0" counts as success; other statuses are
                                        // shown prefixed with "Whoops...".
                                        if (sts.equalsIgnoreCase("0")) {

                                            // The fields are read from entries 2 to 8 in this
                                            // order: Genesis customer number, shop code, name,
                                            // profile group, queue, company and branch.
                                            String GenesisCustNo = Utils.Number_Map_String(msgs, 2);
                                            String CUST_NO = Utils.Number_Map_String(msgs, 3);
                                            String NAME = Utils.Number_Map_String(msgs, 4);
                                            String PROFILE_GRP = Utils.Number_Map_String(msgs, 5);
                                            String QUEUE = Utils.Number_Map_String(msgs, 6);
                                            String CO = Utils.Number_Map_String(msgs, 7);
                                            String BRANCH = Utils.Number_Map_String(msgs, 8);

                                            // Each non-empty field becomes one "Label:
                                            // <b>value</b>" line. The break is added only when
                                            // text already exists, so there is no leading break.
                                            // With only code "S01" and name "Corner", the summary
                                            // is "Shop Code: <b>S01</b><br/>Name: <b>Corner</b>".
                                            StringBuilder SHOP_INFO = new StringBuilder();
                                            if (!CUST_NO.isEmpty())
                                                SHOP_INFO.append("Shop Code: <b>").append(CUST_NO).append("</b>");

                                            if (!NAME.isEmpty()) {
                                                if (!SHOP_INFO.toString().isEmpty())
                                                    SHOP_INFO.append("<br/>");
                                                SHOP_INFO.append("Name: <b>").append(NAME).append("</b>");
                                            }
                                            if (!PROFILE_GRP.isEmpty()) {
                                                if (!SHOP_INFO.toString().isEmpty())
                                                    SHOP_INFO.append("<br/>");
                                                SHOP_INFO.append("Profile Group: <b>").append(PROFILE_GRP).append("</b>");
                                            }

                                            if (!QUEUE.isEmpty()) {
                                                if (!SHOP_INFO.toString().isEmpty())
                                                    SHOP_INFO.append("<br/>");
                                                SHOP_INFO.append("Queue: <b>").append(QUEUE).append("</b>");
                                            }

                                            if (!CO.isEmpty()) {
                                                if (!SHOP_INFO.toString().isEmpty())
                                                    SHOP_INFO.append("<br/>");
                                                SHOP_INFO.append("Company Code: <b>").append(CO).append("</b>");
                                            }
                                            if (!BRANCH.isEmpty()) {
                                                if (!SHOP_INFO.toString().isEmpty())
                                                    SHOP_INFO.append("<br/>");
                                                SHOP_INFO.append("Branch Code: <b>").append(BRANCH).append("</b>");
                                            }


                                            // The Genesis customer number is added last, even
                                            // though it was read first.
                                            if (!GenesisCustNo.isEmpty()) {
                                                if (!SHOP_INFO.toString().isEmpty())
                                                    SHOP_INFO.append("<br/>");
                                                SHOP_INFO.append("Genesis Customer no.: <b>").append(GenesisCustNo).append("</b>");
                                            }


                                            // The summary sits under a "Store Info" heading and
                                            // replaces the server message.
                                            msg = "<h3>Store Info</h3>" + SHOP_INFO;

                                            StatusView(false, "");
                                            // After the success dialog the current page reloads
                                            // with REFRESH true, so the new shop can appear.
                                            SuccessDialog(msg);


                                            // Refresh
                                            RefreshMethod(last_page, true);

                                        } else {
                                            StatusView(false, "");
                                            ErrorDialog("Whoops..." + msg);
                                        }
                                    } catch (Exception e) {
                                        StatusView(false, "");
                                        ErrorDialog(e.getMessage());
                                    }


                                }

                                @Override
                                public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {
                                    StatusView(false, "");
                                    ErrorDialog(e.getMessage());
                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                } catch (Exception e) {
                    // Errors while starting the request are only logged.
                    Log.e(TAG, "error", e);

                }
                // Runs right after subscribing, and also after a caught error, so the input closes
                // before the server answers. Only the empty-code return skips it.
                dialog.dismiss();
            });

            // Title of the shop-code prompt.
            title.setText(Utils.fromHtml("get Shop Info."));
            dialog.show();

        } catch (Exception e) {
            Log.e(TAG, "error", e);

        }
    }

    /**
     * Looks up a shop by code with CheckShopInfo and shows what the server returns, without
     * creating anything or reloading the list. The input, the dialog closing and the status
     * handling follow the same flow as CreateStoreViaAPI.
     */
    @SuppressLint("CheckResult")
    public void CheckStoreAPI() {
        try {
            final BoldDialog dialog = new BoldDialog(curActivity, Gravity.CENTER);
            dialog.setContentView(R.layout.dialog_input);

            TextView title = dialog.findViewById(R.id.title);
            TextView message = dialog.findViewById(R.id.message);
            ImageButton btnClose = dialog.findViewById(R.id.btnClose);
            Button btnSubmit = dialog.findViewById(R.id.button);

            TextInputEditText txtInput = dialog.findViewById(R.id.txtInput);
            TextInputLayout vwInput = dialog.findViewById(R.id.vwInput);

            btnClose.setOnClickListener(v -> dialog.dismiss());
            message.setVisibility(View.GONE);
            vwInput.setHint("Enter Shop Code");
            btnSubmit.setOnClickListener(v -> {
                try {
                    // An empty code marks the field with an error and leaves the dialog open.
                    String sval = Objects.requireNonNull(txtInput.getText()).toString();
                    if (sval.isEmpty()) {
                        txtInput.setError("Please enter shop code.");
                        return;
                    }
                    StatusView(true, "Please wait...");
                    // The lookup passes the group name and default app along with the typed code.
                    Observable.fromCallable(() -> WEBUTIL.CheckShopInfo(sval, GROUP.GROUP, GROUP.DEF_APPID)).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<SparseArray<String>>() {
                                @Override
                                public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull Disposable d) {
                                    disposables.add(d);
                                }

                                @Override
                                public void onNext(@io.reactivex.rxjava3.annotations.NonNull SparseArray<String> msgs) {
                                    StatusView(false, "");
                                    try {
                                        String sts = Utils.Number_Map_String(msgs, 0);
                                        String msg = Utils.Number_Map_String(msgs, 1);
                                        if (sts.equalsIgnoreCase("0")) {

                                            // Entries 2 to 8 are read as name, code, id, phone,
                                            // email, address and owner; they are displayed in the
                                            // order code, name, id, owner, phone, email, address.
                                            String NAME = Utils.Number_Map_String(msgs, 2);
                                            String CODE = Utils.Number_Map_String(msgs, 3);
                                            String ID = Utils.Number_Map_String(msgs, 4);
                                            String PHONE = Utils.Number_Map_String(msgs, 5);
                                            String EMAIL = Utils.Number_Map_String(msgs, 6);
                                            String ADDRESS = Utils.Number_Map_String(msgs, 7);
                                            String OWNER_NAME = Utils.Number_Map_String(msgs, 8);

                                            // Each line is added only when its value is non-empty,
                                            // with a break before every line except the first.
                                            StringBuilder SHOP_INFO = new StringBuilder();
                                            if (!CODE.isEmpty())
                                                SHOP_INFO.append("Shop Code: <b>").append(CODE).append("</b>");

                                            if (!NAME.isEmpty()) {
                                                if (!SHOP_INFO.toString().isEmpty())
                                                    SHOP_INFO.append("<br/>");
                                                SHOP_INFO.append("Shop Name: <b>").append(NAME).append("</b>");
                                            }
                                            if (!ID.isEmpty()) {
                                                if (!SHOP_INFO.toString().isEmpty())
                                                    SHOP_INFO.append("<br/>");
                                                SHOP_INFO.append("Shop ID: <b>").append(ID).append("</b>");
                                            }
                                             if (!OWNER_NAME.isEmpty()) {
                                                if (!SHOP_INFO.toString().isEmpty())
                                                    SHOP_INFO.append("<br/>");
                                                SHOP_INFO.append("Shop Owner: <b>").append(OWNER_NAME).append("</b>");
                                            }
                                            if (!PHONE.isEmpty()) {
                                                if (!SHOP_INFO.toString().isEmpty())
                                                    SHOP_INFO.append("<br/>");
                                                SHOP_INFO.append("Shop Phone: <b>").append(PHONE).append("</b>");
                                            }

                                            if (!EMAIL.isEmpty()) {
                                                if (!SHOP_INFO.toString().isEmpty())
                                                    SHOP_INFO.append("<br/>");
                                                SHOP_INFO.append("Shop Email: <b>").append(EMAIL).append("</b>");
                                            }
                                            if (!ADDRESS.isEmpty()) {
                                                if (!SHOP_INFO.toString().isEmpty())
                                                    SHOP_INFO.append("<br/>");
                                                SHOP_INFO.append("Shop Address: <b>").append(ADDRESS).append("</b>");
                                            }


                                            // The assembled summary replaces the server message
                                            // under a "Store Info" heading.
                                            msg = "<h3>Store Info</h3>" + SHOP_INFO;

                                            StatusView(false, "");
                                            SuccessDialog(msg);

                                        } else {
                                            StatusView(false, "");
                                            // A non-zero status shows the server message prefixed
                                            // with "Whoops...".
                                            ErrorDialog("Whoops..." + msg);
                                        }
                                    } catch (Exception e) {
                                        StatusView(false, "");
                                        ErrorDialog(e.getMessage());
                                    }


                                }

                                @Override
                                public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {
                                    StatusView(false, "");
                                    ErrorDialog(e.getMessage());
                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                } catch (Exception e) {
                    Log.e(TAG, "error", e);

                }
                // The dialog closes as soon as the lookup has started.
                dialog.dismiss();
            });

            title.setText(Utils.fromHtml("get Shop Info."));
            dialog.show();

        } catch (Exception e) {
            Log.e(TAG, "error", e);

        }
    }


    /**
     * Shared launcher for every child screen. It is registered as a field initializer, which puts
     * it in place before the activity starts, as the activity result API requires. Results other
     * than RESULT_OK, or results with no data, are ignored.
     */
    protected ActivityResultLauncher<Intent> launchActivity = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            // The session is rebuilt whenever a child screen returns, whatever the result.
            session = new LOCAL_SESSION(curActivity);
            if (result.getResultCode() == RESULT_OK) {

                Intent data = result.getData();
                if (data != null) {
                    String Status = "";
                    String Message = "";
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        // Status and Message default to empty. When both MSG and Message are
                        // present, MSG wins because it is read last.
                        if (extras.containsKey("Status"))
                            Status = extras.getString("Status");

                        if (extras.containsKey("Message"))
                            Message = extras.getString("Message");

                        if (extras.containsKey("MSG"))
                            Message = extras.getString("MSG");
                    }
                    // The status is lower-cased, so "X" also matches "x". Any status other than
                    // "0", "1" or "x" does nothing.
                    switch (Objects.requireNonNull(Status).toLowerCase()) {
                        case "0":
                            // "0" shows a success dialog and "1" an error dialog, but only when
                            // the message is non-empty.
                            if (!Objects.requireNonNull(Message).isEmpty())
                                SuccessDialog(Message);
                            break;
                        case "1":
                            if (!Objects.requireNonNull(Message).isEmpty())
                                ErrorDialog(Message);
                            break;
                        // "x" closes this screen as well, so a child screen can close both itself
                        // and its parent.
                        case "x":
                            curActivity.finish();
                            break;
                    }
                }
            }
        }
    });

    /**
     * Lays out the screen and runs the setup steps in a fixed order. curActivity and session are
     * set before DB_INI, which reads both. Header, empty view and footer are loaded before
     * loadMain_Controls, because its search can reach ShowRecords and txtFooter. Any exception
     * shows an error dialog whose close and error callbacks finish the screen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before every findViewById call in the loaders.
        setContentView(R.layout.activity_shop2_shop);

        try {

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
     * Clearing disposes every pending request, so none of their callbacks reach views of the
     * destroyed screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposables.clear();
    }

    /**
     * Back also goes through Out, the same exit as the header back button.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Out();
    }

    /**
     * Rebuilds the session on each resume and reloads the global settings when there is no current
     * profile or its Primary_DB_NAME is null or empty. A failure shows an error that finishes the
     * screen.
     */
    @Override
    protected void onResume() {
        super.onResume();

        try {

            session = new LOCAL_SESSION(curActivity);
            if (GLOBAL_SESSION.CurrentProfile == null || GLOBAL_SESSION.CurrentProfile.Primary_DB_NAME == null || GLOBAL_SESSION.CurrentProfile.Primary_DB_NAME.isEmpty()) {
                GLOBAL_SESSION.ReloadSettings(curActivity, session);
            }

        } catch (Exception e) {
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

    /**
     * Fetches one page of the group's shops and rebuilds the screen from it: pager, footer, a new
     * adapter, row actions and the empty view. Page numbers are read from
     * GLOBAL_SESSION.connection after the call returns, which ties this method to that shared
     * connection state.
     */
    @SuppressLint("CheckResult")
    private void SearchRecords(String search, int page, boolean REFRESH) {
        // Passes the search text, group, page, page size of 12, a fixed true and the REFRESH flag.
        Observable.fromCallable(() -> WEBUTIL.GetS2SMasters(search, GROUP.GROUP, page, pagemax, true, REFRESH)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<vcS2SMaster>>() {
                    @Override
                    public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@io.reactivex.rxjava3.annotations.NonNull List<vcS2SMaster> result) {
                        StatusView(false, "");
                        try {
                            // When the server reports pages, the footer shows
                            // "PAGE_NUM/TOTAL_PAGES" in bold; otherwise it shows the row count and
                            // the pager is hidden.
                            if (GLOBAL_SESSION.connection.TOTAL_PAGES > 0) {
                                vwPager.setVisibility(View.VISIBLE);

                                txtFooter.setText(Utils.fromHtml("<b>" + GLOBAL_SESSION.connection.PAGE_NUM + "/" + GLOBAL_SESSION.connection.TOTAL_PAGES + "</b>"));


                                // The pager is cleared first so buttons from the previous page do
                                // not pile up. Every button is 200 px wide with small margins.
                                vwPager.removeAllViews();
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(200, ViewGroup.LayoutParams.WRAP_CONTENT);
                                params.setMargins(10, 5, 10, 5);

                                // Buttons appear only with more than one page and a page number
                                // within range.
                                if (GLOBAL_SESSION.connection.TOTAL_PAGES > 0 && GLOBAL_SESSION.connection.TOTAL_PAGES != 1 && page <= GLOBAL_SESSION.connection.TOTAL_PAGES) {
                                    int first_page = 1;
                                    // This local last_page hides the field of the same name; it
                                    // only bounds the forward loop, so at most one next-page
                                    // button is made. For page 3 of 10 the row reads << 2 3 4 >>;
                                    // for page 1 of 3 it reads 1 2 >>; for page 3 of 3 it reads <<
                                    // 2 3.
                                    int last_page = page + 2;

                                    if (page > 1) {
                                        Button btnStart = new Button(curActivity);
                                        btnStart.setLayoutParams(params);
                                        btnStart.setBackground(getDrawable(com.solrinix.genesis_core.R.drawable.button_white));
                                        // Each button keeps its target page in its tag, and a
                                        // click passes that tag to RefreshMethod with REFRESH
                                        // false.
                                        btnStart.setTag(first_page);
                                        btnStart.setText("<<");
                                        btnStart.setHint("First Page");
                                        btnStart.setOnClickListener(v -> {
                                            int mID = (int) v.getTag();
                                            RefreshMethod(mID, false);
                                        });
                                        vwPager.addView(btnStart);

                                        // The loop runs once, for page - 1, and the i > 0 check
                                        // skips page 0.
                                        for (int i = page - 1; i < page; i++) {
                                            if (i > 0) {
                                                Button btnPage = new Button(curActivity);
                                                btnPage.setLayoutParams(params);
                                                btnPage.setBackground(getDrawable(com.solrinix.genesis_core.R.drawable.button_white));
                                                btnPage.setTag(i);
                                                btnPage.setText(String.valueOf(i));
                                                btnPage.setHint("Page " + i);
                                                btnPage.setOnClickListener(v -> {
                                                    int mID = (int) v.getTag();
                                                    RefreshMethod(mID, false);
                                                });
                                                vwPager.addView(btnPage);
                                            }
                                        }

                                        // The current page gets the button_normal style and no
                                        // click listener.
                                        if (page == GLOBAL_SESSION.connection.TOTAL_PAGES) {
                                            Button btnPage = new Button(curActivity);
                                            btnPage.setLayoutParams(params);
                                            btnPage.setBackground(getDrawable(com.solrinix.genesis_core.R.drawable.button_normal));
                                            btnPage.setTag(page);
                                            btnPage.setText(String.valueOf(page));
                                            btnPage.setHint("Page " + page);

                                            vwPager.addView(btnPage);

                                        } else {
                                            Button btnPage = new Button(curActivity);
                                            btnPage.setLayoutParams(params);
                                            btnPage.setBackground(getDrawable(com.solrinix.genesis_core.R.drawable.button_normal));
                                            btnPage.setTag(page);
                                            btnPage.setText(String.valueOf(page));
                                            btnPage.setHint("Page " + page);
                                            vwPager.addView(btnPage);
                                        }
                                    } else {
                                        // On page 1 there is no first-page or previous button,
                                        // only the current page.
                                        Button btnPage = new Button(curActivity);
                                        btnPage.setLayoutParams(params);
                                        btnPage.setBackground(getDrawable(com.solrinix.genesis_core.R.drawable.button_normal));
                                        btnPage.setTag(page);
                                        btnPage.setText(String.valueOf(page));
                                        btnPage.setHint("Page " + page);
                                        vwPager.addView(btnPage);
                                    }


                                    // Adds the next page when it does not exceed TOTAL_PAGES.
                                    for (int i = page + 1; i < last_page; i++) {
                                        if (i <= GLOBAL_SESSION.connection.TOTAL_PAGES) {
                                            Button btnPage = new Button(curActivity);
                                            btnPage.setLayoutParams(params);
                                            btnPage.setBackground(getDrawable(com.solrinix.genesis_core.R.drawable.button_white));
                                            btnPage.setTag(i);
                                            btnPage.setText(String.valueOf(i));
                                            btnPage.setHint("Page " + i);
                                            btnPage.setOnClickListener(v -> {
                                                int mID = (int) v.getTag();
                                                RefreshMethod(mID, false);
                                            });
                                            vwPager.addView(btnPage);
                                        }
                                    }

                                    // The last-page button appears only when there are pages after
                                    // the current one, and its tag is TOTAL_PAGES.
                                    if (page < GLOBAL_SESSION.connection.TOTAL_PAGES) {
                                        Button btnEnd = new Button(curActivity);
                                        btnEnd.setLayoutParams(params);
                                        btnEnd.setBackground(getDrawable(com.solrinix.genesis_core.R.drawable.button_white));
                                        btnEnd.setTag(GLOBAL_SESSION.connection.TOTAL_PAGES);
                                        btnEnd.setText(">>");
                                        btnEnd.setHint("Last Page");
                                        btnEnd.setOnClickListener(v -> {
                                            int mID = (int) v.getTag();
                                            RefreshMethod(mID, false);
                                        });
                                        vwPager.addView(btnEnd);
                                    }
                                }

                            } else {
                                txtFooter.setText(Utils.fromHtml("Records <b>" + result.size() + "</b>"));
                                vwPager.setVisibility(View.GONE);
                            }


                            // The row callbacks capture result, so positions always refer to the
                            // page they were built from.
                            objAdapter = new RecyclerS2SMasterAdapter(false, false, result);
                            listDoc.setAdapter(objAdapter);
                            objAdapter.setOnClickListner(new RecyclerS2SMasterAdapter.ClickListener() {
                                @Override
                                public void onItemEdit(View view, int position) {
                                    vcS2SMaster master = result.get(position);
                                    if (master != null) {
                                        StoreOptions(master);
                                    } else {
                                        StatusView(false, "");
                                        ErrorDialog("Invalid Record!!");
                                    }
                                }

                                @Override
                                public void onItemClick01(View view, int position) {
                                    // Copies a shop: the clone has its code, branch, name and
                                    // RecID cleared and opens in EditShop, whose save then writes
                                    // the clone rather than the listed record.
                                    vcS2SMaster master = result.get(position);
                                    if (master != null) {
                                        vcS2SMaster rec = master.clone();
                                        rec.SHOPCODE = "";
                                        rec.BRANCH = "";
                                        rec.SHOPNAME = "";
                                        rec.RecID = 0;
                                        EditShop(rec);
                                    } else {
                                        StatusView(false, "");
                                        ErrorDialog("Invalid Record!!");
                                    }
                                }


                                @Override
                                public void onItemClick02(View view, int position) {
                                    // Device management needs a non-empty SHOPCODE; otherwise an
                                    // "Invalid Record" error is shown.
                                    vcS2SMaster master = result.get(position);
                                    if (master != null && !master.SHOPCODE.isEmpty()) {
                                        final Intent intent = new Intent(curActivity, ShopDevicesActivity.class);
                                        intent.putExtra("SHOPMASTER", master);
                                        launchActivity.launch(intent);
                                    } else {
                                        StatusView(false, "");
                                        ErrorDialog("Invalid Record!!");
                                    }
                                }


                                @Override
                                public void onItemClick03(View view, int position) {
                                    // Transactions open only for a non-empty shop code; an empty
                                    // code does nothing and shows no error.
                                    vcS2SMaster master = result.get(position);
                                    if (master != null) {
                                        String SHOPCODE = master.SHOPCODE;
                                        if (!SHOPCODE.isEmpty()) {
                                            final Intent intent = new Intent(curActivity, RabbitPayTxanActivity.class);
                                            intent.putExtra("SHOPCODE", SHOPCODE);
                                            launchActivity.launch(intent);
                                        }
                                    } else {
                                        StatusView(false, "");
                                        ErrorDialog("Invalid Record!!");
                                    }
                                }

                                @Override
                                public void onItemClick04(View view, int position) {
                                    // Opens the chat link screen with the record under the S2SMST
                                    // extra; an empty code shows the invalid-record error.
                                    vcS2SMaster master = result.get(position);
                                    if (master != null && !master.SHOPCODE.isEmpty()) {
                                        final Intent intent = new Intent(curActivity, genChatShopLinksActivity.class);
                                        intent.putExtra("S2SMST", master);
                                        launchActivity.launch(intent);
                                    } else {
                                        StatusView(false, "");
                                        ErrorDialog("Invalid Record!!");
                                    }
                                }

                            });

                            // The empty view shows when the page has no rows. Any error text on
                            // the shared connection is shown afterwards, even when rows were
                            // returned.
                            ShowRecords(!result.isEmpty());
                            if (!GLOBAL_SESSION.connection.ErrorMessage.toString().isEmpty())
                                ErrorDialog(GLOBAL_SESSION.connection.ErrorMessage.toString());
                        } catch (Exception e) {
                            // A failure while building the screen hides the list and shows the
                            // error.
                            ShowRecords(false);
                            StatusView(false, "");
                            ErrorDialog(e.getMessage());
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {
                        // A stream error clears the status and shows the message; the previous
                        // list stays.
                        StatusView(false, "");
                        ErrorDialog(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Loads every app into appMasters with a leading "N/A" entry and, once that succeeds, fills
     * the search box with query, loads page 1 and focuses the box. It runs before the first search
     * so the edit form's app spinner has entries. If loading fails, an error is shown and no
     * search starts.
     */
    @SuppressLint("CheckResult")
    private void SetupPage() {
        StatusView(true, "Please Wait...");
        Observable.fromCallable(() -> {
                    SparseArray<String> MSSG = new SparseArray<>();
                    try {
                        // appMasters is replaced here on the io thread; EditShop reads it later on
                        // the main thread.
                        appMasters = WEBUTIL.SearchApps("", "", "", 1, 0, false, false);
                        // The N/A entry goes first, ahead of the server's apps.
                        vcAppMaster aM = new vcAppMaster("", "N/A");
                        appMasters.add(0, aM);

                        MSSG.put(0, "0");
                        MSSG.put(1, "Done");
                    } catch (Exception e) {
                        Log.e(TAG, "error", e);
                        // An exception becomes an E-0006 result, so onNext shows its message
                        // instead of searching.
                        MSSG.put(0, "E-0006");
                        MSSG.put(1, e.getMessage());
                    }
                    return MSSG;
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SparseArray<String>>() {
                    @Override
                    public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@io.reactivex.rxjava3.annotations.NonNull SparseArray<String> msgs) {
                        StatusView(false, "");
                        try {
                            String sts = Utils.Number_Map_String(msgs, 0);
                            String msg = Utils.Number_Map_String(msgs, 1);
                            // An empty status is treated as a failure and its message is shown.
                            if (sts.isEmpty()) {
                                ErrorDialog(msg);
                            } else {
                                boolean IS_VALID = sts.equalsIgnoreCase("0");
                                if (IS_VALID) {
                                    try {
                                        // The initial query is shown in the box before page 1
                                        // loads with it.
                                        edtWords.setText(query);
                                        RefreshMethod(1, false);
                                        edtWords.requestFocus();
                                    } catch (Exception e) {
                                        // Errors while starting the first search are only logged.
                                        Log.e(TAG, "error", e);
                                    }
                                } else {
                                    ErrorDialog(msg);
                                }
                            }
                        } catch (Exception e) {
                            // Errors while reading the result are shown in a dialog.
                            ErrorDialog(e.getMessage());
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {
                        StatusView(false, "");
                        ErrorDialog(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

}
