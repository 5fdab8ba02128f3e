package filenet.vw.base.solution;

/**
 * The contents of a solution definition file.
 */
public class SdfFileInfo
{
	private String			m_solutionName;
	private String			m_processConfigGuid;
	private CEObjectInfo[]	m_caseObjects;
	private CEObjectInfo	m_globalProcessCollection;

	/**
	 * @param solutionName				The name of the solution.
	 * @param processConfigGuid			The version series ID of the PE configuration file.
	 * @param caseObjects				The case types.
	 * @param globalProcessCollection	The global process collection, or null.
	 */
	public SdfFileInfo(String solutionName, String processConfigGuid, CEObjectInfo[] caseObjects, CEObjectInfo globalProcessCollection)
	{
		m_solutionName = solutionName;
		m_processConfigGuid = processConfigGuid;
		m_caseObjects = caseObjects;
		m_globalProcessCollection = globalProcessCollection;
	}

	public String getSolutionName()
	{
		return m_solutionName;
	}

	public String getProcessConfigGuid()
	{
		return m_processConfigGuid;
	}

	public CEObjectInfo[] getCaseObjects()
	{
		return m_caseObjects;
	}

	public CEObjectInfo getGlobalProcessCollectionObjectInfo()
	{
		return m_globalProcessCollection;
	}
}
