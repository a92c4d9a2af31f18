/*
 * Shows a full-screen banner image whose tap opens the market URI in AppConstant.APP_MARKET_DIGG
 * through an ACTION_VIEW intent.
 */
package com.sytetor.game.appads;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.sytetor.wallpaper.waterfallnature.R;

public class DiggActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ImageView banner = new ImageView(this);
		banner.setImageResource(R.drawable.banner);
		banner.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// When no installed app can handle that URI, the exception is caught and the tap
				// has no effect.
				try {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConstant.APP_MARKET_DIGG)));
				} catch (android.content.ActivityNotFoundException ex) {
				}
			}
		});
		setContentView(banner);
	}
}
