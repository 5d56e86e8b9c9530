// Stands in for the missing 2D engine's texture region: a rectangle of a texture.
package unnamed;

public class TextureSprite
{
	private final Texture texture;
	private final int x, y, width, height;

	public TextureSprite(Texture texture, int x, int y, int width, int height)
	{
		this.texture = texture;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public Texture getTexture()
	{
		return texture;
	}

	public int getTexturePositionX()
	{
		return x;
	}

	public int getTexturePositionY()
	{
		return y;
	}

	public int getWidth()
	{
		return width;
	}

	public int getHeight()
	{
		return height;
	}

	public void setTextureRegionBufferManaged(boolean managed)
	{
	}

	public TextureSprite deepCopy()
	{
		return new TextureSprite(texture, x, y, width, height);
	}
}
