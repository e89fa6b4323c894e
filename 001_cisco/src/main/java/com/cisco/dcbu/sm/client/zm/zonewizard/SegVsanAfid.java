/*
 * Shows a modal dialog for picking an AFID for each segmented VSAN. The caller's map links each
 * VSAN to its own map of VSAN-to-AFID entries. The constructor walks that map once, proposes an
 * AFID for each VSAN and builds one field per VSAN. On OK the entered values are first checked
 * against copies of the inner maps. They are written back into the caller's map only if no VSAN
 * shares its AFID with another VSAN in its inner map, and the caller then reads isCancelled.
 */
package com.cisco.dcbu.sm.client.zm.zonewizard;

import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.model.Vsan;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map.Entry;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.UIManager;

public class SegVsanAfid extends JDialog implements ActionListener
{
	/**
	 * Parallel to _vsanForLabels: index k holds the field for the VSAN at index k, in the order
	 * the map's entries were iterated.
	 */
	private FieldPanel[] _afidFd;
	private Vsan[] _vsanForLabels;
	private HashMap _segVsansMap;
	/**
	 * Starts true, so closing the window counts as a cancel; only an OK that passes validation
	 * clears it.
	 */
	private boolean _cancelled = true;

	public SegVsanAfid(JDialog parent, HashMap segVsansMap)
	{
		super(parent);

        _segVsansMap = segVsansMap;

		JTextArea notes = new JTextArea();
		notes.setWrapStyleWord(true);
		notes.setEditable(false);
		notes.setLineWrap(true);
		notes.setOpaque(false);
		notes.setFont((Font) UIManager.getDefaults().get("Table.font"));

		notes.append("Please select Autonomous Fabric Id to be assigned to following segmented VSANs.\n" +
			"NOTE: The IVR may not work correctly if AFID is not properly configured.");

		String[] vsanNames = new String[segVsansMap.size()];
		_vsanForLabels = new Vsan[segVsansMap.size()];
		_afidFd = new FieldPanel[segVsansMap.size()];
		int k = 0;

		Iterator itr = segVsansMap.entrySet().iterator();
		while (itr.hasNext())
		{
			Entry entry = (Entry)itr.next();
			vsanNames[k] = ((Vsan)entry.getKey()).getName();
			_vsanForLabels[k] = (Vsan)entry.getKey();
			HashMap map = (HashMap)entry.getValue();
			// This can write a new AFID into the caller's inner map, not just into the field.
			int afidVal = assignNonConflictingAfid(_vsanForLabels[k], map);
			_afidFd[k] = new FieldPanel(15, afidVal, 1, 64);
			k++;
		}

		JLabel[] labels = DialogUtil.buildLabels(vsanNames);
		JPanel mainPnl = new JPanel(new BorderLayout());
		JPanel pnl = DialogUtil.buildPanel(labels, _afidFd);

		mainPnl.add(notes, BorderLayout.NORTH);
		mainPnl.add(pnl, BorderLayout.CENTER);
		DialogUtil.buildDialog(this, parent, mainPnl, DialogUtil.buildButtons(new String[]{"OK", "Cancel"}, this));
		this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		this.setTitle("Select AFID" + ClientController.getInstance().getDialogFabricTitlePostfix());
        this.setSize(this.getWidth(), this.getHeight()+45);
        this.setResizable(true);
		this.setModal(true);
	}


	/**
	 * Requires v to be a key of vsanAfidMap with a non-null AFID, because that value is unboxed.
	 * If another VSAN in the map holds the same AFID, a free id is computed from all AFIDs present
	 * and stored for v; otherwise v keeps its AFID.
	 */
	private int assignNonConflictingAfid(Vsan v, HashMap vsanAfidMap)
	{
		boolean needsNewAfid = false;
		Integer refVsan = (Integer)vsanAfidMap.get(v);
		ArrayList afidLst = new ArrayList();
		
		Integer vsanAfId;
		Iterator itr = vsanAfidMap.entrySet().iterator();
        while (itr.hasNext())
        {
            Entry entry = (Entry)itr.next();
			Vsan vv = (Vsan)entry.getKey();
            vsanAfId = (Integer)entry.getValue();
			afidLst.add(vsanAfId);
			if (!v.equals(vv) && vsanAfId.intValue() == refVsan.intValue())
				needsNewAfid = true;
		}

		if (needsNewAfid)
		{
			int newafid = getUnusedId(afidLst);
			vsanAfidMap.put(v, new Integer(newafid));
			return newafid;
		}

		return refVsan.intValue();
	}


	// Returns the first id above the lowest gap in the sorted values.
    private int getUnusedId(ArrayList vals)
	{
		// For [1, 2, 4], id goes from 0 to 1 to 2, then 4 - 2 > 1 returns 3; [1, 2, 3] gives 4,
		// and an empty list gives 1.
		Collections.sort(vals);
        int id = 0;

        for (int i=0; i < vals.size(); i++)
		{
			int newVal = ((Integer)vals.get(i)).intValue();
            if ((newVal - id) > 1)
               return id+1;
            id = newVal;
        }

		return id+1;
    }


	public void actionPerformed(ActionEvent e)
	{
		// Only the first character is read, so "OK" and "Cancel" map to 'O' and 'C'; any other
		// command does nothing.
		char cmd = e.getActionCommand().charAt(0);

		switch(cmd)
		{
			case 'O':
				// On failure the dialog stays open and the caller's map is left as it was.
				if (validateAfid())
				{
					_cancelled = false;
					updateVsanMap(_segVsansMap);
					dispose();
				}
				break;

			case 'C':
				_cancelled = true;
				dispose();
				break;
		}
	}


	private boolean validateAfid()
	{
		// Each inner map is cloned as well, so writing the field values into copyMap leaves the
		// caller's inner maps unchanged until the input passes.
		HashMap copyMap = (HashMap)_segVsansMap.clone();

		Iterator itr = _segVsansMap.entrySet().iterator();
		while (itr.hasNext())
        {
            Entry entry = (Entry)itr.next();
			Vsan vv = (Vsan)entry.getKey();
            HashMap map = (HashMap)entry.getValue();
			copyMap.put(vv, map.clone());
		}

		// All fields are applied first, so a clash between two VSANs that were both edited here is
		// checked against their new values.
		updateVsanMap(copyMap);

        for (int k=0; k < _afidFd.length; k++)
		{
			int newAfid = _afidFd[k].getInt();
			Iterator copyItr = copyMap.entrySet().iterator();
			while (copyItr.hasNext())
			{
				Entry entry = (Entry)copyItr.next();
				Vsan vv = (Vsan)entry.getKey();
				HashMap map = (HashMap)entry.getValue();

				if (_vsanForLabels[k].equals(vv))
				{
					Iterator mapItr = map.entrySet().iterator();
					while (mapItr.hasNext())
					{
						Entry innerEntry = (Entry)mapItr.next();
						Vsan vMap = (Vsan)innerEntry.getKey();

						// Skips the VSAN's own entry, which now holds newAfid.
						if (vMap.equals(vv))
							continue;

						Integer vsanAfId = (Integer)innerEntry.getValue();

						if (vsanAfId.intValue() == newAfid)
						{
							Util.errorMessage(this, "VSAN " + vv + " VSAN " + vMap + " have identical AFID.\n" +
								"Please specify a unique AFID.");
							return false;
						}
					}
				}
			}
		}

		return true;
	}

	
	/**
	 * Writes field k's AFID into every inner map that has _vsanForLabels[k] as a key, so that all
	 * inner maps agree on it.
	 */
	private boolean updateVsanMap(HashMap refMap)
	{
       	int newAfid = 0;
		int k = 0;

		try
		{
			for (k=0; k < _afidFd.length; k++)
			{
				newAfid = _afidFd[k].getInt();

				Iterator itr = refMap.entrySet().iterator();
				while (itr.hasNext())
				{
            		Entry entry = (Entry)itr.next();
            		HashMap map = (HashMap)entry.getValue();

            		Iterator mapItr = map.entrySet().iterator();
					while (mapItr.hasNext())
					{
						Entry innerEntry = (Entry)mapItr.next();
						Vsan vMap = (Vsan)innerEntry.getKey();
						if (vMap.equals(_vsanForLabels[k]))
						{
							// Replacing the value of an existing key is not a structural change,
							// so the open iterator stays valid; keys are unique, hence the break.
							map.put(vMap, new Integer(newAfid));
							break;
						}
               		}
            	}
       		}
		}
		catch (NumberFormatException ex)
		{
			// Fields before index k have already been written by the time this message is shown.
			Util.errorMessage(this, "Invalid AFID " + _afidFd[k].getField().getText() + ".");
		}

       	return true;
	}

	boolean isCancelled()
	{
		return _cancelled;
	}
}
