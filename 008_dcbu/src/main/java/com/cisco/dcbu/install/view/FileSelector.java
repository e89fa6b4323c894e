/*
 * A panel pairing a path text field with a Browse button. The button opens a JFileChooser in the
 * given selection mode and writes the chosen path back into the field. The chooser is created once
 * in the constructor and reused on each Browse. getPath returns the trimmed field text.
 * createFilter builds a case-insensitive extension filter for any chooser.
 */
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
 * FileSelector contains a text-field where the user can enter a filename and a button to bring up
 * a JFileChooser so the user can browse/search for a file name.
 * 
 */
public class FileSelector extends JPanel implements ActionListener
{
	/**
	 * These mirror JFileChooser's selection modes so that callers can pass them as the mode
	 * argument.
	 */
	final static int FILES_ONLY = JFileChooser.FILES_ONLY;
	final static int FILES_AND_DIRECTORIES = JFileChooser.FILES_AND_DIRECTORIES;
	final static int DIRECTORIES_ONLY = JFileChooser.DIRECTORIES_ONLY;

	private JTextField tf;
	private JFileChooser fc;
	private int mode;
	private JButton btn;
	protected JPanel selectorPanel;

	public FileSelector( String path)
	{
		this( path, 20, FILES_AND_DIRECTORIES);
	}

	/**
	 * The chooser is built on the event thread, at once when called there. If handing it to the
	 * event thread fails or is interrupted, a fallback chooser is built here with shell-folder use
	 * turned off.
	 */
	public FileSelector( String path, int size, int mode)
	{
		try
		{
			if ( SwingUtilities.isEventDispatchThread())
			{
				fc = new JFileChooser();
			}
			else
			{
				SwingUtilities.invokeAndWait( new Runnable()
				{
					@Override
					public void run()
					{
						fc = new JFileChooser();
					}
				});
			}
		}
		catch ( Exception ex)
		{
			fc = new JFileChooser()
			{
				@Override
				public void updateUI()
				{
					this.putClientProperty( "FileChooser.useShellFolder", Boolean.FALSE);
					super.updateUI();
				}
			};
		}
		this.mode = mode;
		tf = new JTextField( path, size);
		// Before layout getHeight returns 0, so this sets a 10-pixel minimum width with zero
		// height.
		tf.setMinimumSize( new Dimension( 10, tf.getHeight()));
		btn = new JButton( "Browse...");
		btn.addActionListener( this);

		selectorPanel = new JPanel( new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.fill = GridBagConstraints.BOTH;
		gbc.gridx = 0;
		gbc.weightx = 1.0;
		gbc.weighty = 0.0;
		selectorPanel.add( tf, gbc);
		gbc.gridx++;
		// The button gets a 10-pixel left gap and no extra width, so the text field takes all
		// spare space.
		gbc.insets = new Insets( 0, 10, 0, 0);
		gbc.weightx = 0.0;
		selectorPanel.add( btn, gbc);

		setLayout( new GridBagLayout());
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 1.0;
		gbc.insets = new Insets( 0, 0, 0, 0);
		add( selectorPanel, gbc);
	}

	public String getPath()
	{
		String path = "";
		try
		{
			// Surrounding blanks are dropped, so "  /tmp/ca.pem " comes back as "/tmp/ca.pem".
			path = tf.getText().trim();
		}
		catch ( NullPointerException nullE)
		{
			path = "";
		}
		return path;
	}

	public void setPath( String path)
	{
		tf.setText( path);
	}

	public void setTitle( String text)
	{
		TitledBorder title = BorderFactory.createTitledBorder( text);
		selectorPanel.setBorder( title);
		repaint();
	}

	@Override
	public void setEnabled( boolean enabled)
	{
		// Does not call super; only the field and the button are switched.
		tf.setEnabled( enabled);
		btn.setEnabled( enabled);
	}

	@Override
	public void setToolTipText( String desc)
	{
		tf.setToolTipText( desc);
		// Also set on the field, since the field covers most of the panel.
		super.setToolTipText( desc);
	}

	@Override
	public void actionPerformed( ActionEvent e)
	{
		if ( e.getSource() == btn)
		{
			// invokeLater lets the current click finish before the modal chooser opens; the mode
			// is reapplied on each open because the chooser is kept between uses.
			SwingUtilities.invokeLater( new Runnable()
			{
				@Override
				public void run()
				{
					try
					{
						fc.setFileSelectionMode( mode);
						if ( fc.showOpenDialog( FileSelector.this) == JFileChooser.APPROVE_OPTION)
						{
							String path = fc.getSelectedFile().toString();
							tf.setText( path);
							tf.validate();
						}
					}
					catch ( Exception ex)
					{
						ex.printStackTrace();
					}
				}
			});
		}
	}

	public static FileFilter createFilter( final String[] exts, final String description)
	{
		return new FileFilter()
		{
			String desc = description;
			String[] extensions = exts;

			@Override
			public boolean accept( File f)
			{
				// Directories are always accepted so the user can navigate. A file passes only
				// when its extension equals one of exts after lowercasing both sides, so "PEM"
				// matches "pem". A file with no extension, or a null exts, is rejected.
				if ( f.isDirectory())
				{
					return true;
				}
				String extension = Util.getExtension( f);
				if ( extension != null)
				{
					if ( extensions != null)
					{
						for ( int i = 0; i < extensions.length; i++)
						{
							if ( extensions[i].toLowerCase().equals( extension.toLowerCase()))
								return true;
						}
					}
					return false;
				}
				return false;
			}

			@Override
			public String getDescription()
			{
				return desc;
			}
		};
	}
}
