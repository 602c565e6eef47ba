/*
 * Binds a list of vcAPPDevice records into item_card rows for a RecyclerView. onBindViewHolder
 * colours the title by status, hides the card's four buttons, and builds one HTML string from the
 * record's fields. That string goes through Utils.fromHtml into the body text. A tap on a row
 * calls the registered ClickListener's onItemOption with the row's index. addItem, removeItem and
 * restoreItem change the shared list and send the matching notify calls, so each row's click
 * handler is bound to its current position.
 */
package com.solrinix.genappportal.view.widgets;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.solrinix.genappportal.R;
import com.solrinix.genappportal.model.vcAPPDevice;
import com.solrinix.genesis_core.control.Utils;

import java.util.List;

public class RecyclerAppDeviceAdapter extends RecyclerView.Adapter<RecyclerAppDeviceAdapter.CustomViewHolder> {
    private static final String TAG = "RecyclerAppDeviceAdapter";
    /**
     * Held by reference, not copied. The mutating methods below change the caller's list directly,
     * and any other change to it needs its own notify call before the rows match it again.
     */
    private final List<vcAPPDevice> feedItemList;

    /**
     * Stays null until setOnClickListner is called.
     */
    private RecyclerAppDeviceAdapter.ClickListener clickListener;
    private final boolean Selectable;
    private boolean Deletable;

    public RecyclerAppDeviceAdapter(boolean selectable, boolean deletable, List<vcAPPDevice> feedItemList) {
        this.feedItemList = feedItemList;
        Selectable = selectable;
        Deletable = deletable;
    }

    @Override
    public RecyclerAppDeviceAdapter.CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Passing the parent with attachToParent false gives the card the parent's layout params
        // and leaves attaching the view to the RecyclerView.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_card, viewGroup, false);
        return new RecyclerAppDeviceAdapter.CustomViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerAppDeviceAdapter.CustomViewHolder customViewHolder, final int i) {
        try {

            // Any exception here, such as a bad index or a null field, is logged and the rest of
            // the bind is skipped. Views already set keep their values, so a reused holder can
            // still show parts of its previous record.
            vcAPPDevice Item = feedItemList.get(i);
            String s = "";

            if (Item.DEVICENAME.isEmpty()){
                customViewHolder.txtTitle.setText(Utils.fromHtml("Unknown Device"));

            }
            else {
                customViewHolder.txtTitle.setText(Utils.fromHtml(Item.DEVICENAME));
            }

            // "online" in any letter case makes the title green; any other status, including an
            // empty one, makes it red. The status line below uses the same test.
            if (Item.STATUS.equalsIgnoreCase("ONLINE")) {
                customViewHolder.txtTitle.setTextColor(
                        ContextCompat.getColor(
                                customViewHolder.txtTitle.getContext(), R.color.colorGreen));

            } else {
                customViewHolder.txtTitle.setTextColor(
                        ContextCompat.getColor(
                                customViewHolder.txtTitle.getContext(), R.color.colorRed));

            }

            // Buttons are hidden again on every bind because holders are reused between rows.
            customViewHolder.btn1.setVisibility(View.GONE);
            customViewHolder.btn2.setVisibility(View.GONE);
            customViewHolder.btn3.setVisibility(View.GONE);
            customViewHolder.btn4.setVisibility(View.GONE);

            // An empty STATUS adds no status line. Each optional block below adds a <br> only when
            // s already holds text, so the body never starts with a break. For example, STATUS
            // "online" and APPID "A1" with the other fields empty gives the green status line,
            // then <br>App ID: A1.
            if (!Item.STATUS.isEmpty()) {
                if (Item.STATUS.equalsIgnoreCase("ONLINE")) {
                    s = s + "<font color='" + Utils.getColorHex(customViewHolder.itemView.getContext(), R.color.colorGreen) + "'>Status: <b>" + Item.STATUS + "</b></font>";
                } else {
                    s = s + "<font color='" + Utils.getColorHex(customViewHolder.itemView.getContext(), R.color.colorRed) + "'>Status: <b>" + Item.STATUS + "</b></font>";
                }
            }

            if (!Item.APPID.isEmpty()) {
                if (!s.isEmpty()) {
                    s = s + "<br>";
                }
                s = s + "App ID: <b>" + Item.APPID + "</b>";
            }

            if (!Item.TOKEN.isEmpty()) {
                if (!s.isEmpty()) {
                    s = s + "<br>";
                }
                s = s + "TOKEN: <b>" + Item.TOKEN  + "</b>";
            }

            if (!Item.APPVERSION.isEmpty()) {
                if (!s.isEmpty()) {
                    s = s + "<br>";
                }
                s = s + "App Version: <b>" + Item.APPVERSION  + "</b>";
            }

            if (!Item.SHOPCODE.isEmpty()) {
                if (!s.isEmpty()) {
                    s = s + "<br>";
                }
                s = s + "Shop Code: <b>" + Item.SHOPCODE  + "</b>";
            }

            if (!Item.LAST_USERCODE.isEmpty()) {
                if (!s.isEmpty()) {
                    s = s + "<br>";
                }
                s = s + "Last User: <b>" + Item.LAST_USERCODE  + "</b>";
            }

            // Only LATITUDE decides whether the GEO line appears. LONGITUDE is inserted as it is,
            // even when empty.
            if (!Item.LATITUDE.isEmpty()) {
                if (!s.isEmpty()) {
                    s = s + "<br>";
                }
                s = s + "GEO: <b>" + "[Lat:" + Item.LATITUDE + "] " +"[Lng:" + Item.LONGITUDE + "]" + "</b>";
            }

            // The Device ID line is always added. From here on, each line ends with its own <br>
            // instead of checking s.
            if (!s.isEmpty()) {
                s = s + "<br>";
            }
            s = s + "Device ID: <b>" + Item.DEVICEID  + "</b><br>";

            // Values below -1 read as CHARGING. For example, -2 shows CHARGING, -1 shows "-1%" and
            // 57 shows "57%".
            if (Item.BATTERY < -1 ) {
                s = s + "Battery Level: <b>" + "CHARGING" + "</b><br>";
            }
            else {
                s = s + "Battery Level: <b>" + Item.BATTERY  + "%</b><br>";
            }

            if (!Item.LAST_MQTT_ERROR.isEmpty()) {
                s = s + "Last Error:" + "<font color='" + Utils.getColorHex(customViewHolder.itemView.getContext(), R.color.colorRed) + "'> <b>" + Item.LAST_MQTT_ERROR  + "</b></font><br>";
            }
            if (!Item.LAST_MQTT_ERROR_TIME.isEmpty()) {
                s = s + "Last Error Time:" + "<font color='" + Utils.getColorHex(customViewHolder.itemView.getContext(), R.color.colorRed) + "'> <b>" + Item.LAST_MQTT_ERROR_TIME  + "</b></font><br>";
            }

            // The DTO line always comes last and has no trailing break. ACTIVE_DATE and
            // ACTIVE_TIME are joined by one space.
            s = s + "DTO <b>" + Item.ACTIVE_DATE + " " + Item.ACTIVE_TIME + "</b>";

            customViewHolder.txtBody.setText(Utils.fromHtml(s));

            // The lambda captures i at bind time, so it reports that index until the row is bound
            // again. clickListener is read only when the tap happens, outside the try block. It
            // must be set before rows are tapped.
            customViewHolder.itemView.setOnClickListener(v -> clickListener.onItemOption(v, i));
        } catch (Exception e) {
            Log.e(TAG, "onBind error", e);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return (null != feedItemList ? feedItemList.size() : 0);
    }

    /**
     * The new item takes the last index. With 4 items it is inserted and announced at position 4.
     */
    public void addItem(vcAPPDevice s) {
        feedItemList.add(s);
        notifyItemInserted(feedItemList.size() - 1);
    }

    /**
     * After the removal, rows from position onward are bound again so their click lambdas take the
     * shifted indices. Removing index 1 of 4 makes the former row 2 report 1.
     */
    public void removeItem(int position) {
        feedItemList.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, feedItemList.size());
    }

    /**
     * Replaces any earlier listener and always returns false.
     */
    public boolean setOnClickListner(ClickListener clickListener) {
        this.clickListener = clickListener;
        return false;
    }

    /**
     * In this adapter's binding, a row tap calls onItemOption. Implementers must still supply all
     * six methods.
     */
    public interface ClickListener {
        void onItemClick01(View v, int position);
        void onItemClick02(View v, int position);
        void onItemClick03(View v, int position);
        void onItemClick04(View v, int position);
        void onItemOption(View v, int position);
        void onItemEdit(View v, int position);

    }

    /**
     * Looks up the card's views once per inflated item_card, so binding does not search the view
     * tree again.
     */
    public static class CustomViewHolder extends RecyclerView.ViewHolder {
        protected View myView;
        protected Button btn1;
        protected Button btn2;
        protected Button btn3;
        protected Button btn4;
        protected TextView txtBody;
        protected TextView txtTitle;

        public CustomViewHolder(View v) {
            super(v);
            myView = v.findViewById(R.id.viewMain);
            btn1 = v.findViewById(R.id.btn1);

            txtTitle = v.findViewById(R.id.txtTitle);
            txtBody = v.findViewById(R.id.txtBody);

            btn2 = v.findViewById(R.id.btn2);
            btn3 = v.findViewById(R.id.btn3);
            btn4 = v.findViewById(R.id.btn4);
        }
    }

    /**
     * Reinserts at the given index and rebinds the rows from there on, so their click lambdas
     * capture the new positions.
     */
    public void restoreItem(vcAPPDevice recItem, int position) {
        feedItemList.add(position, recItem);
        notifyItemInserted(position);
        // The count covers the rows from position to the end. With 5 items after inserting at 2,
        // rows 2, 3 and 4 are bound again.
        notifyItemRangeChanged(position, feedItemList.size() - position);

    }
}
