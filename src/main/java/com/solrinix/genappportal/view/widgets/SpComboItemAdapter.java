/*
 * Renders ComboItem entries in a spinner using genesis_core's combo_item layout. Each entry is
 * labelled with its subtext1 in bold followed by its title. The selected view carries a database
 * icon, while drop-down rows hide it and show text only. Both methods inflate a new row on every
 * call and ignore convertView, so no row state carries over between positions.
 */
package com.solrinix.genappportal.view.widgets;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrinix.genesis_core.R;
import com.solrinix.genesis_core.control.Utils;
import com.solrinix.genesis_core.model.ComboItem;

import java.util.List;

public class SpComboItemAdapter extends ArrayAdapter<ComboItem> {
	final LayoutInflater flater;
	private static final String TAG = "SpComboItemAdapter";

	public SpComboItemAdapter(@NonNull Activity activity, int resource, int textViewResourceId, @NonNull List<ComboItem> objects) {
		super(activity, resource, textViewResourceId, objects);
		flater = activity.getLayoutInflater();
	}

	@Override
	public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
		// Inflated before the try, so a row is always returned even when filling it throws.
		final View rowView = flater.inflate(R.layout.combo_item, null, true);
		try {
			ComboItem rowItem = getItem(position);

			StringBuilder sb = new StringBuilder();
			// A null item shows UNTITLED. Otherwise subtext1 X and title Main give '<b>X</b> -
			// Main', with subtext1 in bold.
			if (rowItem != null) {
				sb.append("<b>").append(rowItem.subtext1).append("</b> - ").append(rowItem.title);
			} else {
				sb.append("<b>UNTITLED</b>");
			}

			TextView txtTitle = rowView.findViewById(R.id.txtTitle);
			txtTitle.setText(Utils.fromHtml(sb.toString()));

			ImageView imgIcon = rowView.findViewById(R.id.imageView);
			imgIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.database_32px));
		} catch (Exception e) {
			// Errors are logged, and the row is returned as far as it was filled.
			Log.e(TAG, "getView error", e);
		}
		return rowView;
	}


	@Override
	public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
		// Builds the same label as getView, but hides the icon with GONE so the drop-down list is
		// text only and leaves no gap where the image was.
		final View rowView = flater.inflate(R.layout.combo_item, null, true);
		try {
			ComboItem rowItem = getItem(position);

			StringBuilder sb = new StringBuilder();
			if (rowItem != null) {
				sb.append("<b>").append(rowItem.subtext1).append("</b> - ").append(rowItem.title);
			} else {
				sb.append("<b>UNTITLED</b>");
			}

			TextView txtTitle = rowView.findViewById(R.id.txtTitle);
			txtTitle.setText(Utils.fromHtml(sb.toString()));

			ImageView imgIcon = rowView.findViewById(R.id.imageView);
			imgIcon.setVisibility(View.GONE);
		} catch (Exception e) {
			Log.e(TAG, "getView error", e);
		}
		return rowView;
	}



}
