/*
 * Supplies the CPAN configure step by specialising the generic configure task. Its constructors
 * set a CPAN description and the script name cpan-configure.sh, and script lookup is sent to this
 * plugin's bundled resources. Its class ID is how a CPAN package's build sequence refers to it.
 */
package fr.ac6.platform.cpan.core.tasks;

import fr.ac6.platform.PlatformPlugin;
import fr.ac6.platform.cpan.PlatformCpanPlugin;
import fr.ac6.platform.definitions.IPlatformPackage;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;

/**
 * @brief Configure the Cpan project/branch/...
 */
public class ConfigureTask extends fr.ac6.platform.core.buildsteps.tasks.ConfigureTask {
	
	// Task ID
	public static final String SUPER_ID = PlatformCpanPlugin.PLUGIN_ID+".task.configureTask";
	
	// Defaults
	public static final String TASK_NAME = "Configure";
	public static final String TASK_DESCRIPTION = "Configure Cpan project";
	public static final String DEFAULT_SCRIPTNAME = "cpan-configure.sh";

	// Constructors
	public ConfigureTask() {
		super();
		setName(ConfigureTask.TASK_NAME);
		setDescription(ConfigureTask.TASK_DESCRIPTION);
		setScriptName(ConfigureTask.DEFAULT_SCRIPTNAME);
	}
	public ConfigureTask(IPlatformPackage packageParent) {
		super(ConfigureTask.TASK_NAME, packageParent);
		setDescription(ConfigureTask.TASK_DESCRIPTION);
		setScriptName(ConfigureTask.DEFAULT_SCRIPTNAME);
	}
	public ConfigureTask(String name, IPlatformPackage packageParent) {
		super(name, packageParent);
		setDescription(ConfigureTask.TASK_DESCRIPTION);
		setScriptName(ConfigureTask.DEFAULT_SCRIPTNAME);
	}

	/* (non-Javadoc)
	 * @see fr.ac6.platform.core.tasks.AbstractPlatformTask#getClassId()
	 */
	@Override
	public String getClassId() {
		// Evaluates to fr.ac6.platform.cpan.task.configureTask, matching the entry in
		// CpanPlatformPackage.DEFAULT_BUILD_SEQUENCE; the two strings must stay equal.
		return SUPER_ID;
	}

	/* (non-Javadoc)
	 * @see fr.ac6.platform.core.buildsteps.tasks.AbstractBuildStepTask#getInternalScriptFile(java.lang.String)
	 */
	@Override
	public File getInternalScriptFile(String scriptName){
		try {
			// Builds resources/scripts/<scriptName> under the resolved bundle location, for
			// example .../resources/scripts/cpan-configure.sh.
			File scriptFile = PlatformCpanPlugin.getInternalScriptFile(scriptName);
			// Returning null instead of a File for a script that does not exist lets callers
			// detect it; errors below are logged and also return null.
			if(!scriptFile.exists()) {
				return null;
			}
			return scriptFile;
		} catch (URISyntaxException e) {
			PlatformPlugin.log(e);
			return null;
		} catch (IOException e) {
			PlatformPlugin.log(e);
			return null;
		}
	}
}
