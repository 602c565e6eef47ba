/*
 * Binds vcAppStoreDevices records into select_card rows. Each row shows the device ID as a bold
 * title and a body of labelled lines built from non-empty fields. A tap or long press calls the
 * registered ClickListener with the row's index. The adapter never changes its list.
 */
package com.solrinix.genappportal.view.widgets;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrinix.genappportal.R;
import com.solrinix.genappportal.model.vcAppStoreDevices;
import com.solrinix.genesis_core.control.Utils;

import java.util.List;

public class RecyclerAppDevicesAdapter extends RecyclerView.Adapter<RecyclerAppDevicesAdapter.CustomViewHolder> {
    private static final String TAG = "RecyclerAppDevicesAdapter";
    /**
     * Held by reference. Changes the caller makes to this list need their own notify calls before
     * the rows show them.
     */
    private final List<vcAppStoreDevices> feedItemList;

    private ClickListener clickListener;

    public RecyclerAppDevicesAdapter(List<vcAppStoreDevices> feedItemList) {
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
            vcAppStoreDevices Item = feedItemList.get(i);
            String s = "";

            // Each non-empty field adds one line ending in <br>. If all five are empty, the body
            // is empty.
            if (!Item.AppDescription.isEmpty()) {
                s = s + "App: <b>" + Item.AppDescription + "</b><br>";
            }
            if (!Item.CUSTNAME.isEmpty()) {
                s = s + "Customer: <b>" + Item.CUSTNAME + "</b><br>";

            }
            if (!Item.InstallDTO.isEmpty()) {
                s = s + "Install DTO: <b>" + Item.InstallDTO + "</b><br>";

            }

            if (!Item.LastUser.isEmpty()) {
                s = s + "Last User: <b>" + Item.LastUser + "</b><br>";

            }

            if (!Item.LastUseDTO.isEmpty()) {
                s = s + "Last DTO: <b>" + Item.LastUseDTO + "</b><br>";

            }

            customViewHolder.edtBody.setText(Utils.fromHtml(s));

            // The title is DeviceID wrapped in bold markup and passed through Utils.fromHtml.
            customViewHolder.edtTitle.setText(Utils.fromHtml("<b>"+Item.DeviceID+"<b>"));


            // i is captured at bind time. The listener is read only when the tap happens, so it
            // must be set before then.
            customViewHolder.itemView.setOnClickListener(v -> clickListener.onItemClick(v, i));
            // The listener's boolean is returned to the view. true consumes the long press, so no
            // click follows it.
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
