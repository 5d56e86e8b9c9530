// Stands in for the missing 2D engine's tiled texture region: a region cut into columns x rows tiles.
package unnamed;

public class SpriteLayer extends TextureSprite implements ToggleListener
{
	private final int columns, rows;

	public SpriteLayer(Texture texture, int x, int y, int width, int height, int columns, int rows)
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

	public SpriteLayer copy()
	{
		return new SpriteLayer(getTexture(), getTexturePositionX(), getTexturePositionY(), getWidth(), getHeight(), getColumns(), getRows());
	}
}
