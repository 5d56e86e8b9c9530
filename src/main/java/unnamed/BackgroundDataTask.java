package unnamed;

import android.os.AsyncTask;

import net.jalnedor.appdriver.sdk.asia.AppDriverPromotionLayout;

/**
 * Background task that only returns TrackerUtils.loadBackgroundData(). The layout argument is not
 * kept.
 */
public final class BackgroundDataTask
  extends AsyncTask
{

	private BackgroundDataTask()
	{
	}

	public BackgroundDataTask(AppDriverPromotionLayout layout)
	{
		this();
	}

	@Override
	protected final Object doInBackground(Object... params) 
	{
		return TrackerUtils.loadBackgroundData();
	}
}
