/*
 * Pressing plays the walk sound, dims and greys the army button and deploys once. Holding keeps
 * calling deployArmy, and cancel restores the button.
 */
package unnamed;

final class WalkButton extends TouchButton {
    private BattleScene scene;

    WalkButton(BattleScene scene, TextureRegion parentScene, float x, float y, TextureSprite texture) {
        super(parentScene, 400.0F, 470.0F, texture);
        this.scene = scene;
    }

    @Override
    public final void onPressed() {
        scene.playSound("walk");
        scene.armyButton.setAlpha(0.9F);
        scene.armyButton.setColor(0.5F, 0.5F, 0.5F);
        BattleScene.deployArmy(scene);
    }

    @Override
    public final void onHeld() {
        // deployArmy repeats each frame while the button stays held.
        BattleScene.deployArmy(scene);
    }

    @Override
    public final void onCanceled() {
        // Restores the values set in onPressed: alpha goes from 0.9 back to 1, and colour from
        // grey 0.5 back to white.
        scene.armyButton.setAlpha(1.0F);
        scene.armyButton.setColor(1.0F, 1.0F, 1.0F);
    }
}
