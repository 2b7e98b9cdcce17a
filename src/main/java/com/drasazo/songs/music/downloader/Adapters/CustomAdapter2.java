/*
 * Turns a list of tracks into animated rows of the tracksitem_xml layout, each with a shortened
 * title, the author, a cover image loaded by Picasso and a download button. An empty list still
 * yields one row, kept invisible. Clicks on the row, the inner layout and the download button pass
 * the row position to the Music1 activity's onItemClick, onPlayButtonClick and onDownloadBtnClick.
 * The lastPosition field carries over between getView calls to pick the direction of each row's
 * slide animation.
 */
package com.drasazo.songs.music.downloader.Adapters;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drasazo.songs.music.downloader.Music1;
import com.drasazo.songs.music.downloader.R;
import com.drasazo.songs.music.downloader.ServiceApi.ListModelTracks;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * Lists ListModelTracks rows for a Music1 host activity, which must be the Activity passed in,
 * since clicks cast it to Music1.
 */
public class CustomAdapter2 extends BaseAdapter implements View.OnClickListener{

    private Activity activity;
    /**
     * Elements are expected to be ListModelTracks, because getView casts the element at each
     * position to that type.
     */
    private ArrayList<?> data;
    ListModelTracks tempValues = null;
    int i=0;


    public Resources res;

    private static LayoutInflater inflater = null;
    View vi;

    /**
     * Starts at -1 so the first row bound, at any position of 0 or more, counts as moving down the
     * list.
     */
    private int lastPosition = -1;

    //Constructor
    public CustomAdapter2(Activity a, ArrayList<?> d, Resources resLocal) {

        activity = a;
        data = d;
        res = resLocal;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);     //get system services

    }

    @Override
    public int getCount() {
        // For an empty list this returns 1, so getView is still called once, with position 0.
        if(data.size()<=0)
            return 1;
        else
            return data.size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }


    public View getView(final int button_position, View convertView, ViewGroup parent) {
        vi = convertView;

        final ViewHolder holder;
        if(convertView==null){
            vi = inflater.inflate(R.layout.tracksitem_xml, null);

            holder = new ViewHolder();
            holder.textview_title = vi.findViewById(R.id.tv_title);
            holder.textView_artist = vi.findViewById(R.id.tv_artist);
            holder.rel_layout = vi.findViewById(R.id.rl_parent);
            holder.image_track=vi.findViewById(R.id.img_track);
            holder.download_btn=vi.findViewById(R.id.download_btn);


            // The holder is stored on the row so a recycled row skips the findViewById lookups.
            vi.setTag( holder );
        }
        else
            holder=(ViewHolder)vi.getTag();


        // The one placeholder row that getCount reports for an empty list is made invisible rather
        // than left out, and a track row is made visible, also where it reuses that placeholder.
        if(data.size()<=0){
            holder.rel_layout.setVisibility(View.INVISIBLE);
        }
        else
        {
            holder.rel_layout.setVisibility(View.VISIBLE);
            try{
                tempValues=null;
                tempValues = ( ListModelTracks ) data.get( button_position );
                String title = tempValues.getTitle();
                String url = tempValues.getImage();
                // Titles over 20 characters are cut: a 25-character title becomes its first 19
                // characters plus three dots, 22 in all.
                if(title.length()>20){
                    title = Return_Trim_String(title);
                }
                holder.textview_title.setText(title);
                holder.textView_artist.setText(tempValues.getAuthor());
                // The music icon is shown while the track's image URL loads and stays if the load
                // fails.
                Picasso.get().load(url).placeholder(R.drawable.music_icon)
                        .error(R.drawable.music_icon).into(holder.image_track);

                // Binding position 7 after 6 uses up_from_bottom; binding 5 after 6, as when
                // scrolling back, uses down_from_top.
                Animation animation = AnimationUtils.loadAnimation(activity, (button_position > lastPosition) ? R.anim.up_from_bottom : R.anim.down_from_top);
                vi.startAnimation(animation);
                lastPosition =button_position;
                // All three listeners are set again on each bind, so a recycled row reports its
                // new position and not the one it was created for.
                vi.setOnClickListener(new CustomAdapter2.OnItemClickListener(button_position));
                holder.download_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An IndexOutOfBoundsException thrown by the activity's download handler
                        // is printed, and the click has no further effect.
                        try {
                            ((Music1)activity).onDownloadBtnClick(button_position);
                        }catch (IndexOutOfBoundsException ie){
                            ie.printStackTrace();
                        }
                    }
                });
                holder.rel_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((Music1)activity).onPlayButtonClick(button_position);
                    }
                });

            }catch (NullPointerException e){
                // A null title, for example, throws at title.length() before any text is set, so a
                // recycled row keeps the text from its earlier position.
                e.printStackTrace();
            }catch (IndexOutOfBoundsException e){
                e.printStackTrace();
            }
        }
        return vi;
    }
    /**
     * Needs at least 19 characters, or substring throws; getView calls it only for titles longer
     * than 20.
     */
    public String Return_Trim_String(String str){
        String trimmed_string = str.substring(0, 19)+"...";
        return trimmed_string;
    }


    public static class ViewHolder {

        public TextView textview_title;
        public TextView textView_artist;
        public RelativeLayout rel_layout;
        public CircleImageView image_track;
        public Button download_btn;
    }

    private class OnItemClickListener implements View.OnClickListener {
        private int mPosition;

        OnItemClickListener(int position){
            mPosition = position;
        }

        @Override
        public void onClick(View arg0) {
            Music1 sct = (Music1)activity;
            sct.onItemClick(mPosition);
        }
    }

    public void onClick(View v) {

    }
}
