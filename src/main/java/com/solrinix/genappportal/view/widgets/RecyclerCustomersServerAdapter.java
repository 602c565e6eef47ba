/*
 * Lists server records as item_card cards that show the server ID, description and customer ID,
 * with a Databases button and an Apps button on each card. Each button forwards to its own
 * ClickListener method along with the row's position, so the listener has to be set with
 * setOnClickListner before a button is pressed. addItem, removeItem and restoreItem change the
 * shared list in place and send RecyclerView the matching change notices.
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
import com.solrinix.genappportal.model.ServerMst;
import com.solrinix.genesis_core.control.Utils;

import java.util.List;

public class RecyclerCustomersServerAdapter extends RecyclerView.Adapter<RecyclerCustomersServerAdapter.CustomViewHolder>{
    private static final String TAG = "RecyclerCustomersServerAdapter";
    private final List<ServerMst> feedItemList;
    private ClickListener clickListener;

    public RecyclerCustomersServerAdapter(List<ServerMst> feedItemList) {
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
            final ServerMst feedItem = feedItemList.get(position);
            String s = "<b>" + feedItem.ServerID + "</b>";
            holder.txtTitle.setText(Utils.fromHtml(s));
            // Visibility is set on every bind rather than taken from the layout, so a recycled
            // holder always shows btn1 and btn2 and hides btn3.
            holder.btn1.setVisibility(View.VISIBLE);
            holder.btn2.setVisibility(View.VISIBLE);
            holder.btn3.setVisibility(View.GONE);
            s = "Description: <b>" + feedItem.Description + "</b><br>" +
                         "Server ID: <b>" + feedItem.ServerID + "</b><br>" +
                         "Customer ID: <b>" + feedItem.CustID + "</b><br>";
            holder.txtBody.setText(Utils.fromHtml(s));
            // The arguments are the start, top, end and bottom drawable resources, and 0 means
            // none, so the icon sits above the button text.
            holder.btn1.setCompoundDrawablesRelativeWithIntrinsicBounds(0,R.drawable.db_servers,0,0);
            holder.btn1.setText("[Databases]");
            holder.btn1.setOnClickListener(v -> {clickListener.onItemClick01(v, position);});
            holder.btn2.setCompoundDrawablesRelativeWithIntrinsicBounds(0,R.drawable.apps,0,0);
            holder.btn2.setText("[Apps]");
            holder.btn2.setOnClickListener(v -> {clickListener.onItemClick02(v, position);});
            // btn3 is hidden a few lines above, so this listener fires only if the button becomes
            // visible some other way.
            holder.btn3.setOnClickListener(v -> {clickListener.onItemClick03(v, position);});
        } catch (Exception ex) {
            // A failure skips the remaining steps, so a recycled card may keep text or button
            // listeners from the item it showed before.
            Log.e(TAG, "onBind error", ex);
        }
    }

    @Override
    public int getItemCount() {
        return feedItemList != null ? feedItemList.size() : 0;
    }

    public void addItem(ServerMst feedItem) {
        feedItemList.add(feedItem);
        // The new item's index is the size minus one after the add; a list that grows to 5 items
        // gets index 4.
        notifyItemInserted(feedItemList.size() - 1);
    }

    public void removeItem(int position) {
        feedItemList.remove(position);
        notifyItemRemoved(position);
        // Rebinding the rows after the removed index refreshes the positions captured by their
        // button lambdas.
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
        // Always returns false.
        return false;
    }

    public interface ClickListener {
        void onItemClick01(View v, int position);
        void onItemClick02(View v, int position);
        void onItemClick03(View v, int position);
    }

    public void restoreItem(ServerMst itms, int position) {
        feedItemList.add(position, itms);
        notifyItemInserted(position);
        // Only rows at and after position shift, so the changed range starts there and spans size
        // minus position rows.
        notifyItemRangeChanged(position, feedItemList.size() - position);
    }
}
