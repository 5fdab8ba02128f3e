/*
 * Tests for solution file wrappers and their context objects, run against the classes directly.
 * They check that a file's contents can be replaced only while it is locked, and that equality and
 * hash code depend only on the third constructor argument. They also check that the API use type
 * takes just the two defined constants and carries over into a file context built from a solution
 * context.
 */
package filenet.vw.base.solution;

import static org.junit.jupiter.api.Assertions.*;

import filenet.vw.api.VWException;

import org.junit.jupiter.api.Test;

class SolutionFileWrapperTest
{
	@Test
	void contentsChangeOnlyWhileLocked()
	{
		SolutionFileWrapper file = new SolutionFileWrapper("old", "PE Configuration", "{F166B608-7ED8-4A7D-8327-3EF7903E3A84}");
		// Before setIsLocked(true) the update must fail with the not-locked key and leave the old
		// contents in place.
		assertEquals("vw.base.SolutionFileWrapper.FileNotLocked",
				assertThrows(VWException.class, () -> file.setUpdatedFileContents("new")).getKey());
		assertEquals("old", file.getFileContents());
		file.setIsLocked(true);
		file.setUpdatedFileContents("new");
		assertEquals("new", file.getFileContents());
	}

	@Test
	void equalByVersionSeriesId()
	{
		SolutionFileWrapper file = new SolutionFileWrapper("a", "A", "{1}");
		// Name and display name differ but the third argument matches, so the two wrappers are
		// equal and must hash alike; a bare string holding the same ID is not equal.
		assertEquals(file, new SolutionFileWrapper("b", "B", "{1}"));
		assertEquals(file.hashCode(), new SolutionFileWrapper("b", "B", "{1}").hashCode());
		assertNotEquals(file, new SolutionFileWrapper("a", "A", "{2}"));
		assertNotEquals(file, "{1}");
	}

	@Test
	void apiUseTypeIsOneOrTwo()
	{
		SolutionContextInfo context = new SolutionContextInfo("OS", "{1}", "alice", "CP");
		assertEquals(SolutionContextInfo.USE_API_ICM, context.getApiUseType());
		context.setApiUseType(SolutionContextInfo.USE_API_CE);
		// A value other than the two constants is rejected with a message that quotes it, and the
		// type set before stays in force.
		VWException ex = assertThrows(VWException.class, () -> context.setApiUseType(3));
		assertEquals("The API type, \"3\" is invalid.", ex.getMessage());
		assertEquals(SolutionContextInfo.USE_API_CE, context.getApiUseType());

		context.setIsOpenedFromTasksPage(true);
		// The file context takes the API use type, the task page flag and the connection point
		// name from the solution context it is built from.
		SolutionFileContextInfo copy = new SolutionFileContextInfo(context, "A", "{2}");
		assertEquals(SolutionContextInfo.USE_API_CE, copy.getApiUseType());
		assertTrue(copy.isOpenedFromCaseTaskPage());
		assertEquals("CP", copy.getConnectPointName());
	}
}
