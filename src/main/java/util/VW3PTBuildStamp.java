/*
 * Holds fixed build identification constants; an instance getter reports the jar version, and a
 * command-line entry point prints every constant under fixed labels.
 */
package util;

public class VW3PTBuildStamp implements IVWBuildInfo {

	public static final String buildVersion = "5.2.0.2";
	public static final String buildDate = "08/16/2013 19:25:15";
	/**
	 * Describes the layout of the build date string, month first then a 24-hour time.
	 */
	public static final String buildDateMask = "MM/dd/yyyy HH:mm:ss";
	public static final String buildLine = "dap520.002.091";
	public static final String jarVersion = "5.2.0.2";

	public String getJarVersion() {
		return jarVersion;
	}

	/**
	 * Prints the build stamp constants to standard output.
	 */
	public static void main(String[] args) {
		// Release and build version lines both print the same constant.
		System.out.println("Release: " + buildVersion);
		System.out
				.println("\u00A9 Copyright by Example Corp plus others  2003, 2013  All rights reserved");
		System.out.println("Product: Example Corp Content Manager");
		System.out.println("Build version: " + buildVersion);
		System.out.println("Build date: " + buildDate);
		System.out.println("Build line: " + buildLine);
		System.out.println("Jar Version: " + jarVersion);
		System.out.println("Official P8 Engine Build");
	}
}
