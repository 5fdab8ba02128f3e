package filenet.vw.base.solution;

/**
 * The context of one file of a solution: the solution's context with the file's symbolic name and
 * version series ID.
 */
public class SolutionFileContextInfo extends SolutionContextInfo
{
	private static final long serialVersionUID = 119043L;

	private String m_symbolicName;
	private String m_versionSeriesId;

	/**
	 * @param solutionContextInfo	The context of the solution, which is copied.
	 * @param symbolicName			The symbolic name of the file.
	 * @param versionSeriesId		The version series ID of the file.
	 */
	public SolutionFileContextInfo(SolutionContextInfo solutionContextInfo, String symbolicName, String versionSeriesId)
	{
		super(solutionContextInfo);

		m_symbolicName = symbolicName;
		m_versionSeriesId = versionSeriesId;
	}

	public String getSymbolicName()
	{
		return m_symbolicName;
	}

	public String getVersionSeriesId()
	{
		return m_versionSeriesId;
	}
}
