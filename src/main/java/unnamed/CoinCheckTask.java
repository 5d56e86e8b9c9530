/*
 * Pauses the coin's timer once the coin is hidden or collected; otherwise collects it when it
 * overlaps the touch marker.
 */
package unnamed;

final class CoinCheckTask implements Runnable {

	private CoinTimer timer;
	
	CoinCheckTask(CoinTimer timer) {
		this.timer = timer;
	}
	
	@Override
	public final void run() {
		if (!timer.owner.isVisible() || timer.owner.collected) {
			timer.paused = true;
		} else {
			if (timer.owner.collidesWith(timer.owner.scene.touchMarker)) {
				timer.owner.collect();
			}
		}
	}
	
}
