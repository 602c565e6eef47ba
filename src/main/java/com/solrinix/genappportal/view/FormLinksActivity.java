/*
 * Shows a paged, searchable list of form links for one group and lets the user add or edit a link
 * in a dialog. onCreate reads the search word and group from the launching intent, then wires the
 * header, empty-state, footer and list controls, and the list setup starts the first load.
 * RefreshMethod is the single entry point for loading a page: SearchRecords runs the web search on
 * an I/O thread and, back on the main thread, fills the list, footer and page-button strip. Saving
 * from the dialog goes through SaveLink, which reloads the remembered page on success or reopens
 * the dialog on failure. Both background calls register their subscriptions in a shared
 * CompositeDisposable that onDestroy clears.
 */
package com.solrinix.genappportal.view;

import android.annotation.SuppressLint;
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
import com.solrinix.genappportal.model.vcMRJLinks;
import com.solrinix.genappportal.view.widgets.RecyclerFormLinkAdapter;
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
 * Screen for browsing and editing the form links of one group, loaded page by page from the web
 * layer through RxJava.
 */
@SuppressWarnings({"unchecked", "ConstantConditions"})
public class FormLinksActivity extends MyAppActivity {
    // Log tag used by every Log.e call in this class.
    private static final String TAG = "FormLinksActivity";
    // Page size sent with every search, so each request asks for at most 12 links.
    private final int pagemax = 12;
    // Holds the subscriptions of both background calls so onDestroy can cancel any that are still
    // running.
    private final CompositeDisposable disposables = new CompositeDisposable();
    // Set to this in onCreate before any other setup, because dialogs, image loading and finish
    // calls all go through it.
    private MyAppActivity curActivity = null;
    // Current search text: seeded from the "WORD" extra, replaced by the trimmed search box text
    // when the user presses Enter or Search, and reused on every reload.
    private String query = "";
    // Page most recently requested, kept so swipe-to-refresh and a successful save reload the same
    // page instead of page 1.
    private int last_page = 1;
    private LOCAL_SESSION session;
    // Group whose links are listed; its Group value filters the search and is stamped on every
    // saved link.
    private vcMRJGroups GROUP;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView listDoc;
    private RecyclerFormLinkAdapter objAdapter;
    // Placeholder layout that ShowRecords swaps with the list when a search returns nothing.
    private View EmptyView;
    private TextView MessageEmpty;
    private TextInputEditText edtWords;
    // Footer text showing either "page/total" or the record count, depending on whether the server
    // reported page totals.
    TextView txtFooter;
    // Container that SearchRecords clears and refills with page buttons after each load.
    private LinearLayout vwPager;

    // Used by the Back button and onBackPressed to close the screen.
    void Out() {
        curActivity.finish();
    }

    @SuppressLint("CommitPrefEdits")
    void DB_INI() {
        Bundle extras;
        extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("WORD")) query = extras.getString("WORD");
            if (extras.containsKey("GROUP")) GROUP = (vcMRJGroups) extras.get("GROUP");
        }
        // Reinitialises the shared global session and its local parameters only when it reports
        // that it needs a restart.
        if (GLOBAL_SESSION.NeedsRestart()) {
            GLOBAL_SESSION.ini(curActivity, session.APP_ID);
            GLOBAL_SESSION.LoadLocalParameters(curActivity, session.USERCODE);
        }
    }

    // Only looks up the footer view; SearchRecords writes its text after each load, so this must
    // run before the first search result arrives.
    void loadFooter_Controls() {
        txtFooter = findViewById(R.id.txtFooter);
    }

    // Title uses the group name when a group was passed, for example "Sales's Form Links", and
    // otherwise the plain "Form Links".
    void loadHeader_Controls() {
        TextView txtHeader;
        txtHeader = findViewById(R.id.txtHeader);
        if (GROUP != null) {
            txtHeader.setText(Utils.fromHtml(GROUP.Name + "'s Form Links"));
        } else {
            txtHeader.setText(Utils.fromHtml("Form Links"));
        }
        Button btnDone = findViewById(R.id.btnDone);
        Button btnBack = findViewById(R.id.btnBack);
        // The header's Done button is repurposed as "New": it shows a plus icon and opens the edit
        // dialog with null, which creates a fresh link.
        btnDone.setText(Utils.fromHtml("New"));
        btnDone.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.icons8_greenplus_48px, 0);
        btnBack.setOnClickListener(view -> Out());
        btnDone.setOnClickListener(view -> EditLink(null));
        btnDone.setVisibility(View.VISIBLE);

    }

    @SuppressLint("CheckResult")
    void loadEmpty_Controls() {
        EmptyView = findViewById(R.id.EmptyForm);
        MessageEmpty = findViewById(R.id.txtEmpty);
        ImageView imgEmpty = findViewById(R.id.imgEmpty);
        Utils.DisplayImage(curActivity, GLOBAL_SESSION.Full_IMAGE_URL_360, imgEmpty);
    }

    // True shows the list and hides the placeholder; false does the reverse. The message text is
    // reset on every call.
    private void ShowRecords(boolean value) {
        MessageEmpty.setText(Utils.fromHtml("No Record Found!!"));
        if (value) {
            listDoc.setVisibility(View.VISIBLE);
            EmptyView.setVisibility(View.GONE);
        } else {
            listDoc.setVisibility(View.GONE);
            EmptyView.setVisibility(View.VISIBLE);
        }
    }

    // Pages below 1 are clamped to 1, so page 0 or a negative value loads the first page; the page
    // is remembered before the search starts.
    void RefreshMethod(int nPage, boolean retry) {
        if (nPage <= 0) nPage = 1;
        last_page = nPage;
        StatusView(true, "Loading Records...");
        SearchRecords(query, nPage, retry);
    }

    // Sets up the list, swipe refresh and search box, then triggers the first load, so it must run
    // after the header, empty and footer controls exist.
    void loadMain_Controls() {
        edtWords = findViewById(R.id.edtWords);
        listDoc = findViewById(R.id.lstEvents);
        swipeRefreshLayout = findViewById(R.id.swiperefresh);
        vwPager = findViewById(R.id.pagePager);
        listDoc.setLayoutManager(new LinearLayoutManager(this));
        listDoc.setItemAnimator(new DefaultItemAnimator());
        // The swipe spinner is stopped at once because RefreshMethod shows its own loading status;
        // the reload keeps the current page and passes retry as true.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            swipeRefreshLayout.setRefreshing(false);
            RefreshMethod(last_page, true);
        });
        // Only the key-down event of Search, Enter or numpad Enter starts a search; returning true
        // consumes it, while other keys and key-up events fall through to the field.
        edtWords.setOnKeyListener((view, keyCode, event) -> {
            if ((event.getAction() == KeyEvent.ACTION_DOWN)) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_SEARCH:
                    case KeyEvent.KEYCODE_ENTER:
                    case KeyEvent.KEYCODE_NUMPAD_ENTER:
                        // A new search always restarts at page 1, since the old page number may
                        // not exist for the new query.
                        query = Objects.requireNonNull(edtWords.getText()).toString().trim();
                        RefreshMethod(1, false);
                        return true;
                    default:
                        return false;
                }
            }
            return false;
        });
        // Pre-fills the box with the word from the intent so the first load and the visible text
        // agree.
        edtWords.setText(query);
        RefreshMethod(1, false);
        edtWords.requestFocus();
    }

    //region EDIT DIALOG
    @SuppressLint("SetTextI18n")
    public void EditLink(vcMRJLinks data) {
        try {
            BoldDialog dialog = new BoldDialog(this, Gravity.CENTER);
            dialog.setContentView(R.layout.dlg_edit_formlinks);
            TextView txtTitle;
            txtTitle = dialog.findViewById(R.id.title);
            TextInputEditText txtLine = dialog.findViewById(R.id.edtLine);
            TextInputEditText edtTitle = dialog.findViewById(R.id.edtTitle);
            TextInputEditText edtDescription = dialog.findViewById(R.id.edtDesc);
            TextInputEditText edtURL = dialog.findViewById(R.id.edtURL);
            ImageButton btnCancel = dialog.findViewById(R.id.btnClose);
            Button btnSubmit = dialog.findViewById(R.id.btnSubmit);
            btnCancel.setOnClickListener(v -> dialog.dismiss());
            // Submit copies the field values into the passed link object, or into a new one when
            // none was passed, so an edit changes the list item directly before the save is sent.
            btnSubmit.setOnClickListener(v -> {
                vcMRJLinks link = data;
                if (link == null) link = new vcMRJLinks();
                link.URL = Objects.requireNonNull(edtURL.getText()).toString();
                link.Title = Objects.requireNonNull(edtTitle.getText()).toString();
                // Line number text is converted by Utils.String2Int, so the typed value is stored
                // as an int.
                link.Lineno = Utils.String2Int(Objects.requireNonNull(txtLine.getText()).toString());
                link.Description = Objects.requireNonNull(edtDescription.getText()).toString();
                link.Group = GROUP.Group;
                // The dialog closes right after the save starts; if the save fails, SaveLink
                // reopens the dialog with this same object so the typed values are kept.
                SaveLink(link);
                dialog.dismiss();
            });
            if (data != null) {
                txtLine.setText(String.valueOf(data.Lineno));
                edtTitle.setText(data.Title);
                edtDescription.setText(data.Description);
                edtURL.setText(data.URL);
                txtTitle.setText(Utils.fromHtml("Edit: <b>" + data.Title + "</b>"));
            } else {
                txtTitle.setText(Utils.fromHtml("<b>New Link</b>"));
            }
            // Skips showing the dialog while the activity is finishing, because it would have no
            // live window to attach to.
            if (!isFinishing()) dialog.show();
        } catch (Throwable e) {
            Log.e(TAG, "error", e);
        }
    }
    //endregion

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Setup order matters: the session comes before DB_INI, DB_INI before the header, and the
        // empty and footer controls before loadMain_Controls, which starts the first search.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_form_links);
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
                public void onError(Throwable ex) {
                    curActivity.finish();
                }
            });
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending search and save calls so their callbacks do not update views of a
        // destroyed activity.
        disposables.clear();
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Recreates the local session on each resume and reloads global settings when there is
            // no current profile or its primary database name is null or empty.
            session = new LOCAL_SESSION(curActivity);
            if ((GLOBAL_SESSION.CurrentProfile == null ||
                    GLOBAL_SESSION.CurrentProfile.Primary_DB_NAME == null ||
                    GLOBAL_SESSION.CurrentProfile.Primary_DB_NAME.isEmpty()))
                GLOBAL_SESSION.ReloadSettings(curActivity, session);
        } catch (Exception ex) {
            Log.e(TAG, "error", ex);
            // The message is prefixed with "[onResume()]" to tell it apart from setup errors;
            // closing the dialog finishes the screen.
            ErrorDialog("[onResume()]" + ex.getMessage(), new DialogListenerCallback() {
                @Override
                public void onClose() {
                    curActivity.finish();
                }

                @Override
                public void onError(Throwable ex) {
                    curActivity.finish();
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // Calls finish through Out after the default back handling, so the screen closes either
        // way.
        super.onBackPressed();
        Out();
    }

    //region FORM LINK ACTIONS
    private void SearchRecords(String query, int page, boolean retry) {
        Observable.fromCallable(() -> WEBUTIL.SearchvcMRJLinks(query, GROUP.Group, page, pagemax, true, retry)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<vcMRJLinks>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Registers the subscription so onDestroy can cancel it.
                        disposables.add(d);
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onNext(@NonNull List<vcMRJLinks> data) {
                        // Hides the loading status first, so it is cleared even if building the
                        // views below throws.
                        StatusView(false, "");
                        try {
                            // A positive page total means the server paged the result: the footer
                            // shows "current/total", for example "2/7", and the button strip is
                            // rebuilt from scratch.
                            if (GLOBAL_SESSION.connection.TOTAL_PAGES > 0) {
                                txtFooter.setText(Utils.fromHtml("<b>" + GLOBAL_SESSION.connection.PAGE_NUM + "/" + GLOBAL_SESSION.connection.TOTAL_PAGES + "</b>"));
                                vwPager.removeAllViews();
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                params.setMargins(5, 5, 5, 5);
                                // With one page, or a requested page beyond the total, the pager
                                // stays empty and only the footer is shown.
                                if (GLOBAL_SESSION.connection.TOTAL_PAGES > 0 && GLOBAL_SESSION.connection.TOTAL_PAGES != 1
                                        && page <= GLOBAL_SESSION.connection.TOTAL_PAGES) {
                                    // The strip is "<<", the previous page, the current page, the
                                    // next page, ">>". For example, page 3 of 5 gives << 2 3 4 >>,
                                    // page 1 of 5 gives 1 2 >>, and page 5 of 5 gives << 4 5.
                                    // The current-page button uses button_normal and has no click
                                    // listener. Every other button uses button_white and loads the
                                    // page stored in its tag.
                                    int end = page + 2;
                                    // On page 1 there is no first-page or previous button, only
                                    // the current page, which is not clickable.
                                    if (page <= 1) {
                                        Button btn = new Button(curActivity);
                                        btn.setLayoutParams(params);
                                        btn.setBackground(getDrawable(R.drawable.button_normal));
                                        btn.setTag(page);
                                        btn.setText(String.valueOf(page));
                                        btn.setHint("Page " + page);
                                        vwPager.addView(btn);
                                    } else {
                                        Button btn = new Button(curActivity);
                                        btn.setLayoutParams(params);
                                        btn.setBackground(getDrawable(R.drawable.button_white));
                                        // The first-page button stores 1 in its tag, and its
                                        // listener reloads whatever page the tag holds.
                                        btn.setTag(1);
                                        btn.setText("<<");
                                        btn.setHint("First Page");
                                        btn.setOnClickListener(view -> {
                                            int tag = (int) view.getTag();
                                            RefreshMethod(tag, false);
                                        });
                                        vwPager.addView(btn);
                                        // Runs once and adds the page before the current one; for
                                        // page 4 that is 3.
                                        for (int i = page - 1; i < page; i++) {
                                            if (i <= 0) continue;
                                            btn = new Button(curActivity);
                                            btn.setLayoutParams(params);
                                            btn.setBackground(getDrawable(R.drawable.button_white));
                                            btn.setTag(i);
                                            btn.setText(String.valueOf(i));
                                            btn.setHint("Page " + i);
                                            btn.setOnClickListener(view -> {
                                                int tag = (int) view.getTag();
                                                RefreshMethod(tag, false);
                                            });
                                            vwPager.addView(btn);
                                        }
                                        // Both branches add the same non-clickable current-page
                                        // button.
                                        if (page == GLOBAL_SESSION.connection.TOTAL_PAGES) {
                                            btn = new Button(curActivity);
                                            btn.setLayoutParams(params);
                                            btn.setBackground(getDrawable(R.drawable.button_normal));
                                            btn.setTag(page);
                                            btn.setText(String.valueOf(page));
                                            btn.setHint("Page " + page);
                                            vwPager.addView(btn);
                                        } else {
                                            btn = new Button(curActivity);
                                            btn.setLayoutParams(params);
                                            btn.setBackground(getDrawable(R.drawable.button_normal));
                                            btn.setTag(page);
                                            btn.setText(String.valueOf(page));
                                            btn.setHint("Page " + page);
                                            vwPager.addView(btn);
                                        }
                                    }
                                    // Since end is page + 2, this adds at most one next-page
                                    // button, and only if that page exists; for page 3 of 3 the
                                    // loop adds nothing.
                                    for (int i = page + 1; i < end; i++) {
                                        if (i <= GLOBAL_SESSION.connection.TOTAL_PAGES) {
                                            Button btn = new Button(curActivity);
                                            btn.setLayoutParams(params);
                                            btn.setBackground(getDrawable(R.drawable.button_white));
                                            btn.setTag(i);
                                            btn.setText(String.valueOf(i));
                                            btn.setHint("Page " + i);
                                            btn.setOnClickListener(view -> {
                                                int tag = (int) view.getTag();
                                                RefreshMethod(tag, false);
                                            });
                                            vwPager.addView(btn);
                                        }
                                    }
                                    // The last-page button stores TOTAL_PAGES in its tag and
                                    // appears only when the current page is below the total.
                                    if (page < GLOBAL_SESSION.connection.TOTAL_PAGES) {
                                        Button btn = new Button(curActivity);
                                        btn.setLayoutParams(params);
                                        btn.setBackground(getDrawable(R.drawable.button_white));
                                        btn.setTag(GLOBAL_SESSION.connection.TOTAL_PAGES);
                                        btn.setText(">>");
                                        btn.setHint("Last Page");
                                        btn.setOnClickListener(view -> {
                                            int tag = (int) view.getTag();
                                            RefreshMethod(tag, false);
                                        });
                                        vwPager.addView(btn);
                                    }
                                }
                            } else {
                                // Without page totals, the footer shows the count of returned rows
                                // instead, for example "Records 12", and old page buttons are
                                // removed.
                                txtFooter.setText(Utils.fromHtml("Records <b>" + data.size() + "</b>"));
                                vwPager.removeAllViews();
                            }
                            // A new adapter is created on every load, and its click handler looks
                            // up the tapped row in this load's list and opens it for editing.
                            objAdapter = new RecyclerFormLinkAdapter(data);
                            listDoc.setAdapter(objAdapter);
                            objAdapter.setOnClickListner((v, position) -> {
                                vcMRJLinks link = data.get(position);
                                if (link != null) {
                                    try {
                                        EditLink(link);
                                    } catch (Exception ex) {
                                        StatusView(false, "");
                                        ErrorDialog(ex.getMessage());
                                    }
                                }
                            });
                            // Shows the placeholder when the page came back empty.
                            ShowRecords(!data.isEmpty());
                            // A non-empty error message left on the shared connection is shown
                            // even when rows were loaded.
                            if (!GLOBAL_SESSION.connection.ErrorMessage.toString().isEmpty()) {
                                ErrorDialog(GLOBAL_SESSION.connection.ErrorMessage.toString());
                            }
                        } catch (Exception ex) {
                            // If building the views fails, the list is hidden and the exception
                            // message is shown instead.
                            ShowRecords(false);
                            StatusView(false, "");
                            ErrorDialog(ex.getMessage());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable ex) {
                        // A failure of the search call itself clears the loading status and shows
                        // its message.
                        StatusView(false, "");
                        ErrorDialog(ex.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    // Sends the link on an I/O thread; the response maps key 0 to a status code and key 1 to a
    // message, and code "0" (compared ignoring case) means success.
    private void SaveLink(vcMRJLinks data) {
        StatusView(true, "Please Wait...");
        Observable.fromCallable(() -> {
            SparseArray<String> response = new SparseArray<>();
            try {
                return WEBUTIL.SaveMRJLinks(data);
            } catch (Exception ex) {
                Log.e(TAG, "error", ex);
                response.put(0, "E-0006");
                response.put(1, ex.getMessage());
                return response;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SparseArray<String>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull SparseArray<String> response) {
                        // Clears the "Please Wait..." status before deciding how to handle the
                        // response.
                        StatusView(false, "");
                        try {
                            String ErrorCode = Utils.Number_Map_String(response, 0);
                            String Message = Utils.Number_Map_String(response, 1);
                            boolean bError = !ErrorCode.equalsIgnoreCase("0");
                            if (!bError) {
                                // On success, reloads the last requested page so the saved link
                                // shows in the list, then shows the server message.
                                RefreshMethod(last_page, false);
                                SuccessDialog(Message);
                            } else {
                                // On failure, closing the error dialog reopens the editor with the
                                // same object; a new link now carries its typed title, so the
                                // dialog opens as "Edit: <title>" instead of "New Link".
                                ErrorDialog(Message, new DialogListenerCallback() {
                                    @Override
                                    public void onClose() {
                                        EditLink(data);
                                    }

                                    @Override
                                    public void onError(Throwable ex) {
                                        EditLink(data);
                                    }
                                });
                            }
                        } catch (Exception ex) {
                            // If reading the response throws, the editor is reopened the same way
                            // so the input is not lost.
                            ErrorDialog(ex.getMessage(), new DialogListenerCallback() {
                                @Override
                                public void onClose() {
                                    EditLink(data);
                                }

                                @Override
                                public void onError(Throwable ex) {
                                    EditLink(data);
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable ex) {
                        // An error signalled by the save stream only clears the status and shows
                        // the message, without reopening the editor.
                        StatusView(false, "");
                        ErrorDialog(ex.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
//endregion
}
