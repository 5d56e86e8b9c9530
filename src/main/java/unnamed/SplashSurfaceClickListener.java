package unnamed;

import android.view.View;

import com.alteto.SplashaActivity;

// A tap on the splash video is a click on the crazy ad.
public class SplashSurfaceClickListener implements View.OnClickListener {
    private final SplashaActivity activity;

    public SplashSurfaceClickListener(SplashaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Passes 1 for a tap on the splash video, where a tap on the video banner passes 0.
        AppConfig.handleClick(activity, 1, AppConfig.bannerType);
    }
}
