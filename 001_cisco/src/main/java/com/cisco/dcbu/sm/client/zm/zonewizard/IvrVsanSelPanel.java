package com.cisco.dcbu.sm.client.zm.zonewizard;

import com.cisco.dcbu.lib.ui.AddRemoveListPanel;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.wizard.JWizard;
import com.cisco.dcbu.lib.ui.wizard.WizardPanel;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.model.Fabric;
import com.cisco.dcbu.sm.client.model.Vsan;

import java.awt.BorderLayout;
import java.util.Arrays;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JList;

/**
 * Panel to select the VSANs of the selected fabric that take part in IVR zoning.
 */
public class IvrVsanSelPanel extends WizardPanel {

	private AddRemoveListPanel _pnl;
	private JList _avlVsan;
	private JList _selVsan;
	private Array _preSelectedVsans;

	public IvrVsanSelPanel() {
		this(null);
	}

	/**
	 * Construct a new IVR VSAN selection screen.
	 * 
	 * @param wiz
	 */
	public IvrVsanSelPanel(JWizard wiz) {
		super("", "Select VSANs which will participate in Inter VSAN Zoning.", wiz, IvrZoneWizardController.IMAGE_ZONE);
		// Step 2 of the wizard.
		setTitle(((ZoneMemWizard) getWizard()).getStepTitle(2) + "Select VSANs ");
		_avlVsan = new JList(new DefaultComboBoxModel());
		_selVsan = new JList(new DefaultComboBoxModel());
		_pnl = new AddRemoveListPanel(_avlVsan, _selVsan);
		add(_pnl, BorderLayout.CENTER);
	}

	/**
	 * refresh fills the available list with every VSAN of the fabric. The pre-selected ones are
	 * then moved into a sorted selected list. IVR_VSANS is stored and the data marked valid, so an
	 * unchanged Next does not invalidate later steps.
	 */
	public IvrVsanSelPanel(JWizard wiz, Array selectedVsans) {
		this(wiz);
		_preSelectedVsans = selectedVsans;
		refresh();
		Vsan[] selected = null;
		DefaultComboBoxModel avlModel = (DefaultComboBoxModel) _avlVsan.getModel();
		if (_preSelectedVsans != null) {
			selected = new Vsan[_preSelectedVsans.size()];
			for (int i = 0; i < _preSelectedVsans.size(); i++) {
				selected[i] = ((Vsan) _preSelectedVsans.elementAt(i));
				avlModel.removeElement(_preSelectedVsans.elementAt(i));
			}
			Arrays.sort(selected);
		}
		if (selected != null) {
			_selVsan.setModel(new DefaultComboBoxModel(selected));
		}
		setModelValue("IVR_VSANS", _preSelectedVsans);
		_preSelectedVsans = null;
		setDataValid(true);
	}

	/**
	 * refresh the model with new VSAN information.
	 */
	public boolean refresh() {
		// IVR_SELECTED_FABRIC must already be set. When the fabric has no VSANs, the lists are
		// left as they were and false is returned. Otherwise any earlier selection is cleared.
		Vsan[] vsans = ((Fabric) getModelValue("IVR_SELECTED_FABRIC")).getVsans();
		if (vsans != null && vsans.length > 0) {
			Arrays.sort(vsans);
			DefaultComboBoxModel avlModel = new DefaultComboBoxModel(vsans);
			_avlVsan.setModel(avlModel);
			_selVsan.setModel(new DefaultComboBoxModel());
		}
		else {
			return false;
		}
		return true;
	}

	public void doNext() {
		Array arSel = _pnl.getSelectedMembers();
		// Check to make sure enough are selected.
		if (arSel.size() < 2) {
			Util.errorMessage(this, "Please select at least two VSANs for IVR zoning.");
		} else {
			Array arOld = (Array) getModelValue("IVR_VSANS");

			// compare with the previously selected VSANs
			if( null != arOld && arOld.size() == arSel.size() ) {
				int MAXI = arOld.size();
				for( int i = 0; i < MAXI; ++i ) {
					// check each old elem against the new list, if missing, then
					// we know user changed selections.
					if( -1 == arSel.findEquals( arOld.elementAt(i) )) {
						setDataValid( false );
						break;
					}
				}
			}
			else {
				// one was null, sizes are different, either way, the list changed.
				setDataValid( false );
			}

			setModelValue("IVR_VSANS", arSel);
			super.doNext();
		}
	}
}
