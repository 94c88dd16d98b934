/*
 * Supplies the share menu's rows from a fixed string array, with positions indexing straight into
 * it.
 */
package com.LanreRix.PhotoMaker.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * The rows of the editor's share menu, one text each.
 */
public class MenuAdapter extends BaseAdapter {

    private final String[] items;
    private final Context context;

    public MenuAdapter(String[] items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is built at every call, and its text is the array entry at that position.
        TextView row = new TextView(context);
        // setPadding takes pixels, not dp: 24 left and right and 16 top and bottom, whatever the
        // screen density.
        row.setPadding(24, 16, 24, 16);
        row.setText(items[position]);
        return row;
    }
}
