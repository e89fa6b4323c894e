/*
 * Edit form whose first component, a radio-button panel, controls the second: build registers the
 * form as the panel's listener, and each selection decides whether the WWN field is enabled.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.fc;

import com.cisco.dcbu.dm.EditForm;
import com.cisco.dcbu.lib.ui.RadioButtonPanel;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JToggleButton;

public class EditDpvmForm extends EditForm
implements ItemListener
{
	/**
	 * Component positions: the radio panel and the field that itemStateChanged toggles.
	 */
	static final int ACTION = 0;
	static final int WWN = 1;
	
	public EditDpvmForm(String[] vars)
	{ super(vars);
	}
		
	/**
	 * Registers the listener after super.build(), which creates the component at position 0.
	 */
	protected void build()
	{ super.build();
	  ((RadioButtonPanel)getComponentAt(0)).addChangeListener(this);
	}
	
	// Enable the WWN field only while the clearOnWwn button is selected:
  public void itemStateChanged(ItemEvent e)
	{ if (e.getStateChange() != ItemEvent.SELECTED)
	    return;
	  // Deselect events return early, so only the newly selected button's text decides.
	  boolean enable = ((JToggleButton)e.getSource()).getText().equals("clearOnWwn");
	  setEnabled(WWN, enable);
	}
}
