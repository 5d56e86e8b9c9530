/*
 * Filename filter that accepts only names matching the fixed prefix and the incomplete_data ending
 * in the pattern below.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;

final class IncompleteDataFilter implements FilenameFilter
{
	@Override
	public final boolean accept(File file, String filename) {
		return filename.matches("appdriver_.*incomplete_data");
	}
}
