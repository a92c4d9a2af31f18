/*
 * Keeps one interstitial ad in static fields so any screen can reach it. Constructing an instance
 * creates that ad, and loadFullAds starts loading it and raises the loadCal flag, which the other
 * methods read, set or clear.
 */
package com.sytetor.wallpaper;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.sytetor.game.appads.AppConstant;

public class AdsLoad {

	public static InterstitialAd interstitial;
	public static boolean loadCal = false;
	
	/**
	 * Each construction replaces the shared interstitial. It must run before loadFullAds, which
	 * would otherwise call loadAd on a null field.
	 */
	public AdsLoad(Context context) {
		interstitial = new InterstitialAd(context.getApplicationContext());
		interstitial.setAdUnitId(AppConstant.FULL_ADS_ID);
	}
	
	public static void loadFullAds(AdRequest adRequest) {
		interstitial.loadAd(adRequest);
		loadCal = true;
	}
	
	public static InterstitialAd getFullAds() {
		return interstitial;
	}
	
	public static void setLoadCal() {
		loadCal = true;
	}
	
	public static void resetLoadCal() {
		loadCal = false;
	}
	
	public static boolean getLoadCal() {
		return loadCal;
	}
	
}
