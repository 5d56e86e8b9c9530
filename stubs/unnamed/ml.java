// Stands in for the missing 2D engine's tiled texture region (obfuscated name): a region cut into columns x rows tiles.
package unnamed;

public class ml extends TextureSprite
{
	private final int columns, rows;

	public ml(Texture texture, int x, int y, int width, int height, int columns, int rows)
	{
		super(texture, x, y, width, height);
		this.columns = columns;
		this.rows = rows;
	}

	public int getColumns()
	{
		return columns;
	}

	public int getRows()
	{
		return rows;
	}

	public int getTileWidth()
	{
		return getWidth() / columns;
	}

	public int getTileHeight()
	{
		return getHeight() / rows;
	}
}
