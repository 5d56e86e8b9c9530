/*
 * Save file kept in two copies. flush sets the "init" flag and writes both the internal and the
 * external copy. load reads the internal copy and falls back to the external one only when the
 * internal copy lacks that flag. delete removes the internal file before the base class clears
 * memory and deletes its own location.
 */
package unnamed;

import com.welmelor.lib.YoActivity;

public final class InitSaveFile extends SaveFile {
	public InitSaveFile(String name) {
		super(name);
	}
	
	@Override
	public final void flush() {
		putBool("init", true);
		this.saveInternal(false);
		this.saveExternal(false);
	}
	
	@Override
	public final SaveFile load() {
		loadInternal();
		if (!getBool("init")) {
			loadExternal();
		}
		
		return this;
	}
	
	@Override
	public final void delete() {
		YoActivity.getInstance().deleteFile(fileName);
		super.delete();
	}
}
