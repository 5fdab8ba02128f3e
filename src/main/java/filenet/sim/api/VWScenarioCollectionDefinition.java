package filenet.sim.api;

import filenet.vw.api.VWWorkflowCollectionDefinition;

/**
 * The simulation scenarios of a workflow collection.
 */
public class VWScenarioCollectionDefinition
{
	private final VWWorkflowCollectionDefinition m_workflowCollection;

	/**
	 * @param workflowCollection The workflow collection the scenarios belong to.
	 */
	public VWScenarioCollectionDefinition(VWWorkflowCollectionDefinition workflowCollection)
	{
		m_workflowCollection = workflowCollection;
	}
}
