package unnamed;

import android.os.AsyncTask;

import net.jalnedor.appdriver.sdk.asia.AppDriverPromotionLayout;
import net.jalnedor.appdriver.sdk.asia.compress.CrossPromotionActivity;

/**
 * Background task that only returns TrackerUtils.loadBackgroundData(). The layout or activity argument
 * is not kept.
 */
public final class BackgroundDataTask
  extends AsyncTask<Void, Void, Boolean>
{

	private BackgroundDataTask()
	{
	}

	public BackgroundDataTask(AppDriverPromotionLayout layout)
	{
		this();
	}

	public BackgroundDataTask(CrossPromotionActivity activity)
	{
		this();
	}

	@Override
	protected final Boolean doInBackground(Void... params) 
	{
		return TrackerUtils.loadBackgroundData();
	}
}
