// Stands in for the missing 2D engine's animated sprite: an entity showing one tile of a tiled region; animation only tracks the tile.
package unnamed;

public class Sprite extends Entity
{
	public boolean A;
	private int tile;

	public Sprite(float x, float y, SpriteLayer region)
	{
		this(x, y, region.getTileWidth(), region.getTileHeight(), region);
	}

	public Sprite(float x, float y, float width, float height, SpriteLayer region)
	{
		super(x, y, width, height);
	}

	/** Animates over all tiles, starting at the first. */
	public void startAnimation(long frameMillis, boolean loop)
	{
		tile = 0;
	}

	/** Animates over the tiles first..last, starting at the first. */
	public void animate(long[] frameMillis, int first, int last, boolean loop)
	{
		tile = first;
	}

	/** Stops at the given tile. */
	public void stopAnimation(int tile)
	{
		this.tile = tile;
	}
}
