/*
 * Lazily created settings shared by the image loaders: a 64 by 64 texture size and a cache folder
 * named after the package suffix, so the activity instance must already exist.
 */
package unnamed;

import com.welmelor.lib.YoActivity;

public final class ImageConfig
{
  private static ImageConfig instance;
  public String cacheDir;
  public int width;
  public int height;
  
  private ImageConfig()
  {
    this.width = 64;
    this.height = 64;
    this.cacheDir = (YoActivity.getInstance().getPackageSuffix() + "/");
  }
  
  public static ImageConfig getInstance()
  {
    if (instance == null) {
      instance = new ImageConfig();
    }
    return instance;
  }
}
