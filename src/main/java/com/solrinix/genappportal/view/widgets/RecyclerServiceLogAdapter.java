/*
 * Lists SysServiceMasterLog entries in a RecyclerView using the error_card layout. Each bind fills
 * three text views through Utils.fromHtml: a body from LOG_DATA cut down to a short preview, a
 * title from LOG_TYPE and LOG_CODE, and a footer from LOG_DTO set between asterisks in bold. A tap
 * anywhere on a card reaches the single-method ClickListener with the row's bind-time position.
 * The caller's list is held by reference and only read here.
 */
package com.solrinix.genappportal.view.widgets;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrinix.genappportal.R;
import com.solrinix.genappportal.model.SysServiceMasterLog;
import com.solrinix.genesis_core.control.Utils;

import java.util.List;

// RecyclerView adapter for SysServiceMasterLog items

public class RecyclerServiceLogAdapter extends RecyclerView.Adapter<RecyclerServiceLogAdapter.CustomViewHolder> {
    private static final String TAG = "RecyclerServiceLogAdapter";

    private final List<SysServiceMasterLog> feedItemList;

    public RecyclerServiceLogAdapter(List<SysServiceMasterLog> feedItemList) {
        this.feedItemList = feedItemList;
    }
    @NonNull
    @Override
    public CustomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.error_card, parent,false);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CustomViewHolder holder, int position) {
        // A failure while binding, such as a null LOG_DATA, is logged, and the reused card keeps
        // the text from its earlier bind.
        try {
            SysServiceMasterLog item = feedItemList.get(position);

            //Setting text view body, shortened when too long
            String ItemText = item.LOG_DATA;
            // Text longer than 200 characters keeps its first 195 and gains "...", 198 in all; 250
            // characters show as 198, while exactly 200 pass unchanged.
            if (ItemText.length()>200)
                ItemText = ItemText.substring(0,195) + "...";
            holder.edtBody.setText(Utils.fromHtml(ItemText));

            //Setting text view footer
            holder.txtFooter.setText(Utils.fromHtml("<strong>" + "***" + item.LOG_DTO + "***" + "</strong>"));

            ItemText = item.LOG_TYPE + " <b>" + item.LOG_CODE + "<b> ";

            holder.edtTitle.setText(Utils.fromHtml(ItemText));

            // The whole card is the click target, and it reports the position from bind time.
            holder.itemView.setOnClickListener(view -> clickListener.onItemClick(view, position));
        } catch (Exception ex) {
            Log.e(TAG, "onBind error", ex);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are shown.
        return ((feedItemList != null) ? feedItemList.size() : 0) ;
    }


    private ClickListener clickListener;

    public interface ClickListener{
        void onItemClick(View v, int position);
    }

    /**
     * Read only when a card is tapped, so it may be set after the adapter is attached.
     */
    public void setOnClickListner(ClickListener clickListener){
        this.clickListener=clickListener;
    }


    //we use the ViewHolder pattern, which helps to increase performance while scrolling the Recycler View content.
    public static class CustomViewHolder extends RecyclerView.ViewHolder {
        protected TextView edtTitle;
        protected TextView edtBody;
        protected TextView txtFooter;

        public CustomViewHolder(View view) {
            super(view);
            // edtTitle and edtBody hold the txtTitle and txtBody views of error_card.
            edtTitle = view.findViewById(R.id.txtTitle);
            edtBody = view.findViewById(R.id.txtBody);
            txtFooter = view.findViewById(R.id.txtFooter);
        }
    }


}
