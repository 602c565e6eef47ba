/*
 * Shows each customer record as a card in a RecyclerView by inflating select_card and filling its
 * title and body TextViews with HTML markup built from the record. The caller supplies the list
 * and registers one ClickListener through setOnClickListner. Each bound row forwards taps and long
 * presses to that listener along with the row's adapter position.
 */
package com.solrinix.genappportal.view.widgets;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrinix.genappportal.R;
import com.solrinix.genappportal.model.CustomerMst;
import com.solrinix.genesis_core.control.Utils;

import java.util.List;

public class RecyclerClientsAdapter extends RecyclerView.Adapter<RecyclerClientsAdapter.CustomViewHolder>{
    private static final String TAG = "RecyclerClientsAdapter";
    /**
     * Holds the caller's list reference, not a copy, so later changes to that list show up here
     * once the adapter is notified.
     */
    private final List<CustomerMst> feedItemList;
    private ClickListener clickListener;

    public RecyclerClientsAdapter(List<CustomerMst> feedItemList) {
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
            final CustomerMst feedItem = feedItemList.get(position);
            String s = "";
            // The debtor line appears only when DEBAccount is non-empty, while the Debit Order and
            // Billable lines always appear; a value of "Y" in any case, such as "y", shows YES and
            // anything else shows NO.
            if (!feedItem.DEBAccount.isEmpty()) s += "Debtor Account: <b>" + feedItem.DEBAccount + "</b><br>";
            s += "Debit Order: <b>" + (feedItem.DebitOrder.equalsIgnoreCase("Y") ? "YES" : "NO") + "</b><br>";
            s += "Billable: <b>" + (!feedItem.Billable.equalsIgnoreCase("Y") ? "NO" : "YES") + "</b><br>";
            holder.edtBody.setText(Utils.fromHtml(s));
            s = feedItem.CustID + " - <b>" + feedItem.Name + "<b>";
            holder.edtTitle.setText(Utils.fromHtml(s));
            // The lambdas capture position at bind time, so a tap reports the index the row had
            // when it was last bound.
            holder.itemView.setOnClickListener(v -> clickListener.onItemClick(v, position));
            holder.itemView.setOnLongClickListener(v -> clickListener.onItemLongClick(v, position));
        } catch (Exception ex) {
            // A failure such as a null field skips the remaining steps, so the card keeps whatever
            // earlier steps set or what it showed in its previous binding.
            Log.e(TAG, "onBind error", ex);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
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
