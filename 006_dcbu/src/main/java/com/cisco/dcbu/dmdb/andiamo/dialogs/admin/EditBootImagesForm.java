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

public class EditBootImagesForm extends EditForm implements ItemListener {
  /**
   * Row positions in _vars and _values. Rows not named here are built by the superclass.
   */
  static final int ACTIVE_BOOT = 1;
  static final int ACTIVE_KICK = 2;
  static final int STANDBY_BOOT = 4;
  static final int STANDBY_KICK = 5;
  
  static final int AUTOSYNC = 7;
  static final int AUTOSYNCSTATUS = 8;

  boolean _isOld;

  public EditBootImagesForm(String[] vars) {
    super(vars);

    // With interim version 1.0 or 1.1, the standby fields get a plain field with no flash file
    // menu.
    _isOld = Discover.getSysVersionInterim().equals("1.0") || Discover.getSysVersionInterim().equals("1.1");
  }
  /*
   * Build the form, disable the standby and autosync rows without dual sups.
   */
  protected void buildForm() {
    super.buildForm();

    if (!DmSystem.hasDualSups()) {
      setEnabled(STANDBY_KICK,false);
      setEnabled(STANDBY_BOOT,false);
      setEnabled(AUTOSYNC,false);
      setEnabled(AUTOSYNCSTATUS,false);
    }

    ((JCheckBox) _values[AUTOSYNC]).addItemListener(this);
  }
  /*
   * Override for boot & kickstart components: use JMenu buttons to show files
   * on flash, use right locations for active & standby.
   */
  protected JComponent buildComponent(String mibVar, MibNode mibNode, int index) {

    boolean dualSups = DmSystem.hasDualSups();
    boolean activeLower = false;

    if (dualSups) {
     int activeSup = DmSystem.getActiveSup()[0];
     int standSup = DmSystem.getStandbySup()[0];

     // activeLower is true when the active sup number is greater than the standby's. getFiles uses
     // it to pick the flash partition.
     activeLower = activeSup > standSup;
    }

    KTextField tf = new KTextField(25);
    // The width is measured at 25 columns and pinned as the preferred size. With columns set to 0,
    // the field uses that preferred size.
    Dimension d = tf.getPreferredSize();   // keep the width of 25 columns
    tf.setColumns(0);
    tf.setPreferredSize(d);

    switch (index) {
    case ACTIVE_KICK:
      // The last argument is isAppend: kickstart picks replace the field, and boot picks are
      // prepended with ';'.
      return new FieldPanel(tf, new FileMenuButton(null, getPeer(), true, dualSups, activeLower, false));

    case STANDBY_KICK:
      if (!_isOld) {
        return new FieldPanel(tf, new FileMenuButton(null, getPeer(), false, dualSups, activeLower, false));
      } else {
        return new FieldPanel(25);
      }
    case ACTIVE_BOOT:
      return new FieldPanel(tf, new FileMenuButton(null, getPeer(), true, dualSups, activeLower, true));

    case STANDBY_BOOT:
      if (!_isOld) {
        return new FieldPanel(tf, new FileMenuButton(null, getPeer(), false, dualSups, activeLower, true));
      } else {
        return new FieldPanel(25);
      }
    default:
      return super.buildComponent(mibVar, mibNode, index);
    }
  }
  /*
   * For autosync check box, enable standby rows when auto sync is off.
   */
  public void itemStateChanged(ItemEvent e) {
    if (DmSystem.hasDualSups()) {
      boolean isSelected = ((JCheckBox)_values[AUTOSYNC]).isSelected();
      setEnabled(STANDBY_KICK,!isSelected);
      setEnabled(STANDBY_BOOT,!isSelected);
    }
  }
  protected void setComponentValue(int index, SnmpVar v) {
    super.setComponentValue(index, v);

    if (index == AUTOSYNC) {
      // Called directly because setting the box programmatically fires no event when its state is
      // unchanged. The event argument is not used, so null is fine.
      itemStateChanged(null);
    }
  }
  /*
   * For kickstart check for multiple images.
   */
  protected SnmpVar getComponentValue(int index)
    throws NumberFormatException, Exception {
      if (index == ACTIVE_KICK || index == STANDBY_KICK) {
	String kickStart = ((FieldPanel)_values[index]).getText();

	// ';' separates images, the same separator the boot file menu adds when appending.
	if (kickStart.indexOf(';') != -1)   // check for multiple images
	  throw new Exception(trim(_vars[index]) + ": multiple kickstart images are not allowed");
      }

      return super.getComponentValue(index);
    }
  /**
   * Active rows are indexed by the active sup and standby rows by the standby sup. Other rows use
   * the form's default index.
   */
  protected int[] getIndex(int varIndex) {
    if (varIndex == ACTIVE_KICK || varIndex == ACTIVE_BOOT) {
      return DmSystem.getActiveSup();
    } else if (varIndex == STANDBY_KICK || varIndex == STANDBY_BOOT) {
      return DmSystem.getStandbySup();
    } else {
      return getIndex();
    }
  }
	protected void showError(int index, boolean isError) {
	/*
	 * Errors are not shown for these fields.
	 */          
	}
/*
 * When user clicks on a flash file list, show a menu of all files on flash and
 * add the selected one to the field.
 */
  class FileMenuButton extends MenuButton {
    SnmpPeer _peer;
    boolean _isActiveSup;
    boolean _isDualSups;
    boolean _isActiveLower;
    boolean _isAppend;
    int[] _index;

    public FileMenuButton(JMenu menu, SnmpPeer peer, boolean isActiveSup, 
												boolean isDualSups, boolean isActiveLower, boolean isAppend) {
      super(menu);

      _peer = peer;
      _isActiveSup = isActiveSup;
      _isDualSups = isDualSups;
      _isActiveLower = isActiveLower;
      _isAppend = isAppend;
    }
    public void actionPerformed(ActionEvent e) {
      // _menu is assigned before the fetch, so the file list is requested at most once per button.
      if (_menu == null) {
	_menu = new JMenu();

	try {
	  String[] names = getFiles(_peer);

	  // null means the flash has no files and disables the button. An empty array still builds a
	  // menu.
	  if (names == null) {
	    setEnabled(false);
	    return;
	  }

	  buildMenu(names);
	} 
	catch (SnmpException ex) {
	}
      }

      if (e.getSource() instanceof JMenuItem) {
	// Example: picking "b.bin" when the field holds "bootflash:/a.bin" gives
	// "bootflash:/b.bin;bootflash:/a.bin" in append mode, or "bootflash:/b.bin" otherwise.
	String newVal = _isAppend ? "bootflash:/" + ((JMenuItem)e.getSource()).getText()+ ";" + ((FieldPanel)getParent()).getField().getText() : "bootflash:/" + ((JMenuItem)e.getSource()).getText();
        EditBootImagesForm.this.setChanged((JComponent)getParent());
        ((FieldPanel)getParent()).setText(newVal);
        ((FieldPanel)getParent()).getField().setCaretPosition(0);
      } 
      else {
	super.actionPerformed(e);
      }
    }
	/*
	 * Return an array of file names, or null if the flash has none. On dual
	 * sups the second partition is used depending on which sup is active and
	 * how the active and standby sup numbers compare.
	 */
    String[] getFiles(SnmpPeer peer) throws SnmpException {
      VarBindList vbl = new VarBindList();
      // Index suffix appended to ciscoFlashFileName. The second value switches to partition 2 in
      // the dual-sup cases below.
      int[] index = { 1, 1 };
      if (_isDualSups) {
	vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("ciscoFlashPartitionName").
					    getOid())));
	vbl = SnmpFetch.getBulk(peer, vbl, 2).getVariables();

	// More than one partition name means a second partition exists. Partition 2 is used when
	// isActiveSup equals isActiveLower.
	if (vbl.size() > 1) {
	  if (_isActiveSup && _isActiveLower) 
	    index[1] = 2;
	  else if (!_isActiveSup && !_isActiveLower) 
	    index[1] = 2;
	}
	else {	// if standby, but no partition

	  // A standby sup with no second partition gets an empty list, not null, so its button stays
	  // enabled.
	  if (!_isActiveSup)
	    return new String[0];
	}
      }

      vbl = new VarBindList();
      vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("ciscoFlashFileName").
				    getOid(), index)));
      vbl = SnmpFetch.getBulk(peer, vbl).getVariables();

      if (vbl.size() == 0) {
	return null;
      }

  /*
   * Make the two arrays for names - alloc extra, may need less if directories
   * are skipped.
   */
      String[] names = new String[vbl.size()];

      int num = 0;
      for (int i = 0; i < names.length; i++) {
          String f = vbl.get(i).getVar().toString();

          // Skips hidden entries, directories and dot entries such as "/.x", "dir/" or "a/..". A
          // leading "/" is stripped, so "/a.bin" becomes "a.bin".
          if (f.startsWith("/.") || f.startsWith(".") || 
							f.endsWith("/") ||
	      						f.endsWith("/.") || f.endsWith("/..")) {
						continue;
	  	}

	  	if (f.startsWith("/"))
			f = f.substring(1);
		names[num++] = f;
      }

      // Trims the array to the entries actually kept.
      String[] vals = new String[num];

      System.arraycopy(names, 0, vals, 0, num);

      return vals;
    }
  }
}
