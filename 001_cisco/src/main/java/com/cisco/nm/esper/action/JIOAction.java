package com.cisco.nm.esper.action;

import com.cisco.nm.lib.winkit.FileFilter;

import java.io.File;

import javax.swing.JFileChooser;

/**
 * An action that handles loading and saving of Graph models, using
 * <code>JFileChooser</code> instances when determining the input
 * or output file.  The file chooser instance can be used to set
 * implementation-specific properties on the chooser to be used (for
 * example, file filters, directories, etc).
 */
public class JIOAction extends AbstractIOAction {
  private JFileChooser chooser;

  /** Gets the <code>JFileChooser</code> used to retrieve the input or output
   * file.  If one does not yet exist, one is created in the user's working
   * directory; otherwise its current directory is rescanned.  The settings of
   * the <code>JFileChooser</code> are not altered from one call to the next,
   * so, for example, the user could disable/enable the "All files" option in
   * one call, select a newly saved file in the next, etc.
   * @return the <code>JFileChooser</code> instance
   */
  protected JFileChooser getFileChooser() {
    // The chooser is kept between calls, so its directory, filters and selection carry over.
    // Rescanning shows files written since it was last opened.
    if(chooser != null) {
      chooser.rescanCurrentDirectory();
    } else {
      // The first chooser starts in the directory from the user.dir system property and has an xgf
      // filter added.
      chooser = new JFileChooser(System.getProperty("user.dir"));
      chooser.addChoosableFileFilter(new FileFilter(
        "xgf", "XML Graph File"));
    }
    return chooser;
  }

  /** Gets an input or output file from the user.
   * @param in input file flag
   * @return the selected <code>File</code>
   */
  protected File getFile(boolean in) {
    JFileChooser chooser = getFileChooser();
    chooser.setDialogTitle(in ? getLoadTitle() : getSaveTitle());
    File result = null;
    int rv = in ? chooser.showOpenDialog(getGraphComponent().asContainer()) :
                  chooser.showSaveDialog(getGraphComponent().asContainer());
    if(rv == JFileChooser.APPROVE_OPTION) {
      result = chooser.getSelectedFile();
      // The default extension is added only to a name that does not exist yet, so an existing file
      // without an extension is used as chosen. On cancel the result stays null.
      if (!result.exists()) result = addDefaultExt(result);
    }
    return result;
  }
}
