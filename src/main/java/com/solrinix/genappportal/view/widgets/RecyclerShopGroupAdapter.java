/*
 * Shows vcShopGroups records as cards in the item_card layout, with a title from GROUP and
 * DESCRIPTION and an HTML body of the group's settings. In normal mode three buttons show:
 * Duplicate, Apps or Delete, and Shops, while the fourth stays hidden. In selectable mode all
 * buttons are hidden except Delete when the adapter is deletable. Button taps and title or body
 * taps reach the ClickListener set through setOnClickListner, each with the row's bind-time
 * position. addItem, removeItem and restoreItem edit the caller's list in place and rebind shifted
 * rows so those positions stay right.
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
import com.solrinix.genappportal.model.vcShopGroups;
import com.solrinix.genesis_core.control.Utils;

import java.util.List;

// RecyclerView adapter for vcShopGroups items

    public class RecyclerShopGroupAdapter extends RecyclerView.Adapter<RecyclerShopGroupAdapter.CustomViewHolder> {
        private static final String TAG = "RecyclerShopGroupAdapter";

        /**
         * The caller's list, held by reference and edited in place by the methods below.
         */
        private final List<vcShopGroups> feedItemList;
        private final boolean Selectable;
        private boolean Deletable;

        public RecyclerShopGroupAdapter(boolean selectable,
                                     boolean deletable,
                                     List<vcShopGroups> feedItemList) {
          this.feedItemList = feedItemList;
          this.Selectable = selectable;
          this.Deletable = deletable;
        }
        @NonNull
        @Override
        public CustomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
          // attachToRoot is false because RecyclerView attaches rows itself; parent supplies the
          // layout params.
          View view = LayoutInflater.from(parent.getContext())
                  .inflate(R.layout.item_card, parent,false);
          return new CustomViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull CustomViewHolder holder, int position) {
          // Any exception while binding, such as a null field reaching isEmpty() or
          // equalsIgnoreCase(), is logged, and the reused card keeps what it showed before.
          try {
            vcShopGroups item = feedItemList.get(position);

            //Setting text view title
            holder.txtTitle.setText(Utils.fromHtml("<b>" + item.GROUP + "</b> - " + item.DESCRIPTION));

            // Selectable hides every button; otherwise the first three show and btn4 stays gone,
            // because bind here sets up only three actions.
            if (Selectable) {
              holder.btn1.setVisibility(View.GONE);
              holder.btn2.setVisibility(View.GONE);
              holder.btn3.setVisibility(View.GONE);
              holder.btn4.setVisibility(View.GONE);
            } else {
              holder.btn1.setVisibility(View.VISIBLE);
              holder.btn2.setVisibility(View.VISIBLE);
              holder.btn3.setVisibility(View.VISIBLE);
              holder.btn4.setVisibility(View.GONE);
            }

            //Building text view body
            String info = "";
            // Only TEMPLATE_CO decides whether this line shows; TEMPLATE_BRANCH follows after a
            // slash, so "01" and "02" print as 01/02. Each later field adds a line, with <br> only
            // after an earlier one.
            if (!item.TEMPLATE_CO.isEmpty()) {
                info = "Template Shop: <b>" + item.TEMPLATE_CO + "/" + item.TEMPLATE_BRANCH + "</b>";
            }
            if (!item.CUSTOMER_NUMBER.isEmpty()) {
                if (!info.isEmpty())
                    info = info + "<br>";
                info = info + "Genesis DB Number: <b>" + item.CUSTOMER_NUMBER + "</b>";
            }
            if (!item.GLOBAL_CUSTOMER_NUMBER.isEmpty()) {
                if (!info.isEmpty())
                    info = info + "<br>";
                info = info + "Genesis Global DB Number: <b>" + item.GLOBAL_CUSTOMER_NUMBER + "</b>";
            }
            if (!item.QUEUE.isEmpty()) {
                if (!info.isEmpty())
                    info = info + "<br>";
                info = info + "Queue: <b>" + item.QUEUE + "</b>";
            }
            if (!item.DEF_APPID.isEmpty()) {
                if (!info.isEmpty())
                    info = info + "<br>";
                info = info + "Default APP ID: <b>" + item.DEF_APPID + "</b>";
            }

            // The three yes/no lines always appear, after a <br> only if a field line came before.
            // Each reads YES only for "Y" in any case and NO for anything else, so "y" gives YES
            // and "N" or "" give NO.
            if (!info.isEmpty())
                info = info + "<br>";
            info = info + "API Enrollment <b>" + (item.API_ENROLLMENT.equalsIgnoreCase("Y") ? "YES" : "NO" )+ "</b>";
            info = info + "<br>Auto Register <b>" + (item.AUTO_REGISTER.equalsIgnoreCase("Y") ? "YES" : "NO" )+ "</b>";
            info = info + "<br>Use Shop2Shop Info <b>" + (item.USE_SHOP2SHOP_INFO.equalsIgnoreCase("Y") ? "YES" : "NO" )+ "</b>";

            //Setting text view body
            holder.txtBody.setText(Utils.fromHtml(info));

            {
              holder.btn1.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.transfer_32, 0, 0);
              holder.btn1.setText("Duplicate");
              holder.btn1.setOnClickListener(view -> clickListener.onItemClick01(view, position));
            }

            if (Deletable) {
              // Made visible because the selectable branch above may have hidden it, so Delete
              // shows in both modes.
              holder.btn2.setVisibility(View.VISIBLE);
              holder.btn2.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.icons8_delete_bin_32px, 0, 0);
              holder.btn2.setText("Delete");
              holder.btn2.setOnClickListener(view -> clickListener.onItemClick02(view, position));
            } else {
              // Apps keeps the visibility set above: shown in normal mode, hidden when selectable.
              holder.btn2.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.apps_32, 0, 0);
              holder.btn2.setText("Apps");
              holder.btn2.setOnClickListener(view -> clickListener.onItemClick02(view, position));
            }

            {
              // Each listener captures the bind-time position, which the rebinding in removeItem
              // and restoreItem keeps current after rows shift.
              holder.btn3.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.shop_32, 0, 0);
              holder.btn3.setText("Shops");
              holder.btn3.setOnClickListener(view -> clickListener.onItemClick03(view, position));
            }

            // Only the title and body trigger the edit callback, not the card as a whole.
            holder.txtBody.setOnClickListener(view -> clickListener.onItemEdit(view, position));
            holder.txtTitle.setOnClickListener(view -> clickListener.onItemEdit(view, position));
          } catch (Exception ex) {
            Log.e(TAG, "onBind error", ex);
          }
        }

        @Override
        public int getItemCount() {
          // A null list counts as empty.
          return ((feedItemList != null) ? feedItemList.size() : 0) ;
        }

        public void addItem(vcShopGroups newItem) {
          feedItemList.add(newItem);
          // Appended last, so its index is the new size minus one: 3 items become 4 and row 3 is
          // announced.
          notifyItemInserted(feedItemList.size() - 1);
        }

        public void removeItem(int position) {
          feedItemList.remove(position);
          notifyItemRemoved(position);
          // Rows from position on move up by one and are rebound so that their listeners get the
          // new positions; removing row 1 from 5 leaves rows 1 to 3 to rebind.
          notifyItemRangeChanged(position, feedItemList.size());
        }

        private ClickListener clickListener;

        /**
         * 01 comes from Duplicate, 02 from Delete or Apps, 03 from Shops, and onItemEdit from
         * title or body taps; each receives the tapped view and the bind-time position.
         */
        public interface ClickListener{
          void onItemClick01(View v, int position);
          void onItemClick02(View v, int position);
          void onItemClick03(View v, int position);
          void onItemClick04(View v, int position);
          void onItemEdit(View v, int position);
        }

        /**
         * Stores one listener for all rows, read only when a tap happens; the returned value is
         * always false.
         */
        public boolean setOnClickListner(ClickListener clickListener){
          this.clickListener=clickListener;
          return false;
        }

        public void restoreItem(vcShopGroups item, int position){
          feedItemList.add(position,item);
          notifyItemInserted(position);
          // Rebinds from the restored row itself through the end; restoring at 2 into a list of 5
          // gives 6 items and marks rows 2 to 5 changed.
          notifyItemRangeChanged(position, feedItemList.size() - position);
        }

        //we use the ViewHolder pattern, which helps to increase performance while scrolling the Recycler View content.
        public static class CustomViewHolder extends RecyclerView.ViewHolder {
          protected View myView;
          protected Button btn1;
          protected TextView txtTitle;
          protected TextView txtBody;
          protected Button btn2;
          protected Button btn3;
          protected Button btn4;

          /**
           * Looks up each view of item_card once, when the card is inflated, so binding only sets
           * content.
           */
          public CustomViewHolder(View view) {
            super(view);
            this.myView = view.findViewById(R.id.viewMain);
            btn1 = view.findViewById(R.id.btn1);
            txtTitle = view.findViewById(R.id.txtTitle);
            txtBody = view.findViewById(R.id.txtBody);
            btn2 = view.findViewById(R.id.btn2);
            btn3 = view.findViewById(R.id.btn3);
            btn4 = view.findViewById(R.id.btn4);
          }
        }


    }
