/*
 * Lists vcMRJLinks entries on error_card cards. onCreateViewHolder inflates each card and caches
 * its three text views. onBindViewHolder puts the title in bold, the description in the body and
 * the URL in the footer. Taps are passed to the listener set with setOnClickListner, together with
 * the position the card was bound at.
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
import com.solrinix.genappportal.model.vcMRJLinks;
import com.solrinix.genesis_core.control.Utils;

import java.util.List;

@SuppressWarnings({"FieldCanBeLocal", "unused"})
public class RecyclerFormLinkAdapter extends RecyclerView.Adapter<RecyclerFormLinkAdapter.CustomViewHolder>  {
   private static final String TAG = "RecyclerFormLinkAdapter";

   // The caller's list is kept as given, not copied.
   private final List<vcMRJLinks> feedItemList;
   private RecyclerFormLinkAdapter.ClickListener clickListener;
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
   public RecyclerFormLinkAdapter.CustomViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
      View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.error_card,
            viewGroup, false);
      return new RecyclerFormLinkAdapter.CustomViewHolder(view);
   }
   public void onBindViewHolder(@NonNull RecyclerFormLinkAdapter.CustomViewHolder MyView, int i) {
      try {
         vcMRJLinks campos = feedItemList.get(i);
         String errText = campos.Description;
         // A description longer than 200 characters is cut to 195 plus "...", so 400 characters
         // show as 198, while 200 or fewer stay whole.
         if (errText.length() > 200)
         {errText = errText.substring(0,195) + "...";}
         MyView.edtBody.setText(Utils.fromHtml(errText));

         // The URL passes through Utils.fromHtml like the other fields and fills the footer on
         // every bind.
         MyView.txtFooter.setText(Utils.fromHtml(campos.URL));
         MyView.edtTitle.setText(Utils.fromHtml("<b>" + campos.Title + "<b>"));

         //verificamos si se doy click
         MyView.itemView.setOnClickListener(v -> clickListener.onItemClick(v,i));
      } catch (Exception ex) {
         // A bind failure, such as a null description, is logged, and the card keeps the fields
         // set before it.
         Log.e(TAG,"onBind error", ex);
      }
   }   // onBindViewHolder


   @Override
   public int getItemCount() {
      // A null list counts as empty.
      return feedItemList!=null ? feedItemList.size() : 0 ;
   }   // getItemCount

   public RecyclerFormLinkAdapter(List<vcMRJLinks> feedItemList) {
      this.feedItemList = feedItemList;
   }   // Constructor

   public void setOnClickListner(ClickListener clickListener) {
      this.clickListener = clickListener;
   }

}   // RecyclerFormLinkAdapter
