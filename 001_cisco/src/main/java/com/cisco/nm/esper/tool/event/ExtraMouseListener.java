package com.cisco.nm.esper.tool.event;

import java.awt.event.MouseEvent;

/**
 * Receives the mouse gestures that the tools do not handle themselves: multiple clicks and
 * popup triggers.
 */
public interface ExtraMouseListener {
    void onMultiClick(MouseEvent event);
    void onPopup(MouseEvent event);
}
