/*
 * Shows the free wallpaper preview screen, whose buttons open market links or set the live
 * wallpaper. onCreate preloads an interstitial and opens the Loading screen. The first
 * set-wallpaper press shows the ad and raises showAds. When the activity resumes after the ad, it
 * opens the system live wallpaper screen. The activity finishes once that screen returns a result,
 * and pressing back opens DiggActivity first.
 */
package com.sytetor.wallpaper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.sytetor.game.appads.AppConstant;
import com.sytetor.game.appads.DiggActivity;
import com.sytetor.wallpaper.waterfallnature.R;

public class WPPreviewFree extends Activity{
    
	private InterstitialAd interstitial;
	/**
	 * Set by the first set-wallpaper press. onResume checks and clears it so the picker follows
	 * the ad only once.
	 */
	private boolean showAds = false;
	
    @Override
    public void onCreate(Bundle savedInstanceState){
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.preview_free);
    	AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice("TEST_DEVICE_ID").build();
                
        // Pre-load the interstitial shown before setting the wallpaper
		interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(AppConstant.FULL_ADS_ID);
        interstitial.loadAd(adRequest);

        // Banner opens the promoted app in the market
        ImageView imgBanner = findViewById(R.id.bannerView);
        imgBanner.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                Intent promoApp = new Intent(Intent.ACTION_VIEW, 
                Uri.parse(AppConstant.APP_MARKET_DIGG));
				// Without an app that handles market links, the exception is swallowed and the tap
				// does nothing.
				try {
					startActivity(promoApp);
				} catch (ActivityNotFoundException ex) {
				}
            }
        });
  
        Intent loading = new Intent(this, Loading.class);
        startActivity(loading);
		
		// Also fills the shared AdsLoad interstitial with the same request, separately from this
		// activity's own ad.
		new AdsLoad(this);
		AdsLoad.loadFullAds(adRequest);
    }
    
	public void onStart(){
		super.onStart();
	}
	
	protected void onPause() {
		super.onPause();
	}
	
	protected void onResume(){
		super.onResume();
		// Returning from the interstitial: continue to the wallpaper picker
		if (showAds) {
			onSetWallpaperNext();
			showAds = false;
		}
	}
	
	public void onStop(){
	    super.onStop();
        System.gc();
	}
	
	@Override
	public void onBackPressed() {
        // Start digg activity
        Intent digApp = new Intent(this, DiggActivity.class);
        // Started before super.onBackPressed finishes this activity, so the promotion screen takes
        // the preview's place.
        startActivity(digApp);
		super.onBackPressed();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		System.gc();
		finish();
	}
	
	public void onMarketSytetor(View view){
		Intent marketSytetor = new Intent(Intent.ACTION_VIEW, 
		Uri.parse("market://search?q=pub:Example+Studio"));
		try {
			startActivity(marketSytetor);
		} catch (ActivityNotFoundException ex) {
		}
	}
	
	public void displayInterstitial() {
        if (interstitial.isLoaded()) {
        	interstitial.show();
        }
    }
	
	public void onSetWallpaper(View view){
		// If the ad is not loaded yet, nothing appears and the activity is never paused. showAds
		// then stays true without onResume acting, and a second press goes straight to the picker.
		if(!showAds) {
			displayInterstitial();
			showAds = true;
		} else {
			onSetWallpaperNext();
		}
	}
	
	@SuppressLint("InlinedApi") 
	public void onSetWallpaperNext() {
		Intent intent = new Intent();
		// From API 16 on, the intent names WPService directly so the system shows it ready to
		// apply. Older versions open only the general chooser, plus a text_show_free toast.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
			// The component needs the application package, while WPService's class name keeps its Java package.
			String packageName = AppConstant.APP_PKGNAME;
			String className = WPService.class.getCanonicalName();
			intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
			  new ComponentName(packageName, className));
		} else {
			intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);		
			Toast toast = Toast.makeText(this, R.string.text_show_free, Toast.LENGTH_LONG);
			toast.show();
		}
		try {
			// Request code 0 is not checked; onActivityResult reacts to any result.
			startActivityForResult(intent, 0);
		} catch (ActivityNotFoundException ex) {
			Toast.makeText(this, "Please find another way to choose live wallpaper !", Toast.LENGTH_LONG).show();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result, including a cancelled picker, ends the preview.
		finish();
	}
	
	public void onVoteAppFree(View view){
		Intent vtApp = new Intent(Intent.ACTION_VIEW, 
		Uri.parse(AppConstant.APP_MARKET_LINK));
		try {
			startActivity(vtApp);
		} catch (ActivityNotFoundException ex) {
		}
    }
	
}
