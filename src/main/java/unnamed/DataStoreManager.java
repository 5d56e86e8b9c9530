/*
 * Keeps one cache of SaveFile objects keyed by name and returns the same object for repeated
 * opens. The manager is a lazily created singleton: the first call to getInstance(String) fixes
 * its directory, and the no-argument getInstance returns null until that call. The open methods
 * differ only in how a new store is first set up: plain, with an extension, encrypted for sharing,
 * or as an InitSaveFile. initStore opens the main store for the directory and then creates the
 * SaveIndex singleton.
 */
package unnamed;

import com.welmelor.lib.YoActivity;

import java.util.ArrayList;
import java.util.HashMap;

public final class DataStoreManager
{
  private static DataStoreManager instance = null;
  private String directory;
  /**
   * All open methods share this map, so whichever method first opens a key decides its setup; for
   * example openStore("a", ".ifo") followed by openShareStore("a") returns the unencrypted .ifo
   * store.
   */
  private HashMap stores = new HashMap();
  private SaveFile currentStore;
  
  public static DataStoreManager getInstance()
  {
    return instance;
  }
  
  public static DataStoreManager getInstance(String directory)
  {
    // Later calls with another directory get the existing instance, and their argument is ignored.
    if (instance == null) {
      instance = new DataStoreManager(directory);
    }
    return instance;
  }
  
  private DataStoreManager(String directory)
  {
    new ArrayList();
    this.directory = directory;
  }
  
  public final synchronized void initStore()
  {
    this.currentStore = openStore(this.directory, ".ifo");
    this.currentStore.setPassword(this.directory);
    this.currentStore.folder = "YoWallet";
    SaveIndex.getInstance();
  }
  
  public final synchronized SaveFile openLocalStore(String name)
  {
    SaveFile store;
    if (this.stores.containsKey(name))
    {
      store = (SaveFile)this.stores.get(name);
    }
    else
    {
      store = new SaveFile(name);
      this.stores.put(name, store);
    }
    return store;
  }
  
  public final synchronized SaveFile openStore(String key, String ext)
  {
    SaveFile store = null;
    if (this.stores.containsKey(key))
    {
      store = (SaveFile)this.stores.get(key);
    }
    else
    {
      store = new SaveFile(key, ext);
      this.stores.put(key, store);
    }
    return store;
  }
  
  public final synchronized SaveFile openShareStore(String key)
  {
    SaveFile store = null;
    if (this.stores.containsKey(key))
    {
      store = (SaveFile)this.stores.get(key);
    }
    else
    {
      store = new SaveFile(key, ".shr");
      String androidId = YoActivity.pubParamAndroidId;
      store.encrypted = true;
      // The share key mixes a fixed label with the device's Android ID, so it is tied to that ID.
      store.key = AdUtils.xorEncryptDashed("sharefileuserenc", androidId).replaceAll("-", "");
      store.folder = "Share";
      this.stores.put(key, store);
    }
    return store;
  }
  
  public final synchronized SaveFile openWalletStore(String key)
  {
    SaveFile store = null;
    if (this.stores.containsKey(key))
    {
      store = (SaveFile)this.stores.get(key);
    }
    else
    {
      store = new InitSaveFile(key);
      this.stores.put(key, store);
    }
    return store;
  }
  
  /**
   * Unlike the open methods, this never creates a store; an unknown key gives null.
   */
  public final SaveFile findStore(String key)
  {
    return (SaveFile)this.stores.get(key);
  }
  
  public final String getDirectory()
  {
    return this.directory;
  }
}
