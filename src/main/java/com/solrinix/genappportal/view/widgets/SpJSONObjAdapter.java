/*
 * Renders JSONObject items in a spinner using genesis_core's combo_item layout, labelled by each
 * object's NAME key as read through Utils.JSON_String. The selected view shows a database icon,
 * while drop-down rows hide it. Each call inflates a fresh row and ignores convertView.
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

import java.util.List;

import org.json.JSONObject;

public class SpJSONObjAdapter extends ArrayAdapter<JSONObject> {
	final LayoutInflater flater;
	private static final String TAG = "SpJSONObjAdapter";

	public SpJSONObjAdapter(@NonNull Activity activity, int resource, int textViewResourceId, @NonNull List<JSONObject> objects) {
		super(activity, resource, textViewResourceId, objects);
		flater = activity.getLayoutInflater();
	}

	@Override
	public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
		// Inflated before the try, so a row is returned even if reading NAME or setting the text
		// throws.
		final View rowView = flater.inflate(R.layout.combo_item, null, true);
		try {
			JSONObject rowItem = getItem(position);
			// Only the NAME key is used, and it goes to Utils.fromHtml unchanged, with no bold
			// prefix like the other spinner adapters add.
			String NAME = Utils.JSON_String(rowItem, "NAME");

			TextView txtTitle = rowView.findViewById(R.id.txtTitle);
			txtTitle.setText(Utils.fromHtml(NAME));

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
		final View rowView = flater.inflate(R.layout.combo_item, null, true);
		try {
			JSONObject rowItem = getItem(position);
			String NAME = Utils.JSON_String(rowItem, "NAME");
			TextView txtTitle = rowView.findViewById(R.id.txtTitle);
			txtTitle.setText(Utils.fromHtml(NAME));

			ImageView imgIcon = rowView.findViewById(R.id.imageView);
			// Drop-down rows hide the icon with GONE, so no space is left for it.
			imgIcon.setVisibility(View.GONE);
		} catch (Exception e) {
			Log.e(TAG, "getView error", e);
		}
		return rowView;
	}



}
