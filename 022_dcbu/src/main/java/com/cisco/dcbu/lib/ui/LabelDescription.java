package com.cisco.dcbu.lib.ui;

import javax.swing.JLabel;

/**   This is just to add semantics to the widget use and to tag the label
 *   as a description of some other object on the canvas.
 */
public class LabelDescription extends JLabel
{
	public LabelDescription(String label)
	{
		super(label);
	}
}
