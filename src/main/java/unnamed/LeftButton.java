package unnamed;

final class LeftButton extends TouchButton {
  private BattleScene scene;
  
  LeftButton(BattleScene scene, TextureRegion textureregion, float x, float y, TextureSprite buttonlistener)
  {
    super(textureregion, 17.0F, 582.0F, buttonlistener);
    this.scene = scene;
  }
  
  @Override
  public final boolean onTouch(TouchEvent event, float f, float f1)
  {
    switch (event.getAction()) {
    	case 2:
    		// The button turns 3 degrees per event while the cannon turns 1, then aim is
    		// recalculated.
    		setRotation(getRotation() - 3.0F);
    		scene.cannon.setRotation(scene.cannon.getRotation() - 1.0F);
    		BattleScene.refreshAim(scene);
    }
    return super.onTouch(event, f, f1);
  }
}
