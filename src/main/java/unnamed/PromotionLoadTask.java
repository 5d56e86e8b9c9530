package unnamed;

import android.os.AsyncTask;

import net.jalnedor.appdriver.sdk.asia.AppDriverPromotionLayout;

/**
 * Runs AppDriverPromotionLayout.isReachable() off the UI thread and returns its result.
 */
public final class PromotionLoadTask 
extends AsyncTask<Void, Void, Boolean>
{

	private AppDriverPromotionLayout layout;

	public PromotionLoadTask(AppDriverPromotionLayout layout)
	{
		this.layout = layout;
	}

	@Override
	protected final Boolean doInBackground(Void... params)
	{
		return AppDriverPromotionLayout.isReachable();
	}	
}
