/*
 * Resets its player when the watched effect finishes, ending the death sequence that setDead
 * started.
 */
package unnamed;

final class PlayerResetListener implements EventListener {
	private PlayerFish player;
	
	PlayerResetListener (PlayerFish m) {
		player = m;
	}
	
	@Override
	public final void onEffectFinished (GameEvent event, Object extra) {
		player.reset();
	}
	
	@Override
	public final void onEffectStarted (GameEvent event, Object extra) {
	}
}
