/*
 * Loads, saves and releases the files of a process solution kept in a Content Engine object store,
 * always acting as one subject. Each entry point packs its arguments and the stored URI into a
 * private static PrivilegedExceptionAction and runs it through UserContext.doAs with the subject
 * given at construction. Each action opens its own connection, fetches the object store named in
 * the context info, and reaches documents by version series id through CEDocumentHelper. Fetching
 * checks documents out (the single-file fetch does so only on request) and marks their wrappers
 * locked. A later update either saves them or cancels the checkouts of wrappers still marked
 * locked.
 */
package filenet.pe.ejb.client;

import com.filenet.api.core.Connection;
import com.filenet.api.core.Domain;
import com.filenet.api.core.Factory;
import com.filenet.api.core.ObjectStore;
import com.filenet.api.util.Id;
import com.filenet.api.util.UserContext;

import filenet.vw.api.VWException;
import filenet.vw.api.VWWorkflowCollectionDefinition;
import filenet.vw.base.StringUtils;
import filenet.vw.base.solution.CEObjectInfo;
import filenet.vw.base.solution.CEObjectInfoCache;
import filenet.vw.base.solution.SdfFileInfo;
import filenet.vw.base.solution.SolutionContextInfo;
import filenet.vw.base.solution.SolutionFileContextInfo;
import filenet.vw.base.solution.SolutionFileWrapper;
import filenet.vw.base.solution.SolutionInfoWrapper;
import filenet.vw.base.solution.WflCollectionContextInfo;
import filenet.vw.base.solution.WflCollectionWrapper;
import filenet.vw.server.APIConstants;

import java.io.ByteArrayInputStream;
import java.security.PrivilegedExceptionAction;
import java.util.ArrayList;
import java.util.List;

import javax.security.auth.Subject;

class CESolutionHelper
{
	/**
	 * Handed to every action at creation, since the static nested action classes cannot read this
	 * instance field.
	 */
	private String m_cempUri = null;
	/**
	 * Marked transient, so it is left out of any serialized form of this helper.
	 */
	private transient Subject m_ucSubject = null;

	public CESolutionHelper(String ceUri, Subject subject) throws VWException
	{
		// Trimming makes a blank URI such as "  " fail as well as null or empty; the subject is
		// stored without any check.
		if (ceUri == null || ceUri.trim().length() == 0) {
			// NLS CE URI not provided
            throw new VWException("pe.ejb.client.CESolutionHelper.emptyCEURI", "A valid CE URI must be provided.");
		}
		m_cempUri = ceUri;
		m_ucSubject = subject;
	}

    /**
     * Checks out and loads the SDF, the PE configuration, the named case type's XPDL if any, and
     * the global XPDL if the SDF lists one, returning them as one locked SolutionInfoWrapper.
     */
    private static class LocalActionFetchSolutionFiles implements PrivilegedExceptionAction<SolutionInfoWrapper>
	{
        private String m_localCempUri = null;
        private SolutionContextInfo m_solutionContextInfo = null;
		private String m_caseTypeSymbolicName = null;
		private String m_workflowName = null;

		protected LocalActionFetchSolutionFiles(
		    String cempUri, SolutionContextInfo solutionContextInfo, String caseTypeSymbolicName, String workflowName)
		{
			m_localCempUri = cempUri;
			m_solutionContextInfo = solutionContextInfo;
			m_caseTypeSymbolicName = caseTypeSymbolicName;
			m_workflowName = workflowName;
		}

        public SolutionInfoWrapper run() throws Exception
		{
			// Set on the caller's context object, which is also the context placed in the returned
			// wrapper, so later updates see the same object.
			m_solutionContextInfo.setApiUseType(SolutionContextInfo.USE_API_CE);

            Connection myConnection = Factory.Connection.getConnection(m_localCempUri);
            Domain myDomain = Factory.Domain.getInstance(myConnection, null);
            ObjectStore os = Factory.ObjectStore.fetchInstance(myDomain, m_solutionContextInfo.getObjectStoreName(), null);
            CEDocumentHelper sdfDoc = new CEDocumentHelper(os, new Id(m_solutionContextInfo.getSolutionFileVsId()));
            // The checkout runs before the list and the try exist, so if it throws, run exits with
            // nothing to cancel.
            sdfDoc.checkout(m_solutionContextInfo.getUserName());
            // A failed fetch cancels the checkouts it has made.
            List<CEDocumentHelper> checkedOutDocs = new ArrayList<CEDocumentHelper>();
            checkedOutDocs.add(sdfDoc);
            try
            {

				String sdfContents = sdfDoc.getContents();
                if (sdfContents == null)
				{
					// NLS empty sdf file
                    throw new VWException("pe.ejb.client.CESolutionHelper.EmptySdfFile", "The Solution file appears to be empty.");
				}

                // Parses the SDF text; the solution name, the case objects, the PE configuration
                // GUID and the global process collection all come from this one parse.
                CEObjectInfoCache ceObjectInfoCache = new CEObjectInfoCache(null, sdfContents);
                SdfFileInfo sdfFileInfo = ceObjectInfoCache.getSdfFileInfo();

                SolutionFileWrapper sdfFileWrapper = new SolutionFileWrapper(
							sdfContents, sdfFileInfo.getSolutionName(), m_solutionContextInfo.getSolutionFileVsId());
				// Marked locked because it is checked out above; the release path in the
				// multi-file update cancels only wrappers marked locked.
				sdfFileWrapper.setIsLocked(true);

                CEObjectInfo globalXpdlFileInfo = sdfFileInfo.getGlobalProcessCollectionObjectInfo();

				int nCaseTypeCount = 0;
                CEObjectInfo [] ceObjInfos = sdfFileInfo.getCaseObjects();
                if (ceObjInfos != null)
				{
                    nCaseTypeCount = ceObjInfos.length;
				}
                // With no case objects (a null or empty array) and no global collection there is
                // nothing to open; a solution with zero case types but a global collection still
                // loads.
                if ((nCaseTypeCount == 0) && (globalXpdlFileInfo == null))
				{
					// NLS no case types found
                    throw new VWException("pe.ejb.client.CESolutionHelper.NoCaseTypesFound", "The Solution does not contain any Case Types.");
				}

                CEObjectInfo xpdlFileInfo = null;
				boolean bOpenedFromTasksPage = false;
				// Only a non-empty case type name triggers the lookup; a null or "" name skips it,
				// leaves the case XPDL unset and forces the tasks-page flag to false.
				if ((m_caseTypeSymbolicName != null) && (m_caseTypeSymbolicName.length() > 0))
				{
					// Iterate through the CaseType info objects to see if the specified CaseType
					// exists in the Solution and also to determine the XPDL file name of the
					// specified CaseType...
                    if (ceObjInfos != null)
					{
                        for (int i = 0; i < ceObjInfos.length; i++)
						{
                            // The match is exact and case-sensitive, and the first case object
                            // whose symbolic name matches wins.
                            if (m_caseTypeSymbolicName.equals(ceObjInfos[i].getSymbolicName()))
							{
                                xpdlFileInfo = ceObjInfos[i];
								break;
							}
						}
					}
					if (xpdlFileInfo == null)
					{
						// NLS case type not found in solution
                        throw new VWException(
                            "pe.ejb.client.CESolutionHelper.CaseTypeNotFound", "The Solution does not contain the specified Case Type \"{0}\".",
								m_caseTypeSymbolicName);
					}
					// For example, case type "CT1" with workflow "W1" gives true, while "CT1" with
					// a null or "" workflow gives false.
					bOpenedFromTasksPage = ((m_workflowName != null) && (m_workflowName.length() > 0));
				}

                // Always written, so a context reused from an earlier fetch does not keep a stale
                // true.
                m_solutionContextInfo.setIsOpenedFromTasksPage(bOpenedFromTasksPage);

                SolutionInfoWrapper solutionInfo = new SolutionInfoWrapper(m_solutionContextInfo, sdfFileWrapper);

                // The PE configuration is found by the GUID read from the SDF, and it is checked
                // out before the XPDL files.
                CEDocumentHelper peConfigDoc = new CEDocumentHelper(os, new Id(sdfFileInfo.getProcessConfigGuid()));
                peConfigDoc.checkout(m_solutionContextInfo.getUserName());
                checkedOutDocs.add(peConfigDoc);

				String peConfigContents = peConfigDoc.getContents();
				if (peConfigContents == null)
				{
					// NLS empty pe config file
                    throw new VWException("pe.ejb.client.CESolutionHelper.EmptyPEConfigFile", "The PE configuration file appears to be empty.");
				}

                // The display name is the fixed label "PE Configuration", not a name read from the
                // document.
                SolutionFileWrapper peConfigFileWrapper = new SolutionFileWrapper(
                        peConfigContents, "PE Configuration", sdfFileInfo.getProcessConfigGuid());
				peConfigFileWrapper.setIsLocked(true);

                solutionInfo.setPEConfigWrapper(peConfigFileWrapper);

				// Set only when a case type was named and found above.
				if (xpdlFileInfo != null)
				{
                    CEDocumentHelper xpdlDoc = new CEDocumentHelper(os, new Id(xpdlFileInfo.getXpdlGuid()));
                    xpdlDoc.checkout(m_solutionContextInfo.getUserName());
                    checkedOutDocs.add(xpdlDoc);

                    String xpdlContents = xpdlDoc.getContents();
					if (xpdlContents == null)
					{
						// NLS empty xpdl file
						throw new VWException("pe.ejb.client.CESolutionHelper.EmptyXPDLFile", "The XPDL file appears to be empty.");
					}

					// The XPDL text is turned into UTF-8 bytes and parsed into a workflow
					// collection definition; a parse failure takes the catch path and cancels
					// every checkout listed so far.
					ByteArrayInputStream inStream = new ByteArrayInputStream(xpdlContents.getBytes(StringUtils.CHARSET_UTF8));

					WflCollectionWrapper wrapper = new WflCollectionWrapper(VWWorkflowCollectionDefinition.read(inStream), xpdlFileInfo, null);

					wrapper.setIsLocked(true);

                    solutionInfo.setSelectedXPDLFile(wrapper);
				}

                // Loaded whether or not a case type was named, so a solution holding only a global
                // collection still returns it.
                if (globalXpdlFileInfo != null)
                {
                    CEDocumentHelper xpdlDoc = new CEDocumentHelper(os, new Id(globalXpdlFileInfo.getXpdlGuid()));
                    xpdlDoc.checkout(m_solutionContextInfo.getUserName());
                    checkedOutDocs.add(xpdlDoc);

                    String xpdlContents = xpdlDoc.getContents();
                    if (xpdlContents == null)
                    {
                        // NLS empty xpdl file
                        throw new VWException("pe.ejb.client.CESolutionHelper.EmptyXPDLFile", "The XPDL file appears to be empty.");
                    }

                    ByteArrayInputStream inStream = new ByteArrayInputStream(xpdlContents.getBytes(StringUtils.CHARSET_UTF8));

                    WflCollectionWrapper wrapper = new WflCollectionWrapper(VWWorkflowCollectionDefinition.read(inStream), globalXpdlFileInfo, null);

                    wrapper.setIsLocked(true);

                    solutionInfo.setGlobalXPDLFile(wrapper);
                }

                return solutionInfo;
            }
            catch (Exception ex)
            {
                // Cancels in checkout order: SDF first, then PE configuration, then the case XPDL
                // and global XPDL if they were reached.
                for (CEDocumentHelper doc : checkedOutDocs)
                {
                    doc.cancelCheckout();
                }
                // The original exception is rethrown, so the caller sees what made the fetch fail.
                throw ex;
            }
		}
	}

    /**
     * Runs the multi-file fetch as the stored subject; the context info passed in is changed in
     * place (API use type and tasks-page flag).
     */
    protected SolutionInfoWrapper fetchSolutionFiles(
        SolutionContextInfo solutionContextInfo, String caseTypeSymbolicName, String workflowName)
            throws VWException
    {
        LocalActionFetchSolutionFiles gsi = new LocalActionFetchSolutionFiles(
            m_cempUri, solutionContextInfo, caseTypeSymbolicName, workflowName);

        return UserContext.doAs(m_ucSubject, gsi);
    }

    /**
     * Loads one workflow collection file by version series id, checking it out only when bLock is
     * true.
     */
    private static class LocalActionFetchSolutionFile implements PrivilegedExceptionAction<SolutionFileWrapper>
    {
        private String m_localCempUri = null;
        private SolutionFileContextInfo m_solutionFileContextInfo = null;
        private boolean m_bLock = false;

        protected LocalActionFetchSolutionFile(String cempUri, SolutionFileContextInfo solutionFileContextInfo, boolean bLock)
        {
            m_localCempUri = cempUri;
            m_solutionFileContextInfo = solutionFileContextInfo;
            m_bLock = bLock;
        }

        public SolutionFileWrapper run() throws Exception
        {
            Connection myConnection = Factory.Connection.getConnection(m_localCempUri);
            Domain myDomain = Factory.Domain.getInstance(myConnection, null);
            ObjectStore os = Factory.ObjectStore.fetchInstance(myDomain, m_solutionFileContextInfo.getObjectStoreName(), null);

            WflCollectionWrapper newWrapper = null;
            // Only WflCollectionContextInfo is handled; any other context type still opens the
            // connection and object store, then returns null.
            if (m_solutionFileContextInfo instanceof WflCollectionContextInfo) {
                CEDocumentHelper xpdlDoc = new CEDocumentHelper(os, new Id(m_solutionFileContextInfo.getVersionSeriesId()));
                // Without a lock the document is only read, so the catch below has no checkout to
                // cancel.
                if (m_bLock) {
                    xpdlDoc.checkout(m_solutionFileContextInfo.getUserName());
                }
                // A failed fetch cancels the checkout it has made.
                try
                {
                    String xpdlContents = xpdlDoc.getContents();
                    if (xpdlContents == null)
					{
						// NLS empty xpdl file
                        throw new VWException("pe.ejb.client.CESolutionHelper.EmptyXPDLFile", "The XPDL file appears to be empty.");
					}

					ByteArrayInputStream inStream = new ByteArrayInputStream(xpdlContents.getBytes(StringUtils.CHARSET_UTF8));
                    VWWorkflowCollectionDefinition myWflCollectionDef = VWWorkflowCollectionDefinition.read(inStream);

					// The cast holds because of the instanceof test that guards this block.
					newWrapper = new WflCollectionWrapper(myWflCollectionDef, (WflCollectionContextInfo)m_solutionFileContextInfo, null);
                }
                catch (Exception ex)
                {
                    if (m_bLock) {
                        xpdlDoc.cancelCheckout();
                    }
                    throw ex;
                }
				// The locked flag mirrors bLock, so a later single-file release cancels a checkout
				// only if this fetch made one.
				newWrapper.setIsLocked(m_bLock);
			}
			return newWrapper;
        }
    }

    /**
     * Runs the single-file fetch as the stored subject and may return null for a context that is
     * not a workflow collection context.
     */
    public SolutionFileWrapper fetchSolutionFile(SolutionFileContextInfo solutionFileContextInfo, boolean bLock)
    {
        LocalActionFetchSolutionFile fsf = new LocalActionFetchSolutionFile(m_cempUri, solutionFileContextInfo, bLock);

        return UserContext.doAs(m_ucSubject, fsf);
    }

    /**
     * Applies a save, a commit or a release to the whole set of files returned by the multi-file
     * fetch.
     */
    private static class LocalActionUpdateSolutionFiles implements PrivilegedExceptionAction<Void>
    {
        private String m_localCempUri = null;
        private SolutionInfoWrapper m_solutionInfo = null;
        private int m_operationType = -1;

        protected LocalActionUpdateSolutionFiles(String cempUri, SolutionInfoWrapper solutionInfo, int opType)
        {
            m_localCempUri = cempUri;
            m_solutionInfo = solutionInfo;
            m_operationType = opType;
        }

        public Void run() throws Exception
        {
            // The object store name is read from the same context that was filled in at fetch
            // time.
            SolutionContextInfo solutionContextInfo = m_solutionInfo.getSolutionContextInfo();

            Connection myConnection = Factory.Connection.getConnection(m_localCempUri);
            Domain myDomain = Factory.Domain.getInstance(myConnection, null);
            ObjectStore os = Factory.ObjectStore.fetchInstance(myDomain, solutionContextInfo.getObjectStoreName(), null);

            // Save and commit both save the PE configuration and the selected case XPDL. Only commit
            // passes true as the saveContents flag and then cancels the SDF and global XPDL
            // checkouts. Any other code cancels checkouts without saving.
            switch (m_operationType)
            {
                case APIConstants.DOCUMENT_OP_SAVE:
                case APIConstants.DOCUMENT_OP_COMMIT:

                    SolutionFileWrapper peConfigWrapper = m_solutionInfo.getPEConfigWrapper();
                    CEDocumentHelper peConfigDoc = new CEDocumentHelper(os, new Id(peConfigWrapper.getVersionSeriesId()));
                    // The second argument is true only for DOCUMENT_OP_COMMIT; DOCUMENT_OP_SAVE
                    // writes the same contents with false.
                    peConfigDoc.saveContents(
                            (String)peConfigWrapper.getFileContents(), m_operationType == APIConstants.DOCUMENT_OP_COMMIT,
                            peConfigWrapper.getMimeType());

                    // A selected case XPDL is only set when a case type was named at fetch time.
                    WflCollectionWrapper caseXpdlWrapper = m_solutionInfo.getSelectedXPDLFile();
                    if (caseXpdlWrapper != null) {
                        // The case XPDL is written from the in-memory workflow collection,
                        // serialized by toXPDL, so edits to the definition are what gets stored.
                        StringBuffer buffer = new StringBuffer();
                        caseXpdlWrapper.getWorkflowCollection().toXPDL(buffer);
                        CEDocumentHelper xpdlDoc = new CEDocumentHelper(os, new Id(caseXpdlWrapper.getVersionSeriesId()));
                        xpdlDoc.saveContents(
                                buffer.toString(), m_operationType == APIConstants.DOCUMENT_OP_COMMIT,
                                caseXpdlWrapper.getMimeType());
                    }

                    if (m_operationType == APIConstants.DOCUMENT_OP_COMMIT) {
                        SolutionFileWrapper sdfWrapper = m_solutionInfo.getSDFWrapper();
                        CEDocumentHelper sdfDoc = new CEDocumentHelper(os, new Id(sdfWrapper.getVersionSeriesId()));
                        // On commit the SDF checkout is cancelled whatever its wrapper's locked
                        // flag says.
                        sdfDoc.cancelCheckout();

                        WflCollectionWrapper globalXpdlWrapper = m_solutionInfo.getGlobalXPDLFile();
                        if (globalXpdlWrapper != null) {
                            CEDocumentHelper globalXpdlDoc = new CEDocumentHelper(os, new Id(globalXpdlWrapper.getVersionSeriesId()));
                            globalXpdlDoc.cancelCheckout();
                        }
                    }
                    break;

                default:

                    // When the context reports opening from the case task page, nothing at all is
                    // released.
                    if (!solutionContextInfo.isOpenedFromCaseTaskPage())
                    {
                        SolutionFileWrapper sdfWrapper = m_solutionInfo.getSDFWrapper();
                        // A wrapper marked unlocked is skipped, because this fetch made no
                        // checkout for it.
                        if (sdfWrapper.getIsLocked())
                        {
                            CEDocumentHelper sdfDoc = new CEDocumentHelper(os, new Id(sdfWrapper.getVersionSeriesId()));
                            sdfDoc.cancelCheckout();
                        }
                        SolutionFileWrapper peConfigWrapper2 = m_solutionInfo.getPEConfigWrapper();
                        if (peConfigWrapper2.getIsLocked())
                        {
                            CEDocumentHelper peConfigDoc2 = new CEDocumentHelper(os, new Id(peConfigWrapper2.getVersionSeriesId()));
                            peConfigDoc2.cancelCheckout();
                        }

                        // Both XPDL wrappers can be null: the case one is present only when a case
                        // type was named, the global one only when the SDF listed it.
                        WflCollectionWrapper caseXpdlWrapper2 = m_solutionInfo.getSelectedXPDLFile();
                        if ((caseXpdlWrapper2 != null) && (caseXpdlWrapper2.getIsLocked()))
                        {
                            CEDocumentHelper xpdlDoc2 = new CEDocumentHelper(os, new Id(caseXpdlWrapper2.getVersionSeriesId()));
                            xpdlDoc2.cancelCheckout();
                        }

                        WflCollectionWrapper globalXpdlWrapper2 = m_solutionInfo.getGlobalXPDLFile();
                        if ((globalXpdlWrapper2 != null) && (globalXpdlWrapper2.getIsLocked()))
                        {
                            CEDocumentHelper xpdlDoc2 = new CEDocumentHelper(os, new Id(globalXpdlWrapper2.getVersionSeriesId()));
                            xpdlDoc2.cancelCheckout();
                        }
                    }
                    break;
            }
            return null;
        }
    }

    /**
     * Save and commit need the matching DOCUMENT_OP_ codes; any other value, including an unknown
     * one, takes the release path.
     */
    public void updateSolutionFiles(SolutionInfoWrapper solutionInfo, int opType)
    {
        LocalActionUpdateSolutionFiles usf = new LocalActionUpdateSolutionFiles(m_cempUri, solutionInfo, opType);

        UserContext.doAs(m_ucSubject, usf);
    }

    /**
     * Saves or releases one file according to the operation code, with save and commit as in the
     * multi-file update.
     */
    private static class LocalActionUpdateSolutionFile implements PrivilegedExceptionAction<Void>
    {
        private String m_localCempUri = null;
        private SolutionFileWrapper m_solutionFileWrapper = null;
        private int m_operationType = -1;

        protected LocalActionUpdateSolutionFile(String cempUri, SolutionFileWrapper solutionFileWrapper, int opType)
        {
            m_localCempUri = cempUri;
            m_solutionFileWrapper = solutionFileWrapper;
            m_operationType = opType;
        }

        /**
         * Unlike the multi-file update, the context and the object store name come from the file
         * wrapper itself.
         */
        public Void run() throws Exception
        {
            SolutionContextInfo solutionContextInfo = m_solutionFileWrapper.getSolutionContextInfo();

            Connection myConnection = Factory.Connection.getConnection(m_localCempUri);
            Domain myDomain = Factory.Domain.getInstance(myConnection, null);
            ObjectStore os = Factory.ObjectStore.fetchInstance(myDomain, solutionContextInfo.getObjectStoreName(), null);

            switch (m_operationType)
            {
                case APIConstants.DOCUMENT_OP_SAVE:
                case APIConstants.DOCUMENT_OP_COMMIT:
                    {
                        String fileContents = null;
                        // A workflow collection wrapper is serialized from its current definition;
                        // any other wrapper must hold its contents as a String, or the cast fails.
                        if (m_solutionFileWrapper instanceof WflCollectionWrapper) {
                            StringBuffer buffer = new StringBuffer();
                            ((WflCollectionWrapper)m_solutionFileWrapper).getWorkflowCollection().toXPDL(buffer);
                            fileContents = buffer.toString();
                        }
                        else {
                            fileContents = (String)m_solutionFileWrapper.getFileContents();
}
                        // The target document is found by the wrapper's version series id, and the
                        // commit flag is true only for DOCUMENT_OP_COMMIT.
                        CEDocumentHelper solutionDoc = new CEDocumentHelper(os, new Id(m_solutionFileWrapper.getVersionSeriesId()));
                            solutionDoc.saveContents(
                                fileContents, m_operationType == APIConstants.DOCUMENT_OP_COMMIT,
                                m_solutionFileWrapper.getMimeType());
                    }
                    break;

                default:
                    // As in the multi-file release, only a file marked locked is released.
                    if (!solutionContextInfo.isOpenedFromCaseTaskPage() && m_solutionFileWrapper.getIsLocked())
                    {
                        CEDocumentHelper solutionDoc = new CEDocumentHelper(os, new Id(m_solutionFileWrapper.getVersionSeriesId()));
                        solutionDoc.cancelCheckout();
                    }
                    break;
            }
            return null;
        }
    }

    /**
     * Runs the single-file save, commit or release as the stored subject; an opType other than
     * save or commit releases the file.
     */
    public void updateSolutionFile(SolutionFileWrapper solutionFileWrapper, int opType)
    {
        LocalActionUpdateSolutionFile usf = new LocalActionUpdateSolutionFile(m_cempUri, solutionFileWrapper, opType);

        UserContext.doAs(m_ucSubject, usf);
    }

}
