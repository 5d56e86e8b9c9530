package unnamed;

/**
 * Plain settings holder; OptionsScene reads the content, background, fadeOut and touchEnabled
 * values.
 */
public final class OptionsConfig
{
  public Entity content = null;
  public Entity background = null;
  public boolean animated = false;
  public boolean modal = false;
  public boolean fadeOut = false;
  public boolean touchEnabled = true;
}
