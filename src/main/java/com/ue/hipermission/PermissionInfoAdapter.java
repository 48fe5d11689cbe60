/*
 * Feeds a list of PermissionItem entries to an AdapterView, showing each as an icon and a name
 * from ue_permission_info_item. The two setters recolour every row: each stores its colour and
 * calls notifyDataSetChanged, so the visible rows are rebuilt with it.
 */
package com.ue.hipermission;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public final class PermissionInfoAdapter extends BaseAdapter {

    private List<PermissionItem> items;
    private int tintColor;
    private int textColor;

    public PermissionInfoAdapter(List<PermissionItem> items) {
        this.items = items;
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        PermissionItem item = this.items.get(position);
        // A new row is inflated on every call and convertView is not reused.
        View layout = View.inflate(parent.getContext(), R.layout.ue_permission_info_item, null);

        // Splits the tint into 0-255 channel values that the matrix adds to the icon's colours.
        // For example, tint 0xFF336699 gives r=51, g=102 and b=153, and the default tint of 0 adds
        // nothing to red, green or blue.
        int b = ((this.tintColor >> 0) & 255);
        int g = ((this.tintColor >> 8) & 255);
        int r = ((this.tintColor >> 16) & 255);
        ColorMatrix array = new ColorMatrix(new float[]{
                1, 0, 0, 0, r,
                0, 1, 0, 0, g,
                0, 0, 1, 0, b,
                0, 0, 0, 1, 1});

        ImageView icon = layout.findViewById(R.id.icon);
        icon.setColorFilter(new ColorMatrixColorFilter(array));
        TextView name = layout.findViewById(R.id.name);
        // A value of 0 means no text colour was set, so the layout's own colour is kept.
        if (this.textColor != 0) {
            name.setTextColor(this.textColor);
        }

        icon.setImageResource(item.PermissionIconRes);
        name.setText(item.PermissionName);

        return layout;
    }

    public final void setTintColor(int color) {
        this.tintColor = color;
        this.notifyDataSetChanged();
    }

    public final void setTextColor(int color) {
        this.textColor = color;
        this.notifyDataSetChanged();
    }
}
