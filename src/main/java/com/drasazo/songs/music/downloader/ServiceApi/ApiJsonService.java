/*
 * Each public fetch method starts one background thread that downloads urlString and parses the
 * answer as the expected kind. A list answer fills four parallel lists, a link answer sets
 * file_link and a location answer sets location; the seven fetch names differ only in that kind.
 * The thread writes its results before it clears the volatile parsingComplete. A caller that has
 * seen the flag turn false therefore also sees the results. A second list fetch on the same object
 * appends after the first one's entries.
 */
package com.drasazo.songs.music.downloader.ServiceApi;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * Fetches one URL of a music service on its own thread and parses the answer. Callers wait with
 * {@code while (obj.parsingComplete);}, so parsingComplete turns false once parsing has ended,
 * whether it worked or not.
 * <p>
 * A list answers {"items":[{"id", "title", "artist", "image"}]}, a track link {"link"} and the
 * location {"country"}.
 */
public class ApiJsonService {

    private static final int LIST = 0;
    private static final int LINK = 1;
    private static final int LOCATION = 2;

    private final String urlString;
    /**
     * Starts true and is cleared once per fetch, in finally. A failed download or malformed JSON
     * therefore still releases the waiting caller, with empty lists or null fields.
     */
    public volatile boolean parsingComplete = true;
    public String location;
    public String file_link;

    private final ArrayList<String> names = new ArrayList<String>();
    private final ArrayList<String> artistNames = new ArrayList<String>();
    private final ArrayList<String> images = new ArrayList<String>();
    private final ArrayList<String> songsIds = new ArrayList<String>();

    public ApiJsonService(String url) {
        this.urlString = url;
    }

    // server1 (kuwo)
    public void fetchKuwoJSON() {
        fetch(LIST);
    }

    public void fetchKwoTrack() {
        fetch(LINK);
    }

    // server3 (nhac)
    public void fetchNachJSON() {
        fetch(LIST);
    }

    public void fetchNachTrack() {
        fetch(LINK);
    }

    // server5 (chia)
    public void fetchChiaTracks() {
        fetch(LIST);
    }

    public void fetchChiaTrack() {
        fetch(LINK);
    }

    // server4 (mgui): the ids are the songs' file links
    public void fetchMguiJSON() {
        fetch(LIST);
    }

    public void fetchLoc() {
        fetch(LOCATION);
    }

    // the more apps list: the ids are store ids
    public void CoolStuffJSON() {
        fetch(LIST);
    }

    /**
     * Counts names, so items whose title could not be read are not counted.
     */
    public int getCountValue() {
        return names.size();
    }

    public ArrayList<String> get_names() {
        return names;
    }

    public ArrayList<String> get_artistNames() {
        return artistNames;
    }

    public ArrayList<String> get_images() {
        return images;
    }

    public ArrayList<String> get_SongsIds() {
        return songsIds;
    }

    /**
     * Returns the same live list object as get_SongsIds; all getters hand out the lists that the
     * worker thread appends to, so they should be read only after parsingComplete is false.
     */
    public ArrayList<String> Listurls() {
        return songsIds;
    }

    private void fetch(final int kind) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Any failure here, such as a network error, an HTTP error status raised by
                    // getInputStream or malformed JSON, goes to the catch below.
                    JSONObject reader = new JSONObject(download());
                    if (kind == LIST) {
                        JSONArray items = reader.getJSONArray("items");
                        for (int i = 0; i < items.length(); i++) {
                            JSONObject item = items.getJSONObject(i);
                            // Fields are added in order id, title, artist, image. A missing id or
                            // title makes getString throw, which ends the loop; if only the title
                            // is missing, that item's id stays in songsIds, one entry longer than
                            // names. artist and image fall back to optString's default.
                            songsIds.add(item.getString("id"));
                            names.add(item.getString("title"));
                            artistNames.add(item.optString("artist"));
                            images.add(item.optString("image"));
                        }
                    } else if (kind == LINK) {
                        // Stays null when the key is absent, because getString throws before the
                        // assignment.
                        file_link = reader.getString("link");
                    } else {
                        location = reader.getString("country");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Written after every result field, so this volatile write publishes them to
                    // the waiting thread.
                    parsingComplete = false;
                }
            }
        });
        thread.start();
    }

    private String download() throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(urlString).openConnection();
        // 15 s to connect and 10 s between reads; either timeout throws into fetch's catch.
        conn.setReadTimeout(10000);
        conn.setConnectTimeout(15000);
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
            StringBuilder data = new StringBuilder();
            String line;
            // readLine drops the line breaks; the joined text still parses, because JSON needs no
            // whitespace between tokens and its strings cannot hold raw newlines.
            while ((line = in.readLine()) != null) {
                data.append(line);
            }
            in.close();
            return data.toString();
        } finally {
            // Runs even when getInputStream or reading throws.
            conn.disconnect();
        }
    }
}
