/*
 * Camera shake driven by a 0.05-second interval timer. onInit records the camera position and
 * resets the elapsed time. Each tick then moves the camera to a random offset within amplitude of
 * that origin, until the elapsed time passes duration and the timer cancels itself. onCancel puts
 * the camera back and clears the activity's currentShake.
 */
package unnamed;

import com.welmelor.lib.YoActivity;

public final class ShakeEffect extends IntervalTimer {
	private YoActivity activity;
	private final float initialDuration;
	private final float initialAmplitude;
	private float elapsed2;
	private float duration;
	private float originX;
	private float originY;
	private float amplitude;
	
	public ShakeEffect(YoActivity activity, float interval, float duration, float amplitude) {
		super(0.05f);
		this.activity = activity;
		initialDuration = duration;
		initialAmplitude = amplitude;
	}
	
	@Override
	public final void onInterval() {
		// With a duration of 0.3, the camera is shaken on about six ticks before the cancel.
		elapsed2 += 0.05f;
		if (elapsed2 > duration) {
			cancel(true);
		} else {
			int direction = Math.random() < 0.5 ? -1 : 1;
			int direction2 = Math.random() < 0.5 ? -1 : 1;
			// Each axis gets an offset in [0, amplitude) with its own random sign, always measured
			// from the recorded origin rather than the last position.
			YoActivity.camera.setPosition((float) (originX + (Math.random() * amplitude) * direction), 
                          (float) (originY + (Math.random() * amplitude) * direction2));
		}
	}
	
	@Override
	public final void onInit() {
		duration = initialDuration;
		amplitude = initialAmplitude;
		elapsed2 = 0;
		originX = YoActivity.camera.getX();
		originY = YoActivity.camera.getY();		
	}
	
	@Override
	public final void onCancel() {
		YoActivity.camera.setPosition(originX, originY);
		activity.currentShake = null;
	}
}
