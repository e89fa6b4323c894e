/*
 * Wizard step that lists every fabric from the SAN in a combo box and stores the chosen one in the
 * wizard model under the key it is given. The constructor preselects any value already stored and
 * writes the selection back right away, so the model has a fabric even if the page is never
 * advanced. doNext stores the final choice and marks the wizard data invalid when the fabric
 * changed.
 */
package com.cisco.dcbu.sm.client.zm.common;

import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.wizard.JWizard;
import com.cisco.dcbu.lib.ui.wizard.WizardPanel;
import com.cisco.dcbu.sm.client.model.Fabric;
import com.cisco.dcbu.sm.client.model.San;

import java.awt.BorderLayout;
import java.awt.GridBagLayout;

import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JPanel;

public class SelectFabricPanel extends WizardPanel {
    static final String[] _Labels = new String[] {"Fabric: "};
    JComboBox[] _fields;
    private String fabricPeerKey;

    public SelectFabricPanel( JWizard wiz, ImageIcon icon, String key , String title){
        super("Select Fabric","Select Fabric based on seed switch",wiz,icon);
        setTitle(title);

        fabricPeerKey = key;
        _fields = new JComboBox[1];
        _fields[0] = new JComboBox();
        Fabric[] fs = San.getInstance().getFabrics();
        for(int i=0; i<fs.length; i++) {
            _fields[0].addItem(fs[i]);
        }

        Object selFb = getModelValue(fabricPeerKey);
        if (selFb != null)
            _fields[0].setSelectedItem(selFb);
        setModelValue(key,_fields[0].getSelectedItem());
        JPanel p = new JPanel(new GridBagLayout());
        DialogUtil.buildPanel(p,DialogUtil.buildLabels(_Labels),_fields);
        add(p,BorderLayout.CENTER);
    }
    public void doNext() {
        Object faStashed = getModelValue(fabricPeerKey);
        setModelValue(fabricPeerKey,_fields[0].getSelectedItem());

        // This is a reference comparison: a fabric other than the one stored earlier invalidates
        // the data gathered for the old fabric.
        if( faStashed != _fields[0].getSelectedItem() )
           setDataValid(false);
        super.doNext();
    }
}
