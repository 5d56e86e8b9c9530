// Stands in for the missing 2D engine's rectangle shape.
package unnamed;

public class Rect extends Entity
{
	public Rect(float x, float y, float width, float height)
	{
		super(x, y, width, height);
	}
}
