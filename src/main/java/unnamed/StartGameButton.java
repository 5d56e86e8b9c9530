/*
 * Resume button at (270, 300): on release, and only while the battle is pause-locked, it clears
 * the lock, shows the Game HUD label, releases the current bundle and resumes timers.
 */
package unnamed;

final class StartGameButton extends TouchButton {
    private BattleScene scene;

    StartGameButton(BattleScene scene, TextureRegion parentScene, float x,
    		float y, TextureSprite texture) {
    	super(parentScene, 270.0F, 300.0F, texture);
    	this.scene = scene;
    }

    @Override
    public final void onReleased() {
    	if (scene.pauseLocked) {
    		scene.pauseLocked = false;
    		HudManager.getInstance().showLabel("Game");
    		scene.releaseBundle();
    		scene.resumeTimers();
    	}
    }
}
