// Stands in for the platform core's package factory.
package fr.ac6.platform.core.packages;

import fr.ac6.platform.definitions.IPlatformPackage;

import java.io.File;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;

public abstract class AbstractPackageFactory {
	public abstract IPlatformPackage createNewPackage(String name, String version, String rev);

	protected abstract IProject newProject(IPlatformPackage packageToGenerate, File newProjectDir, IProgressMonitor monitor) throws OperationCanceledException;
}
