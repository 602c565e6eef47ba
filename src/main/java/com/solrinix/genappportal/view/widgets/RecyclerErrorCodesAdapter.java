/*
 * Turns a list of vcAppStoreErrorCodes into error_card cards, one per entry. RecyclerView calls
 * onCreateViewHolder to inflate a card and cache its text views, then onBindViewHolder to fill
 * them for a position. The title gets the code and title, the body gets the solution in red, and
 * the footer is cleared. Taps reach the listener given to setOnClickListner, which is expected to
 * be set before any card is tapped.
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
import com.solrinix.genappportal.model.vcAppStoreErrorCodes;
import com.solrinix.genesis_core.control.Utils;

import java.util.List;

@SuppressWarnings({"FieldCanBeLocal", "unused"})
public class RecyclerErrorCodesAdapter extends RecyclerView.Adapter<RecyclerErrorCodesAdapter.CustomViewHolder> {
   private static final String TAG = "RecyclerErrorCodesAdapter";

   // The adapter keeps the caller's list, not a copy, so binding and counting read its current
   // contents.
   private final List<vcAppStoreErrorCodes> feedItemList;
   private RecyclerErrorCodesAdapter.ClickListener clickListener;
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
   public RecyclerErrorCodesAdapter.CustomViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
      View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.error_card,
            viewGroup, false);
      return new RecyclerErrorCodesAdapter.CustomViewHolder(view);
   }
   public void onBindViewHolder(@NonNull RecyclerErrorCodesAdapter.CustomViewHolder MyView, int i) {
      try {
         vcAppStoreErrorCodes campos = feedItemList.get(i);
         String errText = campos.ErrorSolution;
         // A solution longer than 200 characters is cut to its first 195 plus "...", so 250
         // characters show as 198; texts of 196 to 200 stay whole.
         if (errText.length() > 200)
         {errText = errText.substring(0,195) + "...";}
         errText = "<font color='#ff0000'>" + errText + "</font>";
         MyView.edtBody.setText(Utils.fromHtml(errText));

         // The footer is set on every bind so a reused card keeps no text from an earlier row.
         MyView.txtFooter.setText(Utils.fromHtml("" ));
         MyView.edtTitle.setText(Utils.fromHtml(campos.ErrorCode + " - <b>" + campos.ErrorTitle + "<b>"));

         //verificamos si se doy click
         MyView.itemView.setOnClickListener(v -> clickListener.onItemClick(v,i));
      } catch (Exception ex) {
         // An exception while binding, for example a null solution, is logged, and the card keeps
         // only what was set before it.
         Log.e(TAG,"onBind error", ex);
      }
   }   // onBindViewHolder


   @Override
   public int getItemCount() {
      // A null list counts as empty, so no cards are asked for.
      return feedItemList!=null ? feedItemList.size() : 0 ;
   }   // getItemCount

   public RecyclerErrorCodesAdapter(List<vcAppStoreErrorCodes> feedItemList) {
      this.feedItemList = feedItemList;
   }   // Constructor

   public void setOnClickListner(RecyclerErrorCodesAdapter.ClickListener clickListener) {
      this.clickListener = clickListener;
   }

}   // RecyclerErrorCodesAdapter
