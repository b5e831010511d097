package fr.ac6.platform.cpan.core;

import fr.ac6.platform.core.dependencies.IPackageDependency;
import fr.ac6.platform.core.dependencies.PackageDependency;
import fr.ac6.platform.core.packages.AbstractPlatformPackage;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * @brief A Cpan package is a branch of a Cpan project.
 */
public class CpanPlatformPackage extends AbstractPlatformPackage {

	/// Package ID
	public static final String TYPE_ID = "fr.ac6.platform.c.cpan";
	
	/// Default build sequence task : IDs of required tasks to build a Cpan package
	public static final String[] DEFAULT_BUILD_SEQUENCE = {
		"fr.ac6.platform.default.task.fetchTask",
		"fr.ac6.platform.default.task.importTask",
		"fr.ac6.platform.default.task.resourcesTask",
		"fr.ac6.platform.default.task.patchTask",
		
		"fr.ac6.platform.cpan.task.configureTask",
		"fr.ac6.platform.cpan.task.compileTask",
		"fr.ac6.platform.cpan.task.installTask",
		
		"fr.ac6.platform.default.task.populateSysrootTask",
		"fr.ac6.platform.label.task.buildTask"
	};
	
	/// Default package sequence task : IDs of required tasks to package a Cpan build step
	public static final String[] DEFAULT_PACKAGE_SEQUENCE = {
		"fr.ac6.platform.cpan.task.installTask",			// Required step
		"fr.ac6.platform.default.task.splitTask",
		"fr.ac6.platform.default.task.packageTask",
		"fr.ac6.platform.label.task.buildTask"
	};
	
	/// Default clean sequence task
	public static final String[] DEFAULT_CLEAN_SEQUENCE = {
		"fr.ac6.platform.label.task.cleanTask"
	};
	
	/// Default values to fill settings, specialization of AbstractPlatformPackage
	public static final Map<String,String> mapDefaultSettings = new HashMap<String,String>();
	
	/// Default dependencies on other packages
	public static final Set<IPackageDependency> setDefaultDependencies = new HashSet<IPackageDependency>();
	static {
		// Every Cpan package depends at build time on perl-native; getBuiltInDependencies adds
		// this to each instance.
		setDefaultDependencies.add(new PackageDependency("buildtime", ICpanSetting.PERL_NATIVE_PACKAGE_NAME));
	}
	
	/**
	 * Constructor from a name
	 * @param name : package name
	 */
	public CpanPlatformPackage(String name) {
		// All three constructors run the same setup in the same order: type ID, then the build,
		// package and clean sequences, then settings. Keep them in step.
		super(name);
		setTypeId(TYPE_ID);
		// installTask and buildTask appear in both the build sequence and the package sequence.
		// The package sequence starts with installTask.
		generateTaskSequence(DEFAULT_BUILD_SEQUENCE);
		generateTaskSequence(DEFAULT_PACKAGE_SEQUENCE);
		generateTaskSequence(DEFAULT_CLEAN_SEQUENCE);
		// One shared static map, empty as shown, is handed to every instance.
		setDefaultSetting(mapDefaultSettings);
	}
	
	/**
	 * Constructor from a name and a version
	 * @param name : package name
	 * @param version : package version
	 */
	public CpanPlatformPackage(String name, String version) {
		super(name, version);
		setTypeId(TYPE_ID);
		generateTaskSequence(DEFAULT_BUILD_SEQUENCE);
		generateTaskSequence(DEFAULT_PACKAGE_SEQUENCE);
		generateTaskSequence(DEFAULT_CLEAN_SEQUENCE);
		setDefaultSetting(mapDefaultSettings);
	}

	/**
	 * Constructor from a name, a version and a revision
	 * @param name : package name
	 * @param version : package version
	 * @param rev : package revision
	 */
	public CpanPlatformPackage(String name, String version, String rev) {
		super(name, version, rev);
		setTypeId(TYPE_ID);
		generateTaskSequence(DEFAULT_BUILD_SEQUENCE);
		generateTaskSequence(DEFAULT_PACKAGE_SEQUENCE);
		generateTaskSequence(DEFAULT_CLEAN_SEQUENCE);
		setDefaultSetting(mapDefaultSettings);
	}

	/* (non-Javadoc)
	 * @see fr.ac6.platform.core.packages.AbstractPlatformPackage#setDefaultSetting(java.util.Map)
	 */
	@Override
	protected void setDefaultSetting(Map<String, String> mapDefault) {
		// Delegates unchanged to the base class.
		super.setDefaultSetting(mapDefault);
	}

	/* (non-Javadoc)
	 * @see fr.ac6.platform.core.packages.AbstractPlatformPackage#getBuiltInDependencies()
	 */
	@Override
	public Set<IPackageDependency> getBuiltInDependencies() {
		// perl-native is added to the set the base class returns, and that same set object is
		// returned.
		Set<IPackageDependency> deps = super.getBuiltInDependencies();
		deps.addAll(setDefaultDependencies);
		return deps;
	}
}
