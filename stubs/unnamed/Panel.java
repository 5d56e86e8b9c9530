// Stands in for the missing 2D engine's HUD as a progress-bar base.
package unnamed;

public class Panel extends Layer
{
	/** Sets the camera the HUD belongs to; the stand-in's HUD is always in camera coordinates. */
	public void setScene(Scene camera)
	{
	}

	public void setListener(Object listener)
	{
	}
}
