// Stands in for the platform core's package base class.
package fr.ac6.platform.core.packages;

import fr.ac6.platform.core.dependencies.IPackageDependency;
import fr.ac6.platform.definitions.IPlatformPackage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;

public abstract class AbstractPlatformPackage implements IPlatformPackage {
	private final String name;
	private String typeId;
	private final List<List<String>> taskSequences = new ArrayList<List<String>>();
	private final Map<String,String> settings = new HashMap<String,String>();

	public AbstractPlatformPackage(String name) {
		this.name = name;
	}

	public AbstractPlatformPackage(String name, String version) {
		this(name);
	}

	public AbstractPlatformPackage(String name, String version, String rev) {
		this(name);
	}

	protected void setTypeId(String typeId) {
		this.typeId = typeId;
	}

	public String getTypeId() {
		return typeId;
	}

	protected void generateTaskSequence(String[] taskIds) {
		taskSequences.add(Arrays.asList(taskIds));
	}

	public List<List<String>> getTaskSequences() {
		return taskSequences;
	}

	protected void setDefaultSetting(Map<String,String> mapDefault) {
		settings.putAll(mapDefault);
	}

	/// A new set on each call, that subclasses add their own dependencies to
	public Set<IPackageDependency> getBuiltInDependencies() {
		return new HashSet<IPackageDependency>();
	}

	public IProject getIProject() {
		return ResourcesPlugin.getWorkspace().getRoot().getProject(name);
	}
}
