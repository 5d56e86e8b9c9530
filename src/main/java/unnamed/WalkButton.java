package unnamed;

final class WalkButton extends TouchButton {
    private BattleScene scene;

    WalkButton(BattleScene scene, TextureRegion textureregion, float x, float y, TextureSprite buttonlistener) {
        super(textureregion, 400.0F, 470.0F, buttonlistener);
        this.scene = scene;
    }

    @Override
    public final void onPressed() {
        scene.playSound("walk");
        scene.armyButton.setAlpha(0.9F);
        scene.armyButton.setColor(0.5F, 0.5F, 0.5F);
        BattleScene.updateWalk(scene);
    }

    @Override
    public final void onHeld() {
        // updateWalk repeats each frame while the button stays held.
        BattleScene.updateWalk(scene);
    }

    @Override
    public final void onCanceled() {
        scene.armyButton.setAlpha(1.0F);
        scene.armyButton.setColor(1.0F, 1.0F, 1.0F);
    }
}
