// Stands in for the missing 2D engine's modifier listener; the game names its two calls in three ways, and the first of each pair runs when the modifier finishes.
package unnamed;

public interface EventListener extends mV
{
	@Override
	default void a(mT modifier, Object item)
	{
		onStart((GameEvent) modifier, item);
		onEnter((GameEvent) modifier, item);
		onEffectFinished((GameEvent) modifier, item);
	}

	@Override
	default void b(mT modifier, Object item)
	{
		onEnd((GameEvent) modifier, item);
		onExit((GameEvent) modifier, item);
		onEffectStarted((GameEvent) modifier, item);
	}

	default void onStart(GameEvent modifier, Object item)
	{
	}

	default void onEnd(GameEvent modifier, Object item)
	{
	}

	default void onEnter(GameEvent modifier, Object item)
	{
	}

	default void onExit(GameEvent modifier, Object item)
	{
	}

	default void onEffectFinished(GameEvent modifier, Object item)
	{
	}

	default void onEffectStarted(GameEvent modifier, Object item)
	{
	}
}
