// Stands in for the missing 2D engine's HUD layer used as a label container.
package unnamed;

public class Text extends Layer
{
	/** Takes the container off its parent. */
	public void recycle()
	{
		detachSelf();
	}
}
