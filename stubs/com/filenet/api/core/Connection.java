/*
 * Stand-in for the content repository client API's connection: it points at a local folder that
 * holds the repository (see Domain and ObjectStore).
 */
package com.filenet.api.core;

import java.io.File;

public class Connection
{
	final File m_root;

	Connection(File root)
	{
		m_root = root;
	}
}
