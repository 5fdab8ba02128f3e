package filenet.vw.api;

import com.filenet.api.core.Domain;
import com.filenet.api.core.Factory;
import com.filenet.api.util.UserContext;

import javax.security.auth.Subject;

/**
 * A logon to an isolated region through a connection point of the content repository.
 */
public class VWSession
{
	private String m_bootstrapCEURI = null;
	private String m_connectionPointName = null;
	private int m_isolatedRegion = 0;
	private Subject m_subject = null;

	/**
	 * @param ceURI The URI of the content repository that holds the connection points.
	 */
	public void setBootstrapCEURI(String ceURI)
	{
		m_bootstrapCEURI = ceURI;
	}

	/**
	 * Logs on as the subject current on the user context, through the connection point.
	 * @param connectionPointName The name of the connection point.
	 */
	public void logon(String connectionPointName)
	{
		Subject subject = UserContext.get().getSubject();
		if (subject == null)
			throw new VWException("vw.api.VWSession.NoSubject", "No subject has been established for the logon.");

		Domain domain = Factory.Domain.getInstance(Factory.Connection.getConnection(m_bootstrapCEURI), null);
		Integer isolatedRegion = domain.fetchIsolatedRegion(connectionPointName);
		if (isolatedRegion == null)
			throw new VWException("vw.api.VWSession.UnknownConnectionPoint",
					"The connection point \"{0}\" does not exist.", connectionPointName);

		m_subject = subject;
		m_connectionPointName = connectionPointName;
		m_isolatedRegion = isolatedRegion.intValue();
	}

	public String getConnectionPointName()
	{
		return m_connectionPointName;
	}

	public int getIsolatedRegion()
	{
		return m_isolatedRegion;
	}

	Subject getSubject()
	{
		return m_subject;
	}
}
