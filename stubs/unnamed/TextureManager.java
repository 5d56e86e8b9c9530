// Stands in for the missing 2D engine's texture manager; nothing is drawn, so nothing is uploaded.
package unnamed;

public class TextureManager
{
	public void loadTexture(Texture texture)
	{
	}

	public void loadTextures(TextureTask... textures)
	{
	}

	public void unloadTexture(Texture texture)
	{
	}
}
