// Stands in for the missing 2D engine's tiled texture region.
package unnamed;

public class SpriteLayer extends ml implements ToggleListener
{
	public SpriteLayer(Texture texture, int x, int y, int width, int height, int columns, int rows)
	{
		super(texture, x, y, width, height, columns, rows);
	}

	public SpriteLayer copy()
	{
		return new SpriteLayer(getTexture(), getTexturePositionX(), getTexturePositionY(), getWidth(), getHeight(), getColumns(), getRows());
	}
}
