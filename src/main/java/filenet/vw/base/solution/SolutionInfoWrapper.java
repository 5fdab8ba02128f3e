package filenet.vw.base.solution;

/**
 * The files of a solution fetched for editing: the SDF, the PE configuration, the selected case
 * type's workflow collection and the global one. Each file wrapper it is given gets its solution
 * context.
 */
public class SolutionInfoWrapper
{
	private SolutionContextInfo		m_solutionContextInfo;
	private SolutionFileWrapper		m_sdfWrapper;
	private SolutionFileWrapper		m_peConfigWrapper;
	private WflCollectionWrapper	m_selectedXpdlWrapper;
	private WflCollectionWrapper	m_globalXpdlWrapper;

	/**
	 * @param solutionContextInfo	The context of the solution.
	 * @param sdfWrapper			The solution definition file.
	 */
	public SolutionInfoWrapper(SolutionContextInfo solutionContextInfo, SolutionFileWrapper sdfWrapper)
	{
		m_solutionContextInfo = solutionContextInfo;
		m_sdfWrapper = withContext(sdfWrapper);
	}

	public SolutionContextInfo getSolutionContextInfo()
	{
		return m_solutionContextInfo;
	}

	public SolutionFileWrapper getSDFWrapper()
	{
		return m_sdfWrapper;
	}

	public SolutionFileWrapper getPEConfigWrapper()
	{
		return m_peConfigWrapper;
	}

	public void setPEConfigWrapper(SolutionFileWrapper peConfigWrapper)
	{
		m_peConfigWrapper = withContext(peConfigWrapper);
	}

	public WflCollectionWrapper getSelectedXPDLFile()
	{
		return m_selectedXpdlWrapper;
	}

	public void setSelectedXPDLFile(WflCollectionWrapper xpdlWrapper)
	{
		m_selectedXpdlWrapper = withContext(xpdlWrapper);
	}

	public WflCollectionWrapper getGlobalXPDLFile()
	{
		return m_globalXpdlWrapper;
	}

	public void setGlobalXPDLFile(WflCollectionWrapper xpdlWrapper)
	{
		m_globalXpdlWrapper = withContext(xpdlWrapper);
	}

	private <T extends SolutionFileWrapper> T withContext(T wrapper)
	{
		if (wrapper != null)
			wrapper.setSolutionContextInfo(m_solutionContextInfo);
		return wrapper;
	}
}
