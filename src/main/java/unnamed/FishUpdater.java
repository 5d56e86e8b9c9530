package unnamed;

final class FishUpdater implements Runnable {
	private FishTimer timer;
	
	FishUpdater (FishTimer t) {
		timer = t;
	}
	
	@Override
	public final void run () {
		// The timer pauses itself once the fish is inactive, hooked or the scene is closing.
		// activate() resumes it.
		if (!timer.owner.isVisible() || (timer.owner.hooked) || (timer.owner.world.sceneClosing)) {
			timer.paused = true;
			return;
		}
		
		// A fleeing fish past y 600 may cause defeat on each tick while it stays there. Bosses use
		// the range 0..1 and others 0..2.
		if ((timer.owner.fleeing) && (timer.owner.getY() + timer.owner.getHeight() > 600 )) {
			if (timer.owner.type >= 2) {
				if (MathUtil.random(0,1) == 0) {
					timer.owner.world.onDefeat();
				}	
			} else if (MathUtil.random(0,2) == 0) {
				timer.owner.world.onDefeat();
			}
		}
		// put the fish back at the top once it has moved past the bottom edge
		if (timer.owner.getY() + timer.owner.getHeight() > 700 ) {
			// Beyond 700 the fish jumps to (200, -100), above the screen.
			timer.owner.setPosition(200 , -100);
		}
	}
}
