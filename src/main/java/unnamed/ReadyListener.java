/*
 * Plays the "ready" sound when its effect finishes; nothing happens when the effect starts.
 */
package unnamed;

final class ReadyListener implements EventListener {
  private BattleScene scene;
  
  ReadyListener(BattleScene scene)
  {
    this.scene = scene;
  }
  
  @Override
  public final void onEffectFinished(GameEvent event, Object data) {
    scene.playSound("ready");
  }
  
  @Override
  public final void onEffectStarted(GameEvent event, Object data) {}
}
