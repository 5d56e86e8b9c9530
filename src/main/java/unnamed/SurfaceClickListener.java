package unnamed;

import android.view.View;

import com.alteto.HodoADView;
import com.alteto.SVideoActivity;

/**
 * A tap on a video: on the video banner it is a click on the ad; in SVideoActivity it runs the
 * current level's command.
 */
public class SurfaceClickListener implements View.OnClickListener {
    /**
     * Exactly one of adView and activity is set, depending on the constructor used.
     */
    private HodoADView adView;
    private SVideoActivity activity;

    public SurfaceClickListener(HodoADView adView) {
        this.adView = adView;
    }

    public SurfaceClickListener(SVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (adView != null) {
            // Passes 0 here, where the splash video tap passes 1.
            AppConfig.handleClick(HodoADView.getContext(adView), 0, AppConfig.bannerType);
        } else if (activity.lm.getAction(activity.nowLevel) != null) {
            activity.config.execute(activity.lm.getCommand(activity.nowLevel));
        }
    }
}
