/*
 * Keeps its own list of suggestion strings in place of ArrayAdapter's storage: setData replaces
 * the list, and getCount and getItem read from it. The filter hands that whole list back as its
 * result. publishResults then only redraws the drop-down, or invalidates it when the list is
 * empty.
 */
package com.drasazo.songs.music.downloader.Suggestions;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down of the search suggestions. The service has already matched them to the typed text, so
 * the filter lets every item through.
 */
public class AutoSuggestAdapter extends ArrayAdapter<String> implements Filterable {

    private final List<String> mlistData = new ArrayList<String>();

    public AutoSuggestAdapter(@NonNull Context context, int resource) {
        super(context, resource);
    }

    /**
     * Does not notify the view; the new items appear when the filter's publishResults runs.
     */
    public void setData(List<String> list) {
        mlistData.clear();
        mlistData.addAll(list);
    }

    @Override
    public int getCount() {
        return mlistData.size();
    }

    @Override
    public String getItem(int position) {
        return mlistData.get(position);
    }

    @NonNull
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                // performFiltering runs on a worker thread and passes the live list, so the count
                // reflects whatever setData stored last.
                filterResults.values = mlistData;
                filterResults.count = mlistData.size();
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // An empty result invalidates the data set rather than redrawing stale rows.
                if (results != null && results.count > 0) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        };
    }
}
