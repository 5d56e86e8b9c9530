/*
 * Fixed 120×182 button at (270, 540) that, on release, plays a click and starts the battle in its
 * scene.
 */
package unnamed;

final class PlayButton extends TouchButton {
  private BattleScene scene;
  
  PlayButton(BattleScene scene, TextureRegion parentScene, float x, float y, float width, float height, TextureSprite texture)
  {
    super(parentScene, 270.0F, 540.0F, 120.0F, 182.0F, texture);
    this.scene = scene;
  }
  
  @Override
  public final void onReleased()
  {
    scene.playSound("click");
    scene.startBattle();
  }
}
