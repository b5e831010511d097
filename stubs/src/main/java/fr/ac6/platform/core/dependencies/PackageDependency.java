// Stands in for the platform core's package dependency.
package fr.ac6.platform.core.dependencies;

public class PackageDependency implements IPackageDependency {
	private final String type;
	private final String packageName;

	public PackageDependency(String type, String packageName) {
		this.type = type;
		this.packageName = packageName;
	}

	public String getType() {
		return type;
	}

	public String getPackageName() {
		return packageName;
	}
}
