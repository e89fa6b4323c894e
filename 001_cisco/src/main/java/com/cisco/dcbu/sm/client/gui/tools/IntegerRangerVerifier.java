/*
 * Checks a `JTextField` and accepts text that is blank or a decimal integer within the inclusive
 * `[min, max]` range. For any other text it shows an error over the parent and returns false,
 * which makes Swing keep focus in the field.
 */
package com.cisco.dcbu.sm.client.gui.tools;

import com.cisco.dcbu.lib.ui.Util;

import java.awt.Component;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JTextField;

class IntegerRangerVerifier extends InputVerifier {
	Integer _maxValue = 100;
	Integer _minValue = 0;
	Component _parent;

	public IntegerRangerVerifier(Component parent, int min, int max) {
		super();

		_parent = parent;
		_maxValue = new Integer(max);
		_minValue = new Integer(min);
	}

	public boolean verify(JComponent input) {
		JTextField tf = (JTextField) input;
		String text = tf.getText();

		try {
			if (text.trim().length() == 0) {
				// an empty value is ok
				return true;
			}

			// The text is parsed untrimmed, so " 5" fails here. With min 2 and max 16, "20" gives
			// the maximum message and "abc" gives the range message.
			Integer intValue = Integer.parseInt(text);

			if (intValue > _maxValue) {
				Util.errorMessage(_parent, "Maximum value allowed is "
						+ _maxValue);
			} else if (intValue < _minValue) {
				Util.errorMessage(_parent, "Minimum value allowed is "
						+ _minValue);
			} else {
				return true;
			}

		} catch (NumberFormatException ne) {  // NumberFormatException is a child of RuntimeException
			Util.errorMessage(_parent, "Value must be a number between "
					+ _minValue + " and " + _maxValue);
		}

		return false;
	}
}
