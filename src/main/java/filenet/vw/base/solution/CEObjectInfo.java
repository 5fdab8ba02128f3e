package filenet.vw.base.solution;

import java.util.HashSet;

/**
 * The information a solution definition file holds about one of its workflow collections: a case
 * type's, or the global process collection's.
 */
public class CEObjectInfo
{
	private String				m_symbolicName;
	private String				m_displayName;
	private String				m_xpdlGuid;
	private HashSet<String>		m_taskWorkflowNames;

	/**
	 * @param symbolicName			The symbolic name.
	 * @param displayName			The display name.
	 * @param xpdlGuid				The version series ID of the XPDL file.
	 * @param taskWorkflowNames		The names of the task workflows.
	 */
	public CEObjectInfo(String symbolicName, String displayName, String xpdlGuid, HashSet<String> taskWorkflowNames)
	{
		m_symbolicName = symbolicName;
		m_displayName = displayName;
		m_xpdlGuid = xpdlGuid;
		m_taskWorkflowNames = taskWorkflowNames;
	}

	public String getSymbolicName()
	{
		return m_symbolicName;
	}

	public String getDisplayName()
	{
		return m_displayName;
	}

	public String getXpdlGuid()
	{
		return m_xpdlGuid;
	}

	public HashSet<String> getTaskWorkflowNames()
	{
		return m_taskWorkflowNames;
	}
}
