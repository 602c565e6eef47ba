/*
 * Supplies the rows of a spinner-style list of SysRabbitMQMaster queue entries, titling each from
 * its NAME or, when NAME is empty, its bolded CODE, with a bold UNTITLED for a null entry. getView
 * draws the closed selection with a queue icon, and getDropDownView draws the open list with the
 * icon hidden. Both build a new combo_item row on every call and log any failure while filling it,
 * then return the row anyway.
 */
package com.solrinix.genappportal.view.widgets;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.solrinix.genappportal.R;
import com.solrinix.genappportal.model.SysRabbitMQMaster;
import com.solrinix.genesis_core.control.Utils;

import java.util.List;

public class spQueueAdapter extends ArrayAdapter<SysRabbitMQMaster> {
    private static final String TAG = "spQueueAdapter";
    /**
     * Taken from the Activity at construction so that both row methods can inflate combo_item.
     */
    final LayoutInflater flater;
    public spQueueAdapter(Activity context, int layoutId, int resourceId, List<SysRabbitMQMaster> list) {
        super(context, layoutId, resourceId, list);
        flater = context.getLayoutInflater();
    }
    @Override
    public @NonNull
    View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // Inflated with a null parent on every call, so convertView is never reused and each row
        // starts from the layout defaults.
        @SuppressLint("ViewHolder") View row = flater.inflate(R.layout.combo_item, null, true);
        try {
            SysRabbitMQMaster mq = getItem(position);
            StringBuilder htmlBuilder = new StringBuilder();
            if (mq != null) {
                // A null NAME throws here, and the catch below logs it, leaving the row with the
                // layout's default text and image.
                if (!mq.NAME.isEmpty()) {
                    htmlBuilder.append(mq.NAME);
                } else {
                    // Example: NAME "" and CODE "Q1" give "<b>Q1</b>", which fromHtml turns into a
                    // bold Q1.
                    htmlBuilder.append("<b>").append(mq.CODE).append("</b>");
                }

            } else {
                htmlBuilder.append("<b>").append("UNTITLED").append("</b>");
            }
            TextView txtTitle = row.findViewById(R.id.txtTitle);
            txtTitle.setText(Utils.fromHtml(htmlBuilder.toString()));
            ImageView imageView = row.findViewById(R.id.imageView);
            imageView.setImageDrawable(Utils.getDrawable(getContext(), R.drawable.que));
        } catch (Exception e) {
            Log.e(TAG, "getView error", e);
        }
        return row;
    }

    @Override
    public View getDropDownView(final int position, View convertView, ViewGroup parent) {
        View rowView = flater.inflate(R.layout.combo_item, null, true);
        try {
            SysRabbitMQMaster mq = getItem(position);
            StringBuilder htmlBuilder = new StringBuilder();
            if (mq != null) {
                if (!mq.NAME.isEmpty()) {
                    htmlBuilder.append(mq.NAME);
                } else {
                    htmlBuilder.append("<b>").append(mq.CODE).append("</b>");
                }

            } else {
                htmlBuilder.append("<b>").append("UNTITLED").append("</b>");
            }
            TextView txtTitle = rowView.findViewById(R.id.txtTitle);
            txtTitle.setText(Utils.fromHtml(htmlBuilder.toString()));
            ImageView imageView = rowView.findViewById(R.id.imageView);
            // Open-list entries show text only, unlike the closed view, which sets the queue icon.
            imageView.setVisibility(View.GONE);
        } catch (Exception e) {
            Log.e(TAG, "getView error", e);
        }
        return rowView;
    }
}
