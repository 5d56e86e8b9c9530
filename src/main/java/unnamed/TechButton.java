/*
 * Button at (0, 0) that, on release, plays a click and reloads the title scene through its
 * TitleScene.
 */
package unnamed;

final class TechButton extends TouchButton {
  private TitleScene scene;
  
  TechButton(TitleScene titlescene, BaseScene basescene, float f, float f1, TextureSprite buttonlistener)
  {
    super(basescene, 0.0F, 0.0F, buttonlistener);
    scene = titlescene;
  }
  
  @Override
  public final void onReleased()
  {
    scene.playSound("click");
    scene.loadScene("TitleScene");
  }
}
