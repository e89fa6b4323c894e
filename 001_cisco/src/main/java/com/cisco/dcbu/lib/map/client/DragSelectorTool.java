package com.cisco.dcbu.lib.map.client;

import com.cisco.nm.esper.tool.MarqueeSelectorTool;

import java.awt.event.MouseEvent;

/**
 * This overrides <code>MarqueeSelectorTool</code> so that the tool is
 * deactivated in the <code>onMouseMoved</code> event handler, overriding the
 * default behavior.
 */
public class DragSelectorTool extends MarqueeSelectorTool {
	/**
	 * A mouse move with no button held ends any marquee still active from an earlier press.
	 */
	@Override
	public void onMouseMoved(MouseEvent e) {
		if (isActivated()) {
			deactivate();
		}
	}
}
