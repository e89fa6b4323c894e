package com.cisco.dcbu.sm.client.fa.view;

import javax.swing.JToggleButton;

// A toggle button model that carries its own label text.
class ExpandedToggleButtonModel extends JToggleButton.ToggleButtonModel
{
	/**
	 * Keeps text exactly as given; getText returns it unchanged.
	 */
	public ExpandedToggleButtonModel(String text)
	{
		super();
		this.text = text;
	}

	public String getText()
	{
		return text;
	}

	private String text;
}
