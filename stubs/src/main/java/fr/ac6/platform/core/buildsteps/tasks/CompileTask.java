// Stands in for the platform core's compile task.
package fr.ac6.platform.core.buildsteps.tasks;

import fr.ac6.platform.definitions.IPlatformPackage;

public abstract class CompileTask extends AbstractBuildStepTask {
	public CompileTask() {
	}

	public CompileTask(String name, IPlatformPackage packageParent) {
		super(name, packageParent);
	}
}
