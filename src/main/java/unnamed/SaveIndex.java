/*
 * Single shared index that maps each save name to its encoding key. It is stored as one encoded
 * "name:key" line per entry in "savelist.sav", in the same external folder as the saves. The first
 * getInstance call builds the instance, which derives its own key from the device's first Google
 * account and loads the file. SaveFile.setPassword reads entries to reuse a key, and
 * SaveFile.serialize calls put, which rewrites the whole index file.
 */
package unnamed;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.os.Environment;
import android.util.Log;

import com.welmelor.lib.YoActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class SaveIndex {
	private String fileName;
	private String extension;
	private String key;
	/**
	 * Maps save name to key; it is package-private so SaveFile.setPassword can read it directly.
	 */
	HashMap entries;
	
	private static SaveIndex instance;
	/**
	 * This initializer runs before the constructor body, so load already sees the folder.
	 */
	private String folder = DataStoreManager.getInstance().getDirectory();
	
	/**
	 * Creates the instance on the first call and returns it on every later call, so the index file
	 * is read only once.
	 */
	public static SaveIndex getInstance() {
		if (instance == null) {
			instance = new SaveIndex();
		}
		
		return instance;
	}
	
	private SaveIndex() {
		extension = ".sav";
		entries = new HashMap();
		key = "";
		fileName = "savelist" + extension;
		load();
	}
	
	/**
	 * Decodes each line with key and splits only at the first ':', so a stored value may itself
	 * contain ':'. An exception stops reading and keeps the entries read so far.
	 */
	private void readEntries(BufferedReader reader) {
		try {
			String line;
			while (true) {
				line = reader.readLine();
				if (line == null) {
					return;
				}
			
				String[] tokens = AdUtils.xorDecryptDashed(line, key).split(":", 2);
				if (tokens.length == 2) {
					entries.put(new String(tokens[0]), tokens[1]);
				} else if (tokens.length == 1) {
					entries.put(new String(tokens[0]), "");
				}
			}
		} catch (Exception e) {
		    Log.e(fileName, "[Exception] : " + e.getMessage());
		}
	}
	
	/**
	 * Derives key from the local part of the first "com.google" account name. It joins that part
	 * reversed, then the sum of its first and last char codes, then the part encoded with a fixed
	 * string. For local part "ab" the key starts "ba195", since 97 + 98 adds two chars as ints.
	 * With no account, key keeps its earlier value, which starts out empty.
	 */
	private String buildKey() {
		Account[] as = AccountManager.get(YoActivity.instance).getAccountsByType("com.google");
		if (as.length > 0) {
			String s = as[0].name;
			String[] st = s.split("@");
			
			s = st[0];
			key = st[0];
			key = new StringBuffer(key).reverse().toString();
			key = key + (s.charAt(0) + s.charAt(s.length() - 1)) + AdUtils.xorEncrypt(s, "thegodantiwar");
		}
		
		return key;
	}
	
	/**
	 * Produces one encoded "name:key" line per entry, in HashMap order.
	 */
	private String encodeEntries() {
		StringBuffer b = new StringBuffer();
		for (Iterator i = entries.entrySet().iterator(); i.hasNext();) {
			Map.Entry e = (Map.Entry)i.next();
			
			String item = (String)e.getKey() + ":" + (String)e.getValue();
			b.append(AdUtils.xorEncryptDashed(item, key) + "\n");
		}
		
		return b.toString();
	}
	
	/**
	 * Rebuilds the key before reading, because the lines are decoded with it. A missing folder or
	 * file leaves entries empty. Removed storage returns null, which the constructor ignores.
	 */
	private SaveIndex load() {
		SaveIndex file = this;
		buildKey();
		
		try {
		    if (Environment.getExternalStorageState().equals("removed")) {
				Log.e(fileName, "No SD card avaliable");
				file = null;
				return file;
			}
		    
		    File rt = Environment.getExternalStorageDirectory();
		    String path = rt.getPath() + "/Android/data/com.welmelor/" + folder;
		    File file1 = new File(path);
		    if (!file1.exists()) {
			    Log.e(fileName, "Path does not exist");
			    return file;
		    }
		    		    
		    FileReader fr = new FileReader(path + "/" + fileName);
		    BufferedReader reader = new BufferedReader(fr);
		    readEntries(reader);
			
		    fr.close();
		} catch (FileNotFoundException e) {
	        Log.e(fileName, "[Exception] : " + e.getMessage());
	    } catch (IOException ioe) {
	        Log.e(fileName, "[Exception] : " + ioe.getMessage());
	    } catch (Exception e) {
		    Log.e(fileName, "[Exception] : " + e.getMessage());
		}
		
		return file;
	}
	
	/**
	 * Updates the entry, rebuilds the key and rewrites the whole index file. If storage is
	 * removed, the entry stays in memory only.
	 */
	public final void put(String k, String v) {
		entries.put(k, v);
		buildKey();
		
		try {
			if (Environment.getExternalStorageState().equals("removed")) {
				return;
			}
		    
		    File rt = Environment.getExternalStorageDirectory();
			String path = rt.getPath() + "/Android/data/com.welmelor/" + folder;
		    File file = new File(path);
		    if (!file.exists()) {
			    file.mkdirs();
		    }
		    
		    FileWriter ow;
			ow = new FileWriter(path + "/" + fileName, false);
			ow.write(new StringBuffer().append(encodeEntries()).toString());
		    ow.close();
		} catch (Exception e) {
		    Log.e(fileName, "[Exception] : " + e.getMessage());
		}
	}
}
