/*
 * Holds static integer fields that stay at zero until assigned, a directory-name constant, and
 * per-instance fields that pick one client id at random.
 */
package com.drasazo.songs.music.downloader.Constants;

import java.util.Random;

public class Constants {

	public static int ADS_FIRST_TIME;
	public static int ADS_FIRST_LOCAL;
	public static int ADS_FIRST_SERVER3;
	public static int ADS_FIRST_SERVER7;
	public static int ADS_PLAY;
	public static int ADS_BACK;
	public static int ADS_DOWNLOAD;
	public static int SHARE_US;
	public static int RATE_US;
	

	public String[] YOUTUNES_CLIENT_ID = {	"YOUR_CLIENT_ID" }; 	

	// Picks one of the configured client ids at random
	Random rn = new Random();
	/**
	 * Field initializers run in order, so rn must be declared above this line; with one configured
	 * entry, nextInt(1) always returns 0.
	 */
	int randomNum2 = rn.nextInt(YOUTUNES_CLIENT_ID.length);
	String CLIENT_ID = YOUTUNES_CLIENT_ID[randomNum2];
	
	public static final String DOWNLOAD_DIRECTORY    = "Mp3 Downloader Free";

}
