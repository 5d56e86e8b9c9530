package unnamed;

import android.content.Context;

public final class AdSdkInitializer {
	// one-time kuAD set-up: the sizes of the views come from the screen metrics
	public AdSdkInitializer(Context context) {
		// Only the first context's metrics are kept; later calls change nothing.
		if (AdConfig.displayMetrics == null) {
			AdConfig.displayMetrics = context.getResources().getDisplayMetrics();
		}
	}
}
