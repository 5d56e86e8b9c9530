package unnamed;

/**
 * Clears bitten when its animation ends. The hooked state is left as it is.
 */
final class BiteResetListener implements mV {
	private Fish fish;
	
	BiteResetListener (Fish m) {
		fish = m;
	}
	
	@Override
	public final void a (mT event, Object extra) {
		fish.bitten = false;
	}
	
	@Override
	public final void b (mT event, Object extra) {
	}
}
