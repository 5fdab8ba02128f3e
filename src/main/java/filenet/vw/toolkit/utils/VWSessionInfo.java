package filenet.vw.toolkit.utils;

import filenet.vw.api.VWSession;

/**
 * The session a toolkit window works in.
 */
public class VWSessionInfo
{
	private VWSession m_session = null;

	/**
	 * @param session The logged on session.
	 */
	public VWSessionInfo(VWSession session)
	{
		m_session = session;
	}

	public VWSession getSession()
	{
		return m_session;
	}
}
