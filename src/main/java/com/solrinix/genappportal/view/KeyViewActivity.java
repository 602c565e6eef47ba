/*
 * Shows the license details of one database record passed in through intent extras and lets the
 * user share them as a WhatsApp message. onCreate binds the screen, then sets up the session and
 * reads the extras in DB_INI, then fills the header and finally the main area, where RefreshMethod
 * builds the HTML summary. If there is no record, the screen closes instead. onResume rebuilds the
 * session and reloads global settings when the current profile has no primary database name.
 */
package com.solrinix.genappportal.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.solrinix.genappportal.R;
import com.solrinix.genappportal.SplashActivity;
import com.solrinix.genappportal.model.DatabaseMst;
import com.solrinix.genappportal.model.vcS2SMaster;
import com.solrinix.genesis_core.control.GLOBAL_SESSION;
import com.solrinix.genesis_core.control.LOCAL_SESSION;
import com.solrinix.genesis_core.control.Utils;
import com.solrinix.genesis_core.model.MyAppActivity;

import java.net.URLEncoder;

public class KeyViewActivity extends MyAppActivity {

    private static final String TAG="KeyViewActivity";
    /**
     * Set to this activity in onCreate. Out and the dialog callbacks finish through it, so they
     * must not run before that assignment.
     */
    private MyAppActivity curActivity=null;
    private LOCAL_SESSION session;
    private vcS2SMaster S2S;
    private DatabaseMst DBMST=null;
    private TextView lblDisplay;
    /**
     * Called by the Back button, the back press, and RefreshMethod when there is no record to
     * show.
     */
    void Out(){
        curActivity.finish();
    }

    /**
     * Must run after session is created, because the restart branch reads session.APP_ID and
     * session.USERCODE. A missing extra leaves its field null.
     */
    void DB_INI(){
        Bundle bnd=getIntent().getExtras();
        if (bnd!=null){
            if (bnd.containsKey("DBMST")) {
                DBMST = (DatabaseMst) bnd.get("DBMST");
            }
            if (bnd.containsKey("S2SMST")) {
                S2S = (vcS2SMaster) bnd.get("S2SMST");
            }
        }
        // Re-initialises the global session for this app first, then loads the user's local
        // parameters, in that order.
        if (GLOBAL_SESSION.NeedsRestart()) {
            GLOBAL_SESSION.ini(curActivity, session.APP_ID);
            GLOBAL_SESSION.LoadLocalParameters(curActivity, session.USERCODE);
        }
    }
    void loadHeader_Controls(){
        TextView lblHeader=findViewById(R.id.txtHeader);
        // Without a record, the header keeps its layout text.
        if (DBMST!=null)
            lblHeader.setText(Utils.fromHtml(DBMST.CustNo+" - "+DBMST.RegName));
        Button btnDone=findViewById(R.id.btnDone);
        // Only Back is active on this screen.
        btnDone.setVisibility(View.GONE);
        Button btnBack=findViewById(R.id.btnBack);
        btnBack.setOnClickListener(v->Out());
    }
    //region RefreshDB
    void RefreshMethod() {
        if (DBMST!=null){
            String txt="";
            txt=txt+"Customer No: <b>#"+DBMST.CustNo+"</b><br>";
            // The key and expiry lines appear only when they are non-empty, while every other line
            // always appears. For example, CustNo 12 gives "Customer No: <b>#12</b><br>".
            if (!DBMST.RenewalKey.isEmpty()) {
                txt = txt + "License Key: <b>" + DBMST.RenewalKey + "</b><br>";
            }if (!DBMST.ExpiryDate.isEmpty()) {
                txt = txt + "Expiry Date: <b>" + DBMST.ExpiryDate + "</b><br>";
            }
            txt=txt+"Accounting Period: <b>"+DBMST.RenewalAP+"</b><br>";
            txt=txt+"Database ID: <b>"+DBMST.DBID+"</b><br>";
            txt=txt+"Database Name: <b>"+DBMST.DBName+"</b><br>";
            txt=txt+"Server ID: <b>"+DBMST.ServerID+"</b><br>";
            txt=txt+"Customer ID: <b>"+DBMST.CustID+"</b><br>";
            txt=txt+"Location: <b>"+DBMST.DBLocation+"</b><br>";
            txt=txt+"Fixed Users: <b>"+DBMST.FixedUsers+"</b><br>";
            txt=txt+"App Users: <b>"+DBMST.AppUsers+"</b><br>";
            txt=txt+"Offline Tills: <b>"+DBMST.OfflineTills+"</b><br>";
            // Utils.fromHtml turns the <b> and <br> tags into bold text and line breaks.
            lblDisplay.setText(Utils.fromHtml(txt));
        } else {
            Out();
        }
    }
    //endregion

    void loadMain_Controls(){
        lblDisplay=findViewById(R.id.lblDisplay);
        Button btnReg=findViewById(R.id.btnRegWhatsapp);
        Button btnRenewal=findViewById(R.id.btnRenewWhatsapp);

        // Builds the message with WhatsApp's *bold* markers and \n breaks. Unlike the on-screen
        // text, it always includes the key and expiry, even when they are empty.
        btnReg.setOnClickListener(v->{
            String txt="",url;
            txt=txt+"*SYSTEM REGISTRATION*\n";
            txt=txt+"Customer No.: *"+DBMST.CustNo+"*\n";
            txt=txt+"*LICENSE KEY*\n";
            txt=txt+"Key : *"+DBMST.RenewalKey+"*\n";
            txt=txt+"Expiry Date : *"+DBMST.ExpiryDate+"*\n";
            try{
                // The text is URL-encoded so that spaces, asterisks and newlines survive in the
                // query string, and the phone parameter is left empty. Any failure to parse or
                // start the view intent is shown in an error dialog.
                url="https://api.whatsapp.com/send?phone=&text="+ URLEncoder.encode(txt);
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }catch (Exception err){
                ErrorDialog(err.getMessage());
            }
        });

        // Same message as registration except for the heading line.
        btnRenewal.setOnClickListener(v->{
            String txt="",url;
            txt=txt+"*RENEWWAL KEY*\n";
            txt=txt+"Customer No.: *"+DBMST.CustNo+"*\n";
            txt=txt+"*LICENSE KEY*\n";
            txt=txt+"Key : *"+DBMST.RenewalKey+"*\n";
            txt=txt+"Expiry Date : *"+DBMST.ExpiryDate+"*\n";
            try{
                url="https://api.whatsapp.com/send?phone=&text="+ URLEncoder.encode(txt);
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }catch (Exception err){
                ErrorDialog(err.getMessage());
            }
        });
        // Runs last, after lblDisplay has been looked up above.
        RefreshMethod();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_key_view);
        try{
            // Order matters: curActivity and session must exist before DB_INI. Any exception in
            // setup is logged and shown in a dialog whose close or error callback finishes the
            // screen.
            Binding(SplashActivity.class);
            curActivity=this;
            session=new LOCAL_SESSION(curActivity);
            DB_INI();
            loadHeader_Controls();
            loadMain_Controls();
        }catch (Exception err){
            Log.e(TAG,"error",err);
            ErrorDialog(err.getMessage(), new DialogListenerCallback() {
                @Override
                public void onClose() {
                    curActivity.finish();
                }

                @Override
                public void onError(Throwable err) {
                    curActivity.finish();
                }
            });
        }
    }

    @Override
    public void onBackPressed(){
        super.onBackPressed();
        Out();
    }

    @Override
    protected void onResume() {
        super.onResume();
        try{
            // The session is rebuilt on every resume. Settings are reloaded only when the profile
            // is null or its primary database name is null or empty. Failures show a dialog
            // prefixed with "[onResume()]" and then close the screen.
            session=new LOCAL_SESSION(curActivity);
            if (GLOBAL_SESSION.CurrentProfile==null || GLOBAL_SESSION.CurrentProfile.Primary_DB_NAME==null || GLOBAL_SESSION.CurrentProfile.Primary_DB_NAME.isEmpty()) {
                GLOBAL_SESSION.ReloadSettings(curActivity, session);
            }
        }catch (Exception err){
            Log.e(TAG,"error",err);
            ErrorDialog("[onResume()]"+ err.getMessage(), new DialogListenerCallback() {
                @Override
                public void onClose() {
                    curActivity.finish();
                }

                @Override
                public void onError(Throwable err) {
                    curActivity.finish();
                }
            });
        }
    }
}
