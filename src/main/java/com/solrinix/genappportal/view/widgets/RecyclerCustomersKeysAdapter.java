/*
 * Shows license records as item_card cards, with the license ID and type in the title and the key,
 * server, database and customer IDs in the body. The list is held by reference and changed in
 * place through addItem, removeItem and restoreItem. Each of these calls the matching RecyclerView
 * notify methods, which keeps bound rows and their captured positions in step. Taps and long
 * presses on a card go to the single ClickListener set through setOnClickListner.
 */
package com.solrinix.genappportal.view.widgets;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrinix.genappportal.R;
import com.solrinix.genappportal.model.vcLicenses;
import com.solrinix.genesis_core.control.Utils;

import java.util.List;

public class RecyclerCustomersKeysAdapter extends RecyclerView.Adapter<RecyclerCustomersKeysAdapter.CustomViewHolder>{
    private static final String TAG = "RecyclerCustomersKeysAdapter";
    private final List<vcLicenses> feedItemList;
    private ClickListener clickListener;

    public RecyclerCustomersKeysAdapter(List<vcLicenses> feedItemList) {
        this.feedItemList = feedItemList;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card, parent, false);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CustomViewHolder holder, final int position) {
        try {
            final vcLicenses feedItem = feedItemList.get(position);
            // Only a LicType of "2" shows MOBILE; every other value, including "02" or an empty
            // string, shows GENESIS.
            String licenceType = (feedItem.LicType.equalsIgnoreCase("2")) ? "MOBILE" : "GENESIS";
            String s = "<b>" + feedItem.LicenseID + "</b> - " + licenceType;
            holder.txtTitle.setText(Utils.fromHtml(s));
            s = "License Key.: <b>" + feedItem.LicKey + "</b><br>" +
                    "Server ID: <b>" + feedItem.ServerID + "</b><br>" +
                    "DB ID: <b>" + feedItem.DBID + "</b><br>" +
                    "Customer ID: <b>" + feedItem.CustID + "</b><br>";
            holder.txtBody.setText(Utils.fromHtml(s));
            // ClickListener.onItemLongClick returns nothing, so the lambda returns false itself.
            // The long press is then not consumed, and Android can still deliver the ordinary
            // click when the finger lifts.
            holder.itemView.setOnLongClickListener(v -> {clickListener.onItemLongClick(v,position);return false;});
            holder.itemView.setOnClickListener(v -> {clickListener.onItemClick(v, position);});
        } catch (Exception ex) {
            Log.e(TAG, "onBind error", ex);
        }
    }

    @Override
    public int getItemCount() {
        return feedItemList != null ? feedItemList.size() : 0;
    }

    public void addItem(vcLicenses feedItem) {
        feedItemList.add(feedItem);
        // Appending at the end shifts no existing row, so only the new last index is announced; a
        // list that grows to 5 items reports index 4.
        notifyItemInserted(feedItemList.size() - 1);
    }

    public void removeItem(int position) {
        feedItemList.remove(position);
        notifyItemRemoved(position);
        // Rows from the removed position onward now sit one index lower. Marking them changed
        // makes RecyclerView rebind them, so their click lambdas capture the new positions.
        notifyItemRangeChanged(position, feedItemList.size());
    }

    public static class CustomViewHolder extends RecyclerView.ViewHolder {
        protected View myView;
        protected Button btn1,btn2,btn3;
        protected TextView txtTitle,txtBody;

        public CustomViewHolder(View view) {
            super(view);
            this.myView    = view.findViewById(R.id.viewMain);
            this.btn1      = view.findViewById(R.id.btn1);
            this.txtTitle  = view.findViewById(R.id.txtTitle);
            this.txtBody   = view.findViewById(R.id.txtBody);
            this.btn2      = view.findViewById(R.id.btn2);
            this.btn3      = view.findViewById(R.id.btn3);
        }
    }

    public boolean setOnClickListner(ClickListener clickListener) {
        this.clickListener = clickListener;
        // Always returns false; the listener is stored either way.
        return false;
    }

    public interface ClickListener {
        void onItemClick(View v, int position);
        void onItemLongClick(View v, int position);
    }

    public void restoreItem(vcLicenses itms, int position) {
        feedItemList.add(position, itms);
        notifyItemInserted(position);
        // After an insert at position, every later row moves down one index. For a list that now
        // holds 5 items with the insert at 2, rows 2 to 4 (5 - 2 = 3 rows) are marked changed and
        // rebound.
        notifyItemRangeChanged(position, feedItemList.size() - position);
    }
}
