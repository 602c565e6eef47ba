/*
 * Shows a paged, searchable list of form groups and lets the user add, edit and delete groups or
 * open a group's links. onCreate reads the session and an optional search word, then wires the
 * header, empty-state, footer and list controls; the last of these starts the first search. Every
 * load goes through RefreshMethod, which records the page in last_page, and then SearchRecords,
 * which fetches that page on an io thread. Back on the main thread, SearchRecords rebuilds the
 * pager buttons, the adapter and the per-row action menu. Saves, deletes and returns from the
 * links screen all call RefreshMethod(last_page, ...) so the visible page reloads, and every Rx
 * subscription is added to one CompositeDisposable that onDestroy clears.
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
import com.solrinix.genappportal.model.vcMRJGroups;
import com.solrinix.genappportal.view.widgets.RecyclerFormGroupAdapter;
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

public class FormGroupsActivity extends MyAppActivity {
    private static final String TAG = "FormGroupsActivity";
    /**
     * Collects every Rx subscription made in this activity; clearing it in onDestroy disposes
     * pending search, save and delete calls so their results are no longer delivered to views of a
     * destroyed screen.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Rows requested per page, passed to each search call as the page size.
     */
    private final int pagemax = 12;
    private RecyclerView listDoc;
    private RecyclerFormGroupAdapter objAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Assigned at the start of onCreate and used by the dialogs, the result callback and Out to
     * reach this activity; null until then.
     */
    private MyAppActivity curActivity = null;
    private LinearLayout vwPager;
    /**
     * Current search words, taken from the WORD extra or the search box; an empty string is passed
     * to the search as it is.
     */
    private String query = "";
    /**
     * Page of the most recent load, starting at 1, so refreshes after a save, a delete or a return
     * from the links screen reload this page rather than the first.
     */
    private int last_page = 1;
    private View EmptyView;
    private TextInputEditText edtWords;
    private TextView MessageEmpty;
    TextView txtFooter;
    private LOCAL_SESSION session;
    /**
     * Registered in a field initializer so that registration happens before the activity starts,
     * as the AndroidX result API requires. The callback runs whenever the launched screen returns,
     * whatever its result code.
     */
    protected ActivityResultLauncher<Intent> launchActivity = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // The session is reread and the current page reloaded on every return, before
                    // the result code is checked, so changes made on the other screen appear even
                    // when it returned without RESULT_OK.
                    session = new LOCAL_SESSION(curActivity);
                    RefreshMethod(last_page, false);
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent data = result.getData();
                        if (data != null) {
                            String status = "";
                            String msg = "";
                            Bundle dataBundle = data.getExtras();
                            if (dataBundle != null) {
                                // Missing keys keep the empty defaults; because MSG is read after
                                // Message, MSG wins when both extras are present.
                                if (dataBundle.containsKey("Status")) status = dataBundle.getString("Status");
                                if (dataBundle.containsKey("Message")) msg = dataBundle.getString("Message");
                                if (dataBundle.containsKey("MSG")) msg = dataBundle.getString("MSG");
                            }

                            // Status is compared in lower case: "0" shows a success dialog, "x" or
                            // "X" closes this screen as well, "1" shows an error, and any other
                            // value, including the empty default, does nothing more. The dialogs
                            // for "0" and "1" appear only when a message was sent.
                            switch (Objects.requireNonNull(status).toLowerCase()) {
                                case "0":
                                    if (!Objects.requireNonNull(msg).isEmpty())
                                        SuccessDialog(msg);
                                    break;
                                case "x":
                                    curActivity.finish();
                                    break;
                                case "1":
                                    if (!Objects.requireNonNull(msg).isEmpty())
                                        ErrorDialog(msg);
                            }
                        }
                    }
                }
            });

    /**
     * Closes this screen; both the header back button and onBackPressed call it.
     */
    void Out() {
        curActivity.finish();
    }

    /**
     * Must run after session is set in onCreate, because a global session restart reads APP_ID and
     * USERCODE from it. The WORD extra becomes the initial query, which loadMain_Controls puts
     * into the search box and uses for the first load.
     */
    void DB_INI() {
        Bundle dataBundle = getIntent().getExtras();
        if (dataBundle != null) {
            if (dataBundle.containsKey("WORD")) query = dataBundle.getString("WORD");
        }

        if (GLOBAL_SESSION.NeedsRestart()) {
            GLOBAL_SESSION.ini(curActivity, session.APP_ID);
            GLOBAL_SESSION.LoadLocalParameters(curActivity, session.USERCODE);
        }
    }

    /**
     * Each search result later fills this footer with either the page position or a record count.
     */
    void loadFooter_Controls() {
        txtFooter = findViewById(R.id.txtFooter);

    }

    /**
     * The header's done button is reused as a New button: it opens the edit dialog with no entity,
     * which creates a group.
     */
    void loadHeader_Controls() {
        TextView txtHeader = findViewById(R.id.txtHeader);
        txtHeader.setText(com.solrinix.genesis_core.control.Utils.fromHtml("Form Groups"));
        Button btnBack = findViewById(R.id.btnBack);
        Button btnNew = findViewById(R.id.btnDone);
        btnNew.setText(Utils.fromHtml("New"));
        btnNew.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0,R.drawable.icons8_greenplus_48px,0);
        btnBack.setOnClickListener(view -> Out());
        btnNew.setOnClickListener(view -> EditGroup(null));
        btnNew.setVisibility(View.VISIBLE);
    }

    /**
     * These views must be found before the first search result arrives, because ShowRecords
     * toggles them and sets the empty message.
     */
    void loadEmpty_Controls() {
        EmptyView = findViewById(R.id.EmptyForm);
        MessageEmpty = findViewById(R.id.txtEmpty);
        ImageView imgEmpty = findViewById(R.id.imgEmpty);
        Utils.DisplayImage(curActivity, GLOBAL_SESSION.Full_IMAGE_URL_360, imgEmpty);
    }

    /**
     * Shows the list when Show is true and the empty view otherwise. The empty-state message is
     * reset on every call.
     */
    private void ShowRecords(boolean Show) {
        MessageEmpty.setText(com.solrinix.genesis_core.control.Utils.fromHtml("No Record Found!!"));
        if (Show) {
            listDoc.setVisibility(View.VISIBLE);
            EmptyView.setVisibility(View.GONE);
        } else {
            listDoc.setVisibility(View.GONE);
            EmptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Every load passes through here. A page of zero or less becomes 1, so RefreshMethod(0, false)
     * loads page 1 and stores 1 in last_page. hardRefresh goes unchanged to the web call, and in
     * this class only the swipe gesture passes true.
     */
    void RefreshMethod(int page, boolean hardRefresh) {
        if (page <= 0) page = 1;
        last_page = page;
        StatusView(true, "Loading Records...");
        SearchRecords(query, page, hardRefresh);
    }

    /**
     * Finds the list, search box, swipe layout and pager, wires their listeners, then starts the
     * first load with the query taken from the intent.
     */
    void loadMain_Controls() {
        edtWords = findViewById(R.id.edtWords);
        listDoc = findViewById(R.id.lstEvents);
        swipeRefreshLayout = findViewById(R.id.swiperefresh);
        vwPager = findViewById(R.id.pagePager);

        listDoc.setLayoutManager(new LinearLayoutManager(this));
        listDoc.setItemAnimator(new DefaultItemAnimator());
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // The swipe spinner is stopped at once; the reload reports through StatusView instead.
            swipeRefreshLayout.setRefreshing(false);
            RefreshMethod(last_page, true);
        });

        edtWords.setOnKeyListener((view, keyCode, event) -> {
            // Only the key-down event counts, so one press of Enter, numpad Enter or Search runs a
            // single search rather than one per event. A new query always starts again from page
            // 1, and returning true consumes the key.
            if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                    ((keyCode == KeyEvent.KEYCODE_ENTER) || (keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER) || (keyCode == KeyEvent.KEYCODE_SEARCH))) {
                query = Objects.requireNonNull(edtWords.getText()).toString().trim();
                RefreshMethod(1, false);
                return true;
            }
            return false;
        });
        // Setting the text from code does not fire the key listener, so the explicit call below is
        // what loads page 1.
        edtWords.setText(query);
        RefreshMethod(1, false);
        edtWords.requestFocus();
    }

    /**
     * Opens the add/edit dialog. With a null Entity it creates a group and lets the user type the
     * group code. With an existing entity it prefills both fields and disables the group code, so
     * only the name can change.
     */
    public void EditGroup(vcMRJGroups Entity) {
        try {
            final BoldDialog dialog = new BoldDialog(FormGroupsActivity.this, Gravity.CENTER);
            dialog.setContentView(R.layout.dlg_edit_formgroup);
            TextView title = dialog.findViewById(R.id.title);
            TextInputEditText edtName = dialog.findViewById(R.id.edtName);
            TextInputEditText edtGroup = dialog.findViewById(R.id.edtGroup);
            ImageButton btnClose = dialog.findViewById(R.id.btnClose);
            Button btnSubmit = dialog.findViewById(R.id.btnSubmit);

            btnClose.setOnClickListener(view -> dialog.dismiss());
            btnSubmit.setOnClickListener(view -> {
                // An existing entity is changed in place, so the row object already holds the
                // typed values before the save answers. A new entity is built only when Submit is
                // pressed.
                vcMRJGroups dEntity = Entity;
                if (dEntity == null) dEntity = new vcMRJGroups();

                dEntity.Group = Objects.requireNonNull(edtGroup.getText()).toString();
                dEntity.Name= Objects.requireNonNull(edtName.getText()).toString();
                // The dialog closes at once; if the save fails, SaveGroup reopens it with the same
                // entity.
                SaveGroup(dEntity);
                dialog.dismiss();
            });

            if (Entity != null) {
                edtName.setText(Entity.Name);
                edtGroup.setText(Entity.Group);
                edtGroup.setEnabled(false);
                title.setText(Utils.fromHtml("Edit: <b>" + Entity.Name + "</b>"));
            } else {
                title.setText(Utils.fromHtml("<b>New Group</b>"));
                edtGroup.setEnabled(true);
            }

            // The dialog is not shown while the activity is finishing, for example when a late
            // save result reopens it.
            if (!isFinishing())
                dialog.show();
        } catch (Throwable t) {
            // Any failure while building the dialog is only logged, and the user sees no dialog.
            Log.e(TAG, "error", t);
        }
    }

    /**
     * The controls load in a fixed order. loadMain_Controls comes last because it starts the first
     * search, whose result uses the footer, empty view and list found in the earlier steps. Any
     * exception shows an error dialog that finishes the screen, whether the dialog is closed or
     * fails itself.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_form_groups);
        try {
            Binding(SplashActivity.class);
            curActivity = FormGroupsActivity.this;
            session = new LOCAL_SESSION(curActivity); //read the current user session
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
                public void onError(Throwable error) {
                    curActivity.finish();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes every subscription that is still running, so late results are dropped.
        disposables.clear();
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            session = new LOCAL_SESSION(curActivity); //read the current user session
            // The session is reread on each resume. Global settings are reloaded when the profile
            // or its primary database name is missing or empty, and the checks short-circuit, so a
            // null profile never reaches the name test.
            if ((GLOBAL_SESSION.CurrentProfile == null) || (GLOBAL_SESSION.CurrentProfile.Primary_DB_NAME == null) || (GLOBAL_SESSION.CurrentProfile.Primary_DB_NAME.isEmpty()))
                GLOBAL_SESSION.ReloadSettings(curActivity, session);

        } catch (Exception e) {
            Log.e(TAG, "error", e);
            ErrorDialog("[onResume()]" + e.getMessage(), new DialogListenerCallback() {
                @Override
                public void onClose() {
                    curActivity.finish();
                }

                @Override
                public void onError(Throwable error) {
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
     * Fetches one page on an io thread and handles it on the main thread, with pagemax as the page
     * size.
     */
    private void SearchRecords(String SearchWord, int page, boolean HardRefresh) {
        Observable.fromCallable(() -> WEBUTIL.SearchvcMRJGroups(SearchWord, page, pagemax, true, HardRefresh))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<vcMRJGroups>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull List<vcMRJGroups> apiData) {
                        // The loading status is cleared first, so it ends even if building the
                        // page below throws.
                        StatusView(false, "");
                        try {
                            // Page numbers come from the shared GLOBAL_SESSION.connection after
                            // the call returns, not from the result list. With no page count, the
                            // footer shows the number of rows and the pager is emptied.
                            if (GLOBAL_SESSION.connection.TOTAL_PAGES > 0) {
                                txtFooter.setText(Utils.fromHtml("<b>" + GLOBAL_SESSION.connection.PAGE_NUM
                                        + "/" + GLOBAL_SESSION.connection.TOTAL_PAGES + "</b>"));
                                // Old pager buttons are removed before the new set is built.
                                vwPager.removeAllViews();

                                LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT);
                                parms.setMargins(5, 5, 5, 5);
                                // Bounds the forward loop, so only page + 1 is added after the
                                // current page.
                                int plast = page + 2;

                                // No pager is built for a single page or for a page past the
                                // total. For page 3 of 10 the pager shows << (tag 1), 2, 3
                                // (current, with no click handler), 4 and >> (tag 10). For page 1
                                // of 5 it shows 1, 2 and >>.
                                if ((GLOBAL_SESSION.connection.TOTAL_PAGES > 0) && (GLOBAL_SESSION.connection.TOTAL_PAGES != 1) && (page <= GLOBAL_SESSION.connection.TOTAL_PAGES)) {
                                    if (page > 1) {
                                        Button btnPage = new Button(curActivity);
                                        btnPage.setLayoutParams(parms);
                                        btnPage.setBackground(getDrawable(R.drawable.button_white));
                                        // Each button's tag holds the page it loads, and its click
                                        // handler reads the tag back as an int.
                                        btnPage.setTag(1);
                                        btnPage.setText("<<");
                                        btnPage.setHint("First Page");
                                        btnPage.setOnClickListener(view -> {
                                            int pagenum = (int) view.getTag();
                                            RefreshMethod(pagenum, false);
                                        });
                                        vwPager.addView(btnPage);
                                    }

                                    // This loop runs once and adds only the page before the
                                    // current one; on page 1, pnum is 0 and is skipped.
                                    for (int pnum = (page - 1); pnum < page; pnum++) {
                                        if (pnum > 0) {
                                            Button btnPage = new Button(curActivity);
                                            btnPage.setLayoutParams(parms);
                                            btnPage.setBackground(getDrawable(R.drawable.button_white));
                                            btnPage.setTag(pnum);
                                            btnPage.setText(String.valueOf(pnum));
                                            btnPage.setHint("Page " + pnum);
                                            btnPage.setOnClickListener(view -> {
                                                int pagenum = (int) view.getTag();
                                                RefreshMethod(pagenum, false);
                                            });
                                            vwPager.addView(btnPage);
                                        }
                                    }

                                    // The current page button uses the normal background and has
                                    // no click handler, so tapping it does not reload.
                                    if (page == GLOBAL_SESSION.connection.TOTAL_PAGES) {
                                        Button btnPage = new Button(curActivity);
                                        btnPage.setLayoutParams(parms);
                                        btnPage.setBackground(getDrawable(R.drawable.button_normal));
                                        btnPage.setTag(page);
                                        btnPage.setText(String.valueOf(page));
                                        btnPage.setHint("Page " + page);
                                        vwPager.addView(btnPage);
                                    } else {
                                        Button btnPage = new Button(curActivity);
                                        btnPage.setLayoutParams(parms);
                                        btnPage.setBackground(getDrawable(R.drawable.button_normal));
                                        btnPage.setTag(page);
                                        btnPage.setText(String.valueOf(page));
                                        btnPage.setHint("Page " + page);
                                        vwPager.addView(btnPage);
                                    }

                                    for (int i = (page + 1); i < plast; i++) {
                                        // The forward button is skipped when page + 1 is past the
                                        // total.
                                        if (i <= GLOBAL_SESSION.connection.TOTAL_PAGES) {
                                            Button btnPage = new Button(curActivity);
                                            btnPage.setLayoutParams(parms);
                                            btnPage.setBackground(getDrawable(R.drawable.button_white));
                                            btnPage.setTag(i);
                                            btnPage.setText(String.valueOf(i));
                                            btnPage.setHint("Page " + i);
                                            btnPage.setOnClickListener(view -> {
                                                int pagenum = (int) view.getTag();
                                                RefreshMethod(pagenum, false);
                                            });
                                            vwPager.addView(btnPage);
                                        }
                                    }

                                    // >> jumps to TOTAL_PAGES and appears only when the current
                                    // page is not the last.
                                    if (page < GLOBAL_SESSION.connection.TOTAL_PAGES) {
                                        Button btnPage = new Button(curActivity);
                                        btnPage.setLayoutParams(parms);
                                        btnPage.setBackground(getDrawable(R.drawable.button_white));
                                        btnPage.setTag(GLOBAL_SESSION.connection.TOTAL_PAGES);
                                        btnPage.setText(">>");
                                        btnPage.setHint("Last Page");
                                        btnPage.setOnClickListener(view -> {
                                            int pagenum = (int) view.getTag();
                                            RefreshMethod(pagenum, false);
                                        });
                                        vwPager.addView(btnPage);
                                    }
                                }
                            } else {
                                txtFooter.setText(Utils.fromHtml("Records <b>" + apiData.size() + "</b>"));
                                vwPager.removeAllViews();
                            }

                            // A new adapter is made for each load. The row click handler captures
                            // this load's apiData, so position indexes that list.
                            objAdapter = new RecyclerFormGroupAdapter(apiData);
                            listDoc.setAdapter(objAdapter);
                            objAdapter.setOnClickListner((view, position) -> {
                                vcMRJGroups curVC = apiData.get(position);
                                if (curVC != null) {
                                    try {
                                        // Row menu with Links, Edit and Delete; the fourth button
                                        // is hidden.
                                        final BoldDialog dialogX = new BoldDialog(FormGroupsActivity.this, Gravity.CENTER);
                                        dialogX.setContentView(R.layout.dlg_select);
                                        TextView lblTitle = dialogX.findViewById(R.id.lblTitle);
                                        ImageButton btnClose = dialogX.findViewById(R.id.btnClose);
                                        Button btn1 = dialogX.findViewById(R.id.btn1);
                                        Button btn2 = dialogX.findViewById(R.id.btn2);
                                        Button btn3 = dialogX.findViewById(R.id.btn3);
                                        Button btn4 = dialogX.findViewById(R.id.btn4);
                                        lblTitle.setText("Group: " + curVC.Name);
                                        btnClose.setOnClickListener(view1 -> dialogX.dismiss());
                                        btn1.setVisibility(View.VISIBLE);
                                        btn2.setVisibility(View.VISIBLE);
                                        btn3.setVisibility(View.VISIBLE);
                                        btn4.setVisibility(View.GONE);
                                        btn1.setText("Links");
                                        btn2.setText("Edit");
                                        btn3.setText("Delete");
                                        btn4.setText("");
                                        btn1.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icons8_dynamic_links_48px, 0, 0);
                                        btn2.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icons8_edit_48px, 0, 0);
                                        btn3.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icons8_delete_bin_32px, 0, 0);
                                        btn4.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

                                        btn1.setOnClickListener(view1 -> {
                                            // The links screen is launched through launchActivity,
                                            // so its return reloads this page and may show its
                                            // status message or close this screen.
                                            Intent intent = new Intent(FormGroupsActivity.this.curActivity, FormLinksActivity.class);
                                            intent.putExtra("GROUP", curVC);
                                            launchActivity.launch(intent);
                                            dialogX.dismiss();
                                        });

                                        //Edit Callback
                                        btn2.setOnClickListener(view1 -> {
                                            EditGroup(curVC);
                                            dialogX.dismiss();
                                        });

                                        //Delete Callback
                                        btn3.setOnClickListener(view1 -> {
                                            // The status stays visible until the delete call
                                            // answers.
                                            StatusView(true, "Please Wait...");
                                            // Exceptions from the delete call become a result with
                                            // an error code at key 0 and the exception message at
                                            // key 1, so onNext handles them like a refused delete;
                                            // other failures still reach onError.
                                            Observable.fromCallable(() -> {
                                                        SparseArray<String> result = new SparseArray<>();
                                                        try {
                                                            result = WEBUTIL.RemoveMRJGroups(curVC.RecID);
                                                        } catch (Exception e) {
                                                            Log.e(TAG, "error",e);
                                                            result.put(0, "E-0006");
                                                            result.put(1, e.getMessage());
                                                        }
                                                        return result;
                                                    })
                                                    .subscribeOn(Schedulers.io())
                                                    .observeOn(AndroidSchedulers.mainThread())
                                                    .subscribe(new Observer<SparseArray<String>>() {
                                                        @Override
                                                        public void onSubscribe(@NonNull Disposable d) {
                                                            disposables.add(d);
                                                        }

                                                        @Override
                                                        public void onNext(@NonNull SparseArray<String> response) {
                                                            StatusView(false, "");
                                                            try {
                                                                // Key 0 holds the status and key 1 the message.
                                                                // Status "0" reloads the current page and closes the
                                                                // menu; any other status shows the message and
                                                                // leaves the menu open so the user can retry.
                                                                String status = Utils.Number_Map_String(response, 0);
                                                                String msg = Utils.Number_Map_String(response, 1);
                                                                if (status.equalsIgnoreCase("0")) {
                                                                    RefreshMethod(last_page, false);
                                                                    dialogX.dismiss();
                                                                } else {
                                                                    ErrorDialog(msg);
                                                                }
                                                            } catch (Exception e) {
                                                                ErrorDialog(e.getMessage());
                                                            }
                                                        }

                                                        @Override
                                                        public void onError(@NonNull Throwable e) {
                                                            StatusView(false, "");
                                                            ErrorDialog(e.getMessage());
                                                        }

                                                        @Override
                                                        public void onComplete() {
                                                        }
                                                    });
                                        });

                                        dialogX.show();
                                    } catch (Exception e) {
                                        // Clears the status in case it was set before the menu
                                        // failed to build.
                                        StatusView(false, "");
                                        ErrorDialog(e.getMessage());
                                    }
                                }
                            });

                            // Shows the list or the empty view according to the row count. A
                            // non-empty ErrorMessage on the shared connection is shown even when
                            // rows arrived.
                            ShowRecords(!apiData.isEmpty());
                            if (!GLOBAL_SESSION.connection.ErrorMessage.toString().isEmpty())
                                ErrorDialog(GLOBAL_SESSION.connection.ErrorMessage.toString());

                        } catch (Exception e) {
                            // If building the page throws, the empty view replaces the list.
                            ShowRecords(false);
                            StatusView(false, "");
                            ErrorDialog(e.getMessage());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The loading status is cleared and the message shown; the list keeps
                        // whatever it showed before.
                        StatusView(false, "");
                        ErrorDialog(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Saves a new or edited group on an io thread and reports the result on the main thread. As in
     * the delete path, exceptions become an error-coded result, so a failed save reaches the else
     * branch instead of onError.
     */
    private void SaveGroup(vcMRJGroups Entity) {
        StatusView(true, "Please Wait...");
        Observable.fromCallable(() -> {
                    SparseArray<String> result = new SparseArray<>();
                    try {
                        result = WEBUTIL.SaveMRJGroups(Entity);
                    } catch (Exception e) {
                        Log.e(TAG, "error", e);
                        result.put(0, "E-0006");
                        result.put(1, e.getMessage());
                    }
                    return result;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SparseArray<String>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull SparseArray<String> apiData) {
                        StatusView(false, "");
                        try {
                            String status = Utils.Number_Map_String(apiData, 0);
                            String msg = Utils.Number_Map_String(apiData, 1);
                            // On success the current page reloads and the returned message is
                            // shown. On failure the message is shown and the edit dialog reopens
                            // with the entity, whose fields still hold what the user typed.
                            if (status.equalsIgnoreCase("0")) {
                                RefreshMethod(last_page, false);
                                SuccessDialog(msg);
                            } else {
                                ErrorDialog(msg);
                                EditGroup(Entity);
                            }
                        } catch (Exception e) {
                            ErrorDialog(e.getMessage());
                            EditGroup(Entity);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A failure that reaches onError only shows the message; the edit dialog
                        // is not reopened here.
                        StatusView(false, "");
                        ErrorDialog(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

}
