/*
 * Turns the cached img.png into a texture region sized by ImageConfig, stores it on the handler's
 * GameInfo and passes the title, message and image to the result callback.
 */
package unnamed;

import android.os.Environment;

import com.welmelor.lib.YoActivity;

import java.io.File;

public class ImageLoadTask
{
  public final InfoResponseHandler source;
  public final ResultCallback target;
  
  public ImageLoadTask(InfoResponseHandler source, ResultCallback target)
  {
    this.source = source;
    this.target = target;
  }
  
  public void loadImage()
  {
    GameInfo info = this.source.info;
    ImageConfig config = ImageConfig.getInstance();
    TextureSprite texture = null;
    String str = Environment.getExternalStorageState();
    String removed = "removed";
    boolean bool = str.equals(removed) ? false : true;
    if (bool)
    {
      str = String.valueOf(Environment.getExternalStorageDirectory().getPath()) + "/Android/data/com.welmelor/" + config.cacheDir + "img.png";
      File localFile1 = new File(str);
      ImageTexture localImageTexture = new ImageTexture(config.width, config.height, TextureFormat.DEFAULT);
      texture = AdUtils.createTextureRegion(localImageTexture, new FileSource(localFile1), 0, 0, true);
      YoActivity.getInstance().getTextureManager().loadTextures(new TextureTask[] { localImageTexture });
    }
    // Set before the callback, because the callback reads the image back from the same info
    // object.
    info.image = texture;
    this.target.onResult(this.source.info.title, this.source.info.message, this.source.info.image);
  }
}
