/*
 * Shows database records as select_card cards for picking one, with the database ID and registered
 * name as the title and license, expiry, server and customer details as the body. The whole card
 * forwards taps and long presses, with the row position, to the ClickListener set through
 * setOnClickListner. This adapter offers no way to add or remove items.
 */
package com.solrinix.genappportal.view.widgets;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrinix.genappportal.R;
import com.solrinix.genappportal.model.DatabaseMst;
import com.solrinix.genesis_core.control.Utils;

import java.util.List;

public class RecyclerDBMstAllAdapter extends RecyclerView.Adapter<RecyclerDBMstAllAdapter.CustomViewHolder>{
    private static final String TAG = "RecyclerDBMstAllAdapter";
    /**
     * The caller's list is kept by reference, so whoever changes it must notify the adapter.
     */
    private final List<DatabaseMst> feedItemList;
    private ClickListener clickListener;

    public RecyclerDBMstAllAdapter(List<DatabaseMst> feedItemList) {
        this.feedItemList = feedItemList;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_card, parent, false);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CustomViewHolder holder, final int position) {
        try {
            final DatabaseMst feedItem = feedItemList.get(position);
            String s = "<b>" + feedItem.DBID + "</b> - " + feedItem.RegName;
            holder.edtTitle.setText(Utils.fromHtml(s));
            s =  "License Key: <b>" + feedItem.RenewalKey + "</b><br>" +
                    "Expiry Date: <b>" + feedItem.ExpiryDate + "</b><br>" +
                    "DB: <b>" + feedItem.DBName + "</b><br>" +
                    "Server ID: <b>" + feedItem.ServerID + "</b><br>" +
                    "Customer ID: <b>" + feedItem.CustID + "</b><br>" +
                    "Customer No: <b>" + feedItem.CustNo + "</b><br>";
            holder.edtBody.setText(Utils.fromHtml(s));
            holder.itemView.setOnClickListener(v -> clickListener.onItemClick(v, position));
            // The listener's boolean becomes the long-click result. Returning true consumes the
            // press, so no click follows it on release.
            holder.itemView.setOnLongClickListener(v -> clickListener.onItemLongClick(v, position));
        } catch (Exception ex) {
            // On failure, any step not yet reached leaves that part of the card as it was in its
            // previous binding.
            Log.e(TAG, "onBind error", ex);
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so RecyclerView never asks to bind a row for it.
        return feedItemList != null ? feedItemList.size() : 0;
    }

    public static class CustomViewHolder extends RecyclerView.ViewHolder {
        protected TextView edtTitle;
        protected TextView edtBody;
        public CustomViewHolder(View view) {
            super(view);
            this.edtTitle = view.findViewById(R.id.txtTitle);
            this.edtBody = view.findViewById(R.id.txtBody);
        }
    }

    public void setOnClickListner(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ClickListener {
        void onItemClick(View v, int position);
        boolean onItemLongClick(View v, int position);
    }
}
