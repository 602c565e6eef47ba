/*
 * Lists blacklist entries, held as generic ComboItem records, in item_card cards that show a
 * title, optional host and user details, and a DTO line, with one Remove button. The button sends
 * its row position to the ClickListener's onItemClick01, and this adapter calls no other listener
 * method. Callers change the list in place through addItem, removeItem and restoreItem. These send
 * the matching RecyclerView notices, so the remaining rows rebind with correct positions.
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
import com.solrinix.genesis_core.control.Utils;
import com.solrinix.genesis_core.model.ComboItem;

import java.util.List;

public class RecyclerDeviceBlacklistAdapter extends RecyclerView.Adapter<RecyclerDeviceBlacklistAdapter.CustomViewHolder>{
    private static final String TAG = "RecyclerDeviceBlacklistAdapter";
    private final List<ComboItem> feedItemList;
    private ClickListener clickListener;

    public RecyclerDeviceBlacklistAdapter(List<ComboItem> feedItemList) {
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
            final ComboItem feedItem = feedItemList.get(position);
            // Only btn1 is shown; visibility is set on each bind so recycled holders keep this
            // one-button layout.
            holder.btn1.setVisibility(View.VISIBLE);
            holder.btn2.setVisibility(View.GONE);
            holder.btn3.setVisibility(View.GONE);
            String s = "<b>" + feedItem.title + "</b>" ;
            holder.txtTitle.setText(Utils.fromHtml(s));
            s = "";
            // The host, user and password lines appear only when subtext3 equals DATABASE in any
            // case. The host shows subtext1 and subtext7 joined by a comma, such as "a,b" for the
            // values a and b. A null subtext3 throws here and is caught below, which leaves the
            // body unset for that bind.
            if (feedItem.subtext3.equalsIgnoreCase("DATABASE")) s += "Host: <b>" + feedItem.subtext1 + "," + feedItem.subtext7 + "</b><br>" +
                    "User: <b>"  + feedItem.subtext4 + "</b><br>" +
                    "Password: <b>" + feedItem.subtext5 + "</b><br>";
            // The DTO line is added for every entry, so an entry that is not a database shows only
            // this line.
            s +=  "DTO: <b>"     + feedItem.subtext2 + "</b><br>";
            holder.txtBody.setText(Utils.fromHtml(s));
            holder.btn1.setCompoundDrawablesRelativeWithIntrinsicBounds(0,R.drawable.icons8_delete_bin_32px,0,0);
            holder.btn1.setText("[Remove]");
            holder.btn1.setOnClickListener(v -> {clickListener.onItemClick01(v, position);});

        } catch (Exception ex) {
            // A failure skips the Remove button setup too, so a recycled card keeps the previous
            // item's button listener.
            Log.e(TAG, "onBind error", ex);
        }
    }

    @Override
    public int getItemCount() {
        return feedItemList != null ? feedItemList.size() : 0;
    }

    public void addItem(ComboItem feedItem) {
        feedItemList.add(feedItem);
        notifyItemInserted(feedItemList.size() - 1);
    }

    public void removeItem(int position) {
        feedItemList.remove(position);
        notifyItemRemoved(position);
        // Rows after the removed one are rebound, so each Remove button reports its new index and
        // not a stale one.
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

    public void restoreItem(ComboItem itms, int position) {
        feedItemList.add(position, itms);
        notifyItemInserted(position);
        // Restoring at index 0 into a list that then holds 3 items marks rows 0 to 2 changed and
        // rebinds them.
        notifyItemRangeChanged(position, feedItemList.size() - position);
    }
}
