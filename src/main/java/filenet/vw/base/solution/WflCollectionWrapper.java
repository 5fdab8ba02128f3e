package filenet.vw.base.solution;

import filenet.sim.api.VWScenarioCollectionDefinition;
import filenet.vw.api.VWException;
import filenet.vw.api.VWWorkflowCollectionDefinition;
import filenet.vw.api.VWWorkflowDefinition;

import java.util.Arrays;
import java.util.HashSet;

/**
 * Wrapper class for a VWWorkflowCollectionDefinition object stored in a solution definition file.
 */

public class WflCollectionWrapper extends SolutionFileWrapper
{
	/**
	 * Changing this value makes previously serialized wrappers fail to deserialize.
	 */
	private static final long serialVersionUID = 119045L;

	/**
	 * Holds only names. The definitions themselves live in the wrapped collection.
	 */
	private HashSet<String>				m_lockedWorkflowNames;
	private String								m_caseTypeDisplayName;
	private boolean								m_bIsScenarioDefsLocked;
	/**
	 * Stays null when built through the protected constructor. Readers treat null as "no task
	 * workflows".
	 */
	private HashSet<String>				m_taskWorkflowNames;

	/**
	 * Constructs a WflCollectionWrapper object for the specified file information.
	 * @param wflCollectionDef				The VWWorkflowCollectionDefinition object.
	 * @param symbolicName					The symbolic name of the workflow collection definition file.
	 * @param displayName					The display name of the workflow collection definition file.
	 * @param versionSeriesId				The version series ID of the workflow collection definition file.
	 * @param lockedWorkflowNames			The array of workflow names to mark as locked.
	 */
	protected WflCollectionWrapper(VWWorkflowCollectionDefinition wflCollectionDef,
								   String symbolicName,
								   String displayName,
								   String versionSeriesId,
								   String[] lockedWorkflowNames)
	{
		super(symbolicName, versionSeriesId);

		m_solutionFileContents = wflCollectionDef;
		m_caseTypeDisplayName = displayName;
		m_bIsScenarioDefsLocked = false;

		// A null array yields an empty set. Duplicate names in the array collapse into one entry.
		if (lockedWorkflowNames == null)
			m_lockedWorkflowNames = new HashSet<String>();
		else
			m_lockedWorkflowNames = new HashSet<String>(Arrays.asList(lockedWorkflowNames));
	}

	/**
	 * Constructs a WflCollectionWrapper object for the specified file information.
	 * @param wflCollectionDef				The VWWorkflowCollectionDefinition object.
	 * @param ceObjectInfo					The CE file information.
	 * @param lockedWorkflowNames			The array of workflow names to mark as locked.
	 */
	public WflCollectionWrapper(VWWorkflowCollectionDefinition wflCollectionDef,
								CEObjectInfo ceObjectInfo,
								String[] lockedWorkflowNames)
	{
		// this(...) must come first, so the task workflow names can only be assigned afterwards.
		this(wflCollectionDef, ceObjectInfo.getSymbolicName(), ceObjectInfo.getDisplayName(), ceObjectInfo.getXpdlGuid(), lockedWorkflowNames);
		m_taskWorkflowNames = ceObjectInfo.getTaskWorkflowNames();
	}

	/**
	 * Constructs a WflCollectionWrapper object for the specified file information.
	 * @param wflCollectionDef				The VWWorkflowCollectionDefinition object.
	 * @param wflCollContextInfo			The CE file information.
	 * @param lockedWorkflowNames			The array of workflow names to mark as locked.
	 */
	public WflCollectionWrapper(VWWorkflowCollectionDefinition wflCollectionDef,
								WflCollectionContextInfo wflCollContextInfo,
								String[] lockedWorkflowNames)
	{
		this(wflCollectionDef, wflCollContextInfo.getSymbolicName(), wflCollContextInfo.getDisplayName(), wflCollContextInfo.getVersionSeriesId(), lockedWorkflowNames);
		m_taskWorkflowNames = wflCollContextInfo.getTaskWorkflowNames();
		m_solutionContextInfo = wflCollContextInfo;
	}

	/**
	 * Get the file context information.
	 * @return The file context information.
	 */
	public WflCollectionContextInfo getFileContextInfo()
	{
		// Passes a copy of the task workflow names, so the returned context cannot change this
		// wrapper's set.
		return new WflCollectionContextInfo(m_solutionContextInfo, m_symbolicName, m_versionSeriesId, m_caseTypeDisplayName, getTaskWorkflowNames());
	}

	/**
	 * Get the display name of the workflow collection definition.
	 * @return The display name.
	 */
	public String getDisplayName()
	{
		return m_caseTypeDisplayName;
	}

	/**
	 * Get the workflow collection definition.
	 * @return The workflow collection definition.
	 */
	public VWWorkflowCollectionDefinition getWorkflowCollection()
	{
		return (VWWorkflowCollectionDefinition)m_solutionFileContents;
	}

	/**
	 * Get the names of all the locked workflows in the collection definition.
	 * @return The names of all the locked workflows in the collection definition.
	 */
	public String[] getLockedWorkflowNames()
	{
		// Returns null, not an empty array, when nothing is locked. The order of names follows the
		// hash set and is not stable.
		String[] names = null;
		
		if (m_lockedWorkflowNames != null && m_lockedWorkflowNames.size() > 0)
		{
			names = m_lockedWorkflowNames.toArray(new String[m_lockedWorkflowNames.size()]);
		}
		
		return names;
	}

	/**
	 * Get all the locked workflows in the collection definition.
	 * @return All the locked workflows in the collection definition.
	 */
	public VWWorkflowDefinition[] getLockedWorkflows()
	{
		// Returns null when nothing is locked. Entries follow the order of getLockedWorkflowNames.
		VWWorkflowDefinition[] workflows = null;
		String[] names = getLockedWorkflowNames();

		if (names != null && names.length > 0)
		{
			VWWorkflowCollectionDefinition wflDef = getWorkflowCollection();
	
			workflows = new VWWorkflowDefinition[names.length];

			for (int i = 0; i < names.length; i++)
				workflows[i] = wflDef.getWorkflow(names[i]);
		}

		return workflows;
	}

	/**
	 * Replace the existing workflow with the specified workflow and mark it as locked.
	 * If the same name is used, this method will update the existing workflow's contents.
	 * If the name specified is not found, the specified workflow will be added
	 * to the collection.
	 * @param workflowDef - The new or updated workflow definition.
	 */
	public void setAsLockedWorkflow(VWWorkflowDefinition workflowDef)
		throws VWException
	{
		// The collection is updated first. If that throws, the name is not marked as locked.
		getWorkflowCollection().replaceWorkflow(workflowDef);

		if (m_lockedWorkflowNames == null)
			m_lockedWorkflowNames = new HashSet<String>(1);

		m_lockedWorkflowNames.add(workflowDef.getName());
	}

	/**
	 * Returns true if the specified workflow is marked as locked; false otherwise.
	 * @param workflowName
	 * @return true if the specified workflow is marked as locked; false otherwise.
	 * @throws VWException
	 */
	public boolean isWorkflowLocked(String workflowName)
		throws VWException
	{
		// Null or blank names such as "  " throw. Otherwise the name is matched exactly, without
		// trimming.
		if (workflowName == null || workflowName.trim().length() == 0)
			throw new VWException("vw.base.solution.WflCollectionWrapper.InvalidWorkflowName",
								  "The workflow name, \"{0}\" can not be null or empty.",
								  workflowName);

		boolean bResult = false;

		if (m_lockedWorkflowNames != null && m_lockedWorkflowNames.contains(workflowName))
			bResult = true;

		return bResult;
	}

	/**
	 * Get the mime type of the solution file.
	 * @return The mime type.
	 */
	public String getMimeType()
	{
		return MIMETYPE_XPDL;
	}

	/**
	 * Whether the scenario definitions are marked as locked.
	 * @return "true" if the scenario definitions are considered locked.
	 */
	public boolean isScenarioDefsLocked()
	{
		return m_bIsScenarioDefsLocked;
	}

	/**
	 * Mark the scenario definitions as being locked.
	 * @param bLocked			"true" if the scenario definitions are considered locked.
	 */
	public void setScenarioDefsLocked(boolean bLocked)
	{
		m_bIsScenarioDefsLocked = bLocked;
	}

	/**
	 * Sets whether or not the wrapped file object is locked for editing.
	 * @param bIsLocked			true == file is locked.
	 */
	public void setIsLocked(boolean bIsLocked)
	{
		super.setIsLocked(bIsLocked);

		// Locking the file also locks the scenario definitions. Unlocking the file leaves the
		// scenario flag unchanged.
		if (getIsLocked() == true)
			setScenarioDefsLocked(true);
	}

	/**
	 * Get the scenario collection definition of the workflow collection, or a new
	 * one if the collection has none.
	 * @return The scenario collection definition object.
	 */
	public VWScenarioCollectionDefinition getScenarioCollectionDefinition()
	{
		VWWorkflowCollectionDefinition wflCollDef = getWorkflowCollection();
		// Extension 0 is read as the scenario collection. When there is none, a new one is built
		// and returned on each call.
		VWScenarioCollectionDefinition scenarioCollDef = (VWScenarioCollectionDefinition)wflCollDef.getCollectionExtension(0);

		if (scenarioCollDef == null)
			scenarioCollDef = new VWScenarioCollectionDefinition(wflCollDef);

		return scenarioCollDef;
	}

	/**
	 * Returns true if the specified workflow name is a task workflow in the solution; false otherwise.
	 * @param workflowName - The task workflow name to check.
	 * @return true if the specified workflow name is a task workflow in the solution; false otherwise.
	 * @throws VWException
	 */
	public boolean isTaskWorkflowName(String workflowName)
			throws VWException
	{
		// Unlike isWorkflowLocked, a null or blank name is not rejected. It simply returns false
		// when absent.
		if (m_taskWorkflowNames != null)
			return m_taskWorkflowNames.contains(workflowName);
	
		return false;
	}

	/**
	 * Remove the specified workflow.
	 * @param workflowName - The name of the workflow to be removed.
	 * @return The result of removing the workflow from the collection.
	 */
	public VWWorkflowDefinition removeWorkflow(String workflowName)
		throws VWException
	{
		// The lock entry is dropped before the collection is changed. If the removal throws, the
		// name stays unlocked.
		if (m_lockedWorkflowNames != null && m_lockedWorkflowNames.contains(workflowName))
			m_lockedWorkflowNames.remove(workflowName);

		return getWorkflowCollection().removeWorkflow(workflowName);
	}

	/**
	 * Rename the specified workflow.
	 * @param	oldWorkflowName - The old name of the workflow to rename.
	 * @param	newWorkflowDef - The new workflow definition.
	 * @return The new workflow definition.
	 */
	public VWWorkflowDefinition renameWorkflow(String oldWorkflowName, VWWorkflowDefinition newWorkflowDef)
		throws VWException
	{
		// The old name is dropped and the new name is locked. A renamed workflow therefore always
		// ends up locked, even if the old one was not.
		if (m_lockedWorkflowNames != null && m_lockedWorkflowNames.contains(oldWorkflowName))
			m_lockedWorkflowNames.remove(oldWorkflowName);
	
		// This will update the name to the new name...
		setAsLockedWorkflow(newWorkflowDef);
	
		return newWorkflowDef;
	}

	/**
	 * Replace the existing workflow with the specified workflow. If the same
	 * name is used, this method will update the existing workflow's contents.
	 * If the name specified is not found, the specified workflow will be added
	 * to the collection.
	 * @param newWorkflowDef - The new workflow definition.
	 * @return The new workflow definition.
	 */
	public VWWorkflowDefinition replaceWorkflow(VWWorkflowDefinition newWorkflowDef)
		throws VWException
	{
		// Any replaced or added workflow is always marked as locked.
		setAsLockedWorkflow(newWorkflowDef);
	
		return newWorkflowDef;
	}

	/**
	 * Returns a shallow copy, or null when no task workflow names were set.
	 */
	protected HashSet<String> getTaskWorkflowNames()
	{
		if (m_taskWorkflowNames != null)
			return (HashSet<String>)m_taskWorkflowNames.clone();
		else
			return null;
	}
}
