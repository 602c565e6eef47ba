/*
 * Shows vcShopDevice records as text-only cards in the item_card layout. The bind step hides all
 * four buttons, whatever the flags, and sets only a title from DEVICEID and DEVICENAME and an HTML
 * body. The body lists each non-empty LAST_ field, the location and the end-of-day time, and
 * always ends with the DTO line. addItem, removeItem and restoreItem edit the caller's list in
 * place and tell the RecyclerView which rows changed.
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
import com.solrinix.genappportal.model.vcShopDevice;
import com.solrinix.genesis_core.control.Utils;

import java.util.List;

// RecyclerView adapter for vcShopDevice items

public class RecyclerShopDeviceAdapter extends RecyclerView.Adapter<RecyclerShopDeviceAdapter.CustomViewHolder> {
    private static final String TAG = "RecyclerShopDeviceAdapter";

    /**
     * The caller's list, held by reference, so edits made through this adapter also change the
     * caller's list.
     */
    private final List<vcShopDevice> feedItemList;
    private final boolean Selectable;
    private boolean Deletable;

    public RecyclerShopDeviceAdapter(boolean selectable, boolean deletable, List<vcShopDevice> feedItemList) {
        this.feedItemList = feedItemList;
        this.Selectable = selectable;
        this.Deletable = deletable;
    }
    @NonNull
    @Override
    public CustomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed so
        // the card's layout params apply.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_card, parent,false);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CustomViewHolder holder, int position) {
        // Any exception while binding, such as isEmpty() on a null field, is logged rather than
        // thrown, and the reused card keeps its earlier content.
        try {
        vcShopDevice item = feedItemList.get(position);

        holder.txtTitle.setText(Utils.fromHtml("<b>" + item.DEVICEID + "</b>" + ": " + item.DEVICENAME));

        {
            // Every button is hidden in every mode, so the card shows only its title and body.
            holder.btn1.setVisibility(View.GONE);
            holder.btn2.setVisibility(View.GONE);
            holder.btn3.setVisibility(View.GONE);
            holder.btn4.setVisibility(View.GONE);
        }
        //Building text view body
        String info = "";
            // One line per non-empty field, with <br> only between lines. Example: LAST_DOCNO "7",
            // LAST_USERCODE "U1" and DTO "x" give "Last DocNo.: <b>7</b><br>Last User:
            // <b>U1</b><br>DTO <b>x</b>".
            if (!item.LAST_DOCNO.isEmpty()) {
                info = "Last DocNo.: <b>" + item.LAST_DOCNO + "</b>";
            }
            if (!item.LAST_GRVNO.isEmpty()) {
                if (!info.isEmpty())
                    info = info + "<br>";
                info = info + "Last GRVNo.: <b>" + item.LAST_GRVNO + "</b>";
            }
            if (!item.LAST_TILLNO.isEmpty()) {
                if (!info.isEmpty())
                    info = info + "<br>";
                info = info + "Last TillNo.: <b>" + item.LAST_TILLNO + "</b>";
            }
            if (!item.LAST_USERCODE.isEmpty()) {
                if (!info.isEmpty())
                    info = info + "<br>";
                info = info + "Last User: <b>" + item.LAST_USERCODE + "</b>";
            }
            if (!item.LAST_APPID.isEmpty()) {
                if (!info.isEmpty())
                    info = info + "<br>";
                // Only LAST_APPID decides whether this line shows; LAST_APP_VERSION is printed
                // after the slash even when empty.
                info = info + "Last App: <b>" + item.LAST_APPID + "/" + item.LAST_APP_VERSION + "</b>";
            }
            if (!item.LATITUDE.isEmpty()) {
                if (!info.isEmpty())
                    info = info + "<br>";
                // Only LATITUDE decides whether the location line shows; LONGITUDE is printed as
                // it is.
                info = info + "Last Location: <b>[Lat:" + item.LATITUDE + "] [Lng:" + item.LONGITUDE + "]</b>";
            }
            if (!item.LAST_EOD_TIME.isEmpty()) {
                if (!info.isEmpty())
                    info = info + "<br>";
                info = info + "Last EOD: <b>" + item.LAST_EOD_TIME + "</b>";
            }
            // DTO is always the last line, even when empty; with no other fields the body is just
            // the DTO line, with no break before it.
            if (!info.isEmpty())
                info = info + "<br>";
            info = info + "DTO <b>" + item.DTO + "</b>";

        //Setting text view body
        holder.txtBody.setText(Utils.fromHtml(info));
        } catch (Exception ex) {
            Log.e(TAG, "onBind error", ex);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return ((feedItemList != null) ? feedItemList.size() : 0) ;
    }

    public void addItem(vcShopDevice newItem) {
        feedItemList.add(newItem);
        // The new item is last, so its index is size minus one: 3 items become 4 and row 3 is
        // announced.
        notifyItemInserted(feedItemList.size() - 1);
    }

    public void removeItem(int position) {
        feedItemList.remove(position);
        notifyItemRemoved(position);
        // The rows from position on have moved up by one, so they are marked changed and rebound.
        notifyItemRangeChanged(position, feedItemList.size());
    }

     private ClickListener clickListener;

    public interface ClickListener{
        void onItemClick01(View v, int position);
        void onItemClick02(View v, int position);
        void onItemClick03(View v, int position);
        void onItemClick04(View v, int position);
        void onItemEdit(View v, int position);
    }

    public boolean setOnClickListner(ClickListener clickListener){
        this.clickListener=clickListener;
        return false;
    }


    /**
     * Only the insertion is announced and later rows are not rebound; the bind step here attaches
     * no position-based listeners that could go stale.
     */
    public void restoreItem(vcShopDevice item, int position){
        feedItemList.add(position,item);
        notifyItemInserted(position);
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
         * Finds each view once, when the card is inflated, so that binding only sets text and
         * visibility.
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
