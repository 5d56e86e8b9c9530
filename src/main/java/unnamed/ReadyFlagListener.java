package unnamed;

final class ReadyFlagListener implements EventListener {
  private BattleScene scene;
  
  ReadyFlagListener(BattleScene scene)
  {
    this.scene = scene;
  }
  
  @Override
  public final void onEffectFinished(GameEvent event, Object data) {
    // From "Go" on, Back may pause the battle; nothing clears the flag again.
    scene.pauseAllowed = true;
  }
  
  @Override
  public final void onEffectStarted(GameEvent event, Object data) {}
}
