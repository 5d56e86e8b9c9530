// Stands in for the missing 2D engine's touch event: action 0 down, 1 up, 2 move, and the point touched.
package unnamed;

public class TouchEvent
{
	private final int action;
	private final float x, y;

	public TouchEvent(int action, float x, float y)
	{
		this.action = action;
		this.x = x;
		this.y = y;
	}

	public int getAction()
	{
		return action;
	}

	public float getX()
	{
		return x;
	}

	public float getY()
	{
		return y;
	}
}
