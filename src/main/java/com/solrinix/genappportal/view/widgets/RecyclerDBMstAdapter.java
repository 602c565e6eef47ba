/*
 * Lists database records as item_card cards titled with the database ID and registered name, with
 * license, expiry, server and customer details in the body. Each card has three buttons, Keys,
 * Apps and View, and each one calls a separate ClickListener method with the row's position. The
 * listener must be registered through setOnClickListner before any button is pressed. The list is
 * shared by reference and changed through addItem, removeItem and restoreItem, which pair each
 * change with the RecyclerView notice that keeps bound rows and captured positions correct.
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
import com.solrinix.genappportal.model.DatabaseMst;
import com.solrinix.genesis_core.control.Utils;

import java.util.List;

public class RecyclerDBMstAdapter extends RecyclerView.Adapter<RecyclerDBMstAdapter.CustomViewHolder> {
    private static final String TAG = "RecyclerDBMstAdapter";
    private final List<DatabaseMst> feedItemList;
    private ClickListener clickListener;

    public RecyclerDBMstAdapter(List<DatabaseMst> feedItemList) {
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
            final DatabaseMst feedItem = feedItemList.get(position);
            // All three buttons are made visible on each bind, so a recycled holder never carries
            // over a hidden state.
            holder.btn1.setVisibility(View.VISIBLE);
            holder.btn2.setVisibility(View.VISIBLE);
            holder.btn3.setVisibility(View.VISIBLE);
            String s = "<b>" + feedItem.DBID + "</b> - " + feedItem.RegName;
            holder.txtTitle.setText(Utils.fromHtml(s));
            // Values are joined as they are, so a null field shows as the text "null" instead of
            // failing the bind.
            s =  "License Key: <b>" + feedItem.RenewalKey + "</b><br>" +
                    "Expiry Date: <b>" + feedItem.ExpiryDate + "</b><br>" +
                    "DB: <b>" + feedItem.DBName + "</b><br>" +
                    "Server ID: <b>" + feedItem.ServerID + "</b><br>" +
                    "Customer ID: <b>" + feedItem.CustID + "</b><br>" +
                    "Customer No: <b>" + feedItem.CustNo + "</b><br>";
            holder.txtBody.setText(Utils.fromHtml(s));
            // A 0 resource leaves that side empty, which places the icon above the label.
            holder.btn1.setCompoundDrawablesRelativeWithIntrinsicBounds(0,R.drawable.keys,0,0);
            holder.btn1.setText("[Keys]");
            holder.btn1.setOnClickListener(v -> {clickListener.onItemClick01(v, position);});
            holder.btn2.setCompoundDrawablesRelativeWithIntrinsicBounds(0,R.drawable.apps,0,0);
            holder.btn2.setText("[Apps]");
            holder.btn2.setOnClickListener(v -> {clickListener.onItemClick02(v, position);});
            holder.btn3.setCompoundDrawablesRelativeWithIntrinsicBounds(0,R.drawable.view,0,0);
            holder.btn3.setText("[View]");
            // Each lambda captures position at bind time. removeItem and restoreItem rebind the
            // shifted rows, which replaces these captured values.
            holder.btn3.setOnClickListener(v -> {clickListener.onItemClick03(v, position);});
        } catch (Exception ex) {
            // A failure skips the remaining steps, so the card keeps earlier settings plus any
            // labels or listeners from its previous binding.
            Log.e(TAG, "onBind error", ex);
        }
    }

    @Override
    public int getItemCount() {
        return feedItemList != null ? feedItemList.size() : 0;
    }

    public void addItem(DatabaseMst feedItem) {
        feedItemList.add(feedItem);
        notifyItemInserted(feedItemList.size() - 1);
    }

    public void removeItem(int position) {
        feedItemList.remove(position);
        notifyItemRemoved(position);
        // Removing index 1 from four items leaves three, and rows from index 1 onward are rebound
        // with their new indices.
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
        // Always returns false; the listener is stored regardless.
        return false;
    }

    public interface ClickListener {
        void onItemClick01(View v, int position);
        void onItemClick02(View v, int position);
        void onItemClick03(View v, int position);
    }

    public void restoreItem(DatabaseMst itms, int position) {
        feedItemList.add(position, itms);
        notifyItemInserted(position);
        notifyItemRangeChanged(position, feedItemList.size() - position);
    }
}
