package unnamed;

import com.alteto.unit.ButtonImageView;

// Loads the button's image from its URL, then the view's handler shows it.
public class ImageLoaderThread extends Thread {
    private final ButtonImageView view;
    private final String url;

    public ImageLoaderThread(ButtonImageView view, String url) {
        this.view = view;
        this.url = url;
    }

    @Override
    public void run() {
        try {
            ButtonImageView.setBitmap(view, ButtonImageView.loadBitmap(url));
            // The bitmap is stored before the message, so the handler finds it. An exception skips
            // the message.
            ButtonImageView.getHandler(view).sendEmptyMessage(0);
        } catch (Exception e) {
            AdUtils.logError("ButtonImageView", "load e=" + e);
        }
    }
}
