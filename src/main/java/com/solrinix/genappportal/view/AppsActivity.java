/*
 * Shows a paged, searchable list of applications from a web search, with a type filter, a keyword
 * box, swipe-to-refresh and numbered pager buttons. onCreate assigns every view field before
 * loadMain_Controls attaches the listeners, and no explicit search is started there: loads come
 * from the spinner's item-selected callback, the Enter/Search key, swipe, or pager clicks. Each of
 * these goes through RefreshMethod, which maps the filter to a flag and calls SearchRecords.
 * SearchRecords runs WEBUTIL.SearchApps on an IO thread, then on the main thread rebuilds the
 * footer, the pager and the adapter from the shared GLOBAL_SESSION.connection paging fields. Row
 * dialogs and the New button start other screens through launchActivity, whose callback shows
 * their returned message or closes this screen.
 */
package com.solrinix.genappportal.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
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
import com.solrinix.genesis_core.view.BoldDialog;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;
import java.util.Objects;

/**
 * ErrorDialog, SuccessDialog, StatusView, Binding and DialogListenerCallback are called here
 * unqualified and are not declared in this class, so they come from MyAppActivity or its
 * surroundings.
 */
public class AppsActivity extends MyAppActivity {
    private static final String TAG = "AppsActivity";
    /**
     * Holds the subscription of every search started by SearchRecords, so onDestroy can cancel
     * searches still running and their results are not applied to a destroyed screen.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Page size passed to every SearchApps call, so each page holds at most 12 apps.
     */
    private final int pagemax = 12;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView listDoc;
    private TextInputEditText edtWords;
    private RecyclerAppsAdapter objAdapter;
    /**
     * Set to this in onCreate and used as the Context inside lambdas and callbacks; it is null
     * until that assignment runs.
     */
    private MyAppActivity curActivity = null;
    private LOCAL_SESSION session;
    private View EmptyView;
    private TextView MessageEmpty;
    private LinearLayout vwPager;
    private Spinner spType;
    TextView txtFooter;
    /**
     * Search words, first taken from the WORD launch extra and then replaced with the trimmed box
     * text each time Enter or Search is pressed.
     */
    private String query = "";
    /**
     * Last page requested, kept so swipe-to-refresh reloads the same page instead of jumping back
     * to page 1.
     */
    private int last_page = 1;
    /**
     * Registered as a field initializer because AndroidX requires result launchers to be
     * registered before the activity is started. One launcher serves the New button and every
     * dialog action, so all child screens report back through this same callback.
     */
    protected ActivityResultLauncher<Intent> launchActivity = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            // The session is rebuilt on every returned result, so values changed by the child
            // screen are read again.
            session = new LOCAL_SESSION(curActivity);
            if (result.getResultCode() == Activity.RESULT_OK) {
                Intent data = result.getData();
                // A child that returns RESULT_OK without an Intent produces no dialog and no
                // action.
                if (data == null) {
                    return;
                }
                Bundle extras = data.getExtras();
                String status = "";
                String message = "";
                if (extras != null) {
                    if (extras.containsKey("Status")) {
                        status = extras.getString("Status");
                    }
                    if (extras.containsKey("Message")) {
                        message = extras.getString("Message");
                    }
                    // When a child sends both Message and MSG, MSG wins because it is read last.
                    if (extras.containsKey("MSG")) {
                        message = extras.getString("MSG");
                    }
                }
                // A missing Status leaves status as "" and falls to default, so nothing happens.
                // requireNonNull throws if the Status key is present but holds null. Lowercasing
                // means "X" and "x" both close this screen.
                switch (Objects.requireNonNull(status).toLowerCase()) {
                    case "0":
                        // Status "0" with a non-empty message shows a success dialog; an empty
                        // message is ignored.
                        if (!Objects.requireNonNull(message).isEmpty()) {
                            SuccessDialog(message);
                        }
                        break;
                    case "1":
                        if (!Objects.requireNonNull(message).isEmpty()) {
                            ErrorDialog(message);
                        }
                        break;
                    case "x":
                        // The child asked this screen to close too, e.g. it returns Status "X" →
                        // "x" → finish.
                        curActivity.finish();
                        break;
                    default:
                        break;
                }
            }
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout must be set before the load*_Controls methods look up views by id.
        setContentView(R.layout.activity_apps);

        try {
            Binding(SplashActivity.class);
            // Must be assigned before DB_INI and loadEmpty_Controls, which pass curActivity to
            // GLOBAL_SESSION and Utils.
            curActivity = this;
            this.session = new LOCAL_SESSION(this);
            // Needs session to be assigned first, because it reads session.APP_ID and
            // session.USERCODE.
            DB_INI();
            loadHeader_Controls();
            loadEmpty_Controls();
            loadFooter_Controls();
            // Runs last so that listDoc, MessageEmpty, EmptyView, txtFooter and vwPager already
            // exist when the spinner listener starts a search that touches them.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes pending search subscriptions so a late result does not call StatusView or
        // setAdapter on a finished screen.
        disposables.clear();
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {

            session = new LOCAL_SESSION(curActivity);
            // Settings are reloaded only when there is no current profile, or when its
            // Primary_DB_NAME is null or empty; otherwise the existing global profile is kept.
            if (GLOBAL_SESSION.CurrentProfile == null || GLOBAL_SESSION.CurrentProfile.Primary_DB_NAME == null || GLOBAL_SESSION.CurrentProfile.Primary_DB_NAME.isEmpty()) {/*Profile not found*/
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

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Out();
    }

    /**
     * Finishes through curActivity; used by both the header back button and onBackPressed.
     */
    void Out() {
        curActivity.finish();
    }

    void DB_INI() {
        // An optional WORD extra seeds the search words; loadMain_Controls later puts them in the
        // box and the first search uses them.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("WORD")) {
                query = extras.getString("WORD");
            }
        }
        // Global session state is rebuilt from this screen's local session APP_ID and USERCODE
        // only when GLOBAL_SESSION reports that it needs a restart.
        if (GLOBAL_SESSION.NeedsRestart()) {
            GLOBAL_SESSION.ini(curActivity, session.APP_ID);
            GLOBAL_SESSION.LoadLocalParameters(curActivity, session.USERCODE);
        }
    }

    void loadFooter_Controls() {
        txtFooter = findViewById(R.id.txtFooter);
    }

    void loadHeader_Controls() {
        TextView lblTitle = findViewById(R.id.txtHeader);
        lblTitle.setText(Utils.fromHtml("Applications"));

        // The shared header's Done button is turned into a visible "New" button with a plus icon
        // at its end side.
        Button btnDone = findViewById(R.id.btnDone);
        btnDone.setVisibility(View.VISIBLE);
        btnDone.setText(Utils.fromHtml("New"));
        btnDone.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.icons8_greenplus_48px, 0);

        Button btnBack = findViewById(R.id.btnBack);
        btnBack.setOnClickListener(v -> Out());

        // New opens NewAppActivity with no APP extra, unlike Edit, which passes the chosen record.
        // Its outcome comes back through launchActivity.
        btnDone.setOnClickListener(v -> {
            Intent intent = new Intent(curActivity, NewAppActivity.class);
            launchActivity.launch(intent);
        });

    }

    void loadEmpty_Controls() {
        EmptyView = findViewById(R.id.EmptyForm);
        MessageEmpty = findViewById(R.id.txtEmpty);
        ImageView imgEmpty = findViewById(R.id.imgEmpty);
        // Loads the image at GLOBAL_SESSION.Full_IMAGE_URL_360 into the empty-state view once, at
        // setup.
        Utils.DisplayImage(curActivity, GLOBAL_SESSION.Full_IMAGE_URL_360, imgEmpty);

    }

    /**
     * Swaps between the list and the empty form, so exactly one of the two is visible after each
     * call. The empty text is reset every time.
     */
    private void ShowRecords(boolean isShow) {
        MessageEmpty.setText(Utils.fromHtml("No Record Found!!"));
        if (isShow) {
            listDoc.setVisibility(View.VISIBLE);
            EmptyView.setVisibility(View.GONE);
        } else {
            listDoc.setVisibility(View.GONE);
            EmptyView.setVisibility(View.VISIBLE);
        }
    }

    void RefreshMethod(int page, boolean forceRefresh) {
        // Clamps the page to at least 1, e.g. a request for page 0 or -3 loads page 1.
        if (page <= 0) {
            page = 1;
        }
        // Stored before the search runs, so a swipe after a failed load retries the same page.
        last_page = page;
        String type = "";
        // The spinner text is matched case-insensitively: "White Label" → "Y", "Not White Label" →
        // "N", any other entry → "". With no selection the filter stays "".
        if (spType.getSelectedItem() != null) {
            type = spType.getSelectedItem().toString().toUpperCase();
            if (type.equalsIgnoreCase("WHITE LABEL")) {
                type = "Y";
            } else if (type.equalsIgnoreCase("NOT WHITE Label")) {
                type = "N";
            } else {
                type = "";
            }
        }
        // The loading indicator is cleared by StatusView(false, "") in both onNext and onError of
        // SearchRecords.
        StatusView(true, "Loading Records...");
        SearchRecords(query, type, page, forceRefresh);
    }

    void loadMain_Controls() {
        edtWords = findViewById(R.id.edtWords);
        listDoc = findViewById(R.id.lstEvents);
        swipeRefreshLayout = findViewById(R.id.swiperefresh);
        vwPager = findViewById(R.id.pagePager);
        spType = findViewById(R.id.spType);
        // use a linear layout manager
        listDoc.setLayoutManager(new LinearLayoutManager(this));
        listDoc.setItemAnimator(new DefaultItemAnimator());
        // Any filter change reloads from page 1 with forceRefresh true, so the previous page
        // number is dropped.
        spType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                RefreshMethod(1, true);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // The swipe spinner is stopped at once; RefreshMethod shows its own loading status
            // instead.
            swipeRefreshLayout.setRefreshing(false);
            RefreshMethod(last_page, true);
        });
        edtWords.setOnKeyListener((view, keyCode, event) -> {
            // Only the key-down of Enter, numpad Enter or Search starts a search, and returning
            // true consumes it. All other keys return false so normal typing still reaches the
            // box.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if ((keyCode == KeyEvent.KEYCODE_ENTER) || (keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER) || (keyCode == KeyEvent.KEYCODE_SEARCH)) {
                    query = Objects.requireNonNull(edtWords.getText()).toString().trim();
                    // A new word search always restarts at page 1, without forceRefresh.
                    RefreshMethod(1, false);
                    return true;
                }
            }
            return false;
        });
        edtWords.setText(query);
        // No explicit search call follows; the first load depends on the spinner's item-selected
        // callback.
        spType.setSelection(0);
        edtWords.requestFocus();
    }

    private void SearchRecords(final String Words, final String WhiteLabel, final int page, boolean forceRefresh) {

        // SearchApps runs on an IO thread and its list is delivered on the main thread, so every
        // view update below is safe to make. fromCallable sends a null return to onError as a
        // NullPointerException.
        Observable.fromCallable(() -> WEBUTIL.SearchApps(Words, WhiteLabel, "", page, pagemax, true, forceRefresh))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<vcAppMaster>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the subscription lets onDestroy cancel it.
                        disposables.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the loading status is cleared and the error is shown. The
                        // list and pager keep whatever the previous load displayed.
                        StatusView(false, "");
                        ErrorDialog(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(final List<vcAppMaster> result) {
                        StatusView(false, "");
                        try {
                            // Paging data is read from the shared GLOBAL_SESSION.connection after
                            // the call, not from the returned list.
                            int _total_pages = GLOBAL_SESSION.connection.TOTAL_PAGES;
                            if (_total_pages > 0) {
                                // The footer shows the current page over the total, e.g. "3/7".
                                txtFooter.setText(Utils.fromHtml("<b>" + GLOBAL_SESSION.connection.PAGE_NUM + "/" + GLOBAL_SESSION.connection.TOTAL_PAGES + "</b>"));
                                // The pager is cleared and rebuilt on every load, so buttons from
                                // the previous page never remain.
                                vwPager.removeAllViews();
                                LinearLayout.LayoutParams lprams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                lprams.setMargins(5, 5, 5, 5);

                                // With exactly one page only the footer is shown and no pager
                                // buttons are added.
                                if (GLOBAL_SESSION.connection.TOTAL_PAGES > 0 && GLOBAL_SESSION.connection.TOTAL_PAGES != 1) {
                                    // If the requested page is past TOTAL_PAGES, the pager stays
                                    // empty.
                                    if (page <= GLOBAL_SESSION.connection.TOTAL_PAGES) {
                                        int p_min = 1;
                                        // The loops show one page on each side of the current one.
                                        // For page 3 of 7 the row is "<<", "2", "3", "4", ">>".
                                        // For page 1 it is "1", "2", ">>". For page 7 it is "<<",
                                        // "6", "7".
                                        int p_max = page + 2;
                                        if (page > 1) {
                                            Button btnPagerMin = new Button(curActivity);
                                            btnPagerMin.setLayoutParams(lprams);
                                            btnPagerMin.setBackground(getDrawable(R.drawable.button_white));
                                            btnPagerMin.setTag(p_min);
                                            btnPagerMin.setText("<<");
                                            btnPagerMin.setHint("First Page");
                                            btnPagerMin.setOnClickListener(view -> {
                                                // Each pager button stores its target page as an
                                                // Integer tag. Clicking loads that page without
                                                // forceRefresh and updates last_page.
                                                int _p = (int) view.getTag();
                                                RefreshMethod(_p, false);
                                            });
                                            vwPager.addView(btnPagerMin);
                                            // Runs exactly once, for page - 1, which is at least 1
                                            // here because page > 1.
                                            for (int pg = page - 1; pg < page; pg++) {
                                                if (pg > 0) {
                                                    Button btnPager = new Button(curActivity);
                                                    btnPager.setLayoutParams(lprams);
                                                    btnPager.setBackground(getDrawable(R.drawable.button_white));
                                                    btnPager.setTag(pg);
                                                    btnPager.setText(String.valueOf(pg));
                                                    btnPager.setHint("Page " + pg);
                                                    btnPager.setOnClickListener(view -> {
                                                        int _p = (int) view.getTag();
                                                        RefreshMethod(_p, false);
                                                    });
                                                    vwPager.addView(btnPager);
                                                }
                                            }
                                            // The current page uses the button_normal style and
                                            // gets no click listener, so tapping it does nothing.
                                            if (page == GLOBAL_SESSION.connection.TOTAL_PAGES) {
                                                Button btnPager = new Button(curActivity);
                                                btnPager.setLayoutParams(lprams);
                                                btnPager.setBackground(getDrawable(R.drawable.button_normal));
                                                btnPager.setTag(page);
                                                btnPager.setText(String.valueOf(page));
                                                btnPager.setHint("Page " + page);
                                                vwPager.addView(btnPager);
                                            } else {
                                                Button btnPager = new Button(curActivity);
                                                btnPager.setLayoutParams(lprams);
                                                btnPager.setBackground(getDrawable(R.drawable.button_normal));
                                                btnPager.setTag(page);
                                                btnPager.setText(String.valueOf(page));
                                                btnPager.setHint("Page " + page);
                                                vwPager.addView(btnPager);
                                            }

                                        } else {
                                            // On page 1 there is no "<<" button or earlier page,
                                            // only the current page button.
                                            Button btnPager = new Button(curActivity);
                                            btnPager.setLayoutParams(lprams);
                                            btnPager.setBackground(getDrawable(R.drawable.button_normal));
                                            btnPager.setTag(page);
                                            btnPager.setText(String.valueOf(page));
                                            btnPager.setHint("Page " + page);
                                            vwPager.addView(btnPager);
                                        }
                                        // Adds only page + 1, and only when that page exists.
                                        for (int pg = page + 1; pg < p_max; pg++) {
                                            if (pg <= GLOBAL_SESSION.connection.TOTAL_PAGES) {
                                                Button btnPager = new Button(curActivity);
                                                btnPager.setLayoutParams(lprams);
                                                btnPager.setBackground(getDrawable(R.drawable.button_white));
                                                btnPager.setTag(pg);
                                                btnPager.setText(String.valueOf(pg));
                                                btnPager.setHint("Page " + pg);
                                                btnPager.setOnClickListener(view -> {
                                                    int _p = (int) view.getTag();
                                                    RefreshMethod(_p, false);
                                                });
                                                vwPager.addView(btnPager);
                                            }
                                        }
                                        // ">>" is added only when a later page exists; its tag is
                                        // TOTAL_PAGES, so it jumps straight to the last page.
                                        if (page < GLOBAL_SESSION.connection.TOTAL_PAGES) {
                                            Button btnPagerMax = new Button(curActivity);
                                            btnPagerMax.setLayoutParams(lprams);
                                            btnPagerMax.setBackground(getDrawable(R.drawable.button_white));
                                            btnPagerMax.setTag(GLOBAL_SESSION.connection.TOTAL_PAGES);
                                            btnPagerMax.setText(">>");
                                            btnPagerMax.setHint("Last Page");
                                            btnPagerMax.setOnClickListener(view -> {
                                                int _p = (int) view.getTag();
                                                RefreshMethod(_p, false);
                                            });
                                            vwPager.addView(btnPagerMax);
                                        }
                                    }
                                }
                            } else {
                                // When the server reports no page count, the footer shows the
                                // record count, e.g. "Records 5", and no pager is shown.
                                txtFooter.setText(Utils.fromHtml("Records <b>" + result.size() + "</b>"));
                                vwPager.removeAllViews();
                            }

                            // Each load builds a new adapter over this result list, replacing the
                            // previous page's rows.
                            objAdapter = new RecyclerAppsAdapter(result);
                            //set the adapter object to the Recyclerview
                            listDoc.setAdapter(objAdapter);
                            // Both handlers look up rows by index in this load's result list, so
                            // the index must come from the adapter built above.
                            objAdapter.setOnClickListner(new RecyclerAppsAdapter.ClickListener() {
                                @Override
                                public void onItemClick(View view, int index) {
                                    final vcAppMaster obj = result.get(index);
                                    try {
                                        // A null record or an empty AppID shows "Invalid Record!!"
                                        // instead of the menu. A null AppID throws and is reported
                                        // by the catch below.
                                        if (obj == null || obj.AppID.isEmpty()) {
                                            StatusView(false, "");
                                            ErrorDialog("Invalid Record!!");
                                        } else {
                                            // Short tap opens the dlg_select layout with all six
                                            // buttons shown: Edit, Profiles, Notes, Devices,
                                            // Messaging and Map, titled with the app description.
                                            BoldDialog dlg = new BoldDialog(curActivity, Gravity.CENTER);
                                            dlg.setContentView(R.layout.dlg_select);

                                            TextView lblTitle = dlg.findViewById(R.id.lblTitle);
                                            ImageButton btnClose = dlg.findViewById(R.id.btnClose);
                                            Button btnEdit = dlg.findViewById(R.id.btn1);
                                            Button btnProfiles = dlg.findViewById(R.id.btn2);
                                            Button btnNotes = dlg.findViewById(R.id.btn3);
                                            Button btnDevices = dlg.findViewById(R.id.btn4);
                                            Button btnMessaging = dlg.findViewById(R.id.btn5);
                                            Button btnMap = dlg.findViewById(R.id.btn6);
                                            lblTitle.setText(obj.AppDescription);
                                            btnClose.setOnClickListener(view1 -> dlg.dismiss());
                                            btnEdit.setVisibility(View.VISIBLE);
                                            btnProfiles.setVisibility(View.VISIBLE);
                                            btnNotes.setVisibility(View.VISIBLE);
                                            btnDevices.setVisibility(View.VISIBLE);
                                            btnMessaging.setVisibility(View.VISIBLE);
                                            btnMap.setVisibility(View.VISIBLE);

                                            btnEdit.setText("Edit");
                                            btnProfiles.setText("Profiles");
                                            btnNotes.setText("Notes");
                                            btnDevices.setText("Devices");
                                            btnMessaging.setText("Messaging");
                                            btnMap.setText("Map");

                                            btnEdit.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icons8_edit_48px, 0, 0);
                                            btnProfiles.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.profiles_48, 0, 0);
                                            btnNotes.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.app_notes, 0, 0);
                                            btnDevices.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.phones, 0, 0);
                                            btnMessaging.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.pushnotifications, 0, 0);
                                            btnMap.setCompoundDrawablesWithIntrinsicBounds(null, Utils.getDrawable(curActivity, R.drawable.google_map_48), null, null);
                                            btnEdit.setOnClickListener(view12 -> {
                                                Intent intent;
                                                intent = new Intent(curActivity, NewAppActivity.class);
                                                // Edit, Profiles and Notes pass the record as "APP",
                                                // while Devices, Messaging and Map pass it as
                                                // "APPMASTER"; each target screen reads its own key.
                                                // Every action goes through launchActivity, so its
                                                // result reaches the shared callback.
                                                intent.putExtra("APP", obj);
                                                launchActivity.launch(intent);
                                                dlg.dismiss();
                                            });
                                            btnProfiles.setOnClickListener(view1 -> {
                                                Intent intent;
                                                intent = new Intent(curActivity, AppProfilesActivity.class);
                                                intent.putExtra("APP", obj);
                                                launchActivity.launch(intent);
                                                dlg.dismiss();
                                            });
                                            btnNotes.setOnClickListener(view12 -> {
                                                Intent intent;
                                                intent = new Intent(curActivity, AppNotesActivity.class);
                                                intent.putExtra("APP", obj);
                                                launchActivity.launch(intent);
                                                dlg.dismiss();
                                            });
                                            btnDevices.setOnClickListener(v -> {
                                                Intent intent = new Intent(curActivity, ShopDevicesActivity.class);
                                                intent.putExtra("APPMASTER", obj);
                                                launchActivity.launch(intent);
                                                dlg.dismiss();
                                            });
                                            btnMessaging.setOnClickListener(v -> {
                                                Intent intent = new Intent(curActivity, MessageBroadcastActivity.class);
                                                intent.putExtra("APPMASTER", obj);
                                                launchActivity.launch(intent);
                                                dlg.dismiss();
                                            });
                                            btnMap.setOnClickListener(view12 -> {
                                                // Map dismisses the dialog before launching; the
                                                // other actions launch first and then dismiss.
                                                dlg.dismiss();
                                                Intent intent = new Intent(curActivity, AppMapActivity.class);
                                                intent.putExtra("APPMASTER", obj);
                                                launchActivity.launch(intent);
                                            });
                                            dlg.show();
                                        }
                                    } catch (Exception e) {
                                        StatusView(false, "");
                                        ErrorDialog(e.getMessage());
                                    }

                                }

                                @Override
                                public boolean onItemLongClick(View view, int index) {
                                    // Long press opens the same layout with only two actions: btn1
                                    // is Profiles and btn2 is Edit, the reverse of the tap menu.
                                    // It is titled "#" plus AppID, and btn3/btn4 are hidden.
                                    final vcAppMaster obj = result.get(index);
                                    try {
                                        if (obj == null || obj.AppID.isEmpty()) {
                                            StatusView(false, "");
                                            ErrorDialog("Invalid Record!!");
                                        } else {
                                            BoldDialog dlg = new BoldDialog(curActivity, Gravity.CENTER);
                                            dlg.setContentView(R.layout.dlg_select);
                                            TextView lblTitle = dlg.findViewById(R.id.lblTitle);
                                            ImageButton btnClose = dlg.findViewById(R.id.btnClose);
                                            Button btnProfiles = dlg.findViewById(R.id.btn1);
                                            Button btnEdit = dlg.findViewById(R.id.btn2);
                                            Button btn3 = dlg.findViewById(R.id.btn3);
                                            Button btn4 = dlg.findViewById(R.id.btn4);
                                            lblTitle.setText("#" + obj.AppID);
                                            btnClose.setOnClickListener(view1 -> dlg.dismiss());
                                            btnProfiles.setVisibility(View.VISIBLE);
                                            btnEdit.setVisibility(View.VISIBLE);
                                            btn3.setVisibility(View.GONE);
                                            btn4.setVisibility(View.GONE);
                                            btnProfiles.setText("Profiles");
                                            btnEdit.setText("Edit");
                                            btn3.setText("");
                                            btn4.setText("");
                                            btnProfiles.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icons8_app_store_48px, 0, 0);
                                            btnEdit.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icons8_edit_48px, 0, 0);
                                            btn3.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                                            btn4.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                                            // Profiles here uses the app-store icon, not the
                                            // profiles icon of the tap menu, but opens the same
                                            // AppProfilesActivity with the "APP" extra.
                                            btnProfiles.setOnClickListener(view12 -> {
                                                Intent intent1;
                                                intent1 = new Intent(curActivity, AppProfilesActivity.class);
                                                intent1.putExtra("APP", obj);
                                                launchActivity.launch(intent1);
                                                dlg.dismiss();
                                            });
                                            btnEdit.setOnClickListener(view12 -> {
                                                Intent intent2;
                                                intent2 = new Intent(curActivity, NewAppActivity.class);
                                                intent2.putExtra("APP", obj);
                                                launchActivity.launch(intent2);
                                                dlg.dismiss();
                                            });

                                            dlg.show();
                                        }
                                    } catch (Exception e) {
                                        StatusView(false, "");
                                        ErrorDialog(e.getMessage());
                                    }
                                    // Returning true consumes the long press, so a normal click is
                                    // not also delivered.
                                    return true;
                                }
                            });//end listener
                            // An empty result hides the list and shows the empty form.
                            ShowRecords(!result.isEmpty());
                            // A non-empty connection ErrorMessage is shown even when rows were
                            // loaded, so partial errors still reach the user.
                            if (!GLOBAL_SESSION.connection.ErrorMessage.toString().isEmpty()) {
                                ErrorDialog(GLOBAL_SESSION.connection.ErrorMessage.toString());
                            }
                        } catch (Exception e) {
                            // Any exception while building the pager or adapter hides the list,
                            // clears the loading status and shows the message.
                            ShowRecords(false);
                            StatusView(false, "");
                            ErrorDialog(e.getMessage());
                        }
                    }
                });
    }
}
