package fr.ac6.platform.cpan.core;

/**
 * @brief Gathers the settings constants and functions of a cpan build step.
 */
public interface ICpanSetting {
	
	/// Perl-native package name
	public static final String PERL_NATIVE_PACKAGE_NAME = "perl-native";
}
