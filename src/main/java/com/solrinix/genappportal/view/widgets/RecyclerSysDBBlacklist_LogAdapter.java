/*
 * Binds a list of SysDBBlacklist_Log records into item_card rows for a RecyclerView, one card per
 * record, with all three card buttons hidden. onCreateViewHolder inflates the card and
 * CustomViewHolder looks up its views once. onBindViewHolder then fills the title and body for a
 * position and sends a row tap to the registered ClickListener. The constructor's list is held by
 * reference, so addItem, removeItem and restoreItem change it in place and then send the matching
 * RecyclerView notifications. The listener must be set before any row is tapped, because each
 * handler reads the clickListener field at tap time.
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
import com.solrinix.genappportal.model.SysDBBlacklist_Log;
import com.solrinix.genesis_core.control.Utils;

import java.util.List;

public class RecyclerSysDBBlacklist_LogAdapter extends RecyclerView.Adapter<RecyclerSysDBBlacklist_LogAdapter.CustomViewHolder> {
	/**
	 * The caller's list, kept by reference. getItemCount treats null as empty, but binding and the
	 * edit methods index into it directly.
	 */
	private final List<SysDBBlacklist_Log> feedItemList;
	private static final String TAG = "RecyclerSysDBBlacklist_LogAdapter";
	private ClickListener clickListener;

	public RecyclerSysDBBlacklist_LogAdapter(List<SysDBBlacklist_Log> feedItemList) {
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
			SysDBBlacklist_Log blkitem = feedItemList.get(position);

			// The buttons are hidden on every bind because this adapter offers no button actions,
			// and recycled holders keep whatever state they had.
			holder.btn1.setVisibility(View.GONE);

			holder.btn2.setVisibility(View.GONE);

			holder.btn3.setVisibility(View.GONE);

			holder.txtTitle.setText(Utils.fromHtml("<b>" + blkitem.DBNAME + "</b>"));

			// The body is HTML-style markup with one bold value per line. Host and port are joined
			// with a comma, so host db1 and port 1433 give 'Host: <b>db1,1433</b>'.
			String cBody = "Host: <b>" + blkitem.DBHOST + "," + blkitem.DBPORT + "</b><br>";
			cBody += "User: <b>" + blkitem.DBUSER + "</b><br>";
			cBody += "Error Date: <b>" + blkitem.ERROR_DAY + "</b><br>";
			cBody += "Error Count(s): <b>" + blkitem.COUNTS + "</b><br>";
			cBody += "DTO: <b>" + blkitem.DTO + "</b><br>";

			holder.txtBody.setText(Utils.fromHtml(cBody));

			// Only onItemClick01 is fired here, with the position captured at bind time.
			holder.itemView.setOnClickListener(v -> clickListener.onItemClick01(v, position));
		} catch (Exception e) {
			// A failure while binding is logged and swallowed, so one bad record does not stop the
			// rest of the list from drawing.
			Log.e(TAG, "onBind error", e);
		}
	}

	@Override
	public int getItemCount() {
		return feedItemList != null ? feedItemList.size() : 0;
	}

	public static class CustomViewHolder extends RecyclerView.ViewHolder {
		protected Button btn1;
		protected View myView;
		protected TextView txtTitle;
		protected TextView txtBody;
		protected Button btn2;
		protected Button btn3;


		public CustomViewHolder(View view) {
			super(view);
			this.myView = view.findViewById(R.id.viewMain);
			this.btn1 = view.findViewById(R.id.btn1);
			this.txtTitle = view.findViewById(R.id.txtTitle);
			this.txtBody = view.findViewById(R.id.txtBody);
			this.btn2 = view.findViewById(R.id.btn2);
			this.btn3 = view.findViewById(R.id.btn3);
		}
	}

	public void addItem(SysDBBlacklist_Log item) {
		feedItemList.add(item);
		// After the add, the new item sits at the last index, size minus one.
		notifyItemInserted(feedItemList.size() - 1);
	}

	public void removeItem(int position) {
		feedItemList.remove(position);
		notifyItemRemoved(position);
		// The rows after the removed one shift down by one, so this asks RecyclerView to rebind
		// from that position on.
		notifyItemRangeChanged(position, feedItemList.size());
	}

	public boolean setOnClickListner(ClickListener lsr) {
		clickListener = lsr;
		// Returns false whatever listener is passed.
		return false;
	}

	public void restoreItem(SysDBBlacklist_Log item, int position) {
		feedItemList.add(position, item);
		notifyItemInserted(position);
		// Rebinds every row from the restored index to the end. For example, inserting at 2 into a
		// list that then holds 5 items refreshes 3 rows, positions 2 to 4. position must lie
		// between 0 and the old size, or List.add throws.
		notifyItemRangeChanged(position, feedItemList.size() - position);
	}

	/**
	 * Only onItemClick01 is called by this adapter, but listeners must still implement all three
	 * methods.
	 */
	public interface ClickListener {
		void onItemClick01(View v, int position);
		void onItemClick02(View v, int position);
		void onItemClick03(View v, int position);
	}


}
