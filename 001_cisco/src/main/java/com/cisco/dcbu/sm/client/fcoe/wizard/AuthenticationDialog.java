/*
 * Collects an admin username, password and auth-privacy choice for one or two switches in a modal
 * dialog, and turns them into SnmpUserOpt values keyed by each switch's PK. The constructor builds
 * one UserCredentialsPanel per switch. With two switches, a checkbox that starts selected hides
 * the second panel so the first panel's entries serve both switches. Callers run showDialog, which
 * blocks until OK or Cancel hides the dialog, then check getCancelled and read getUserCredentials.
 * On OK, actionPerformed verifies each visible panel before setUserCredentials builds the map.
 */
package com.cisco.dcbu.sm.client.fcoe.wizard;

import com.cisco.dcbu.lib.ui.DialogSeparator;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.KTextField;
import com.cisco.dcbu.lib.ui.LabelDescription;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.sm.client.model.AbstractSwitch;
import com.cisco.dcbu.sm.common.model.SnmpUserOpt;
import com.cisco.dcbu.sm.common.type.PKIf;

import java.awt.Component;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

public class AuthenticationDialog extends JDialog implements ActionListener, ItemListener {
   private static final long serialVersionUID = 8767396354513586128L;
   /**
    * True only after Cancel; showDialog resets it to false and a successful OK leaves it false.
    */
   boolean _closed;
   JCheckBox _sameCred;
   /**
    * _field1 always exists; _field2 and _sameCred are created only when exactly two switches are
    * passed, so later code tests them for null.
    */
   UserCredentialsPanel _field1;
   UserCredentialsPanel _field2;
   ArrayList<AbstractSwitch> _switches;
   /**
    * Stays null until OK passes verification; each successful OK replaces it with a new map.
    */
   HashMap<PKIf, SnmpUserOpt> _userCredentials;

   AuthenticationDialog(Frame parent, ArrayList<AbstractSwitch> aswitches) {
      super(parent, "Admin Credentials");

      _switches = aswitches;

      // The list must be non-empty, since the first switch names the first panel.
      String switchName = aswitches.get(0).getSysName();
      _field1 = new UserCredentialsPanel(switchName, this);

      // All labels are empty, so each row shows just its component: three rows (intro, separator,
      // first panel) for one switch, six rows for more.
      String[] labels = aswitches.size() == 1 ?
            new String[] { "", "", "" } : new String[] { "", "", "", "", "", "" };

      JComponent[] values = new JComponent[labels.length];

      values[0] = new LabelDescription("<html>Please enter Admin username and password.  This will be<br>used for VE configuration.");
      values[1] = new DialogSeparator();
      values[2] = _field1.getPanel();

      if (aswitches.size() == 2) {
         String sw2Name = aswitches.get(1).getSysName();
         _field2 = new UserCredentialsPanel(sw2Name, this);
         _sameCred = new JCheckBox("Use same credentials for both switches");
         // With two switches the checkbox takes row 2 and the first panel moves down to row 3,
         // followed by a separator and the second panel.
         values[2] = _sameCred;
         values[3] = _field1.getPanel();
         values[4] = new DialogSeparator();
         values[5] = _field2.getPanel();
      }

      JPanel fields = DialogUtil.buildPanel(
            DialogUtil.buildLabels(labels), values);

      String[] btns = { "Ok", "Cancel" };
      DialogUtil.buildDialog(this, parent, fields, DialogUtil.buildButtons(btns, this));
      // The listener is added before setSelected(true) so that the state change fires
      // itemStateChanged, which hides the second panel and the first panel's switch-specific text
      // from the start.
      if (_sameCred != null) {
         _sameCred.addItemListener(this);
         _sameCred.setSelected(true);
      }

      setModal(true);
      setResizable(true);
   }

   /**
    * One switch's credential fields; its description label naming the switch is hidden while its
    * values are shared by both switches, and verify then drops the switch name from its messages.
    */
   class UserCredentialsPanel {
      private static final long serialVersionUID = -6165868946410830770L;
      LabelDescription _desc;
      KTextField _user;
      JPasswordField _pass;
      JComboBox _priv = new JComboBox(SnmpUserOpt.SNMP_V3_PARAMS);
      String _switchName;
      JPanel _panel;
      Component _parent;

      UserCredentialsPanel(String switchName, Component parent) {
         _switchName = switchName;
         _parent = parent;
         String[] labels = new String[] { "", "", "Username:", "Password:",
               "Auth-Privacy:" };

         JComponent[] values = new JComponent[labels.length];

         _user = new KTextField();
         _pass = new JPasswordField();
         _desc = new LabelDescription(
               "<html> Enter admin credentials for " + _switchName);
         values[0] = _desc;
         values[1] = new DialogSeparator();
         values[2] = _user;
         values[3] = _pass;
         values[4] = _priv;

         _panel = DialogUtil.buildPanel(
               DialogUtil.buildLabels(labels), values);
      }

      JPanel getPanel() {
         return _panel;
      }

      String getUser() {
         return _user.getText();
      }

      String getPass() {
         return new String(_pass.getPassword());
      }

      /**
       * Returns the position of the chosen entry in SnmpUserOpt.SNMP_V3_PARAMS, not its text, and
       * -1 if nothing is selected.
       */
      int getPriv() {
         return _priv.getSelectedIndex();
      }

      void showDesc(boolean show) {
         _desc.setVisible(show);
      }

      /**
       * Rejects an empty user name first, then an empty password, showing one error message and
       * returning false; the switch name appears only while the description is visible.
       */
      boolean verify() {
         if (getUser() == null || getUser().equals("")) {
            if (_desc.isVisible())
               Util.errorMessage(_parent, "Please enter a valid user name for "
                     + _switchName + ".");
            else
               Util.errorMessage(_parent, "Please enter a valid user name.");
            return false;
         }
         if (getPass() == null || getPass().equals("")) {
            if (_desc.isVisible())
               Util.errorMessage(_parent, "Please enter a valid password for "
                     + _switchName + ".");
            else
               Util.errorMessage(_parent, "Please enter a valid password.");
            return false;
         }
         return true;
      }

      SnmpUserOpt getUserOpt() {
         return new SnmpUserOpt(getUser(), getPass(), null, getPriv(), true);
      }
   }

   /**
    * Each switch's PK maps to its own SnmpUserOpt; when the checkbox is selected, the second
    * switch gets a second object built from the first panel's fields.
    */
   private void setUserCredentials() {
      _userCredentials = new HashMap<PKIf, SnmpUserOpt>();
      if (_field1 != null)
         _userCredentials.put(_switches.get(0).getPK(), _field1.getUserOpt());
      if (_field2 != null)
         if (_sameCred != null && _sameCred.isSelected())
            _userCredentials.put(_switches.get(1).getPK(), _field1.getUserOpt());
         else
            _userCredentials.put(_switches.get(1).getPK(), _field2.getUserOpt());
   }

   public HashMap<PKIf, SnmpUserOpt> getUserCredentials() {
      return _userCredentials;
   }

   public void actionPerformed(ActionEvent e) {
      // Dispatches on the first character of the action command: 'O' runs the OK path and 'C'
      // cancels.
      char cmd = e.getActionCommand().charAt(0);
      switch (cmd) {
      case 'O':
         if (_field1 != null)
            if (!_field1.verify())
               return;
         // The second panel is checked only while the checkbox is cleared; when it is selected,
         // its hidden fields are ignored.
         if (_field2 != null)
            if (_sameCred != null && !_sameCred.isSelected())
               if (!_field2.verify())
                  return;
         setUserCredentials();
         _closed = false;
         setVisible(false);
         break;
      case 'C':
         _closed = true;
         setVisible(false);
         break;
      }
   }

   /**
    * Registered only when the checkbox exists, which is the two-switch case, so _field2 is
    * non-null here.
    */
   public void itemStateChanged(ItemEvent e) {
      if (_sameCred.isSelected()) {
         _field1.showDesc(false);
         _field2.getPanel().setVisible(false);
      } else {
         _field1.showDesc(true);
         _field2.getPanel().setVisible(true);
      }
   }

   /**
    * Because the dialog is modal, setVisible(true) blocks until actionPerformed hides it.
    */
   void showDialog() {
      _closed = false;
      setVisible(true);
   }

   boolean getCancelled() {
      return _closed;
   }
}
