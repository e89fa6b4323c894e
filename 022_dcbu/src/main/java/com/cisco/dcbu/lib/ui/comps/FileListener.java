/*
 * Callback through which JFilePanel reports the file picked or typed by the user.
 */
package com.cisco.dcbu.lib.ui.comps;

import java.io.File;

public interface FileListener
{
   public void fileSelected(File file);
}
