package unnamed;

final class PreloadTask implements Runnable {

	private PreloadTimer timer;
	
	PreloadTask(PreloadTimer timer) {
		this.timer = timer;
	}
	
	@Override
	public final void run() {
		// The task has no effect.
	}

}
