/*
 * Stand-in for the content repository client API's domain: the repository folder. Its
 * connectionPoints.properties names each connection point and its isolated region number.
 */
package com.filenet.api.core;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

public class Domain
{
	final Connection m_connection;

	Domain(Connection connection)
	{
		m_connection = connection;
	}

	/**
	 * @return The isolated region of the connection point, or null when there is no such point.
	 */
	public Integer fetchIsolatedRegion(String connectionPointName)
	{
		File file = new File(m_connection.m_root, "connectionPoints.properties");
		if (!file.isFile())
			return null;
		Properties points = new Properties();
		try (InputStream in = new FileInputStream(file))
		{
			points.load(in);
		}
		catch (IOException ex)
		{
			throw new UncheckedIOException(ex);
		}
		String region = points.getProperty(connectionPointName);
		return region == null ? null : Integer.valueOf(region.trim());
	}
}
