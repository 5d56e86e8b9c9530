/*
 * A projectile sprite that, once startFiring unpauses its timer, is checked on each timer interval
 * by CannonUpdateTask for leaving the field or hitting a soldier. resetCannon hides it and moves
 * it back to its start. Its hit power is read from the cannon level.
 */
package unnamed;

public final class Cannon extends HpBar {
	
    private Vector22 aimPoint = new Vector22();

	BattleScene scene;

    private ActorController mover;
    
    private float aimRange;
	
   private IntervalTimer fireTimer;  
   
   int power;
   
   private GameData data = GameData.getInstance();
	
	public Cannon(BattleScene scene, float pX, float pY, TextureSprite pTextureSprite) {
		super(226, 616, pTextureSprite);
		data.heroLevel.getDiff();
		power = data.cannonLevel.getDiff();
		aimRange = 300;
		this.scene = scene;
		
		mover = new ActorController(this);
		this.attachChild(mover);
		fireTimer = new CannonTimer(this, 0.1f);
		fireTimer.register();
	}
	
	//
	// PUBLIC
	//

	public final void updatePower() {
		data.heroLevel.getDiff();
		power = data.cannonLevel.getDiff();
	}
	
	public final void aimAt(float unitX, float unitY) {
        aimPoint.set(unitX, unitY);
        // The target is the unit direction scaled by aimRange, so (0.6, 0.8) passes (180, 240) to
        // moveTo.
        mover.moveTo(aimRange * unitX, aimRange * unitY);
	}
	
	public final void resetCannon() {
		this.clearModifiers();
		this.setVisible(false);
		this.aimAt(0, 0);
		this.setPosition(226, 616);
	}
	
	public final void startFiring() {
		this.setVisible(true);
		fireTimer.paused = false;
	}

}
