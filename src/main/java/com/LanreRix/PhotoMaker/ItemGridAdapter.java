/*
 * Builds one editor option grid from a list of resource ids, with the group index choosing how a
 * cell draws its id. A colour group's id names a colour string shown as a swatch; any other
 * group's id is a drawable loaded through the activity.
 */
package com.LanreRix.PhotoMaker;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

/**
 * One option grid of the editor: the colour groups 1 and 3 show a swatch of each colour string,
 * the others each option's thumbnail.
 */
class ItemGridAdapter extends BaseAdapter {

    private final Context context;
    private final DIYActivity activity;
    private final List<Integer> resIds;
    /**
     * Stays 0 until setGroupIndex is called, and 0 is a thumbnail group, so an unset adapter draws
     * thumbnails.
     */
    private int groupIndex;

    ItemGridAdapter(Context context, DIYActivity activity, List<Integer> resIds) {
        this.context = context;
        this.activity = activity;
        this.resIds = resIds;
    }

    void setGroupIndex(int groupIndex) {
        this.groupIndex = groupIndex;
    }

    @Override
    public int getCount() {
        return resIds.size();
    }

    @Override
    public Object getItem(int position) {
        return resIds.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView cell = new ImageView(context);
        cell.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                DIYActivity.dpToPx(context, activity.gridItemHeight)));
        int resId = resIds.get(position);
        if (groupIndex == 1 || groupIndex == 3) {
            // Color.parseColor needs the string in "#RRGGBB" form and throws
            // IllegalArgumentException for text it cannot read.
            cell.setBackgroundColor(Color.parseColor(context.getString(resId)));
        } else {
            cell.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            cell.setImageBitmap(activity.loadBitmap(resId));
        }
        return cell;
    }
}
