// Stands in for the platform core's build step task.
package fr.ac6.platform.core.buildsteps.tasks;

import fr.ac6.platform.definitions.IPlatformPackage;

import java.io.File;

public abstract class AbstractBuildStepTask {
	private String name;
	private String description;
	private String scriptName;
	private IPlatformPackage packageParent;

	public AbstractBuildStepTask() {
	}

	public AbstractBuildStepTask(String name, IPlatformPackage packageParent) {
		this.name = name;
		this.packageParent = packageParent;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setScriptName(String scriptName) {
		this.scriptName = scriptName;
	}

	public String getScriptName() {
		return scriptName;
	}

	/// The id that the task is registered under
	public abstract String getClassId();

	/// The script file of that name that the task runs, or null
	public abstract File getInternalScriptFile(String scriptName);
}
