/*
 * Shows SysRabbitMQMaster records as item_card rows with four action buttons labelled Restart,
 * Stop, Start and Status. Binding builds the title from CODE and NAME and a multi-line body from
 * whichever connection fields are non-empty. It then wires the row tap and each button to its own
 * ClickListener callback, carrying the row position. The adapter only renders rows and forwards
 * taps; the actions themselves belong to the listener set through setOnClickListner. That listener
 * must be set before the first tap, because each handler reads the field when clicked.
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
import com.solrinix.genappportal.model.SysRabbitMQMaster;
import com.solrinix.genesis_core.control.Utils;

import java.util.List;

public class RecyclerSysRabbitMQAdapter extends RecyclerView.Adapter<RecyclerSysRabbitMQAdapter.CustomViewHolder> {
	private final List<SysRabbitMQMaster> feedItemList;
	private static final String TAG = "RecyclerSysRabbitMQAdapter";

	private ClickListener clickListener;

	public RecyclerSysRabbitMQAdapter(List<SysRabbitMQMaster> feedItemList) {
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
			// The buttons are made visible explicitly rather than relying on item_card defaults,
			// which another adapter here hides.
			holder.btn1.setVisibility(View.VISIBLE);

			holder.btn2.setVisibility(View.VISIBLE);

			holder.btn3.setVisibility(View.VISIBLE);

			holder.btn4.setVisibility(View.VISIBLE);

			SysRabbitMQMaster queue = feedItemList.get(position);

			// A line is appended only for a non-empty field, and <br> is added only when text
			// already precedes it, so there is no leading or doubled break. For example, HOST h1,
			// an empty SERVICE_NAME and USERNAME u give 'Host: <b>h1</b><br>Username: <b>u</b>'.
			// Every field tested must be non-null, because isEmpty on null throws and the catch
			// then ends the bind early.
			String cBody = "";
			if (!queue.HOST.isEmpty())
				cBody = "Host: <b>" + queue.HOST + "</b>";

			if (!queue.SERVICE_NAME.isEmpty()) {
				if (!cBody.isEmpty())
					cBody += "<br>";
				cBody += "Service Name: <b>" + queue.SERVICE_NAME + "</b>";
			}

			if (!queue.USERNAME.isEmpty()) {
				if (!cBody.isEmpty())
					cBody += "<br>";
				cBody += "Username: <b>" + queue.USERNAME + "</b>";
			}

			if (!queue.LAST_CONNECT_DEVICE.isEmpty()) {
				if (!cBody.isEmpty())
					cBody += "<br>";
				// The connect time is shown in brackets after the device, even when the time is
				// empty, because only the device is tested.
				cBody += "Last Connect: <b>" + queue.LAST_CONNECT_DEVICE + "(" + queue.LAST_CONNECT_TIME + ")" + "</b>";
			}

			if (!queue.LAST_ERROR_MESSAGE.isEmpty()) {
				if (!cBody.isEmpty())
					cBody += "<br>";
				cBody += "Last Error: <b>" + queue.LAST_ERROR_MESSAGE + "</b>";
			}

			if (!queue.LAST_DISCONNECT_TIME.isEmpty()) {
				if (!cBody.isEmpty())
					cBody += "<br>";
				cBody += "Last Disconnect Time: <b>" + queue.LAST_DISCONNECT_TIME + "</b>";
			}

			holder.edtBody.setText(Utils.fromHtml(cBody));
			// The title is CODE in bold followed by a dash and NAME.
			holder.edtTitle.setText(Utils.fromHtml("<b>" + queue.CODE + "</b> - " + queue.NAME));

			// A tap on the card itself goes to onItemEdit, separately from the four button
			// callbacks.
			holder.itemView.setOnClickListener(v -> clickListener.onItemEdit(v, position));

			// Each button gets its icon in the top slot of the relative compound drawables, then
			// its label and its callback. btn1 maps to onItemClick01, and so on through btn4 to
			// onItemClick04.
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
		// A null list counts as zero rows instead of throwing.
		return feedItemList != null ? feedItemList.size() : 0;
	}

	/**
	 * Holds the card's title, body and four buttons, looked up once per inflated view so that each
	 * bind can skip findViewById.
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
	 * Each callback receives the clicked view and the position captured when the row was last
	 * bound.
	 */
	public interface ClickListener {
		void onItemClick01(View v, int position);
		void onItemClick02(View v, int position);
		void onItemClick03(View v, int position);
		void onItemClick04(View v, int position);
		void onItemEdit(View v, int position);
	}


}
