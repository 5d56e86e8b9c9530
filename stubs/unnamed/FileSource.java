// Stands in for the missing 2D engine's file bitmap texture source; reads the image size from the file.
package unnamed;

import android.graphics.BitmapFactory;
import java.io.File;

public class FileSource extends TextureSource
{
	private final BitmapFactory.Options bounds = new BitmapFactory.Options();

	public FileSource(File file)
	{
		bounds.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(file.getPath(), bounds);
	}

	@Override
	public int getWidth()
	{
		return bounds.outWidth;
	}

	@Override
	public int getHeight()
	{
		return bounds.outHeight;
	}
}
