/*
 * Plays the "go" sound when the effect it listens to finishes; starting the effect does nothing.
 */
package unnamed;

final class GoListener implements EventListener {
  private BattleScene scene;
  
  GoListener(BattleScene scene)
  {
    this.scene = scene;
  }
  
  @Override
  public final void onEffectFinished(GameEvent event, Object data)
  {
    scene.playSound("go");
  }
  
  @Override
  public final void onEffectStarted(GameEvent event, Object data) {}
}
