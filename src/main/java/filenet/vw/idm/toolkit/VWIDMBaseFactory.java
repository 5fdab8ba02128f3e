package filenet.vw.idm.toolkit;

import java.util.ResourceBundle;

/**
 * Gives the numbered messages of the toolkit, localized from VWIDMBaseFactory.properties.
 */
public class VWIDMBaseFactory
{
	private static final VWIDMBaseFactory s_instance = new VWIDMBaseFactory();

	private final ResourceBundle m_messages = ResourceBundle.getBundle("filenet.vw.idm.toolkit.VWIDMBaseFactory");

	public static VWIDMBaseFactory instance()
	{
		return s_instance;
	}

	/**
	 * @param id The number of the message.
	 * @return The message.
	 */
	public VWString getVWString(int id)
	{
		return new VWString(m_messages.getString(Integer.toString(id)));
	}
}
