// Stands in for the platform core's package dependency.
package fr.ac6.platform.core.dependencies;

public interface IPackageDependency {
	public String getType();

	public String getPackageName();
}
