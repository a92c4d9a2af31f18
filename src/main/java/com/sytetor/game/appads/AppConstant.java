/*
 * Holds the package name, market links and interstitial ad unit id shared by the wallpaper preview
 * and the ad loader.
 */
package com.sytetor.game.appads;

public interface AppConstant {

    String APP_PKGNAME = "com.sytetor.wallpaper.waterfallnature";
    String APP_MARKET_LINK = "market://details?id=com.sytetor.wallpaper.waterfallnature";
    String FULL_ADS_ID = "YOUR_AD_UNIT_ID";

    // Cross promotion link
    String APP_MARKET_DIGG = "market://details?id=com.sytetor.game.popstar2017";
}
