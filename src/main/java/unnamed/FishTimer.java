/*
 * Ticks at interval 1.0 and posts a FishUpdater to the update thread on each tick.
 */
package unnamed;

final class FishTimer extends IntervalTimer {
	final Fish owner;
	
	FishTimer( Fish p, float t_interval) {
		super(1.0f);
		owner = p;
	}
	
	@Override
	public final void onInterval() {
		owner.world.getActivity().runOnUpdateThread(new FishUpdater(this));
	}
}
