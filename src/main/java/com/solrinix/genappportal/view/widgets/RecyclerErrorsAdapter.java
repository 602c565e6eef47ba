/*
 * Shows vcAppStoreErrorLog entries as error_card cards, one per entry. onCreateViewHolder inflates
 * a card and caches its three text views. onBindViewHolder then fills it: the title gets code and
 * title, the body gets the error text in red, and the footer gets a line built from whichever
 * context fields of the entry are non-empty. Taps go to the listener given to setOnClickListner,
 * along with the position the card was bound at.
 */
package com.solrinix.genappportal.view.widgets;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrinix.genappportal.R;
import com.solrinix.genappportal.model.vcAppStoreErrorLog;
import com.solrinix.genesis_core.control.Utils;

import java.util.List;

@SuppressWarnings({"FieldCanBeLocal", "unused"})
public class RecyclerErrorsAdapter extends RecyclerView.Adapter<RecyclerErrorsAdapter.CustomViewHolder> {
   private static final String TAG = "RecyclerErrorsAdapter";

   private final List<vcAppStoreErrorLog> feedItemList;

   private RecyclerErrorsAdapter.ClickListener clickListener;
   public interface ClickListener {
      void onItemClick(View v, int position);
   }

   public static class CustomViewHolder extends RecyclerView.ViewHolder {
      protected TextView edtTitle;
      protected TextView edtBody;
      protected TextView txtFooter;

      public CustomViewHolder(View view) {
         super(view);
         this.edtTitle  = view.findViewById(R.id.txtTitle);
         this.edtBody   = view.findViewById(R.id.txtBody);
         this.txtFooter = view.findViewById(R.id.txtFooter);
      }

   }   // CustomViewHolder

   @NonNull
   public RecyclerErrorsAdapter.CustomViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
      View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.error_card,
                                                                          viewGroup, false);
      return new RecyclerErrorsAdapter.CustomViewHolder(view);
   }
   public void onBindViewHolder(@NonNull RecyclerErrorsAdapter.CustomViewHolder MyView, int i) {
      try {
            vcAppStoreErrorLog campos = feedItemList.get(i);
         // Each part that is added ends with " | ". For example, TranDate "D", TranTime "T",
         // CustID "C", CO "1", and all other fields empty give "<b>D T</b> | Acc.: <b>C</b> |
         // Store: <b>1/</b> | ".
         String footText = "";
            // Fields are tested with isEmpty, so a null field throws, and the whole bind ends in
            // the catch below.
            if (!campos.TranDate.isEmpty()) {
               footText = "<b>" + campos.TranDate +  " " + campos.TranTime + "</b> | " ;
            }
            if (!campos.Group.isEmpty()) {footText = footText + "<font color='#ff0000'>Group: <b>" + campos.Group + "</b></font> | " ;}
            if (!campos.CustID.isEmpty()) {
               // The customer name in brackets is added only when CUSTNAME is non-empty, and AppID
               // follows the same rule with APPNAME.
               String cname = (!campos.CUSTNAME.isEmpty()) ? " [" + campos.CUSTNAME + "]" : "";
               footText = footText + "Acc.: <b>" + campos.CustID + cname + "</b> | " ;
            }
            // The store part appears when either CO or Branch is set; if one is missing, only the
            // slash stands for it.
            if (!campos.CO.isEmpty() || !campos.Branch.isEmpty()) {
               footText = footText + "Store: <b>" + campos.CO + "/" + campos.Branch + "</b> | " ;
            }
            if (!campos.AppID.isEmpty()) {
               String appname = (!campos.APPNAME.isEmpty()) ? " [" + campos.APPNAME  + "]" : "";
               footText = footText + "App: <b>" + campos.AppID + appname + "</b> | " ;
            }
         String errText = campos.ErrorText;
         // Error text longer than 200 characters becomes its first 195 plus "...", for example 300
         // characters become 198.
         if (errText.length() > 200)
         {errText = errText.substring(0,195) + "...";}
         errText = "<font color='#ff0000'>" + errText + "</font>";
         MyView.edtBody.setText(Utils.fromHtml(errText));

            MyView.txtFooter.setText(Utils.fromHtml(footText));
         MyView.edtTitle.setText(Utils.fromHtml(campos.ErrorCode + " - <b>" + campos.ErrorTitle + "<b>"));

         //verificamos si se doy click
         MyView.itemView.setOnClickListener(v -> clickListener.onItemClick(v,i));
      } catch (Exception ex) {
         // Any exception while binding is logged, and the card keeps only the views set before the
         // failure.
         Log.e(TAG,"onBind error", ex);
      }
   }   // onBindViewHolder



   @Override
   public int getItemCount() {
      // A null list counts as empty.
      return feedItemList!=null ? feedItemList.size() : 0 ;
   }   // getItemCount

   public RecyclerErrorsAdapter(List<vcAppStoreErrorLog> feedItemList) {
      this.feedItemList = feedItemList;
   }   // Constructor
   public void setOnClickListner(RecyclerErrorsAdapter.ClickListener clickListener) {
      this.clickListener = clickListener;
   }

}   // RecyclerErrorsAdapter
