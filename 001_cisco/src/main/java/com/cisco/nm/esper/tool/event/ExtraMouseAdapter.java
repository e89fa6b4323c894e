package com.cisco.nm.esper.tool.event;

import java.awt.event.MouseEvent;

/**
 * ExtraMouseListener that ignores every gesture; subclasses override the ones they handle.
 */
public class ExtraMouseAdapter implements ExtraMouseListener {
    public void onMultiClick(MouseEvent event) {
    }

    public void onPopup(MouseEvent event) {
    }
}
