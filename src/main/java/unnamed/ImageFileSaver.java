/*
 * Writes a downloaded bitmap as a PNG into the external cache folder named by ImageConfig, then,
 * when a follow-up task is given, asks it to load the image as a texture.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

public class ImageFileSaver
{
  final ImageConfig config;
  final String fileName;
  final ImageLoadTask onSaved;
  
  public ImageFileSaver(ImageConfig paramImageConfig, String paramFileName, ImageLoadTask paramImageLoadTask)
  {
    this.config = paramImageConfig;
    this.fileName = paramFileName;
    this.onSaved = paramImageLoadTask;
  }
  
  public void saveBitmap(Bitmap paramBitmap)
  {
    try
    {
      String str = Environment.getExternalStorageState();
      String removed = "removed";
      boolean bool = str.equals(removed) ? false : true;
      // With no card the bitmap is dropped and onSaved does not run.
      if (!bool) {
        return;
      }
      File rootPath = Environment.getExternalStorageDirectory();
      str = String.valueOf(rootPath.getPath()) + "/Android/data/com.welmelor/" + this.config.cacheDir;
      File file = new File(str);
      bool = file.exists();
      if (!bool) {
        file.mkdirs();
      }
      file = new File(String.valueOf(str) + this.fileName);
      FileOutputStream localFileOutputStream = new FileOutputStream(file);
      Bitmap.CompressFormat localCompressFormat = Bitmap.CompressFormat.PNG;
      // PNG is lossless, so Android ignores this quality value.
      int quality = 100;
      paramBitmap.compress(localCompressFormat, quality, localFileOutputStream);
      localFileOutputStream.flush();
      localFileOutputStream.close();
      if (this.onSaved == null) {
        return;
      }
      // loadImage reads img.png from the same folder, so the texture only reflects this save when
      // fileName is that name.
      this.onSaved.loadImage();
    }
    catch (Exception localException)
    {
      // Any failure, including a null bitmap, ends here without running onSaved.
      localException.printStackTrace();
    }
  }
}
