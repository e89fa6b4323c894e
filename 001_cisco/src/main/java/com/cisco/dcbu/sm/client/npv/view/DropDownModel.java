/*
 * Combo box model that lists a set of Switch objects in SwitchComparator order. setChoices
 * replaces the set and rebuilds the list. updateList rebuilds it without the switches in
 * selectedSwitches, except the current selection, which is taken out of that set first and so
 * stays listed.
 */
package com.cisco.dcbu.sm.client.npv.view;

import com.cisco.dcbu.sm.client.model.Switch;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.swing.DefaultComboBoxModel;

public class DropDownModel extends DefaultComboBoxModel
	{
	Set<Switch> sws;
	SwitchComparator swComparator = new SwitchComparator();

	public DropDownModel()
		{
		super();
		sws = new HashSet<Switch>();
		}

	public DropDownModel(Set<Switch> switches)
		{
		sws = switches;

		init();
		}

	public void setChoices(Set<Switch> sws)
		{
		this.sws = sws;
		this.removeAllElements();
		init();
		}

	private void init()
		{
		
		// Copied into an array so it can be sorted, since a HashSet has no order.
		Switch[] swsArray = sws.toArray(new Switch[sws.size()]);
		Arrays.sort(swsArray, swComparator);
		for (Switch sw : swsArray)
			{
			addElement(sw);
			}
		}

	protected void makeAvailable(Object value)
		{
		addElement(value);
		}

	protected void makeUnavailable(Object value)
		{
		removeElement(value);
		}

	Set<Switch> selectedSwitches = new HashSet<Switch>();

	public void updateList()
		{
		// Read before removeAllElements, because clearing the model changes the selection.
		Object item = getSelectedItem();
		removeAllElements();
		selectedSwitches.remove(item);

		Switch[] swsArray = sws.toArray(new Switch[sws.size()]);
		Arrays.sort(swsArray, swComparator);
		for (Switch sw : swsArray)
			{
			if (!selectedSwitches.contains(sw))
				{
				addElement(sw);
				}
			}
		}

	}
