/*
 * Button group of check boxes that keeps the choice array next to the button array _components.
 * Index i of one matches index i of the other. It reports the checked boxes as a count, as
 * indexes, or as the matching choice objects.
 */
package com.cisco.dcbu.lib.ui;

import javax.swing.JCheckBox;
import javax.swing.JToggleButton;

public class CheckBoxPanel extends GroupButtonPanel
{
  protected Object[] _choices;
  
  public CheckBoxPanel(Object[] choices, int gridWidth)
  {
    super(choices, gridWidth);
    _choices = choices;
  }

  public CheckBoxPanel(Object[] choices)
  {
    super(choices);
    _choices = choices;
  }

  public JToggleButton makeButton(String label)
  {
    return new JCheckBox(label);
  }
  
  public int[] getSelections()
  {
    // The array is sized by a first pass that counts checked boxes, then filled in order; with
    // boxes 0 and 2 of 3 checked, it holds {0, 2}.
    int[] selections = new int[getNumSelections()];
    if (_components != null)
    {
      for (int i=0, j=0; i<_components.length; i++)
        if (_components[i].isSelected())
          selections[j++] = i;
    }
    return selections;
  }

  public void setChoices(Object[] choices)
  {
    // The array is stored before the superclass rebuilds the buttons, so it matches them from the
    // start.
    _choices = choices;
    super.setChoices(choices);
  }

  public void clearChoices()
  {
    super.clearChoices();
    _choices = null;
  }

  public int getNumSelections()
  {
    int numSelections = 0;
    if (_components != null)
    {
      for (int i=0; i<_components.length; i++)
        if (_components[i].isSelected())
          numSelections++;
    }
    return numSelections;
  }
  
  public Object[] getSelectedValues()
  {
    Object[] values = new Object[getNumSelections()];
    if (_components != null)
    {
      // The bound on j stops the loop once every counted slot has been filled.
      for (int i=0, j=0; i<_components.length && j<values.length; i++)
        if (_components[i].isSelected())
          values[j++] = _choices[i];
    }
    return values;
  }
}
