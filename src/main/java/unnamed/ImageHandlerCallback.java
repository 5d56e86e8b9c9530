/*
 * Runs when the button view's handler gets a message and shows the bitmap that a loader thread
 * stored on the view; any message triggers it.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.alteto.unit.ButtonImageView;

public class ImageHandlerCallback implements Handler.Callback {
    private final ButtonImageView view;

    public ImageHandlerCallback(ButtonImageView view) {
        this.view = view;
    }

    @Override
    public boolean handleMessage(Message msg) {
        Bitmap bitmap = ButtonImageView.getBitmap(view);
        if (bitmap != null) {
            ImageView image = ButtonImageView.getImageView(view);
            image.setImageBitmap(bitmap);
            image.setVisibility(View.VISIBLE);
        }
        // True marks the message as handled, whatever its what value.
        return true;
    }
}
