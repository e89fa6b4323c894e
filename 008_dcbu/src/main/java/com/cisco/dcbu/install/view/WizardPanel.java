/*
 * Base class for wizard pages: the banner sits above the page, or to its left when the orientation
 * is VERTICAL, and a separator divides it from a center panel holding an optional brief at the top
 * and the page content below. Subclasses build a banner with createBanner, pass it up, then call
 * setBrief and setContent. Static helpers load images and logos from the class path or working
 * directory and build two-column label and field forms; the panel also opens activated hyperlinks
 * and keeps a data-valid flag that refresh sets.
 */
package com.cisco.dcbu.install.view;

import com.cisco.dcbu.install.FMInstaller;
import com.cisco.dcbu.install.Util;
import com.cisco.dcbu.install.model.SysInfo;
import com.cisco.dcbu.lib.jnm.ExternalTools;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 * Base Wizard Panel
 * A wizard panel has a banner and a separator up the top.
 * A wizard panel has two separator types:
 *  - horizontal
 *  - vertical
 */
public abstract class WizardPanel extends JPanel implements HyperlinkListener {

	/**
	 * Orientation values for the constructor; any value other than VERTICAL is treated as
	 * horizontal.
	 */
	static final int HORIZONTAL = 0;
	static final int VERTICAL = 1;

	protected int orientation;
	protected WizardBanner banner;
	protected GridBagConstraints gbc;
	protected JPanel separatorPanel, center;
	protected JTextArea explain;
	
	/**
	 * Starts false; only setDataValid or refresh change it.
	 */
	private boolean validData = false;

	public WizardPanel(WizardBanner banner, int orientation, boolean createBrief) {
		this.banner = banner;
		this.orientation = orientation;

		separatorPanel = new JPanel();
		separatorPanel.setLayout(new BorderLayout());

		center = new JPanel();
		center.setLayout(new BorderLayout());

		setLayout(new BorderLayout());

		banner.setBorder(BorderFactory.createEmptyBorder());
		add(banner);
		setBorder(BorderFactory.createEmptyBorder());
		// Container.add first removes a component from its current parent, so this second add
		// decides the banner's final position.
		add(banner, orientation == VERTICAL ? 
				BorderLayout.BEFORE_LINE_BEGINS : BorderLayout.BEFORE_FIRST_LINE);

		JSeparator separator = new JSeparator(
			orientation == VERTICAL ? JSeparator.VERTICAL : JSeparator.HORIZONTAL);
		separatorPanel.add(separator, 
			orientation == VERTICAL ? BorderLayout.WEST : BorderLayout.NORTH);
		
		center.setBorder(BorderFactory.createEmptyBorder());
		separatorPanel.add(center, BorderLayout.CENTER);
		separatorPanel.setBorder(BorderFactory.createEmptyBorder());

		add(separatorPanel, BorderLayout.CENTER);

		// Always created so setBrief never meets null, but only added to the page when createBrief
		// is true.
		explain = new JTextArea("");

		if (createBrief) {
			explain.setWrapStyleWord(true);
			explain.setLineWrap(true);
			explain.setOpaque(false);
			explain.setEditable(false);
			explain.setFont((Font) UIManager.getDefaults().get("Table.font"));
			explain.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
			center.add(explain, BorderLayout.NORTH);
		}
	}

	public void setBrief(String brief) {
		explain.setText(brief);
	}

	public void setContent(JComponent content) {
		// Each content gets a 5 pixel top and bottom, 10 pixel side empty border and takes the
		// center slot below the brief.
		content.setBorder(BorderFactory.createEmptyBorder(5,10,5,10));
		center.add(content, BorderLayout.CENTER);
		validate();
	}

	public String getName() {
	    // Falls back to the Component name when there is no banner; otherwise pages are named by
	    // banner title, such as Welcome.
	    if(banner == null)
	        return super.getName();
	    
		return banner.getTitle();
	}
    
    static URL loadImage(String name) {
        ClassLoader ldr = Thread.currentThread().getContextClassLoader();
        URL image = ldr.getResource(name);
        
        // If the context class loader lacks the resource, falls back to a file URL icons/<name>
        // relative to the working directory; a malformed URL leaves null.
        if (image == null) {
            try {
                image = new URL("file", null, "icons" + File.separator + name);
            } catch (MalformedURLException ex) {
                ex.printStackTrace();
            }
        } 
        
        return image;
    }

    public static WizardBanner createBanner(String title, String describe, boolean enableDesc) {
        ClassLoader ldr = Thread.currentThread().getContextClassLoader();
        // Logo lookup order: logo.gif on the class path, then configuration/logo.gif on disk if
        // that file exists, then icons/logo.gif on the class path.
        URL logo = ldr.getResource("logo.gif");

        if (logo == null) {
            try {
                logo = new URL("file", null, "configuration/logo.gif");
                if (!new File(logo.getPath()).exists()) {
                    logo = ldr.getResource("icons/logo.gif");
                }
            } catch (MalformedURLException ex) {
                ex.printStackTrace();
            }
        }

        return new WizardBanner(title, describe, new ImageIcon(logo), enableDesc);
    }

	public static WizardBanner createBanner(String title, String describe) {
        return createBanner(title, describe, false);
    }

    /**
     * Uses the three-argument banner constructor, so the description stays hidden.
     */
    public static WizardBanner createBanner(String title, String describe, ImageIcon icon) {
		return new WizardBanner(title, describe, icon);
	}

	/**
	 * Create a label + separator component
	 * @param title title
	 */
	public static JComponent createLabeledSeparator(String title) {
		JPanel labeledSep = new JPanel();
		labeledSep.setLayout(new BorderLayout());

		JLabel lbl = new JLabel(title);
		labeledSep.add(lbl, BorderLayout.WEST);

		JSeparator separator = new JSeparator(JSeparator.HORIZONTAL);
		labeledSep.add(separator, BorderLayout.CENTER);
		separator.setPreferredSize(new Dimension(labeledSep.getWidth(), labeledSep.getHeight()));
		return labeledSep;
	}


	public static JPanel createForm(JComponent[] labels, JComponent[] fields) throws Exception {
		// Rejects an empty label array or arrays of unequal length before building anything.
		if (labels.length == 0)
			throw new Exception("Invalid length: No form to create.");
		if (labels.length != fields.length)
			throw new Exception("Unequal length: Unable to create form.");

		JPanel form = new JPanel();
		form.setLayout(new GridBagLayout());

		GridBagConstraints gbc = new GridBagConstraints();
        gbc.insets = new Insets(2,10,2,10);
		gbc.gridwidth = 1;
		gbc.gridy = 0;
		gbc.gridx = 0;
		gbc.weighty = 0;
		gbc.weightx = 0;
		gbc.ipady = 0;
		gbc.fill = GridBagConstraints.BOTH;

		// Row i holds labels[i] right-aligned in column 0 and fields[i] in column 1; gridx goes up
		// then back down so every row restarts at column 0. Three pairs fill rows 0 to 2.
		for (int i=0; i<labels.length; i++) {
			gbc.anchor = GridBagConstraints.EAST;
            if(labels[i] instanceof JLabel)
                ((JLabel)labels[i]).setHorizontalAlignment(JLabel.RIGHT);
			form.add(labels[i], gbc);
			gbc.gridx ++;

			gbc.anchor = GridBagConstraints.WEST;
			form.add(fields[i], gbc);
			gbc.gridy ++;
			gbc.gridx --;
		}

		return form;
	}

	/**
	 * Open URL when a hyperlink is activated
	 */
	public void hyperlinkUpdate(HyperlinkEvent event) {
		if (event.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
			try {
				String protocol = event.getURL().getProtocol();

				// file links open with explorer.exe only on Windows and are ignored elsewhere;
				// other protocols go to ExternalTools.openURL.
				if ("file".equals(protocol)) {
					if (SysInfo.ONWINDOWS) {
						Util.exec("explorer.exe " + event.getURL().toString());
					}
				} else {
					ExternalTools.openURL(event.getURL().toString());
				}
			} catch(Exception e) {
				// Failures are logged by message only and not rethrown.
				FMInstaller.logger.error(e.getMessage());
			}
		}
	}
	
	/**
	 * Whether or not user data on wizard panel are corrected filled
	 * @param b
	 */
	public void setDataValid(boolean b) {
		validData = b;
	}
	
	/**
	 * Whether or not user data on wizard panel are corrected filled
	 * @return
	 */
	public boolean isDataValid() {
		return validData;
	}
	
	public void refresh() {
		// The base refresh only marks the page's data valid.
		setDataValid(true);
	}
}
