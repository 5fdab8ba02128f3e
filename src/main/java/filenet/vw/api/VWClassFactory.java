package filenet.vw.api;

import com.filenet.api.util.UserContext;

/**
 * Operations on API objects that callers outside this package need.
 */
public class VWClassFactory
{
	/**
	 * Checks that the session is logged on as the subject current on the user context.
	 * @param session	The session.
	 * @param callerId	Identifies the caller.
	 */
	public static void VWSession_verifyCreds(VWSession session, long callerId)
	{
		if (session.getSubject() == null || !session.getSubject().equals(UserContext.get().getSubject()))
			throw new VWException("vw.api.VWClassFactory.InvalidCredentials",
					"The session is not logged on as the current user.");
	}
}
