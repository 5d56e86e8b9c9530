/*
 * Click listener that ignores which view was clicked and asks the stored activity to run
 * checkScene on every click.
 */
package unnamed;

import android.view.View;

import com.welmelor.lib.YoActivity;

public final class OpenMenuListener implements View.OnClickListener {
	private YoActivity activity;
	
	public OpenMenuListener(YoActivity activity) {
		super();
        this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
        activity.checkScene();
	}
}
