// Stands in for the missing 2D engine's bitmap texture atlas with a pixel format (downloaded images).
package unnamed;

public class ImageTexture extends BitmapTexture
{
	public ImageTexture(int width, int height, TextureFormat format)
	{
		super(width, height, format);
	}
}
