// Stands in for the missing 2D engine's animated sprite: an entity showing one tile of a tiled region; animation only tracks the tile.
package unnamed;

public class Sprite extends Entity
{
	private int tile;

	public Sprite(float x, float y, ml region)
	{
		this(x, y, region.getTileWidth(), region.getTileHeight(), region);
	}

	public Sprite(float x, float y, float width, float height, ml region)
	{
		super(x, y, width, height);
	}

	public void startAnimation(long frameMillis, boolean loop)
	{
		a(frameMillis, loop);
	}

	/** Animates over all tiles, starting at the first. */
	public void a(long frameMillis, boolean loop)
	{
		tile = 0;
	}

	/** Animates over the tiles first..last, starting at the first. */
	public void a(long[] frameMillis, int first, int last, boolean loop)
	{
		tile = first;
	}

	/** Stops at the given tile. */
	public void d(int tile)
	{
		this.tile = tile;
	}
}
