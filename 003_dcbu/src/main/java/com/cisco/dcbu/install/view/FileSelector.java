/*
 * Provides a reusable path picker made of a text field and a "Browse..." button. The button opens
 * a JFileChooser whose selection mode (files, directories or both) is fixed at construction. An
 * approved choice is written back into the field, and getPath returns the field's trimmed text. A
 * static helper builds file filters that match by extension.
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
 * Text field with a Browse button that lets the user select a file or
 * directory, depending on the selection mode passed in.
 */
public class FileSelector extends JPanel implements ActionListener {
    /**
     * These aliases of the JFileChooser mode constants let callers pass a mode without referring
     * to JFileChooser.
     */
    static final int FILES_ONLY = JFileChooser.FILES_ONLY;
    static final int FILES_AND_DIRECTORIES = JFileChooser.FILES_AND_DIRECTORIES;
    static final int DIRECTORIES_ONLY = JFileChooser.DIRECTORIES_ONLY;
    private JTextField tf;
    private JFileChooser fc;
    private int mode;
    private JButton btn;
    protected JPanel selectorPanel;

    public FileSelector(String path) {
        this(path, 20, JFileChooser.FILES_AND_DIRECTORIES);
    }

    public FileSelector(String path, int size, int mode) {
        // Boolean.getBoolean is true only when the system property "noShellFolder" is set to
        // "true". The value is captured in a final local so the anonymous chooser subclass can
        // read it.
        final boolean NO_SHELL_FOLDER = Boolean.getBoolean("noShellFolder");

        // the "noShellFolder" system property turns off shell folder use in the chooser
        fc = new JFileChooser() {
            @Override
            public void updateUI() {
                // The client property is set before super.updateUI so the look-and-feel delegate
                // sees it when it installs. This override also runs during the chooser's own
                // construction.
                if (NO_SHELL_FOLDER) {
                    putClientProperty("FileChooser.useShellFolder", Boolean.FALSE);
                }
                super.updateUI();
            }
        };

        this.mode = mode;
        // size is the field width in columns; the one-argument constructor uses 20.
        tf = new JTextField(path, size);
        // At this point the field has not been laid out, so getHeight is 0 and the minimum size
        // becomes 10 by 0.
        tf.setMinimumSize(new Dimension(10, tf.getHeight()));
        btn = new JButton("Browse...");
        btn.addActionListener(this);

        // panel holding the text field and browse button; setTitle gives it a titled border
        selectorPanel = new JPanel(new GridBagLayout());
        // The same constraints object is reused for all three adds, so every value that changes
        // (gridx, weightx, insets) has to be reset before the next add. The text field takes all
        // extra width, and the button keeps its natural width with a 10-pixel gap on its left.
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.fill = GridBagConstraints.BOTH;
        gbc.gridx = 0;
        gbc.weightx = 1.0;
        gbc.weighty = 0;
        selectorPanel.add(tf, gbc);
        gbc.gridx++;
        gbc.insets = new Insets(0, 10, 0, 0);
        gbc.weightx = 0;
        selectorPanel.add(btn, gbc);
        setLayout(new GridBagLayout());
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1;
        gbc.insets = new Insets(0, 0, 0, 0);
        add(selectorPanel, gbc);
    }

    /**
     * Returns the field text with surrounding blanks trimmed, so "  C:\fm " becomes "C:\fm". A
     * NullPointerException yields an empty string instead.
     */
    public String getPath() {
        String path = "";
        try {
            path = tf.getText().trim();
        } catch (NullPointerException nullE) {
            path = "";
        }
        return path;
    }

    public void setPath(String path) {
        tf.setText(path);
    }

    public void setTitle(String text) {
        TitledBorder title = BorderFactory.createTitledBorder(text);
        selectorPanel.setBorder(title);
        repaint();
    }

    /**
     * Only the field and button are toggled. super is not called, so the panel's own enabled flag
     * is unchanged.
     */
    public void setEnabled(boolean enabled) {
        tf.setEnabled(enabled);
        btn.setEnabled(enabled);
    }

    public void setToolTipText(String desc) {
        tf.setToolTipText(desc);
        super.setToolTipText(desc);
    }

    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == btn) {
            // The dialog is opened in a later event-queue task, so the button's click handling
            // completes before the modal chooser blocks. The mode is reapplied each time before
            // showing.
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

    // Create a filter that accepts all directories and all files
    // with one of the given extensions.
    public static FileFilter createFilter(final String[] exts, final String description) {
        FileFilter filter = new FileFilter() {
            String desc = description;
            String[] extensions = exts;

            public boolean accept(File f) {
                // Directories are always accepted so the user can move through folders.
                if (f.isDirectory()) {
                    return true;
                }

                String extension = Util.getExtension(f);
                if (extension != null) {
                    if (extensions != null) {
                        for (int i = 0; i < extensions.length; i++) {
                            // Extensions are compared case-insensitively, so a filter built with
                            // "XML" accepts "a.xml". A file with no extension, or a null
                            // extensions array, leaves only directories selectable.
                            if (extensions[i].toLowerCase().equals(extension.toLowerCase())) {
                                return true;
                            }
                        }
                    }
                    return false;
                }
                return false;
            }

            public String getDescription() {
                return desc;
            }
        };
        return filter;
    }
}
