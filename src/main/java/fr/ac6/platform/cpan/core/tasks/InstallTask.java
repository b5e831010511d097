/*
 * Supplies the CPAN install step on top of the generic install task. It names the step Install and
 * points it at cpan-install.sh, which is looked up among this plugin's bundled scripts. The same
 * class ID is listed in both the build sequence and the package sequence of a CPAN package.
 */
package fr.ac6.platform.cpan.core.tasks;

import fr.ac6.platform.PlatformPlugin;
import fr.ac6.platform.cpan.PlatformCpanPlugin;
import fr.ac6.platform.definitions.IPlatformPackage;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;

/**
 * @brief Install the Cpan project/branch/...
 */
public class InstallTask extends fr.ac6.platform.core.buildsteps.tasks.InstallTask {
	
	// Task ID
	public static final String SUPER_ID = PlatformCpanPlugin.PLUGIN_ID+".task.installTask";
	
	// Defaults
	public static final String TASK_NAME = "Install";
	public static final String TASK_DESCRIPTION = "Install Cpan project";
	public static final String DEFAULT_SCRIPTNAME = "cpan-install.sh";

	// Constructors
	public InstallTask() {
		super();
		setName(InstallTask.TASK_NAME);
		setDescription(InstallTask.TASK_DESCRIPTION);
		setScriptName(InstallTask.DEFAULT_SCRIPTNAME);
	}
	public InstallTask(IPlatformPackage packageParent) {
		super(InstallTask.TASK_NAME, packageParent);
		setDescription(InstallTask.TASK_DESCRIPTION);
		setScriptName(InstallTask.DEFAULT_SCRIPTNAME);
	}
	public InstallTask(String name, IPlatformPackage packageParent) {
		super(name, packageParent);
		setDescription(InstallTask.TASK_DESCRIPTION);
		setScriptName(InstallTask.DEFAULT_SCRIPTNAME);
	}

	/* (non-Javadoc)
	 * @see fr.ac6.platform.core.tasks.AbstractPlatformTask#getClassId()
	 */
	@Override
	public String getClassId() {
		// Resolves to fr.ac6.platform.cpan.task.installTask, the first entry of
		// DEFAULT_PACKAGE_SEQUENCE and also part of DEFAULT_BUILD_SEQUENCE.
		return SUPER_ID;
	}

	/* (non-Javadoc)
	 * @see fr.ac6.platform.core.buildsteps.tasks.AbstractBuildStepTask#getInternalScriptFile(java.lang.String)
	 */
	@Override
	public File getInternalScriptFile(String scriptName){
		try {
			// The path is resources/scripts/<scriptName> inside the plugin bundle; a missing file
			// or a URI or IO failure gives null, and only the failures are logged.
			File scriptFile = PlatformCpanPlugin.getInternalScriptFile(scriptName);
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
