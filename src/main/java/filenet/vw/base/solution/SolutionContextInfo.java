package filenet.vw.base.solution;

import filenet.vw.api.VWException;

import java.io.Serializable;

/**
 * Container class for solution file context information.
 */

public class SolutionContextInfo implements Serializable
{
	/**
	 * Changing this value makes previously serialized instances fail to deserialize.
	 */
	private static final long	serialVersionUID	= 119042L;
	
	// Types of usages of the BPM API based on the content repository.
	public static final int		USE_API_CE			= 1;
	// Types of usages of the BPM API based on the content repository.
	public static final int		USE_API_ICM			= 2;

	private String				m_objectStoreName;
	private String				m_sdfVsId;
	private String				m_userName;
	private String				m_connectionPointName;
	private boolean				m_bOpenedFromCaseTaskPage;
	/**
	 * Defaults to USE_API_ICM. The setter accepts only USE_API_CE or USE_API_ICM.
	 */
	private int					m_nApiUseType;

	/**
	 * Constructs a new SolutionContextInfo instance.
	 * 
	 * @param osName
	 *            Name of Object Store on which the solution was defined.
	 * @param sdfVsId
	 *            Version series ID of the solution definition file.
	 * @param userName
	 *            Name of the CE user to connect as.
	 * @param connectionPointName
	 *            Name of the CE Web Service connection point to use to read/write the CE object.
	 */
	public SolutionContextInfo(String osName,
			String sdfVsId,
			String userName,
			String connectionPointName)
	{
		// The arguments are stored as given, with nulls allowed. The case-task-page flag stays
		// false and the API type stays USE_API_ICM until their setters are called.
		m_bOpenedFromCaseTaskPage = false;
		m_nApiUseType = USE_API_ICM;

		m_objectStoreName = osName;
		m_sdfVsId = sdfVsId;
		m_userName = userName;
		m_connectionPointName = connectionPointName;
	}

	/**
	 * Copy constructor for a new SolutionContextInfo instance.
	 * 
	 * @param solutionContextInfo
	 *            The solution context information to be copied.
	 */
	protected SolutionContextInfo(SolutionContextInfo solutionContextInfo)
	{
		// Copies all six fields, including the flag and API type. A null argument throws
		// NullPointerException.
		m_objectStoreName = solutionContextInfo.getObjectStoreName();
		m_sdfVsId = solutionContextInfo.getSolutionFileVsId();
		m_userName = solutionContextInfo.getUserName();
		m_connectionPointName = solutionContextInfo.getConnectPointName();
		m_bOpenedFromCaseTaskPage = solutionContextInfo.isOpenedFromCaseTaskPage();
		m_nApiUseType = solutionContextInfo.getApiUseType();
	}

	/**
	 * Get the name of CE server connection point.
	 * 
	 * @return The CE server connection point name.
	 */
	public String getConnectPointName()
	{
		return m_connectionPointName;
	}

	/**
	 * Get the name of the Object Store in which the solution is defined.
	 * 
	 * @return The Object Store name.
	 */
	public String getObjectStoreName()
	{
		return m_objectStoreName;
	}

	/**
	 * Get the version series ID for the solution file.
	 * 
	 * @return The CE version series id.
	 */
	public String getSolutionFileVsId()
	{
		return m_sdfVsId;
	}

	/**
	 * Get the name of the CE user to connect as.
	 * 
	 * @return The CE user name.
	 */
	public String getUserName()
	{
		return m_userName;
	}

	/**
	 * Is the solution being opened from a case task page.
	 * 
	 * @return true, if being opened from a case task page; false, otherwise.
	 */
	public boolean isOpenedFromCaseTaskPage()
	{
		return m_bOpenedFromCaseTaskPage;
	}

	/**
	 * Set the open from case task page mode on or off.
	 * 
	 * @param bOpenedFromTasksPage
	 *            true, if being opened from the case task page; false, otherwise.
	 */
	public void setIsOpenedFromTasksPage(boolean bOpenedFromTasksPage)
	{
		m_bOpenedFromCaseTaskPage = bOpenedFromTasksPage;
	}

	/**
	 * Get the CE API usage type.
	 * 
	 * @return The API usage type.
	 */
	public int getApiUseType()
	{
		return m_nApiUseType;
	}

	/**
	 * Set the CE API usage type.
	 * 
	 * @param nApiUseType
	 *            The CE API usage type.
	 */
	public void setApiUseType(int nApiUseType)
			throws VWException
	{
		// Any value other than 1 or 2, for example 0 or 3, throws and leaves the current type
		// unchanged.
		if ((nApiUseType != USE_API_CE) && (nApiUseType != USE_API_ICM))
			throw new VWException("vw.base.solution.SolutionContextInfo.InvalidApiType",
					"The API type, \"{0}\" is invalid.",
					Integer.toString(nApiUseType));

		m_nApiUseType = nApiUseType;
	}
}
