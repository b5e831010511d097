/*
 * Package property page with nothing to configure: its title and description come from fixed
 * constants, it builds no controls, and OK is accepted without storing anything.
 */
package fr.ac6.platform.cpan.ui.propertyPage;

import fr.ac6.platform.ui.dialogs.packageproperty.PackagePropertyPage;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class CpanPage extends PackagePropertyPage {

	public static final String PAGE_ID = "fr.ac6.platform.cpan.ui.propertyPage.CpanPage";
	public static final String PAGE_TITLE = "Cpan Settings";
	public static final String PAGE_DESCRIPTION = "No setting";

	public String getTitle() {
		return PAGE_TITLE;
	}

	public String getDescription() {
		return PAGE_DESCRIPTION;
	}

	@Override
	public Control createContents(Composite parent) {
		return null;
	}

	@Override
	public void initializeContents() {
	}

	@Override
	protected void performDefaults() {
	}

	@Override
	public boolean performOk() {
		// Returning true lets the OK action go ahead, since there is no input to validate.
		return true;
	}

}
