/*
 * Shows each Data as an item_list row with its title set; storing items and reporting taps are
 * left to RecyclerViewAdapterBase.
 */
package com.android.samplelettersoffline.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.samplelettersoffline.R;
import com.android.samplelettersoffline.model.Data;

/**
 * One row per letter, showing its title.
 */
public class ListAdapter extends RecyclerViewAdapterBase<Data> {

	private LayoutInflater inflater;

	public ListAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// An empty anonymous subclass, as ViewHolder is abstract; attachToRoot is false because
		// RecyclerView adds the row itself.
		return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_list, parent, false)) {};
	}

	@Override
	protected void onBindItem(View view, Data item) {
		((TextView)view.findViewById(R.id.title)).setText(item.getTitle());
	}
}
