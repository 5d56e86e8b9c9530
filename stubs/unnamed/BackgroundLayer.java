// Stands in for the missing 2D engine's sprite background, under the loading scene's name.
package unnamed;

public class BackgroundLayer extends BackgroundEntity
{
	public BackgroundLayer(Entity entity)
	{
		super(entity);
	}
}
