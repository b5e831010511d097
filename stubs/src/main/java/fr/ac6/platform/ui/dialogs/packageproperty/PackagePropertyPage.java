// Stands in for the platform core's package property page.
package fr.ac6.platform.ui.dialogs.packageproperty;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.dialogs.PropertyPage;

public abstract class PackagePropertyPage extends PropertyPage {
	/// Fills the page's controls, once they are made
	public abstract void initializeContents();

	@Override
	public void createControl(Composite parent) {
		super.createControl(parent);
		initializeContents();
	}
}
