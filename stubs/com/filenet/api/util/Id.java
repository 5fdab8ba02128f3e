/*
 * Stand-in for the content repository client API's object ID: a GUID, written in upper case
 * between braces whatever form it was given in.
 */
package com.filenet.api.util;

import java.util.Locale;

public class Id
{
	private final String m_guid;

	public Id(String id)
	{
		String guid = id.trim();
		if (guid.startsWith("{") && guid.endsWith("}"))
			guid = guid.substring(1, guid.length() - 1);
		if (!guid.matches("\\p{XDigit}{8}(-\\p{XDigit}{4}){3}-\\p{XDigit}{12}"))
			throw new IllegalArgumentException("Not a valid ID: " + id);
		m_guid = "{" + guid.toUpperCase(Locale.ROOT) + "}";
	}

	public String toString()
	{
		return m_guid;
	}
}
