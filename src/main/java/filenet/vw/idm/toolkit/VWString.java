package filenet.vw.idm.toolkit;

import java.text.MessageFormat;

/**
 * A message whose {0}, {1} placeholders are filled when it is turned into text.
 */
public class VWString
{
	private final String m_message;

	VWString(String message)
	{
		m_message = message;
	}

	public String toString()
	{
		return m_message;
	}

	public String toString(String arg0, String arg1)
	{
		return MessageFormat.format(m_message, arg0, arg1);
	}
}
