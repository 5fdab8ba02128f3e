package filenet.vw.api;

import filenet.sim.api.VWScenarioCollectionDefinition;

import java.io.InputStream;
import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * A workflow collection read from an XPDL document. Its workflows are the WorkflowProcess elements;
 * a Scenarios element in the document holds its scenario collection.
 */
public class VWWorkflowCollectionDefinition
{
	private final Document m_document;
	private final VWScenarioCollectionDefinition m_scenarioCollection;

	private VWWorkflowCollectionDefinition(Document document)
	{
		m_document = document;
		m_scenarioCollection = document.getElementsByTagNameNS("*", "Scenarios").getLength() > 0
				? new VWScenarioCollectionDefinition(this) : null;
	}

	/**
	 * Parses a workflow collection from XPDL.
	 * @param in The XPDL document.
	 * @return The workflow collection.
	 */
	public static VWWorkflowCollectionDefinition read(InputStream in)
	{
		try
		{
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			return new VWWorkflowCollectionDefinition(factory.newDocumentBuilder().parse(in));
		}
		catch (Exception ex)
		{
			throw new VWException("vw.api.VWWorkflowCollectionDefinition.InvalidXPDL",
					"The XPDL can not be read: {0}", ex.getMessage());
		}
	}

	/**
	 * Writes the collection, with the changes made to it, as XPDL.
	 * @param buffer The buffer the XPDL is appended to.
	 */
	public void toXPDL(StringBuffer buffer)
	{
		try
		{
			StringWriter writer = new StringWriter();
			TransformerFactory.newInstance().newTransformer().transform(new DOMSource(m_document), new StreamResult(writer));
			buffer.append(writer);
		}
		catch (Exception ex)
		{
			throw new VWException("vw.api.VWWorkflowCollectionDefinition.WriteFailed",
					"The XPDL can not be written: {0}", ex.getMessage());
		}
	}

	/**
	 * @param name The name of the workflow.
	 * @return The workflow of that name, or null.
	 */
	public VWWorkflowDefinition getWorkflow(String name)
	{
		NodeList workflows = m_document.getElementsByTagNameNS("*", "WorkflowProcess");
		for (int i = 0; i < workflows.getLength(); i++)
		{
			Element workflow = (Element)workflows.item(i);
			if (workflow.getAttribute("Name").equals(name))
				return new VWWorkflowDefinition(workflow);
		}
		return null;
	}

	/**
	 * Replaces the workflow of the same name, or adds the workflow when there is none.
	 * @param workflowDef The workflow.
	 */
	public void replaceWorkflow(VWWorkflowDefinition workflowDef)
	{
		Node newWorkflow = workflowDef.m_element;
		if (newWorkflow.getOwnerDocument() != m_document)
			newWorkflow = m_document.importNode(newWorkflow, true);

		VWWorkflowDefinition oldWorkflowDef = getWorkflow(workflowDef.getName());
		if (oldWorkflowDef != null)
		{
			if (oldWorkflowDef.m_element != newWorkflow)
				oldWorkflowDef.m_element.getParentNode().replaceChild(newWorkflow, oldWorkflowDef.m_element);
			return;
		}

		Element root = m_document.getDocumentElement();
		NodeList processLists = m_document.getElementsByTagNameNS("*", "WorkflowProcesses");
		Node processList = processLists.getLength() > 0 ? processLists.item(0)
				: root.appendChild(m_document.createElementNS(root.getNamespaceURI(), "WorkflowProcesses"));
		processList.appendChild(newWorkflow);
	}

	/**
	 * Removes the workflow of the given name.
	 * @param name The name of the workflow.
	 * @return The removed workflow, or null when there is none of that name.
	 */
	public VWWorkflowDefinition removeWorkflow(String name)
	{
		VWWorkflowDefinition workflowDef = getWorkflow(name);
		if (workflowDef != null)
			workflowDef.m_element.getParentNode().removeChild(workflowDef.m_element);
		return workflowDef;
	}

	/**
	 * @param index The extension index; 0 is the scenario collection.
	 * @return The extension the document holds, or null.
	 */
	public Object getCollectionExtension(int index)
	{
		return index == 0 ? m_scenarioCollection : null;
	}
}
