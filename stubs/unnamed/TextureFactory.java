// Stands in for the missing 2D engine's texture region factory: a region the size of a PNG in the assets.
package unnamed;

import android.content.Context;
import android.graphics.BitmapFactory;
import java.io.IOException;
import java.io.InputStream;

public class TextureFactory
{
	public static TextureSprite createFromAsset(Texture texture, Context context, String assetPath, int x, int y)
	{
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		try (InputStream in = context.getAssets().open(assetPath))
		{
			BitmapFactory.decodeStream(in, null, bounds);
		}
		catch (IOException e)
		{
			throw new IllegalArgumentException("cannot read asset " + assetPath, e);
		}
		return new TextureSprite(texture, x, y, bounds.outWidth, bounds.outHeight);
	}
}
