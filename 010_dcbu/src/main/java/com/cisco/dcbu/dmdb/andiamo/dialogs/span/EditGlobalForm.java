/*
 * Edits global SPAN settings. The variable at THRESHOLD_POS gets a custom numeric field with a
 * reset control and a hidden explanation label, and every other variable uses the base form's
 * components. Before values are fetched, preGet checks whether any SPAN session is operationally
 * active. postProcessing then shows the explanation and disables the threshold field and its label
 * if one is. postProcessing dereferences components that exist only after the threshold component
 * and label have been built.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.span;

import com.cisco.dcbu.dm.DMPanel;
import com.cisco.dcbu.dm.EditForm;
import com.cisco.dcbu.lib.jnm.SnmpTableModel;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.FieldPanelWithReset;
import com.cisco.dcbu.lib.ui.table.ChangedCellRenderer;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class EditGlobalForm extends EditForm {
	/** active session */
	static final int ACTIVE = 1;
	/** label explaining why the threshold is disabled */
	JLabel _reasonLabel;
	/** threshold panel */
	FieldPanelWithReset _thresholdPanel;
	/** threshold label */
	JLabel _thresholdLabel;
	/** position of the threshold variable */
	static final int THRESHOLD_POS = 0;
	/** true if a session is active */
	boolean _sessionActive;

	public EditGlobalForm(String[] vars) {
		super(vars);
	}

	@Override
	protected JLabel createFormLabel(String var, int index) {
		if(index == THRESHOLD_POS){
			// Kept so postProcessing can grey out the label while a session is active.
			_thresholdLabel = super.createFormLabel(var, index);
			return _thresholdLabel;
		}
		return super.createFormLabel(var, index);
	}

	@Override
	protected JComponent buildComponent(String var, MibNode node, int index) {
		if(index == THRESHOLD_POS){
			_reasonLabel = new JLabel(" (Only available when no session is active)");
			_reasonLabel.setFont(ChangedCellRenderer.getNormalFont());
			_thresholdPanel =
				new FieldPanelWithReset(5, 1, node.getHi(), -1,
						(String) SnmpTableModel._Units.get(var));
			// Typing switches the field to the change font, which isChanged relies on.
			_thresholdPanel.getField().addKeyListener(new DMPanel.ChangedFieldListener());
			JPanel panel = new JPanel(new BorderLayout());
			panel.add(_reasonLabel, "East");
			panel.add(_thresholdPanel, "West");
			// Stays hidden until postProcessing finds an active session.
			_reasonLabel.setVisible(false);
			panel.setPreferredSize(new Dimension(430, 2));
			return panel;
		}
		return super.buildComponent(var, node, index);
	}

	protected void setComponentValue(int index, SnmpVar var) {
		if(index == THRESHOLD_POS){
			_thresholdPanel.setText(var.toString());
		}else
			super.setComponentValue(index, var);
	}

	protected SnmpVar getComponentValue(int index) throws NumberFormatException, Exception {
		if(index == THRESHOLD_POS){
			try{
				return getVarFromString(_thresholdPanel.getText(), index);
			}catch(NumberFormatException ex){
				throw new NumberFormatException(trim(_vars[index]) + ' '
						+ ex.getMessage());
			}catch (SnmpException ex) {
				throw new NumberFormatException(trim(_vars[index]) + ' '
						+ ex.getMessage());
			}
		}
		return super.getComponentValue(index);
	}
	protected boolean isChanged(int index) {
		if(index == THRESHOLD_POS){
			// Changed state is read from the field's font identity rather than by comparing
			// values.
			return _thresholdPanel.getField().getFont() == ChangedCellRenderer.getChangeFont();
		}
		return super.isChanged(index);
	}
	protected void resetChanges(){
		super.resetChanges();
		// The panel is null until the threshold component has been built.
		if(_thresholdPanel!=null)
			_thresholdPanel.setFont(null);
	}
	
	protected void preGet(){
		try{
			// Reset first, so an empty response or a swallowed SnmpException leaves the threshold
			// editable.
			_sessionActive = false;
			VarBindList vbl = new VarBindList(1);
			vbl.add(new SnmpVarBind(
					new SnmpOID(MibNode.get("cspanSessionOperStatus").getOid())));
			SnmpPDU resp = SnmpFetch.getBulk(getPeer(), vbl);
			vbl = resp.getVariables();
			if(vbl.size() == 0){
				return;
			}
			for(int i = 0; i < vbl.size(); ++i){
				// One row with status ACTIVE is enough; the loop stops at the first match.
				boolean active = vbl.intValue(i) == ACTIVE;
				if(active){
					_sessionActive = true;
					return;
				}
			}
		} catch (SnmpException ex) {
		}
	}	
	protected void postProcessing() throws SnmpException{
		_reasonLabel.setVisible(_sessionActive);
		_thresholdPanel.setEnabled(!_sessionActive);
		_thresholdLabel.setEnabled(!_sessionActive);
	}
}
