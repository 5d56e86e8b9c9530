/*
 * A gold pickup that respawn launches from (240, 800) to a random point, then grows, lingers and
 * shrinks away while its GoldDropTimer checks for a touch. Collecting it floats it up, shrinks it,
 * adds castle level times scale to the scene's gold counter and plays a sound. GoldDropEndListener
 * then hides it and clears collected.
 */
package unnamed;

public final class GoldDropSprite extends HpBar {

	boolean collected = false;
	BattleScene scene;
	IntervalTimer timer;
	
	EventListener listener;
	
	public GoldDropSprite(float pX, float pY, TextureSprite pTextureSprite,
			BattleScene sc) {
		super(-100, -100, pTextureSprite);
		
		this.setVisible(false);
		this.scene = sc;
		this.setZIndex(2);
		
		timer = new GoldDropTimer(this, 0.1f);
		timer.register();
		
		listener = new GoldDropEndListener(this);
	}

	public final void collect(){
		if(!collected){
		collected = true;
		this.clearModifiers();
		addModifier(new MoveEffect(0.6f, this.getX(), this.getX(), this.getY(), this.getY() - 150, listener, Easing.easeOut()));
		addModifier(new ScaleEffect(0.6f, 1, 0));
		
		// The product is truncated, so castle level 6 at scale 1.5 gives 9.
		int gold = (int) (GameData.getInstance()
				.castleLevel.getDiff() * getScale());
		scene.goldCounter.addValue(gold);
		scene.updateGoldLabel();
		
		if (Preloader.instance == null) {
			Preloader.instance = new Preloader();
		}
		// Clears soundReady before playing, so only one coin sound plays until it is set again.
		if (scene.soundReady) {
			scene.soundReady = false;
			scene.playSound("coin");
		}
		}
	}
	
	public final void setCollected(boolean collected) {
		this.collected = collected;
	}

	public final void respawn() {
		timer.paused = false;
		
		this.setVisible(true);
		this.clearModifiers();
		this.addModifier(new MoveEffect(1, 240, MathUtil.random(0, 450), 800, MathUtil.random(50, 500), Easing.easeOut()));
		this.addModifier(new SequenceEffect(listener, new ScaleEffect(0.2f, 0.1f, 1), new ScaleEffect(10, 1, 1), new ScaleEffect(1, 1, 0)));
	}

	public final void reset() {
		this.clearModifiers();
		collected = false;
		this.setVisible(false);
	}
	
}
