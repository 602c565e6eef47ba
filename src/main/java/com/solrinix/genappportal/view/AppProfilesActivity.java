/*
 * Lists, searches and pages through app profiles for one context object passed in the launching
 * intent: an app, a shop, a shop group, a server or a database entry. DB_INI reads that context,
 * and RefreshMethod feeds it to SearchRecords, which runs the matching WEBUTIL search off the main
 * thread. The results fill the RecyclerView, the footer and a row of page buttons; each page
 * button calls RefreshMethod again. Item dialogs open NewProfileActivity through launchActivity,
 * show a QR code (ViewCode) or delete a profile (DeleteRecord). Every return from
 * NewProfileActivity and every successful delete reloads the page stored in last_page.
 */
package com.solrinix.genappportal.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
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
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.solrinix.genappportal.R;
import com.solrinix.genappportal.SplashActivity;
import com.solrinix.genappportal.control.WEBUTIL;
import com.solrinix.genappportal.model.DatabaseMst;
import com.solrinix.genappportal.model.ServerMst;
import com.solrinix.genappportal.model.qrCODE_CLASS;
import com.solrinix.genappportal.model.vcAppMaster;
import com.solrinix.genappportal.model.vcAppStore;
import com.solrinix.genappportal.model.vcS2SMaster;
import com.solrinix.genappportal.model.vcShopGroups;
import com.solrinix.genappportal.view.widgets.RecyclerAppProfileAdapter;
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

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Objects;

public class AppProfilesActivity extends MyAppActivity {

    /**
     * Context objects taken from the intent extras; which of them are non-null decides the header
     * text, the search call and whether the screen stays open at all.
     */
    private vcAppMaster APPMASTER;
    private ServerMst SERVER;
    private DatabaseMst DBMST;
    private vcS2SMaster SHOPMASTER;
    private vcShopGroups SHOPGROUPS;

    /**
     * Recreated in the result callback and in onResume, so it is re-read whenever this screen
     * regains control.
     */
    private LOCAL_SESSION session;

    private TextView MessageEmpty;
    private View EmptyView;

    private TextInputEditText edtWords;
    private RecyclerView listDoc;
    TextView txtFooter;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Holds every background subscription made by DeleteRecord and SearchRecords so onDestroy can
     * dispose them together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private static final String TAG = "AppProfilesActivity";
    private RecyclerAppProfileAdapter objAdapter;
    /**
     * Page size passed to every WEBUTIL search call.
     */
    private final int pagemax = 12;
    private LinearLayout vwPager;
    /**
     * Assigned in onCreate before anything else runs; Out, the dialogs and the intents all rely on
     * it being set.
     */
    private MyAppActivity curActivity = null;
    /**
     * Closes this screen; used by the back button, onBackPressed and RefreshMethod when no context
     * object was supplied.
     */
    void Out() {
        curActivity.finish();
    }
    /**
     * Current search text; starts from the WORD extra if present, otherwise empty, and is replaced
     * when the user presses enter in edtWords.
     */
    private String query = "";
    /**
     * Page last requested; swipe-to-refresh, activity results and deletes reload this page instead
     * of returning to page 1.
     */
    private int last_page = 1;
    /**
     * Copies the optional extras into the context fields, each only when its key is present, so
     * absent keys leave the field null. It uses session.APP_ID, so session must be created before
     * this runs, as onCreate does.
     */
    void DB_INI() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("WORD")) {
                query = bundle.getString("WORD");
            }
            if (bundle.containsKey("APP")) {
                APPMASTER = (vcAppMaster) bundle.get("APP");
            }
            if (bundle.containsKey("SERVER")) {
                SERVER = (ServerMst) bundle.get("SERVER");
            }
            if (bundle.containsKey("DBMST")) {
                DBMST = (DatabaseMst) bundle.get("DBMST");
            }
            // S2SMST takes precedence; SHOPMASTER is read only when S2SMST is absent, and both
            // keys fill the same field.
            if (bundle.containsKey("S2SMST")) {
                SHOPMASTER = (vcS2SMaster) bundle.get("S2SMST");
            } else if (bundle.containsKey("SHOPMASTER")) {
                SHOPMASTER = (vcS2SMaster) bundle.get("SHOPMASTER");
            }
            if (bundle.containsKey("SHOPGROUPS")) {
                SHOPGROUPS = (vcShopGroups) bundle.get("SHOPGROUPS");
            }
        }
        // When the global session reports it needs a restart, it is reinitialised for this app and
        // the local parameters for the current user are reloaded before any search uses them.
        if(GLOBAL_SESSION.NeedsRestart()){
            GLOBAL_SESSION.ini(curActivity, session.APP_ID);
            GLOBAL_SESSION.LoadLocalParameters(curActivity, session.USERCODE);
        }
    }
    /**
     * Only looks up the footer; its text is set later by the search result handler, either page
     * X/Y or a record count.
     */
    void loadFooter_Controls() {
        txtFooter = findViewById(R.id.txtFooter);

    }

    /**
     * The title comes from the first non-null context in the order shop, shop group, app, server,
     * database. The search uses a different order (app first), so with several extras the title
     * and the query may refer to different objects.
     */
    void loadHeader_Controls() {
        TextView title = findViewById(R.id.txtHeader);
        if (SHOPMASTER != null) {
            title.setText(Utils.fromHtml(SHOPMASTER.SHOPNAME + " - <b>App Profiles</b>"));
        } else if (SHOPGROUPS != null) {
            title.setText(Utils.fromHtml(SHOPGROUPS.DESCRIPTION + " - <b>App Profiles</b>"));
        } else if (APPMASTER != null) {
            title.setText(Utils.fromHtml(APPMASTER.AppDescription + " - <b>Profiles</b>"));
        } else if (SERVER != null) {
            title.setText(Utils.fromHtml(SERVER.ServerID + " - <b>Applications</b>"));
        } else if (DBMST != null) {
            title.setText(Utils.fromHtml(DBMST.RegName + " - <b>Applications</b>"));
        }

        Button btnAction = findViewById(R.id.btnDone);
        btnAction.setVisibility(View.VISIBLE);
        btnAction.setText(Utils.fromHtml("New"));
        btnAction.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.icons8_greenplus_48px, 0);
        Button btnBack = findViewById(R.id.btnBack);
        btnBack.setOnClickListener(v -> Out());
        // A new profile gets all five context objects, including S2SMST and SHOPGROUPS; the result
        // comes back through launchActivity.
        btnAction.setOnClickListener(v -> {
            Intent io = new Intent(curActivity, NewProfileActivity.class);
            io.putExtra("APP", APPMASTER);
            io.putExtra("SERVER", SERVER);
            io.putExtra("DBMST", DBMST);
            io.putExtra("S2SMST", SHOPMASTER);
            io.putExtra("SHOPGROUPS", SHOPGROUPS);
            launchActivity.launch(io);
        });
    }

    /**
     * Empty-state view shown by ShowRecords(false) in place of the list.
     */
    void loadEmpty_Controls() {
        EmptyView = findViewById(R.id.EmptyForm);
        MessageEmpty = findViewById(R.id.txtEmpty);
        ImageView imageView = findViewById(R.id.imgEmpty);
        Utils.DisplayImage(curActivity, GLOBAL_SESSION.Full_IMAGE_URL_360, imageView);
    }

    /**
     * Switches between the list and the empty view; the message text is reset on every call.
     */
    private void ShowRecords(boolean flag) {
        MessageEmpty.setText(Utils.fromHtml("No Record Found!!"));
        if (flag) {
            listDoc.setVisibility(View.VISIBLE);
            EmptyView.setVisibility(View.GONE);
        } else {
            listDoc.setVisibility(View.GONE);
            EmptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Single entry point for loading a page; zero or negative page numbers are clamped to 1.
     */
    void RefreshMethod(int page, boolean bRefresh) {
        if (page <= 0) {
            page = 1;
        }
        // With no context object there is nothing to search, so the screen closes instead of
        // loading.
        if (SHOPMASTER == null && SHOPGROUPS == null && SERVER == null && APPMASTER == null && DBMST == null) {
            Out();
            return;
        }
        // Stored before the request starts, so a refresh later reloads this page even if the
        // request fails.
        last_page = page;
        StatusView(true, "Loading Records...");
        SearchRecords(query, page, bRefresh);
    }

    /**
     * Must run after the header and empty controls are loaded because it ends with the first
     * RefreshMethod, whose result handler uses listDoc, EmptyView, txtFooter and vwPager.
     */
    void loadMain_Controls() {
        edtWords = findViewById(R.id.edtWords);
        listDoc = findViewById(R.id.lstEvents);
        swipeRefreshLayout = findViewById(R.id.swiperefresh);
        vwPager = findViewById(R.id.pagePager);


        listDoc.setLayoutManager(new LinearLayoutManager(this));
        listDoc.setItemAnimator(new DefaultItemAnimator());
        // The swipe spinner is stopped at once and the module's own status view shows progress
        // instead; true is passed as the refresh flag to the WEBUTIL search.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            swipeRefreshLayout.setRefreshing(false);
            RefreshMethod(last_page, true);
        }
        );
        // Only the key-down event of Enter, numpad Enter or Search triggers a search, so the
        // key-up does not run it a second time; a new query always restarts at page 1.
        edtWords.setOnKeyListener((v, keyCode, event) -> {
            boolean handled = false;
            if ((event.getAction() == KeyEvent.ACTION_DOWN)) {
                if ((keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER) || (keyCode == KeyEvent.KEYCODE_ENTER) ||
                        (keyCode == KeyEvent.KEYCODE_SEARCH)) {
                    query = edtWords.getText().toString().trim();
                    RefreshMethod(1, false);
                    handled = true;
                }
            }
            return handled;
        });
        // The incoming WORD value is shown in the box before the first load, which searches with
        // that same query.
        edtWords.setText(query);

        RefreshMethod(1, false);
        edtWords.requestFocus();
    }

    /**
     * Registered as a field initializer so registration happens before the activity starts, as
     * AndroidX requires for registerForActivityResult.
     */
    protected ActivityResultLauncher<Intent> launchActivity =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                    result -> {
                        // The session is reloaded and the last page refetched on every return,
                        // whatever the result code, so edits made in the child screen show up even
                        // when it was cancelled.
                        session = new LOCAL_SESSION(curActivity);
                        RefreshMethod(last_page, false);
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            Intent intent = result.getData();
                            if (intent != null) {
                                Bundle bundle = intent.getExtras();
                                String Status = "";
                                String Message = "";
                                if (bundle != null) {
                                    if (bundle.containsKey("Status")) {
                                        Status = bundle.getString("Status");
                                    }
                                    if (bundle.containsKey("Message")) {
                                        Message = bundle.getString("Message");
                                    }
                                    // MSG is read after Message, so when both keys are present MSG
                                    // wins.
                                    if (bundle.containsKey("MSG")) {
                                        Message = bundle.getString("MSG");
                                    }
                                }
                                // Status is matched case-insensitively: "0" shows a success
                                // dialog, "1" an error dialog, each only with a non-empty message.
                                // For example, Status "X" matches case "x" and closes this screen
                                // too. Any other value does nothing beyond the refresh.
                                switch (Objects.requireNonNull(Status).toLowerCase()) {
                                    case "0":
                                        if (!Objects.requireNonNull(Message).isEmpty()) {
                                            SuccessDialog(Message);
                                        }
                                        break;
                                    case "x":
                                        curActivity.finish();
                                        break;
                                    case "1":
                                        if (!Objects.requireNonNull(Message).isEmpty()) {
                                            ErrorDialog(Message);
                                        }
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
        setContentView(R.layout.activity_app_profiles);

        try {
            Binding(SplashActivity.class);
            // curActivity is set first because DB_INI, the header listeners and the first load all
            // use it.
            curActivity = this;
            session = new LOCAL_SESSION(this);
            // DB_INI must come before the header, which reads the context fields.
            // loadMain_Controls comes last because it starts the first search.
            DB_INI();
            loadHeader_Controls();
            loadEmpty_Controls();
            loadFooter_Controls();
            loadMain_Controls();
        } catch (Exception e) {
            Log.e(TAG, "error", e);
            // Any failure during setup shows the message and closes the screen once the dialog is
            // closed or fails.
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
        // Disposing the pending subscriptions stops their callbacks from updating views of a
        // destroyed activity.
        disposables.clear();
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            session = new LOCAL_SESSION(curActivity);
            // Settings are reloaded only when there is no current profile or its primary database
            // name is null or empty.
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

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Out finishes the screen after the default back handling.
        Out();
    }


    /**
     * Shows a dialog with a QR code holding a record's connection settings as JSON, with a button
     * that saves the image and opens it.
     */
    void ViewCode(vcAppStore dRecord) {
        BoldDialog dlgbox = new BoldDialog(curActivity, Gravity.CENTER);
        dlgbox.setContentView(R.layout.dlg_displayer);
        ImageButton btnClose = dlgbox.findViewById(R.id.btnClose);
        TextView title = dlgbox.findViewById(R.id.title);
        ImageView imgCam = dlgbox.findViewById(R.id.imgCam);
        Button btnDownload = dlgbox.findViewById(R.id.btnDownload);
        title.setText(Utils.fromHtml("QR Code: " + dRecord.ServerCode));
        btnClose.setOnClickListener(v -> dlgbox.dismiss());
        try {
            qrCODE_CLASS qrData = new qrCODE_CLASS();
            qrData.SERVER_CODE = dRecord.ServerCode;
            // APPID is always blank and SERVER always "LOCAL"; the other fields are copied from
            // the record.
            qrData.APPID = "";
            qrData.CO = dRecord.CO;
            qrData.BRANCH = dRecord.Branch;
            qrData.LOCALPROTOCOL = dRecord.LOCALPROTOCOL;
            qrData.LOCALSERVER = dRecord.LOCALSVR;
            qrData.PRIMARY_DB_HOST = dRecord.DBHost;
            qrData.PRIMARY_DB_PORT = dRecord.DBPort;
            qrData.PRIMARY_DB_NAME = dRecord.DBName;
            qrData.PRIMARY_DB_USER = dRecord.DBUser;
            qrData.PRIMARY_DB_PWD = dRecord.DBPswd;
            qrData.SERVER = "LOCAL";
            Gson gson = new Gson();
            // Gson serialises the object's fields to a JSON string, and that string is the QR
            // payload.
            String qrJson = gson.toJson(qrData);

            Hashtable<EncodeHintType, ErrorCorrectionLevel> hintMap = new Hashtable<>();
            // Level H is the highest QR error-correction level, which makes the code denser but
            // readable when partly damaged.
            hintMap.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            QRCodeWriter qrCodeWriter = new QRCodeWriter();
            // Requests a 512x512 matrix; the loop below reads the actual size back from the matrix
            // rather than assuming 512.
            BitMatrix bitMatrix = qrCodeWriter.encode(qrJson, BarcodeFormat.QR_CODE, 512, 512, hintMap);
            int width = bitMatrix.getWidth();
            int height = bitMatrix.getHeight();
            // Each set module becomes a black pixel and each unset one a white pixel; RGB_565 is
            // enough for two colours and uses half the memory of ARGB_8888.
            Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            for (int x = 0; x < width; x++) {
                for (int y = 0; y < height; y++) {
                    bmp.setPixel(x, y, (bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE));
                }
            }
            // The image is made visible only once encoding has succeeded.
            imgCam.setVisibility(View.VISIBLE);
            Glide.with(curActivity).load(bmp).into(imgCam);
            btnDownload.setOnClickListener(v -> {
                try {
                    // The file is named after the server code in the app's external Pictures
                    // directory, so saving the same server again overwrites the earlier file.
                    String photoFileName = qrData.SERVER_CODE + ".png";
                    File file = new File(curActivity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), photoFileName);
                    try {
                        FileOutputStream fos = new FileOutputStream(file);
                        // PNG is lossless, so the quality value 90 is ignored by Bitmap.compress.
                        bmp.compress(Bitmap.CompressFormat.PNG, 90, fos);
                        fos.flush();
                        fos.close();
                        // Opens the saved file only after it has been flushed and closed.
                        OpenFile(file.getAbsolutePath(), "image/*");
                    } catch (Exception e) {
                        Toast.makeText(curActivity, "Save " + e.getMessage(), Toast.LENGTH_LONG).show();
                        Log.e(TAG, "error", e);
                    }
                } catch (Exception e) {
                    Toast.makeText(curActivity, "View: " + e.getMessage(), Toast.LENGTH_LONG).show();
                }
            });

        } catch (Exception w) {
            // If encoding fails the error is only logged and the dialog still opens, without the
            // button handler.
            Log.e(TAG, "error", w);
        }
        dlgbox.show();
    }

    /**
     * Removes one profile by RecID on the io scheduler and, on success, reloads the current page
     * and shows the server's message.
     */
    void DeleteRecord(vcAppStore dRecord) {
        StatusView(true, "Please Wait...");
        Observable.fromCallable(() -> {
                    SparseArray<String> MyResultSet = new SparseArray<>();
                    try {
                        // The whole result comes from WEBUTIL: key 0 holds the code and key 1 the
                        // message.
                        MyResultSet = WEBUTIL.RemoveAppProfile(dRecord.RecID);
                    } catch (Exception e) {
                        Log.e(TAG, "error", e);
                        // Exceptions are turned into code E-0006 plus the message, so the failure
                        // reaches onNext as an ordinary result rather than onError.
                        MyResultSet.put(0, "E-0006");
                        MyResultSet.put(1, e.getMessage());
                    }
                    return MyResultSet;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SparseArray<String>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Added so onDestroy can cancel a delete still running.
                        disposables.add(d);
                    }
                    @Override
                    public void onNext(@NonNull SparseArray<String> MyResultSet){
                        StatusView(false, "");
                        String errcode;
                        String entries;
                        try {
                            // Reading either key can throw; that case ends here with an error
                            // dialog.
                            errcode = Utils.Number_Map_String(MyResultSet, 0);
                            entries = Utils.Number_Map_String(MyResultSet, 1);
                        } catch (Exception e) {
                            ErrorDialog(e.getMessage());
                            return;
                        }
                        try {
                            // Only code "0", in any case, counts as success; any other code shows
                            // the key 1 text as an error.
                            if (errcode.equalsIgnoreCase("0")) {
                                RefreshMethod(last_page, false);
                                SuccessDialog(entries);
                            } else {
                                ErrorDialog(entries);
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
    }

    /**
     * Runs the search on the io scheduler and rebuilds the list, footer and pager on the main
     * thread. The first non-null context decides the call, in the order app, shop, shop group,
     * server, database.
     */
    private void SearchRecords(String Keyword, int page_number, boolean bRef) {
        Observable.fromCallable(() -> {
            if (APPMASTER != null) {
                return WEBUTIL.SearchAppProfiles(Keyword, APPMASTER.AppID, "", page_number, pagemax, true, bRef);
            } else if (SHOPMASTER != null) {
                return WEBUTIL.SearchAppProfilesByServerCode(Keyword, SHOPMASTER.CUSTOMER_NUMBER, SHOPMASTER.SHOPCODE, page_number, pagemax, true, bRef);
            } else if (SHOPGROUPS != null) {
                return WEBUTIL.SearchAppProfilesByServerCode(Keyword, SHOPGROUPS.CUSTOMER_NUMBER, page_number, pagemax, true, bRef);
            } else if (SERVER != null) {
                // The leading "" makes + concatenate instead of add, so a CustID of 12 and a
                // ServerID of 7 give "127", not 19.
                return WEBUTIL.SearchAppProfilesByServerCode(Keyword , "" + SERVER.CustID + SERVER.ServerID, page_number, pagemax, true, bRef);
            } else if (DBMST != null) {
                return WEBUTIL.SearchAppProfilesByCustNo(Keyword, DBMST.CustNo, page_number, pagemax, true, bRef);
    }
            // Reached only if every context is null, which RefreshMethod already stops; it yields
            // an empty list.
            return new ArrayList<vcAppStore>();
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<List<vcAppStore>>() {
        @Override
        public void onSubscribe(@NonNull Disposable d) {
        disposables.add(d);
    }
        @Override
        public void onNext(@NonNull List<vcAppStore> list){
        int total_pages;
        StatusView(false, "");
        final List<vcAppStore> obj_item = list;
        try {
            // The page count is read from the shared GLOBAL_SESSION.connection, not from the
            // returned list.
            total_pages = GLOBAL_SESSION.connection.TOTAL_PAGES;
        } catch (Exception e) {
            ShowRecords(false);
            StatusView(false, "");
            ErrorDialog(e.getMessage());
            return;
        }
        try {
                    // Footer shows current/total pages, e.g. 3/10, when there is paging; otherwise
                    // it shows the record count.
                    if (total_pages > 0) {
                        txtFooter.setText(Utils.fromHtml("<b>" + GLOBAL_SESSION.connection.PAGE_NUM + "/" + GLOBAL_SESSION.connection.TOTAL_PAGES + "</b>"));
                        // Old buttons are cleared first, so the pager is rebuilt from scratch on
                        // each load.
                        vwPager.removeAllViews();
                        LinearLayout.LayoutParams myLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        myLayoutParams.setMargins(5, 5, 5, 5);
                        if (GLOBAL_SESSION.connection.TOTAL_PAGES > 0) {
                            // A single page needs no buttons; the footer alone shows 1/1.
                            if (GLOBAL_SESSION.connection.TOTAL_PAGES == 1) {
                                //no need to display pagers
                            } else {
                                // Worked example with 10 pages and page 5: range is 7, so the row
                                // is << 4 5 6 >>. Page 1 gives 1 2 >>, and page 10 gives << 9 10.
                                if (page_number <= GLOBAL_SESSION.connection.TOTAL_PAGES) {
                                    int pgCount = page_number;
                                    int range = pgCount + 2;
                                    // Pages after the first get a "<<" button whose tag 1 jumps to
                                    // the first page.
                                    if (pgCount > 1) {
                                        //first
                                        Button btn1 = new Button(curActivity);
                                        btn1.setLayoutParams(myLayoutParams);
                                        btn1.setBackground(getDrawable(R.drawable.button_white));
                                        btn1.setTag(1);
                                        btn1.setText("<<");
                                        btn1.setHint("First Page");
                                        btn1.setOnClickListener(vi -> {
                                            // The tag was stored as a boxed Integer, so the cast
                                            // unboxes it into the page number.
                                            int mypage = (int) vi.getTag();
                                            RefreshMethod(mypage, false);
                                        });
                                        vwPager.addView(btn1);
                                        //for the rest of pages
                                        for (int n = pgCount - 1; n < page_number; n++) {
                                            if (n > 0) {
                                                Button btnPage1 = new Button(curActivity);
                                                btnPage1.setLayoutParams(myLayoutParams);
                                                btnPage1.setBackground(getDrawable(R.drawable.button_white));
                                                btnPage1.setTag(n);
                                                String pageNo = String.valueOf(n);
                                                btnPage1.setText(pageNo);
                                                btnPage1.setHint("Page " + pageNo);
                                                btnPage1.setOnClickListener(vi -> {
                                                    int mypage = (int) vi.getTag();
                                                    RefreshMethod(mypage, false);
                                                });
                                                vwPager.addView(btnPage1);
                                            }
                                        }
                                        //current page
                                        if (page_number == GLOBAL_SESSION.connection.TOTAL_PAGES) {
                                            // The current page uses the button_normal background
                                            // and has no click listener, so it marks the position
                                            // rather than reloading.
                                            Button btnPage = new Button(curActivity);
                                            btnPage.setLayoutParams(myLayoutParams);
                                            btnPage.setBackground(getDrawable(R.drawable.button_normal));
                                            btnPage.setTag(page_number);
                                            String pgNo = String.valueOf(page_number);
                                            btnPage.setText(pgNo);
                                            btnPage.setHint("Page " + pgNo);
                                            vwPager.addView(btnPage);
                                        } else {
                                            Button btnPage = new Button(curActivity);
                                            btnPage.setLayoutParams(myLayoutParams);
                                            btnPage.setBackground(getDrawable(R.drawable.button_normal));
                                            btnPage.setTag(page_number);
                                            String pgNo = String.valueOf(page_number);
                                            btnPage.setText(pgNo);
                                            btnPage.setHint("Page " + pgNo);
                                            vwPager.addView(btnPage);
                                        }
                                    } else {//not gt 1
                                        Button btnPage = new Button(curActivity);
                                        btnPage.setLayoutParams(myLayoutParams);
                                        btnPage.setBackground(getDrawable(R.drawable.button_normal));
                                        btnPage.setTag(page_number);
                                        String pgNo = String.valueOf(page_number);
                                        btnPage.setText(pgNo);
                                        btnPage.setHint("Page " + pgNo);
                                        vwPager.addView(btnPage);
                                    }


                                    // Adds up to two following pages (page_number+1 and +2),
                                    // skipping any beyond the total.
                                    for (int p = page_number + 1; p < range; p++) {
                                        int n = p;
                                        if (n <= GLOBAL_SESSION.connection.TOTAL_PAGES) {
                                            Button btnPage1 = new Button(curActivity);
                                            btnPage1.setLayoutParams(myLayoutParams);
                                            btnPage1.setBackground(getDrawable(R.drawable.button_white));
                                            btnPage1.setTag(n);
                                            String pageNo = String.valueOf(n);
                                            btnPage1.setText(pageNo);
                                            btnPage1.setHint("Page " + pageNo);
                                            btnPage1.setOnClickListener(vi -> {
                                                int mypage = (int) vi.getTag();
                                                RefreshMethod(mypage, false);
                                            });
                                            vwPager.addView(btnPage1);
                                        }
                                    }
                                    //last item
                                    if (page_number < GLOBAL_SESSION.connection.TOTAL_PAGES) {
                                        Button btn1 = new Button(curActivity);
                                        btn1.setLayoutParams(myLayoutParams);
                                        btn1.setBackground(getDrawable(R.drawable.button_white));
                                        btn1.setTag(GLOBAL_SESSION.connection.TOTAL_PAGES);
                                        btn1.setText(">>");
                                        btn1.setHint("Last Page");
                                        btn1.setOnClickListener(vi -> {
                                            int mypage = (int) vi.getTag();
                                            RefreshMethod(mypage, false);
                                        });
                                        vwPager.addView(btn1);
                                    }
                                }
                            }
                        }
                    } else {
                        // Without paging, the footer shows how many records came back, e.g.
                        // Records 7.
                        txtFooter.setText(Utils.fromHtml("Records <b>" + obj_item.size() + "</b>"));
                        vwPager.removeAllViews();
                    }
                    // A fresh adapter is created per load; the listener below captures this load's
                    // list, so positions refer to it.
                    objAdapter = new RecyclerAppProfileAdapter(obj_item);
                    listDoc.setAdapter(objAdapter);
            objAdapter.setOnClickListner(new RecyclerAppProfileAdapter.ClickListener() {
                    @Override
                    public void onItemClick(View v, int pos){
                    vcAppStore dRecord = obj_item.get(pos);
                    try {
                    // A record with an empty AppID is treated as invalid and gets an error dialog
                    // instead of the action dialog.
                    if (dRecord != null && !dRecord.AppID.isEmpty()) {
                    BoldDialog dlgbox1 = new BoldDialog(curActivity, Gravity.CENTER);
                    dlgbox1.setContentView(R.layout.dlg_select);
                    TextView lblTitle = dlgbox1.findViewById(R.id.lblTitle);
                    ImageButton btnClose = dlgbox1.findViewById(R.id.btnClose);
                    Button btn1 = dlgbox1.findViewById(R.id.btn1);
                    Button btn2 = dlgbox1.findViewById(R.id.btn2);
                    Button btn3 = dlgbox1.findViewById(R.id.btn3);
                    Button btn4 = dlgbox1.findViewById(R.id.btn4);
                    btn3.setVisibility(View.GONE);

                    lblTitle.setText(dRecord.AppDescription);
                    btnClose.setOnClickListener(vi -> dlgbox1.dismiss());
                    btn1.setVisibility(View.VISIBLE);
                    btn2.setVisibility(View.VISIBLE);
                    btn3.setVisibility(View.VISIBLE);
                    btn4.setVisibility(View.VISIBLE);

                    btn1.setText("Edit");
                    btn2.setText("Copy");
                    btn3.setText("Delete");
                    btn4.setText("QR Code");


                    btn1.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icons8_edit_48px, 0, 0);
                    btn2.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icons8_copy_48px, 0, 0);
                    btn3.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.trash, 0, 0);
                    btn4.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icons8_qr_code_48px, 0, 0);

                    // Edit and Copy pass the record with the app, server and database contexts but
                    // not S2SMST or SHOPGROUPS.
                    btn1.setOnClickListener(vi -> {
                    Intent io = new Intent(curActivity, NewProfileActivity.class);
                    io.putExtra("APPPROFILE", dRecord);
                    io.putExtra("APP", APPMASTER);
                    io.putExtra("SERVER", SERVER);
                    io.putExtra("DBMST", DBMST);
                    launchActivity.launch(io);
                    dlgbox1.dismiss();

                });
                    btn2.setOnClickListener(vi -> {
                    Intent io = new Intent(curActivity, NewProfileActivity.class);
                    io.putExtra("APPPROFILE", dRecord);
                    io.putExtra("APP", APPMASTER);
                    io.putExtra("SERVER", SERVER);
                    io.putExtra("DBMST", DBMST);
                    // COPY=true tells NewProfileActivity to use the record as a template for a new
                    // profile.
                    io.putExtra("COPY", true);
                    launchActivity.launch(io);
                    dlgbox1.dismiss();
                });
                    btn4.setOnClickListener(vi -> {
                    ViewCode(dRecord);
                    dlgbox1.dismiss();
                });
                    btn3.setOnClickListener(vi -> {
                    // The dialog closes at once while the delete runs in the background and
                    // reports through its own dialogs.
                    DeleteRecord(dRecord);
                    dlgbox1.dismiss();
                });
                    dlgbox1.show();
                } else {
                    StatusView(false, "");
                    ErrorDialog("Invalid Record!!");
                }
                } catch (Exception e) {
                    StatusView(false, "");
                    ErrorDialog(e.getMessage());
                }


                }

                @Override
                public boolean onItemLongClick(View v, int pos) {
                        // A long press skips the action dialog and opens the record for editing
                        // directly.
                        vcAppStore dRecord = obj_item.get(pos);
                    try {
                    if (dRecord != null && !dRecord.AppID.isEmpty()) {
                    Intent io = new Intent(curActivity, NewProfileActivity.class);
                    io.putExtra("APPPROFILE", dRecord);
                    io.putExtra("APP", APPMASTER);
                    io.putExtra("SERVER", SERVER);
                    io.putExtra("DBMST", DBMST);
                    launchActivity.launch(io);
                } else {
                    StatusView(false, "");
                    ErrorDialog("Invalid Record!!");
                }
                } catch (Exception e) {
                    StatusView(false, "");
                    ErrorDialog(e.getMessage());
                }
                    // Returns true on every path, including errors, so the long press is always
                    // consumed and no normal click follows it.
                    return true;
                }
                });
                    // An empty result switches to the empty view instead of showing a blank list.
                    ShowRecords(!obj_item.isEmpty());
                    // The search may succeed yet leave a message in the shared connection; it is
                    // shown after the list is displayed.
                    if (!GLOBAL_SESSION.connection.ErrorMessage.toString().isEmpty()) {
                        ErrorDialog(GLOBAL_SESSION.connection.ErrorMessage.toString());
                    }
        } catch (
        Exception e) {
            // Any failure while building the pager or the list hides the list and shows the error.
            ShowRecords(false);
            StatusView(false, "");
            ErrorDialog(e.getMessage());
        }
        }

        @Override
        public void onError(@NonNull Throwable e){
            // An exception thrown by the search call itself ends here; the status view is cleared
            // and the message shown.
            StatusView(false, "");
            ErrorDialog(e.getMessage());
        }

        @Override
        public void onComplete(){

        }
    });
        }
}
