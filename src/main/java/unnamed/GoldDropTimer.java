/*
 * Each interval queues a GoldDropTask on the update thread to test the drop against the touch
 * marker.
 */
package unnamed;

final class GoldDropTimer extends IntervalTimer {

	final GoldDropSprite owner;
	
	GoldDropTimer(GoldDropSprite owner, float interval) {
		super(0.1f);
		this.owner = owner;
	}

	@Override
	public final void onInterval() {
		owner.scene.getActivity().runOnUpdateThread(new GoldDropTask(this));
	}

}
