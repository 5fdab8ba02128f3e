package filenet.vw.toolkit.utils.dialog;

import filenet.vw.toolkit.utils.resources.VWResource;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.LayoutManager;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

/**
 * A panel that paints an image of the toolkit's resources behind its components.
 */
public class VWBackGroundPanel extends JPanel
{
	private ImageIcon m_image = null;

	/**
	 * @param layout	The layout of the panel.
	 * @param imageName	The file name of the image in the resources package.
	 */
	public VWBackGroundPanel(LayoutManager layout, String imageName)
	{
		super(layout);
		URL url = VWResource.class.getResource(imageName);
		if (url != null)
			m_image = new ImageIcon(url);
	}

	/**
	 * @return The size of the image, or null when it was not found.
	 */
	public Dimension getPreferredSize()
	{
		return m_image == null ? null : new Dimension(m_image.getIconWidth(), m_image.getIconHeight());
	}

	protected void paintComponent(Graphics g)
	{
		super.paintComponent(g);
		if (m_image != null)
			m_image.paintIcon(this, g, 0, 0);
	}
}
