/*
 * Shows a promotion layout without a title bar, passing it the MEDIA_ID extra (0 if absent) and
 * the IDENTIFIER extra, then sets it as content and loads it.
 */
package net.jalnedor.appdriver.sdk.asia;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

/**
 * offer wall: the MEDIA_ID and IDENTIFIER extras
 *
 */
public final class AppDriverPromotionActivity extends Activity {

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		AppDriverPromotionLayout layout = new AppDriverPromotionLayout(this);
		layout.setMediaId(getIntent().getIntExtra("MEDIA_ID", 0));
		layout.setIdentifier(getIntent().getStringExtra("IDENTIFIER"));
		setContentView(layout);
		layout.loadPromotion();
	}
}
