// Stands in for the platform core's package definition.
package fr.ac6.platform.definitions;

import fr.ac6.platform.core.dependencies.IPackageDependency;

import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IProject;

public interface IPlatformPackage {
	public String getTypeId();

	/// Task id sequences, in the order they were generated: build, package, clean
	public List<List<String>> getTaskSequences();

	public Set<IPackageDependency> getBuiltInDependencies();

	/// The package's project in the workspace, by the package's name
	public IProject getIProject();
}
