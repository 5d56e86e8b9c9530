package unnamed;

/**
 * Respawns the fish at its current level when the hook-fade sequence finishes.
 */
final class RespawnListener implements mV {
	private Fish fish;
	
	RespawnListener (Fish m) {
		fish = m;
	}
	
	@Override
	public final void a (mT event, Object extra) {
		fish.setLevel(fish.level);
	}
	
	@Override
	public final void b (mT event, Object extra) {
	}
}
