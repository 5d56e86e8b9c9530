/*
 * Orders incomplete-data files by the timestamp field in each file's JSON, oldest first.
 */
package unnamed;

import java.io.File;
import java.util.Comparator;

import org.json.JSONException;
import org.json.JSONObject;

final class TimestampComparator
implements Comparator
{
	/**
	 * Rereads both files on every comparison. A file that cannot be read or parsed, or that has no
	 * timestamp, compares equal to anything, so its place in the sort is not set by time.
	 */
	private static int compareTimestamps(File o1, File o2)
	{
		try
		{
			int result = 0;
			JSONObject rs1 = new JSONObject(
					TrackerUtils.readIncompleteData(o1.getName()));
			JSONObject rs2 = new JSONObject(
					TrackerUtils.readIncompleteData(o2.getName()));
			if (rs1.getInt("timestamp") > rs2.getInt("timestamp"))
			{
				result = 1;
			}
			else if (rs1.getInt("timestamp") < rs2.getInt("timestamp"))
			{
				result = -1;
			}
			return result;
		}
		catch (JSONException | NullPointerException e) {		
		}
		return 0;
	}

	@Override
	public final int compare(Object a, Object b) 
	{
		return compareTimestamps((File)a, (File)b);
	}
}
