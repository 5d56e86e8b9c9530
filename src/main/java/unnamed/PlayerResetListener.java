package unnamed;

/**
 * Resets the player when the death or fade animation finishes.
 */
final class PlayerResetListener implements mV {
	private PlayerFish player;
	
	PlayerResetListener (PlayerFish m) {
		player = m;
	}
	
	@Override
	public final void a (mT event, Object extra) {
		player.reset();
	}
	
	@Override
	public final void b (mT event, Object extra) {
	}
}
