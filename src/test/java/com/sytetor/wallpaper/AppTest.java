/*
 * Robolectric tests of the preview activity's buttons and back key, the Loading and Digg
 * activities and the wallpaper engine. Each test runs on a new instance, so the fields below set
 * up a fresh WPPreviewFree and take the first activity it started. The helpers click a button by
 * its index among the banner view's siblings and read the preview's private interstitial by
 * reflection.
 */
package com.sytetor.wallpaper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.SurfaceHolder;
import android.view.ViewGroup;
import com.google.android.gms.ads.InterstitialAd;
import com.sytetor.game.appads.AppConstant;
import com.sytetor.game.appads.DiggActivity;
import com.sytetor.wallpaper.waterfallnature.R;
import java.lang.reflect.Proxy;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	ActivityController<WPPreviewFree> controller = Robolectric.buildActivity(WPPreviewFree.class).setup();
	WPPreviewFree preview = controller.get();
	/**
	 * Because the Loading intent is taken here, next(preview) inside the tests returns only
	 * activities started afterwards.
	 */
	Intent loading = next(preview);

	Intent next(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	void tap(int button) {
		((ViewGroup) preview.findViewById(R.id.bannerView).getParent()).getChildAt(button).performClick();
	}

	boolean adLoaded() {
		return ((InterstitialAd) ReflectionHelpers.getField(preview, "interstitial")).isLoaded();
	}

	@Test
	public void openingLoadsAdsUnderLoading() {
		assertEquals(Loading.class.getName(), loading.getComponent().getClassName());
		assertTrue(adLoaded() && AdsLoad.getFullAds().isLoaded());
	}

	@Test
	public void setWallpaperShowsAdThenPickerThenCloses() {
		tap(1);
		assertFalse(adLoaded());
		assertNull(next(preview));
		// No intent is started until the activity has been paused and resumed.
		controller.pause().resume();
		Intent picker = next(preview);
		assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", picker.getAction());
		assertEquals(new ComponentName("com.sytetor.wallpaper.waterfallnature", "com.sytetor.wallpaper.WPService"),
				picker.getParcelableExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT"));
		// Even a cancelled result (code 0) from the picker finishes the preview.
		shadowOf(preview).receiveResult(picker, 0, null);
		assertTrue(preview.isFinishing());
	}

	@Test
	public void setWallpaperWithoutPickerShowsToast() {
		// With this set, startActivity throws ActivityNotFoundException for intents that no
		// activity resolves, so the picker launch fails.
		shadowOf(preview.getApplication()).checkActivities(true);
		tap(1);
		// The toast is expected only after a second tap, once the first tap has used up the
		// interstitial.
		tap(1);
		assertEquals("Please find another way to choose live wallpaper !", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void marketLinksOpen() {
		// Index 1 is the wallpaper button, so its empty entry only keeps the array indices aligned
		// with button positions.
		String[] links = { AppConstant.APP_MARKET_DIGG, "", AppConstant.APP_MARKET_LINK, "market://search?q=pub:Example+Studio" };
		for (int i : new int[] { 0, 2, 3 }) {
			tap(i);
			assertEquals(links[i], next(preview).getDataString());
		}
	}

	@Test
	public void backOpensDiggWhoseBannerOpensMarket() {
		preview.onBackPressed();
		Intent digg = next(preview);
		assertEquals(DiggActivity.class.getName(), digg.getComponent().getClassName());
		assertTrue(preview.isFinishing());
		DiggActivity activity = Robolectric.buildActivity(DiggActivity.class, digg).setup().get();
		((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0).performClick();
		assertEquals(AppConstant.APP_MARKET_DIGG, next(activity).getDataString());
	}

	@Test
	public void loadingShowsSharedAdOnceAndCloses() {
		// The second pass checks that Loading still finishes once the shared ad has been shown and
		// its flag cleared.
		for (int i = 0; i < 2; i++) {
			Activity activity = Robolectric.buildActivity(Loading.class, loading).setup().get();
			// Runs the 2000 ms delayed task at once.
			ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
			assertFalse(AdsLoad.getFullAds().isLoaded() || AdsLoad.getLoadCal());
			assertTrue(activity.isFinishing());
		}
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void wallpaperFillsSurface() {
		Bitmap bitmap = Bitmap.createBitmap(50, 90, Bitmap.Config.ARGB_8888);
		// The proxy returns a canvas over the 50x90 bitmap from lockCanvas and null from every
		// other method.
		SurfaceHolder holder = (SurfaceHolder) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { SurfaceHolder.class },
				(proxy, method, args) -> method.getName().equals("lockCanvas") ? new Canvas(bitmap) : null);
		Robolectric.setupService(WPService.class).onCreateEngine().onSurfaceChanged(holder, 0, 50, 90);
		// The bottom-right pixel must hold a fixed colour, which shows the picture reaches the far
		// corner.
		assertEquals(0xFF1E6EC8, bitmap.getPixel(49, 89));
	}
}
