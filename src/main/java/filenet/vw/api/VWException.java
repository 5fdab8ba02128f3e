package filenet.vw.api;

import java.text.MessageFormat;

/**
 * Error raised by the workflow API. It carries a message key and a message whose {0}, {1}, ...
 * placeholders are filled with the given arguments.
 */
public class VWException extends RuntimeException
{
	private static final long serialVersionUID = 1L;

	private final String m_key;

	/**
	 * @param key		The key that identifies the message.
	 * @param message	The message, with {0}, {1}, ... standing for the arguments.
	 * @param args		The arguments.
	 */
	public VWException(String key, String message, Object... args)
	{
		super(MessageFormat.format(message, args));
		m_key = key;
	}

	/**
	 * @return The key that identifies the message.
	 */
	public String getKey()
	{
		return m_key;
	}
}
