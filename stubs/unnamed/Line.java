// Stands in for the missing 2D engine's line shape, kept as the box from its start to its end.
package unnamed;

public class Line extends Entity
{
	public Line(float x1, float y1, float x2, float y2, float lineWidth)
	{
		super(x1, y1, x2 - x1, y2 - y1);
	}
}
