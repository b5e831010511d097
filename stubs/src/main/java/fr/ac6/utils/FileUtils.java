// Stands in for the platform core's utilities.
package fr.ac6.utils;

import java.net.URL;

public class FileUtils {
	/**
	 * Return the path of a file: URL, as FileLocator gives it (not escaped)
	 */
	public static String fixFileURL(URL fileURL) {
		return fileURL.getPath();
	}
}
