/*
 * Reads which devices to show from the launch extras, titles the screen after that choice, and
 * loads the matching devices on an I/O thread before listing them on the main thread. onCreate
 * must run DB_INI before the header and the load, because both read the selection fields that
 * DB_INI fills. DB_INI itself needs session and curActivity to be set already. Each row hands its
 * device to OpenMap, which leaves the map to another app. Pending loads are held in disposables
 * and dropped in onDestroy.
 */
package com.solrinix.genappportal.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrinix.genappportal.R;
import com.solrinix.genappportal.SplashActivity;
import com.solrinix.genappportal.control.WEBUTIL;
import com.solrinix.genappportal.model.vcAPPDevice;
import com.solrinix.genappportal.model.vcAppMaster;
import com.solrinix.genappportal.model.vcS2SMaster;
import com.solrinix.genappportal.model.vcShopGroups;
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

import java.util.ArrayList;
import java.util.List;

/**
 * Device positions for the extras given: DEVICEMASTER (one device, GetAppDevice), else
 * SHOPMASTER (GetAppDevices_ByShop), SHOPGROUP (GetAppDevices_ByGroup), APPMASTER
 * (GetAppDevices_ByApp), else ALL_DEVICES (GetAppDevices). Every device is listed with its name
 * and position (latitude, longitude). No map is drawn here: a map renderer (Google Maps and its
 * Play services host) cannot be had, so a tap hands the position to the device's map app with a
 * geo: intent.
 */
public class AppMapActivity extends MyAppActivity {
    private final static String TAG = "AppMapActivity";
    /**
     * Holds the subscription of the running load; clearing it in onDestroy stops a late result
     * from reaching the views of a finished screen.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private MyAppActivity curActivity = null;
    private LOCAL_SESSION session;
    private TextView txtFooter;
    private TextView txtEmpty;
    private RecyclerView listDoc;

    /**
     * Selection fields, filled only from the launch extras in DB_INI. When several are set, the
     * first non-null in the order device, shop, group, app wins. ALL_DEVICES counts only when all
     * four are null.
     */
    private boolean ALL_DEVICES = false;
    private vcAPPDevice DEVICEMASTER;
    private vcS2SMaster SHOPMASTER;
    private vcShopGroups SHOPGROUP;
    private vcAppMaster APPMASTER;

    /**
     * Finishes without setting a result, so a caller that started this screen for a result
     * receives RESULT_CANCELED with no data.
     */
    void Out() {
        curActivity.finish();
    }

    void DB_INI() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            ALL_DEVICES = extras.getBoolean("ALL_DEVICES", false);
            // A missing key gives null and leaves that selection unset. An extra of another type
            // under the key makes its cast throw ClassCastException, which onCreate catches, shows
            // and then finishes on.
            DEVICEMASTER = (vcAPPDevice) extras.get("DEVICEMASTER");
            SHOPMASTER = (vcS2SMaster) extras.get("SHOPMASTER");
            SHOPGROUP = (vcShopGroups) extras.get("SHOPGROUP");
            APPMASTER = (vcAppMaster) extras.get("APPMASTER");
        }
        // Uses session, so onCreate must create it before calling DB_INI.
        if (GLOBAL_SESSION.NeedsRestart()) {
            GLOBAL_SESSION.ini(curActivity, session.APP_ID);
            GLOBAL_SESSION.LoadLocalParameters(curActivity, session.USERCODE);
        }
    }

    void loadHeader_Controls() {
        TextView txtHeader = findViewById(R.id.txtHeader);
        String title = "";
        // Example: a shop named Main gives the header Main's Map with Map in bold; with no
        // selection only Map shows.
        if (DEVICEMASTER != null) title = DEVICEMASTER.DEVICENAME + " ";
        else if (SHOPMASTER != null) title = SHOPMASTER.SHOPNAME + "'s ";
        else if (SHOPGROUP != null) title = SHOPGROUP.DESCRIPTION + "'s ";
        else if (APPMASTER != null) title = APPMASTER.AppDescription + "'s ";
        txtHeader.setText(Utils.fromHtml(title + "<b>Map</b>"));

        Button btnBack = findViewById(R.id.btnBack);
        btnBack.setOnClickListener(view -> Out());
    }

    void loadMain_Controls() {
        txtFooter = findViewById(R.id.txtFooter);
        txtEmpty = findViewById(R.id.txtEmpty);
        listDoc = findViewById(R.id.lstEvents);
        listDoc.setLayoutManager(new LinearLayoutManager(this));
        // The first load starts as soon as the list is wired, so txtFooter, txtEmpty and listDoc
        // must be found before RefreshMethod runs.
        RefreshMethod();
    }

    private void ShowRecords(boolean isData) {
        txtEmpty.setText(Utils.fromHtml("No Record Found!!"));
        // Shows either the list or the empty message, never both.
        listDoc.setVisibility(isData ? View.VISIBLE : View.GONE);
        txtEmpty.setVisibility(isData ? View.GONE : View.VISIBLE);
    }

    /**
     * The devices the extras select, all of them (no paging).
     */
    private List<vcAPPDevice> LoadDevices() {
        // A single device is fetched again by its TOKEN rather than shown from the extra, and a
        // null reply leaves the list empty.
        if (DEVICEMASTER != null) {
            List<vcAPPDevice> list = new ArrayList<>();
            vcAPPDevice device = WEBUTIL.GetAppDevice(DEVICEMASTER.TOKEN);
            if (device != null) list.add(device);
            return list;
        } else if (SHOPMASTER != null) {
            return WEBUTIL.GetAppDevices_ByShop(SHOPMASTER.SHOPCODE, "", "", 1, 1000, false, false);
        } else if (SHOPGROUP != null) {
            return WEBUTIL.GetAppDevices_ByGroup(SHOPGROUP.GROUP, "", "", 1, 1000, false, false);
        } else if (APPMASTER != null) {
            return WEBUTIL.GetAppDevices_ByApp(APPMASTER.AppID, "", "", 1, 1000, false, false);
        } else if (ALL_DEVICES) {
            return WEBUTIL.GetAppDevices("", "", 1, 1000, false, false);
        }
        // With no selection at all the result is an empty list, which ends in the No Record Found
        // message rather than an error.
        return new ArrayList<>();
    }

    /**
     * Opens the device's map app at the position, labelled with the device name.
     */
    void OpenMap(vcAPPDevice device) {
        try {
            // Example: latitude 12.5, longitude 77.1 and name Pump A give
            // geo:12.5,77.1?q=12.5,77.1(Pump%20A); Uri.encode keeps spaces and brackets in the
            // name from breaking the query.
            String pos = device.LATITUDE + "," + device.LONGITUDE;
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + pos + "?q=" + pos + "(" + Uri.encode(device.DEVICENAME) + ")")));
        } catch (Exception err) {
            ErrorDialog(err.getMessage());
        }
    }

    private void RefreshMethod() {
        StatusView(true, "Loading Records...");
        // LoadDevices runs on an I/O thread so the main thread stays free while WEBUTIL is called;
        // if it returned null, fromCallable would signal onError rather than onNext.
        Observable.fromCallable(this::LoadDevices)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<vcAPPDevice>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(List<vcAPPDevice> list) {
                        StatusView(false, "");
                        try {
                            txtFooter.setText(Utils.fromHtml("Records <b>" + list.size() + "</b>"));
                            listDoc.setAdapter(new DeviceAdapter(list));
                            ShowRecords(!list.isEmpty());
                            // The connection's ErrorMessage is checked after the list is set, so
                            // records and an error dialog can appear together.
                            if (!GLOBAL_SESSION.connection.ErrorMessage.toString().isEmpty())
                                ErrorDialog(GLOBAL_SESSION.connection.ErrorMessage.toString());
                        } catch (Exception ex) {
                            // A failure while filling the views still switches to the empty
                            // message, along with the error dialog.
                            ShowRecords(false);
                            ErrorDialog(ex.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        StatusView(false, "");
                        ErrorDialog(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * One row per device: name, then "latitude, longitude". A tap opens the map app.
     */
    private class DeviceAdapter extends RecyclerView.Adapter<DeviceAdapter.Holder> {
        private final List<vcAPPDevice> devices;

        DeviceAdapter(List<vcAPPDevice> devices) {
            this.devices = devices;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflates the platform's two-line item, whose text1 and text2 views Holder looks up
            // once per row.
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            vcAPPDevice device = devices.get(position);
            holder.txtName.setText(Utils.fromHtml("<b>" + device.DEVICENAME + "</b>"));
            holder.txtPosition.setText(device.LATITUDE + ", " + device.LONGITUDE);
            // The listener is set again on every bind because recycled rows are reused for other
            // devices.
            holder.itemView.setOnClickListener(v -> OpenMap(device));
        }

        @Override
        public int getItemCount() {
            return devices.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final TextView txtName;
            final TextView txtPosition;

            Holder(View v) {
                super(v);
                txtName = v.findViewById(android.R.id.text1);
                txtPosition = v.findViewById(android.R.id.text2);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_map);
        try {
            Binding(SplashActivity.class);
            // curActivity and session are set before DB_INI, which uses both. Any exception in
            // this chain shows its message and finishes the screen once the dialog closes or
            // fails.
            curActivity = this;
            session = new LOCAL_SESSION(this);
            DB_INI();
            loadHeader_Controls();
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposables.clear();
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // The session is built again on every resume. A failure here finishes the screen after
            // the dialog, and the [onResume()] prefix marks where the message came from.
            session = new LOCAL_SESSION(curActivity);
            if (GLOBAL_SESSION.NeedsRestart()) {
                GLOBAL_SESSION.ReloadSettings(curActivity, session);
            }
        } catch (Exception ex) {
            Log.e(TAG, "error", ex);
            ErrorDialog("[onResume()]" + ex.getMessage(), new DialogListenerCallback() {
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

    @Override
    public void onBackPressed() {
        // Back goes through Out, so it too returns no result.
        Out();
    }
}
