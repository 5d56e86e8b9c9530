/*
 * Runs one collision pass for a player. If the player is hidden or dead, or the scene is closing,
 * it pauses the timer. Otherwise each visible, unhooked enemy touching the player is attacked,
 * made to flee and possibly damaged, and the player may die.
 */
package unnamed;

import java.util.ArrayList;

final class PlayerUpdater implements Runnable {
	private PlayerTimer timer;
	
	PlayerUpdater (PlayerTimer t) {
		timer = t;
	}
	
	@Override
	public final void run () {
		if (!timer.owner.isVisible() || (timer.owner.dead) || (timer.owner.world.sceneClosing)) {
			timer.paused = true;
			return;
		}
		
		
		ArrayList soldiers = timer.owner.world.soldiers;
		for (int i=0; i<soldiers.size(); i++) {
			Fish soldier = (Fish) soldiers.get(i);
			if (soldier.isVisible() && !soldier.isHooked()) {
				if (!timer.owner.isVisible() || (timer.owner.dead)) {
					timer.paused = true;
					return;
				}//stop if the player died during this pass
				if (timer.owner.collidesWith(soldier)) {
					timer.owner.attack();
					soldier.flee();
					
					if (timer.owner.boosted) {
						// Boosted damage is 2 to 6 times power, so power 10 gives 20 to 60. Each
						// boosted strike also drains the gauge by one, and an empty gauge kills
						// the player.
						int damage = MathUtil.random( timer.owner.power*2, timer.owner.power*6 );
						soldier.onHit(0f, 0f, damage, false);
						
						switch(soldier.getType()){
						case 2: if (MathUtil.random(0, 1) == 0) {soldier.yank();} 
						break;
						case 3: if (MathUtil.random(0, 2) == 0) {soldier.yank();} 
						break;
						case 4: if (MathUtil.random(0, 3) == 0) {soldier.yank();} 
						break;
						// Ordinary fish are always yanked; bosses only on one roll in two, three
						// or four.
						default: soldier.yank();
						break;
						}

						timer.owner.world.updateGauge(-1);
						if (timer.owner.world.gaugeCounter.getValue() <= 0) {
							timer.owner.setDead(true);
						}
						
						timer.owner.world.showDamageText(damage, soldier.getX() + soldier.getWidth()/2f,
								soldier.getY() + soldier.getHeight()/2f );
					} else if (MathUtil.random(0,100)  <= timer.owner.catchChance) {
						// A normal bite lands when a 0 to 100 roll is at most catchChance, deals
						// 0.9 to 1.1 times power cut to an int, and fills the gauge by one.
						int bite = (int) MathUtil.random(timer.owner.power*0.9f, timer.owner.power*1.1f);
						soldier.onHit(0f, 0f, bite, false);
						timer.owner.world.updateGauge(1);
						timer.owner.world.showDamageText(bite, soldier.getX() + soldier.getWidth()/2f,
								soldier.getY() + soldier.getHeight()/2f );
					}
					
					if (!timer.owner.boosted) {
						switch(soldier.getType()){
						case 2: if (MathUtil.random(0, 2) != 0) {timer.owner.setDead(true);} 
						break;
						case 3: if (MathUtil.random(0, 3) != 0) {timer.owner.setDead(true);}
						break;
						case 4: if (MathUtil.random(0, 4) != 0) {timer.owner.setDead(true);}
						break;
						default:
							// flee() has just set fleeing, so ordinary fish kill the player when a
							// 0 to 100 roll exceeds escapeChance; with escapeChance 30, that is
							// rolls 31 to 100.
							if (soldier.isFleeing()) {
								if (MathUtil.random(0, 100) > timer.owner.escapeChance) {
									timer.owner.setDead(true);
								}
							}
						}
					}
				}//end in range
			} // end if alive			
		}
	}
}
