/*
 * On release, it returns to the title scene after resetting the lost counter to 0, turning fast
 * mode off and setting difficulty back to 0.
 */
package unnamed;

final class TitleButton extends TouchButton {
  private BattleScene scene;
  
  TitleButton(BattleScene scene, TextureRegion parentScene, float x, float y, TextureSprite texture)
  {
    super(parentScene, 115.0F, 300.0F, texture);
    this.scene = scene;
  }
  
  @Override
  public final void onReleased()
  {
    scene.lostCounter.setValue(0);
    scene.fastMode = false;
    scene.difficulty = 0;
    scene.loadScene("TitleScene");
  }
}
