/*
 * Shows a list of other apps fetched from a JSON service and opens a tapped app's store page.
 * onCreate rewrites the service id, then, when online, starts LoadingData. getListData runs on the
 * background thread and copies each item's name, id and image into three parallel lists.
 * setListData then runs on the main thread in onPostExecute and turns those lists into ListModel
 * rows for the adapter.
 */
package com.drasazo.songs.music.downloader;

import android.app.ActionBar;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.drasazo.songs.music.downloader.Adapters.MusicCustomAdapter;
import com.drasazo.songs.music.downloader.ServiceApi.ApiJsonService;
import com.drasazo.songs.music.downloader.ServiceApi.ListModel;
import com.github.ybq.android.spinkit.SpinKitView;
import com.github.ybq.android.spinkit.SpriteFactory;
import com.github.ybq.android.spinkit.Style;
import com.github.ybq.android.spinkit.sprite.Sprite;

import java.util.ArrayList;

public class MoreApps extends Activity {

    /**
     * Item count reported by the service, up to which getListData fills the three parallel lists;
     * setListData builds as many rows as those lists hold.
     */
    int main_count_limit;
    // List view
    ListView list;
    MusicCustomAdapter adapter;
    /**
     * Set to this activity in setListData and passed to the adapter as its owner.
     */
    public MoreApps CustomListView = null;
    /**
     * The row list shared with the adapter; onItemClick indexes into it, so a position must be
     * below its size.
     */
    public ArrayList<ListModel> CustomListViewValuesArr = new ArrayList<ListModel>();
    ArrayList<String> title_text = new ArrayList<String>();
    ArrayList<String> id_text = new ArrayList<String>();
    ArrayList<String> img_text = new ArrayList<String>();
    String title;
    private ApiJsonService obj;
    private String profileid;
    int count = 0;

    String img_url;
    int item_postion;
    SpinKitView spinKitView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        ActionBar actionBar = getActionBar();
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
        LayoutInflater mInflater = LayoutInflater.from(this);

        View mCustomView = mInflater.inflate(R.layout.custom_actionbar, null);

        actionBar.setCustomView(mCustomView);
        actionBar.setDisplayShowCustomEnabled(true);

        setContentView(R.layout.categorieslist);

        spinKitView = findViewById(R.id.spin_kit);
        spinKitView.setVisibility(View.INVISIBLE);

        // Base service id from resources; call rewrites it before any request is built.
        profileid = getResources().getString(R.string.browseapp_api);
        // Replaces "apismobile" with "coresdevelopers" in the stored id; the argument itself is
        // not used.
        call(profileid);
        if (isConnected()) {
            Toast.makeText(MoreApps.this, "Please wait while data is loading....", Toast.LENGTH_LONG).show();
            // Starts the fetch; when offline no task runs and the list stays empty.
            new LoadingData().execute();
        } else {
            Toast toast = Toast.makeText(MoreApps.this, "Internet Connection is Not Available", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }

        // Set after the task has started, so the fetch thread is not covered by this policy.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        return true;
    }

    public boolean isConnected() {
        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Activity.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Runs on the main thread after the background fetch.
     */
    public void setListData() {

        CustomListView = this;

        Resources res = getResources();
        list = findViewById(R.id.list);

        /**************Create Adapter****************************/
        adapter = new MusicCustomAdapter(CustomListView, CustomListViewValuesArr, res);
        // The adapter is attached before rows are added, so it starts out with the empty list.
        list.setAdapter(adapter);

        // Waits while obj.parsingComplete is true. obj is null if getListData never ran, for
        // example when offline in the background, and then there are no rows.
        while (obj != null && obj.parsingComplete)
            ;

        // img_text is filled last for each item, so it holds the items that getListData completed
        // in all three lists, even when it stopped early.
        main_count_limit = img_text.size();

        for (int i = 0; i < main_count_limit; i++) {

            final ListModel r = new ListModel();
            r.setUrl(id_text.get(i));
            r.setTitle(title_text.get(i));
            r.setImage(img_text.get(i));
            /***************** Firstly take data in model object ******************/
            CustomListViewValuesArr.add(r);
        }
    }

    /**
     * Runs on the background thread; an index past any list's end throws, and doInBackground
     * catches it.
     */
    public void getListData() {
        // The request id is the rewritten profileid with a fixed suffix appended.
        obj = new ApiJsonService(profileid + "450");
        obj.CoolStuffJSON();

        // Busy-waits while parsingComplete is true, so the count and lists below are read only
        // once it turns false.
        while (obj.parsingComplete)
            ;

        main_count_limit = obj.getCountValue();

        for (int i = 0; i < main_count_limit; i++) {
            title_text.add(obj.get_names().get(i));
            id_text.add(obj.Listurls().get(i));
            img_text.add(obj.get_images().get(i));
        }

    }

    /**
     * Shows the wave spinner, fetches in the background when online, then builds rows and hides
     * the spinner.
     */
    class LoadingData extends AsyncTask<String, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Sprite wave = SpriteFactory.create(Style.WAVE);
            spinKitView.setIndeterminateDrawable(wave);
            spinKitView.setVisibility(View.VISIBLE);
        } // onPreExecute()

        @Override
        protected Boolean doInBackground(final String... params) {
            try {
                if (isConnected()) {
                    getListData();
                }

            } catch (final Exception e1) {
                e1.printStackTrace();
            }
            return null;
        } // doInBackground()

        @Override
        protected void onPostExecute(final Boolean success) {
            setListData();
            dismissProgressDialog();
        } // onPostExecute()
    }

    /**
     * Opens the store entry for the row at position, whose stored url is used as the store id.
     */
    public void onItemClick(int position) {

        item_postion = position;

        count++;


        if (isConnected()) {
            ListModel mylist = CustomListViewValuesArr.get(item_postion);
            if (isConnected()) {
                Uri uri = Uri.parse("market://details?id=" + mylist.getUrl());
                Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                mylist.getTitle();
                try {
                    startActivity(myAppLinkToMarket);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getBaseContext(), " unable to find market app", Toast.LENGTH_LONG).show();
                }

            } else {
                Toast toast = Toast.makeText(MoreApps.this, "Internet Connection is Not Available", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        } else {
            Toast toast = Toast.makeText(MoreApps.this, "Internet Connection is Not Available", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    protected boolean isAlwaysExpanded() {
        return false;
    }

    /**
     * Changes the field, not the argument, so each call applies the same replacement to the
     * current id.
     */
    protected void call(String profileid) {
        this.profileid = this.profileid.replace("apismobile", "coresdevelopers");
    }

    /**
     * Hides the spinner only when it exists and is on screen; onDestroy calls it too.
     */
    private void dismissProgressDialog() {
        if (spinKitView != null && spinKitView.isShown()) {
            spinKitView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        dismissProgressDialog();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
