package filenet.vw.toolkit.utils.resources;

/**
 * Strings of the toolkit's dialogs. This package also holds their images.
 */
public class VWResource
{
	public static final String s_ok = "OK";
	public static final String s_isolatedRegion = "Isolated region";
	public static final String s_timesNewRomanFont = "Times New Roman";
}
