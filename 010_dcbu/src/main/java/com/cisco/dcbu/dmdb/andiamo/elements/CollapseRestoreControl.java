package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.dm.AbstractCollapseRestoreControl;

/**
 * This class is a graphical symbol(gif) attached to the element of which GUI can be expanded or collapsed.
 */
public class CollapseRestoreControl extends AbstractCollapseRestoreControl
{
   @Override
   public String getBitmap()
   {
      // The icon offers the opposite of the parent's current state.
      return isParentCollapsed() ? "expand.gif" : "collapse.gif";
   }
}
