package filenet.vw.api;

import org.w3c.dom.Element;

/**
 * One workflow of a workflow collection: a WorkflowProcess element of its XPDL, known by its Name.
 * Changes made here are made to the collection that holds the element.
 */
public class VWWorkflowDefinition
{
	final Element m_element;

	VWWorkflowDefinition(Element element)
	{
		m_element = element;
	}

	/**
	 * @return The name of the workflow.
	 */
	public String getName()
	{
		return m_element.getAttribute("Name");
	}

	/**
	 * @param name The new name of the workflow.
	 */
	public void setName(String name)
	{
		m_element.setAttribute("Name", name);
	}
}
