/*
 * Splits fetched text of the form title!message into GameInfo, then starts ImageDownloader2 on the
 * info image at 256 by 128, with an ImageFileSaver for img.png under "Share/". Any exception, such
 * as text with no "!", is only logged.
 */
package unnamed;

import android.util.Log;

public final class InfoResponseHandler implements TextCallback {
	public final GameInfo info;
	private final ResultCallback callback;

	public InfoResponseHandler(GameInfo info, ResultCallback callback) {
		this.info = info;
		this.callback = callback;
	}

	@Override
	public final void onText( String paramString ) {
		try {
			// Text after a second "!" is dropped: "a!b!c" gives title "a" and message "b".
			String titleContent[] = paramString.split("!");

			info.title = titleContent[0];
			info.message = titleContent[1];

			ImageConfig imageconfig = ImageConfig.getInstance();
			if ("Share".equals("")) {
				imageconfig.cacheDir = "";
			} else {
				imageconfig.cacheDir = (new StringBuilder(String.valueOf("Share")))
					.append("/").toString();
			}
			
			imageconfig.width = 256;
			imageconfig.height = 128;
			ImageFileSaver imageSaver = new ImageFileSaver(imageconfig, "img.png", new ImageLoadTask(this, callback));
			(new ImageDownloader2(imageconfig, "http://studio.example/info/img.jpg", imageSaver)).start();
		} catch (Exception e) {
			Log.e("YoInfoGrabber", e.getMessage());
		}
	}
}
