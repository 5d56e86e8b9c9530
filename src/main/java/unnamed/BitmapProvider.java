/*
 * Builds solid-colour icons, a 20×20 grey square and a 48×32 dark grey one, as a new bitmap on
 * every call.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;

// the icons of ADDisplay: plain placeholder bitmaps
public final class BitmapProvider {
	public final Bitmap getCloseIcon() {
		Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.GRAY);
		return bitmap;
	}

	public final Bitmap getToolbarIcon() {
		Bitmap bitmap = Bitmap.createBitmap(48, 32, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.DKGRAY);
		return bitmap;
	}
}
