package unnamed;

import android.content.pm.PackageManager;

import com.welmelor.lib.YoActivity;

/**
 * Lazily created singleton that loads the local version store when created and reports the
 * installed version code of the package named by the package suffix.
 */
public final class VersionInfo
{
  private static VersionInfo instance;
  private String appName = YoActivity.getInstance().getPackageSuffix();
  /**
   * Needs DataStoreManager.getInstance(String) to have run first, since the no-argument call
   * returns null before then.
   */
  public SaveFile versionStore = DataStoreManager.getInstance().openLocalStore("version").load();
  
  private VersionInfo() {}
  
  public static VersionInfo getInstance()
  {
    if (instance == null) {
      instance = new VersionInfo();
    }
    return instance;
  }
  
  public final int getVersionCode()
  {
    int versionCode = -1;
    try
    {
      versionCode = YoActivity.getInstance().getPackageManager().getPackageInfo("com.welmelor." + this.appName, 0).versionCode;
    }
    catch (PackageManager.NameNotFoundException e)
    {
      e.printStackTrace();
    }
    return versionCode;
  }
}
