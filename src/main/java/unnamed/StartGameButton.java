package unnamed;

final class StartGameButton extends TouchButton {
    private BattleScene scene;

    StartGameButton(BattleScene scene, TextureRegion textureregion, float f,
    		float f1, TextureSprite buttonlistener) {
    	super(textureregion, 270.0F, 300.0F, buttonlistener);
    	this.scene = scene;
    }

    @Override
    public final void onReleased() {
    	BattleScene scene2 = scene;
    	// Acts only when pause-locked. It restores the HUD, releases the bundle and stops effects.
    	if (scene2.pauseLocked) {
    		scene2.pauseLocked = false;
    		HudManager.getInstance().showLabel("Game");
    		scene2.releaseBundle();
    		scene2.stopEffects();
    	}
    }
}
