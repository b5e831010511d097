/*
 * Supplies the CPAN compile step. It reuses the generic compile task with a CPAN name, description
 * and the script name cpan-compile.sh, and finds that script among this plugin's bundled
 * resources. Its class ID is what ties it to the CPAN package build sequence.
 */
package fr.ac6.platform.cpan.core.tasks;

import fr.ac6.platform.PlatformPlugin;
import fr.ac6.platform.cpan.PlatformCpanPlugin;
import fr.ac6.platform.definitions.IPlatformPackage;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;

/**
 * @brief Compile the Cpan project/branch/...
 */
public class CompileTask extends fr.ac6.platform.core.buildsteps.tasks.CompileTask {
	
	// Task ID
	public static final String SUPER_ID = PlatformCpanPlugin.PLUGIN_ID+".task.compileTask";
	
	// Defaults
	public static final String TASK_NAME = "Compile";
	public static final String TASK_DESCRIPTION = "Compile Cpan project";
	public static final String DEFAULT_SCRIPTNAME = "cpan-compile.sh";

	// Constructors
	public CompileTask() {
		super();
		setName(CompileTask.TASK_NAME);
		setDescription(CompileTask.TASK_DESCRIPTION);
		setScriptName(CompileTask.DEFAULT_SCRIPTNAME);
	}
	public CompileTask(IPlatformPackage packageParent) {
		super(CompileTask.TASK_NAME, packageParent);
		setDescription(CompileTask.TASK_DESCRIPTION);
		setScriptName(CompileTask.DEFAULT_SCRIPTNAME);
	}
	public CompileTask(String name, IPlatformPackage packageParent) {
		super(name, packageParent);
		setDescription(CompileTask.TASK_DESCRIPTION);
		setScriptName(CompileTask.DEFAULT_SCRIPTNAME);
	}

	/* (non-Javadoc)
	 * @see fr.ac6.platform.core.tasks.AbstractPlatformTask#getClassId()
	 */
	@Override
	public String getClassId() {
		// PLUGIN_ID plus the suffix gives fr.ac6.platform.cpan.task.compileTask, the same string
		// listed in CpanPlatformPackage.DEFAULT_BUILD_SEQUENCE, so renaming either breaks that
		// match.
		return SUPER_ID;
	}

	/* (non-Javadoc)
	 * @see fr.ac6.platform.core.buildsteps.tasks.AbstractBuildStepTask#getInternalScriptFile(java.lang.String)
	 */
	@Override
	public File getInternalScriptFile(String scriptName){
		try {
			// Resolves to the bundle's resources directory, then scripts, then the given name, for
			// example .../resources/scripts/cpan-compile.sh.
			File scriptFile = PlatformCpanPlugin.getInternalScriptFile(scriptName);
			// A missing script and a resolution error both yield null; only the errors are logged.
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
