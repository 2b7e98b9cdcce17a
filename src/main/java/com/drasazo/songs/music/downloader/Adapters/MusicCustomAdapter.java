/*
 * Binds ListModel rows into moreapps_item views for the MoreApps screen. getView inflates a row
 * only when none is recycled, keeps its three child views in a ViewHolder stored as the view's
 * tag, and reads them back on reuse. Each bind attaches a new OnItemClickListener that holds the
 * row's position and forwards a tap to the hosting activity. An empty data list is drawn as one
 * invisible row instead of none.
 */
package com.drasazo.songs.music.downloader.Adapters;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drasazo.songs.music.downloader.MoreApps;
import com.drasazo.songs.music.downloader.R;
import com.drasazo.songs.music.downloader.ServiceApi.ListModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Lists ListModel app rows for MoreApps, which must be the Activity passed in, since row clicks
 * cast it to MoreApps.
 */
public class MusicCustomAdapter extends BaseAdapter implements View.OnClickListener {

    private Activity activity;
    private ArrayList<?> data;
    ListModel tempValues = null;

    public Resources res;

    private static LayoutInflater inflater = null;
    View vi;

    //Constructor
    public MusicCustomAdapter(Activity a, ArrayList<?> d, Resources resLocal) {

        activity = a;
        data = d;
        res = resLocal;
        // The inflater is static, so each new adapter replaces the one that every instance
        // inflates with.
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        // An empty list still reports one row, which getView hides.
        if (data.size() <= 0)
            return 1;
        else
            return data.size();
    }

    @Override
    public Object getItem(int i) {
        // Both getItem and getItemId return the position itself, not the ListModel; getView reads
        // the row's data straight from data.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        vi = convertView;

        final ViewHolder holder;
        // A null convertView means there is no recycled row, so one is inflated and tagged with a
        // holder; later calls skip the findViewById lookups.
        if (convertView == null) {
            vi = inflater.inflate(R.layout.moreapps_item, null);

            holder = new ViewHolder();
            holder.textview_title = vi.findViewById(R.id.tv_title);
            holder.image_app = vi.findViewById(R.id.img_app);
            holder.rel_layout = vi.findViewById(R.id.rl_parent);

            vi.setTag(holder);
        } else
            holder = (ViewHolder) vi.getTag();

        // Matches getCount: with no data, position 0 still arrives here, so the row keeps its
        // place in the layout but is hidden.
        if (data.size() <= 0) {
            holder.rel_layout.setVisibility(View.INVISIBLE);
        } else {
            // Set back to visible because a recycled row may have been hidden while the list was
            // empty.
            holder.rel_layout.setVisibility(View.VISIBLE);
            // The list is untyped, so every element must be a ListModel or this cast throws
            // ClassCastException.
            tempValues = (ListModel) data.get(position);
            holder.textview_title.setText(tempValues.getTitle());
            // The same drawable is shown while the icon loads and stays if loading fails.
            Picasso.get().load(tempValues.getImage()).placeholder(R.drawable.more_icon)
                    .error(R.drawable.more_icon).into(holder.image_app);
            // A new listener on every bind, so a recycled view reports its current position and
            // not the one it was first built for.
            vi.setOnClickListener(new OnItemClickListener(position));
        }
        return vi;
    }

    public static class ViewHolder {

        public TextView textview_title;
        public ImageView image_app;
        public LinearLayout rel_layout;
    }

    /**
     * Captures the row position when the row is bound and passes it to MoreApps.onItemClick.
     */
    private class OnItemClickListener implements View.OnClickListener {
        private int mPosition;

        OnItemClickListener(int position) {
            mPosition = position;
        }

        @Override
        public void onClick(View arg0) {
            MoreApps sct = (MoreApps) activity;
            sct.onItemClick(mPosition);
        }
    }

    public void onClick(View v) {

    }
}
