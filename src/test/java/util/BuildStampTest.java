/*
 * Checks that two build stamp classes print the same release banner and report the same jar
 * version: each main runs with standard output captured into a buffer, and the text is matched
 * against the expected lines.
 */
package util;

import static org.junit.jupiter.api.Assertions.*;

import filenet.vw.toolkit.utils.VWBuildStamp;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.function.Consumer;

import org.junit.jupiter.api.Test;

class BuildStampTest
{
	static String printed(Consumer<String[]> main)
	{
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		// Autoflush makes each println reach the buffer, and the finally block restores the real
		// output even when main throws.
		System.setOut(new PrintStream(buffer, true, StandardCharsets.UTF_8));
		try
		{
			main.accept(new String[0]);
		}
		finally
		{
			System.setOut(out);
		}
		return buffer.toString(StandardCharsets.UTF_8);
	}

	static void assertStamp(String stamp)
	{
		// Lines must be separated by a bare \n.
		assertTrue(stamp.startsWith("Release: 5.2.0.2\n\u00a9 Copyright"), stamp);
		assertTrue(stamp.contains("\nBuild version: 5.2.0.2\nBuild date: 08/16/2013 19:25:15\nBuild line: dap520.002.091\nJar Version: 5.2.0.2\n"), stamp);
	}

	@Test
	void toolkitStamp()
	{
		assertStamp(printed(VWBuildStamp::main));
		assertEquals("5.2.0.2", ((IVWBuildInfo)new VWBuildStamp()).getJarVersion());
	}

	@Test
	void thirdPartyStamp()
	{
		assertStamp(printed(VW3PTBuildStamp::main));
		assertEquals("5.2.0.2", ((IVWBuildInfo)new VW3PTBuildStamp()).getJarVersion());
	}
}
