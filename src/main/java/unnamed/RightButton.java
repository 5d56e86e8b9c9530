/*
 * While touched with action code 2, each event turns the button 3 degrees and the cannon 1 degree
 * clockwise and plays the spin sound. It then defers to TouchButton.
 */
package unnamed;

final class RightButton extends TouchButton {
  private BattleScene scene;
  
  RightButton(BattleScene scene, TextureRegion parentScene, float x, float y, TextureSprite texture)
  {
    super(parentScene, 340.0F, 582.0F, texture);
    this.scene = scene;
  }
  
  @Override
  public final boolean onTouch(TouchEvent event, float x, float y)
  {
    switch (event.getAction()) {
	    case 2:
	      setRotation(getRotation() + 3.0F);
	      scene.cannon.setRotation(scene.cannon.getRotation() + 1.0F);
	      BattleScene.playSpinSound(scene);
    }
    return super.onTouch(event, x, y);
  }
}
