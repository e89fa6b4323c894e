/*
 * Ties a component's enabled state to a checkbox. The component and its direct JComponent children
 * are enabled only while the checkbox is both enabled and selected. This is checked once at
 * construction and again on every item change.
 */
package com.cisco.dcbu.lib.ui.comps;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JComponent;

public class ToggleControl implements ItemListener
{

	private JComponent	_component	= null;
	private JCheckBox _cbEnable = null;
	
	public ToggleControl(JCheckBox cbEnable, JComponent component)
	{
		_cbEnable = cbEnable;
		_component = component;
		
		//Toggle Enable button state
		if (_cbEnable != null)
		{
			_cbEnable.addItemListener(this);
			setEnabled(_component, (_cbEnable.isEnabled() && _cbEnable.isSelected()));
		}
	}

	public JComponent getField()
	{
		return _component;
	}

	public JComponent getCheckBox()
	{
		return _cbEnable;
	}

	/**
	 * Only one level of children is touched; components nested deeper keep their own state.
	 */
	private void setEnabled(JComponent comp, boolean flag)
	{
		if (comp == null)
			return;

		comp.setEnabled(flag);
		
		Component[] jcomps = comp.getComponents();

		if (jcomps != null)
		{
			for (int i = 0; i < jcomps.length; i++)
			{
				if (jcomps[i] instanceof JComponent)
				{
					jcomps[i].setEnabled(flag);
				}
			}
		}
	}
	
	public void itemStateChanged(ItemEvent e)
	{
		if (_cbEnable != null)
		{
			setEnabled(_component, (_cbEnable.isEnabled() && _cbEnable.isSelected()));
			if ((_cbEnable.isEnabled() && _cbEnable.isSelected()) && (_component != null))
			{
				// Focus moves to the component only when it has just become usable.
				_component.requestFocus();
			}
		}		
	}	
}
