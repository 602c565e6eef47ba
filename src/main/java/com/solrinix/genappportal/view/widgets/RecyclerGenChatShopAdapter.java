/*
 * Shows vcGenChatShops entries on item_card cards, each with a bold code title, a name line and up
 * to two visible buttons. Two flags fixed in the constructor decide which buttons are visible.
 * Taps on the buttons and texts go to separate methods of a ClickListener set through
 * setOnClickListner. addItem, removeItem and restoreItem change the shared list and then notify
 * RecyclerView, so the list must be changed only through them, or followed by a matching notify.
 */
package com.solrinix.genappportal.view.widgets;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrinix.genappportal.R;
import com.solrinix.genappportal.model.vcGenChatShops;
import com.solrinix.genesis_core.control.Utils;

import java.util.List;

@SuppressWarnings({"FieldCanBeLocal", "unused"})
public class RecyclerGenChatShopAdapter  extends RecyclerView.Adapter<RecyclerGenChatShopAdapter.CustomViewHolder> {
   private static final String TAG = "RecyclerGenChatShopAdapter";
   private final List<vcGenChatShops> feedItemList;
   // With Selectable true, the Clients button is hidden, and Deletable alone decides whether
   // Delete shows.
   private boolean Selectable;
   private boolean Deletable;

   public RecyclerGenChatShopAdapter(boolean Selectable,boolean Deletable, List<vcGenChatShops> feedItemList) {
      this.feedItemList = feedItemList;
      this.Selectable = Selectable;
      this.Deletable = Deletable;
   }   // Constructor

   // Each callback gets the position captured when the card was bound, so positions need rebinding
   // after inserts and removals.
   private ClickListener clickListener;
   public interface ClickListener {
      void onItemClick01(View v, int position);
      void onItemClick02(View v, int position);
      void onItemClick03(View v, int position);
      void onItemClick04(View v, int position);
      void onItemEdit(View v, int position);
   }

   public static class CustomViewHolder extends RecyclerView.ViewHolder {
      protected View myView;
      protected Button       btn1;
      protected TextView     txtTitle;
      protected TextView     txtBody;
      protected Button       btn2;
      protected Button       btn3;


      public CustomViewHolder(View view) {
         super(view);
         this.myView    = view.findViewById(R.id.viewMain);
         this.btn1      = view.findViewById(R.id.btn1);
         this.txtTitle  = view.findViewById(R.id.txtTitle);
         this.txtBody   = view.findViewById(R.id.txtBody);
         this.btn2      = view.findViewById(R.id.btn2);
         this.btn3      = view.findViewById(R.id.btn3);
      }
   }   // CustomViewHolder

   @NonNull
   @Override
   public RecyclerGenChatShopAdapter.CustomViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
      View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_card,
                                                                      viewGroup, false);
      return new RecyclerGenChatShopAdapter.CustomViewHolder(view);
   }
   @Override
   public void onBindViewHolder(@NonNull RecyclerGenChatShopAdapter.CustomViewHolder MyView, int i) {
      try {
         vcGenChatShops campos = feedItemList.get(i);
         MyView.txtTitle.setText(Utils.fromHtml("<b>" + campos.CODE + "</b>" ));
         // Visibility is set on all three buttons on every bind. When Selectable is true, Clients
         // is hidden and Delete follows Deletable; otherwise Clients and Delete both show. btn3 is
         // always hidden.
         if (Selectable){
            MyView.btn1.setVisibility(View.GONE);
            if (Deletable){
               MyView.btn2.setVisibility(View.VISIBLE);
            } else {
               MyView.btn2.setVisibility(View.GONE);
            }   // if else Deletable
            MyView.btn3.setVisibility(View.GONE);
         } else {
            MyView.btn1.setVisibility(View.VISIBLE);
            MyView.btn2.setVisibility(View.VISIBLE);
            MyView.btn3.setVisibility(View.GONE);
         }   // if else Selectable
         MyView.txtBody.setText(Utils.fromHtml("Name: <b>" + campos.NAME + "</b><br>"));

         // The relative setter places each icon above its button text.
         MyView.btn1.setCompoundDrawablesRelativeWithIntrinsicBounds(0,R.drawable.group_48 , 0, 0);
         MyView.btn1.setText("[Clients]");
         // Clients calls onItemClick01, Delete calls onItemClick02, and tapping the title or the
         // body calls onItemEdit.
         MyView.btn1.setOnClickListener(v -> clickListener.onItemClick01(v,i));
         MyView.btn2.setCompoundDrawablesRelativeWithIntrinsicBounds(0,R.drawable.remove_48 , 0, 0);
         MyView.btn2.setText("[Delete]");
         MyView.btn2.setOnClickListener(v -> clickListener.onItemClick02(v,i));

         MyView.txtBody.setOnClickListener(v -> clickListener.onItemEdit(v,i));
         MyView.txtTitle.setOnClickListener(v -> clickListener.onItemEdit(v,i));

      } catch (Exception ex) {
         // An exception while binding is logged, and the card keeps only the views set before it.
         Log.e(TAG,"onBind error", ex);
      }
   }   // onBindViewHolder
   // behaviour of Recycle View
   @Override
   public int getItemCount() {
      // A null list counts as empty, though the methods below then throw.
      return feedItemList!=null ? feedItemList.size() : 0 ;
   }   // getItemCount
   // End behaviour of Recycle View

   public void addItem(vcGenChatShops item) {
      // The list must allow add. The new item goes last, and that index is notified.
      feedItemList.add(item);
      notifyItemInserted(feedItemList.size() - 1);
   }

   public void removeItem(int position) {
      // The position must lie between 0 and size minus 1. The rows from position on are then
      // marked changed so they rebind with click handlers holding their new positions.
      feedItemList.remove(position);
      notifyItemRemoved(position);
      notifyItemRangeChanged(position, feedItemList.size());

   }

   public void restoreItem(vcGenChatShops item, int position) {
      // The position may range from 0 to size. For example, inserting at 2 into a list of 4 gives
      // 5 items and marks rows 2 to 4 as changed.
      feedItemList.add(position, item);
      notifyItemInserted(position);
      notifyItemRangeChanged(position, feedItemList.size() - position);
   }

   public boolean  setOnClickListner(RecyclerGenChatShopAdapter.ClickListener clickListener) {
      // Replaces any earlier listener. The return value is always false.
      this.clickListener = clickListener;
      return false;
   }

}   // RecyclerGenChatShopAdapter
