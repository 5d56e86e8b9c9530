/*
 * When the result effect finishes, it hides the Game HUD label and switches to the ResultScene
 * bundle. It saves a higher score under "hs", hands the gold to spendGold, and shows the score and
 * gold centred in the result window.
 */
package unnamed;

final class ResultEnterListener implements EventListener {
	private BattleScene scene;
	
	ResultEnterListener(BattleScene scene)
	{
	    this.scene = scene;
	}
	
	@Override
	public final void onEffectFinished(GameEvent event, Object data)
	{
		HudManager.getInstance().hideLabel("Game");
	    scene.switchBundle("ResultScene");
	    
	    // Same high-score rule as EndSceneListener: only gold strictly above the score replaces
	    // it.
	    if (scene.goldCounter.getValue().intValue() > scene.scoreCounter.getValue().intValue()) {
	    	scene.scoreCounter.setValue(scene.goldCounter.getValue().intValue());
	    	scene.gameSave.putInt("hs", scene.scoreCounter.getValue().intValue());
	    }
	    
	    scene.gameData.spendGold(scene.goldCounter.getValue().intValue());
	    scene.resultScoreLabel.setText(scene.scoreCounter.getValue().intValue() + "");
	    // Centring uses the label width after setText and keeps the label's y; e.g. a window of
	    // 400 and a label of 100 give x 150.
	    scene.resultScoreLabel.setPosition((scene.resultWindow.getWidth() - scene.resultScoreLabel.getWidth()) / 2.0F, scene.resultScoreLabel.getY());
	    scene.resultBonusLabel.setText(scene.goldCounter.getValue().intValue() + "");
	    scene.resultBonusLabel.setPosition((scene.resultWindow.getWidth() - scene.resultBonusLabel.getWidth()) / 2.0F, scene.resultBonusLabel.getY());
	}
	
	@Override
	public final void onEffectStarted(GameEvent event, Object data)
	{
	}
}
