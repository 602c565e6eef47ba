/*
 * Supplies spinner rows for genAP items, showing each item's AP value as text in genesis_core's
 * combo_item layout. Only the closed view is customised here; drop-down rows fall back to
 * ArrayAdapter's default handling of the constructor's resource ids.
 */
package com.solrinix.genappportal.view.widgets;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrinix.genesis_core.R;
import com.solrinix.genesis_core.model.genAP;

import java.util.List;

public class SpAPAdapter extends ArrayAdapter<genAP> {
LayoutInflater flater;

public SpAPAdapter(@NonNull Activity activity, int resource, int textViewResourceId, @NonNull List<genAP> objects) {
super(activity, resource, textViewResourceId, objects);
flater = activity.getLayoutInflater();
}

@Override
public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
	// The item must be non-null here, because this method has no null check or catch.
	genAP rowItem = getItem(position);

	// A new row is inflated on every call and convertView is ignored. With a null root the attach
	// flag has no effect.
	View rowview = flater.inflate(R.layout.combo_item, null,true );

	TextView txtTitle = rowview.findViewById(R.id.txtTitle);
	txtTitle.setText(String.valueOf(rowItem.AP));

	return rowview;
}



}
