/*
 * Each interval queues a CoinCheckTask on the update thread to test the coin against the touch
 * marker.
 */
package unnamed;

final class CoinTimer extends IntervalTimer {

	final CoinSprite owner;
	
	CoinTimer(CoinSprite owner, float interval) {
		super(0.1f);
		this.owner = owner;
	}

	@Override
	public final void onInterval() {
		owner.scene.getActivity().runOnUpdateThread(new CoinCheckTask(this));
	}

}
