/*
 * Shows JSON queue messages on error_card cards. onBindViewHolder reads the record id, queue name,
 * payload, status and two dates from each JSONObject. It puts id and queue in the title and the
 * payload in the body. The creation date goes in the footer, followed by the processed date when
 * STATUS is "9". Taps call the listener from setOnClickListner with the position the card was
 * bound at.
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

public class RecyclerRabbitMessagesAdapter extends RecyclerView.Adapter<RecyclerRabbitMessagesAdapter.CustomViewHolder> {
   private static final String TAG = "RecyclerRabbitMessagesAdapter";

   /**
    * The caller's list is held directly and read again on every bind and count.
    */
   private final List<JSONObject> feedItemList;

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
   public RecyclerRabbitMessagesAdapter.CustomViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
      View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.error_card,
                                                                      viewGroup, false);
      return new RecyclerRabbitMessagesAdapter.CustomViewHolder(view);
   }
   public void onBindViewHolder(@NonNull RecyclerRabbitMessagesAdapter.CustomViewHolder MyView, int i) {
      try {
         JSONObject campos = feedItemList.get(i);
         // RECID is read as an int with Utils.JSON_Int. The other keys are read as strings with
         // Utils.JSON_String.
         int recId            = Utils.JSON_Int(campos,"RECID");
         String recQueue      = Utils.JSON_String(campos,"QUEUE_NAME");
         String recText       = Utils.JSON_String(campos,"PAYLOAD");
         String recStatus     = Utils.JSON_String(campos,"STATUS");
         String recMsgDate    = Utils.JSON_String(campos,"CREATEDTO");
         String recDate       = Utils.JSON_String(campos,"DTO");
         // A payload longer than 200 characters is shortened to 195 plus "...", so 300 characters
         // display as 198.
         if (recText.length() > 200)
         {recText = recText.substring(0,195) + "...";}
         MyView.edtBody.setText(Utils.fromHtml(recText));

         // With CREATEDTO "X", STATUS "9" and DTO "Y", the footer is "Created: X
         // <strong>***Processed: Y***</strong>". With any other status it is just "Created: X".
         MyView.txtFooter.setText(Utils.fromHtml("Created: " + recMsgDate +

               (recStatus.equalsIgnoreCase("9") ? "  <strong>***Processed: " + recDate  + "***</strong>":"" )
         ));
         // The title shows the numeric record id followed by " - " and the queue name.
         MyView.edtTitle.setText(Utils.fromHtml("<b>" + recId +  "<b> - " + recQueue));

         //verificamos si se doy click
         MyView.itemView.setOnClickListener(v -> clickListener.onItemClick(v,i));
         // Processed messages also get the ok icon at the end of the title; other rows have it
         // cleared, since a recycled row may still carry it. Icon and "Processed" appear together.
         if (recStatus.equalsIgnoreCase("9")) {
            MyView.edtTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ok_32px, 0);
         } else {
            MyView.edtTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
         }
      } catch (Exception ex) {
         // An exception while binding is logged, and the card keeps only the views set before the
         // failure.
         Log.e(TAG,"onBind error", ex);
      }
   }   // onBindViewHolder



   @Override
   public int getItemCount() {
      // A null list counts as empty.
      return feedItemList!=null ? feedItemList.size() : 0 ;
   }   // getItemCount

   public RecyclerRabbitMessagesAdapter(List<JSONObject> feedItemList) {
      this.feedItemList = feedItemList;
   }   // Constructor
   public void setOnClickListner(ClickListener clickListener) {
      this.clickListener = clickListener;
   }

}   // RecyclerRabbitMessagesAdapter
