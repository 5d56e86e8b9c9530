package unnamed;

final class ReadyFlagListener implements EventListener {
  private BattleScene scene;
  
  ReadyFlagListener(BattleScene scene)
  {
    this.scene = scene;
  }
  
  @Override
  public final void onEffectFinished(GameEvent event, Object data) {
    // Entering this state sets the scene's paused flag. Leaving it does not clear the flag.
    scene.paused = true;
  }
  
  @Override
  public final void onEffectStarted(GameEvent event, Object data) {}
}
