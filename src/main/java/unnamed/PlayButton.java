package unnamed;

final class PlayButton extends TouchButton {
  private BattleScene scene;
  
  PlayButton(BattleScene scene, TextureRegion textureregion, float f, float f1, float f2, float f3, TextureSprite buttonlistener)
  {
    super(textureregion, 270.0F, 540.0F, 120.0F, 182.0F, buttonlistener);
    this.scene = scene;
  }
  
  @Override
  public final void onReleased()
  {
    scene.playSound("click");
    // Plays the click sound and then starts the battle.
    scene.startBattle();
  }
}
