// Stands in for the missing 2D engine's bitmap texture atlas.
package unnamed;

public class TextureAtlas extends Texture
{
	public TextureAtlas(int width, int height, TextureOptions options)
	{
		super(width, height);
	}
}
