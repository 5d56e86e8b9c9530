/*
 * Each interval queues a PreloadTask on the update thread, reaching the activity through the
 * static getInstance rather than a scene.
 */
package unnamed;

import com.welmelor.lib.YoActivity;

final class PreloadTimer extends IntervalTimer {

	final Preloader owner;
	
	PreloadTimer(Preloader owner, float interval) {
		super(0.1f);
		this.owner = owner;
	}

	@Override
	public final void onInterval() {
		YoActivity.getInstance();
		YoActivity.getInstance().runOnUpdateThread(new PreloadTask(this));
	}

}
