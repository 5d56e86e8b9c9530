/*
 * Title-scene button at (0, 720) that acts on press rather than release: it plays a click and
 * opens a fixed web page through the title scene.
 */
package unnamed;

final class FacebookButton2 extends TouchButton {
  private TitleScene scene;
  
  FacebookButton2(TitleScene titlescene, BaseScene basescene, float f, float f1, TextureSprite buttonlistener)
  {
    super(basescene, 0.0F, 720.0F, buttonlistener);
    scene = titlescene;
  }
  
  @Override
  public final void onPressed()
  {
    scene.playSound("click");
    scene.openUrl("http://www.sample-studio.example/pages/SampleStudio/000000000000000?ref=stream");
  }
}
