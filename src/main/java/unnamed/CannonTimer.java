/*
 * Each interval queues a CannonUpdateTask on the update thread, where the cannon's bounds and hit
 * checks run.
 */
package unnamed;

final class CannonTimer extends IntervalTimer {

	final Cannon owner;
	
	CannonTimer(Cannon cannon, float interval) {
		super(0.1f);
		this.owner = cannon;
	}

	@Override
	public final void onInterval() {
		owner.scene.getActivity().runOnUpdateThread(new CannonUpdateTask(this));
	}

}
