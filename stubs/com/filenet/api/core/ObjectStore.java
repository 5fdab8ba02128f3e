/*
 * Stand-in for the content repository client API's object store: a folder with a file for each
 * document, named by its ID. A checkout lies beside it: ID.checkout holds the user who has the
 * document checked out, ID.reservation the contents as checked out.
 */
package com.filenet.api.core;

import com.filenet.api.util.Id;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

public class ObjectStore
{
	private final File m_folder;

	ObjectStore(File folder)
	{
		m_folder = folder;
	}

	/**
	 * @return The user who has the document checked out, or null.
	 */
	public String getCheckoutOwner(Id id) throws IOException
	{
		Path checkout = path(id, ".checkout");
		return Files.isRegularFile(checkout) ? Files.readString(checkout, StandardCharsets.UTF_8).trim() : null;
	}

	/**
	 * Checks the document out for the user; its contents as checked out start as its own.
	 */
	public void checkout(Id id, String user) throws IOException
	{
		Files.copy(document(id), path(id, ".reservation"), StandardCopyOption.REPLACE_EXISTING);
		Files.writeString(path(id, ".checkout"), user, StandardCharsets.UTF_8);
	}

	/**
	 * @return The contents as checked out when the document is, else its own contents.
	 */
	public byte[] fetchContent(Id id) throws IOException
	{
		Path reservation = path(id, ".reservation");
		return Files.readAllBytes(Files.isRegularFile(reservation) ? reservation : document(id));
	}

	/**
	 * Sets the contents of the checked out document, which stays checked out.
	 */
	public void saveContent(Id id, byte[] content) throws IOException
	{
		Files.write(reservation(id), content);
	}

	/**
	 * Makes the contents as checked out the document's own and ends the checkout.
	 */
	public void checkin(Id id) throws IOException
	{
		Files.move(reservation(id), document(id), StandardCopyOption.REPLACE_EXISTING);
		Files.delete(path(id, ".checkout"));
	}

	/**
	 * Ends the checkout, dropping the contents as checked out.
	 */
	public void cancelCheckout(Id id) throws IOException
	{
		Files.deleteIfExists(path(id, ".reservation"));
		Files.deleteIfExists(path(id, ".checkout"));
	}

	private Path path(Id id, String suffix)
	{
		return new File(m_folder, id + suffix).toPath();
	}

	private Path document(Id id)
	{
		Path document = path(id, "");
		if (!Files.isRegularFile(document))
			throw new IllegalArgumentException("No document " + id + " in " + m_folder);
		return document;
	}

	private Path reservation(Id id) throws IOException
	{
		if (getCheckoutOwner(id) == null)
			throw new IllegalStateException("Document " + id + " is not checked out");
		return path(id, ".reservation");
	}
}
