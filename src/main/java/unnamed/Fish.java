package unnamed;

public final class Fish extends GameActor {
	boolean hooked = false;
	boolean bitten = false;
	boolean fleeing = false;
	int type = 0;
	private int hpScale = 3;
	private int hpScaleMax = 8;
	private int hp = 10;
	int level = 1;
	private float speed = 1.0f;
	private IntervalTimer timer;
	private ld hpBar;
	
	private mV escapeListener;
	private mV respawnListener;

	public Fish(float x, float y, ml listener, BattleScene world) {
		super(1000, 1000, listener, world);
		
		timer = new FishTimer(this, 1.0f);
		timer.register();
		
		new BiteResetListener(this);
		escapeListener = new SwimListener(this);
		respawnListener = new RespawnListener(this);
	}

	/**
	 * Ignored while already bitten. A single hit calls setHooked(true) at most once, when hp
	 * reaches 0.
	 */
	public final void onHit (float x, float y, int attack, boolean group) {	
		if (bitten) { return; }

		if (!group) {
			if (world.touchEnabled && mL.a(0, 1) == 0) {
				world.touchEnabled = false;
				world.playSound("bite");
			}
			// show the first idle hit effect at the centre of the fish
			BattleScene sw = world;
			float hitX = m() + h() / 2.0f;
			float hitY = n() + g() / 2.0f;
			// Only the first idle effect is used. If all are busy, no effect is shown.
			for (int i = 0; i < sw.attackEffects.size(); i++) {
				HidingSprite effect = (HidingSprite) sw.attackEffects.get(i);
				if (effect.a_()) {
					continue;
				}
				effect.a(1.0f);
				effect.a_(true);
				effect.b(hitX, hitY);
				effect.b(mL.a(0, 360));
				effect.t();
				effect.a(new kA(1.0f, 1.0f, 0.0f, effect.listener));
				effect.a(new kH(new kG(0.1f, 3.0f, 3.0f, 1.0f, 3.0f), new kG(0.3f, 3.0f, 0.0f, 3.0f, 3.0f)));
				break;
			}
			// bitten blocks steering and further hits until a listener clears it.
			bitten = true;
			t();
			a(new kA(0.1f, 1.0f, 1.0f, escapeListener));

		} else {
			world.playSound("bite");

			BattleScene sw = world;
			// Group hits use a random bomb effect placed at the hit point offset by (-55, -154).
			Sprite bomb = (Sprite) sw.bombEffects.get(mL.a(0, sw.bombEffects.size() - 1));
			bomb.b(x-55, y-154);
			bomb.a_(true);
			bomb.a(50L, false);

			int rand = 0;
			switch(type) {
			case 2:
				// The yank chance grows with hero level and shrinks with tougher types. With range
				// 0..90 and hero level 30, about a third of rolls yank.
				if (mL.a(0, 90) < GameData.getInstance().heroLevel.getValue().intValue()) {
					rand = 1;
				}
				break;
			case 3:
				if (mL.a(0, 300) < GameData.getInstance().heroLevel.getValue().intValue()) {
					rand = 1;
				}
				break;
			case 4:
				if (mL.a(0, 600) < GameData.getInstance().heroLevel.getValue().intValue()) {
					rand = 1;
				}
				break;
			default:
				if (mL.a(0, 70) < GameData.getInstance().heroLevel.getValue().intValue()) {
					rand = 1;
				}
			}

			if (rand != 0)
				yank();
		}
		
		hp -= attack;
		// hp is clamped at 0, so the bar never shows a negative fraction.
		if (hp <= 0) {
			hp = 0;
			setHooked(true);
		}
		
		if (hpBar != null)
			switch(type) {
			case 2:
				hpBar.c( (float) hp/(200000f));
				break;
			case 3:
				hpBar.c( (float) hp/(200000f * hpScale));
				break;
			case 4:
				hpBar.c( (float) hp/(200000f * hpScaleMax));
				break;
			}
	}

	/**
	 * Types 2–4 create the hp bar here. setType must run before setLevel for those types, because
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
			ld hp2boss = new ld(-5f, -5f, world.getTexture("HpBar"));
			b(hp2boss);
			hpBar = new ld(1 * 16, 6 * 1, world.getTexture("HpBar2"));
			hpBar.e(0 , 0);
			hp2boss.b(hpBar);
			hp = 200000;
			break;
		case 3:
			ld hp3boss = new ld(-5f, -5f, world.getTexture("HpBar"));
			b(hp3boss);
			hpBar = new ld(1 * 16, 6 * 1, world.getTexture("HpBar2"));
			hpBar.e(0 , 0);
			hp3boss.b(hpBar);
			hp = 200000 * hpScale;
			break;
		case 4:
			ld hp4boss = new ld(-5f, -5f, world.getTexture("HpBar"));
			b(hp4boss);
			hpBar = new ld(1 * 16, 6 * 1, world.getTexture("HpBar2"));
			hpBar.e(0 , 0);
			hp4boss.b(hpBar);
			hp = 200000 * hpScaleMax;
			break;
		}
	}
	
	public final void setHooked (boolean hooked) {
		// Hooking an already hooked fish does nothing, so kills, coins and the win check happen
		// once per catch.
		if (this.hooked && hooked) { return; }
		this.hooked = hooked;
		if (this.hooked) {
			A = false;
			d(3);
			controller.a(0.0f, 0.0f);
			world.addKills(-1);
			c(1);
			world.updateHandler.s();
			
			a(new kH(respawnListener,
					new kA(5.0f, 1.0f, 1.0f),
					new kA(0.2f, 1.0f, 0.0f)) );

			// scatter gold coins around the fish
			BattleScene sw = world;
			// The coin count grows with fish level and castle level.
			int r = mL.a(0, level/5 + GameData.getInstance().castleLevel.getValue()/2);
			float rx = m() + h()/2;
			float ry = n() + g()/2;
			int count = 0;
			// Difficulty 2 gives r + 3*2*2 = r + 12, and fast mode halves that. Because the break
			// comes after count passes limit, up to limit + 1 coins drop.
			int limit = r + (sw.difficulty+1) * 2*sw.difficulty;
			if (sw.fastMode) limit /= 2;
			for (int i=0; i<sw.goldCoins.size(); i++) {
				GoldDropSprite spr = (GoldDropSprite) sw.goldCoins.get(i);
				if (!spr.a_()) {
					spr.timer.paused = false;
					spr.a_(true);
					spr.d(mL.a(0.5f, 1.5f));
					spr.t();
					float end_x = mL.a(rx - 90, 150 + rx);
					// Coin targets are clamped to x in 0..430 and y in 50..500.
					end_x = (end_x<0) ? 0 : (end_x>430) ? 430 : end_x;
					float end_y = mL.a(ry - 90, 110 + ry);
					end_y = (end_y<50) ? 50 : (end_y>500) ? 500 : end_y;
					spr.a(new kE(1.0f, rx, end_x, ry, end_y, mY.a()));
					spr.a( new kH( spr.listener,
							new kA(0.2f, 0.1f, 1.0f),
							new kA(10.0f, 1.0f, 1.0f),
							new kA(1.0f, 1.0f, 0.0f) ) );
					if (sw.fastMode) spr.collect();
					count++;
					if (count > limit) break;
				}
			}
			
			// roll for extra meat items
			sw.dropMeat( mL.a(0, level/5 + GameData.getInstance().armyLevel.getValue()/2),
					m() + h()/2, n() + g()/2);
			
			// check if win condition has been met
			switch (world.difficulty) {
			// The win needs the boss type that matches the difficulty: 2, 3 or 4. Any other catch
			// only cancels the timers.
			case 0:
				if (type == 2) {
					world.onWin();
				} else {
					world.cancelAllTimers();
				}
				break;
			case 1:
				if (type == 3) {
					world.onWin();
				} else {
					world.cancelAllTimers();
				}
				break;
			case 2:
				if (type == 4) {
					world.onWin();
				} else {
					world.cancelAllTimers();
				}
				break;
			}
		}
	}
	
	public final void setLevel (int level) {
		this.level = level;
		
		switch (type) {
		case 0:
			// At level 2 the base hp is drawn from 80..120. On difficulty 1 it is then multiplied
			// by 11, so 100 becomes 1100.
			hp = mL.a( level * 30+20, level * 50+20);
			hp = hp + (world.difficulty * hp * 10);
			speed = 1.0f + (level * 0.1f);
			c(4);
			break;
		case 1:
			hp = mL.a( level * 30+20, level * 50+20);
			hp = hp + (world.difficulty * hp * 10);
			speed = 2.0f + (level * 0.2f);
			c(4);
			break;
		case 2:
			hp = 200000;
			hpBar.c(1.0f);
			speed = 3.0f;
			c(6);
			break;
		case 3:
			hp = 200000 * hpScale;
			hpBar.c(1.0f);
			speed = 5.0f;
			c(7);
			break;
		case 4:
			hp = 200000 * hpScaleMax;
			hpBar.c(1.0f);
			speed = 7.0f;
			c(8);
			break;
		}
		
		// This clears the hooked state but does not reactivate the fish, because a_(false)
		// follows. activate() must be called again.
		setHooked(false);
		
		a_(false);
		a(1.0f);
		b(0.0f);
		bitten = false;
		fleeing = false;
		a(new long[] { 300, 300 }, 0, 1, true);
	}
	
	public final boolean isFleeing () {
		return fleeing;
	}
	
	public final void steer (float x, float y) {
		// Steering is ignored while inactive, bitten or fleeing.
		if (!a_()) { return; }
		if (bitten || fleeing) { return; }
		
		Vector22 opt = new Vector22(x, y);
		controller.a(opt.x * speed, opt.y * speed);
	}
	
	public final void flee () {
		// A fish that is already fleeing keeps its first escape animation.
		if (fleeing) { return; }
		controller.a(0.0f, 0.0f);
		fleeing = true;
		A = false;
		a(new long[] { 300, 300 }, 1, 2, true);
		a(new kA(1.0f, 1.0f, 1.0f, escapeListener));
	}

	public final boolean isBitten () {
		return bitten;
	}

	public final void yank () {
		// The upward push applies only while active. bitten and the escape animation are set in
		// any case.
		if (a_()) {
			Vector22 opt = new Vector22(0, -800);
			controller.a(opt.x, opt.y);
		}
		bitten = true;
		t();
		a(new kA(0.2f, 1.0f, 1.0f, escapeListener));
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
		return h() / 2.0f;
	}

	public final void activate () {
		a_(true);
		timer.paused = false;
	}

}
