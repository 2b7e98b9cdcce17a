package com.drasazo.songs.music.downloader;

/**
 * The search screen that Adapters.CustomAdapter2 casts its host to; Music2 holds all it calls.
 */
public class Music1 extends Music2 {
}
