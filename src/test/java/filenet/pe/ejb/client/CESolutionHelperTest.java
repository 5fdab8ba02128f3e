/*
 * Exercises the solution helper against a file-system object store copied fresh for each test. A
 * checked-out document shows up as a file named after its ID with a ".checkout" suffix, and
 * contents saved but not yet committed show up under a ".reservation" suffix. The tests drive
 * fetch, save, commit and discard both for a whole solution and for single files. They check which
 * checkouts remain afterwards and which error keys come back from bad input or lock conflicts.
 */
package filenet.pe.ejb.client;

import static org.junit.jupiter.api.Assertions.*;

import filenet.vw.api.VWException;
import filenet.vw.api.VWWorkflowDefinition;
import filenet.vw.base.solution.SolutionContextInfo;
import filenet.vw.base.solution.SolutionFileWrapper;
import filenet.vw.base.solution.SolutionInfoWrapper;
import filenet.vw.base.solution.WflCollectionWrapper;
import filenet.vw.server.APIConstants;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Stream;

import javax.security.auth.Subject;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class CESolutionHelperTest
{
	/**
	 * Version series IDs of the sample solution's SDF, PE configuration, claim case type XPDL and
	 * global XPDL, used as file names in the object store folder.
	 */
	static final String SDF = "{D52BE0AF-E55F-4E72-BDF5-770F76F9A6FA}";
	static final String PE_CONFIG = "{F166B608-7ED8-4A7D-8327-3EF7903E3A84}";
	static final String CLAIM_XPDL = "{ECF9E16E-7F2F-415C-8F89-ABC121560008}";
	static final String GLOBAL_XPDL = "{9EDFD13C-9F98-42B2-BD88-EAD04BE51B13}";

	@TempDir
	Path repository;
	Path os;
	CESolutionHelper helper;

	@BeforeEach
	void copySampleRepository() throws Exception
	{
		Path sample = Paths.get("examples/sample-repository");
		try (Stream<Path> files = Files.walk(sample))
		{
			// Files.walk lists a directory before its contents, so each folder is created empty
			// before its files are copied in; the root is skipped because the temp folder already
			// exists.
			for (Path file : (Iterable<Path>)files::iterator)
				if (!file.equals(sample))
					Files.copy(file, repository.resolve(sample.relativize(file).toString()));
		}
		os = repository.resolve("ExampleOS");
		// The helper is given only the folder URI and an empty subject; the user is named in each
		// fetch.
		helper = new CESolutionHelper(repository.toUri().toString(), new Subject());
	}

	SolutionInfoWrapper fetch(String user, String caseType, String workflowName)
	{
		return helper.fetchSolutionFiles(new SolutionContextInfo("ExampleOS", SDF, user, "WorkflowCP"), caseType, workflowName);
	}

	String contents(String id) throws Exception
	{
		return Files.readString(os.resolve(id));
	}

	boolean checkedOut(String id)
	{
		return Files.exists(os.resolve(id + ".checkout"));
	}

	@Test
	void fetchEditSaveAndCommit() throws Exception
	{
		SolutionInfoWrapper solution = fetch("alice", "CL_Claim", null);
		assertEquals("Claims", solution.getSDFWrapper().getSymbolicName());
		assertTrue(((String)solution.getPEConfigWrapper().getFileContents()).contains("ClaimsRoster"));
		WflCollectionWrapper claim = solution.getSelectedXPDLFile();
		assertEquals("Claim", claim.getDisplayName());
		assertNotNull(solution.getGlobalXPDLFile().getWorkflowCollection().getWorkflow("Notify Customer"));
		for (SolutionFileWrapper file : new SolutionFileWrapper[] { solution.getSDFWrapper(), solution.getPEConfigWrapper(), claim, solution.getGlobalXPDLFile() })
		{
			assertTrue(file.getIsLocked());
			// Every file fetched for editing must be both marked locked and have its checkout
			// marker present.
			assertTrue(checkedOut(file.getVersionSeriesId()), file.toString());
		}
		assertEquals(1, solution.getSolutionContextInfo().getApiUseType());

		VWWorkflowDefinition review = claim.getWorkflowCollection().getWorkflow("Review Claim");
		review.setName("Assess Claim");
		// The workflow is renamed in place first, then renameWorkflow is told the old name it
		// replaces.
		claim.renameWorkflow("Review Claim", review);
		claim.removeWorkflow("Pay Claim");

		// Save keeps every document checked out and writes the edited XPDL to the reservation file
		// only, so the committed claim XPDL still holds "Pay Claim".
		helper.updateSolutionFiles(solution, APIConstants.DOCUMENT_OP_SAVE);
		assertTrue(checkedOut(CLAIM_XPDL) && checkedOut(PE_CONFIG) && checkedOut(SDF));
		String saved = Files.readString(os.resolve(CLAIM_XPDL + ".reservation"));
		assertTrue(saved.contains("Assess Claim") && !saved.contains("Pay Claim") && !saved.contains("Review Claim"));
		assertTrue(contents(CLAIM_XPDL).contains("Pay Claim"));

		// Commit turns the reservation into the document's contents and releases all four
		// checkouts, including the global XPDL that was never edited.
		helper.updateSolutionFiles(solution, APIConstants.DOCUMENT_OP_COMMIT);
		assertEquals(saved, contents(CLAIM_XPDL));
		for (String id : new String[] { SDF, PE_CONFIG, CLAIM_XPDL, GLOBAL_XPDL })
			assertFalse(checkedOut(id), id);
		// The folder is expected to be back to five entries, which catches any checkout or
		// reservation marker left behind.
		assertEquals(5, new File(os.toString()).list().length);
	}

	@Test
	void discardCancelsCheckoutsUnlessOpenedFromCaseTaskPage()
	{
		helper.updateSolutionFiles(fetch("alice", "CL_Claim", null), APIConstants.DOCUMENT_OP_DISCARD);
		assertEquals(5, new File(os.toString()).list().length);

		// With no case type only the global collection is fetched, and discarding it releases the
		// SDF and global checkouts.
		SolutionInfoWrapper globalOnly = fetch("alice", null, null);
		assertNull(globalOnly.getSelectedXPDLFile());
		helper.updateSolutionFiles(globalOnly, APIConstants.DOCUMENT_OP_DISCARD);
		assertFalse(checkedOut(GLOBAL_XPDL) || checkedOut(SDF));

		// Passing a workflow name marks the solution as opened from a case task page, and discard
		// then leaves all four documents checked out.
		SolutionInfoWrapper fromTaskPage = fetch("alice", "CL_Claim", "Review Claim");
		assertTrue(fromTaskPage.getSolutionContextInfo().isOpenedFromCaseTaskPage());
		helper.updateSolutionFiles(fromTaskPage, APIConstants.DOCUMENT_OP_DISCARD);
		assertTrue(checkedOut(SDF) && checkedOut(PE_CONFIG) && checkedOut(CLAIM_XPDL) && checkedOut(GLOBAL_XPDL));
	}

	@Test
	void fetchAndUpdateOneCollection() throws Exception
	{
		WflCollectionWrapper claim = fetch("alice", "CL_Claim", null).getSelectedXPDLFile();
		claim.removeWorkflow("Pay Claim");
		helper.updateSolutionFile(claim, APIConstants.DOCUMENT_OP_SAVE);

		// Fetching again with a lock keeps alice's existing checkout and reads the saved contents,
		// so "Pay Claim" is gone from the XPDL while the SDF still lists it as a task workflow.
		WflCollectionWrapper again = (WflCollectionWrapper)helper.fetchSolutionFile(claim.getFileContextInfo(), true);
		assertTrue(again.getIsLocked());
		assertNull(again.getWorkflowCollection().getWorkflow("Pay Claim"));
		assertTrue(again.isTaskWorkflowName("Pay Claim"));
		again.removeWorkflow("Review Claim");
		helper.updateSolutionFile(again, APIConstants.DOCUMENT_OP_COMMIT);
		assertFalse(checkedOut(CLAIM_XPDL));
		assertFalse(contents(CLAIM_XPDL).contains("Review Claim"));

		again = (WflCollectionWrapper)helper.fetchSolutionFile(claim.getFileContextInfo(), true);
		assertTrue(checkedOut(CLAIM_XPDL));
		helper.updateSolutionFile(again, APIConstants.DOCUMENT_OP_DISCARD);
		assertFalse(checkedOut(CLAIM_XPDL));

		// A marker naming bob simulates another user's checkout; fetching without a lock still
		// reads the committed contents.
		Files.writeString(os.resolve(CLAIM_XPDL + ".checkout"), "bob");
		WflCollectionWrapper unlocked = (WflCollectionWrapper)helper.fetchSolutionFile(claim.getFileContextInfo(), false);
		assertFalse(unlocked.getIsLocked());
		assertNull(unlocked.getWorkflowCollection().getWorkflow("Review Claim"));
		// Discarding a file that was fetched unlocked must not cancel the other user's checkout.
		helper.updateSolutionFile(unlocked, APIConstants.DOCUMENT_OP_DISCARD);
		assertEquals("bob", Files.readString(os.resolve(CLAIM_XPDL + ".checkout")));

		Files.delete(os.resolve(CLAIM_XPDL + ".checkout"));
		Files.writeString(os.resolve(CLAIM_XPDL), "");
		// An empty XPDL fails the locked fetch, and the checkout taken for it is released again.
		assertThrows(VWException.class, () -> helper.fetchSolutionFile(claim.getFileContextInfo(), true));
		assertFalse(checkedOut(CLAIM_XPDL));
	}

	@Test
	void updateOneStringFileSavesItsContents() throws Exception
	{
		SolutionFileWrapper peConfig = fetch("alice", "CL_Claim", null).getPEConfigWrapper();
		peConfig.setUpdatedFileContents("<PEConfiguration/>");
		helper.updateSolutionFile(peConfig, APIConstants.DOCUMENT_OP_COMMIT);
		assertEquals("<PEConfiguration/>", contents(PE_CONFIG));
		assertFalse(checkedOut(PE_CONFIG));
	}

	@Test
	void fetchErrors()
	{
		// A blank repository URI is rejected when the helper is constructed.
		assertEquals("pe.ejb.client.CESolutionHelper.emptyCEURI",
				assertThrows(VWException.class, () -> new CESolutionHelper(" ", null)).getKey());
		assertEquals("pe.ejb.client.CESolutionHelper.CaseTypeNotFound",
				assertThrows(VWException.class, () -> fetch("alice", "CL_Unknown", null)).getKey());
		// The failed fetch must not leave the SDF checked out.
		assertFalse(checkedOut(SDF));

		fetch("alice", "CL_Claim", null);
		VWException other = assertThrows(VWException.class, () -> fetch("bob", "CL_Claim", null));
		assertEquals("pe.ejb.client.CEDocumentHelper.CheckedOutByOther", other.getKey());
		assertTrue(other.getMessage().contains("alice"));
		// The owner check accepts the same user name in another case, so ALICE can fetch what
		// alice holds.
		assertNotNull(fetch("ALICE", "CL_Claim", null).getSelectedXPDLFile());
	}

	@Test
	void solutionNeedsCaseTypesOrGlobalCollection() throws Exception
	{
		String noCaseTypes = "{00000000-0000-0000-0000-000000000001}", globalOnly = "{00000000-0000-0000-0000-000000000002}";
		// Two extra SDFs are written straight into the store: one with neither case types nor a
		// global collection, one with only a global collection.
		Files.writeString(os.resolve(noCaseTypes), "<Solution Name=\"None\" ProcessConfigId=\"" + PE_CONFIG + "\"/>");
		Files.writeString(os.resolve(globalOnly), "<Solution Name=\"Global\" ProcessConfigId=\"" + PE_CONFIG + "\">"
				+ "<GlobalProcessCollection SymbolicName=\"G\" XpdlId=\"" + GLOBAL_XPDL + "\"/></Solution>");

		// A solution with nothing to edit is rejected with NoCaseTypesFound.
		assertEquals("pe.ejb.client.CESolutionHelper.NoCaseTypesFound", assertThrows(VWException.class,
				() -> helper.fetchSolutionFiles(new SolutionContextInfo("ExampleOS", noCaseTypes, "alice", "WorkflowCP"), null, null)).getKey());
		SolutionInfoWrapper solution = helper.fetchSolutionFiles(new SolutionContextInfo("ExampleOS", globalOnly, "alice", "WorkflowCP"), null, null);
		assertEquals("G", solution.getGlobalXPDLFile().getSymbolicName());
		helper.updateSolutionFiles(solution, APIConstants.DOCUMENT_OP_COMMIT);
		assertFalse(checkedOut(globalOnly) || checkedOut(PE_CONFIG) || checkedOut(GLOBAL_XPDL));
	}

	@ParameterizedTest
	@CsvSource({ SDF + ", EmptySdfFile", PE_CONFIG + ", EmptyPEConfigFile", CLAIM_XPDL + ", EmptyXPDLFile", GLOBAL_XPDL + ", EmptyXPDLFile" })
	void emptyFilesAreRejected(String id, String key) throws Exception
	{
		Files.writeString(os.resolve(id), "");
		assertEquals("pe.ejb.client.CESolutionHelper." + key,
				assertThrows(VWException.class, () -> fetch("alice", "CL_Claim", null)).getKey());
		assertEquals(5, new File(os.toString()).list().length);
	}
}
