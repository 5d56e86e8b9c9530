// Stands in for the missing 2D engine's colour background (drawn only).
package unnamed;

public class ColorBackground extends Background
{
	public ColorBackground(float red, float green, float blue)
	{
	}
}
