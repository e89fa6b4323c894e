/*
 * Builds an SNMP edit form for supervisor boot settings: active and standby boot and kickstart
 * image paths plus auto sync, with the integer constants giving each field's position in the form.
 * Image fields pair a text field with a FileMenuButton that lists bootflash files of the matching
 * supervisor and writes the chosen path into the field. Without dual supervisors the standby and
 * auto sync fields are disabled. With dual supervisors, checking auto sync disables the standby
 * image fields, and setComponentValue reapplies that rule whenever the auto sync value is loaded.
 * getIndex sends active image fields to the active supervisor's index and standby ones to the
 * standby supervisor's.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.admin;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.EditForm;
import com.cisco.dcbu.dmdb.andiamo.DmSystem;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.KTextField;
import com.cisco.dcbu.lib.ui.MenuButton;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * The EditBootImagesForm class edits folowing boot images in order:
 * <ul>
 * <li>Active boot
 * <li>Active kickstart
 * <li>Standby boot
 * <li>Standby kickstart
 * <li>Auto sync
 * <li>Auto sync status 
 * </ul>
 *
 * @see  com.cisco.dcbu.dm.EditForm
 */
public class EditBootImagesForm extends EditForm implements ItemListener {
    static final int ACTIVE_BOOT = 1;
    static final int ACTIVE_KICK = 2;
    static final int STANDBY_BOOT = 4;
    static final int STANDBY_KICK = 5;
    static final int AUTOSYNC = 7;
    static final int AUTOSYNCSTATUS = 8;
    /**
     * Set per form instance from the interim system version. For 1.0 or 1.1 the standby image
     * fields get a plain FieldPanel with no file menu.
     */
    boolean _isOld = (Discover.getSysVersionInterim().equals("1.0") || Discover.getSysVersionInterim().equals("1.1"));

    /**
     * Constructs the EditBootImagesForm object with the specified mibVariables.
     *
     * @param vars  the mib variables to edit.
     */
    public EditBootImagesForm(String[] vars) {
        super(vars);
    }

    @Override
    protected void buildForm() {
        super.buildForm();
        // After the base form is built, single-supervisor systems lose the standby fields. The
        // listener added below expects the AUTOSYNC component to be a JCheckBox.
        if (!DmSystem.hasDualSups()) {
            //disable those standby configure for single sup system
            setEnabled(STANDBY_KICK, false);
            setEnabled(STANDBY_BOOT, false);
            setEnabled(AUTOSYNC, false);
            setEnabled(AUTOSYNCSTATUS, false);
        }
        ((JCheckBox)_values[AUTOSYNC]).addItemListener(this);
    }
    
    @Override
    protected JComponent buildComponent(String mibVar, MibNode mibNode, int index) {
        // activeLower is set when the active sup slot is higher than the standby sup slot.
        boolean dualSups = DmSystem.hasDualSups();
        boolean activeLower = false;
        if (dualSups) {
            int[] activeSup = DmSystem.getActiveSup() ;
            int[] standSup = DmSystem.getStandbySup();
            activeLower = activeSup[0] > standSup[0];
        }
        // The field is sized for 25 columns, then its columns are cleared and that size is pinned
        // as its preferred size, so its width no longer follows the column count.
        KTextField tf = new KTextField(25);
        Dimension d = tf.getPreferredSize();
        tf.setColumns(0);
        tf.setPreferredSize(d);
        switch (index) {
        // Boot fields use append mode and kickstart fields use replace mode; the third argument
        // picks the active or standby supervisor.
        case ACTIVE_BOOT:
            return new FieldPanel(tf,  new FileMenuButton(null, getPeer(), true, dualSups, activeLower, true));
        case ACTIVE_KICK:
            return new FieldPanel(tf,  new FileMenuButton(null, getPeer(), true, dualSups, activeLower, false));
        case STANDBY_BOOT:
            if (!_isOld)
                return new FieldPanel(tf,  new FileMenuButton(null, getPeer(), false, dualSups, activeLower, true));
            else
                return new FieldPanel(25);
        case STANDBY_KICK:
            if (!_isOld)
                return new FieldPanel(tf,  new FileMenuButton(null, getPeer(), false, dualSups, activeLower, false));
            else
                return new FieldPanel(25);
        default:
            return super.buildComponent(mibVar, mibNode, index);    
        }
    } 
    
    public void itemStateChanged(ItemEvent e) {
        // The event object is never read, which lets setComponentValue call this with null.
        // Standby boot and kickstart stay editable only while auto sync is unchecked.
        if (DmSystem.hasDualSups()) {
            boolean isSelected = ((JCheckBox)_values[AUTOSYNC]).isSelected();
            setEnabled(STANDBY_KICK, !isSelected); 
            setEnabled(STANDBY_BOOT, !isSelected);
        }
    } 
    
    @Override
    protected void setComponentValue(int index, SnmpVar v) {
        super.setComponentValue(index, v);
        if (index == AUTOSYNC)
            // the items are selectable based on autosync column
            itemStateChanged(null);
    }
    
    @Override
    protected SnmpVar getComponentValue(int index) throws NumberFormatException, Exception {
        // The kickstart image must not contain ";"
        if (index == ACTIVE_KICK || index == STANDBY_KICK) {
            // Only kickstart fields are checked here. Boot fields may hold several ';'-separated
            // paths, which append mode builds.
            String kickStart = ((FieldPanel)_values[index]).getText();
            if (kickStart.indexOf(';') != -1)
                throw new Exception(trim(_vars[index]) + ": multiple kickstart images are not allowed");  
        }
        return super.getComponentValue(index);
    }
    
    @Override
    protected int[] getIndex(int varIndex) {
        if (varIndex == ACTIVE_KICK || varIndex == ACTIVE_BOOT)
            return DmSystem.getActiveSup();
        else  if (varIndex == STANDBY_KICK || varIndex == STANDBY_BOOT)
            return DmSystem.getStandbySup();
        else
            return getIndex();
    }
    
    // errors are not highlighted in this form
    @Override
    protected void showError(int index, boolean isError) {}
    
    /**
     * Menu of bootflash files for one supervisor. The flags choose the supervisor and partition in
     * getFiles, and whether a picked file is prepended to the field or replaces it.
     */
    class FileMenuButton extends MenuButton {
        SnmpPeer _peer;
        boolean _isActiveSup;
        boolean _isDualSups;
        boolean _isActiveLower;
        boolean _isAppend;
        int[] _index;
        
        public FileMenuButton(JMenu menu, SnmpPeer peer, boolean isActiveSup, boolean isDualSups, boolean isActiveLower, boolean isAppend) {
            super(menu);
            _peer = peer;
            _isActiveSup = isActiveSup;
            _isDualSups = isDualSups;
            _isActiveLower = isActiveLower;
            _isAppend = isAppend;
        }
       
        @Override
        public void actionPerformed(ActionEvent e) { 
            // Files are fetched only while _menu is still null. A null result disables the button,
            // while an empty array still builds an empty menu.
            if (_menu == null) {
                _menu = new JMenu();
                try {
                    String[] names = getFiles(_peer);
                    if (names == null) {
                        setEnabled(false);
                        return;
                    }
                    buildMenu(names);
                } catch (SnmpException ex) { }
            }
            String newVal;
            if ((e.getSource() instanceof JMenuItem)) {
                // Append mode puts the new path first: picking b.bin over "bootflash:/a.bin" gives
                // "bootflash:/b.bin;bootflash:/a.bin".
                if (_isAppend)
                    newVal = "bootflash:/" + ((JMenuItem)e.getSource()).getText()+ ";" + ((FieldPanel)getParent()).getField().getText();
                else
                    newVal = "bootflash:/" + ((JMenuItem)e.getSource()).getText();
                // The form is marked changed before the text is set, and the caret moves to 0 so
                // the start of the path shows.
                EditBootImagesForm.this.setChanged((JComponent)getParent());
                ((FieldPanel)getParent()).setText(newVal);
                ((FieldPanel)getParent()).getField().setCaretPosition(0);
            } else {
                // call the super class actionPerformed one.
                super.actionPerformed(e);
            }
        }
 
        String[] getFiles(SnmpPeer peer) throws SnmpException {
            VarBindList vbl = new VarBindList();
            // Index suffix for the file walk defaults to {1, 1}.
            int[] index = new int[] {1, 1};
            
            if (_isDualSups) {
                vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("ciscoFlashPartitionName").getOid())));
                vbl = SnmpFetch.getBulk(peer, vbl, 2).getVariables();
                // With more than one partition entry, the second component becomes 2 for whichever
                // supervisor has the higher first index value: the active one when activeLower is
                // true, otherwise the standby. With only one entry, the standby supervisor gets no
                // files.
                if (vbl.size() > 1) {
                    if (_isActiveSup && _isActiveLower) 
                    	index[1] = 2;
                    else if (!_isActiveSup && !_isActiveLower)
                    	index[1] = 2;
                } else if (!_isActiveSup) {
                    return new String[0];
                }
            }
            vbl = new VarBindList();
            vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("ciscoFlashFileName").getOid(), index)));
            vbl = SnmpFetch.getBulk(peer, vbl).getVariables();
            if (vbl.size() == 0)
                return null;
            String[] names = new String[vbl.size()];
            int num = 0;
            for(int i = 0; i < names.length; i++) { 
                String f = vbl.get(i).getVar().toString();
                // Skips names starting with "." or "/." and entries ending in "/", "/." or "/..",
                // then drops a leading slash, so "/kick.bin" becomes "kick.bin". Kept names are
                // packed to the front and copied into an array of exactly num entries.
                if (f.startsWith("/.") || f.startsWith(".") || 
                    f.endsWith("/") || f.endsWith("/.") || f.endsWith("/..")) continue;
                names[num++] = f.startsWith("/")? f.substring(1) : f;
            }
            String[] vals = new String[num];
            System.arraycopy(names, 0, vals, 0, num);
            return vals;
        }
    }
}
