/*
 * Enemy fish with hit points, a bar for types 2 to 4, and a cycle of bite, flee, hook and respawn.
 * onHit subtracts damage, and at zero setHooked(true) plays the capture sequence and drops coins
 * and meat, then either wins the level or spawns more enemies. When that sequence ends,
 * RespawnListener calls setLevel, which restores stats and hides the fish until activate. The
 * bitten and fleeing flags block steering, and SwimListener clears them when the escape effect
 * ends. FishUpdater pauses the timer while the fish is hidden or hooked, so activate must unpause
 * it.
 */
package unnamed;

public final class Fish extends GameActor {
	boolean hooked = false;
	boolean bitten = false;
	boolean fleeing = false;
	int type = 0;
	/**
	 * Multiplier on 200000 for type 3's maximum hit points, giving 600000.
	 */
	private int hpScale = 3;
	/**
	 * Multiplier for type 4's maximum, giving 1600000.
	 */
	private int hpScaleMax = 8;
	private int hp = 10;
	int level = 1;
	private float speed = 1.0f;
	private IntervalTimer timer;
	private HpBar hpBar;
	
	private EventListener escapeListener;
	private EventListener respawnListener;

	public Fish(float x, float y, SpriteLayer region, BattleScene world) {
		super(1000, 1000, region, world);
		
		timer = new FishTimer(this, 1.0f);
		timer.register();
		
		new BiteResetListener(this);
		escapeListener = new SwimListener(this);
		respawnListener = new RespawnListener(this);
	}

	/**
	 * While bitten, a hit is ignored entirely, damage included. A non-group hit shows an effect
	 * and marks the fish bitten; a group hit shows a bomb and may yank the fish away.
	 */
	public final void onHit (float x, float y, int attack, boolean group) {	
		if (bitten) { return; }

		if (!group) {
			// Sound plays only when the 0-or-1 roll is 0, and it consumes soundReady, so later
			// hits are silent until the world sets it again.
			if (world.soundReady && MathUtil.random(0, 1) == 0) {
				world.soundReady = false;
				world.playSound("bite");
			}
			// show the first idle hit effect at the centre of the fish
			float hitX = getX() + getWidth() / 2.0f;
			float hitY = getY() + getHeight() / 2.0f;
			// Effects are pooled; if every one is visible, none is shown.
			for (int i = 0; i < world.attackEffects.size(); i++) {
				HidingSprite effect = (HidingSprite) world.attackEffects.get(i);
				if (effect.isVisible()) {
					continue;
				}
				effect.setAlpha(1.0f);
				effect.setVisible(true);
				effect.setPosition(hitX, hitY);
				effect.setRotation(MathUtil.random(0, 360));
				effect.clearModifiers();
				effect.addModifier(new ScaleEffect(1.0f, 1.0f, 0.0f, effect.listener));
				effect.addModifier(new SequenceEffect(new ShakeEffect2(0.1f, 3.0f, 3.0f, 1.0f, 3.0f), new ShakeEffect2(0.3f, 3.0f, 0.0f, 3.0f, 3.0f)));
				break;
			}
			bitten = true;
			clearModifiers();
			// When this effect ends, escapeListener clears bitten unless the fish is hooked by
			// then, so later hits count again.
			addModifier(new ScaleEffect(0.1f, 1.0f, 1.0f, escapeListener));

		} else {
			world.playSound("bite");

			Sprite bomb = (Sprite) world.bombEffects.get(MathUtil.random(0, world.bombEffects.size() - 1));
			bomb.setPosition(x-55, y-154);
			bomb.setVisible(true);
			bomb.startAnimation(50L, false);

			int rand = 0;
			// The yank chance rises with hero level and falls with boss rank: type 2 yanks when a
			// 0 to 90 roll is below the hero level, so hero level 10 succeeds on rolls 0 to 9.
			switch(type) {
			case 2:
				if (MathUtil.random(0, 90) < GameData.getInstance().heroLevel.getValue().intValue()) {
					rand = 1;
				}
				break;
			case 3:
				if (MathUtil.random(0, 300) < GameData.getInstance().heroLevel.getValue().intValue()) {
					rand = 1;
				}
				break;
			case 4:
				if (MathUtil.random(0, 600) < GameData.getInstance().heroLevel.getValue().intValue()) {
					rand = 1;
				}
				break;
			default:
				if (MathUtil.random(0, 70) < GameData.getInstance().heroLevel.getValue().intValue()) {
					rand = 1;
				}
			}

			if (rand != 0)
				yank();
		}
		
		hp -= attack;
		// Clamping at zero keeps the bar scale from going negative; setHooked ignores repeat calls
		// once the fish is hooked.
		if (hp <= 0) {
			hp = 0;
			setHooked(true);
		}
		
		// Types 0 and 1 never get a bar. The scale is hp over the type's maximum: type 3 at 300000
		// hp gives 300000 / 600000 = 0.5.
		if (hpBar != null)
			switch(type) {
			case 2:
				hpBar.setScaleX( (float) hp/(200000f));
				break;
			case 3:
				hpBar.setScaleX( (float) hp/(200000f * hpScale));
				break;
			case 4:
				hpBar.setScaleX( (float) hp/(200000f * hpScaleMax));
				break;
			}
	}

	/**
	 * For types 2 to 4 this builds a frame bar with the fill bar as its child, scaled about its
	 * origin, and sets full hit points. It must run before setLevel for those types, because
	 * setLevel uses hpBar.
	 */
	public final void setType (int type) {
		this.type = type;

		switch(type) {
		case 0:
			break;
		case 1:
			break;
		case 2:
			HpBar hp2boss = new HpBar(-5f, -5f, world.getTexture("HpBar"));
			attachChild(hp2boss);
			hpBar = new HpBar(1 * 16, 6 * 1, world.getTexture("HpBar2"));
			hpBar.setScaleCenter(0 , 0);
			hp2boss.attachChild(hpBar);
			hp = 200000;
			break;
		case 3:
			HpBar hp3boss = new HpBar(-5f, -5f, world.getTexture("HpBar"));
			attachChild(hp3boss);
			hpBar = new HpBar(1 * 16, 6 * 1, world.getTexture("HpBar2"));
			hpBar.setScaleCenter(0 , 0);
			hp3boss.attachChild(hpBar);
			hp = 200000 * hpScale;
			break;
		case 4:
			HpBar hp4boss = new HpBar(-5f, -5f, world.getTexture("HpBar"));
			attachChild(hp4boss);
			hpBar = new HpBar(1 * 16, 6 * 1, world.getTexture("HpBar2"));
			hpBar.setScaleCenter(0 , 0);
			hp4boss.attachChild(hpBar);
			hp = 200000 * hpScaleMax;
			break;
		}
	}
	
	/**
	 * Only a change into hooked runs the capture sequence. Repeated true calls return early, so
	 * rewards are paid once, and false only clears the flag.
	 */
	public final void setHooked (boolean hooked) {
		if (this.hooked && hooked) { return; }
		this.hooked = hooked;
		if (this.hooked) {
			A = false;
			stopAnimation(3);
			controller.setVelocity(0.0f, 0.0f);
			world.addEnemies(-1);
			setZIndex(1);
			world.updateHandler.sortChildren();
			
			// When this sequence ends, RespawnListener calls setLevel.
			addModifier(new SequenceEffect(respawnListener,
					new ScaleEffect(5.0f, 1.0f, 1.0f),
					new ScaleEffect(0.2f, 1.0f, 0.0f)) );

			// scatter gold coins around the fish
			// The coin count grows with fish level and castle level.
			int r = MathUtil.random(0, level/5 + GameData.getInstance().castleLevel.getValue()/2);
			float rx = getX() + getWidth()/2;
			float ry = getY() + getHeight()/2;
			int count = 0;
			// With r = 3 at difficulty 2 the limit is 3 + 3 * 4 = 15, halved to 7 in fast mode.
			// The break test follows the increment, so limit + 1 coins show if the pool has that
			// many idle.
			int limit = r + (world.difficulty+1) * 2*world.difficulty;
			if (world.fastMode) limit /= 2;
			for (int i=0; i<world.goldCoins.size(); i++) {
				GoldDropSprite spr = (GoldDropSprite) world.goldCoins.get(i);
				if (!spr.isVisible()) {
					spr.timer.paused = false;
					spr.setVisible(true);
					spr.setScale(MathUtil.random(0.5f, 1.5f));
					spr.clearModifiers();
					float end_x = MathUtil.random(rx - 90, 150 + rx);
					// Coin targets are clamped to x 0 to 430 and y 50 to 500.
					end_x = (end_x<0) ? 0 : (end_x>430) ? 430 : end_x;
					float end_y = MathUtil.random(ry - 90, 110 + ry);
					end_y = (end_y<50) ? 50 : (end_y>500) ? 500 : end_y;
					spr.addModifier(new MoveEffect(1.0f, rx, end_x, ry, end_y, Easing.easeOut()));
					spr.addModifier(new SequenceEffect( spr.listener,
							new ScaleEffect(0.2f, 0.1f, 1.0f),
							new ScaleEffect(10.0f, 1.0f, 1.0f),
							new ScaleEffect(1.0f, 1.0f, 0.0f) ) );
					// In fast mode each coin is collected at once.
					if (world.fastMode) spr.collect();
					count++;
					if (count > limit) break;
				}
			}
			
			// roll for extra meat items
			world.dropMeat( MathUtil.random(0, level/5 + GameData.getInstance().armyLevel.getValue()/2),
					getX() + getWidth()/2, getY() + getHeight()/2);
			
			// check if win condition has been met
			switch (world.difficulty) {
			// Difficulties 0, 1 and 2 are won by hooking a type 2, 3 or 4 fish respectively; any
			// other fish spawns more enemies, and other difficulties do neither.
			case 0:
				if (type == 2) {
					world.onWin();
				} else {
					world.spawnEnemies();
				}
				break;
			case 1:
				if (type == 3) {
					world.onWin();
				} else {
					world.spawnEnemies();
				}
				break;
			case 2:
				if (type == 4) {
					world.onWin();
				} else {
					world.spawnEnemies();
				}
				break;
			}
		}
	}
	
	/**
	 * Types 0 and 1 roll hit points from level*30+20 to level*50+20, then scale by 1 + 10 *
	 * difficulty: at level 2 and difficulty 1, a roll of 100 becomes 100 + 1*100*10 = 1100. Type 1
	 * gets double type 0's speed.
	 */
	public final void setLevel (int level) {
		this.level = level;
		
		switch (type) {
		case 0:
			hp = MathUtil.random( level * 30+20, level * 50+20);
			hp = hp + (world.difficulty * hp * 10);
			speed = 1.0f + (level * 0.1f);
			setZIndex(4);
			break;
		case 1:
			hp = MathUtil.random( level * 30+20, level * 50+20);
			hp = hp + (world.difficulty * hp * 10);
			speed = 2.0f + (level * 0.2f);
			setZIndex(4);
			break;
		case 2:
			hp = 200000;
			// Refills the bar after a respawn.
			hpBar.setScaleX(1.0f);
			speed = 3.0f;
			setZIndex(6);
			break;
		case 3:
			hp = 200000 * hpScale;
			hpBar.setScaleX(1.0f);
			speed = 5.0f;
			setZIndex(7);
			break;
		case 4:
			hp = 200000 * hpScaleMax;
			hpBar.setScaleX(1.0f);
			speed = 7.0f;
			setZIndex(8);
			break;
		}
		
		// This clears the hooked state but does not reactivate the fish, because setVisible(false)
		// follows. activate() must be called again.
		setHooked(false);
		
		setVisible(false);
		setAlpha(1.0f);
		setRotation(0.0f);
		bitten = false;
		fleeing = false;
		animate(new long[] { 300, 300 }, 0, 1, true);
	}
	
	public final boolean isFleeing () {
		return fleeing;
	}
	
	/**
	 * Ignored while hidden, bitten or fleeing; otherwise the velocity is the given vector times
	 * this fish's speed.
	 */
	public final void steer (float x, float y) {
		if (!isVisible()) { return; }
		if (bitten || fleeing) { return; }
		
		Vector22 opt = new Vector22(x, y);
		controller.setVelocity(opt.x * speed, opt.y * speed);
	}
	
	/**
	 * A second call while fleeing does nothing. escapeListener ends the flight when the effect
	 * finishes, and meanwhile FishUpdater may trigger defeat once the fish's bottom edge passes
	 * 600.
	 */
	public final void flee () {
		if (fleeing) { return; }
		controller.setVelocity(0.0f, 0.0f);
		fleeing = true;
		A = false;
		animate(new long[] { 300, 300 }, 1, 2, true);
		addModifier(new ScaleEffect(1.0f, 1.0f, 1.0f, escapeListener));
	}

	public final boolean isBitten () {
		return bitten;
	}

	/**
	 * Sends the fish straight up at 800 only when it is visible, but always marks it bitten and
	 * restarts the escape effect, replacing other modifiers.
	 */
	public final void yank () {
		if (isVisible()) {
			Vector22 opt = new Vector22(0, -800);
			controller.setVelocity(opt.x, opt.y);
		}
		bitten = true;
		clearModifiers();
		addModifier(new ScaleEffect(0.2f, 1.0f, 1.0f, escapeListener));
	}

	public final int getType () {
		return type;
	}
	
	public final boolean isHooked () {
		return hooked;
	}

	public final float getSpeed () {
		return speed;
	}

	// Half the width: the separation distance of FlockingRunnable.
	public final float getRadius () {
		return getWidth() / 2.0f;
	}

	/**
	 * Needed after setLevel hides the fish; unpausing lets FishUpdater run again after it paused
	 * itself.
	 */
	public final void activate () {
		setVisible(true);
		timer.paused = false;
	}

}
