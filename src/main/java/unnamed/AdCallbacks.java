package unnamed;

import android.util.Log;

import com.welmelor.lib.YoActivity;

public class AdCallbacks {

	public final YoActivity activity;

	public AdCallbacks(YoActivity activity) {
		this.activity = activity;
	}

	/**
	 * Only logs. The scene is not changed on success.
	 */
	public void onAdSuccess (String msg) {
		if (activity.currentScene != null) {
			BaseScene scene = activity.currentScene;
		}
		Log.e(activity.activityName, "ad success : " + msg);
	}

	public void onAdFail (String msg) {
		// A failed ad makes the current scene, if there is one, show its house ad before logging.
		if (activity.currentScene != null) {
			activity.currentScene.onAdFailed();
		}
		Log.e(activity.activityName, "ad fail : " + msg);
	}
}
