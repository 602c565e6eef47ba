/*
 * Lists vcMRJGroups entries on error_card cards. onCreateViewHolder inflates each card and caches
 * its text views in CustomViewHolder. onBindViewHolder shows the group in bold as the title and
 * the name as the body, and leaves the footer empty. A tap on a card calls the listener from
 * setOnClickListner with the bound position.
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
import com.solrinix.genappportal.model.vcMRJGroups;
import com.solrinix.genesis_core.control.Utils;

import java.util.List;

@SuppressWarnings({"FieldCanBeLocal", "unused"})
public class RecyclerFormGroupAdapter extends RecyclerView.Adapter<RecyclerFormGroupAdapter.CustomViewHolder>  {
   private static final String TAG = "RecyclerFormGroupAdapter";

   // The caller's list is held directly, so entries it adds or removes count after a notify call.
   private final List<vcMRJGroups> feedItemList;
   private RecyclerFormGroupAdapter.ClickListener clickListener;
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
   public RecyclerFormGroupAdapter.CustomViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
      View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.error_card,
            viewGroup, false);
      return new RecyclerFormGroupAdapter.CustomViewHolder(view);
   }
   public void onBindViewHolder(@NonNull RecyclerFormGroupAdapter.CustomViewHolder MyView, int i) {
      try {
         vcMRJGroups campos = feedItemList.get(i);
         String errText = campos.Name;
         // A name longer than 200 characters is shortened to 195 plus "...", for example 210
         // becomes 198. Unlike the error text in the other adapters, it is shown without a colour.
         if (errText.length() > 200)
         {errText = errText.substring(0,195) + "...";}
         MyView.edtBody.setText(Utils.fromHtml(errText));

         // The footer is cleared on every bind so a reused card shows no earlier text.
         MyView.txtFooter.setText(Utils.fromHtml("" ));
         MyView.edtTitle.setText(Utils.fromHtml("<b>" + campos.Group + "<b>"));

         //verificamos si se doy click
         MyView.itemView.setOnClickListener(v -> clickListener.onItemClick(v,i));
      } catch (Exception ex) {
         // A failure while binding, such as a null name, is logged, and the card stays partly
         // filled.
         Log.e(TAG,"onBind error", ex);
      }
   }   // onBindViewHolder


   @Override
   public int getItemCount() {
      // A null list counts as empty.
      return feedItemList!=null ? feedItemList.size() : 0 ;
   }   // getItemCount

   public RecyclerFormGroupAdapter(List<vcMRJGroups> feedItemList) {
      this.feedItemList = feedItemList;
   }   // Constructor

   public void setOnClickListner(RecyclerFormGroupAdapter.ClickListener clickListener) {
      this.clickListener = clickListener;
   }

}   // RecyclerFormGroupAdapter
