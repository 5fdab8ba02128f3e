package filenet.vw.base.solution;

import filenet.vw.api.VWException;

import java.io.StringReader;
import java.util.HashSet;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import org.xml.sax.InputSource;

/**
 * Reads the information of a solution definition file (SDF), an XML document of this form:
 * <pre>
 * &lt;Solution Name="..." ProcessConfigId="..."&gt;
 *   &lt;CaseType SymbolicName="..." DisplayName="..." XpdlId="..."&gt;
 *     &lt;TaskWorkflow Name="..."/&gt;
 *   &lt;/CaseType&gt;
 *   &lt;GlobalProcessCollection SymbolicName="..." DisplayName="..." XpdlId="..."/&gt;
 * &lt;/Solution&gt;
 * </pre>
 * with any number of case types and task workflows, and at most one global process collection.
 */
public class CEObjectInfoCache
{
	private SdfFileInfo m_sdfFileInfo;

	/**
	 * @param sdfVsId		The version series ID of the SDF, where known; the contents alone are read.
	 * @param sdfContents	The contents of the SDF.
	 */
	public CEObjectInfoCache(String sdfVsId, String sdfContents)
		throws VWException
	{
		Element solution;
		try
		{
			solution = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new InputSource(new StringReader(sdfContents))).getDocumentElement();
		}
		catch (Exception ex)
		{
			throw new VWException("vw.base.solution.CEObjectInfoCache.InvalidSdf",
					"The Solution file can not be read: {0}", ex.getMessage());
		}

		NodeList caseTypes = solution.getElementsByTagName("CaseType");
		CEObjectInfo[] caseObjects = new CEObjectInfo[caseTypes.getLength()];
		for (int i = 0; i < caseObjects.length; i++)
			caseObjects[i] = getObjectInfo((Element)caseTypes.item(i));

		NodeList globals = solution.getElementsByTagName("GlobalProcessCollection");
		m_sdfFileInfo = new SdfFileInfo(solution.getAttribute("Name"), solution.getAttribute("ProcessConfigId"),
				caseObjects, globals.getLength() == 0 ? null : getObjectInfo((Element)globals.item(0)));
	}

	/**
	 * @return The contents of the SDF.
	 */
	public SdfFileInfo getSdfFileInfo()
	{
		return m_sdfFileInfo;
	}

	private static CEObjectInfo getObjectInfo(Element element)
	{
		HashSet<String> taskWorkflowNames = new HashSet<String>();
		NodeList taskWorkflows = element.getElementsByTagName("TaskWorkflow");
		for (int i = 0; i < taskWorkflows.getLength(); i++)
			taskWorkflowNames.add(((Element)taskWorkflows.item(i)).getAttribute("Name"));

		return new CEObjectInfo(element.getAttribute("SymbolicName"), element.getAttribute("DisplayName"),
				element.getAttribute("XpdlId"), taskWorkflowNames);
	}
}
