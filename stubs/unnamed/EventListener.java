// Stands in for the missing 2D engine's modifier listener.
package unnamed;

public interface EventListener
{
	void onEffectStarted(GameEvent modifier, Object item);

	void onEffectFinished(GameEvent modifier, Object item);
}
