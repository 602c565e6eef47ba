/*
 * Binds vcAppMaster records into select_card rows. Each row has the app description as a bold
 * title. The body has optional ID, link, push project and customer lines, then three yes/no
 * platform flags and a version line that always appear. A tap or long press calls the registered
 * ClickListener with the row's index. The adapter never changes its list.
 */
package com.solrinix.genappportal.view.widgets;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrinix.genappportal.R;
import com.solrinix.genappportal.model.vcAppMaster;
import com.solrinix.genesis_core.control.Utils;

import java.util.List;

public class RecyclerAppsAdapter extends RecyclerView.Adapter<RecyclerAppsAdapter.CustomViewHolder> {
    private static final String TAG = "RecyclerAppsAdapter";
    /**
     * Held by reference. Changes the caller makes to this list need their own notify calls before
     * the rows show them.
     */
    private final List<vcAppMaster> feedItemList;

    private ClickListener clickListener;

    public RecyclerAppsAdapter(List<vcAppMaster> feedItemList) {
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
            vcAppMaster Item = feedItemList.get(i);
            String s = "";

            // The first five lines appear only for non-empty fields, and each ends in <br>.
            if (!Item.AppID.isEmpty()) {
                s = s + "ID: <b>" + Item.AppID + "</b><br>";
            }

            if (!Item.AppLink.isEmpty()) {
                s = s + "Android Link: <b>" + Item.AppLink + "</b><br>";

            }

            if (!Item.IOsLink.isEmpty()) {
                s = s + "IOS Link: <b>" + Item.IOsLink + "</b><br>";

            }

            if (!Item.FCM_PROJECT_ID.isEmpty()) {
                s = s + "FCM Project ID: <b>" + Item.FCM_PROJECT_ID + "</b><br>";

            }

            if (!Item.DefCustomerNumber.isEmpty()) {
                s = s + "Default Genesis Customer: <b>" + Item.DefCustomerNumber + "</b><br>";

            }

            // "Y" in either case reads YES, and anything else, including an empty value, reads NO.
            // These three flag lines are always added, so the body is never empty.
            if (Item.IsAndroid.equalsIgnoreCase("Y")) {
                s = s + "Is Android: <b>YES</b><br>";

            } else {
                s = s + "Is Android: <b>NO</b><br>";
            }

            if (Item.IsIOs.equalsIgnoreCase("Y")) {
                s = s + "Is IOS: <b>YES</b><br>";

            } else {
                s = s + "Is IOS: <b>NO</b><br>";
            }

            if (Item.IsWhiteLabel.equalsIgnoreCase("Y")) {
                s = s + "Is White Label: <b>YES</b><br>";

            } else {
                s = s + "Is White Label: <b>NO</b><br>";
            }

            // An empty Version shows N/A. This line comes last and has no trailing break.
            if (!Item.Version.isEmpty()) {
                s = s + "Current Version: <b>" +Item.Version + "</b>";
            }
            else {
                s = s + "Current Version: <b>" + "N/A" + "</b>";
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
