/*
 * Binds vcAppNotes records into item_card rows. The title combines the line number, the version
 * (or ALL) and a tag taken from the note type, and the body is the note text passed through
 * Utils.fromHtml. Only the third button is shown, as an Edit button, and tapping it calls the
 * listener's onItemClick03 with the row's index. addItem, removeItem and restoreItem change the
 * shared list and notify the view so those indices stay current.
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
import com.solrinix.genappportal.model.vcAppNotes;
import com.solrinix.genesis_core.control.Utils;

import java.util.List;

public class RecyclerAppNotesAdapter extends RecyclerView.Adapter<RecyclerAppNotesAdapter.CustomViewHolder> {
    private static final String TAG = "RecyclerAppNotesAdapter";
    /**
     * Held by reference. The mutating methods below change the caller's list directly.
     */
    private final List<vcAppNotes> feedItemList;

    private ClickListener clickListener;

    public RecyclerAppNotesAdapter(List<vcAppNotes> feedItemList) {
        this.feedItemList = feedItemList;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_card, viewGroup, false);
        return new CustomViewHolder(v);
    }

    @Override
    public void onBindViewHolder(CustomViewHolder customViewHolder, final int i) {
        try {

            vcAppNotes Item = feedItemList.get(i);
            String s;
            // The match is exact and case-sensitive: "F" adds [FEATURE], "B" adds [BUG], and any
            // other value adds no tag. A null TYPE throws, and the catch below logs it. For
            // example, LINENO 3, VERSION "2.1" and TYPE "B" give <b>3</b> - 2.1 [BUG].
            switch (Item.TYPE) {
                case "F":
                    // An empty VERSION is shown as ALL.
                    if (Item.VERSION.isEmpty()) {
                        s = "<b>" + Item.LINENO + "</b> - " + "ALL [FEATURE]";
                    } else {
                        s = "<b>" + Item.LINENO + "</b> - " + Item.VERSION + " [FEATURE]";
                    }
                    break;
                case "B":
                    if (Item.VERSION.isEmpty()) {
                        s = "<b>" + Item.LINENO + "</b> - " + "ALL [BUG]";
                    } else {
                        s = "<b>" + Item.LINENO + "</b> - " + Item.VERSION + " [BUG]";
                    }
                    break;
                default:
                    if (Item.VERSION.isEmpty()) {
                        s = "<b>" + Item.LINENO + "</b> - " + "ALL";
                    } else {
                        s = "<b>" + Item.LINENO + "</b> - " + Item.VERSION;
                    }
                    break;
            }
            customViewHolder.txtTitle.setText(Utils.fromHtml(s));

            // Button visibility is set on every bind because holders are reused. The row itself
            // gets no click listener, so btn3 is the only tap target.
            customViewHolder.btn1.setVisibility(View.GONE);
            customViewHolder.btn2.setVisibility(View.GONE);
            customViewHolder.btn3.setVisibility(View.VISIBLE);

            customViewHolder.txtBody.setText(Utils.fromHtml(Item.NOTES));


            // The relative form takes start, top, end and bottom, so the edit icon sits above the
            // button text.
            customViewHolder.btn3.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.icons8_edit_property_32px, 0, 0);
            customViewHolder.btn3.setText("[Edit]");

            // i is captured at bind time. clickListener is read only when the tap happens, so it
            // must be set before then.
            customViewHolder.btn3.setOnClickListener(v -> clickListener.onItemClick03(v, i));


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
     * The new item takes the last index. With 2 notes, it goes in at position 2.
     */
    public void addItem(vcAppNotes s) {
        feedItemList.add(s);
        notifyItemInserted(feedItemList.size() - 1);
    }

    /**
     * Rows from position onward are bound again so each btn3 lambda takes its shifted index.
     * Removing index 0 of 3 makes the former row 1 report 0.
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
     * The binding above calls only onItemClick03, from btn3. Implementers must still supply all
     * three methods.
     */
    public interface ClickListener {
        void onItemClick01(View v, int position);
        void onItemClick02(View v, int position);
        void onItemClick03(View v, int position);

    }

    /**
     * Looks up views once per inflated item_card. Only btn1 to btn3 are held here.
     */
    public static class CustomViewHolder extends RecyclerView.ViewHolder {
        protected View myView;
        protected Button btn1;
        protected Button btn2;
        protected Button btn3;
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

        }
    }

    /**
     * Reinserts at the given index and rebinds later rows so their btn3 lambdas capture the
     * shifted positions.
     */
    public void restoreItem(vcAppNotes recItem, int position) {
        feedItemList.add(position, recItem);
        notifyItemInserted(position);
        // The count passed is the whole list size. Since size is never below size minus position,
        // the range covers every row from position to the end.
        notifyItemRangeChanged(position, feedItemList.size());

    }




}
