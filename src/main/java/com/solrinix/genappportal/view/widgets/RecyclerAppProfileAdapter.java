/*
 * Binds vcAppStore records into select_card rows. Each row has the app description as a bold title
 * and a body listing the app's ID, customer number, default company and branch, database host and
 * name, and REST API protocol and server. Empty fields are left out of the body. A tap or long
 * press calls the registered ClickListener with the row's index. The adapter never changes its
 * list.
 */
package com.solrinix.genappportal.view.widgets;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrinix.genappportal.R;
import com.solrinix.genappportal.model.vcAppStore;
import com.solrinix.genesis_core.control.Utils;

import java.util.List;

public class RecyclerAppProfileAdapter extends RecyclerView.Adapter<RecyclerAppProfileAdapter.CustomViewHolder> {
    private static final String TAG = "RecyclerAppProfileAdapter";
    /**
     * Held by reference. Changes the caller makes to this list need their own notify calls before
     * the rows show them.
     */
    private final List<vcAppStore> feedItemList;

    private ClickListener clickListener;

    public RecyclerAppProfileAdapter(List<vcAppStore> feedItemList) {
        this.feedItemList = feedItemList;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.select_card, viewGroup, false);
        return new CustomViewHolder(v);
    }

    @Override
    public void onBindViewHolder(CustomViewHolder customViewHolder, final int i) {
        try {

            // A bad index or a null field throws here. The exception is logged and the rest of the
            // bind is skipped.
            vcAppStore Item = feedItemList.get(i);
            String s = "";

            // Each non-empty field adds one line ending in <br>, in the order below. AppID "7" and
            // DBName "main" with the rest empty give "ID: 7<br>Database: main<br>". If all fields
            // are empty, the body is empty.
            if (!Item.AppID.isEmpty()) {
                s = s + "ID: <b>" + Item.AppID + "</b><br>";
            }
            if (!Item.ServerCode.isEmpty()) {
                s = s + "Customer No: <b>" + Item.ServerCode + "</b><br>";

            }
            if (!Item.CO.isEmpty()) {
                s = s + "Default Company Code: <b>" + Item.CO + "</b><br>";

            }

            if (!Item.Branch.isEmpty()) {
                s = s + "Default Branch Code: <b>" + Item.Branch + "</b><br>";

            }

            if (!Item.DBHost.isEmpty()) {
                s = s + "Database Host: <b>" + Item.DBHost + "</b><br>";

            }

            if (!Item.DBName.isEmpty()) {
                s = s + "Database: <b>" + Item.DBName + "</b><br>";

            }

            if (!Item.LOCALPROTOCOL.isEmpty()) {
                s = s + "REST API Protocol: <b>" + Item.LOCALPROTOCOL + "</b><br>";
            }


            if (!Item.LOCALSVR.isEmpty()) {
                s = s + "REST API: <b>" + Item.LOCALSVR + "</b><br>";
            }

            customViewHolder.edtBody.setText(Utils.fromHtml(s));

            // The title is AppDescription wrapped in bold markup and passed through
            // Utils.fromHtml.
            customViewHolder.edtTitle.setText(Utils.fromHtml("<b>"+Item.AppDescription+"<b>"));


            // i is captured at bind time. The listener is read only when the tap happens, so it
            // must be set before then.
            customViewHolder.itemView.setOnClickListener(v -> clickListener.onItemClick(v, i));
            // Returning true from the listener consumes the long press, so no click follows it.
            customViewHolder.itemView.setOnLongClickListener(v -> clickListener.onItemLongClick(v, i));


        } catch (Exception e) {
            Log.e(TAG, "onBind error", e);
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return (null != feedItemList ? feedItemList.size() : 0);
    }

    public void setOnClickListner(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ClickListener {
        void onItemClick(View v, int position);
        boolean onItemLongClick(View v, int position);

    }

    /**
     * Caches the title and body views of select_card once per inflated row.
     */
    public static class CustomViewHolder extends RecyclerView.ViewHolder {
        protected TextView edtBody;
        protected TextView edtTitle;

        public CustomViewHolder(View v) {
            super(v);
            edtTitle = v.findViewById(R.id.txtTitle);
            edtBody = v.findViewById(R.id.txtBody);

        }
    }
}
