package unnamed;

import java.util.ArrayList;

final class CannonUpdateTask implements Runnable {
	
	private CannonTimer timer;
	CannonUpdateTask(CannonTimer timer) {
		this.timer = timer;
	}
	
	@Override
	public final void run() {
		// A hidden cannon pauses the timer until startFiring.
		if (!timer.owner.isVisible()) {
			timer.paused = true;
		} else {
			// check reset
			if (timer.owner.getY() < -100 || timer.owner.getY() > 1100 || timer.owner.getX() < 0 || timer.owner.getX() > 480) {
				timer.owner.resetCannon();
			}
			// check collision
			ArrayList soldiers = timer.owner.scene.soldiers;
			// After a hit, resetCannon hides the cannon and the pass ends, so one shot hits one
			// soldier.
			for (int i = 0; i < soldiers.size(); i++) {
				Fish soldier = (Fish)soldiers.get(i);
				if (soldier.isVisible() && !soldier.isHooked() && timer.owner.collidesWith(soldier)) {
	
						// damage varies by +-10% around the cannon power
						int pow = (int)(MathUtil.random(timer.owner.power * 0.9f, timer.owner.power * 1.1f));
						soldier.onHit(timer.owner.getX(), timer.owner.getY(), pow, true);
					
						timer.owner.scene.showDamageText(pow, soldier.getX() + soldier.getWidth()/2, soldier.getY() + soldier.getHeight()/2);

						timer.owner.resetCannon();
						break;
				}
			}
		}
	}

}
