/*
 * Lets the user search a paged list of genChat shops and hands the chosen shop back to the
 * activity that started this one. onCreate reads the intent extras, binds the header, footer and
 * empty-state views, then loads page 1 through RefreshMethod. RefreshMethod fetches one page on an
 * IO thread with WEBUTIL.GetGenChatShops, then on the main thread rebuilds the pager buttons from
 * the page counters in GLOBAL_SESSION.connection and swaps in a new list adapter. Choosing a row's
 * edit action returns that shop, while back or the power button return without one. A broadcast
 * receiver, live only between onResume and onPause, switches the cloud icon according to server
 * reachability.
 */
package com.solrinix.genappportal.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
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
import com.solrinix.genappportal.model.vcGenChatShops;
import com.solrinix.genappportal.view.widgets.RecyclerGenChatShopAdapter;
import com.solrinix.genesis_core.control.GLOBAL_SESSION;
import com.solrinix.genesis_core.control.LOCAL_SESSION;
import com.solrinix.genesis_core.control.Utils;
import com.solrinix.genesis_core.model.MyAppActivity;
import com.solrinix.genesis_core.services.NetworkCheckService;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;
import java.util.Objects;

public class SelectGenChatActivity extends MyAppActivity {
    private static final String TAG = "SelectGenChatActivity";
    /**
     * Holds every fetch subscription so that onDestroy can dispose any fetch still running;
     * clear() disposes them but leaves the container usable.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Page size sent with every fetch, so each page asks for 12 records.
     */
    private final int pagemax = 12;
    /**
     * Set to this in onCreate and used by listeners and the receiver for resources and finishing;
     * it stays null if onCreate fails before that assignment.
     */
    private MyAppActivity curActivity=null;
    private RecyclerGenChatShopAdapter objAdapter;
    /**
     * Taken from the SELECTABLE extra when present, otherwise true.
     */
    private boolean SELECTABLE = true;

    //Basic Controls
    private View EmptyView;
    private TextView MessageEmpty;

    //Base Header
    private ImageView imgLogo;

    //Base Content
    private LOCAL_SESSION session;
    private TextInputEditText edtWords;
    private RecyclerView listDoc;
    /**
     * Current search text sent with each fetch; it starts from the WORD extra and is replaced when
     * the user submits the field.
     */
    private String query="";
    /**
     * Value from the EXTRA_OPTION extra, returned unchanged alongside a selected shop.
     */
    private String EXTRA_OPTION="";
    private SwipeRefreshLayout swipeRefreshLayout;
    private LinearLayout vwPager;
    /**
     * Page of the most recent request; pull-to-refresh reloads this page rather than page 1.
     */
    private int last_page=1;

    //Base Footer
    TextView txtFooter;

    /**
     * Cancel path: RESULT_OK with Status "0" and no GENCHAT extra, so it differs from a selection
     * only by the missing shop.
     */
    void Out(){
        Intent intent = new Intent();
        intent.putExtra("Status","0");
        setResult(RESULT_OK, intent);
        curActivity.finish();
    }
    /**
     * Reads session.APP_ID and session.USERCODE, so session must be created before this runs;
     * extras that are present override the field defaults, and absent ones leave them alone.
     */
    void DB_INI(){
        Bundle extras = getIntent().getExtras();
        if ( extras != null ){
            if(extras.containsKey("WORD")) query=extras.getString("WORD");
            if(extras.containsKey("EXTRA_OPTION")) EXTRA_OPTION=extras.getString("EXTRA_OPTION");
            if(extras.containsKey("SELECTABLE")) SELECTABLE=extras.getBoolean("SELECTABLE");
        }

        // After a process restart the global session is rebuilt for this app id and its local
        // parameters are reloaded for the stored user.
        if(GLOBAL_SESSION.NeedsRestart()){
            GLOBAL_SESSION.ini(curActivity,session.APP_ID);
            GLOBAL_SESSION.LoadLocalParameters(curActivity,session.USERCODE);
        }
    }

    //Header and footer
    void loadFooter_Controls(){
        txtFooter=findViewById(R.id.txtFooter);
    }
    /**
     * The icon starts from a local connectivity check; networkStatusReceiver later replaces it
     * using the server reachability it receives.
     */
    void loadHeader_Controls(){
        TextView txtHeader=findViewById(R.id.txtHeader);
        txtHeader.setText(Utils.fromHtml("Select genChat Store"));

        ImageButton btnPower=findViewById(R.id.btnPower);
        btnPower.setOnClickListener(v -> Out());

        imgLogo = findViewById(R.id.imgLogo);
        if(Utils.isNetworkConnected(curActivity)) {
            imgLogo.setImageDrawable(curActivity.getResources().getDrawable(R.drawable.cloud));
        } else {
            imgLogo.setImageDrawable(curActivity.getResources().getDrawable(R.drawable.cloud_cross));
        }
    }
    void loadEmpty_Controls(){

        EmptyView=findViewById(R.id.EmptyForm);
        MessageEmpty =findViewById(R.id.txtEmpty);
    }
    /**
     * Shows either the list or the empty placeholder, never both; the placeholder text is reset on
     * every call.
     */
    private void ShowRecords(boolean status){

        MessageEmpty.setText(Utils.fromHtml("No Record Found!!"));
        if(status) {
            listDoc.setVisibility(View.VISIBLE);
            EmptyView.setVisibility(View.GONE);
        } else {
            listDoc.setVisibility(View.GONE);
            EmptyView.setVisibility(View.VISIBLE);
        }
    }
    void loadMain_Controls(){
        edtWords=findViewById(R.id.edtWords);
        listDoc=findViewById(R.id.lstEvents);
        vwPager=findViewById(R.id.pagePager);
        swipeRefreshLayout=findViewById(R.id.swiperefresh);

        listDoc.setLayoutManager(new LinearLayoutManager(this));
        listDoc.setItemAnimator(new DefaultItemAnimator());

        // The library spinner is hidden at once because StatusView shows its own loading state;
        // this is the only call that passes hasrefresh as true.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            swipeRefreshLayout.setRefreshing(false);
            RefreshMethod(last_page,true);
        });

        edtWords.setOnKeyListener((view, keyCode, event) -> {
            // Only the key-down event counts, so one press of Enter, numpad Enter or Search starts
            // one fetch rather than two.
            if ((event.getAction() == KeyEvent.ACTION_DOWN) && ((keyCode == KeyEvent.KEYCODE_ENTER) || (keyCode== KeyEvent.KEYCODE_NUMPAD_ENTER) || (keyCode== KeyEvent.KEYCODE_SEARCH)))
            {
                // A new query goes back to page 1 because the old page count may not apply to it;
                // returning true consumes the key.
                query= Objects.requireNonNull(edtWords.getText()).toString().trim();

                RefreshMethod(1,false);
                return true;
            }
            return false;
        });

        // Fills the field with the WORD extra and starts the first fetch right away.
        edtWords.setText(query);
        RefreshMethod(1,false);
        edtWords.requestFocus();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_select_gen_chat);

        // The order matters: session must exist before DB_INI, and the empty, header and footer
        // views must be bound before loadMain_Controls, whose first fetch writes to them in its
        // callbacks. If any step fails, the error dialog finishes the activity however it closes.
        try {
            Binding(SplashActivity.class);
            this.curActivity=this;

            session=new LOCAL_SESSION(curActivity);

            DB_INI();
            loadEmpty_Controls();
            loadHeader_Controls();
            loadFooter_Controls();
            loadMain_Controls();
        }catch (Exception e){
            Log.e(TAG,"error",e);

            ErrorDialog(e.getMessage(), new MyAppActivity.DialogListenerCallback() {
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
        // Disposing pending fetches stops their callbacks from touching views after the activity
        // is gone.
        disposables.clear();
    }
    @Override
    protected void onResume() {
        super.onResume();

        try{
            // The session is rebuilt on each resume, and settings are reloaded when the profile or
            // its primary database name is missing or empty.
            session=new LOCAL_SESSION(curActivity);

            if(GLOBAL_SESSION.CurrentProfile==null||GLOBAL_SESSION.CurrentProfile.Primary_DB_NAME==null||GLOBAL_SESSION.CurrentProfile.Primary_DB_NAME.isEmpty()){
                GLOBAL_SESSION.ReloadSettings(curActivity,session);
            }

            // Registered here and unregistered in onPause so the two always pair up; from API 33
            // registerReceiver needs an explicit export flag, and this code passes
            // RECEIVER_EXPORTED.
            IntentFilter filter = new IntentFilter("network_status");// Register receiver in onResume
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(networkStatusReceiver,filter, Context.RECEIVER_EXPORTED);
            } else {
                registerReceiver(networkStatusReceiver,filter);
            }
            // The network check service runs only while this screen is in the foreground; onPause
            // stops it.
            startService(new Intent(this, NetworkCheckService.class));

        }catch (Exception e){
            Log.e(TAG,"error",e);

            ErrorDialog(e.getMessage(), new MyAppActivity.DialogListenerCallback() {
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
    protected void onPause() {
        super.onPause();

        try{
            // unregisterReceiver throws IllegalArgumentException if the receiver was never
            // registered, for example when onResume failed first; that case reaches the catch
            // below.
            unregisterReceiver(networkStatusReceiver);
            stopService(new Intent(this, NetworkCheckService.class));
        }catch (Exception e){
            Log.e(TAG,"error",e);

            ErrorDialog(e.getMessage(), new MyAppActivity.DialogListenerCallback() {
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
        Out();
    }

    //Service
    private final BroadcastReceiver networkStatusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reacts only to the "network_status" action, compared without regard to case; a
            // missing server_reachable extra counts as unreachable.
            if (intent != null && intent.getAction() != null && intent.getAction().equalsIgnoreCase("network_status")) {
                boolean isServerReachable = intent.getBooleanExtra("server_reachable", false);
                if (isServerReachable) {
                    imgLogo.setImageDrawable(curActivity.getResources().getDrawable(R.drawable.cloud));
                } else {
                    imgLogo.setImageDrawable(curActivity.getResources().getDrawable(R.drawable.cloud_cross));
                }
            }
        }
    };

    //Method and do work
    private void RefreshMethod(int pagenum, boolean hasrefresh){

        // Stored before the fetch starts, so a pull-to-refresh repeats this page even if the fetch
        // fails.
        last_page=pagenum;
        StatusView(true,"Loading Records...");

        // fromCallable emits the single list and then completes; if GetGenChatShops throws or
        // returns null, onError is called instead of onNext.
        Observable.fromCallable(() -> WEBUTIL.GetGenChatShops(this.query,pagenum,pagemax,true,hasrefresh))
                .subscribeOn(Schedulers.io()) // execute in background
                .observeOn(AndroidSchedulers.mainThread()) // update UI on main thread
                .subscribe(new Observer<List<vcGenChatShops>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }
                    @Override
                    public void onNext(List<vcGenChatShops> result) {

                        StatusView(false,"");
                        try{
                            // The page counters in GLOBAL_SESSION.connection are read after the
                            // fetch, and the footer shows them as PAGE_NUM/TOTAL_PAGES.
                            if(GLOBAL_SESSION.connection.TOTAL_PAGES>0){
                                txtFooter.setText(Utils.fromHtml("<b>"+ GLOBAL_SESSION.connection.PAGE_NUM+"/"+GLOBAL_SESSION.connection.TOTAL_PAGES +"</b>"));
                                vwPager.removeAllViews();

                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                params.setMargins(5, 5, 5, 5); // set margins in px (left, top, right, bottom)

                                // With one page, or a requested page beyond TOTAL_PAGES, the
                                // footer is the only page indicator and no buttons are added.
                                if(GLOBAL_SESSION.connection.TOTAL_PAGES>0&&GLOBAL_SESSION.connection.TOTAL_PAGES!=1){
                                    if(pagenum <= GLOBAL_SESSION.connection.TOTAL_PAGES) {

                                        // The window is the previous page, the current page and
                                        // pagenum+1, because the forward loop stops before max =
                                        // pagenum + 2. For example, page 4 of 10 gives <<, 3, 4,
                                        // 5, >>.
                                        int mid = 2;
                                        int max = pagenum + mid;

                                        // "<<" and the previous-page button appear only after page
                                        // 1; the "<<" button carries tag 1.
                                        if (pagenum > 1) {
                                            Button btnFirst = new Button(curActivity);
                                            btnFirst.setLayoutParams(params);
                                            btnFirst.setBackground(getDrawable(R.drawable.button_white));
                                            btnFirst.setTag(1);
                                            btnFirst.setText("<<");
                                            btnFirst.setHint("First Page");
                                            btnFirst.setOnClickListener(view -> {
                                                // The target page comes from the button's tag, so
                                                // one listener shape serves every button without
                                                // capturing a loop variable.
                                                int dynamic_pagenum = (int) view.getTag();
                                                RefreshMethod(dynamic_pagenum, false);

                                            });
                                            vwPager.addView(btnFirst);

                                            // This loop runs once, with i = pagenum - 1, which is
                                            // at least 1 in this branch.
                                            for (int i = (pagenum - 1); i < pagenum; i++) {
                                                if (i > 0) {
                                                    Button btnPager = new Button(curActivity);
                                                    btnPager.setLayoutParams(params);
                                                    btnPager.setBackground(getDrawable(R.drawable.button_white));
                                                    btnPager.setTag(i);
                                                    btnPager.setText(String.valueOf(i));
                                                    btnPager.setHint("Page " + i);
                                                    btnPager.setOnClickListener(view -> {
                                                        int dynamic_pagenum = (int) view.getTag();
                                                        RefreshMethod(dynamic_pagenum, false);

                                                    });
                                                    vwPager.addView(btnPager);
                                                }
                                            }

                                            // Both branches add the same current-page button:
                                            // normal background and no click listener, so tapping
                                            // it does nothing.
                                            if(pagenum==GLOBAL_SESSION.connection.TOTAL_PAGES){
                                                Button btnPager = new Button(curActivity);
                                                btnPager.setLayoutParams(params);
                                                btnPager.setBackground(getDrawable(R.drawable.button_normal));
                                                btnPager.setTag(pagenum);
                                                btnPager.setText(String.valueOf(pagenum));
                                                btnPager.setHint("Page " + pagenum);
                                                vwPager.addView(btnPager);
                                            }else{
                                                Button btnPager = new Button(curActivity);
                                                btnPager.setLayoutParams(params);
                                                btnPager.setBackground(getDrawable(R.drawable.button_normal));
                                                btnPager.setTag(pagenum);
                                                btnPager.setText(String.valueOf(pagenum));
                                                btnPager.setHint("Page " + pagenum);
                                                vwPager.addView(btnPager);
                                            }
                                        } else {
                                            // On page 1 only the current-page button comes before
                                            // the forward buttons.
                                            Button btnPager = new Button(curActivity);
                                            btnPager.setLayoutParams(params);
                                            btnPager.setBackground(getDrawable(R.drawable.button_normal));
                                            btnPager.setTag(pagenum);
                                            btnPager.setText(String.valueOf(pagenum));
                                            btnPager.setHint("Page " + pagenum);
                                            vwPager.addView(btnPager);
                                        }

                                        // Forward buttons stop at TOTAL_PAGES; for example, on
                                        // page 10 of 10 the loop adds nothing.
                                        for (int i = (pagenum+1); i < max; i++) {

                                            //Prevent Extra
                                            if(i>GLOBAL_SESSION.connection.TOTAL_PAGES){
                                                continue;
                                            }

                                            Button btnPager = new Button(curActivity);
                                            btnPager.setLayoutParams(params);
                                            btnPager.setBackground(getDrawable(R.drawable.button_white));
                                            btnPager.setTag(i);
                                            btnPager.setText(String.valueOf(i));
                                            btnPager.setHint("Page " + i);
                                            btnPager.setOnClickListener(view -> {
                                                int dynamic_pagenum = (int) view.getTag();
                                                RefreshMethod(dynamic_pagenum, false);

                                            });
                                            vwPager.addView(btnPager);
                                        }

                                        // ">>" appears only before the last page, and its tag is
                                        // TOTAL_PAGES, so it jumps straight to the end.
                                        if (pagenum < GLOBAL_SESSION.connection.TOTAL_PAGES) {
                                            Button btnLast = new Button(curActivity);
                                            btnLast.setLayoutParams(params);
                                            btnLast.setBackground(getDrawable(R.drawable.button_white));
                                            btnLast.setTag(GLOBAL_SESSION.connection.TOTAL_PAGES);
                                            btnLast.setText(">>");
                                            btnLast.setHint("Last Page");
                                            btnLast.setOnClickListener(view -> {
                                                int dynamic_pagenum = (int) view.getTag();
                                                RefreshMethod(dynamic_pagenum,false);

                                            });
                                            vwPager.addView(btnLast);
                                        }
                                    }
                                }
                            }else{

                                // When no page count is reported, the footer shows how many
                                // records this fetch returned and the pager is emptied.
                                txtFooter.setText(Utils.fromHtml("Records <b>"+ result.size() +"</b>"));
                                vwPager.removeAllViews();
                            }

                            //Load data
                            objAdapter= new RecyclerGenChatShopAdapter(true,false, result);
                            listDoc.setAdapter(objAdapter);

                            // Of the five callbacks only onItemEdit acts; the other four do
                            // nothing.
                            objAdapter.setOnClickListner(new RecyclerGenChatShopAdapter.ClickListener() {
                                @Override
                                public void onItemClick01(View view, int position) {
                                }
                                @Override
                                public void onItemClick02(View view, int position) {
                                }
                                @Override
                                public void onItemClick03(View view, int position) {
                                }
                                @Override
                                public void onItemClick04(View view, int position) {
                                }
                                @Override
                                public void onItemEdit(View view, int position) {
                                    // position indexes the result list of this fetch, the same
                                    // list the adapter was built from.
                                    vcGenChatShops item=result.get(position);
                                    try {
                                        // A record is accepted only if its CODE is non-empty; a
                                        // null CODE throws here, and the catch below shows the
                                        // message instead.
                                        if(item!=null&&!item.CODE.isEmpty()) {
                                            //Return the selected shop
                                            Intent intent = new Intent();
                                            intent.putExtra("Status", "0");
                                            intent.putExtra("EXTRA_OPTION", EXTRA_OPTION);
                                            // The shop travels as the GENCHAT extra, so
                                            // vcGenChatShops must be Serializable or Parcelable
                                            // for this putExtra overload to compile.
                                            intent.putExtra("GENCHAT", item);
                                            setResult(RESULT_OK, intent);
                                            curActivity.finish();
                                        }else{
                                            StatusView(false,"");
                                            ErrorDialog("Invalid Record!!");
                                        }
                                    }catch (Exception e){
                                        StatusView(false,"");
                                        ErrorDialog(e.getMessage());
                                    }
                                }
                            });

                            // The list is shown only when it has rows, and any error text the
                            // connection recorded is shown even when records did arrive.
                            ShowRecords(!result.isEmpty());
                            if(!GLOBAL_SESSION.connection.ErrorMessage.toString().isEmpty()) ErrorDialog(GLOBAL_SESSION.connection.ErrorMessage.toString());

                        }catch (Exception e){
                            // A failure while building the pager or list hides the list and shows
                            // the exception message.
                            ShowRecords(false);
                            StatusView(false,"");
                            ErrorDialog(e.getMessage());
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // Fetch failures clear the loading state and show the message, but the
                        // list and pager stay as the previous page left them.
                        StatusView(false,"");
                        ErrorDialog(e.getMessage());
                    }
                    @Override
                    public void onComplete() {
                    }
                });
    }
}
