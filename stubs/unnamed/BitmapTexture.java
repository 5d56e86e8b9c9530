// Stands in for the missing 2D engine's bitmap texture atlas with a pixel format.
package unnamed;

public class BitmapTexture extends Texture
{
	public BitmapTexture(int width, int height, TextureFormat format)
	{
		super(width, height);
	}

	/** Adds an image source at (x, y); nothing is drawn, so nothing is kept. */
	public void addTextureSource(TextureSource source, int x, int y)
	{
	}
}
