// Stands in for the platform core's host. main() starts the OSGi framework with the Eclipse
// runtime, the stand-in core and the plug-in; run(), inside this bundle, creates a package and its
// project through the factory registered for the Cpan type, runs its build tasks' scripts and, with
// --properties, shows its property dialog.
package fr.ac6.platform.core.packages;

import fr.ac6.platform.core.buildsteps.tasks.AbstractBuildStepTask;
import fr.ac6.platform.core.dependencies.IPackageDependency;
import fr.ac6.platform.definitions.IPlatformPackage;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.stream.Stream;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.preference.IPreferencePage;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.jface.preference.PreferenceManager;
import org.eclipse.jface.preference.PreferenceNode;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;
import org.osgi.framework.launch.Framework;
import org.osgi.framework.launch.FrameworkFactory;

public class Launcher {
	public static final String TYPE_ID = "fr.ac6.platform.c.cpan";

	/**
	 * Run from the repository root: workspace name version rev source [--properties]
	 */
	public static void main(String[] args) throws Exception {
		File workspace = new File(args[0]).getAbsoluteFile();
		Map<String,String> config = new HashMap<String,String>();
		config.put(Constants.FRAMEWORK_STORAGE, new File(workspace, ".metadata/.osgi").getPath());
		config.put(Constants.FRAMEWORK_STORAGE_CLEAN, Constants.FRAMEWORK_STORAGE_CLEAN_ONFIRSTINIT);
		config.put("osgi.instance.area", workspace.toURI().toString());
		config.put("osgi.dev", "target/classes");
		config.put("osgi.parentClassloader", "app");
		config.put(Constants.FRAMEWORK_BOOTDELEGATION, "org.eclipse.ui.*,org.eclipse.jface.*,org.eclipse.swt.*");
		config.put(Constants.FRAMEWORK_SYSTEMPACKAGES_EXTRA, "org.eclipse.ui.plugin,org.eclipse.ui.dialogs,org.eclipse.jface.preference,org.eclipse.swt.widgets");
		Framework framework = ServiceLoader.load(FrameworkFactory.class).iterator().next().newFramework(config);
		framework.start();
		BundleContext context = framework.getBundleContext();
		List<Bundle> bundles = new ArrayList<Bundle>();
		for (String jar : System.getProperty("java.class.path").split(File.pathSeparator)) {
			if (new File(jar).getName().matches("(org\\.eclipse\\.(equinox|core)|org\\.osgi\\.(service|util)|org\\.apache\\.felix\\.scr|jna).*\\.jar")) {
				bundles.add(context.installBundle("reference:file:" + jar));
			}
		}
		Bundle core = context.installBundle("reference:file:" + new File("stubs").getAbsolutePath());
		bundles.add(core);
		bundles.add(context.installBundle("reference:file:" + new File("").getAbsolutePath()));
		for (Bundle bundle : bundles) {
			if (bundle.getHeaders().get(Constants.FRAGMENT_HOST) == null) {
				bundle.start(Bundle.START_ACTIVATION_POLICY);
			}
		}
		Object status = core.loadClass(Launcher.class.getName()).getMethod("run", String[].class).invoke(null, (Object) args);
		framework.stop();
		framework.waitForStop(0);
		System.exit((Integer) status);
	}

	public static int run(String[] args) throws Exception {
		String name = args[1];
		IConfigurationElement factoryElement = element("fr.ac6.platform.packageFactories", "type", TYPE_ID);
		AbstractPackageFactory factory = (AbstractPackageFactory) factoryElement.createExecutableExtension("class");
		Bundle plugin = Platform.getBundle(factoryElement.getContributor().getName());
		System.out.println("plug-in " + plugin.getSymbolicName() + (plugin.getState() == Bundle.ACTIVE ? " active" : " not active"));
		IPlatformPackage platformPackage = factory.createNewPackage(name, args[2], args[3]);

		// Brings the source into the workspace, as the core's fetch and import tasks do
		Path source = Paths.get(args[4]);
		File projectDir = new File(ResourcesPlugin.getWorkspace().getRoot().getLocation().toFile(), name);
		if (Files.isDirectory(source)) {
			try (Stream<Path> files = Files.walk(source)) {
				for (Path file : (Iterable<Path>) files::iterator) {
					Path target = projectDir.toPath().resolve(source.relativize(file).toString());
					if (Files.isDirectory(file)) {
						Files.createDirectories(target);
					} else {
						Files.copy(file, target, StandardCopyOption.REPLACE_EXISTING);
					}
				}
			}
		}
		IProject project = factory.newProject(platformPackage, projectDir, new NullProgressMonitor());
		if (project == null) {
			System.out.println("no project for " + name);
			return 1;
		}
		project.open(null);
		ResourcesPlugin.getWorkspace().save(true, null);
		System.out.println("project " + project.getName() + " at " + project.getLocation() + ", natures " + Arrays.toString(project.getDescription().getNatureIds()));
		for (IPackageDependency dependency : platformPackage.getBuiltInDependencies()) {
			System.out.println("dependency " + dependency.getType() + " " + dependency.getPackageName());
		}

		for (String id : platformPackage.getTaskSequences().get(0)) {
			IConfigurationElement taskElement = element("fr.ac6.platform.tasks", "id", id);
			// This stub skips any task id that no task extension registers and goes on to the next
			// one, where the core would run those tasks itself; the source copy above takes the
			// place of its fetch and import.
			if (taskElement == null) {
				System.out.println("skipped " + id + ": the core's own");
				continue;
			}
			AbstractBuildStepTask task = (AbstractBuildStepTask) taskElement.createExecutableExtension("class");
			File script = task.getInternalScriptFile(task.getScriptName());
			System.out.println("task " + id + ": " + script);
			ProcessBuilder builder = new ProcessBuilder("sh", String.valueOf(script)).directory(projectDir).inheritIO();
			builder.environment().put("DESTDIR", new File(projectDir, "install").getPath());
			if (script == null || builder.start().waitFor() != 0) {
				System.out.println("failed: " + id);
				return 1;
			}
		}

		if (args.length > 5 && args[5].equals("--properties")) {
			PreferenceManager pages = new PreferenceManager();
			for (IConfigurationElement pageElement : Platform.getExtensionRegistry().getConfigurationElementsFor("fr.ac6.platform.packagePropertyPages")) {
				if (platformPackage.getTypeId().equals(pageElement.getAttribute("type"))) {
					pages.addToRoot(new PreferenceNode(pageElement.getAttribute("id"), (IPreferencePage) pageElement.createExecutableExtension("class")));
				}
			}
			PreferenceDialog dialog = new PreferenceDialog(null, pages);
			dialog.create();
			dialog.getShell().setText("Properties for " + name);
			IPreferencePage page = (IPreferencePage) dialog.getSelectedPage();
			System.out.println("page " + page.getTitle() + ": " + ((Label) ((Composite) page.getControl()).getChildren()[0]).getText());
			dialog.setBlockOnOpen(true);
			dialog.open();
		}
		return 0;
	}

	private static IConfigurationElement element(String point, String attribute, String value) {
		for (IConfigurationElement element : Platform.getExtensionRegistry().getConfigurationElementsFor(point)) {
			if (value.equals(element.getAttribute(attribute))) {
				return element;
			}
		}
		return null;
	}
}
