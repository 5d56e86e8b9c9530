package unnamed;

final class LeftButton extends TouchButton {
  private BattleScene scene;
  
  LeftButton(BattleScene scene, TextureRegion parentScene, float x, float y, TextureSprite texture)
  {
    super(parentScene, 17.0F, 582.0F, texture);
    this.scene = scene;
  }
  
  @Override
  public final boolean onTouch(TouchEvent event, float x, float y)
  {
    switch (event.getAction()) {
    	case 2:
    		// The button turns 3 degrees per event while the cannon turns 1, then aim is
    		// recalculated.
    		setRotation(getRotation() - 3.0F);
    		scene.cannon.setRotation(scene.cannon.getRotation() - 1.0F);
    		BattleScene.playSpinSound(scene);
    }
    return super.onTouch(event, x, y);
  }
}
