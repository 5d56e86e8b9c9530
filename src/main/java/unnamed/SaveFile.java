/*
 * Key/value store persisted as a text file with one "key:value[:type]" line per entry, held in
 * five maps: untyped values, ints, floats, bools and strings. Callers fill the maps with the put
 * methods. Then flush, or putValue, serializes every map and writes it either to app-internal
 * storage or to a folder on external storage, as chosen by external. load clears the maps and
 * parses the file back, recording failures in errorCode instead of throwing. After setPassword,
 * every line is encoded with AdUtils.xorEncryptDashed and a per-save key, the key is recorded in
 * SaveIndex, and a load that finds no "_enc" marker sends a network error report.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.welmelor.lib.YoActivity;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class SaveFile {
	/**
	 * Set by setPassword. It switches serialize and parse to encoded lines and makes each save add
	 * the "_enc" marker.
	 */
	boolean encrypted;
	/**
	 * Per-save key for encoding lines. It stays empty until setPassword, and ErrorReport reads it
	 * when a load fails its marker check.
	 */
	String key;
	/**
	 * Chooses the storage used by flush, load and delete: true, the default, means the
	 * external-storage folder and false means app-internal files.
	 */
	public boolean external;
	/**
	 * Values are RandomInt wrappers, not plain Integers; read them through getInt.
	 */
	public HashMap ints;
	public HashMap strings;
	private String tag;
	/**
	 * Untyped entries, written as "key:value" with no type suffix; this map also holds the "_enc"
	 * and "recDate" markers.
	 */
	private HashMap values;
	protected String fileName;
	private String extension;
	/**
	 * Subfolder from DataStoreManager, appended to the app's data path on external storage.
	 */
	String folder;
	private HashMap floats;
	private HashMap bools;
	private boolean opened;
	/**
	 * Outcome of the last load: 0 for a clean external load, 1 folder missing, 2 storage removed,
	 * 4 other error, 5 "_enc" marker missing from an encoded file, 6 file missing, 7 I/O error, 8
	 * parse failure. loadInternal does not reset it.
	 */
	private int errorCode;
	private RandomInt slots;
	private RandomLong lock;
	private boolean loaded;
	/**
	 * Name without the extension; it is the key of this file's entry in SaveIndex.
	 */
	private String saveName;
	
	/**
	 * Uses the ".sav" extension and is otherwise the same as the two-argument constructor.
	 */
	public SaveFile(String name) {
		super();
		tag = "YoSaveFile";
		extension = ".sav";
		values = new HashMap();
		ints = new HashMap();
		floats = new HashMap();
		bools = new HashMap();
		strings = new HashMap();
		encrypted = false;
		loaded = false;
		external = true;
		key = "";
		opened = false;
		slots = new RandomInt(2);
		lock = new RandomLong();
		setup(name);
	}
	
	/**
	 * The extension is appended to the name as given, so it must include its dot. ".shr" makes
	 * every commit stamp a "recDate" value.
	 */
	public SaveFile(String name, String extension) {
		super();
		tag = "YoSaveFile";
		this.extension = extension;
		values = new HashMap();
		ints = new HashMap();
		floats = new HashMap();
		bools = new HashMap();
		strings = new HashMap();
		encrypted = false;
		loaded = false;
		external = true;
		key = "";
		opened = false;
		slots = new RandomInt(2);
		lock = new RandomLong();
		setup(name);
	}
	
	/**
	 * Replaces all five maps with the lines from reader. A three-token line goes to the map named
	 * by its last token, so "score:12:i" becomes ints["score"] = RandomInt(12). Two tokens go to
	 * values, and a single token stores an empty value. Lines with four or more tokens, or an
	 * unknown type letter, are dropped, so keys and values cannot contain ':'. A number that fails
	 * to parse stops reading the rest of the file and sets errorCode 8.
	 */
	private void parse(BufferedReader reader) {
		// Clearing first keeps stale entries from an earlier load out of the maps when the file
		// lacks those keys.
		clearAll();
		String rawString = "";
		try {
			String line;
			if (!encrypted) {
				while ((line = reader.readLine()) != null) {
					String[] tokens = line.split(":");
					if (tokens.length == 3) {
						if (tokens[2].equals("i")) {
							ints.put(new String(tokens[0]), new RandomInt(Integer.valueOf(tokens[1])));
						} else if (tokens[2].equals("f")) {
							floats.put(new String(tokens[0]), new RandomFloat(Float.valueOf(tokens[1])));
						} else if (tokens[2].equals("b")) {
							bools.put(new String(tokens[0]), Boolean.valueOf(tokens[1]));
						} else if (tokens[2].equals("s")) {
							strings.put(new String(tokens[0]), tokens[1]);
						}
					} else if (tokens.length == 2) {
						values.put(new String(tokens[0]), tokens[1]);
					} else if (tokens.length == 1) {
						values.put(new String(tokens[0]), "");
					}
				}
			} else {
				while ((line = reader.readLine()) != null) {
					// The raw encoded lines are collected, separated by "<br>", only to attach to
					// the error report below.
					rawString += line + "<br>";
					// Each line is decoded on its own, so it must have been written by serialize
					// with the same key.
					String[] tokens = AdUtils.xorDecryptDashed(line, key).split(":");
					if (tokens.length == 3) {
						if (tokens[2].equals("i")) {
							ints.put(new String(tokens[0]), new RandomInt(Integer.valueOf(tokens[1])));
						} else if (tokens[2].equals("f")) {
							floats.put(new String(tokens[0]), new RandomFloat(Float.valueOf(tokens[1])));
						} else if (tokens[2].equals("b")) {
							bools.put(new String(tokens[0]), Boolean.valueOf(tokens[1]));
						} else if (tokens[2].equals("s")) {
							strings.put(new String(tokens[0]), tokens[1]);
						}
					} else if (tokens.length == 2) {
						values.put(new String(tokens[0]), tokens[1]);
					} else if (tokens.length == 1) {
						values.put(new String(tokens[0]), "");
					}
				}
			}
		} catch (Exception e) {
		    Log.e(fileName, "[Exception] : " + e.getMessage());
		    errorCode = 8;
		}
		
		// Every encoded save writes "_enc:true", so its absence after a clean parse means the key
		// did not decode the file. getString returns "null" for a missing key, so the check also
		// fails then.
		if (errorCode != 8 && encrypted && !getString("_enc").equals("true")) {
			errorCode = 5;
			// The new NetworkClient gets an ErrorReport listener, which sends the raw lines once
			// it connects.
			new NetworkClient(4999, new ErrorReport(this, rawString));
			Log.e(tag, "Error 05");
		}
	}
	
	private void putRaw(String k, String v) {
		values.put(k, v);
	}
	
	/**
	 * Rewrites the whole file at the location chosen by external; both saves are called with
	 * append false.
	 */
	private void commit(boolean append) {
		if (extension.equals(".shr")) {
			DateHelper.getInstance();
		    Date date = Calendar.getInstance().getTime();
		    // Time fields are separated by ';' because a ':' would split the stored line into more
		    // tokens, and parse would then file or drop the entry wrongly.
		    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH;mm;ss");
		    putRaw("recDate", sdf.format(date));
		}
		
		if (external) {
			saveExternal(false);
		} else {
			saveInternal(false);
		}
	}
	
	/**
	 * Derives the on-disk name: "progress" with ".sav" becomes "progress.sav". It also fetches the
	 * external-storage subfolder.
	 */
	private void setup(String name) {
		Log.i(tag, "create save file : " + name);
		saveName = name;
		folder = DataStoreManager.getInstance().getDirectory();
		fileName = name + extension;
	}
	
	private void clearAll() {
		values.clear();
		ints.clear();
		floats.clear();
		bools.clear();
		strings.clear();
	}
	
	/**
	 * Builds the whole file text: values first, then ints, floats, bools and strings, one entry
	 * per line. Order within each map follows HashMap iteration and is not fixed. The type suffix
	 * lets parse put each entry back into the right map.
	 */
	private String serialize() {
		StringBuffer b = new StringBuffer();
		
		if (!encrypted) {
			for (Iterator i = values.entrySet().iterator(); i.hasNext();) {
				Map.Entry e = (Map.Entry)i.next();
				b.append((String)e.getKey() + ":");
				b.append((String)e.getValue() + "\n");
			}
			for (Iterator i = ints.entrySet().iterator(); i.hasNext();) {
				Map.Entry e = (Map.Entry)i.next();
				b.append((String)e.getKey() + ":");
				b.append((e.getValue() + ":i") + "\n");
			}
			for (Iterator i = floats.entrySet().iterator(); i.hasNext();) {
				Map.Entry e = (Map.Entry)i.next();
				b.append((String)e.getKey() + ":");
				b.append((e.getValue() + ":f") + "\n");
			}
			for (Iterator i = bools.entrySet().iterator(); i.hasNext();) {
				Map.Entry e = (Map.Entry)i.next();
				b.append((String)e.getKey() + ":");
				b.append((e.getValue() + ":b") + "\n");	
			}
			for (Iterator i = strings.entrySet().iterator(); i.hasNext();) {
				Map.Entry e = (Map.Entry)i.next();
				b.append((String)e.getKey() + ":");
				b.append((String)e.getValue() + ":s\n");
			}
		} else {
			// Records this save's key under saveName before writing. A later setPassword then
			// reuses the same key, even if the password or userId would derive a different one.
			SaveIndex.getInstance().put(saveName, key);
			for (Iterator i = values.entrySet().iterator(); i.hasNext();) {
				Map.Entry e = (Map.Entry)i.next();
				String item = (String)e.getKey() + ":" + (String)e.getValue();
				b.append(AdUtils.xorEncryptDashed(item, key) + "\n");
			}
			for (Iterator i = ints.entrySet().iterator(); i.hasNext();) {
				Map.Entry e = (Map.Entry)i.next();
				String item = (String)e.getKey() + ":" + e.getValue() + ":i";
				b.append(AdUtils.xorEncryptDashed(item, key) + "\n");
			}
			for (Iterator i = floats.entrySet().iterator(); i.hasNext();) {
				Map.Entry e = (Map.Entry)i.next();
				String item = (String)e.getKey() + ":" + e.getValue() + ":f";
				b.append(AdUtils.xorEncryptDashed(item, key) + "\n");
			}
			for (Iterator i = bools.entrySet().iterator(); i.hasNext();) {
				Map.Entry e = (Map.Entry)i.next();
				String item = (String)e.getKey() + ":" + e.getValue() + ":b";
				b.append(AdUtils.xorEncryptDashed(item, key) + "\n");	
			}
			for (Iterator i = strings.entrySet().iterator(); i.hasNext();) {
				Map.Entry e = (Map.Entry)i.next();
				String item = (String)e.getKey() + ":" + (String)e.getValue() + ":s";
				b.append(AdUtils.xorEncryptDashed(item, key) + "\n");
			}
		}
		
		return b.toString();
	}
	
	/**
	 * Returns the stored value through RandomInt.getDiff, or fallback when the key is absent. A
	 * missing key is inserted with fallback, so the next flush writes it to disk.
	 */
	public final int getInt(String k, int fallback) {
		int i = fallback;
		if (!ints.containsKey(k)) {
			ints.put(k, new RandomInt(fallback));
		} else {
			i = ((RandomInt) ints.get(k)).getDiff();
		}
		
		return i;
	}
	
	/**
	 * Takes effect only if called before load or flush. The key comes from SaveIndex when this
	 * save already has one. Otherwise it is derived from password and YoActivity.userId with the
	 * dashes stripped. Returns this for chaining.
	 */
	public final SaveFile setPassword(String password) {
		encrypted = true;
		String theKey = (String) SaveIndex.getInstance().entries.get(saveName);
		if (theKey == null) {
			theKey = AdUtils.xorEncryptDashed(password, YoActivity.userId).replaceAll("-", "");
		}
		
		key = theKey;
		
		return this;
	}
	
	/**
	 * Writes all maps now; every put method except putValue changes memory only until this is
	 * called.
	 */
	public void flush() {
		commit(false);
	}
	
	/**
	 * Unlike the typed putters, stores an untyped value and writes the whole file at once.
	 */
	public final void putValue(String k, String v) {
		putRaw(k, v);
		commit(false);
	}
	
	public final void putBool(String k, boolean v) {
		bools.put(k, v);
	}
	
	/**
	 * Writes the serialized maps to app-private internal storage. append true opens the file in
	 * MODE_APPEND, while false replaces it. Errors are only logged.
	 */
	protected final void saveInternal(boolean append) {
		// The marker has to be written before serialize runs, because parse treats its absence in
		// an encoded file as a failed decode.
		if (encrypted) {
			putRaw("_enc", "true");
		}
		
		try {
			FileOutputStream os;
			if (append) {
				os = YoActivity.getInstance().openFileOutput(fileName, Context.MODE_APPEND);
			} else {
				os = YoActivity.getInstance().openFileOutput(fileName, Context.MODE_PRIVATE);
			}
		    String text= serialize();
		    os.write(text.getBytes());
		    os.close();
		} catch (Exception e) {
		    Log.e(fileName, "[Exception] : " + e.getMessage());
		}
	}
	
	/**
	 * Dispatches on external. It returns this, or null from loadExternal when external storage is
	 * removed.
	 */
	public SaveFile load() {
		return external ? loadExternal() : loadInternal();
	}
	
	/**
	 * Reads only the untyped values map, not strings. A missing key yields the literal text "null"
	 * rather than a null reference.
	 */
	public final String getString(String k) {
		String s = (String) values.get(k);
		if (s == null) s = "null";
		
		return s;
	}
	
	/**
	 * Changes memory only, wrapping the value in a RandomInt the same way parse does.
	 */
	public final void putInt(String k, int v) {
		ints.put(k, new RandomInt(v));
	}
	
	public final void putString(String k, String v) {
		strings.put(k, v);
	}
	
	/**
	 * Writes to the app's data folder on external storage plus folder and fileName, creating
	 * missing folders first. Only the "removed" storage state is checked up front; any other
	 * failure throws, and the exception is logged and swallowed.
	 */
	protected final void saveExternal(boolean append) {
		if (encrypted) {
			putRaw("_enc", "true");
		}
		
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
		    
		    FileWriter ow = new FileWriter(path + "/" + fileName, append);
		    ow.write(new StringBuffer().append(serialize()).toString());
		    ow.close();
		} catch (Exception e) {
		    Log.e(fileName, "[Exception] : " + e.getMessage());
		}
	}
	
	/**
	 * Clears memory first, then deletes the file at the location chosen by external. On external
	 * storage, a missing, read-only or undeletable file raises IllegalArgumentException. The catch
	 * below turns that into a log line, so callers never see the failure.
	 */
	public void delete() {
		clearAll();
		try {
			if (!external) {
				YoActivity.getInstance().deleteFile(fileName);
			} else {
				if (Environment.getExternalStorageState().equals("removed")) {
					Log.e(fileName, "No SD card avaliable");
					return;
				}
				
				File rt = Environment.getExternalStorageDirectory();
			    String path = rt.getPath() + "/Android/data/com.welmelor/" + folder;
			    File file = new File(path);
			    if (!file.exists()) {
				    Log.e(fileName, "Path does not exist");
				    return;
			    } else {
			    	File f = new File(path + "/" + fileName);
					if (!f.exists()) {
				        throw new IllegalArgumentException("Delete: no such file or directory: " + fileName);
				    } else if (!f.canWrite()) {
				        throw new IllegalArgumentException("Delete: write protected: " + fileName);
				    } else if (!f.delete()) {
				        throw new IllegalArgumentException("Delete: deletion failed");
				    }
			    }
			}
		} catch (Exception e) {
		    Log.e(fileName, "[Exception] : " + e.getMessage());
		}
	}
	
	/**
	 * A missing key reads as false and is inserted as false, so it appears in the next saved file.
	 */
	public final boolean getBool(String k) {
		boolean b = false;
		if (!bools.containsKey(k)) {
			bools.put(k, false);
		} else {
			b = ((Boolean) bools.get(k)).booleanValue();
		}
		
		return b;
	}
	
	/**
	 * Reads fileName from app-internal storage into the maps. If the file is missing, the maps
	 * stay as they were, because parse, which clears them, is never reached. Always returns this.
	 */
	protected final SaveFile loadInternal() {
		SaveFile file = this;
		try {
			FileInputStream os = YoActivity.getInstance().openFileInput(fileName);
			DataInputStream in = new DataInputStream(os);
		    parse(new BufferedReader(new InputStreamReader(in)));
			os.close();
		} catch (Exception e) {
		    Log.e(fileName, "[Exception] : " + e.getMessage());
		}
		
		return file;
	}
	
	/**
	 * Resets errorCode, then parses the external file. Unlike loadInternal, each failure here
	 * clears the maps and sets a code. Only the removed-storage case returns null.
	 */
	protected final SaveFile loadExternal() {
		SaveFile file = this;
		errorCode = 0;
		try {
		    if (Environment.getExternalStorageState().equals("removed")) {
		    	Log.e(fileName, "No SD card avaliable");
				file = null;
				errorCode = 2;
				return file;
			}
		    
		    File rt = Environment.getExternalStorageDirectory();
		    String path = rt.getPath() + "/Android/data/com.welmelor/" + folder;
		    File f = new File(path);
		    if (!f.exists()) {
			    Log.e(fileName, "Path does not exist");
			    errorCode = 1;
			    clearAll();
			    return file;
		    }
		    		    
		    FileReader fr = new FileReader(path + "/" + fileName);
		    BufferedReader reader = new BufferedReader(fr);
		    parse(reader);
			
		    fr.close();
		} catch (FileNotFoundException e) {
	        Log.e(fileName, "[Exception] : " + e.getMessage());
	        clearAll();
	        errorCode = 6;
	    } catch (IOException ioe) {
	        Log.e(fileName, "[Exception] : " + ioe.getMessage());
	        clearAll();
	        errorCode = 7;
	    } catch (Exception e) {
		    Log.e(fileName, "[Exception] : " + e.getMessage());
		    clearAll();
		    errorCode = 4;
		}
		
		return file;
	}
}
