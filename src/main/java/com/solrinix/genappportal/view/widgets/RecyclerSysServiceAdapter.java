/*
 * Shows SysServiceMaster records as item_card rows with Restart, Stop, Start and Status buttons.
 * Binding sets the title from SERVICE_NAME and builds the body from the last connect, last error
 * and last disconnect data, skipping empty fields. The row tap, the row long press and each button
 * are forwarded, with the bound position, to the ClickListener set through setOnClickListner. The
 * adapter itself performs no action. That listener must be set before the first tap or long press,
 * because each handler reads the field when the event happens.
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
import com.solrinix.genappportal.model.SysServiceMaster;
import com.solrinix.genesis_core.control.Utils;

import java.util.List;

public class RecyclerSysServiceAdapter extends RecyclerView.Adapter<RecyclerSysServiceAdapter.CustomViewHolder> {
	private final List<SysServiceMaster> feedItemList;
	private static final String TAG = "RecyclerSysServiceAdapter";

	private ClickListener clickListener;

	public RecyclerSysServiceAdapter(List<SysServiceMaster> feedItemList) {
		this.feedItemList = feedItemList;
	}

	@Override
	public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card, parent, false);
		return new CustomViewHolder(v);
	}

	@Override
	public void onBindViewHolder(CustomViewHolder holder, final int position) {
		try {
			// The buttons are set visible on every bind rather than relying on item_card defaults,
			// which another adapter here hides.
			holder.btn1.setVisibility(View.VISIBLE);

			holder.btn2.setVisibility(View.VISIBLE);

			holder.btn3.setVisibility(View.VISIBLE);

			holder.btn4.setVisibility(View.VISIBLE);

			SysServiceMaster service = feedItemList.get(position);

			// A line is added only for a non-empty field, with <br> only between lines. For
			// example, an empty LAST_CONNECT_DEVICE, error 'timeout' and disconnect 10:05 give
			// 'Last Error: <b>timeout</b><br>Last Disconnect Time: <b>10:05</b>'. A null field
			// throws from isEmpty, and the catch below then ends the bind early.
			String cBody = "";

			// The connect time is shown with the device even when the time is empty, because only
			// the device is tested.
			if (!service.LAST_CONNECT_DEVICE.isEmpty())
				cBody = "Last Connect: <b>" + service.LAST_CONNECT_DEVICE + "(" + service.LAST_CONNECT_TIME + ")" + "</b>";

			if (!service.LAST_ERROR_MESSAGE.isEmpty()) {
				if (!cBody.isEmpty())
					cBody += "<br>";
				cBody += "Last Error: <b>" + service.LAST_ERROR_MESSAGE + "</b>";
			}

			if (!service.LAST_DISCONNECT_TIME.isEmpty()) {
				if (!cBody.isEmpty())
					cBody += "<br>";
				cBody += "Last Disconnect Time: <b>" + service.LAST_DISCONNECT_TIME + "</b>";
			}

			holder.edtBody.setText(Utils.fromHtml(cBody));
			// The title is the service name alone, without the bold code prefix used for queues.
			holder.edtTitle.setText(Utils.fromHtml(service.SERVICE_NAME));

			holder.itemView.setOnClickListener(v -> clickListener.onItemEdit(v, position));
			// The listener's return value is handed back to Android, where true consumes the long
			// press and false lets it carry on to other handling.
			holder.itemView.setOnLongClickListener(v -> clickListener.onItemLongClick(v, position));

			// Each button n is wired to onItemClick0n: btn1 Restart, btn2 Stop, btn3 Start and
			// btn4 Status, each with its icon above the label.
			holder.btn1.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.replay_32, 0, 0);
			holder.btn1.setText("[Restart]");
			holder.btn1.setOnClickListener(v -> clickListener.onItemClick01(v, position));

			holder.btn2.setVisibility(View.VISIBLE);
			holder.btn2.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.stop_32, 0, 0);
			holder.btn2.setText("[Stop]");
			holder.btn2.setOnClickListener(v -> clickListener.onItemClick02(v, position));

			holder.btn3.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.play_32, 0, 0);
			holder.btn3.setText("[Start]");
			holder.btn3.setOnClickListener(v -> clickListener.onItemClick03(v, position));

			holder.btn4.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.info_32, 0, 0);
			holder.btn4.setText("[Status]");
			holder.btn4.setOnClickListener(v -> clickListener.onItemClick04(v, position));
		} catch (Exception e) {
			// Failures are logged and swallowed, so one bad record does not stop the other rows
			// from drawing.
			Log.e(TAG, "onBind error", e);
		}
	}

	@Override
	public int getItemCount() {
		// A null list counts as zero rows.
		return feedItemList != null ? feedItemList.size() : 0;
	}

	/**
	 * Caches the card's views at creation so that each bind only sets their values.
	 */
	public static class CustomViewHolder extends RecyclerView.ViewHolder {
		protected TextView edtTitle;
		protected TextView edtBody;
		protected Button btn1;
		protected Button btn2;
		protected Button btn3;
		protected Button btn4;


		public CustomViewHolder(View view) {
			super(view);
			this.edtTitle = view.findViewById(R.id.txtTitle);
			this.edtBody = view.findViewById(R.id.txtBody);
			this.btn1 = view.findViewById(R.id.btn1);
			this.btn2 = view.findViewById(R.id.btn2);
			this.btn3 = view.findViewById(R.id.btn3);
			this.btn4 = view.findViewById(R.id.btn4);
		}

	}

	public void setOnClickListner(ClickListener lsr) {
		clickListener = lsr;
	}

	/**
	 * Compared with RecyclerSysRabbitMQAdapter's interface, this one adds onItemLongClick, whose
	 * boolean result goes straight back to Android.
	 */
	public interface ClickListener {
		void onItemClick01(View v, int position);
		void onItemClick02(View v, int position);
		void onItemClick03(View v, int position);
		void onItemClick04(View v, int position);
		void onItemEdit(View v, int position);
		boolean onItemLongClick(View v, int position);
	}


}
