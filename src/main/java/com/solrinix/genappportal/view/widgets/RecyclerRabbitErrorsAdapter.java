/*
 * Shows JSON error messages on error_card cards. onBindViewHolder reads TYPE, PAYLOAD and DTO from
 * each JSONObject through Utils. The type goes in the title, the payload in the body, and the date
 * in the footer. onCreateViewHolder inflates cards and caches their text views, and taps reach the
 * listener from setOnClickListner with the bound position.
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
import com.solrinix.genesis_core.control.Utils;

import java.util.List;

import org.json.JSONObject;

@SuppressWarnings({"FieldCanBeLocal", "unused"})
public class RecyclerRabbitErrorsAdapter extends RecyclerView.Adapter<RecyclerRabbitErrorsAdapter.CustomViewHolder> {
   private static final String TAG = "RecyclerRabbitErrorsAdapter";

   // Rows are plain JSONObjects from the caller, read by key on each bind and never changed here.
   private final List<org.json.JSONObject> feedItemList;

   private ClickListener clickListener;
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
   public RecyclerRabbitErrorsAdapter.CustomViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
      View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.error_card,
                                                                      viewGroup, false);
      return new RecyclerRabbitErrorsAdapter.CustomViewHolder(view);
   }
   public void onBindViewHolder(@NonNull RecyclerRabbitErrorsAdapter.CustomViewHolder MyView, int i) {
      try {
         JSONObject campos = feedItemList.get(i);
         // All three values are read by key with Utils.JSON_String. The payload's length is then
         // taken, so a null result throws into the catch.
         String errMsgType   = Utils.JSON_String(campos,"TYPE");
         String errMsgText = Utils.JSON_String(campos,"PAYLOAD");
         String msgDateTime   = Utils.JSON_String(campos,"DTO");
         // A payload longer than 200 characters becomes its first 195 plus "...", for example 1000
         // characters become 198.
         if (errMsgText.length() > 200)
         {errMsgText = errMsgText.substring(0,195) + "...";}
         MyView.edtBody.setText(Utils.fromHtml(errMsgText));

         // The footer shows the DTO value in strong text between "***" markers.
         MyView.txtFooter.setText(Utils.fromHtml("<strong>***" + msgDateTime + "***</strong>"));
         MyView.edtTitle.setText(Utils.fromHtml("<b>" + errMsgType +  "<b> "));

         //verificamos si se doy click
         MyView.itemView.setOnClickListener(v -> clickListener.onItemClick(v,i));
      } catch (Exception ex) {
         // A bind failure is logged, and the card keeps whatever was set before it.
         Log.e(TAG,"onBind error", ex);
      }
   }   // onBindViewHolder



   @Override
   public int getItemCount() {
      // A null list counts as empty.
      return feedItemList!=null ? feedItemList.size() : 0 ;
   }   // getItemCount

   public RecyclerRabbitErrorsAdapter(List<org.json.JSONObject> feedItemList) {
      this.feedItemList = feedItemList;
   }   // Constructor
   public void setOnClickListner(ClickListener clickListener) {
      this.clickListener = clickListener;
   }

}   // RecyclerRabbitErrorsAdapter
