/*
 * Creates CPAN packages and the workspace projects that hold them. createNewPackage builds a
 * CpanPlatformPackage, which sets up its own task sequences. newProject then turns an existing
 * directory into an Eclipse project with the package nature.
 */
package fr.ac6.platform.cpan.factory;

import fr.ac6.platform.core.packages.AbstractPackageFactory;
import fr.ac6.platform.core.packages.PackageNature;
import fr.ac6.platform.cpan.core.CpanPlatformPackage;
import fr.ac6.platform.definitions.IPlatformPackage;

import java.io.File;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.SubMonitor;

public class CpanPackageFactory extends AbstractPackageFactory {
	public CpanPackageFactory() {
		super();
	}
	
	public IPlatformPackage createNewPackage(String name, String version, String rev) {
		return new CpanPlatformPackage(name,version,rev);
	}
	
	/**
	 * Returns null when the directory is absent or a CoreException occurs. An already existing
	 * project is returned unchanged, before the monitor is started.
	 */
	protected IProject newProject(IPlatformPackage packageToGenerate, File newProjectDir, IProgressMonitor monitor) throws OperationCanceledException {
		try {
			// Make sure the directory exists before we generate the project.
			if (!newProjectDir.exists())
				return null;
			
			IProject project = packageToGenerate.getIProject();
			if (project.exists()) {
				return project;
			}
			monitor.beginTask("Create Cpan project into workspace (please wait...)", IProgressMonitor.UNKNOWN);
			// The project has to be created and opened before the nature is added and the tree
			// refreshed, and it is closed again, so it is returned closed.
			project.create(SubMonitor.convert(monitor, IProgressMonitor.UNKNOWN));
			project.open(SubMonitor.convert(monitor, IProgressMonitor.UNKNOWN));
			PackageNature.addNature(project, monitor);
			project.refreshLocal(IResource.DEPTH_INFINITE, SubMonitor.convert(monitor, IProgressMonitor.UNKNOWN));
			project.close(SubMonitor.convert(monitor, IProgressMonitor.UNKNOWN));
			monitor.done();
			return project;
		} catch (CoreException e) {
			// On CoreException the trace is printed, the monitor is finished and null is returned.
			e.printStackTrace();
			monitor.done();
			return null;
		}
	}
}
