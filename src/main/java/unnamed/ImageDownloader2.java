/*
 * Background thread that fetches an image from a URL, decodes it into a bitmap and passes it to an
 * ImageFileSaver, which writes it to disk and can go on to load it as a texture.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

public final class ImageDownloader2
  extends Thread
{
  private final String url;
  private final ImageFileSaver callback;
  
  /**
   * The ImageConfig argument is not kept; the saver carries its own config.
   */
  public ImageDownloader2(ImageConfig paramImageConfig, String paramUrl, ImageFileSaver paramImageFileSaver)
  {
    this.url = paramUrl;
    this.callback = paramImageFileSaver;
  }
  
  public final void run()
  {
    URL localURL = null;
    try
    {
      localURL = new URL(this.url);
    }
    catch (MalformedURLException localMalformedURLException)
    {
      localMalformedURLException.printStackTrace();
    }
    BitmapFactory.Options localOptions = new BitmapFactory.Options();
    // ARGB_8888 keeps full colour and alpha at four bytes per pixel.
    localOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
    try
    {
      InputStream localInputStream = localURL.openConnection().getInputStream();
      Bitmap localBitmap = BitmapFactory.decodeStream(localInputStream, null, localOptions);
      localInputStream.close();
      this.callback.saveBitmap(localBitmap);
    }
    catch (IOException localIOException)
    {
      // On a network or read failure only a log entry is written and the saver is not called.
      Log.e("YoWebImgLoader", localIOException.getMessage());
    }
  }
}
