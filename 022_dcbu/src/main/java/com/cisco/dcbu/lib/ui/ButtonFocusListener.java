/*
 * Shows a button's border and background while it has focus and hides them when focus leaves,
 * unless the button is still pressed; event sources are cast to AbstractButton.
 */
package com.cisco.dcbu.lib.ui;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.AbstractButton;

class ButtonFocusListener extends FocusAdapter
{
	public void focusGained(FocusEvent e) {
		AbstractButton b = (AbstractButton)e.getSource();
		if(b.isEnabled() && !b.getModel().isArmed()) {
			b.setBorderPainted(true); 
			b.setContentAreaFilled(true);
		}
	}

	public void focusLost(FocusEvent e) {
		AbstractButton b = (AbstractButton)e.getSource();
		if(b.isEnabled()) {
			if(!b.getModel().isPressed() && !b.getModel().isPressed() && !b.getModel().isArmed()) {
				b.setBorderPainted(false); 
				b.setContentAreaFilled(false);
			} else {
				// Re-arming a model that is still pressed lets the mouse release fire the action
				// even though focus has left.
				if(b.getModel().isPressed() && !b.getModel().isArmed())
					b.getModel().setArmed(true);
			}
		}
	}
}
