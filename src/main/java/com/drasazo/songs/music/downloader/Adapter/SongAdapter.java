/*
 * Shows a list of SongsList items as rows built from the playlist_items layout, putting each
 * item's title and subtitle into two text views; a row handed back for reuse is refilled instead
 * of being inflated again.
 */
package com.drasazo.songs.music.downloader.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filterable;
import android.widget.TextView;

import com.drasazo.songs.music.downloader.Model.SongsList;
import com.drasazo.songs.music.downloader.R;

import java.util.ArrayList;

public class SongAdapter extends ArrayAdapter<SongsList> implements Filterable {
    private ArrayList<SongsList> songList=new ArrayList<>();
    private Context mContext;

    public SongAdapter(@NonNull Context context, ArrayList<SongsList> songs) {
        super(context, 0,songs);
        mContext=context;
        // songList is the same list given to the superclass, so getView reads each position from
        // the list whose size the adapter reports.
        songList=songs;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View listItem=convertView;
        if(listItem == null)
            listItem= LayoutInflater.from(mContext).inflate(R.layout.playlist_items,parent,false);
        // No view holder is kept, so both text views are looked up again on every call.
        SongsList currentSong=songList.get(position);
        TextView title=listItem.findViewById(R.id.tv_music_name);
        TextView categoryName=listItem.findViewById(R.id.tv_music_subtitle);
        title.setText(currentSong.getTitle());
        categoryName.setText(currentSong.getSubTitle());
        return listItem;
    }
}
