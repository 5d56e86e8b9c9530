package unnamed;

import com.welmelor.lib.YoActivity;

public final class OptionsScene
  extends Dialog
{
  private UpdateHandler scene;
  private OptionsConfig options;
  private OptionButton okButton = null;
  private OptionButton cancelButton = null;
  
  /**
   * Only buttons set in the config are attached; null buttons are skipped.
   */
  public OptionsScene(OptionsConfig config)
  {
    super(YoActivity.camera);
    this.options = config;
    this.backgroundEnabled = false;
    if (this.options.leftButton != null) {
      attachChild(this.options.leftButton);
    }
    if (this.options.rightButton != null) {
      attachChild(this.options.rightButton);
    }
  }
  
  /**
   * Showing keeps the scene so the later hide pops that same scene; hiding before any show throws.
   */
  public final void show(boolean isShow, UpdateHandler scene)
  {
    if (isShow)
    {
      this.scene = scene;
      Entity localBaseScene = this.options.rightButton;
      UpdateHandler localUpdateHandler = this.scene;
      OptionsConfig localOptions = this.options;
      boolean bool2 = this.options.fadeOut;
      boolean bool3 = this.options.touchEnabled;
      localUpdateHandler.push(this, false, bool2, bool3);
    }
    else
    {
      this.scene.pop();
    }
  }
}
