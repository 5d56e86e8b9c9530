/*
 * Pauses the drop's timer once it is hidden or collected; otherwise collects it when it overlaps
 * the scene's touch marker.
 */
package unnamed;

final class GoldDropTask implements Runnable {

	private GoldDropTimer timer;
	
	GoldDropTask(GoldDropTimer timer) {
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
