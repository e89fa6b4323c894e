/*
 * Control icon that shows the expand picture while its parent is collapsed and the collapse
 * picture otherwise.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.dm.AbstractCollapseRestoreControl;

public class CollapseRestoreControl extends AbstractCollapseRestoreControl {

    public CollapseRestoreControl() {
    }

    public String getBitmap() {
        if (isParentCollapsed()) {
            return "expand.gif";
        } else {
            return "collapse.gif";
        }
    }
}
