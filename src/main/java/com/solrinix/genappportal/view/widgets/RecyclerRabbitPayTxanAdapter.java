/*
 * Shows JSON transaction records as cards in a RecyclerView, each card built from the error_card
 * layout. onCreateViewHolder inflates a card, and CustomViewHolder finds its three text views
 * once. onBindViewHolder reads the fields of the record at the given index and builds a labelled
 * body, a title and a footer. It also sends a tap on the whole card to the ClickListener stored by
 * setOnClickListner. The tap handler calls that listener directly, so set it before cards can be
 * tapped.
 */
package com.solrinix.genappportal.view.widgets;

import static com.solrinix.genesis_core.control.Utils.JSON_Float;
import static com.solrinix.genesis_core.control.Utils.JSON_String;
import static com.solrinix.genesis_core.control.Utils.formatDecimal;
import static com.solrinix.genesis_core.control.Utils.fromHtml;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrinix.genappportal.R;

import java.util.List;

import org.json.JSONObject;

public class RecyclerRabbitPayTxanAdapter extends RecyclerView.Adapter<RecyclerRabbitPayTxanAdapter.CustomViewHolder> {

    private static final String TAG = "RecyclerRabbitPayTxanAdapter";
    /**
     * The caller's list is kept by reference, not copied, so later changes to it show only after
     * the caller notifies the adapter.
     */
    private final List<JSONObject> feedItemList;
    private ClickListener clickListener;

    public RecyclerRabbitPayTxanAdapter(List<JSONObject> feedItemList) {
        this.feedItemList = feedItemList;
    }

    @NonNull
    @Override
    public RecyclerRabbitPayTxanAdapter.CustomViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the card itself.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.error_card, viewGroup, false);
        return new RecyclerRabbitPayTxanAdapter.CustomViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerRabbitPayTxanAdapter.CustomViewHolder customViewHolder, int i) {
        // Every step from reading the record to wiring the click is inside this try. Any failure
        // is only logged, and the card keeps whatever text it showed before, which for a recycled
        // holder is an earlier record's.
        try {

            JSONObject feedItem = feedItemList.get(i);

            String dto, shopcode, ap, txandate, txantime, drcr, txanid, details, ref1, ref2, ref3;
            float amount;

            dto = JSON_String(feedItem, "DTO");
            shopcode = JSON_String(feedItem, "SHOPCODE");
            ap = JSON_String(feedItem, "AP");
            txandate = JSON_String(feedItem, "TXANDATE");
            txantime = JSON_String(feedItem, "TXANTIME");
            drcr = JSON_String(feedItem, "DRCR");
            txanid = JSON_String(feedItem, "TXANID");
            details = JSON_String(feedItem, "DETAILS");
            amount = JSON_Float(feedItem, "AMOUNT");
            ref1 = JSON_String(feedItem, "REF1");
            ref2 = JSON_String(feedItem, "REF2");
            ref3 = JSON_String(feedItem, "REF3");

            StringBuilder sb = new StringBuilder();
            // A line is added only when its field is non-empty, so a record with only DETAILS and
            // AMOUNT gives a two-line body.
            if (!details.isEmpty()) sb.append("Details: <strong>").append(details).append("</strong><br/>");
            if (!ap.isEmpty()) sb.append("Account Period: <strong>").append(ap).append("</strong><br/>");
            // Date and time are joined with a space, but only the date is tested, so an empty time
            // leaves a trailing space.
            if (!txandate.isEmpty()) sb.append("Payment Time: <strong>").append(txandate + " " + txantime).append("</strong><br/>");
            if (!ref1.isEmpty()) sb.append("Reference #1: <strong>").append(ref1).append("</strong><br/>");
            if (!ref2.isEmpty()) sb.append("Reference #2: <strong>").append(ref2).append("</strong><br/>");
            if (!ref3.isEmpty()) sb.append("Reference #3: <strong>").append(ref3).append("</strong><br/>");
            // Only a DRCR of "C", in any case, gets a plus sign, and every other value, empty
            // included, gets a minus. For DRCR "c" and AMOUNT 12.5 the line reads "Amount: +"
            // followed by formatDecimal(12.5). The amount line is always present.
            if (drcr.equalsIgnoreCase("C")) sb.append("Amount: <strong>").append("+").append(formatDecimal(amount)).append("</strong><br/>");
            else sb.append("Amount: <strong>").append("-").append(formatDecimal(amount)).append("</strong><br/>");

            customViewHolder.edtBody.setText(fromHtml(sb.toString()));
            customViewHolder.txtFooter.setText(fromHtml("<strong>***" + dto + "***</strong>"));
            customViewHolder.edtTitle.setText(fromHtml("<b>#" + txanid + "<b> "));

            // The index i is captured at bind time, so the listener gets the position the card had
            // when it was last bound.
            customViewHolder.itemView.setOnClickListener(v -> {
                clickListener.onItemClick(customViewHolder.itemView, i);
            });

        } catch (Exception ex) {
            Log.e(TAG, "onBind error", ex);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return (null != feedItemList ? feedItemList.size() : 0);
    }

    public void setOnClickListner(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ClickListener {
        void onItemClick(View view, int position);
    }

    public static class CustomViewHolder extends RecyclerView.ViewHolder {
        protected TextView edtTitle;
        protected TextView edtBody;
        protected TextView txtFooter;

        public CustomViewHolder(View view) {
            super(view);
            this.edtTitle = view.findViewById(R.id.txtTitle);
            this.edtBody = view.findViewById(R.id.txtBody);
            this.txtFooter = view.findViewById(R.id.txtFooter);
        }
    }
}
