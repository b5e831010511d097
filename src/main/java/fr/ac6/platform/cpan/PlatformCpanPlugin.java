package fr.ac6.platform.cpan;

import fr.ac6.utils.FileUtils;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Platform;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/**
 * Eclipse UI plugin activator; keeps the shared instance that the static lookups below rely on.
 */
public class PlatformCpanPlugin extends AbstractUIPlugin {
	// Plugin ID
	public static final String PLUGIN_ID = "fr.ac6.platform.cpan";
	
	// Resource ID
	public static final String RESOURCE_ID = PLUGIN_ID + ".resource";
	
	// Shared instance
	private static PlatformCpanPlugin plugin;
	
	// Try to load the resource bundle; a missing bundle is ignored
	static {
		try {
			// The bundle is loaded only to probe for it and then dropped; a missing bundle never
			// stops the class from loading.
			ResourceBundle.getBundle(RESOURCE_ID);
		} catch (MissingResourceException e) {
		}
	}
	
	/**
	 * The constructor
	 */
	public PlatformCpanPlugin() {
		// Set here and again in start(), so getDefault() is non-null as soon as the activator is
		// constructed.
		plugin = this;
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
	 */
	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext)
	 */
	@Override
	public void stop(BundleContext context) throws Exception {
		// Cleared before super.stop(), so getDefault() returns null from this point on.
		plugin = null;
		super.stop(context);
	}

	/**
	 * Returns the shared instance
	 * @return the shared instance
	 */
	public static PlatformCpanPlugin getDefault() {
		return plugin;
	}

	/**
	 * Returns this plugin's bundle ID.
	 * @return the plugin ID
	 */
	public static String getUniqueIdentifier() {
		// Before activation or after stop this falls back to PLUGIN_ID, so callers always get an
		// identifier.
		if (getDefault() == null) {
			// If the default instance is not yet initialized,
			// return a static identifier.
			return PLUGIN_ID;
		}
		return getDefault().getBundle().getSymbolicName();
	}
	
	/**
	 * Return the absolute location path of the resource directory
	 * @return resource location
	 * @throws URISyntaxException 
	 * @throws IOException 
	 */
	public static String getResourceLocation() throws URISyntaxException, IOException {
		// Look for the location of the resource directory
		Bundle bundle = Platform.getBundle(getUniqueIdentifier());
		// Path is relative to the bundle root; getEntry gives null if the bundle has no
		// "resources" entry.
		URL fileURL = bundle.getEntry("resources");
		return new File(FileUtils.fixFileURL(FileLocator.resolve(fileURL))).getAbsolutePath();
	}
	
	/**
	 * Return the file of a script in the resource
	 * @param scriptName : name of script in scripts directory
	 * @return script file
	 * @throws URISyntaxException 
	 * @throws IOException 
	 */
	public static File getInternalScriptFile(String scriptName) throws URISyntaxException, IOException {
		// The name is not checked and the file may not exist. For example, "cpan-compile.sh" gives
		// <resources>/scripts/cpan-compile.sh.
		return new File(getResourceLocation()+File.separatorChar+"scripts"+File.separatorChar+scriptName);
	}
}
