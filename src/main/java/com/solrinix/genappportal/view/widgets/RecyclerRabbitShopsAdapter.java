/*
 * Lists shops, each a JSON object, as item_card cards in a RecyclerView with a title, a detail
 * body and action buttons. Binding fills the title with code and name and builds the body from
 * non-empty fields. It sends the Transactions and Payments buttons to onItemClick01 and
 * onItemClick02 of the stored ClickListener. addItem, removeItem and restoreItem change the
 * caller's list and then tell the RecyclerView which rows moved. Those notifications keep
 * animations and the positions captured by the buttons in step.
 */
package com.solrinix.genappportal.view.widgets;

import static com.solrinix.genesis_core.control.Utils.JSON_String;
import static com.solrinix.genesis_core.control.Utils.fromHtml;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrinix.genappportal.R;

import java.util.List;

import org.json.JSONObject;

public class RecyclerRabbitShopsAdapter extends RecyclerView.Adapter<RecyclerRabbitShopsAdapter.CustomViewHolder> {

    private static final String TAG = "RecyclerRabbitShopsAdapter";
    private final List<JSONObject> feedItemList;
    private ClickListener clickListener;

    public RecyclerRabbitShopsAdapter(List<JSONObject> feedItemList) {
        this.feedItemList = feedItemList;
    }

    @NonNull
    @Override
    public CustomViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_card, viewGroup, false);
        return new CustomViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull CustomViewHolder customViewHolder, int i) {
        try {

            JSONObject feedItem = feedItemList.get(i);

            // Visibility is reset on every bind because holders are recycled. btn1 and btn2 are
            // shown and btn3 is hidden, whatever the record.
            customViewHolder.btn1.setVisibility(View.VISIBLE);
            customViewHolder.btn2.setVisibility(View.VISIBLE);
            customViewHolder.btn3.setVisibility(View.GONE);

            String dto, co, branch, shopcode, orgid, name, createdto;

            dto = JSON_String(feedItem, "DTO");
            co = JSON_String(feedItem, "CO");
            branch = JSON_String(feedItem, "BRANCH");
            // The shop code comes from the "CODE" key.
            shopcode = JSON_String(feedItem, "CODE");
            orgid = JSON_String(feedItem, "ORGID");
            name = JSON_String(feedItem, "NAME");
            createdto = JSON_String(feedItem, "CREATEDTO");

            // The code is bold, followed by a dash and the name, with no emptiness check, so empty
            // values still leave the dash.
            customViewHolder.txtTitle.setText(fromHtml("<b>" + shopcode + "</b> - " + name));

            StringBuilder sb = new StringBuilder();
            if (!co.isEmpty()) sb.append("CO: <strong>").append(co).append("</strong><br/>");
            if (!branch.isEmpty()) sb.append("BRANCH: <strong>").append(branch).append("</strong><br/>");
            if (!orgid.isEmpty()) sb.append("Org. ID: <strong>").append(orgid).append("</strong><br/>");
            if (!createdto.isEmpty()) sb.append("Created Time: <strong>").append(createdto).append("</strong><br/>");
            if (!dto.isEmpty()) sb.append("DTO: <strong>").append(dto).append("</strong><br/>");

            customViewHolder.txtBody.setText(fromHtml(sb.toString()));

            // The arguments run start, top, end, bottom, so the icon sits above the button label.
            customViewHolder.btn1.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.transaction, 0, 0);
            customViewHolder.btn1.setText("[Transactions]");
            // The index i is captured at bind time, which is why the list-changing methods below
            // ask for affected rows to be rebound.
            customViewHolder.btn1.setOnClickListener(v -> clickListener.onItemClick01(v, i));

            customViewHolder.btn2.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.payments, 0, 0);
            customViewHolder.btn2.setText("[Payments]");
            customViewHolder.btn2.setOnClickListener(v -> clickListener.onItemClick02(v, i));

        } catch (Exception ex) {
            Log.e(TAG, "onBind error", ex);
        }
    }

    @Override
    public int getItemCount() {
        return (null != feedItemList ? feedItemList.size() : 0);

    }

    /**
     * Appends to the end and announces only the new last index; a list of 3 grows to 4 and row 3
     * is inserted.
     */
    public void addItem(JSONObject item) {
        feedItemList.add(item);
        notifyItemInserted(feedItemList.size() - 1);
    }

    /**
     * After the removal is announced, rows from the position onward are marked changed, so they
     * rebind and their buttons capture the shifted indices.
     */
    public void removeItem(int position) {
        feedItemList.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, feedItemList.size());
    }

    /**
     * Stores the listener; the returned value is always false.
     */
    public boolean setOnClickListner(ClickListener clickListener) {
        this.clickListener = clickListener;
        return false;
    }

    /**
     * Position must be from 0 to the current size, or List.add throws. With 5 items and position
     * 2, the list grows to 6 and the 4 rows at indices 2 to 5 are marked changed so their buttons
     * pick up the new indices.
     */
    public void restoreItem(JSONObject item, int position) {
        feedItemList.add(position, item);
        notifyItemInserted(position);
        notifyItemRangeChanged(position, feedItemList.size() - position);
    }

    /**
     * onItemClick01 is fired by btn1 (Transactions) and onItemClick02 by btn2 (Payments), each
     * with the bound position.
     */
    public interface ClickListener {
        void onItemClick01(View view, int position);

        void onItemClick02(View view, int position);

        void onItemClick03(View view, int position);
    }

    public static class CustomViewHolder extends RecyclerView.ViewHolder {
        protected View myView;
        protected Button btn1, btn2, btn3;
        protected TextView txtTitle, txtBody;

        /**
         * Looks each view up once per inflated card so that binding can reuse the references.
         */
        public CustomViewHolder(View view) {
            super(view);
            this.myView = view.findViewById(R.id.viewMain);
            this.btn1 = view.findViewById(R.id.btn1);
            this.txtTitle = view.findViewById(R.id.txtTitle);
            this.txtBody = view.findViewById(R.id.txtBody);
            this.btn2 = view.findViewById(R.id.btn2);
            this.btn3 = view.findViewById(R.id.btn3);
        }
    }
}
