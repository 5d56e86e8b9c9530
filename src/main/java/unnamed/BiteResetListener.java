/*
 * Clears its fish's bitten flag when the watched effect finishes, so the fish can be hit again.
 */
package unnamed;

final class BiteResetListener implements EventListener {
	private Fish fish;
	
	BiteResetListener (Fish m) {
		fish = m;
	}
	
	@Override
	public final void onEffectFinished (GameEvent event, Object extra) {
		fish.bitten = false;
	}
	
	@Override
	public final void onEffectStarted (GameEvent event, Object extra) {
	}
}
