// Stands in for the platform core's configure task.
package fr.ac6.platform.core.buildsteps.tasks;

import fr.ac6.platform.definitions.IPlatformPackage;

public abstract class ConfigureTask extends AbstractBuildStepTask {
	public ConfigureTask() {
	}

	public ConfigureTask(String name, IPlatformPackage packageParent) {
		super(name, packageParent);
	}
}
