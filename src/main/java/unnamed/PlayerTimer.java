/*
 * Ticks at the given interval and posts a PlayerUpdater to the update thread on each tick.
 */
package unnamed;

final class PlayerTimer extends IntervalTimer {
	final PlayerFish owner;
	
	PlayerTimer( PlayerFish p, float t_interval) {
		super(t_interval);
		owner = p;
	}
	
	@Override
	public final void onInterval() {
		owner.world.getActivity().runOnUpdateThread(new PlayerUpdater(this));
	}
}
