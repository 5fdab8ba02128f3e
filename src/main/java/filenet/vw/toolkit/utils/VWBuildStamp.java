package filenet.vw.toolkit.utils;

import util.IVWBuildInfo;

/**
 * Holds build information about the runtime jar used by applications.
 */
public class VWBuildStamp implements IVWBuildInfo
{
    /**
     * These are compile-time constants, so Java inlines them into the classes that read them. A
     * change takes effect there only after those classes are recompiled.
     */
    public static final String buildVersion = "5.2.0.2";
    public static final String buildDate = "08/16/2013 19:25:15";
    /**
     * Must describe the exact layout of buildDate, or the about box shows no build time.
     */
    public static final String buildDateMask = "MM/dd/yyyy HH:mm:ss";
    /**
     * Shown upper-cased in the about box.
     */
    public static final String buildLine = "dap520.002.091";
    
    public static final String jarVersion = "5.2.0.2";

    /**
     * @return The version of the jar or zip created for this toolkit release.
     */
    @Override
    public String getJarVersion()
    {
        return jarVersion;
    }

    /**
     * Outputs the build stamp to standard out.  
     * Used for verification of proper contents of a jar file.
     * @param args Command line arguments, ignored here.
     */
    public static void main(String[] args)
    {
        // Prints every stamp field so a jar's contents can be checked from the command line.
        System.out.println( "Release: " + VWBuildStamp.jarVersion );
        System.out.println( "\u00a9 Copyright by Example Corp plus others  2003, 2013  All rights reserved" ); 
        System.out.println( "Product: Example Corp Content Manager" );
        System.out.println( "Build version: " + VWBuildStamp.buildVersion );
        System.out.println( "Build date: " + VWBuildStamp.buildDate );
        System.out.println( "Build line: " + VWBuildStamp.buildLine );
        System.out.println( "Jar Version: " + VWBuildStamp.jarVersion );
		System.out.println( "Official P8 Engine Build" );
    }
}
