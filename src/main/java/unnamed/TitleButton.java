package unnamed;

final class TitleButton extends TouchButton {
  private BattleScene scene;
  
  TitleButton(BattleScene scene, TextureRegion textureregion, float f, float f1, TextureSprite buttonlistener)
  {
    super(textureregion, 115.0F, 300.0F, buttonlistener);
    this.scene = scene;
  }
  
  @Override
  public final void onReleased()
  {
    // Resets the loss count, fast mode and difficulty before returning to the title.
    scene.lostCounter.setValue(0);
    scene.fastMode = false;
    scene.difficulty = 0;
    scene.loadScene("TitleScene");
  }
}
