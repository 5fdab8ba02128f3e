package util;

/**
 * Build information that a runtime jar reports about itself.
 */
public interface IVWBuildInfo
{
	/**
	 * @return The version of the jar or zip created for this release.
	 */
	String getJarVersion();
}
