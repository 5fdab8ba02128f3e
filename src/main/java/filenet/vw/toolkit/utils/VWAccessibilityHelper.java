package filenet.vw.toolkit.utils;

import java.awt.Component;

import javax.swing.JComponent;

/**
 * Sets what assistive technologies say about a component.
 */
public class VWAccessibilityHelper
{
	/**
	 * @param component		The component.
	 * @param parent		The window that holds the component.
	 * @param name			The accessible name.
	 * @param description	The accessible description.
	 */
	public static void setAccessibility(JComponent component, Component parent, String name, String description)
	{
		component.getAccessibleContext().setAccessibleName(name);
		component.getAccessibleContext().setAccessibleDescription(description);
	}
}
