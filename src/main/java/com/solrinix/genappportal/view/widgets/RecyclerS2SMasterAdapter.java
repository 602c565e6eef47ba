/*
 * Shows a list of vcS2SMaster records as cards in a RecyclerView, one item_card layout per row.
 * onBindViewHolder builds an HTML title from SHOPCODE and SHOPNAME and an HTML body from each
 * non-empty field. It then sets up four buttons, whose clicks, like taps on the title or body, go
 * to the ClickListener given through setOnClickListner along with the row's bind-time position.
 * The Selectable and Deletable flags, set at construction, decide which buttons show and whether
 * the second button is Delete or Device. addItem, removeItem and restoreItem change the shared
 * list in place and tell the RecyclerView which rows moved, so the positions captured by the
 * listeners stay current.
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
import com.solrinix.genappportal.model.vcS2SMaster;
import com.solrinix.genesis_core.control.Utils;

import java.util.List;

// RecyclerView adapter for vcS2SMaster items

public class RecyclerS2SMasterAdapter extends RecyclerView.Adapter<RecyclerS2SMasterAdapter.CustomViewHolder> {
    private static final String TAG = "RecyclerS2SMasterAdapter";

    /**
     * The caller's list, held by reference rather than copied, so edits made through addItem,
     * removeItem and restoreItem show up in the caller's list too.
     */
    private final List<vcS2SMaster> feedItemList;
    /**
     * When true, bind hides all four buttons, and only Delete comes back, when Deletable is also
     * set.
     */
    private final boolean Selectable;
    private boolean Deletable;

    /**
     * When selectable is true, the bind step hides the button row but for Delete. When deletable
     * is true, the second button becomes Delete instead of Device.
     */
    public RecyclerS2SMasterAdapter(boolean selectable,
                                    boolean deletable,
                                    List<vcS2SMaster> feedItemList) {
        this.feedItemList = feedItemList;
        this.Selectable = selectable;
        this.Deletable = deletable;
    }
    @NonNull
    @Override
    public CustomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches rows itself; parent is
        // still passed so the card's layout params are resolved against it.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_card, parent,false);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CustomViewHolder holder, int position) {
        // Any exception while binding, such as isEmpty() on a null field, is logged instead of
        // thrown; the reused holder then keeps whatever it showed before, which may be another
        // item's data.
        try {
            vcS2SMaster item = feedItemList.get(position);

            //Setting text view title
            holder.txtTitle.setText(Utils.fromHtml("<b>" + item.SHOPCODE + "</b> - " + item.SHOPNAME));

            //show hide buttons
            if (Selectable) {
                holder.btn1.setVisibility(View.GONE);
                holder.btn2.setVisibility(View.GONE);
                holder.btn3.setVisibility(View.GONE);
                holder.btn4.setVisibility(View.GONE);
            } else {
                holder.btn1.setVisibility(View.VISIBLE);
                holder.btn2.setVisibility(View.VISIBLE);
                holder.btn3.setVisibility(View.VISIBLE);
                holder.btn4.setVisibility(View.VISIBLE);
            }

            // Each non-empty field adds one "Label: <b>value</b>" line, and <br> is added only
            // when an earlier line exists, so the body never starts with a break from these
            // fields. Example: CO "01", BRANCH empty and PHONE "123" give "Company Code:
            // <b>01</b><br>Owner's Phone: <b>123</b>".
            String info = "";
            if (!item.CO.isEmpty()) {
                info = "Company Code: <b>" + item.CO + "</b>";
            }

            if (!item.BRANCH.isEmpty()) {
                if (!info.isEmpty())
                    info = info + "<br>";
                info = info + "Branch Code: <b>" + item.BRANCH + "</b>";
            }

            if (!item.OWNER_NAME.isEmpty()) {
                if (!info.isEmpty())
                    info = info + "<br>";
                info = info + "Owner's Name: <b>" + item.OWNER_NAME + "</b>";
            }
            if (!item.PHONE.isEmpty()) {
                if (!info.isEmpty())
                    info = info + "<br>";
                info = info + "Owner's Phone: <b>" + item.PHONE + "</b>";
            }
            if (!item.EMAIL.isEmpty()) {
                if (!info.isEmpty())
                    info = info + "<br>";
                info = info + "Owner's Email: <b>" + item.EMAIL + "</b>";
            }
            if (!item.ADDRESS.isEmpty()) {
                if (!info.isEmpty())
                    info = info + "<br>";
                info = info + "Owner's Address: <b>" + item.ADDRESS + "</b>";
            }
            if (!item.CUSTOMER_NUMBER.isEmpty()) {
                if (!info.isEmpty())
                    info = info + "<br>";
                info = info + "Genesis Number: <b>" + item.CUSTOMER_NUMBER + "</b>";
            }
            if (!item.GROUP.isEmpty()) {
                if (!info.isEmpty())
                    info = info + "<br>";
                info = info + "Group: <b>" + item.GROUP + "</b>";
            }
            if (!item.DEF_APPID.isEmpty()) {
                if (!info.isEmpty())
                    info = info + "<br>";
                info = info + "Default APP: <b>" + item.DEF_APPID + "</b>";
            }
            if (!item.JOINDATE.isEmpty()) {
                if (!info.isEmpty())
                    info = info + "<br>";
                info = info +"Join Date: <b>" + item.JOINDATE + "</b>";
            }
            if (!item.DTO.isEmpty()) {
                if (!info.isEmpty())
                    info = info + "<br>";
                info = info + "DTO: <b>" + item.DTO + "</b>";
            }

            if (!item.ACTIVEDTO.isEmpty()) {
                if (!info.isEmpty())
                    info = info + "<br>";
                // Only ACTIVEDTO decides whether this line shows; ACTIVEDevice is printed in
                // brackets as it is, even when empty.
                info = info + "Last Active: <b>" + item.ACTIVEDTO + " [" + item.ACTIVEDevice + "]</b>";
            }

            // The Verified line is always added, in the colorGreen resource when VERIFIED is "Y"
            // in any case and in colorRed otherwise; it always starts with <br/>, so when no field
            // above printed, the body opens with a line break.
            if (item.VERIFIED.equalsIgnoreCase("Y")) {
                info = info + "<br/><font color='" + (Utils.getColorHex(holder.itemView.getContext(), R.color.colorGreen)) + "'>Verified: <b>" + (item.VERIFIED.equalsIgnoreCase("Y") ? "YES" : "NO") + " </b></font>";
            } else {
                info = info + "<br/><font color='" + (Utils.getColorHex(holder.itemView.getContext(), R.color.colorRed)) + "'>Verified: <b>" + (item.VERIFIED.equalsIgnoreCase("Y") ? "YES" : "NO") + " </b></font>";
            }

            //Setting text view body
            holder.txtBody.setText(Utils.fromHtml(info));

            {
                // Each listener captures the position at bind time, so it stays right only while
                // list edits go through the methods below, which rebind the rows that shift.
                holder.btn1.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.transfer_32, 0, 0);
                holder.btn1.setText("[Duplicate]");
                holder.btn1.setOnClickListener(view -> clickListener.onItemClick01(view, position));
            }

            // The delete button shows in every mode; the device button only where the row buttons
            // show, as it does nothing in a picker. Both report onItemClick02, so the listener
            // must know which mode the adapter runs in.
            if (Deletable) {
                // Set visible explicitly because the Selectable branch above may have hidden it;
                // this keeps Delete on screen in selectable mode.
                holder.btn2.setVisibility(View.VISIBLE);
                holder.btn2.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.icons8_delete_bin_32px, 0, 0);
                holder.btn2.setText("[Delete]");
                holder.btn2.setOnClickListener(view -> clickListener.onItemClick02(view, position));
            } else {
                // Worked cases: selectable and not deletable leaves all four buttons gone; neither
                // flag shows all four, with Device second; deletable shows Delete second in either
                // mode.
                holder.btn2.setVisibility(Selectable ? View.GONE : View.VISIBLE);
                holder.btn2.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.phones, 0, 0);
                holder.btn2.setText("[Device]");
                holder.btn2.setOnClickListener(view -> clickListener.onItemClick02(view, position));
            }

            {
                holder.btn3.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.transaction, 0, 0);
                holder.btn3.setText("[Transactions]");
                holder.btn3.setOnClickListener(view -> clickListener.onItemClick03(view, position));
            }

            {
                holder.btn4.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.node_32, 0, 0);
                holder.btn4.setText("[Suppliers]");
                holder.btn4.setOnClickListener(view -> clickListener.onItemClick04(view, position));
            }

            // Only the title and body open the edit callback, not the whole card; the buttons
            // report their own callbacks.
            holder.txtBody.setOnClickListener(view -> clickListener.onItemEdit(view, position));
            holder.txtTitle.setOnClickListener(view -> clickListener.onItemEdit(view, position));
        } catch (Exception ex) {
            Log.e(TAG, "onBind error", ex);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows.
        return ((feedItemList != null) ? feedItemList.size() : 0) ;
    }

    public void addItem(vcS2SMaster newItem) {
        feedItemList.add(newItem);
        // The new item goes last, so its index is the new size minus one: a list of 3 becomes 4
        // and row 3 is announced.
        notifyItemInserted(feedItemList.size() - 1);
    }

    public void removeItem(int position) {
        feedItemList.remove(position);
        notifyItemRemoved(position);
        // Rows from position on move up by one, and their listeners still hold old positions, so
        // they are marked changed to rebind; removing row 1 from 5 leaves rows 1 to 3 to rebind.
        notifyItemRangeChanged(position, feedItemList.size());
    }

    /**
     * Read only when a click fires, not during bind, so it can be set before or after the list is
     * shown.
     */
    private ClickListener clickListener;

    /**
     * Callbacks follow the buttons: 01 for Duplicate, 02 for Delete or Device, 03 for Transactions
     * and 04 for Suppliers, with onItemEdit for title or body taps; each receives the tapped view
     * and the bind-time position.
     */
    public interface ClickListener{
        void onItemClick01(View v, int position);
        void onItemClick02(View v, int position);
        void onItemClick03(View v, int position);
        void onItemClick04(View v, int position);
        void onItemEdit(View v, int position);
    }

    /**
     * Stores one listener for all rows; the returned value is always false.
     */
    public boolean setOnClickListner(ClickListener clickListener){
        this.clickListener=clickListener;
        return false;
    }

    public void restoreItem(vcS2SMaster item, int position){
        feedItemList.add(position,item);
        notifyItemInserted(position);
        // Rows after the restored one shift down and are rebound; restoring at 2 into a list of 5
        // gives 6 items and rebinds 3 rows, 3 through 5.
        notifyItemRangeChanged(position + 1, feedItemList.size() - position - 1);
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
         * Looks up each view once, when the card is inflated, so that binding only has to set
         * content; the ids come from item_card.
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
