// Stands in for the missing 2D engine's texture (an atlas image, here only its size; nothing is uploaded).
package unnamed;

public class Texture implements TextureTask
{
	private final int width, height;

	public Texture(int width, int height)
	{
		this.width = width;
		this.height = height;
	}

	public int getWidth()
	{
		return width;
	}

	public int getHeight()
	{
		return height;
	}
}
