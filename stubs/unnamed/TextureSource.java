// Stands in for the missing 2D engine's bitmap texture source.
package unnamed;

public abstract class TextureSource
{
	public abstract int getWidth();

	public abstract int getHeight();
}
