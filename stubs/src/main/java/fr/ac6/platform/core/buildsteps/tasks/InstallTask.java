// Stands in for the platform core's install task.
package fr.ac6.platform.core.buildsteps.tasks;

import fr.ac6.platform.definitions.IPlatformPackage;

public abstract class InstallTask extends AbstractBuildStepTask {
	public InstallTask() {
	}

	public InstallTask(String name, IPlatformPackage packageParent) {
		super(name, packageParent);
	}
}
