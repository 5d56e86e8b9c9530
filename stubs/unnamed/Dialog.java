// Stands in for the missing 2D engine's camera scene (an overlay scene laid out in camera coordinates).
package unnamed;

public class Dialog extends Text
{
	public boolean backgroundEnabled = true;

	public Dialog()
	{
	}

	public Dialog(Camera camera)
	{
	}
}
