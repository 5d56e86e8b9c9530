package unnamed;

final class BackToTitleButton extends TouchButton {
  private BattleScene scene;
  
  BackToTitleButton(BattleScene scene, TextureRegion textureregion, float f, float f1, TextureSprite buttonlistener)
  {
	super(textureregion, 414.0F, 8.0F, buttonlistener);
    this.scene = scene;
  }
  
  @Override
  public final void onReleased()
  {
    scene.playSound("click");
    // Plays the click sound and then returns to the title scene.
    scene.loadScene("TitleScene");
  }
}
