/*
 * Decides which files pass by the lowercased text after the last dot in their name, accepting
 * directories and any file whose extension was added. The same extension list also feeds the
 * description text.
 */
package com.cisco.nm.lib.winkit;

import java.io.File;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Class can accept or deny files based on a file's abstract pathname
 */

public class FileFilter extends javax.swing.filechooser.FileFilter {

    /**
     * Extensions are kept exactly as added, but the extension taken from a file is lowercased, so
     * only lowercase entries can match.
     */
    private Vector extensions = new Vector(5, 5);
    private String description;

    public FileFilter() {
	this("Files ");
    }

    public FileFilter(String description) { 
	this(null, description);
    }

    public FileFilter(String ext, String description) {
	setDescription(description);
	add(ext);
    }

    public Enumeration getExtensionEnum() {
	return extensions.elements();
    }

    public int getExtensionCount() { return extensions.size(); }
    
    public void add(String ext) {
	if (ext != null) {
	    extensions.addElement(ext);
	}
    }

    public void remove(String ext) {
	if (ext != null) {
	    extensions.removeElement(ext);
	}
    }

    public String getExtension(File f) {
	if (f != null) {
	    String filename = f.getName();
	    
	    int i = filename.lastIndexOf('.');
	    // i > 0 rejects names that start with their only dot, such as ".profile", and the upper
	    // bound rejects a trailing dot, so "a." gives null while "Report.TXT" gives "txt".
	    if (i>0 && i<filename.length()-1) {
		return filename.substring(i+1).toLowerCase();
	    }
	}
	
	return null;
    }

    public boolean contains(String ext) {
	if (ext == null) return false;
	return extensions.contains(ext);
    }

    public boolean accept(File f) {
	if (f == null) return false;
	// Directories always pass, whatever their name.
	if (f.isDirectory()) return true;
	return contains(getExtension(f));
    }
    
    public String getDescription() {
	if (getExtensionCount() > 0) {
	    StringBuffer buf = new StringBuffer(32);
	    // For description "Images" with "gif" and "png" added, this builds "Images (*.gif,
	    // *.png)".
	    buf.append(description).append(" (*.");
	    Enumeration extensionEnum = getExtensionEnum();
	    buf.append(extensionEnum.nextElement());
	    while(extensionEnum.hasMoreElements()) {
		 buf.append(", *.").append(extensionEnum.nextElement());
	    }    
	    return buf.append(")").toString();
	}
	return description;
    }
    
    public void setDescription(String description) { this.description = description; }
}
