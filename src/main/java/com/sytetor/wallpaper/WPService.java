/*
 * Live wallpaper whose engine decodes the waterfall drawable once, when the engine is created, and
 * redraws it stretched over the whole surface whenever the surface changes or the wallpaper
 * becomes visible.
 */
package com.sytetor.wallpaper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.sytetor.wallpaper.waterfallnature.R;

public class WPService extends WallpaperService {

	@Override
	public Engine onCreateEngine() {
		return new Engine() {
			Bitmap picture = BitmapFactory.decodeResource(getResources(), R.drawable.waterfall);

			@Override
			public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
				draw(holder);
			}

			@Override
			public void onVisibilityChanged(boolean visible) {
				if (visible) {
					draw(getSurfaceHolder());
				}
			}

			void draw(SurfaceHolder holder) {
				Canvas canvas = holder.lockCanvas();
				// lockCanvas gives null while the surface is not ready, and returning here skips
				// unlockCanvasAndPost, which needs a canvas from a successful lock.
				if (canvas == null) {
					return;
				}
				// A null source rectangle draws the whole bitmap scaled to the clip bounds, so on
				// a 50x90 surface it is stretched to 50x90.
				canvas.drawBitmap(picture, null, canvas.getClipBounds(), null);
				holder.unlockCanvasAndPost(canvas);
			}
		};
	}
}
