/*
 * Backs the template dialog's grid with a list of AvatarTemplate entries filled through clearItems
 * and addItem. Each cell is built from the entry's folder and file name, so a preview appears only
 * once that file exists on disk.
 */
package com.LanreRix.PhotoMaker;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The template dialog's grid: each cell shows a template's downloaded preview and its name.
 */
class AvatarGridAdapter extends BaseAdapter {

    private final Context context;
    /**
     * The order of addition is the grid order: positions index straight into this list, and
     * getItemId returns the position itself.
     */
    private final List<AvatarTemplate> items = new ArrayList<AvatarTemplate>();

    AvatarGridAdapter(Context context, GridView gridView, int type) {
        this.context = context;
    }

    void clearItems() {
        items.clear();
    }

    /**
     * Duplicates are kept, so adding the same template twice shows two cells.
     */
    void addItem(String name, String folder, String previewUrl, String fileName) {
        AvatarTemplate template = new AvatarTemplate();
        template.setName(name);
        template.setFolder(folder);
        template.setPreviewUrl(previewUrl);
        template.setFileName(fileName);
        items.add(template);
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AvatarTemplate template = items.get(position);
        LinearLayout cell = new LinearLayout(context);
        cell.setOrientation(LinearLayout.VERTICAL);
        ImageView preview = new ImageView(context);
        // decodeFile returns null for a missing or unreadable file, which leaves the image empty
        // instead of failing. The file is read again at every call, without going through
        // BitmapCache.
        preview.setImageBitmap(BitmapFactory.decodeFile(new File(template.getFolder(), template.getFileName()).getPath()));
        cell.addView(preview);
        TextView name = new TextView(context);
        name.setText(template.getName());
        cell.addView(name);
        return cell;
    }
}
