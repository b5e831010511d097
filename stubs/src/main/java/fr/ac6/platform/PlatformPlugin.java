// Stands in for the platform core's plug-in class.
package fr.ac6.platform;

import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.Status;

public class PlatformPlugin {
	public static void log(Throwable e) {
		ILog.of(PlatformPlugin.class).log(Status.error(e.getMessage(), e));
	}
}
