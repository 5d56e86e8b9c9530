package unnamed;

import java.util.HashMap;

/**
 * Lazily created singleton exposing one public map that callers read and write directly to share
 * objects by key.
 */
public final class ObjectRegistry
{
  private static ObjectRegistry instance;
  public HashMap entries = new HashMap();
  
  private ObjectRegistry() {}
  
  public static ObjectRegistry getInstance()
  {
    if (instance == null) {
      instance = new ObjectRegistry();
    }
    return instance;
  }
}
