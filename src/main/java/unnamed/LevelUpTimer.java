/*
 * Every 5 s, unless the scene is closing or pause-locked, it recentres the camera, clears
 * gameEnded, re-rolls the shared drift and spawns enemies. Every few ticks it also advances the
 * wave with a sound, a label update, an animation and a coin burst.
 */
package unnamed;

final class LevelUpTimer extends IntervalTimer {
	private BattleScene scene;
	
	LevelUpTimer(BattleScene scene, float f) {
		super(5.0F);
		this.scene = scene;
	}
	
	@Override
	public final void onInterval() {
		if (scene.sceneClosing || scene.pauseLocked) {
			return;
		}
		
		scene.camera.setCenter(scene.cameraWidth / 2, scene.cameraHeight / 2);
		scene.gameEnded = false;
		scene.driftVector.x = MathUtil.randomInt(-10, 10);
		scene.driftVector.y = MathUtil.randomInt(-10, 10);
		
		scene.spawnCounter++;
		// Fewer ticks are needed per wave at higher difficulty: difficulty 0 advances on the 5th
		// tick (5 > 4), and difficulty 2 on the 3rd (3 > 2).
		if (scene.spawnCounter > 4 - scene.difficulty) {
			scene.spawnCounter = 0;
			scene.waveLevel++;
			// Every third wave raises spawnLimit by one, capped at 12.
			if (scene.waveLevel % 3 == 0) {
				scene.spawnLimit++;
				if (scene.spawnLimit >= 12) {
					scene.spawnLimit = 12;
				}
			}
			
			scene.playSound("levelUp");
			
			scene.levelLabel.setText(scene.waveLevel + "");
	    
			scene.levelUpSprite.clearEffects();
			scene.levelUpSprite.addEffect(new MoveEffect(3.0F, 500.0F, 100.0F, Easing.linear()));
			scene.levelUpSprite.addEffect(
				new SequenceEffect(
					new ScaleEffect(0.1F, 0.0F, 1.0F),
					new ScaleEffect(2.8F, 1.0F, 1.0F),
					new ScaleEffect(0.1F, 1.0F, 0.0F)
				)
			);
			
			// The coin count range widens as waveLevel grows.
			scene.fireGoldCoins(MathUtil.randomInt(15, 21 + scene.waveLevel));
		}
		scene.spawnEnemies();
	}
}
