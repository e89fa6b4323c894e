/*
 * Second wizard step: lists the VSAN members of the types chosen in the first step and lets the
 * user move them between an available list and a chosen list. Each time the panel is shown, the
 * available list is rebuilt from the wizard's VSAN and type mask. The chosen list model is kept
 * for the panel's lifetime. The inner add/remove panel moves entries between the two models.
 * Finishing hands the chosen model to the wizard and shows the final panel, and going back shows
 * the VSAN panel.
 */
package com.cisco.dcbu.sm.client.rmon;

import com.cisco.dcbu.lib.jnm.SnmpKTable;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.ui.AddRemovePanel;
import com.cisco.dcbu.lib.ui.wizard.WizardPanel;
import com.cisco.dcbu.sm.client.model.EndPort;
import com.cisco.dcbu.sm.client.model.Isl;
import com.cisco.dcbu.sm.client.model.NpvLink;

import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JScrollPane;

class SelectionPanel extends WizardPanel {
	JFrame _parent;
	SnmpKTable _table;
	RmonWizard _wiz;
	Object[] _lastComponent;
	boolean _needTarget;
	JList _list;
	JList _resultList;
	/**
	 * _listModel is replaced on every show, so code that uses it must read the field each time
	 * rather than keep a reference.
	 */
	DefaultListModel _listModel = new DefaultListModel();
	DefaultListModel _resultListModel = new DefaultListModel();
	
	public SelectionPanel(JFrame parent, RmonWizard wiz, ImageIcon icon) {
	    super("Step 2 of 2 - Select Members and Speed Threshold.", "When there's existing RMON configured in the same interface,  the selection will be excluded and shown on the Excluded List box.", icon);

		_wiz = wiz;
		_parent = parent;
		_list = new JList(_listModel);
		DefaultListModel excludedLstModel = new DefaultListModel();
		_list.setCellRenderer(new rmonCellRenderer());
		JScrollPane sp = new JScrollPane(_list);
		sp.setPreferredSize(new Dimension(300, 100));
		
		_resultList = new JList(_resultListModel);
		_resultList.setCellRenderer(new rmonCellRenderer());
		JScrollPane sp1 = new JScrollPane(_resultList);
		sp1.setPreferredSize(new Dimension(300, 100));
		
		SelectionRemovePanel center = new SelectionRemovePanel(sp, sp1);
		
		add("Center", center);
	}
	
	public void setVisible(boolean b) {
		if(b) {
			// A fresh model is filled and set on the list, so the available entries start over
			// from the full member set each time.
			_listModel = new DefaultListModel();
			getList(_listModel);
			_list.setModel(_listModel);
		}
		super.setVisible(b);
	}

	/**
	 * The list is ordered ISLs, then NPV links, then hosts, then storages, and each group is
	 * sorted by its own natural ordering. The ISL type brings in both ISLs and NPV links, and a
	 * type that is not selected leaves its array empty. This needs setTypes and setVsan to have
	 * run, which VsanPanel.doNext does before showing this panel.
	 */
	private void getList(DefaultListModel listModel) {
		boolean isISLSelected = SnmpString.getBit(_wiz.getTypes(), RmonWizard.ISL_TYPE);
		boolean isHostSelected = SnmpString.getBit(_wiz.getTypes(), RmonWizard.HOST_TYPE);
		boolean isStorageSelected = SnmpString.getBit(_wiz.getTypes(), RmonWizard.STORAE_TYPE);
		
		//get the selection from the vsan in the wizard
		Isl[] isls = new Isl[0];
		
		NpvLink[] npvLinks = new NpvLink[0];
		EndPort[] hosts = new EndPort[0];
		EndPort[] storages = new EndPort[0];
		
		if(isISLSelected) {
			isls = _wiz.getVsan().getIsls();
			Arrays.sort(isls);
			npvLinks = _wiz.getVsan().getNpvLinks();
			Arrays.sort(npvLinks);
		}
		
		if(isHostSelected) {
			// The second argument is false for hosts here and true for storage below, and null is
			// passed as the first argument.
			ArrayList endPortList = _wiz.getVsan().getEndPorts(null, false);
			hosts = (EndPort[])endPortList.toArray(new EndPort[endPortList.size()]);
			Arrays.sort(hosts);
		}
				
		if(isStorageSelected) {
			ArrayList endPortList = _wiz.getVsan().getEndPorts(null, true);
			storages = (EndPort[])endPortList.toArray(new EndPort[endPortList.size()]);
			Arrays.sort(storages);
		}
		
		int i = 0;
		
		for(int j=0; j<isls.length; j++) {
			 listModel.addElement(isls[j]);
			 i ++;
		}
		
		for(int j=0; j<npvLinks.length; j++) {
			listModel.addElement(npvLinks[j]);
			 i ++;
		}
		
		for(int j=0; j<hosts.length; j++) {
			 listModel.addElement(hosts[j]);
			 i ++;
		}
		
		for(int j=0; j<storages.length; j++) {
			 listModel.addElement(storages[j]);
			 i++;
		}
	}

	public void doPrevious() {
		getWizard().show(RmonWizard.VSAN_PANEL);
	}
	
	public void doFinish() {
		// The wizard keeps this same model object, not a snapshot of its items.
		_wiz.setSelections(_resultListModel);
		getWizard().show(RmonWizard.FINAL_PANEL);
	}	
	
	// Render an EndPort, NpvLink or Isl.
	static class rmonCellRenderer extends DefaultListCellRenderer {
		/**
		 * An EndPort shows its own text followed by its switch and interface name in parentheses,
		 * as name (switch,ifname). NpvLinks and ISLs show getName. Any other value is cast to Isl
		 * and throws ClassCastException. The returned component is the renderer itself, so the
		 * setText calls change what is drawn.
		 */
		public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
			Component retValue = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
			
			if(value instanceof EndPort) {
				EndPort dmEndPort = (EndPort)value;
				StringBuffer sb = new StringBuffer();
				sb.append(dmEndPort.toString());
				sb.append(" (");
				sb.append(dmEndPort.getSwitch().toString());
				sb.append(',');
				sb.append(dmEndPort.getIfIndexName());
				sb.append(')');
				setText(sb.toString());
			} else if(value instanceof NpvLink) {
				NpvLink s = (NpvLink)value;
				setText(s.getName());
			} else {
				Isl s = (Isl)value;
				setText(s.getName());
			}
			
			return retValue;
		}
	}
	class SelectionRemovePanel extends AddRemovePanel {		
		public SelectionRemovePanel(JScrollPane availableListPane, JScrollPane selectionListPane) {
			buildPanel(1, availableListPane, selectionListPane);
		}

		/**
		 * Moves each selected chosen entry back to the available list. The selection is read after
		 * super.removeAction has run.
		 */
		public void removeAction() {
			super.removeAction();
			Object [ ] selected = _resultList.getSelectedValues();
			for(int i=0; i<selected.length; i++) {
				_listModel.addElement(selected[i]);
				_resultListModel.removeElement(selected[i]);
				_resultList.clearSelection();
				_resultList.setModel(_resultListModel);
			}
		}

		/**
		 * The reverse of removeAction: each selected available entry is removed from the available
		 * model and appended to the chosen model.
		 */
		public void addAction() {
			super.addAction();
			Object [ ] selected = _list.getSelectedValues();
			for(int i=0; i<selected.length; i++) {
				_list.clearSelection();
				_listModel.removeElement(selected[i]);
				_list.setModel(_listModel);
				_resultListModel.addElement(selected[i]);
			}
		}
	}	
}
