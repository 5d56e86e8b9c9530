// Stands in for the missing 2D engine's texture region (obfuscated name).
package unnamed;

public class mk extends TextureSprite
{
	public mk(lS texture, int x, int y, int width, int height)
	{
		super(texture, x, y, width, height);
	}

	public void setTextureRegionBufferManaged(boolean managed)
	{
	}
}
