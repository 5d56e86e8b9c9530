/*
 * Battle-scene button at a fixed spot (414, 8) that, on release, plays the click sound and loads
 * the title scene.
 */
package unnamed;

final class BackToTitleButton extends TouchButton {
  private BattleScene scene;
  
  BackToTitleButton(BattleScene scene, TextureRegion parentScene, float x, float y, TextureSprite texture)
  {
	super(parentScene, 414.0F, 8.0F, texture);
    this.scene = scene;
  }
  
  @Override
  public final void onReleased()
  {
    scene.playSound("click");
    scene.loadScene("TitleScene");
  }
}
