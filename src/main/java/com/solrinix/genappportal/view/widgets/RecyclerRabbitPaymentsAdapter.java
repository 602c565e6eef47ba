/*
 * Shows payment records held as JSON objects as cards in a RecyclerView, using the error_card
 * layout and a holder with title, body and footer views. Binding takes the record at the index and
 * builds a labelled body from its non-empty fields. It puts TXANID in the title and DTO in the
 * footer, then tints the title by STATUS. Taps on a card go to the ClickListener stored by
 * setOnClickListner, together with the position the card was bound at.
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
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.solrinix.genappportal.R;

import java.util.List;

import org.json.JSONObject;

public class RecyclerRabbitPaymentsAdapter extends RecyclerView.Adapter<RecyclerRabbitPaymentsAdapter.CustomViewHolder> {

    private static final String TAG = "RecyclerRabbitPaymentsAdapter";
    /**
     * The caller's list is held by reference, so the caller must notify the adapter after changing
     * it.
     */
    private final List<JSONObject> feedItemList;
    private ClickListener clickListener;

    public RecyclerRabbitPaymentsAdapter(List<JSONObject> feedItemList) {
        this.feedItemList = feedItemList;
    }

    @NonNull
    @Override
    public CustomViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.error_card, viewGroup, false);
        return new CustomViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull CustomViewHolder customViewHolder, int i) {
        // Any exception while binding is logged and swallowed. The reused holder then keeps its
        // earlier text and title colour.
        try {

            JSONObject feedItem = feedItemList.get(i);

            String dto, co, branch, till, paytime, txantype, txanid, orderid, reference,
                    status, orgid, shopcode, devserial, by, debitshopcode, debitname, debitorgid, reason, que;
            float amount, feeAmount, profitAmount;

            dto = JSON_String(feedItem, "DTO");
            co = JSON_String(feedItem, "CO");
            branch = JSON_String(feedItem, "BRANCH");
            till = JSON_String(feedItem, "TILL");
            paytime = JSON_String(feedItem, "PAYTIME");
            txantype = JSON_String(feedItem, "TXANTYPE");
            txanid = JSON_String(feedItem, "TXANID");
            orderid = JSON_String(feedItem, "ORDERID");
            reference = JSON_String(feedItem, "REFERENCE");
            amount = JSON_Float(feedItem, "AMOUNT");
            feeAmount = JSON_Float(feedItem, "FEEAMOUNT");
            profitAmount = JSON_Float(feedItem, "PROFITAMOUNT");
            status = JSON_String(feedItem, "STATUS");
            orgid = JSON_String(feedItem, "ORGANISATIONID");
            shopcode = JSON_String(feedItem, "SHOPCODE");
            debitshopcode = JSON_String(feedItem, "DEBITACCOUNT_SHOPCODE");
            debitname = JSON_String(feedItem, "DEBITACCOUNT_NAME");
            debitorgid = JSON_String(feedItem, "DEBITACCOUNT_ORGID");
            by = JSON_String(feedItem, "CREATEDBY");
            devserial = JSON_String(feedItem, "DEVICESERIAL");
            reason = JSON_String(feedItem, "STATUS_REASON");
            que = JSON_String(feedItem, "QUEUE");

            // Body lines follow a fixed order, Reference first and Amount last, and each labelled
            // line appears only when its string is non-empty. For example, a record with only
            // STATUS "Failed" and AMOUNT 5 gives a Status line followed by the Amount line.
            StringBuilder sb = new StringBuilder();
            if (!reference.isEmpty()) sb.append("Reference: <strong>").append(reference).append("</strong><br/>");
            if (!co.isEmpty()) sb.append("CO: <strong>").append(co).append("</strong><br/>");
            if (!branch.isEmpty()) sb.append("BRANCH: <strong>").append(branch).append("</strong><br/>");
            if (!till.isEmpty()) sb.append("TILL: <strong>").append(till).append("</strong><br/>");
            if (!paytime.isEmpty()) sb.append("Payment Time: <strong>").append(paytime).append("</strong><br/>");
            if (!txantype.isEmpty()) sb.append("Type: <strong>").append(txantype).append("</strong><br/>");
            if (!orderid.isEmpty()) sb.append("Order ID: <strong>").append(orderid).append("</strong><br/>");
            if (!devserial.isEmpty()) sb.append("Device Serial: <strong>").append(devserial).append("</strong><br/>");
            if (!status.isEmpty()) sb.append("Status: <strong>").append(status).append("</strong><br/>");
            if (!reason.isEmpty()) sb.append("Reason: <strong>").append(reason).append("</strong><br/>");
            if (!shopcode.isEmpty()) sb.append("Shop Code: <strong>").append(shopcode).append("</strong><br/>");
            if (!debitshopcode.isEmpty()) sb.append("Debit Shop Code : <strong>").append(debitshopcode).append("</strong><br/>");
            if (!by.isEmpty()) sb.append("Created By: <strong>").append(by).append("</strong><br/>");
            if (!que.isEmpty()) sb.append("Queue: <strong>").append(que).append("</strong><br/>");
            // Amount is appended unconditionally and with no sign, so a zero amount still gets its
            // own line.
            sb.append("Amount: <strong>").append(formatDecimal(amount)).append("</strong><br/>");

            customViewHolder.edtBody.setText(fromHtml(sb.toString()));
            customViewHolder.txtFooter.setText(fromHtml("<strong>***" + dto + "***</strong>"));
            customViewHolder.edtTitle.setText(fromHtml("<b>#" + txanid + "<b> "));

            // Both branches set a colour on every bind because holders are reused, and a colour
            // left from an earlier record would otherwise stay. Only a STATUS of "Succeeded", in
            // any case, gives green; anything else, empty included, gives red.
            if (status.equalsIgnoreCase("Succeeded"))
                customViewHolder.edtTitle.setTextColor(ContextCompat.getColor(customViewHolder.edtTitle.getContext(), R.color.colorGreen));
            else
                customViewHolder.edtTitle.setTextColor(ContextCompat.getColor(customViewHolder.edtTitle.getContext(), R.color.colorRed));

            // The index i is fixed when the card is bound, so the listener receives that bound
            // position.
            customViewHolder.itemView.setOnClickListener(v -> {
                clickListener.onItemClick(customViewHolder.itemView, i);
            });

        } catch (Exception ex) {
            Log.e(TAG, "onBind error", ex);
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero items.
        return (null != feedItemList ? feedItemList.size() : 0);
    }

    public void setOnClickListner(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Caches the title, body and footer views once per inflated card, so binding does not search
     * the view tree each time.
     */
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
