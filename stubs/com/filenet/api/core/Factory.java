/*
 * Stand-in for the content repository client API's factory: it opens a repository that lies in a
 * local folder named by a file: URI.
 */
package com.filenet.api.core;

import java.io.File;
import java.net.URI;

public class Factory
{
	public static class Connection
	{
		public static com.filenet.api.core.Connection getConnection(String uri)
		{
			URI location = URI.create(uri);
			if (!"file".equals(location.getScheme()))
				throw new IllegalArgumentException("Not a file: URI: " + uri);
			return new com.filenet.api.core.Connection(new File(location.getSchemeSpecificPart()));
		}
	}

	public static class Domain
	{
		public static com.filenet.api.core.Domain getInstance(com.filenet.api.core.Connection connection, String name)
		{
			return new com.filenet.api.core.Domain(connection);
		}
	}

	public static class ObjectStore
	{
		/**
		 * @param filter Property filter; everything is fetched, so it is not applied.
		 */
		public static com.filenet.api.core.ObjectStore fetchInstance(com.filenet.api.core.Domain domain, String name, Object filter)
		{
			File folder = new File(domain.m_connection.m_root, name);
			if (!folder.isDirectory())
				throw new IllegalArgumentException("No object store " + name + " in " + domain.m_connection.m_root);
			return new com.filenet.api.core.ObjectStore(folder);
		}
	}
}
