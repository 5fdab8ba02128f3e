/*
 * Tests the server API constant tables and small helpers. They check that the trace option table
 * has one entry for each trace flag index and that each entry pads or cuts its names to fixed
 * widths. They also check user name comparison, second and millisecond conversion, the default
 * system flags, and that compiler token codes form an unbroken run.
 */
package filenet.vw.server;

import static org.junit.jupiter.api.Assertions.*;

import filenet.vw.base.exprcomp.VWCompilerTokens;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

class APIConstantsTest
{
	@Test
	void traceOptionTable()
	{
		// The last index plus one equals the table length, so indices run densely from zero.
		assertEquals(APIConstants.TRACE_VWUPGRADE_SP + 1, APIConstants.TRACE_FLAGS.length);
		assertEquals(APIConstants.NUM_TRACE_FLAGS, APIConstants.TRACE_FLAGS.length);
		assertEquals("ISI,        ", APIConstants.TRACE_FLAGS[APIConstants.TRACE_ISI].categoryNameStr);
		assertEquals("ASYNC_TOOL, ", APIConstants.TRACE_FLAGS[APIConstants.TRACE_ASYNC_TOOLS].categoryNameStr);

		// The friendly name is cut to 24 characters. The category name becomes a 12-character
		// field: the name cut to 10, a comma, then spaces, so CATEGORY_TOO_LONG gives "CATEGORY_T,
		// " and an empty name a comma and 11 spaces.
		APIConstants.TraceOptionStruct longNames = new APIConstants.TraceOptionStruct(1, "TRACE_X",
				"A friendly name of more than 24 characters", "CATEGORY_TOO_LONG");
		assertEquals("A friendly name of more ", longNames.friendlytraceOptionStr);
		assertEquals("CATEGORY_T, ", longNames.categoryNameStr);
		assertEquals(",           ", new APIConstants.TraceOptionStruct(0, "", "", "").categoryNameStr);
	}

	@Test
	void helpersAndCodes() throws Exception
	{
		// Short names compare without regard to case, and null on one side is never a match.
		assertTrue(APIConstants.Security.SameUsrShortName("Alice", "aLICE"));
		assertFalse(APIConstants.Security.SameUsrShortName("alice", null));
		assertEquals(5000L, APIConstants.secToMSec(5));
		// Conversion to seconds truncates: 1999 ms gives 1, not 2.
		assertEquals(1L, APIConstants.msecToSec(1999));
		assertEquals(0x0307, APIConstants.DEFAULT_SYSTEM_WIDE_FLAGS);

		// Reads every public field of the token class as a short; once sorted they must run 257,
		// 258 and so on with no gap or duplicate, with the XML decode token highest.
		Field[] tokens = VWCompilerTokens.class.getFields();
		short[] codes = new short[tokens.length];
		for (int i = 0; i < tokens.length; i++)
			codes[i] = tokens[i].getShort(null);
		Arrays.sort(codes);
		for (int i = 0; i < codes.length; i++)
			assertEquals(257 + i, codes[i]);
		assertEquals(VWCompilerTokens.XMLDECODE_TOK, codes[codes.length - 1]);
	}
}
