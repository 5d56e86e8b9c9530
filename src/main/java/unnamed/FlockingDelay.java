/*
 * Every 0.6 s it posts a FlockingRunnable to the update thread, so the flocking step runs there.
 */
package unnamed;

final class FlockingDelay extends IntervalTimer {
  final BattleScene scene;
  
  FlockingDelay(BattleScene scene, float f) {
    super(0.6F);
    this.scene = scene;
  }
  
  @Override
  public final void onInterval() {
    scene.getActivity().runOnUpdateThread(new FlockingRunnable(this));
  }
}
