/*
 * A base list adapter that holds a live reference to the caller's list and leaves each row's view
 * to subclasses through getItemView.
 */
package com.soldavan.newunion.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * List adapter over the caller's own list: changes to that list show after notifyDataSetChanged.
 */
public abstract class DefaultAdapter<T> extends BaseAdapter {

    protected Context context;
    protected List<T> items;
    protected LayoutInflater inflater;

    public DefaultAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
        // Built once from the context, so subclasses can inflate rows without looking it up again.
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so an item's id changes when items before it are inserted
        // or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Passes the call through unchanged, so subclasses get convertView and must handle view
        // recycling themselves.
        return getItemView(position, convertView, parent);
    }

    public abstract View getItemView(int position, View convertView, ViewGroup parent);
}
