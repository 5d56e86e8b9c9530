// Stands in for the missing 2D engine's sprite: an entity showing one texture region.
package unnamed;

public class HpBar extends Entity
{
	public HpBar(float x, float y, TextureSprite region)
	{
		this(x, y, region.getWidth(), region.getHeight(), region);
	}

	public HpBar(float x, float y, float width, float height, TextureSprite region)
	{
		super(x, y, width, height);
	}

	/** No counterpart in a stand-in. */
	public void setDuration(float duration)
	{
	}
}
