/*
 * Shows the choices as radio buttons held in one ButtonGroup, so at most one is selected, and
 * selects the first choice when built.
 */
package com.cisco.dcbu.lib.ui;

import java.awt.event.ItemListener;

import javax.swing.ButtonGroup;
import javax.swing.JRadioButton;
import javax.swing.JToggleButton;

public final class RadioButtonPanel
	extends GroupButtonPanel
{
    ButtonGroup _bg = new ButtonGroup();

    public RadioButtonPanel(Object[] choices, int gridWidth)
    {
        super(choices, gridWidth);
        // The buttons already exist from the superclass constructor; grouping them here makes
        // their selection exclusive.
        for (int i = 0; i < _components.length; i++)
            _bg.add(_components[i]);
        setSelected(0);
    }

    public RadioButtonPanel(Object[] choices) { this(choices, 3); setSelected(0); }

    public RadioButtonPanel(Object[] choices, int gridWidth, ItemListener l)
    {
        this(choices, gridWidth);
        addChangeListener(l);
    }

	public JToggleButton makeButton(String label) { return new JRadioButton(label); }

	public void clearSelection() 
	{
		for (int i = 0; i < _components.length; i++)
		{
			// A grouped selected button ignores setSelected(false), so each button leaves the
			// group before being cleared and all rejoin afterwards with none selected.
			_bg.remove(_components[i]);
			_components[i].setSelected(false);
		}
		for (int i = 0; i < _components.length; i++)
			_bg.add(_components[i]);
	}
}
