package filenet.vw.base;

/**
 * Debug logging for the workflow classes.
 */
public class VWDebug
{
	/**
	 * Writes the exception and its stack trace to standard error.
	 * @param ex The exception to log.
	 */
	public static void logException(Throwable ex)
	{
		ex.printStackTrace();
	}
}
