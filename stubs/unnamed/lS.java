// Stands in for the missing 2D engine's bitmap texture atlas (obfuscated name) that image sources are added to.
package unnamed;

public class lS extends Texture
{
	public lS(int width, int height)
	{
		super(width, height);
	}

	/** Adds an image source at (x, y); nothing is drawn, so nothing is kept. */
	public void a(mo source, int x, int y)
	{
	}
}
