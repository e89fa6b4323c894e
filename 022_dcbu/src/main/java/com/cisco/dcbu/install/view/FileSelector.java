package com.cisco.dcbu.install.view;

import com.cisco.dcbu.install.Util;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;
import javax.swing.filechooser.FileFilter;

/**
 * A file selector panel. It consists a text field and a button. When the text button is clicked, a file browse window
 * pops up.
 */

public class FileSelector extends JPanel implements ActionListener {
	/**
	 * Mirrors the JFileChooser modes so callers can pass a mode without referring to JFileChooser.
	 */
	static final int FILES_ONLY = JFileChooser.FILES_ONLY;
	static final int DIRECTORIES_ONLY = JFileChooser.DIRECTORIES_ONLY;
	static final int FILES_AND_DIRECTORIES = JFileChooser.FILES_AND_DIRECTORIES;
	
	private JTextField tf;
	private JFileChooser fc;
	private int mode;
	private JButton btn;
	protected JPanel selectorPanel;

	/**
	 * Constructor
	 * 
	 * @param path
	 *            the path to place in the text field as prompt text
	 */
	public FileSelector(String path) {
		this(path, 20, FILES_AND_DIRECTORIES);
	}

	/**
	 * Constructor
	 * 
	 * @param path
	 *            the path to place in the text field as prompt text
	 * @param size
	 *            The number of columns
	 * @param mode
	 *            The selection mode of the file chooser, one of FILES_ONLY, DIRCTORIES_ONLY, or FILES_AND_DIRECTORIES
	 */
	public FileSelector(String path, int size, int mode) {
		// The chooser is built on the event thread. If invokeAndWait throws an Exception, it is
		// built here instead with shell folders turned off.
		try {
			if (SwingUtilities.isEventDispatchThread()) {
				fc = new JFileChooser();
			} else {
				SwingUtilities.invokeAndWait(new Runnable() {
					public void run() {
						fc = new JFileChooser();
					}
				});
			}
		} catch (Exception ex) {
			fc = new JFileChooser() {
				@Override
				public void updateUI() {
					// Set before super.updateUI so the UI being installed already sees the
					// property.
					putClientProperty("FileChooser.useShellFolder", Boolean.FALSE);
					super.updateUI();
				}
			};
		}
		this.mode = mode;
		tf = new JTextField(path, size);
		// getHeight() is still 0 before layout, so this only lets the field shrink to 10 pixels
		// wide.
		tf.setMinimumSize(new Dimension(10, tf.getHeight()));

		btn = new JButton("Browse...");
		btn.addActionListener(this);

		selectorPanel = new JPanel(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.fill = GridBagConstraints.BOTH;
		gbc.gridx = 0;
		gbc.weightx = 1;
		gbc.weighty = 0;
		selectorPanel.add(tf, gbc);
		gbc.gridx++;
		// 10-pixel gap before the button. The button keeps its preferred width while the field
		// takes all extra width.
		gbc.insets = new Insets(0, 10, 0, 0);
		gbc.weightx = 0;
		selectorPanel.add(btn, gbc);

		setLayout(new GridBagLayout());
		// The same constraints object is reused, so the insets must be reset to zero here.
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 1.0;
		gbc.insets = new Insets(0, 0, 0, 0);
		add(selectorPanel, gbc);
	}

	/**
	 * Get the path currently in the text field. If a blank path is in the text field this method will return an empty
	 * string "".
	 */
	public String getPath() {
		String path = "";
		try {
			// The text is trimmed, so a whitespace-only field returns "".
			path = tf.getText().trim();
		} catch (java.lang.NullPointerException nullE) {
			path = "";
		}
		return path;
	}

	/**
	 * Set the path in the text field.
	 */
	public void setPath(String path) {
		tf.setText(path);
	}

	public void setTitle(String text) {
		TitledBorder title = BorderFactory.createTitledBorder(text);
		selectorPanel.setBorder(title);
		this.repaint();
	}
	
	/**
	 * Only the field and button change; the panel's own enabled state is left as it was.
	 */
	public void setEnabled(boolean enabled) {
		tf.setEnabled(enabled);
		btn.setEnabled(enabled);
	}

	public void setToolTipText(String desc) {
		tf.setToolTipText(desc);
		super.setToolTipText(desc);
	}

	/**
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == btn) {
			// The dialog is shown later on the event thread. The mode is applied again on every
			// click.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					try {
						fc.setFileSelectionMode(mode);
						if (fc.showOpenDialog(FileSelector.this) == JFileChooser.APPROVE_OPTION) {
							String path = fc.getSelectedFile().toString();
							tf.setText(path);
							tf.validate();
						}
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			});
		}
	}
	
    /** 
     * Create a file filter that automatically accepts all directories
     * @param exts a list of file extensions to accept (excluding the "."), or null to allow all files
     * @param description the description of the filter
     */
    public static FileFilter createFilter(final String[] exts, final String description){
    	// Directories are always accepted so the user can navigate. The extension match ignores
    	// case, so "PNG" accepts "x.png". With an extension list, a file with no extension is rejected.
    	return new FileFilter() {
    		String desc = description;
    		String[] extensions = exts;
	    	@Override
			public boolean accept(File f) {
	            if(f.isDirectory())
	                return true;
	            if(extensions == null)
	                return true;
	
	            String extension = Util.getExtension(f);
	            if(extension != null) {
	            	if (extensions != null) {
	            		for (int i = 0; i < extensions.length; i++) {
                            if(extensions[i].toLowerCase().equals(extension.toLowerCase())){
		                          return true;
		                      }
		                  }
	                }
                  return false;
	          } 
	          return false;
	    	}

	    	@Override
			public String getDescription() {
	          return desc;
	    	}
    	};
     }

}
