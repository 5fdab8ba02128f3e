package filenet.vw.base;

/**
 * String constants shared by the workflow classes.
 */
public class StringUtils
{
	/**
	 * The name of the character set in which file contents are encoded.
	 */
	public static final String CHARSET_UTF8 = "UTF-8";
}
