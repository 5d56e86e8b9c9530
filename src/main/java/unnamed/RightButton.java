package unnamed;

final class RightButton extends TouchButton {
  private BattleScene scene;
  
  RightButton(BattleScene scene, TextureRegion textureregion, float x, float y, TextureSprite buttonlistener)
  {
    super(textureregion, 340.0F, 582.0F, buttonlistener);
    this.scene = scene;
  }
  
  @Override
  public final boolean onTouch(TouchEvent event, float f, float f1)
  {
    switch (event.getAction()) {
	    case 2:
	      // Mirrors LeftButton: button +3, cannon +1, then re-aim.
	      setRotation(getRotation() + 3.0F);
	      scene.cannon.setRotation(scene.cannon.getRotation() + 1.0F);
	      BattleScene.refreshAim(scene);
    }
    return super.onTouch(event, f, f1);
  }
}
