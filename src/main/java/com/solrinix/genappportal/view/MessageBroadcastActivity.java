/*
 * Lets the user compose a push message for one target topic and send it with
 * WEBUTIL.SendPushMessage. onCreate runs DB_INI, which reads the intent extras into TOPIC and the
 * shop, device, shop group and app records, then builds the header and the form; those records
 * decide the topic, the action list and the context fields. The action spinner shows the inputs
 * its action needs, and Publish calls SaveRecord, which validates them, builds a JsonObject and
 * sends it on an RxJava io thread. The reply map comes back on the main thread, and code "0"
 * closes the screen after its success dialog.
 */
package com.solrinix.genappportal.view;

import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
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

import java.util.Date;
import java.util.Objects;

/**
 * Builds on MyAppActivity, whose ErrorDialog, SuccessDialog, StatusView and Binding helpers are
 * called throughout; the dialog callbacks here finish the screen through curActivity.
 */
public class MessageBroadcastActivity extends MyAppActivity {
    /**
     * spAction chooses both the visible inputs and the payload SaveRecord builds; spType gets its
     * IMAGE and VIDEO entries only when an advert action is selected, and SaveRecord reads it only
     * for ADS_DISPLAY.
     */
    private Spinner spAction,spType;
    private TextView lblType;
    /**
     * edtTopic holds the target handed to SendPushMessage; SaveRecord reads edtTitle and edtBody
     * for INFO, ERROR and CUSTOM, and edtParam1 for APPUPDATE and ADS_DISPLAY.
     */
    private TextInputEditText edtTopic,
            edtTitle, edtBody,
            edtParam1, edtParam2,
            edtParam3, edtParam4,
            edtParam5, edtParam6,
            edtParam7, edtParam8,
            edtParam9, edtParam10;
    /**
     * swtParam1 becomes the "Y" or "N" PARAM2 value for APPUPDATE and ADS_DISPLAY, and the action
     * listener relabels it for each of those actions.
     */
    private Switch swtParam1,swtParam2,swtParam3;
    /**
     * Wrappers around the edit fields; the action listener sets their visibility, and setHint on
     * vwParam1 relabels the same field as a URL or a version number depending on the action.
     */
    private TextInputLayout
            vwTitle, vwBody,
            vwParam1, vwParam2,
            vwParam3, vwParam4,
            vwParam5, vwParam6,
            vwParam7, vwParam8,
            vwParam9, vwParam10;
    /**
     * Container for the advert type spinner and its label, hidden unless an advert action is
     * chosen.
     */
    private View vwType;
    /**
     * Holds each send subscription, added in onSubscribe, so onDestroy can dispose any that are
     * still running.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private static final String TAG = "MessageBroadcastActivity";
    /**
     * Set to this in onCreate before anything else uses it; Out, the spinner adapters and every
     * finish callback go through it, so they rely on onCreate having reached that assignment.
     */
    private MyAppActivity curActivity = null;
    /**
     * Created in onCreate and again on each onResume; DB_INI takes APP_ID and USERCODE from it
     * when the global session has to be rebuilt.
     */
    private LOCAL_SESSION session;
    /**
     * Target topic shown in edtTopic. It starts empty, so when no extra sets it the locked field
     * stays empty and SaveRecord stops at "Target Missing!".
     */
    private String TOPIC="";
    /**
     * These four records come from intent extras in DB_INI; which of them are non-null decides the
     * topic, the action list in loadMain_Controls and the context fields SaveRecord adds.
     */
    private vcS2SMaster SHOP;
    private vcAppMaster APPMASTER;
    private vcAPPDevice DEVICE;
    private vcShopGroups SHOPGROUP;

    /**
     * Closes the screen without sending anything; used by the header back button and by
     * onBackPressed.
     */
    void Out() {
        this.curActivity.finish();
    }

    /**
     * Reads the launch extras in a fixed order, so a later record can overwrite the topic set by
     * an earlier one, and then rebuilds the global session if needed. A device topic is never
     * overwritten. Example: SHOPMASTER with SHOPCODE "S1" and SHOPGROUP with GROUP "G1" and no
     * device give TOPIC "G1"; adding DEVICEMASTER with TOKEN "T" gives "clients/T".
     */
    void DB_INI(){
        // getExtras returns null when the intent carries no extras; then every record stays null
        // and TOPIC stays empty.
        Bundle extras = getIntent().getExtras();
        if(extras != null)
        {
            // Read first, so any of the record extras below can replace it; getString falls back
            // to "" when the key maps to null.
            if(extras.containsKey("TOPIC"))
                this.TOPIC = extras.getString("TOPIC","");
            if(extras.containsKey("DEVICEMASTER"))
            {
                // The stored extra is cast to the record type; an extra of another type throws
                // ClassCastException, which reaches onCreate's catch and its error dialog.
                this.DEVICE = (vcAPPDevice) extras.get("DEVICEMASTER");
                // A device topic is "clients/" plus its TOKEN, e.g. TOKEN "T7" gives "clients/T7";
                // the shop, group and app branches below leave it alone because each checks that
                // DEVICE is null.
                if(this.DEVICE != null)
                    this.TOPIC = "clients/"+ this.DEVICE.TOKEN;
            }
            if(extras.containsKey("SHOPMASTER"))
            {
                this.SHOP = (vcS2SMaster) extras.get("SHOPMASTER");
                // Uses SHOPCODE as the topic only when there is no device; a null SHOPCODE makes
                // TOPIC null, which leaves edtTopic editable in RefreshMethod.
                if(this.SHOP != null && (null == this.DEVICE))
                    this.TOPIC = this.SHOP.SHOPCODE;
            }
            if(extras.containsKey("SHOPGROUP"))
            {
                this.SHOPGROUP = (vcShopGroups) extras.get("SHOPGROUP");
                // Checked after the shop, so with both present and no device the group name
                // replaces SHOPCODE as the topic.
                if(this.SHOPGROUP != null && (null == this.DEVICE))
                    this.TOPIC = this.SHOPGROUP.GROUP;
            }
            if(extras.containsKey("APPMASTER"))
            {
                this.APPMASTER = (vcAppMaster) extras.get("APPMASTER");
                // Applied last, but skipped when a shop or device is present; a group topic
                // therefore survives only alongside a shop, e.g. SHOPGROUP "G1" plus APPMASTER
                // AppID "A1" and no shop gives "A1".
                if(this.APPMASTER != null && (null == this.DEVICE) && (null == this.SHOP))
                    this.TOPIC = this.APPMASTER.AppID;
            }
        }
        // Reads session, so onCreate has to create it before calling DB_INI.
        if(GLOBAL_SESSION.NeedsRestart())
        {
            GLOBAL_SESSION.ini(this.curActivity,this.session.APP_ID);
            GLOBAL_SESSION.LoadLocalParameters(this.curActivity,this.session.USERCODE);
        }
    }

    /**
     * Sets up the header: a bold title, the back button and the done button relabelled "Publish".
     * It uses nothing DB_INI loads, only the layout and curActivity for the back action.
     */
    void loadHeader_Controls(){
        //WIDGETS
        TextView txtHeader = findViewById(R.id.txtHeader);
        Button btnBack = findViewById(R.id.btnBack),
                btnDone = findViewById(R.id.btnDone);

        // Made visible so the screen has a button that reaches SaveRecord.
        btnDone.setVisibility(View.VISIBLE);
        //STRINGS
        txtHeader.setText(Utils.fromHtml("<b>Broadcast Message</b>"));
        btnDone.setText(Utils.fromHtml("Publish"));

        //LISTENERS
        btnBack.setOnClickListener(v -> {
                // Back runs Out, which finishes the screen; nothing entered in the form is sent.
                Out();
        });
        // Each tap runs SaveRecord; a validation failure shows a dialog and leaves the form as it
        // was, so the user can correct it and tap again.
        btnDone.setOnClickListener(v -> {
            SaveRecord();
        });

    }

    /**
     * Copies TOPIC into edtTopic and locks the field so the target cannot be edited; when TOPIC is
     * null the field stays enabled with whatever text it had, and any exception is only logged.
     */
    void RefreshMethod() {
        try {
            // Only a null TOPIC skips this block; an empty one still locks the field with empty
            // text.
            if (this.TOPIC != null) {
                this.edtTopic.setEnabled(false);
                this.edtTopic.setText(this.TOPIC);
            }
        }catch (Exception e) {
            Log.e(MessageBroadcastActivity.TAG,"error",e);
        }
    }

    /**
     * Binds every form view, installs the action listener, fills the action list chosen from the
     * records DB_INI loaded, and finally shows the topic. It must run after DB_INI, because both
     * the list and the topic depend on those records.
     */
    void loadMain_Controls() {
        // One catch covers the whole method, so a failure partway leaves the later views unbound
        // and is only written to the log.
        try {
            this.spAction = findViewById(R.id.spAction);
            this.spType = findViewById(R.id.spType);
            this.edtTopic = findViewById(R.id.edtTopic);

            this.edtTitle = findViewById(R.id.edtTitle);
            this.vwTitle = findViewById(R.id.vwTitle);

            this.edtBody = findViewById(R.id.edtBody);
            this.vwBody = findViewById(R.id.vwBody);

            this.edtParam1 = findViewById(R.id.edtParam1);
            this.vwParam1 = findViewById(R.id.vwParam1);

            this.edtParam2 = findViewById(R.id.edtParam2);
            this.vwParam2 = findViewById(R.id.vwParam2);

            this.edtParam3 = findViewById(R.id.edtParam3);
            this.vwParam3 = findViewById(R.id.vwParam3);

            this.edtParam4 = findViewById(R.id.edtParam4);
            this.vwParam4 = findViewById(R.id.vwParam4);

            this.edtParam5 = findViewById(R.id.edtParam5);
            this.vwParam5 = findViewById(R.id.vwParam5);

            this.edtParam6 = findViewById(R.id.edtParam6);
            this.vwParam6 = findViewById(R.id.vwParam6);

            this.edtParam7 = findViewById(R.id.edtParam7);
            this.vwParam7 = findViewById(R.id.vwParam7);

            this.edtParam8 = findViewById(R.id.edtParam8);
            this.vwParam8 = findViewById(R.id.vwParam8);

            this.edtParam9 = findViewById(R.id.edtParam9);
            this.vwParam9 = findViewById(R.id.vwParam9);

            this.edtParam10 = findViewById(R.id.edtParam10);
            this.vwParam10 = findViewById(R.id.vwParam10);

            this.vwType = findViewById(R.id.vwType);
            this.lblType = findViewById(R.id.lblType);

            this.swtParam1 = findViewById(R.id.swtParam1);
            this.swtParam2 = findViewById(R.id.swtParam2);
            this.swtParam3 = findViewById(R.id.swtParam3);

            // Runs on every action change. Hiding everything first means inputs from the previous
            // choice never linger; the switch then reveals only what the new action uses.
            this.spAction.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        // Guards against an empty adapter, where there is no selected item to
                        // strip.
                        if(MessageBroadcastActivity.this.spAction.getSelectedItem() != null)
                        {
                            // The cases below are the leading codes of the spinner entries, e.g.
                            // "INFO" from "INFO - Information", so StripCode must yield that part
                            // for any case to match.
                            String ActionType = Utils.StripCode(MessageBroadcastActivity.this.spAction.getSelectedItem().toString());
                            // GONE rather than INVISIBLE, so hidden inputs also give up their
                            // space in the layout.
                            MessageBroadcastActivity.this.vwTitle.setVisibility(View.GONE);
                            MessageBroadcastActivity.this.vwBody.setVisibility(View.GONE);
                            MessageBroadcastActivity.this.vwParam1.setVisibility(View.GONE);
                            MessageBroadcastActivity.this.vwParam2.setVisibility(View.GONE);
                            MessageBroadcastActivity.this.vwParam3.setVisibility(View.GONE);
                            MessageBroadcastActivity.this.vwParam4.setVisibility(View.GONE);
                            MessageBroadcastActivity.this.vwParam5.setVisibility(View.GONE);
                            MessageBroadcastActivity.this.vwParam6.setVisibility(View.GONE);
                            MessageBroadcastActivity.this.vwParam7.setVisibility(View.GONE);
                            MessageBroadcastActivity.this.vwParam8.setVisibility(View.GONE);
                            MessageBroadcastActivity.this.vwParam9.setVisibility(View.GONE);
                            MessageBroadcastActivity.this.vwParam10.setVisibility(View.GONE);
                            MessageBroadcastActivity.this.vwType.setVisibility(View.GONE);
                            MessageBroadcastActivity.this.swtParam1.setVisibility(View.GONE);
                            MessageBroadcastActivity.this.swtParam2.setVisibility(View.GONE);
                            MessageBroadcastActivity.this.swtParam3.setVisibility(View.GONE);
                            // Codes without a case here, such as UPDATE_TOKENS, SYNC or TRIGGER,
                            // take no input, so only the topic field remains on the form.
                            switch (ActionType)
                            {
                                // INFO and ERROR both show a title and a body, and SaveRecord
                                // requires both.
                                case "INFO":
                                case "ERROR":
                                    MessageBroadcastActivity.this.vwTitle.setVisibility(View.VISIBLE);
                                    MessageBroadcastActivity.this.vwBody.setVisibility(View.VISIBLE);
                                    break;
                                // CUSTOM shows only the body, which SaveRecord parses as a JSON
                                // object.
                                case "CUSTOM":
                                    MessageBroadcastActivity.this.vwBody.setVisibility(View.VISIBLE);
                                    break;
                                // ADS_DISPLAY reuses param 1 as the advert URL and switch 1 as the
                                // live flag, and builds a fresh adapter for the type spinner each
                                // time the action is chosen.
                                case "ADS_DISPLAY":
                                    MessageBroadcastActivity.this.vwParam1.setHint("URL Path");
                                    MessageBroadcastActivity.this.vwParam1.setVisibility(View.VISIBLE);
                                    MessageBroadcastActivity.this.swtParam1.setText(Utils.fromHtml("LIVE Display"));
                                    MessageBroadcastActivity.this.swtParam1.setVisibility(View.VISIBLE);
                                    MessageBroadcastActivity.this.lblType.setHint("Advert Type");
                                    // Entries keep the "CODE - Label" form, so SaveRecord strips
                                    // them to IMAGE or VIDEO for ACTION_TYPE.
                                    String[] TYPES = new String[]{"IMAGE - Image","VIDEO - Video"};
                                    // Uses curActivity as the adapter's context; onCreate sets it
                                    // before loadMain_Controls runs.
                                    ArrayAdapter<CharSequence> AdapterA = new ArrayAdapter(MessageBroadcastActivity.this.curActivity, android.R.layout.simple_spinner_item, TYPES);
                                    AdapterA.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                    MessageBroadcastActivity.this.spType.setAdapter(AdapterA);
                                    MessageBroadcastActivity.this.vwType.setVisibility(View.VISIBLE);
                                    break;
                                // APPUPDATE reuses param 1 for the version and prefills it from
                                // APPMASTER.Version, replacing anything typed there each time the
                                // action is chosen again.
                                case "APPUPDATE":
                                    MessageBroadcastActivity.this.vwParam1.setHint("New Version Number");
                                    MessageBroadcastActivity.this.vwParam1.setVisibility(View.VISIBLE);
                                    // Without an app record the field keeps whatever text it
                                    // already has.
                                    if(MessageBroadcastActivity.this.APPMASTER != null)
                                        MessageBroadcastActivity.this.edtParam1.setText(MessageBroadcastActivity.this.APPMASTER.Version);
                                    MessageBroadcastActivity.this.swtParam1.setText(Utils.fromHtml("Automatic Download"));
                                    MessageBroadcastActivity.this.swtParam1.setVisibility(View.VISIBLE);
                                    break;
                                // Shows the same inputs as ADS_DISPLAY.
                                case "ADVERTS":
                                    MessageBroadcastActivity.this.vwParam1.setHint("URL Path");
                                    MessageBroadcastActivity.this.vwParam1.setVisibility(View.VISIBLE);
                                    MessageBroadcastActivity.this.swtParam1.setText(Utils.fromHtml("LIVE Display"));
                                    MessageBroadcastActivity.this.swtParam1.setVisibility(View.VISIBLE);
                                    MessageBroadcastActivity.this.lblType.setHint("Advert Type");
                                    String[] TYPES1 = new String[]{"IMAGE - Image","VIDEO - Video"};
                                    ArrayAdapter<CharSequence> AdapterB = new ArrayAdapter(MessageBroadcastActivity.this.curActivity, android.R.layout.simple_spinner_item, TYPES1);
                                    AdapterB.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                    MessageBroadcastActivity.this.spType.setAdapter(AdapterB);
                                    MessageBroadcastActivity.this.vwType.setVisibility(View.VISIBLE);
                                    break;
                            }
                        }
                    } catch (Exception e) {
                        Log.e(MessageBroadcastActivity.TAG,"error",e);
                    }
                }

                // Leaves the inputs of the last selection as they are.
                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            // Default list, used when none of the records checked below is present.
            String[] ALLActions = new String[]{
                    "INFO - Information",
                    "ERROR - Error Message",
                    "UPDATE_TOKENS - Sync Shop Device(s)",
                    "ADS_DISPLAY - Directly Display Ads On Secondary Screen",
                    "CUSTOM - Custom Message",
            };
            String[] ActionsA;
            String[] ActionsB;
            String[] ActionsC;
            // A shop or a device adds the sync, import and trigger actions to the default list.
            if(this.SHOP != null || this.DEVICE != null)
            {
                ActionsA = new String[]{
                        "INFO - Information",
                        "ERROR - Error Message",
                        "UPDATE_TOKENS - Sync Shop Device(s)",
                        "ADS_DISPLAY - Directly Display Ads On Secondary Screen",
                        "CUSTOM - Custom Message",
                        "SYNC - Synchronize",
                        "SYSPARAM - Import System Parameters",
                        "USERPARAM - Import User Parameters",
                        "USERACCESS - Import User Access",
                        "GRPACCESS - Import User group Access",
                        "GRPPARAM - Import User group Parameters",
                        "TRIGGER - Process Triggers",
                };
            }else{
                ActionsA = ALLActions;
            }
            // A shop group replaces the list with admin actions only, so INFO, ERROR, ADS_DISPLAY
            // and CUSTOM cannot be chosen for a group.
            if(this.SHOPGROUP != null)
            {
                ActionsB = new String[]{
                        "UPDATE_TOKENS - Sync Shop Device(s)",
                        "SYNC - Synchronize",
                        "SYSPARAM - Import System Parameters",
                        "USERPARAM - Import User Parameters",
                        "USERACCESS - Import User Access",
                        "GRPACCESS - Import User group Access",
                        "GRPPARAM - Import User group Parameters",
                        "TRIGGER - Process Triggers",
                };
            }else{
                ActionsB = ActionsA;
            }
            // An app record replaces whatever list came before and is the only list offering
            // APPUPDATE. Precedence is app, then group, then shop or device, then default; e.g.
            // SHOP plus APPMASTER gives the six-entry app list without SYNC.
            if(this.APPMASTER != null)
            {
                ActionsC = new String[]{
                        "INFO - Information",
                        "ERROR - Error Message",
                        "UPDATE_TOKENS - Sync Shop Device(s)",
                        "ADS_DISPLAY - Directly Display Ads On Secondary Screen",
                        "APPUPDATE - App Update",
                        "CUSTOM - Custom Message",
                };
            }else{
                ActionsC = ActionsB;
            }
            // The adapter shows ActionsC, the outcome of the three choices above.
            ArrayAdapter<CharSequence> Adapter = new ArrayAdapter(MessageBroadcastActivity.this.curActivity, android.R.layout.simple_spinner_item, ActionsC);
            Adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            this.spAction.setAdapter(Adapter);
            // Index 0 makes the first entry the default action, and the selection listener then
            // lays out its inputs.
            this.spAction.setSelection(0);

            // Runs last, after edtTopic has been bound.
            RefreshMethod();
        } catch (Exception e) {
            Log.e(MessageBroadcastActivity.TAG,"error",e);
        }
    }

    /**
     * Validates the form, builds the payload for the selected action and starts one background
     * send. Validation failures show a dialog and return before the progress view appears;
     * otherwise the progress view stays until the send reports back in onNext or onError.
     */
    void SaveRecord()
    {
        // Read once into an effectively final local, so the background call sends to the topic
        // shown when Publish was tapped.
        String TARGET = Objects.requireNonNull(edtTopic.getText()).toString();
        if(TARGET.isEmpty())
        {
            ErrorDialog("Target Missing!");
            return;
        }
        // Checked after the target, so a missing target is reported first.
        if(this.spAction.getSelectedItem() == null)
        {
            ErrorDialog("Action Missing!");
            return;
        }
        // Shared payload: context and sender fields go in first, and each case except CUSTOM then
        // adds its own keys to this same object and sends it.
        JsonObject OBJECT = new JsonObject();
        //injected General Settings
        if(this.SHOP != null)
        {
            // Context precedence here is shop, then shop group, then device, unlike the topic in
            // DB_INI where a device wins; with both DEVICE and SHOP set, the topic is the device's
            // but CO, BRANCH and SHOPCODE come from the shop. JsonPrimitive rejects a null string,
            // so each nullable value is sent as "" instead.
            OBJECT.add("CO", new JsonPrimitive(Objects.requireNonNullElse(this.SHOP.CO, "")));
            OBJECT.add("BRANCH", new JsonPrimitive(Objects.requireNonNullElse(this.SHOP.BRANCH,"")));
            OBJECT.add("SHOPCODE", new JsonPrimitive(Objects.requireNonNullElse(this.SHOP.SHOPCODE,"")));
        }else if(this.SHOPGROUP != null)
        {
            // A shop group adds only the all-stores flag, with no CO, BRANCH or SHOPCODE.
            OBJECT.add("IS_ALL_STORES", new JsonPrimitive("Y"));
        }else if(this.DEVICE != null)
        {
            // Device fields are used only when neither a shop nor a group is present.
            OBJECT.add("CO", new JsonPrimitive(Objects.requireNonNullElse(this.DEVICE.CO, "")));
            OBJECT.add("BRANCH", new JsonPrimitive(Objects.requireNonNullElse(this.DEVICE.BRANCH,"")));
            OBJECT.add("SHOPCODE", new JsonPrimitive(Objects.requireNonNullElse(this.DEVICE.SHOPCODE,"")));
        }
        // Sender fields are added for every target; without any record they are the only context
        // fields.
        OBJECT.add("USERCODE", new JsonPrimitive(Objects.requireNonNullElse(GLOBAL_SESSION.CURRENT_USERCODE,"")));
        // A null coordinate is sent as the number 0.
        OBJECT.add("LATITUDE", new JsonPrimitive(Objects.requireNonNullElse(GLOBAL_SESSION.LATITUDE,0)));
        OBJECT.add("LONGITUDE", new JsonPrimitive(Objects.requireNonNullElse(GLOBAL_SESSION.LONGITUDE,0)));
        OBJECT.add("SENDER_DEVICE", new JsonPrimitive(Objects.requireNonNullElse(GLOBAL_SESSION.DEVICEID,"")));
        // TASK_TIME is the moment of sending, formatted by GLOBAL_SESSION.DTO.
        OBJECT.add("TASK_TIME", new JsonPrimitive(Objects.requireNonNullElse(GLOBAL_SESSION.DTO.format(new Date()),"")));
        // Stripped the same way as in the selection listener, so the visible inputs and the
        // payload follow the same code.
        String MESSAGE_ACTION = Utils.StripCode(this.spAction.getSelectedItem().toString());
        JsonObject PUSH_MESSAGE;
        String TITLE,messageText;
        // Each case assigns a new observable and observer and subscribes before its break; the
        // shared declarations only avoid redeclaring them per case.
        Observable<SparseArray<String>> observable = null;
        Observer<SparseArray<String>> javaRxObserver;
        switch (MESSAGE_ACTION) {
            // INFO sends the typed title and body with ACTION "INFO" and IS_NOTIFICATION "Y".
            case "INFO":
                PUSH_MESSAGE = OBJECT;
                TITLE = Objects.requireNonNull(this.edtTitle.getText()).toString();
                messageText = Objects.requireNonNull(this.edtBody.getText()).toString();
                // Checks run before StatusView, so a rejected form never shows the progress view.
                if(TITLE.isEmpty())
                {
                    ErrorDialog("Message title missing!");
                    return;
                }
                if(messageText.isEmpty())
                {
                    ErrorDialog("Message body missing!");
                    return;
                }
                PUSH_MESSAGE.add("ACTION", new JsonPrimitive(Objects.requireNonNullElse("INFO","")));
                PUSH_MESSAGE.add("MESSAGE", new JsonPrimitive(messageText));
                PUSH_MESSAGE.add("TITLE", new JsonPrimitive(TITLE));
                PUSH_MESSAGE.add("IS_NOTIFICATION", new JsonPrimitive(Objects.requireNonNullElse("Y","")));
                // Progress is shown before subscribing and hidden again by onNext or onError.
                StatusView(true,"Please Wait...");
                // The call runs on an io thread. Exceptions from SendPushMessage become a result
                // map with "E-0006" at key 0 and the exception message at key 1, so they reach
                // onNext as an ordinary failure; onError is left for errors outside this try, such
                // as a null return, which fromCallable reports as a NullPointerException.
                observable = Observable.fromCallable(() -> {
                    // MAP is only returned when the send throws.
                    SparseArray<String> MAP = new SparseArray<>();
                    try {
                        return WEBUTIL.SendPushMessage(TARGET,PUSH_MESSAGE);
                    } catch (Exception e) {
                        Log.e(MessageBroadcastActivity.TAG,"error",e);
                        MAP.put(0,"E-0006");
                        MAP.put(1,e.getMessage());
                        return MAP;
                    }
                });
                // Observer for the single result; its subscription goes into disposables so
                // onDestroy can cut it off.
                javaRxObserver = new Observer<SparseArray<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(SparseArray<String> map) {
                        StatusView(false,"");
                        // The try covers reading the result and showing either dialog; an
                        // exception there is shown as an error dialog instead of escaping the
                        // callback.
                        try{
                            // Key 0 holds the result code and key 1 the text shown to the user in
                            // whichever dialog follows.
                            String OUTPUT_CODE = Utils.Number_Map_String(map,0);
                            String MESSAGE = Utils.Number_Map_String(map,1);
                            // Only the code "0" counts as success; "E-0006" or any other code
                            // shows an error dialog and keeps the screen open for another try.
                            boolean SUCCESS = OUTPUT_CODE.equalsIgnoreCase("0");
                            if(SUCCESS){
                                // Both callbacks finish the screen, so after a successful send it
                                // closes however the dialog ends.
                                SuccessDialog(MESSAGE, new DialogListenerCallback() {
                                    @Override
                                    public void onClose() {
                                        MessageBroadcastActivity.this.curActivity.finish();
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        MessageBroadcastActivity.this.curActivity.finish();
                                    }
                                });
                            }else{
                                ErrorDialog(MESSAGE);
                            }
                        }catch (Exception e){ErrorDialog(e.getMessage());}

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Hides the progress view before showing the error message.
                        StatusView(false, "");
                        ErrorDialog(e.getMessage());
                    }

                    // Nothing to do: fromCallable emits one value and then completes, and that
                    // value is handled in onNext.
                    @Override
                    public void onComplete() {
                    }
                };
                // subscribeOn moves the network call off the main thread; observeOn brings the
                // callbacks back to it, where they may touch views and dialogs.
                observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(javaRxObserver);
                break;
            // ERROR has the same inputs and checks as INFO and differs only in the ACTION value.
            case "ERROR":
                PUSH_MESSAGE = OBJECT;
                TITLE = Objects.requireNonNull(this.edtTitle.getText()).toString();
                messageText = Objects.requireNonNull(this.edtBody.getText()).toString();
                if(TITLE.isEmpty())
                {
                    ErrorDialog("Message title missing!");
                    return;
                }
                if(messageText.isEmpty())
                {
                    ErrorDialog("Message body missing!");
                    return;
                }
                PUSH_MESSAGE.add("ACTION", new JsonPrimitive(Objects.requireNonNullElse("ERROR","")));
                PUSH_MESSAGE.add("MESSAGE", new JsonPrimitive(messageText));
                PUSH_MESSAGE.add("TITLE", new JsonPrimitive(TITLE));
                PUSH_MESSAGE.add("IS_NOTIFICATION", new JsonPrimitive(Objects.requireNonNullElse("Y","")));
                StatusView(true,"Please Wait...");
                observable = Observable.fromCallable(() -> {
                    SparseArray<String> MAP = new SparseArray<>();
                    try {
                        return WEBUTIL.SendPushMessage(TARGET,PUSH_MESSAGE);
                    } catch (Exception e) {
                        Log.e(MessageBroadcastActivity.TAG,"error",e);
                        MAP.put(0,"E-0006");
                        MAP.put(1,e.getMessage());
                        return MAP;
                    }
                });
                javaRxObserver = new Observer<SparseArray<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(SparseArray<String> map) {
                        StatusView(false,"");
                        try{
                            String OUTPUT_CODE = Utils.Number_Map_String(map,0);
                            String MESSAGE = Utils.Number_Map_String(map,1);
                            boolean SUCCESS = OUTPUT_CODE.equalsIgnoreCase("0");
                            if(SUCCESS){
                                SuccessDialog(MESSAGE, new DialogListenerCallback() {
                                    @Override
                                    public void onClose() {
                                        MessageBroadcastActivity.this.curActivity.finish();
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        MessageBroadcastActivity.this.curActivity.finish();
                                    }
                                });
                            }else{
                                ErrorDialog(MESSAGE);
                            }
                        }catch (Exception e){ErrorDialog(e.getMessage());}

                    }

                    @Override
                    public void onError(Throwable e) {
                        StatusView(false, "");
                        ErrorDialog(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                };
                observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(javaRxObserver);
                break;
            //SYSTEM CONTROL ACTIONS
            //region ADMIN ACTIONS
            case "UPDATE_TOKENS":
                // UPDATE_TOKENS takes no input and sends only the shared fields plus ACTION,
                // spelled "UPDATE-TOKENS" with a hyphen while the spinner code uses an underscore.
                PUSH_MESSAGE = OBJECT;
                PUSH_MESSAGE.add("ACTION", new JsonPrimitive(Objects.requireNonNullElse("UPDATE-TOKENS","")));
                StatusView(true,"Please Wait...");
                observable = Observable.fromCallable(() -> {
                    SparseArray<String> MAP = new SparseArray<>();
                    try {
                        return WEBUTIL.SendPushMessage(TARGET,PUSH_MESSAGE);
                    } catch (Exception e) {
                        Log.e(MessageBroadcastActivity.TAG,"error",e);
                        MAP.put(0,"E-0006");
                        MAP.put(1,e.getMessage());
                        return MAP;
                    }
                });
                javaRxObserver = new Observer<SparseArray<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(SparseArray<String> map) {
                        StatusView(false,"");
                        try{
                            String OUTPUT_CODE = Utils.Number_Map_String(map,0);
                            String MESSAGE = Utils.Number_Map_String(map,1);
                            boolean SUCCESS = OUTPUT_CODE.equalsIgnoreCase("0");
                            if(SUCCESS){
                                SuccessDialog(MESSAGE, new DialogListenerCallback() {
                                    @Override
                                    public void onClose() {
                                        MessageBroadcastActivity.this.curActivity.finish();
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        MessageBroadcastActivity.this.curActivity.finish();
                                    }
                                });
                            }else{
                                ErrorDialog(MESSAGE);
                            }
                        }catch (Exception e){ErrorDialog(e.getMessage());}

                    }

                    @Override
                    public void onError(Throwable e) {
                        StatusView(false, "");
                        ErrorDialog(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                };
                observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(javaRxObserver);
                break;
            // SYNC sends ACTION "SYNC" with ACTION_TYPE "UPDATE" and IS_TRIGGER "Y"; the import
            // actions further down send the same three keys with their own ACTION.
            case "SYNC":
                PUSH_MESSAGE = OBJECT;
                PUSH_MESSAGE.add("ACTION", new JsonPrimitive(Objects.requireNonNullElse("SYNC","")));
                PUSH_MESSAGE.add("ACTION_TYPE", new JsonPrimitive(Objects.requireNonNullElse("UPDATE","")));
                PUSH_MESSAGE.add("IS_TRIGGER", new JsonPrimitive("Y"));
                StatusView(true,"Please Wait...");
                observable = Observable.fromCallable(() -> {
                    SparseArray<String> MAP = new SparseArray<>();
                    try {
                        return WEBUTIL.SendPushMessage(TARGET,PUSH_MESSAGE);
                    } catch (Exception e) {
                        Log.e(MessageBroadcastActivity.TAG,"error",e);
                        MAP.put(0,"E-0006");
                        MAP.put(1,e.getMessage());
                        return MAP;
                    }
                });
                javaRxObserver = new Observer<SparseArray<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(SparseArray<String> map) {
                        StatusView(false,"");
                        try{
                            String OUTPUT_CODE = Utils.Number_Map_String(map,0);
                            String MESSAGE = Utils.Number_Map_String(map,1);
                            boolean SUCCESS = OUTPUT_CODE.equalsIgnoreCase("0");
                            if(SUCCESS){
                                SuccessDialog(MESSAGE, new DialogListenerCallback() {
                                    @Override
                                    public void onClose() {
                                        MessageBroadcastActivity.this.curActivity.finish();
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        MessageBroadcastActivity.this.curActivity.finish();
                                    }
                                });
                            }else{
                                ErrorDialog(MESSAGE);
                            }
                        }catch (Exception e){ErrorDialog(e.getMessage());}

                    }

                    @Override
                    public void onError(Throwable e) {
                        StatusView(false, "");
                        ErrorDialog(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                };
                observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(javaRxObserver);
                break;
            // SYSPARAM sends SYNC's three keys with ACTION "SYSPARAM" and takes no input.
            case "SYSPARAM":
                PUSH_MESSAGE = OBJECT;
                PUSH_MESSAGE.add("ACTION", new JsonPrimitive(Objects.requireNonNullElse("SYSPARAM","")));
                PUSH_MESSAGE.add("ACTION_TYPE", new JsonPrimitive(Objects.requireNonNullElse("UPDATE","")));
                PUSH_MESSAGE.add("IS_TRIGGER", new JsonPrimitive("Y"));
                StatusView(true,"Please Wait...");
                observable = Observable.fromCallable(() -> {
                    SparseArray<String> MAP = new SparseArray<>();
                    try {
                        return WEBUTIL.SendPushMessage(TARGET,PUSH_MESSAGE);
                    } catch (Exception e) {
                        Log.e(MessageBroadcastActivity.TAG,"error",e);
                        MAP.put(0,"E-0006");
                        MAP.put(1,e.getMessage());
                        return MAP;
                    }
                });
                javaRxObserver = new Observer<SparseArray<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(SparseArray<String> map) {
                        StatusView(false,"");
                        try{
                            String OUTPUT_CODE = Utils.Number_Map_String(map,0);
                            String MESSAGE = Utils.Number_Map_String(map,1);
                            boolean SUCCESS = OUTPUT_CODE.equalsIgnoreCase("0");
                            if(SUCCESS){
                                SuccessDialog(MESSAGE, new DialogListenerCallback() {
                                    @Override
                                    public void onClose() {
                                        MessageBroadcastActivity.this.curActivity.finish();
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        MessageBroadcastActivity.this.curActivity.finish();
                                    }
                                });
                            }else{
                                ErrorDialog(MESSAGE);
                            }
                        }catch (Exception e){ErrorDialog(e.getMessage());}

                    }

                    @Override
                    public void onError(Throwable e) {
                        StatusView(false, "");
                        ErrorDialog(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                };
                observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(javaRxObserver);
                break;
            // APPUPDATE sends the version from param 1 as PARAM1 and the switch as PARAM2, with
            // ACTION "APPUPDATE" and ACTION_TYPE "UPDATE"; e.g. version "2.1" with the switch off
            // gives PARAM1 "2.1" and PARAM2 "N".
            case "APPUPDATE":
                PUSH_MESSAGE = OBJECT;
                messageText = Objects.requireNonNull(this.edtParam1.getText()).toString();
                // A checked switch gives "Y", otherwise "N"; it is read before validation but sent
                // only once the version check passes.
                String LIVE_DISPLAY = this.swtParam1.isChecked()?"Y":"N";
                // Only the version is required, since the switch always yields a value.
                if(messageText.isEmpty())
                {
                    ErrorDialog("Advert Version Number missing!");
                    return;
                }
                PUSH_MESSAGE.add("ACTION", new JsonPrimitive(Objects.requireNonNullElse("APPUPDATE","")));
                PUSH_MESSAGE.add("ACTION_TYPE", new JsonPrimitive("UPDATE"));
                PUSH_MESSAGE.add("PARAM1", new JsonPrimitive(messageText));
                PUSH_MESSAGE.add("PARAM2", new JsonPrimitive(LIVE_DISPLAY));
                StatusView(true,"Please Wait...");
                observable = Observable.fromCallable(() -> {
                    SparseArray<String> MAP = new SparseArray<>();
                    try {
                        return WEBUTIL.SendPushMessage(TARGET,PUSH_MESSAGE);
                    } catch (Exception e) {
                        Log.e(MessageBroadcastActivity.TAG,"error",e);
                        MAP.put(0,"E-0006");
                        MAP.put(1,e.getMessage());
                        return MAP;
                    }
                });
                javaRxObserver = new Observer<SparseArray<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(SparseArray<String> map) {
                        StatusView(false,"");
                        try{
                            String OUTPUT_CODE = Utils.Number_Map_String(map,0);
                            String MESSAGE = Utils.Number_Map_String(map,1);
                            boolean SUCCESS = OUTPUT_CODE.equalsIgnoreCase("0");
                            if(SUCCESS){
                                SuccessDialog(MESSAGE, new DialogListenerCallback() {
                                    @Override
                                    public void onClose() {
                                        MessageBroadcastActivity.this.curActivity.finish();
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        MessageBroadcastActivity.this.curActivity.finish();
                                    }
                                });
                            }else{
                                ErrorDialog(MESSAGE);
                            }
                        }catch (Exception e){ErrorDialog(e.getMessage());}

                    }

                    @Override
                    public void onError(Throwable e) {
                        StatusView(false, "");
                        ErrorDialog(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                };
                observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(javaRxObserver);
                break;
            // TRIGGER sends ACTION_TYPE "UPDATE" but, unlike SYNC and the import actions, no
            // IS_TRIGGER flag.
            case "TRIGGER":
                PUSH_MESSAGE = OBJECT;
                PUSH_MESSAGE.add("ACTION", new JsonPrimitive(Objects.requireNonNullElse("TRIGGER","")));
                PUSH_MESSAGE.add("ACTION_TYPE", new JsonPrimitive(Objects.requireNonNullElse("UPDATE","")));
                StatusView(true,"Please Wait...");
                observable = Observable.fromCallable(() -> {
                    SparseArray<String> MAP = new SparseArray<>();
                    try {
                        return WEBUTIL.SendPushMessage(TARGET,PUSH_MESSAGE);
                    } catch (Exception e) {
                        Log.e(MessageBroadcastActivity.TAG,"error",e);
                        MAP.put(0,"E-0006");
                        MAP.put(1,e.getMessage());
                        return MAP;
                    }
                });
                javaRxObserver = new Observer<SparseArray<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(SparseArray<String> map) {
                        StatusView(false,"");
                        try{
                            String OUTPUT_CODE = Utils.Number_Map_String(map,0);
                            String MESSAGE = Utils.Number_Map_String(map,1);
                            boolean SUCCESS = OUTPUT_CODE.equalsIgnoreCase("0");
                            if(SUCCESS){
                                SuccessDialog(MESSAGE, new DialogListenerCallback() {
                                    @Override
                                    public void onClose() {
                                        MessageBroadcastActivity.this.curActivity.finish();
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        MessageBroadcastActivity.this.curActivity.finish();
                                    }
                                });
                            }else{
                                ErrorDialog(MESSAGE);
                            }
                        }catch (Exception e){ErrorDialog(e.getMessage());}

                    }

                    @Override
                    public void onError(Throwable e) {
                        StatusView(false, "");
                        ErrorDialog(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                };
                observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(javaRxObserver);
                break;
            // USERPARAM sends SYNC's key set with ACTION "USERPARAM".
            case "USERPARAM":
                PUSH_MESSAGE = OBJECT;
                PUSH_MESSAGE.add("ACTION", new JsonPrimitive(Objects.requireNonNullElse("USERPARAM","")));
                PUSH_MESSAGE.add("ACTION_TYPE", new JsonPrimitive(Objects.requireNonNullElse("UPDATE","")));
                PUSH_MESSAGE.add("IS_TRIGGER", new JsonPrimitive("Y"));
                StatusView(true,"Please Wait...");
                observable = Observable.fromCallable(() -> {
                    SparseArray<String> MAP = new SparseArray<>();
                    try {
                        return WEBUTIL.SendPushMessage(TARGET,PUSH_MESSAGE);
                    } catch (Exception e) {
                        Log.e(MessageBroadcastActivity.TAG,"error",e);
                        MAP.put(0,"E-0006");
                        MAP.put(1,e.getMessage());
                        return MAP;
                    }
                });
                javaRxObserver = new Observer<SparseArray<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(SparseArray<String> map) {
                        StatusView(false,"");
                        try{
                            String OUTPUT_CODE = Utils.Number_Map_String(map,0);
                            String MESSAGE = Utils.Number_Map_String(map,1);
                            boolean SUCCESS = OUTPUT_CODE.equalsIgnoreCase("0");
                            if(SUCCESS){
                                SuccessDialog(MESSAGE, new DialogListenerCallback() {
                                    @Override
                                    public void onClose() {
                                        MessageBroadcastActivity.this.curActivity.finish();
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        MessageBroadcastActivity.this.curActivity.finish();
                                    }
                                });
                            }else{
                                ErrorDialog(MESSAGE);
                            }
                        }catch (Exception e){ErrorDialog(e.getMessage());}

                    }

                    @Override
                    public void onError(Throwable e) {
                        StatusView(false, "");
                        ErrorDialog(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                };
                observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(javaRxObserver);
                break;
            // USERACCESS sends SYNC's key set with ACTION "USERACCESS".
            case "USERACCESS":
                PUSH_MESSAGE = OBJECT;
                PUSH_MESSAGE.add("ACTION", new JsonPrimitive(Objects.requireNonNullElse("USERACCESS","")));
                PUSH_MESSAGE.add("ACTION_TYPE", new JsonPrimitive(Objects.requireNonNullElse("UPDATE","")));
                PUSH_MESSAGE.add("IS_TRIGGER", new JsonPrimitive("Y"));
                StatusView(true,"Please Wait...");
                observable = Observable.fromCallable(() -> {
                    SparseArray<String> MAP = new SparseArray<>();
                    try {
                        return WEBUTIL.SendPushMessage(TARGET,PUSH_MESSAGE);
                    } catch (Exception e) {
                        Log.e(MessageBroadcastActivity.TAG,"error",e);
                        MAP.put(0,"E-0006");
                        MAP.put(1,e.getMessage());
                        return MAP;
                    }
                });
                javaRxObserver = new Observer<SparseArray<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(SparseArray<String> map) {
                        StatusView(false,"");
                        try{
                            String OUTPUT_CODE = Utils.Number_Map_String(map,0);
                            String MESSAGE = Utils.Number_Map_String(map,1);
                            boolean SUCCESS = OUTPUT_CODE.equalsIgnoreCase("0");
                            if(SUCCESS){
                                SuccessDialog(MESSAGE, new DialogListenerCallback() {
                                    @Override
                                    public void onClose() {
                                        MessageBroadcastActivity.this.curActivity.finish();
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        MessageBroadcastActivity.this.curActivity.finish();
                                    }
                                });
                            }else{
                                ErrorDialog(MESSAGE);
                            }
                        }catch (Exception e){ErrorDialog(e.getMessage());}

                    }

                    @Override
                    public void onError(Throwable e) {
                        StatusView(false, "");
                        ErrorDialog(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                };
                observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(javaRxObserver);
                break;
            // GRPPARAM sends SYNC's key set with ACTION "GRPPARAM".
            case "GRPPARAM":
                PUSH_MESSAGE = OBJECT;
                PUSH_MESSAGE.add("ACTION", new JsonPrimitive(Objects.requireNonNullElse("GRPPARAM","")));
                PUSH_MESSAGE.add("ACTION_TYPE", new JsonPrimitive(Objects.requireNonNullElse("UPDATE","")));
                PUSH_MESSAGE.add("IS_TRIGGER", new JsonPrimitive("Y"));
                StatusView(true,"Please Wait...");
                observable = Observable.fromCallable(() -> {
                    SparseArray<String> MAP = new SparseArray<>();
                    try {
                        return WEBUTIL.SendPushMessage(TARGET,PUSH_MESSAGE);
                    } catch (Exception e) {
                        Log.e(MessageBroadcastActivity.TAG,"error",e);
                        MAP.put(0,"E-0006");
                        MAP.put(1,e.getMessage());
                        return MAP;
                    }
                });
                javaRxObserver = new Observer<SparseArray<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(SparseArray<String> map) {
                        StatusView(false,"");
                        try{
                            String OUTPUT_CODE = Utils.Number_Map_String(map,0);
                            String MESSAGE = Utils.Number_Map_String(map,1);
                            boolean SUCCESS = OUTPUT_CODE.equalsIgnoreCase("0");
                            if(SUCCESS){
                                SuccessDialog(MESSAGE, new DialogListenerCallback() {
                                    @Override
                                    public void onClose() {
                                        MessageBroadcastActivity.this.curActivity.finish();
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        MessageBroadcastActivity.this.curActivity.finish();
                                    }
                                });
                            }else{
                                ErrorDialog(MESSAGE);
                            }
                        }catch (Exception e){ErrorDialog(e.getMessage());}

                    }

                    @Override
                    public void onError(Throwable e) {
                        StatusView(false, "");
                        ErrorDialog(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                };
                observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(javaRxObserver);
                break;
            // GRPACCESS sends SYNC's key set with ACTION "GRPACCESS".
            case "GRPACCESS":
                PUSH_MESSAGE = OBJECT;
                PUSH_MESSAGE.add("ACTION", new JsonPrimitive(Objects.requireNonNullElse("GRPACCESS","")));
                PUSH_MESSAGE.add("ACTION_TYPE", new JsonPrimitive(Objects.requireNonNullElse("UPDATE","")));
                PUSH_MESSAGE.add("IS_TRIGGER", new JsonPrimitive("Y"));
                StatusView(true,"Please Wait...");
                observable = Observable.fromCallable(() -> {
                    SparseArray<String> MAP = new SparseArray<>();
                    try {
                        return WEBUTIL.SendPushMessage(TARGET,PUSH_MESSAGE);
                    } catch (Exception e) {
                        Log.e(MessageBroadcastActivity.TAG,"error",e);
                        MAP.put(0,"E-0006");
                        MAP.put(1,e.getMessage());
                        return MAP;
                    }
                });
                javaRxObserver = new Observer<SparseArray<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(SparseArray<String> map) {
                        StatusView(false,"");
                        try{
                            String OUTPUT_CODE = Utils.Number_Map_String(map,0);
                            String MESSAGE = Utils.Number_Map_String(map,1);
                            boolean SUCCESS = OUTPUT_CODE.equalsIgnoreCase("0");
                            if(SUCCESS){
                                SuccessDialog(MESSAGE, new DialogListenerCallback() {
                                    @Override
                                    public void onClose() {
                                        MessageBroadcastActivity.this.curActivity.finish();
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        MessageBroadcastActivity.this.curActivity.finish();
                                    }
                                });
                            }else{
                                ErrorDialog(MESSAGE);
                            }
                        }catch (Exception e){ErrorDialog(e.getMessage());}

                    }

                    @Override
                    public void onError(Throwable e) {
                        StatusView(false, "");
                        ErrorDialog(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                };
                observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(javaRxObserver);
                break;
            // UPDATE_GENCHAT_SHOP sends only the shared fields with ACTION "UPDATE-GENCHAT-SHOP".
            case "UPDATE_GENCHAT_SHOP":
                PUSH_MESSAGE = OBJECT;
                PUSH_MESSAGE.add("ACTION", new JsonPrimitive(Objects.requireNonNullElse("UPDATE-GENCHAT-SHOP","")));
                StatusView(true,"Please Wait...");
                observable = Observable.fromCallable(() -> {
                    SparseArray<String> MAP = new SparseArray<>();
                    try {
                        return WEBUTIL.SendPushMessage(TARGET,PUSH_MESSAGE);
                    } catch (Exception e) {
                        Log.e(MessageBroadcastActivity.TAG,"error",e);
                        MAP.put(0,"E-0006");
                        MAP.put(1,e.getMessage());
                        return MAP;
                    }
                });
                javaRxObserver = new Observer<SparseArray<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(SparseArray<String> map) {
                        StatusView(false,"");
                        try{
                            String OUTPUT_CODE = Utils.Number_Map_String(map,0);
                            String MESSAGE = Utils.Number_Map_String(map,1);
                            boolean SUCCESS = OUTPUT_CODE.equalsIgnoreCase("0");
                            if(SUCCESS){
                                SuccessDialog(MESSAGE, new DialogListenerCallback() {
                                    @Override
                                    public void onClose() {
                                        MessageBroadcastActivity.this.curActivity.finish();
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        MessageBroadcastActivity.this.curActivity.finish();
                                    }
                                });
                            }else{
                                ErrorDialog(MESSAGE);
                            }
                        }catch (Exception e){ErrorDialog(e.getMessage());}

                    }

                    @Override
                    public void onError(Throwable e) {
                        StatusView(false, "");
                        ErrorDialog(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                };
                observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(javaRxObserver);
                break;
            //endregion
            //MESSAGES
            case "ADS_DISPLAY":
                // ADS_DISPLAY needs a URL and an advert type and sends ACTION "ADS-DISPLAY" with
                // the stripped type as ACTION_TYPE, the URL as PARAM1 and the live flag as PARAM2.
                // Example: URL "u", type "VIDEO - Video" and the switch on give ACTION_TYPE
                // "VIDEO", PARAM1 "u", PARAM2 "Y".
                PUSH_MESSAGE = OBJECT;
                messageText = Objects.requireNonNull(this.edtParam1.getText()).toString();
                // Assigns the LIVE_DISPLAY declared in the APPUPDATE case; a local declared in one
                // case is in scope for the rest of the switch block.
                LIVE_DISPLAY = this.swtParam1.isChecked()?"Y":"N";
                if(messageText.isEmpty())
                {
                    ErrorDialog("Advert URL missing!");
                    return;
                }
                // Guards against a type spinner with no entries, where there is no type to send.
                if(this.spType.getSelectedItem() == null)
                {
                    ErrorDialog("Advert Type Missing!");
                    return;
                }
                // Reduced to its leading code, the same way as the action.
                String ADVERT_TYPE = Utils.StripCode(this.spType.getSelectedItem().toString());
                PUSH_MESSAGE.add("ACTION", new JsonPrimitive(Objects.requireNonNullElse("ADS-DISPLAY","")));
                PUSH_MESSAGE.add("ACTION_TYPE", new JsonPrimitive(ADVERT_TYPE));
                PUSH_MESSAGE.add("PARAM1", new JsonPrimitive(messageText));
                PUSH_MESSAGE.add("PARAM2", new JsonPrimitive(LIVE_DISPLAY));
                StatusView(true,"Please Wait...");
                observable = Observable.fromCallable(() -> {
                    SparseArray<String> MAP = new SparseArray<>();
                    try {
                        return WEBUTIL.SendPushMessage(TARGET,PUSH_MESSAGE);
                    } catch (Exception e) {
                        Log.e(MessageBroadcastActivity.TAG,"error",e);
                        MAP.put(0,"E-0006");
                        MAP.put(1,e.getMessage());
                        return MAP;
                    }
                });
                javaRxObserver = new Observer<SparseArray<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(SparseArray<String> map) {
                        StatusView(false,"");
                        try{
                            String OUTPUT_CODE = Utils.Number_Map_String(map,0);
                            String MESSAGE = Utils.Number_Map_String(map,1);
                            boolean SUCCESS = OUTPUT_CODE.equalsIgnoreCase("0");
                            if(SUCCESS){
                                SuccessDialog(MESSAGE, new DialogListenerCallback() {
                                    @Override
                                    public void onClose() {
                                        MessageBroadcastActivity.this.curActivity.finish();
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        MessageBroadcastActivity.this.curActivity.finish();
                                    }
                                });
                            }else{
                                ErrorDialog(MESSAGE);
                            }
                        }catch (Exception e){ErrorDialog(e.getMessage());}

                    }

                    @Override
                    public void onError(Throwable e) {
                        StatusView(false, "");
                        ErrorDialog(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                };
                observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(javaRxObserver);
                break;
            //CUSTOM
            case "CUSTOM":
                // CUSTOM sends the user's own JSON object in place of the shared object, and the
                // body must not be empty.
                String CUSTOM_MESSSAGE = Objects.requireNonNull(this.edtBody.getText()).toString();
                if(CUSTOM_MESSSAGE.isEmpty())
                {
                    ErrorDialog("Message body missing!");
                    return;
                }

                JsonObject jsonObject;
                try {
                    // Anything that is not a JSON object fails here: malformed text throws from
                    // parseString, and an array or primitive such as "[1,2]" or "5" throws from
                    // getAsJsonObject; both end in "Invalid message body!" with nothing sent.
                    jsonObject = JsonParser.parseString(CUSTOM_MESSSAGE).getAsJsonObject();
                } catch (Exception e) {
                    Log.e(MessageBroadcastActivity.TAG,"error",e);
                    ErrorDialog("Invalid message body!");
                    return;
                }
                //fill in target fields the custom JSON does not set itself
                if(this.SHOP != null)
                {
                    // Keys the user supplied win: a body with "CO":"X" keeps X even when the shop
                    // has another CO. A shop group adds nothing here, not even IS_ALL_STORES.
                    if(!jsonObject.has("CO"))
                        jsonObject.add("CO",new JsonPrimitive(Objects.requireNonNullElse(this.SHOP.CO,"")));
                    if(!jsonObject.has("BRANCH"))
                        jsonObject.add("BRANCH",new JsonPrimitive(Objects.requireNonNullElse(this.SHOP.BRANCH,"")));
                    if(!jsonObject.has("SHOPCODE"))
                        jsonObject.add("SHOPCODE",new JsonPrimitive(Objects.requireNonNullElse(this.SHOP.SHOPCODE,"")));

                }else if(this.DEVICE != null)
                {
                    if(!jsonObject.has("CO"))
                        jsonObject.add("CO",new JsonPrimitive(Objects.requireNonNullElse(this.DEVICE.CO,"")));
                    if(!jsonObject.has("BRANCH"))
                        jsonObject.add("BRANCH",new JsonPrimitive(Objects.requireNonNullElse(this.DEVICE.BRANCH,"")));
                    if(!jsonObject.has("SHOPCODE"))
                        jsonObject.add("SHOPCODE",new JsonPrimitive(Objects.requireNonNullElse(this.DEVICE.SHOPCODE,"")));
                }
                // Sender fields follow the same only-if-absent rule, e.g. a body that sets
                // USERCODE keeps its own value.
                if(!jsonObject.has("USERCODE"))
                    jsonObject.add("USERCODE", new JsonPrimitive(Objects.requireNonNullElse(GLOBAL_SESSION.CURRENT_USERCODE,"")));
                if(!jsonObject.has("LATITUDE"))
                    jsonObject.add("LATITUDE", new JsonPrimitive(Objects.requireNonNullElse(GLOBAL_SESSION.LATITUDE,0)));
                if(!jsonObject.has("LONGITUDE"))
                    jsonObject.add("LONGITUDE", new JsonPrimitive(Objects.requireNonNullElse(GLOBAL_SESSION.LONGITUDE,0)));
                if(!jsonObject.has("SENDER_DEVICE"))
                    jsonObject.add("SENDER_DEVICE", new JsonPrimitive(Objects.requireNonNullElse(GLOBAL_SESSION.DEVICEID,"")));
                if(!jsonObject.has("TASK_TIME"))
                    jsonObject.add("TASK_TIME", new JsonPrimitive(Objects.requireNonNullElse(GLOBAL_SESSION.DTO.format(new Date()),"")));
                // From here the send and result handling match the other cases, with jsonObject as
                // the payload.
                StatusView(true,"Please Wait...");
                observable = Observable.fromCallable(() -> {
                    SparseArray<String> MAP = new SparseArray<>();
                    try {
                        return WEBUTIL.SendPushMessage(TARGET,jsonObject);
                    } catch (Exception e) {
                        Log.e(MessageBroadcastActivity.TAG,"error",e);
                        MAP.put(0,"E-0006");
                        MAP.put(1,e.getMessage());
                        return MAP;
                    }
                });
                javaRxObserver = new Observer<SparseArray<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(SparseArray<String> map) {
                        StatusView(false,"");
                        try{
                            String OUTPUT_CODE = Utils.Number_Map_String(map,0);
                            String MESSAGE = Utils.Number_Map_String(map,1);
                            boolean SUCCESS = OUTPUT_CODE.equalsIgnoreCase("0");
                            if(SUCCESS){
                                SuccessDialog(MESSAGE, new DialogListenerCallback() {
                                    @Override
                                    public void onClose() {
                                        MessageBroadcastActivity.this.curActivity.finish();
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        MessageBroadcastActivity.this.curActivity.finish();
                                    }
                                });
                            }else{
                                ErrorDialog(MESSAGE);
                            }
                        }catch (Exception e){ErrorDialog(e.getMessage());}

                    }

                    @Override
                    public void onError(Throwable e) {
                        StatusView(false, "");
                        ErrorDialog(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                };
                observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(javaRxObserver);
                break;

            // Any stripped code without a case ends here with an error dialog, and nothing is
            // sent.
            default:
                ErrorDialog("Action Not Supported!");
                break;
        }


    }

    /**
     * Sets the layout before the try so every findViewById has views to find, then initialises in
     * a fixed order: curActivity and session first because DB_INI and the listeners use them, and
     * DB_INI before the form because the action list and topic depend on its records. Any
     * exception shows an error dialog whose close, or error, finishes the screen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_broadcast);
        try {
            Binding(SplashActivity.class);
            // Must precede DB_INI, which passes curActivity to GLOBAL_SESSION when the session
            // needs rebuilding.
            this.curActivity = this;
            this.session = new LOCAL_SESSION(this);
            DB_INI();
            loadHeader_Controls();
            loadMain_Controls();

        } catch (Exception e) {
            Log.e(MessageBroadcastActivity.TAG,"error",e);
            ErrorDialog(e.getMessage(),new DialogListenerCallback() {
                @Override
                public void onClose() {
                    MessageBroadcastActivity.this.curActivity.finish();
                }

                @Override
                public void onError(Throwable e) {
                    MessageBroadcastActivity.this.curActivity.finish();
                }
            });
        }
    }

    /**
     * Clearing disposes any send still running, so a result arriving later is not delivered to the
     * destroyed screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposables.clear();
    }

    /**
     * Recreates session on every resume and reloads global settings when there is no current
     * profile or its primary database name is null or empty; a failure shows an error dialog that
     * finishes the screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Uses curActivity, which onCreate set before the first onResume.
            this.session = new LOCAL_SESSION(this.curActivity);
            if(GLOBAL_SESSION.CurrentProfile == null || GLOBAL_SESSION.CurrentProfile.Primary_DB_NAME == null || GLOBAL_SESSION.CurrentProfile.Primary_DB_NAME.isEmpty())
                GLOBAL_SESSION.ReloadSettings(this.curActivity,this.session);
        }catch (Exception e) {
            Log.e(MessageBroadcastActivity.TAG,"error",e);
            ErrorDialog("[onResume()]"+e.getMessage(),new DialogListenerCallback() {
                @Override
                public void onClose() {
                    MessageBroadcastActivity.this.curActivity.finish();
                }

                @Override
                public void onError(Throwable e) {
                    MessageBroadcastActivity.this.curActivity.finish();
                }
            });
        }
    }

    /**
     * Calls Out after the inherited back handling, so going back closes the screen without
     * publishing.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Out();
    }
}
