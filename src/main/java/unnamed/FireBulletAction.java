/*
 * Fires one shot per event unless the scene is closing or pause-locked. It plays the boom sound,
 * starts the first fire sprite once, restarts the cannon gauge shake at the ammo rate, and
 * launches the first inactive bomb along a unit direction.
 */
package unnamed;

final class FireBulletAction extends Action {
    private BattleScene scene;

    FireBulletAction(BattleScene scene) {
        this.scene = scene;
    }

    @Override
    public final void onEvent() {
        if (scene.sceneClosing || scene.pauseLocked) {
            return;
        }
        
        float[] position = scene.cannonShadow.getPosition();
        // The direction runs from (226, 616) to the cannon shadow; e.g. a shadow at (226, 516)
        // gives (0, -100), which normalizes to (0, -1).
        Vector22 vector22 = new Vector22(position[0] - 226.0F, position[1] - 616.0F);

        scene.playSound("boom");

        Sprite fire = (Sprite) scene.fireEffects.get(0);
        fire.setVisible(true);
        fire.startAnimation(40L, false);

        scene.cannonGauge.clearEffects();
        scene.cannonGauge.addEffect(new ShakeEffect2(scene.gameData.getAmmoRate(), 0.0F, 1.0F, 1.0F, 1.0F, scene.gaugeListener));

        vector22.normalize();
        
        // If every bomb is already active, no bomb is launched, though the sound and effects still
        // play.
        for (int i = 0; i < scene.bombs.size(); i++) {
            Cannon bomb = (Cannon) scene.bombs.get(i);
            if (!bomb.isActive()) {
                bomb.startFiring();
                bomb.aimAt(vector22.x, vector22.y);
                break;
            }
        }
    }
}
