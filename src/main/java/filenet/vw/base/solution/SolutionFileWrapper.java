package filenet.vw.base.solution;

import filenet.vw.api.VWException;

import java.io.Serializable;

/**
 * Base implementation of a wrapper class for a file stored in a CE Solution.
 */

public class SolutionFileWrapper implements Serializable
{

	/**
	 * Changing this value makes previously serialized wrappers fail to deserialize.
	 */
	private static final long serialVersionUID = 119040L;

	protected static final String	MIMETYPE_TEXT	= "text/xml";
	protected static final String	MIMETYPE_XPDL	= "application/x-filenet-xpdlworkflowdefinition";

	protected SolutionContextInfo	m_solutionContextInfo;
	/**
	 * A String for the public constructors. Subclasses store other types here, for example a
	 * workflow collection definition.
	 */
	protected Object					m_solutionFileContents;
	protected String		 			m_symbolicName;
	protected String		 			m_versionSeriesId;
	/**
	 * Must be true before setUpdatedFileContents will accept new contents.
	 */
	protected boolean					m_bIsLocked;

	/**
	 * Constructs a SolutionFileWrapper object for the specified file information.  For solution files wrapped
	 * by this constructor, the file contents are represented as a String.
	 * @param stringFileContents			The contents of the file in a String format.
	 * @param symbolicName					The symbolic name of the solution file.
	 * @param versionSeriesId				The version series ID of the solution file.
	 */
	public SolutionFileWrapper(String stringFileContents, String symbolicName, String versionSeriesId)
	{
		this(symbolicName, versionSeriesId);

		m_solutionFileContents = stringFileContents;
	}

	/**
	 * Constructs a SolutionFileWrapper object for the specified file information.  For solution files wrapped
	 * by this constructor, the file contents are represented as a String.
	 * @param stringFileContents			The contents of the file in a String format.
	 * @param ceObjectInfo					The CE file information.
	 */
	public SolutionFileWrapper(String stringFileContents, CEObjectInfo ceObjectInfo)
	{
		// The version series ID is taken from the CE object's XPDL GUID.
		this(ceObjectInfo.getSymbolicName(), ceObjectInfo.getXpdlGuid());

		m_solutionFileContents = stringFileContents;
	}

	/**
	 * Protected constuctor to be used by wrapper classes adding additional contents to the file.
	 * @param symbolicName
	 * @param versionSeriesId
	 */
	protected SolutionFileWrapper(String symbolicName, String versionSeriesId)
	{
		// Context info starts out null until setSolutionContextInfo is called. getFileContextInfo
		// passes it on as is.
		m_solutionContextInfo = null;
		m_solutionFileContents = null;
		m_bIsLocked = false;

		m_symbolicName = symbolicName;
		m_versionSeriesId = versionSeriesId;
	}

	/**
	 * Get the file context information.
	 * @return The file context information.
	 */
	public SolutionFileContextInfo getFileContextInfo()
	{
		// Builds a new context object on every call, so changes to the result do not reach this
		// wrapper.
		return new SolutionFileContextInfo(m_solutionContextInfo, m_symbolicName, m_versionSeriesId);
	}

	/**
	 * Compares this object against the specified object. A wrapped object of this type
	 * are "equal" if they have the same version series ID.
	 *
	 * @param otherWrapper The object with which to compare.
	 * @return true if this solution file wrapper is the same as the obj argument; false otherwise.
	 */
	public boolean equals(Object otherWrapper)
	{
		// Any SolutionFileWrapper, subclasses included, can compare equal. Symbolic name, contents
		// and lock state are ignored.
		if (otherWrapper == null || !(otherWrapper instanceof SolutionFileWrapper))
			return false;

		if (otherWrapper == this)
			return true;

		// Requires a non-null version series ID. equals and hashCode both throw
		// NullPointerException when it is null.
		return m_versionSeriesId.equals(((SolutionFileWrapper)otherWrapper).getVersionSeriesId());
	}

	/**
	 * Uses the same single field as equals, so equal wrappers hash alike.
	 */
	public int hashCode()
	{
		return m_versionSeriesId.hashCode();
	}

	/**
	 * Get the contents of the wrapped file.
	 * @return The contents of the wrapped file.
	 */
	public Object getFileContents()
	{
		return m_solutionFileContents;
	}

	/**
	 * Set the new contents of the wrapped file.
	 * @param newFileContents			The new contents of the wrapped file.
	 */
	public void setUpdatedFileContents(Object newFileContents)
		throws VWException
	{
		// setIsLocked(true) must be called first. Otherwise this throws and the contents stay as
		// they were.
		if (m_bIsLocked == false)
			throw new VWException("vw.base.SolutionFileWrapper.FileNotLocked",
								  "File is not locked. Can not update the file contents.");

		m_solutionFileContents = newFileContents;
	}

	/**
	 * Get the symbolic name of the file to be wrapped.
	 * @return The symbolic name of the file.
	 */
	public String getSymbolicName()
	{
		return m_symbolicName;
	}

	/**
	 * Get the version series ID of the file to be wrapped.
	 * @return The version series ID of the file.
	 */
	public String getVersionSeriesId()
	{
		return m_versionSeriesId;
	}

	/**
	 * Gets whether or not the wrapped file object is locked for editing. 
	 * @return The lock state.  true == file is locked.
	 */
	public boolean getIsLocked()
	{
		return m_bIsLocked;
	}

	/**
	 * Sets whether or not the wrapped file object is locked for editing.
	 * @param bIsLocked			true == file is locked.
	 */
	public void setIsLocked(boolean bIsLocked)
	{
		m_bIsLocked = bIsLocked;
	}
	
	/**
	 * Get the solution context info that is the context this 
	 * solution file was created in.
	 * @return The solution context info.
	 */
	public SolutionContextInfo getSolutionContextInfo()
	{
		return m_solutionContextInfo;
	}

	/**
	 * Set the solution context info for the solution that is the context
	 * this solution file is used in.
	 * @param solutionContextInfo			The solution context info.
	 */
	public void setSolutionContextInfo(SolutionContextInfo solutionContextInfo)
	{
		m_solutionContextInfo = solutionContextInfo;
	}

	/**
	 * Subclasses override this to report their own content type.
	 */
	public String getMimeType()
	{
		return MIMETYPE_TEXT;
	}

	/**
	 * Method to get a String representation of this object. Currently returns the
	 * symbolic name
	 * @return name  The name of this solution file wrapper object.
	 */
	public String toString()
	{
		// Returns null when the wrapper was built with a null symbolic name.
		return m_symbolicName;
	}
}
