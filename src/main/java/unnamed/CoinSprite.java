/*
 * A pickup that respawnAt launches from a point, then grows, lingers and shrinks away while its
 * CoinTimer checks for a touch. Collecting it floats it up, shrinks it, spends meat scaled by its
 * size and plays a sound. CoinEndListener, given to the final effects, hides it and clears
 * collected so it can spawn again.
 */
package unnamed;

public final class CoinSprite extends HpBar {

	boolean collected = false;
	
	BattleScene scene;
	
	private IntervalTimer timer;
	
	private EventListener listener;
	public CoinSprite(float pX, float pY, TextureSprite pTextureSprite, BattleScene sc) {
		super(-100, -100, pTextureSprite);
		this.setVisible(false);
		this.scene = sc;
		
		this.setZIndex(2);
		
		timer = new CoinTimer(this, 0.1f);
		timer.register();
		
		listener = new CoinEndListener(this);
	}
	
	public final void collect(){
		if(!collected){
		collected = true;
		this.clearModifiers();
		addModifier(new MoveEffect(0.6f, this.getX(), this.getX(), this.getY(), this.getY() - 150, listener, Easing.easeOut()));
		addModifier(new ScaleEffect(0.6f, 1, 0));
		
		// The amount is the army level times scale over two, truncated; level 10 at scale 1.5
		// gives 7.5, stored as 7.
		scene.spendMeat((int) (GameData.getInstance().armyLevel.getDiff() * this.getScale()/2));

		
		// Only plays when soundReady is set, and clears it so further pickups stay silent until it
		// is set again.
		if (scene.soundReady) {
			scene.playSound("coin");
			scene.soundReady = false;
		}
		}
	}
	
	public final void setCollected(boolean collected) {
		this.collected = collected;
	}
	
	public final void reset() {
		this.clearModifiers();
		collected = false;
		this.setVisible(false);
	}

	public final void respawnAt(float x, float y) {
		timer.paused = false;

		this.setVisible(true);
		this.setScale(MathUtil.random(0.9f, 1.8f));
		this.clearModifiers();
		
		this.setRotation(MathUtil.random(0, 360));
		
		// Targets are clamped to x 0..400 and y 50..500; a spawn at x=350 can draw up to 500,
		// which becomes 400.
		float targetX = MathUtil.random(x - 90, x + 150);
		if (targetX < 0) {targetX = 0;}
		else if (targetX > 400) {targetX = 400;}
		float targetY = MathUtil.random(y - 90, y + 110);
		if (targetY < 50) {targetY = 50;}
		else if (targetY > 500) {targetY = 500;}
		
		this.addModifier(new MoveEffect(1, x, targetX, y, targetY, Easing.easeOut()));
		this.addModifier(new SequenceEffect(listener, new ScaleEffect(0.2f, 0.1f, 1), new ScaleEffect(10, 1, 1), new ScaleEffect(1, 1, 0)));

	}

}
