package filenet.pe.ejb.client;

import com.filenet.api.core.ObjectStore;
import com.filenet.api.util.Id;

import filenet.vw.api.VWException;
import filenet.vw.base.StringUtils;
import filenet.vw.server.APIConstants;

import java.io.IOException;

/**
 * Checks out, reads, saves and checks in one document of an object store.
 */
class CEDocumentHelper
{
	private ObjectStore m_objectStore = null;
	private Id m_id = null;

	public CEDocumentHelper(ObjectStore os, Id id)
	{
		m_objectStore = os;
		m_id = id;
	}

	/**
	 * Checks the document out for the user. A document the user has checked out already stays as
	 * it is; one checked out by another user can not be checked out.
	 */
	public void checkout(String userName) throws IOException
	{
		String owner = m_objectStore.getCheckoutOwner(m_id);
		if (owner == null)
			m_objectStore.checkout(m_id, userName);
		else if (!APIConstants.Security.SameUsrShortName(owner, userName))
			throw new VWException("pe.ejb.client.CEDocumentHelper.CheckedOutByOther",
					"The document {0} is checked out by {1}.", m_id.toString(), owner);
	}

	/**
	 * @return The contents as checked out, or null when they are empty.
	 */
	public String getContents() throws IOException
	{
		byte[] contents = m_objectStore.fetchContent(m_id);
		return contents.length == 0 ? null : new String(contents, StringUtils.CHARSET_UTF8);
	}

	/**
	 * Saves the contents of the checked out document.
	 * @param contents	The new contents.
	 * @param bCheckin	true to check the contents in; false to keep the document checked out.
	 * @param mimeType	The content type of the contents.
	 */
	public void saveContents(String contents, boolean bCheckin, String mimeType) throws IOException
	{
		m_objectStore.saveContent(m_id, contents.getBytes(StringUtils.CHARSET_UTF8));
		if (bCheckin)
			m_objectStore.checkin(m_id);
	}

	/**
	 * Cancels the checkout, dropping whatever was saved under it.
	 */
	public void cancelCheckout() throws IOException
	{
		m_objectStore.cancelCheckout(m_id);
	}
}
