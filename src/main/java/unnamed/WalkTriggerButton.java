/*
 * Once the gauge counter reaches 100 and gaugeFull is not yet set, pressing plays the walk sound,
 * sets gaugeFull and dims the giant button. It also activates the first inactive boosted army
 * member near (226, 616).
 */
package unnamed;

final class WalkTriggerButton extends TouchButton {
    private BattleScene scene;

    WalkTriggerButton(BattleScene scene, TextureRegion parentScene, float x,
    		float y, float width, float height, TextureSprite texture) {
        super(parentScene, 2.0F, 470.0F, 80.0F, 70.0F, texture);
        this.scene = scene;
    }

    @Override
    public final void onPressed() {
        if (!scene.gaugeFull && scene.gaugeCounter.getValue().intValue() >= 100) {
            scene.playSound("walk");
            scene.gaugeFull = true;
            scene.giantButton.setAlpha(0.9F);
            scene.giantButton.setColor(0.5F, 0.5F, 0.5F);

            for (int i = 0; i < scene.armies.size(); i++) {
                PlayerFish army = (PlayerFish) scene.armies.get(i);
                // At most one member is activated per press; if none is both inactive and boosted,
                // gaugeFull is still set.
                if (!army.isActive() && army.boosted) {
                    // The spawn offset puts x around 226 ± 200 and y up to 100 above 616.
                    army.setPosition(MathUtil.randomInt(-200, 200) + 226, MathUtil.randomInt(-100, 0) + 616);
                    army.activate();
                    break;
                }
            }
        }
    }

    @Override
    public final void onCanceled() {
        scene.giantButton.setAlpha(1.0F);
    }
}
