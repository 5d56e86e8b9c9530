/*
 * Holds an activity so callers can reach its current scene; release asks that scene, if one is
 * present, to handle a failed ad.
 */
package unnamed;

import com.welmelor.lib.YoActivity;

public class ActivityBridge {
	public final YoActivity activity;

	public ActivityBridge (YoActivity activity) {
		this.activity = activity;
	}

	public void checkState(){

		if (activity.currentScene != null) {
			final BaseScene scene = activity.currentScene;
		}
	}

	public void release () {
		if (activity.currentScene != null) {
			activity.currentScene.onAdFailed();
		}
	}
}
