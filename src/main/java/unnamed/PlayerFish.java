package unnamed;

public final class PlayerFish extends GameActor {
	boolean dead = false;
	boolean busy = false;
	private boolean stunned = false;
	public boolean boosted = false;
	private GameData config = GameData.getInstance();
	/**
	 * These are read once at construction. Call refreshStats after upgrades.
	 */
	int catchChance = config.heroBonusLevel.getValue();
	int escapeChance = config.turnLevel.getValue();
	int power = config.fireLevel.getValue();
	private IntervalTimer timer;
	
	private mV swimListener;
	private mV resetListener;

	public PlayerFish (float x, float y, ml listener, BattleScene world) {
		super(x, y, listener, world);
		
		// The first tick interval is random in 1..3. boost() fixes it at 1.0.
		this.timer = new PlayerTimer(this, mL.a(1.0f, 3.0f));
		timer.register();
		
		this.swimListener = new SwimResumeListener(this);
		this.resetListener = new PlayerResetListener(this);
	}
	
	public final void setDead (boolean dead) {
		this.dead = dead;
		if (this.dead) {
			BattleScene sw = world;
			
			// A boosted player has no blood, death sound or combo loss, and returns before the
			// normal path.
			if (boosted) {
				sw.gaugeFull = false;
				A = false;
				d(3);
				controller.a(0.0f, 0.0f);
				c(1);
				world.updateHandler.s();
				
				a(new kH( resetListener,
						new kA(5.0f, 1.0f, 1.0f),
						new kA(0.2f, 1.0f, 0.0f) ) );
				
				// roll for random drops
				sw.dropMeat( mL.a(0, GameData.getInstance().armyLevel.getValue()),
						m() + h()/2, n() + g()/2);
				
				return;
			}
			
			a(new long[] { 200, 200 }, 4, 5, false);
			if (sw.touchEnabled && mL.a(0, 1) == 0) {
				switch(mL.a(0, 4)){
				case 0: sw.playSound("hurt"); break;
				case 1: sw.playSound("die"); break;
				case 2: sw.playSound("die1"); break;
				case 3: sw.playSound("die2"); break;
				case 4: sw.playSound("die3"); break;
				}
			}

			// show the first idle blood effect at the player's position
			float bloodX = m();
			float bloodY = n();
			for (int i = 0; i < sw.bloodEffects.size(); i++) {
				HidingEffect blood = (HidingEffect) sw.bloodEffects.get(i);
				if (blood.a_()) {
					continue;
				}
				blood.a_(true);
				blood.b(bloodX, bloodY);
				blood.d(0.8f, 1.2f);
				blood.b(mL.a(0, 360));
				blood.t();
				blood.a(new kH(blood.listener, new kA(5.0f, 1.0f, 1.0f), new kA(2.0f, 1.0f, 0.0f)));
				break;
			}
			// Each normal death costs one combo.
			sw.comboCount -= 1;
			
			c(2);
			controller.a(0.0f, 0.0f);
			world.updateHandler.s();
			a(new kA(5.0f, 1.0f, 0.0f, resetListener));
		}
	}
	
	public final void boost () {
		boosted = true;
		timer.interval = 1.0f;
	}
	
	public final void stun (boolean stun) {
		stunned = stun;
		timer.setActive(true);
	}
	
	public final boolean isBoosted () {
		return boosted;
	}
	
	public final void steer (float x, float y) {
		if (!a_()) { return; }
		if (stunned) { return; }
		if (dead) { return; }

		if (x > 0.0f) { c(false); } else { c(true); }
		if (!busy) {
			// Movement is three times the input, and it is skipped while an attack is running.
			controller.a(x * 3, 3*y);
		}
	}
	
	public final boolean isDead () {
		return dead;
	}

	public final void attack () {
		// busy prevents an attack from restarting until SwimResumeListener clears it.
		if (busy) { return; }
		steer(0.0f, 0.0f);
		busy = true;
		A = false;
		if (boosted) {
			a(new long[] {300, 300}, 1, 2, true);
			a( new kA(1.0f, 1.0f, 1.0f, swimListener));
		} else {
			a(new long[] {200, 200}, 2, 3, true);
			a( new kA(1.0f, 1.0f, 1.0f, swimListener));
		}
	}
	
	public final boolean isStunned () {
		return stunned;
	}
	
	public final void activate () {
		a_(true);
		timer.paused = false;
	}
	
	public final void refreshStats () {
		catchChance = config.heroBonusLevel.getValue();
		escapeChance = config.turnLevel.getValue();
		power = config.fireLevel.getValue();
	}
	
	/**
	 * setDead(false) only clears the flag. a_(false) leaves the player inactive until activate().
	 */
	public final void reset () {
		if (boosted) {
			a(new long[] { 300, 300 }, 0, 1, true); // frames, frameBegin, frameEnd, loop
			c(5);
		} else {
			a(new long[] { 200, 200 }, 0, 1, true); // frames, frameBegin, frameEnd, loop
			c(3);
		}
		a(1.0f);
		busy = false;
		setDead(false);
		a_(false);
	}
}
