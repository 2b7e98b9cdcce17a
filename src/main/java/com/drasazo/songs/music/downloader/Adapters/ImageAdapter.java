/*
 * Fills a grid with one cell per string in the given array, showing the string as the cell's label
 * and, for three fixed labels, a matching bundled icon loaded through Picasso. getItem and
 * getItemId carry no data and return null and 0 for every position.
 */
package com.drasazo.songs.music.downloader.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drasazo.songs.music.downloader.R;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

public class ImageAdapter extends BaseAdapter {
    private Context context;
    /**
     * Holds the labels in grid order, one per cell.
     */
    private  final String[] mobileValues;

    public ImageAdapter(Context context, String[] mobileValues) {
        this.context = context;
        this.mobileValues = mobileValues;
    }

    @Override
    public int getCount() {
        // An empty array gives an empty grid.
        return mobileValues.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Fetched again on every call, even when a recycled cell needs no inflation.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A recycled convertView is used again, and its label and icon are set for this position.
        View gridView = convertView;
        if (gridView == null) {
            // get layout from griditem_xml
            gridView = inflater.inflate(R.layout.griditem_xml, null);
        }

        // set value into textview
        TextView textView = gridView.findViewById(R.id.grid_item_label);
        textView.setText(mobileValues[position]);

        // set image based on selected text
        CircleImageView imageView = gridView.findViewById(R.id.grid_item_image);

        String mobile = mobileValues[position];

        // Labels are matched exactly, case included; a label matching none of the three leaves the
        // image view untouched, so a recycled cell keeps its earlier icon.
        if (mobile.equals("DOWNLOADED MUSIC")) {
            Picasso.get().load(R.drawable.downloaded_music).into(imageView);
        }
        if (mobile.equals("PRIVACY POLICY")) {
            Picasso.get()
                    .load(R.drawable.privacy_icon)
                    .into(imageView);
        }
        if (mobile.equals("MORE APPS")) {

            Picasso.get()
                    .load(R.drawable.more_icon)
                    .into(imageView);
        }

        convertView = gridView;

        return convertView;
    }
}
