/*
 * Copies a file or directory tree between two paths under the app's folder in external storage.
 * copyExternalFile resolves both names under Android/data plus the package suffix, makes the
 * destination directory, then hands off to copyRecursive. copyRecursive copies a single file and
 * passes directories to copyDirectory, which walks the children and calls back into copyRecursive
 * for each file, so the two methods recurse into each other down the tree.
 */
package unnamed;

import android.os.Environment;
import android.util.Log;

import com.welmelor.lib.YoActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public final class FileCopier
{
  private static FileCopier instance = null;
  
  private FileCopier() {}
  
  public static FileCopier getInstance()
  {
    if (instance == null) {
      instance = new FileCopier();
    }
    return instance;
  }
  
  public final boolean copyExternalFile(String paramString1, String paramString2)
  {
    String str1 = Environment.getExternalStorageState();
    String str2 = "removed";
    // Only a removed card stops the copy here; any other storage state goes on to the copy.
    boolean bool = str1.equals(str2) ? false : true;
    if (!bool) {
      return false;
    }
    File localFile1 = Environment.getExternalStorageDirectory();
    str1 = String.valueOf(localFile1.getPath()) + "/Android/data/com.welmelor/" + YoActivity.getInstance().getPackageSuffix() + "/";
    localFile1 = new File(String.valueOf(str1) + paramString1);
    File localFile2 = new File(String.valueOf(str1) + paramString2);
    bool = localFile2.exists();
    // The destination is made a directory here, so a single source file is copied into it under
    // its own name.
    if (!bool) {
      localFile2.mkdirs();
    }
    return copyRecursive(localFile1, localFile2);
  }
  
  private boolean copyRecursive(File from, File to)
  {
    while (!from.isDirectory())
    {
      // Copying a file into a directory targets a file of the same name inside it.
      if (to.isDirectory())
      {
        to = new File(to.getAbsolutePath() + "/" + from.getName());
        continue;
      }
      try
      {
        InputStream localInputStream = new FileInputStream(from);
        OutputStream localFileOutputStream = new FileOutputStream(to);
        byte[] buffer = new byte[1024];
        for (;;)
        {
          int length = localInputStream.read(buffer);
          // read returns -1 at end of stream, which ends the loop.
          if (length <= 0) {
            break;
          }
          localFileOutputStream.write(buffer, 0, length);
        }
        localInputStream.close();
        localFileOutputStream.close();
        return true;
      }
      catch (Exception localException)
      {
        localException.printStackTrace();
        return false;
      }
    }
    return copyDirectory(from, to);
  }
  
  private boolean copyDirectory(File from, File to)
  {
	boolean writte = false;
	if (from.isFile()) {
		writte = copyRecursive(from, to);
	} else {
		if (to.isFile()) {
			Log.e("YoFileHandler", "[ERROR] : Cannot copy a directory to a file.");
		} else {
			if (!to.exists()) {
				to.mkdirs();
			}
			// Subdirectories are created before recursing, so each nested copy has an existing
			// target.
			for (File child : from.listFiles()) {
				if (child.isFile()) {
					copyRecursive(child, new File(String.valueOf(to.getAbsolutePath()) + "/" + child.getName()));
				} else {
					File localFile = new File(String.valueOf(to.getAbsolutePath()) + "/" + child.getName());
					localFile.mkdirs();
					copyDirectory(child, localFile);
				} 
			} 
			// Set once the loop ends, whatever the individual file copies returned.
			writte = true;
		} 
	}
	return writte;
  }
}
