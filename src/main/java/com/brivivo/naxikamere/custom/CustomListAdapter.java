/*
 * Adapts rows of strings to a list, showing only each row's first field in the platform's one-line
 * item layout; getItem hands back the whole row.
 */
package com.brivivo.naxikamere.custom;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class CustomListAdapter extends BaseAdapter {
    private Activity activity;
    /**
     * getView reads index 0 of each row, so every row needs at least one field.
     */
    private String[][] kamere;

    public CustomListAdapter(Activity activity, String[][] kamere) {
        this.activity = activity;
        this.kamere = kamere;
    }

    @Override
    public int getCount() {
        return kamere.length;
    }

    @Override
    public Object getItem(int position) {
        return kamere[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row view; only its text is reset.
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(kamere[position][0]);
        return convertView;
    }
}
