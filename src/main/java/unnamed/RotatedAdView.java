/*
 * Ad view that draws its content rotated 90 degrees clockwise about the top-left corner.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Canvas;

import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.welmelor.lib.YoActivity;

public final class RotatedAdView extends AdView {
	public RotatedAdView(YoActivity activity, Activity parentActivity, AdSize size, String adId) {
		super(parentActivity, size, adId);
	}
	
	@Override
	public final void onDraw(Canvas canvas) {
		// Saving and restoring around the draw keeps the rotation from affecting anything drawn on
		// this canvas later.
		canvas.save();
		canvas.rotate(90.0f, 0.0f, 0.0f);
		super.onDraw(canvas);
		canvas.restore();
	}
}
