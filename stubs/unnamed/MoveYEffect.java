// Stands in for the missing 2D engine's vertical move modifier.
package unnamed;

public class MoveYEffect extends MoveEffect
{
	public MoveYEffect(float duration, float fromY, float toY, EventListener listener)
	{
		super(duration, 0, 0, fromY, toY, false, true, listener, null);
	}
}
