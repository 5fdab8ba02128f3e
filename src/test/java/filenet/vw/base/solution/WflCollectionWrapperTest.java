/*
 * Tests the wrapper around a workflow collection that tracks which workflows are locked, which
 * belong to tasks, and its scenario definitions. The shared fixture holds workflows A and B, marks
 * A as a task workflow through the object info, and locks B, which is given twice. The tests edit,
 * rename, remove and replace workflows, then check both the lock list and the XPDL the collection
 * writes back. They also cover empty collections, name checks, scenario definitions and the
 * context object the wrapper hands out.
 */
package filenet.vw.base.solution;

import static org.junit.jupiter.api.Assertions.*;

import filenet.vw.api.VWException;
import filenet.vw.api.VWWorkflowCollectionDefinition;
import filenet.vw.api.VWWorkflowDefinition;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;

class WflCollectionWrapperTest
{
	/**
	 * Wraps the body in an XPDL Package root in the namespace the reader expects, so each test
	 * writes only the part under it; read("") gives a package with no workflows.
	 */
	static VWWorkflowCollectionDefinition read(String body)
	{
		return VWWorkflowCollectionDefinition.read(new ByteArrayInputStream(("<Package xmlns=\"http://www.wfmc.org/2002/XPDL1.0\">"
				+ body + "</Package>").getBytes(StandardCharsets.UTF_8)));
	}

	/**
	 * Serialises the wrapped collection to XPDL text, so tests can check by substring which
	 * workflows were written.
	 */
	static String xpdl(WflCollectionWrapper wrapper)
	{
		StringBuffer buffer = new StringBuffer();
		wrapper.getWorkflowCollection().toXPDL(buffer);
		return buffer.toString();
	}

	/**
	 * JUnit creates a new test instance for each test method, so every test gets its own fresh
	 * wrapper and edits made in one do not leak into another.
	 */
	WflCollectionWrapper wrapper = new WflCollectionWrapper(
			read("<WorkflowProcesses><WorkflowProcess Name=\"A\"/><WorkflowProcess Name=\"B\"/></WorkflowProcesses>"),
			new CEObjectInfo("CL_Claim", "Claim", "{ECF9E16E-7F2F-415C-8F89-ABC121560008}", new HashSet<String>(Set.of("A"))),
			new String[] { "B", "B" });

	@Test
	void editWorkflows()
	{
		// The duplicate B in the locked names collapses to a single entry.
		assertArrayEquals(new String[] { "B" }, wrapper.getLockedWorkflowNames());
		assertEquals("B", wrapper.getLockedWorkflows()[0].getName());
		assertTrue(wrapper.isWorkflowLocked("B"));
		assertFalse(wrapper.isWorkflowLocked("A"));

		VWWorkflowDefinition a = wrapper.getWorkflowCollection().getWorkflow("A");
		a.setName("C");
		// Renaming returns the same definition and drops the old name from the collection, and the
		// new name counts as locked even though A was never locked.
		assertSame(a, wrapper.renameWorkflow("A", a));
		assertNull(wrapper.getWorkflowCollection().getWorkflow("A"));
		assertTrue(wrapper.isWorkflowLocked("C"));

		assertEquals("B", wrapper.removeWorkflow("B").getName());
		assertFalse(wrapper.isWorkflowLocked("B"));
		// Removing a workflow that is no longer there gives null rather than throwing.
		assertNull(wrapper.removeWorkflow("B"));
		assertArrayEquals(new String[] { "C" }, wrapper.getLockedWorkflowNames());
		String saved = xpdl(wrapper);
		// Only C is written, so renames and removals reach the collection itself and not just the
		// lock list.
		assertTrue(saved.contains("Name=\"C\"") && !saved.contains("Name=\"A\"") && !saved.contains("Name=\"B\""));
	}

	@Test
	void replaceUpdatesOrAddsAndLocks()
	{
		VWWorkflowCollectionDefinition other = read("<WorkflowProcesses><WorkflowProcess Name=\"A\" Id=\"new\"/>"
				+ "<WorkflowProcess Name=\"D\"/></WorkflowProcesses>");
		// A replaces the existing workflow of that name, while D, which was absent, is added; both
		// become locked.
		wrapper.replaceWorkflow(other.getWorkflow("A"));
		wrapper.replaceWorkflow(other.getWorkflow("D"));
		assertTrue(wrapper.isWorkflowLocked("A") && wrapper.isWorkflowLocked("D"));
		String saved = xpdl(wrapper);
		assertTrue(saved.contains("Id=\"new\""));
		// The first and last index match, so A appears once: the replacement did not add a second
		// copy.
		assertEquals(saved.indexOf("Name=\"A\""), saved.lastIndexOf("Name=\"A\""));

		// With no locked names given, both lock getters return null rather than empty arrays, and
		// replacing into a package with no WorkflowProcesses element creates that element.
		WflCollectionWrapper empty = new WflCollectionWrapper(read(""), new CEObjectInfo("G", "G", "{9EDFD13C-9F98-42B2-BD88-EAD04BE51B13}", null), null);
		assertNull(empty.getLockedWorkflowNames());
		assertNull(empty.getLockedWorkflows());
		empty.replaceWorkflow(other.getWorkflow("D"));
		assertTrue(xpdl(empty).contains("<WorkflowProcesses><WorkflowProcess Name=\"D\"/></WorkflowProcesses>"));
	}

	@Test
	void namesScenariosAndContext()
	{
		// A blank name is rejected with an exception rather than reported as unlocked.
		assertThrows(VWException.class, () -> wrapper.isWorkflowLocked(" "));
		assertTrue(wrapper.isTaskWorkflowName("A"));
		assertFalse(wrapper.isTaskWorkflowName(null));

		assertNotNull(wrapper.getScenarioCollectionDefinition());
		// Without a Scenarios element each call builds a new definition, while a package that has
		// one hands back the same object every time.
		assertNotSame(wrapper.getScenarioCollectionDefinition(), wrapper.getScenarioCollectionDefinition());
		WflCollectionWrapper withScenarios = new WflCollectionWrapper(read("<Scenarios/>"), new CEObjectInfo("S", "S", "{00000000-0000-0000-0000-000000000001}", null), null);
		assertSame(withScenarios.getScenarioCollectionDefinition(), withScenarios.getScenarioCollectionDefinition());

		assertFalse(wrapper.isScenarioDefsLocked());
		// After a lock then unlock, the scenario definitions still report locked, so unlocking the
		// file does not reset that flag.
		wrapper.setIsLocked(true);
		wrapper.setIsLocked(false);
		assertTrue(wrapper.isScenarioDefsLocked());

		SolutionContextInfo context = new SolutionContextInfo("OS", "{D52BE0AF-E55F-4E72-BDF5-770F76F9A6FA}", "alice", "CP");
		wrapper.setSolutionContextInfo(context);
		// The context combines object store and user from the solution context with the names and
		// ID from the collection's object info.
		WflCollectionContextInfo info = wrapper.getFileContextInfo();
		assertEquals(Arrays.asList("OS", "alice", "CL_Claim", "Claim", "{ECF9E16E-7F2F-415C-8F89-ABC121560008}"), Arrays.asList(
				info.getObjectStoreName(), info.getUserName(), info.getSymbolicName(), info.getDisplayName(), info.getVersionSeriesId()));
		// Adding to the returned task names does not reach the wrapper, so the context holds its
		// own set.
		info.getTaskWorkflowNames().add("X");
		assertFalse(wrapper.isTaskWorkflowName("X"));
	}
}
