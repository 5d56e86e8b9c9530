/*
 * Ends a bite or flight when the effect finishes, unless the fish was hooked meanwhile.
 */
package unnamed;

final class SwimListener implements EventListener {
	private Fish fish;
	
	SwimListener (Fish m) {
		fish = m;
	}
	
	@Override
	public final void onEffectFinished (GameEvent event, Object extra) {
		if (!fish.hooked) {
			// Flags are cleared before steer because steer ignores a bitten or fleeing fish; steer
			// then zeroes its velocity.
			fish.bitten = false;
			fish.fleeing = false;
			fish.steer(0.0f, 0.0f);
			fish.animate(new long[]{300,300}, 0, 1, true);
		}
	}
	
	@Override
	public final void onEffectStarted (GameEvent event, Object extra) {
	}
}
