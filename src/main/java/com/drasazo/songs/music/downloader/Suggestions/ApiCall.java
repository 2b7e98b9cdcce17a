package com.drasazo.songs.music.downloader.Suggestions;

import android.content.Context;
import android.net.Uri;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.drasazo.songs.music.downloader.R;

/**
 * Asks the suggestion service for the texts that complete what the user is typing. The answer is
 * a JSON array whose second element is the list of suggestions.
 */
public class ApiCall {

    /**
     * One queue for the app, built on first use from the application context so it holds no
     * Activity.
     */
    private static RequestQueue requestQueue;

    public static void make(Context ctx, String query, Response.Listener<String> listener,
                            Response.ErrorListener errorListener) {
        // The query is encoded before being appended, so "a b&c" becomes "a%20b%26c". suggest_url
        // must end where the query goes.
        String url = ctx.getResources().getString(R.string.suggest_url) + Uri.encode(query);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, listener, errorListener);
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(ctx.getApplicationContext());
        }
        // Volley delivers the answer to the listener on the main thread.
        requestQueue.add(stringRequest);
    }
}
