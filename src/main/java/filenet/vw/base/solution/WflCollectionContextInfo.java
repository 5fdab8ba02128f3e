package filenet.vw.base.solution;

import java.util.HashSet;

/**
 * The context of a workflow collection file of a solution.
 */
public class WflCollectionContextInfo extends SolutionFileContextInfo
{
	private static final long serialVersionUID = 119044L;

	private String				m_displayName;
	private HashSet<String>		m_taskWorkflowNames;

	/**
	 * @param solutionContextInfo	The context of the solution, which is copied.
	 * @param symbolicName			The symbolic name of the file.
	 * @param versionSeriesId		The version series ID of the file.
	 * @param displayName			The display name of the collection.
	 * @param taskWorkflowNames		The names of the task workflows, or null.
	 */
	public WflCollectionContextInfo(SolutionContextInfo solutionContextInfo, String symbolicName, String versionSeriesId,
			String displayName, HashSet<String> taskWorkflowNames)
	{
		super(solutionContextInfo, symbolicName, versionSeriesId);

		m_displayName = displayName;
		m_taskWorkflowNames = taskWorkflowNames;
	}

	public String getDisplayName()
	{
		return m_displayName;
	}

	public HashSet<String> getTaskWorkflowNames()
	{
		return m_taskWorkflowNames;
	}
}
