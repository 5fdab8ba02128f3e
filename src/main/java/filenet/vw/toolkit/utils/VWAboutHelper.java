package filenet.vw.toolkit.utils;

import filenet.vw.api.VWException;
import filenet.vw.base.VWDebug;
import filenet.vw.idm.toolkit.VWIDMBaseFactory;
import filenet.vw.toolkit.utils.dialog.VWBackGroundPanel;
import filenet.vw.toolkit.utils.resources.VWResource;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * This class implements the standard Process Engine "About" box.
 */
public class VWAboutHelper extends JDialog implements ActionListener
{

    /**
     * Default constructor for the <code>VWAboutHelper</code> class.
     * This constructor assumes the current system's default locale.
     * @param parentFrame The parent frame for this about helper object.
     * @param productName The name of the product to include in the about box text.
     * @param icon Icon to display on the about box.
     * @param sessionInfo Session information for this about helper object.
     */
    public VWAboutHelper(Frame parentFrame, String productName, ImageIcon icon, VWSessionInfo sessionInfo)
    {
        // Modal dialog, so display() blocks the caller until the OK button hides the box.
        super(parentFrame, true);
        try
        {
            m_parentFrame = parentFrame;
            m_productName = productName;

            // Must be set before the dialog becomes displayable, or AWT throws
            // IllegalComponentStateException. Without decorations there is no title bar, so the OK
            // button is the way to close the box.
            setUndecorated(true);

            // call the init method
            init(sessionInfo);
            
            // Now apply the locale, after the init() method
            applyComponentOrientation(java.awt.ComponentOrientation.getOrientation(java.util.Locale.getDefault()));
        }
        catch (Exception ex)
        {
            // Any failure while building is only logged, so the dialog can end up partly built and
            // still be shown.
            VWDebug.logException(ex);
        }
    }
 
    /**
     * This method is used to display the about box. 
     * This allows derived classes to override this behavior if necessary.
     */
    public void display()
    {
        // Because the dialog is modal, this call returns only after the box is hidden again.
        setVisible(true);
    }
	
    /**
     * This method is used to modify the font used to display
     * the copyright text on the about box.
     * @param newFont the new font for the about box copyright text.
     */
    public void setFont(Font newFont)
    {
        if (null != newFont)
        {
            m_copyrightFont = newFont;
            if (null != m_noticeTextArea)
            {
                m_noticeTextArea.setFont(newFont);
            }
        }
    }

    /** 
	 * Processes the <code>WindowClosing</code> which occurs
     * when the user clicks the 'X' in the upper right of the
     * window. This simply closes the window/dialog.
     * @param event A <code>WindowEvent</code>.
     */
    public void windowClosing ( WindowEvent event )
    {
        // Hides rather than disposes, so display() can show the same box again.
        setVisible(false);
    }

    /**
     * Listen for the OK button on the about box.
     * @param event The <code>ActionEvent</code> to process.
     */
    public void actionPerformed(ActionEvent event)  
    {
        // Only the OK button registers this listener, so other sources are ignored.
        if(event.getSource() == m_OKButton)
        {
            setVisible(false);	 
        }        
    }

    /**
     * Initialize the about box. This is called by the default
     * constructor.
     */
    private void init(VWSessionInfo sessionInfo) 
    {
        // set up the background panel
        VWBackGroundPanel bkgPanel = new VWBackGroundPanel(new BorderLayout(), "aboutBoxBackground.gif");
        
        // set the main about box layout
        getContentPane().setLayout(new BorderLayout());
        // The background panel holds everything else: the main panel in the center and the buttons
        // at the page end.
        getContentPane().add(bkgPanel, BorderLayout.CENTER);	
        
        // ensure about box is large enough to handle background image
        Dimension dim = bkgPanel.getPreferredSize();
        // Fallback size of 650 x 460 if the background panel reports no preferred size.
        if (null == dim)
        {
            dim = new Dimension(650, 460);
        }
        
        // now set the actual about box size
        setSize(dim);
        setVisible(false);
		// The size is set first because centering on the parent uses the dialog's current size.
		setLocationRelativeTo(m_parentFrame);        

		// create the main panel and add it to the center of the background panel
        JPanel mainPanel = getMainPanel(sessionInfo);
        if (null != mainPanel)
        {
            // ensure it is transparent
            mainPanel.setOpaque(false);
            
            bkgPanel.add(mainPanel, BorderLayout.CENTER);
        }

		// create the button panel
		JPanel buttonPanel = new JPanel();
        buttonPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        buttonPanel.setOpaque(false);
        
        m_OKButton = new JButton(VWResource.s_ok);
        m_OKButton.setSelected(true);
        m_OKButton.addActionListener(this);
        buttonPanel.add(m_OKButton);
        VWAccessibilityHelper.setAccessibility(m_OKButton, this, VWResource.s_ok, VWResource.s_ok);
        
        m_OKButton.addKeyListener(VWKeyAdapter.s_keyAdapter);
        // Makes Enter activate OK, which also closes the box.
        getRootPane().setDefaultButton(m_OKButton);
        
        // add it
        bkgPanel.add(buttonPanel, BorderLayout.PAGE_END);
    }
	
	/**
	 * Get the main panel for this about box.
	 */
	private JPanel getMainPanel(VWSessionInfo sessionInfo)
	{
		// JFC components
        JLabel fullProductNameLabel = null;
        Font smallLabelFont = null;
        JLabel localizedDateTimeLabel = null;
        JLabel isolatedRegionInfoLabel = null;

        // A failure is logged, and the labels created before it are kept.
        try
        {
            fullProductNameLabel = new JLabel( VWIDMBaseFactory.instance().getVWString( 10 ).toString(m_productName, VWBuildStamp.buildVersion) );
            VWAccessibilityHelper.setAccessibility(fullProductNameLabel, this, fullProductNameLabel.getText(), fullProductNameLabel.getText());
            fullProductNameLabel.addKeyListener(VWKeyAdapter.s_keyAdapter);

            // adjust all font types for the smaller labels
            smallLabelFont = fullProductNameLabel.getFont();
            // Same face as the product label, but plain and one point smaller; for example, a 12
            // point bold font gives 11 point plain.
            smallLabelFont = new Font( smallLabelFont.getName(), Font.PLAIN, smallLabelFont.getSize() - 1 );

            // getLocalizedBuildTime returns null on failure, and the label then shows no text.
            localizedDateTimeLabel = new JLabel( getLocalizedBuildTime() );
            localizedDateTimeLabel.setFont( smallLabelFont );
            VWAccessibilityHelper.setAccessibility(localizedDateTimeLabel, this, localizedDateTimeLabel.getText(), localizedDateTimeLabel.getText());
            localizedDateTimeLabel.addKeyListener(VWKeyAdapter.s_keyAdapter);

            // if session information is available, display it...
			if (sessionInfo != null)
			{
                if (sessionInfo.getSession() != null)
                {
                    
                    String connectionPoint = sessionInfo.getSession().getConnectionPointName();
                    // The connection point is appended in parentheses only when it is non-empty.
                    // Otherwise only the isolated region follows the resource text.
                    if (connectionPoint == null || connectionPoint.length()== 0)
                    {
                        isolatedRegionInfoLabel = new JLabel( VWResource.s_isolatedRegion + " " + sessionInfo.getSession().getIsolatedRegion());
                }
                else
                {
                    isolatedRegionInfoLabel = new JLabel( VWResource.s_isolatedRegion + " " + sessionInfo.getSession().getIsolatedRegion() + "  (" + connectionPoint + ")");
                }
                isolatedRegionInfoLabel.setFont( smallLabelFont );
                VWAccessibilityHelper.setAccessibility(isolatedRegionInfoLabel, this, isolatedRegionInfoLabel.getText(), isolatedRegionInfoLabel.getText());
                isolatedRegionInfoLabel.addKeyListener(VWKeyAdapter.s_keyAdapter);
            }
            }

        }
        catch (Exception ex)
        {
            VWDebug.logException(ex);
        }

        // gbCons is a reusable object
        GridBagConstraints gbCons = new GridBagConstraints();

        JPanel mainPanel = new JPanel( new GridBagLayout() );
        mainPanel.setBorder(BorderFactory.createEmptyBorder(10, 20, 10, 20));
        // make it transparent...
        mainPanel.setOpaque(false);


        // Single-column grid. Each row after the first shares these settings and advances gridy by
        // one.
        gbCons.gridx = 0;
        gbCons.gridy = 0;
        gbCons.anchor = java.awt.GridBagConstraints.LINE_START;
        gbCons.weightx = 1.0;
        gbCons.weighty = 0.0;
        gbCons.fill =  java.awt.GridBagConstraints.HORIZONTAL;
        gbCons.gridheight = 1;
        gbCons.gridwidth = 1;
        gbCons.insets = new java.awt.Insets( 1, 20, 1, 1 );

        // a strut to push things down a little...
        mainPanel.add(Box.createVerticalStrut(200), gbCons );
        gbCons.gridy++;

        gbCons.insets = new java.awt.Insets( 1, 20, 1, 1 );

        // product name (a failed lookup above leaves it and the build time/date null)
        if (null != fullProductNameLabel)
        {
            mainPanel.add( fullProductNameLabel, gbCons );
        }
        gbCons.gridy++;

        // localized build time/date
        if (null != localizedDateTimeLabel)
        {
            mainPanel.add( localizedDateTimeLabel, gbCons );
        }
		gbCons.gridy++;

        // isolated region info (only if available)
        if (null != isolatedRegionInfoLabel)
        {
            mainPanel.add(isolatedRegionInfoLabel, gbCons);
		}
		// gridy advances even when there is no region label. GridBagLayout gives rows without
		// components no height, so no gap appears.
		gbCons.gridy++;

		gbCons.weighty = 0.3;	// the rest can have it...
		gbCons.fill =  java.awt.GridBagConstraints.BOTH;
		gbCons.insets = new java.awt.Insets( 10, 20, 1, 1 );

		JPanel thirdPartyCopyrightPanel = getThirdPartyCopyrightPanel();
		if (thirdPartyCopyrightPanel != null)
		{
			// ensure this is transparent, so the background image shows through...
			thirdPartyCopyrightPanel.setOpaque(false);

            mainPanel.add(thirdPartyCopyrightPanel, gbCons);
		}
			
		return mainPanel;
    }

    /** 
     * Localizes the date/time that the jar file containing the compiled code for this internal frame was built.
     *
     * @return A String containing a localized date/time stamp indicating when this jar was created.
     */
    private String getLocalizedBuildTime()
    {
        try
        {
            SimpleDateFormat dateFormatter = new SimpleDateFormat(VWBuildStamp.buildDateMask);
            // Parsing and formatting with the same mask keeps the stamp's field pattern. If the
            // stamp does not match the mask, parse throws and the method returns null.
            Date buildDateTime = dateFormatter.parse(VWBuildStamp.buildDate);

            // The build line is upper-cased and joined to the date with " - ". For example, a line
            // of "abc1.2" gives "ABC1.2 - " followed by the formatted date.
            return VWBuildStamp.buildLine.toUpperCase() + " - " + dateFormatter.format(buildDateTime); 
        }
        catch ( Exception ex )
        {
            VWDebug.logException( ex );
        }

        return null;
    }

    /**
     * Get the third party copyright notices.
	 * @return A <code>JPanel</code> containing third party copyright notices.
     */
    private JPanel getThirdPartyCopyrightPanel()
    {
        String thirdPartyCopyright = null;

        try
        {
            thirdPartyCopyright = VWIDMBaseFactory.instance().getVWString( 15 ).toString();
        }
        catch ( Exception ex )
        {
            VWDebug.logException( ex );
        }

        // A null or empty notice, including one whose lookup failed, produces no panel.
        if ( (thirdPartyCopyright != null) && (thirdPartyCopyright.length() != 0) )
        {
			JPanel noticePanel = new JPanel(new BorderLayout());
            JTextArea noticeTextArea = new JTextArea( thirdPartyCopyright );
            m_noticeTextArea = noticeTextArea;
            // Read-only, wrapping at word boundaries so long notices need only vertical scrolling.
            noticeTextArea.setEditable( false );
            noticeTextArea.setLineWrap( true );
            noticeTextArea.setWrapStyleWord( true );
            VWAccessibilityHelper.setAccessibility( noticeTextArea, this, thirdPartyCopyright, thirdPartyCopyright );
            noticeTextArea.addKeyListener(VWKeyAdapter.s_keyAdapter);

            try
            {
                // The default font is chosen only when none is stored, and it is then kept in the
                // field.
                if (null == m_copyrightFont)
                {
                    // if a font is not yet specified, use a default
                    String fontName = VWResource.s_timesNewRomanFont;
                    int fontSize = 10;

                    m_copyrightFont = createFont( fontName, fontSize);
                }
            
                noticeTextArea.setFont( m_copyrightFont );					
            }
            catch ( VWException ex )
            {
            }
            
			// add it to a scroll pane
			JScrollPane scrollPane = new JScrollPane(noticeTextArea);
			// No border, so the notice sits directly on the transparent background.
			scrollPane.setBorder(null);

            // and finally to this instance
            noticePanel.add(scrollPane, BorderLayout.CENTER);           
		
			return noticePanel;
		}
	
		return null;
    }

    /**
     * Creates a new font for the copyright information.
     * @param name The font name.
     * @param size The font size.
     * @return The Font, or null if one cannot be created
     * @exception VWException if <code>name</code> and/or <code>size</code> are invalid.
     */
    private Font createFont( String name, int size ) throws VWException
    {
        // An empty name or a size of zero or less gives null. Any exception, such as one from a
        // null name, is rethrown as VWException with the name and size as arguments.
        try
        {
            // validate name and size
            if (( name.length() > 0 ) && (size > 0) )
            {
                Font newFont = new Font( name, Font.PLAIN, size );
                if ( null == newFont)
                {
                    // font is invalid...
                    return null;
                }
                else
                {
                    return newFont;
                }
            } 	
        }
        catch (Exception ex )
        {
            throw new VWException( "VWAboutHelper.invalidFont", 
                    "An error occurred creating the font: {0}, {1}", name, Integer.toString(size));
        }

        // nothing created
        return null;
    }

    // data
    private Frame		m_parentFrame = null;
    private String		m_productName = null;
    private Font		m_copyrightFont = null;
    /**
     * Compared by identity in actionPerformed.
     */
    private JButton      m_OKButton = null;
    private JTextArea    m_noticeTextArea = null;
}
