/*
 * When the effect it listens to finishes, it saves a new high score under "hs" if this run's gold
 * beats the stored score. It then passes the gold to gameData.spendGold and loads the end scene.
 */
package unnamed;

final class EndSceneListener implements EventListener {
  private BattleScene scene;
  
  EndSceneListener(BattleScene scene)
  {
    this.scene = scene;
  }
  
  @Override
  public final void onEffectFinished(GameEvent event, Object data) {
    // Only gold strictly above the score replaces it, so a tie keeps the saved value.
    if (scene.goldCounter.getValue().intValue() > scene.scoreCounter.getValue().intValue()) {
      scene.scoreCounter.setValue(scene.goldCounter.getValue().intValue());
      scene.gameSave.putInt("hs", scene.scoreCounter.getValue().intValue());
    }
    scene.gameData.spendGold(scene.goldCounter.getValue().intValue());
    scene.loadScene("EndScene");
  }
  
  @Override
  public final void onEffectStarted(GameEvent event, Object data) {}
}
