/*
 * When the capture sequence finishes, this re-runs setLevel at the same level, restoring hit
 * points and hiding the fish until activate.
 */
package unnamed;

final class RespawnListener implements EventListener {
	private Fish fish;
	
	RespawnListener (Fish m) {
		fish = m;
	}
	
	@Override
	public final void onEffectFinished (GameEvent event, Object extra) {
		fish.setLevel(fish.level);
	}
	
	@Override
	public final void onEffectStarted (GameEvent event, Object extra) {
	}
}
