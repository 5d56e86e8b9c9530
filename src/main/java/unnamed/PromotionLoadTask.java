package unnamed;

import android.os.AsyncTask;

import net.jalnedor.appdriver.sdk.asia.AppDriverPromotionLayout;

/**
 * Runs AppDriverPromotionLayout.c() off the UI thread and returns its result.
 */
public final class PromotionLoadTask 
extends AsyncTask
{

	private AppDriverPromotionLayout layout;

	public PromotionLoadTask(AppDriverPromotionLayout layout)
	{
		this.layout = layout;
	}

	@Override
	protected final Object doInBackground(Object... params)
	{
		AppDriverPromotionLayout layout = this.layout;
		return AppDriverPromotionLayout.c();
	}	
}
