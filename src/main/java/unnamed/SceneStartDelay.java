/*
 * Every 0.1 s it posts a SceneStartRunnable to the update thread, which turns the scene's sounds
 * on there.
 */
package unnamed;

final class SceneStartDelay extends IntervalTimer {
    final BattleScene scene;

    SceneStartDelay(BattleScene scene, float f) {
        super(0.1F);
        this.scene = scene;
    }

    @Override
    public final void onInterval() {
        scene.getActivity().runOnUpdateThread(new SceneStartRunnable(this));
    }
}
