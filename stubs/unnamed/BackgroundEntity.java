// Stands in for the missing 2D engine's sprite background: an entity drawn behind the scene.
package unnamed;

public class BackgroundEntity extends Background
{
	public BackgroundEntity(Entity entity)
	{
	}
}
