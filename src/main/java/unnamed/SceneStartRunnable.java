/*
 * Runs on the update thread and sets both the spin-sound and general sound ready flags on the
 * scene.
 */
package unnamed;

final class SceneStartRunnable implements Runnable {
	private SceneStartDelay delay;
	
	SceneStartRunnable(SceneStartDelay delay) {
		this.delay = delay;
	}

	@Override
	public final void run() {
		delay.scene.spinSoundReady = true;
		delay.scene.soundReady = true;
	}
	
}
