/*
 * Dialog built from an OptionsConfig: it attaches the configured background and content, and show
 * pushes it onto or pops it from an UpdateHandler.
 */
package unnamed;

import com.welmelor.lib.YoActivity;

public final class OptionsScene
  extends Dialog
{
  private UpdateHandler scene;
  private OptionsConfig options;
  private OptionButton okButton = null;
  private OptionButton cancelButton = null;
  
  public OptionsScene(OptionsConfig config)
  {
    super(YoActivity.camera);
    this.options = config;
    this.backgroundEnabled = false;
    if (this.options.background != null) {
      attachChild(this.options.background);
    }
    if (this.options.content != null) {
      attachChild(this.options.content);
    }
  }
  
  public final void show(boolean isShow, UpdateHandler scene)
  {
    if (isShow)
    {
      this.scene = scene;
      this.scene.push(this, false, this.options.fadeOut, this.options.touchEnabled);
    }
    else
    {
      // Pops from the handler saved by the last show(true); the scene argument is ignored here,
      // and before any show(true) the field is null.
      this.scene.pop();
    }
  }
}
