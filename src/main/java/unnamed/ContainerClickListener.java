package unnamed;

import android.view.View;

import com.alteto.SVideoActivity;

// A tap on the video box shows or hides its control bar.
public class ContainerClickListener implements View.OnClickListener {
    private final SVideoActivity activity;

    public ContainerClickListener(SVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only VISIBLE counts as shown; an INVISIBLE bar becomes VISIBLE.
        activity.controlBar.setVisibility(activity.controlBar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
