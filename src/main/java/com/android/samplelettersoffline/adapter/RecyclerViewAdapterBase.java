/*
 * Holds the items a RecyclerView shows and reports row taps to a single listener. Subclasses
 * create the row views and fill them through onBindItem. addItems appends and clearItems empties,
 * and each is followed by a full notifyDataSetChanged.
 */
package com.android.samplelettersoffline.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Base adapter that owns its own list of items. Lists handed to it are copied, never changed.
 */
public abstract class RecyclerViewAdapterBase<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	public interface OnItemClickListener {
		void onItemClick(Object item, int position, View v);
	}

	private final ArrayList<T> items = new ArrayList<>();
	private OnItemClickListener onItemClickListener;

	public void addItems(List<T> list) {
		items.addAll(list);
		notifyDataSetChanged();
	}

	public void clearItems() {
		items.clear();
		notifyDataSetChanged();
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		onItemClickListener = listener;
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
		onBindItem(holder.itemView, items.get(position));
		holder.itemView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The position is read at tap time rather than taken from binding, since rows can
				// move after binding; NO_POSITION means the row is being removed or a data change
				// has not been laid out yet.
				int position = holder.getAdapterPosition();
				if(onItemClickListener != null && position != RecyclerView.NO_POSITION) {
					onItemClickListener.onItemClick(items.get(position), position, v);
				}
			}
		});
	}

	/**
	 * Shows one item in its row view.
	 */
	protected abstract void onBindItem(View view, T item);
}
