/*
 * Player-side fish that attacks enemy fish on contact and can die and be reset. PlayerTimer runs
 * PlayerUpdater, which calls attack on collision and may call setDead(true). The death sequence
 * ends in PlayerResetListener calling reset, which hides the player until activate unpauses the
 * timer. Boost mode changes the animation timing, the check interval and the way death plays out.
 */
package unnamed;

public final class PlayerFish extends GameActor {
	boolean dead = false;
	boolean busy = false;
	private boolean stunned = false;
	public boolean boosted = false;
	/**
	 * Field initializers run in order, so config must stay above the three stats read from it.
	 */
	private GameData config = GameData.getInstance();
	/**
	 * catchChance and escapeChance are thresholds compared with 0 to 100 rolls in PlayerUpdater;
	 * power is the damage base.
	 */
	int catchChance = config.heroBonusLevel.getValue();
	int escapeChance = config.turnLevel.getValue();
	int power = config.fireLevel.getValue();
	private IntervalTimer timer;
	
	private EventListener swimListener;
	private EventListener resetListener;

	public PlayerFish (float x, float y, SpriteLayer region, BattleScene world) {
		super(x, y, region, world);
		
		this.timer = new PlayerTimer(this, MathUtil.random(1.0f, 3.0f));
		timer.register();
		
		this.swimListener = new SwimResumeListener(this);
		this.resetListener = new PlayerResetListener(this);
	}
	
	/**
	 * A boosted death clears the world's full-gauge flag and plays a capture-style sequence with a
	 * meat drop, skipping the blood effect and the deployed count. A normal death plays frames 4
	 * to 5, maybe a sound and a blood effect, and decrements world.deployedCount. Both end with
	 * resetListener, and setDead(false) only clears the flag.
	 */
	public final void setDead (boolean dead) {
		this.dead = dead;
		if (this.dead) {
			
			if (boosted) {
				world.gaugeFull = false;
				A = false;
				stopAnimation(3);
				controller.setVelocity(0.0f, 0.0f);
				setZIndex(1);
				world.updateHandler.sortChildren();
				
				addModifier(new SequenceEffect( resetListener,
						new ScaleEffect(5.0f, 1.0f, 1.0f),
						new ScaleEffect(0.2f, 1.0f, 0.0f) ) );
				
				// roll for random drops
				world.dropMeat( MathUtil.random(0, GameData.getInstance().armyLevel.getValue()),
						getX() + getWidth()/2, getY() + getHeight()/2);
				
				return;
			}
			
			animate(new long[] { 200, 200 }, 4, 5, false);
			if (world.soundReady && MathUtil.random(0, 1) == 0) {
				switch(MathUtil.random(0, 4)){
				case 0: world.playSound("hurt"); break;
				case 1: world.playSound("die"); break;
				case 2: world.playSound("die1"); break;
				case 3: world.playSound("die2"); break;
				case 4: world.playSound("die3"); break;
				}
			}

			// show the first idle blood effect at the player's position
			float bloodX = getX();
			float bloodY = getY();
			// Blood effects are pooled; none shows if every one is visible.
			for (int i = 0; i < world.bloodEffects.size(); i++) {
				HidingEffect blood = (HidingEffect) world.bloodEffects.get(i);
				if (blood.isVisible()) {
					continue;
				}
				blood.setVisible(true);
				blood.setPosition(bloodX, bloodY);
				blood.setScale(0.8f, 1.2f);
				blood.setRotation(MathUtil.random(0, 360));
				blood.clearModifiers();
				blood.addModifier(new SequenceEffect(blood.listener, new ScaleEffect(5.0f, 1.0f, 1.0f), new ScaleEffect(2.0f, 1.0f, 0.0f)));
				break;
			}
			world.deployedCount -= 1;
			
			setZIndex(2);
			controller.setVelocity(0.0f, 0.0f);
			world.updateHandler.sortChildren();
			addModifier(new ScaleEffect(5.0f, 1.0f, 0.0f, resetListener));
		}
	}
	
	/**
	 * After boost, PlayerUpdater runs every 1.0 instead of at the random 1.0 to 3.0 interval
	 * chosen at construction.
	 */
	public final void boost () {
		boosted = true;
		timer.interval = 1.0f;
	}
	
	public final void stun (boolean stun) {
		stunned = stun;
		timer.cancel(true);
	}
	
	public final boolean isBoosted () {
		return boosted;
	}
	
	public final void steer (float x, float y) {
		if (!isVisible()) { return; }
		if (stunned) { return; }
		if (dead) { return; }

		// Any x not above zero takes the flipped branch, so zero counts as negative. While busy,
		// only the facing changes.
		if (x > 0.0f) { setFlippedHorizontal(false); } else { setFlippedHorizontal(true); }
		if (!busy) {
			controller.setVelocity(x * 3, 3*y);
		}
	}
	
	public final boolean isDead () {
		return dead;
	}

	public final void attack () {
		if (busy) { return; }
		// This call comes before busy is set because steer leaves velocity alone while busy; it
		// stops the player during the attack unless the player is hidden, stunned or dead.
		steer(0.0f, 0.0f);
		busy = true;
		A = false;
		if (boosted) {
			animate(new long[] {300, 300}, 1, 2, true);
			// swimListener clears busy when this effect ends.
			addModifier(new ScaleEffect(1.0f, 1.0f, 1.0f, swimListener));
		} else {
			animate(new long[] {200, 200}, 2, 3, true);
			addModifier(new ScaleEffect(1.0f, 1.0f, 1.0f, swimListener));
		}
	}
	
	public final boolean isStunned () {
		return stunned;
	}
	
	public final void activate () {
		setVisible(true);
		timer.paused = false;
	}
	
	/**
	 * Re-reads the three stats from GameData; otherwise they stay as they were at construction.
	 */
	public final void refreshStats () {
		catchChance = config.heroBonusLevel.getValue();
		escapeChance = config.turnLevel.getValue();
		power = config.fireLevel.getValue();
	}
	
	/**
	 * setDead(false) only clears the flag. setVisible(false) leaves the player inactive until activate().
	 */
	public final void reset () {
		// A boosted player comes back at z-index 5, a normal one at 3.
		if (boosted) {
			animate(new long[] { 300, 300 }, 0, 1, true); // frames, frameBegin, frameEnd, loop
			setZIndex(5);
		} else {
			animate(new long[] { 200, 200 }, 0, 1, true); // frames, frameBegin, frameEnd, loop
			setZIndex(3);
		}
		setAlpha(1.0f);
		busy = false;
		setDead(false);
		setVisible(false);
	}
}
