/*
 * Shows a dialog that changes the SNMPv3 USM authentication and privacy passwords of one user on
 * one chosen switch. The switch combo fills the user combo from the peer-to-user map, and the
 * selected user's SHA and AES flags are copied into hidden check boxes. Apply first checks the
 * typed passwords. It then proves the old ones by sending a test GET through a temporary peer, and
 * finally sends one SET of key-change values indexed by engine ID and user name. If the changed
 * user is the one the peer itself logs in with, the peer's cached credentials are updated to the
 * new passwords.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpCrypto;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.util.Array;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.AbstractButton;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.text.JTextComponent;

class PasswordDialog extends JDialog implements ActionListener
{
   /**
    * Button texts; actionPerformed tells the buttons apart by first letter, 'A' and 'C', so any
    * new labels must keep distinct initials.
    */
   static final String[] _BtnLabels = { "Apply", "Close" };

   /**
    * _values and _labels are parallel arrays indexed by the row constants below, with one row for
    * each entry of _Labels.
    */
   JComponent[] _values;
   JLabel[] _labels;
   JButton[] _buttons;
   JLabel _status;
   String[] _vars;
   SnmpPeer[] _peers;
   JPanel _actPanel;
   JPanel _userPanel;
   JList _switchSelection;
   JList _userSelection;
   JComboBox _choice;
   JComboBox _users;

   /**
    * The null entries at 0, 1 and 5 are the rows the constructor fills with a blank label and the
    * two check box panels rather than with password fields.
    */
   static final String[] _Labels = {
           null, null,
           "Old Password:", "New Password:", "Confirm Password:",
           null,
           "Old Password:", "New Password:", "Confirm Password:"
   };

   /**
    * Row positions into _values and _labels, in the same order as _Labels.
    */
   static final int AUTH_PANEL         = 1;
   static final int OLD_AUTHPWD        = 2;
   static final int NEW_AUTHPWD        = 3;
   static final int CONFIRM_AUTHPWD    = 4;
   static final int PRIV_PANEL         = 5;
   static final int OLD_PRIVPWD        = 6;
   static final int NEW_PRIVPWD        = 7;
   static final int CONFIRM_PRIVPWD    = 8;

   protected JCheckBox _privLevel;
   protected JCheckBox _authLevel;
   protected JCheckBox _authSHA;
   protected JCheckBox _privAES;
   /**
    * These mirror the two level check boxes; applyAction combines them into one of the security
    * level codes below.
    */
   boolean _isPrivEnabled = false;
   boolean _isAuthEnabled = true;

   // User Selected Security Level
   public static final int AUTH = 1;
   public static final int PRIV = 2;
   public static final int AUTHPRIV = 3;
   /**
    * NONE only marks that neither box is ticked, and applyAction rejects it with a message.
    */
   static final int NONE = 4;

   /**
    * Maps each SnmpPeer to an Array of UserData for that switch; getUserList reads it.
    */
   HashMap _peer2User;

   public PasswordDialog(JFrame parent, SnmpPeer[] peers, HashMap peer2User)
   {
      super(parent, "Change Passwords");

      // Get connected peers and the users for each peer
      _peer2User = peer2User;
      _peers = peers;

      // Rows whose _Labels entry is null get a non-field component here; the loop below turns
      // every remaining row into a 20-column password field.
      _labels = DialogUtil.buildLabels(_Labels);
      _values = new JComponent[_labels.length];
      _values[0] = new JLabel("");
      JPanel authPanel = new JPanel(new FlowLayout(FlowLayout.LEFT,0,0));
      authPanel.add(_authLevel = new JCheckBox("Authentication",false));
      authPanel.add(_authSHA = new JCheckBox("SHA",false));
      _values[AUTH_PANEL] = authPanel;

      JPanel privacyPanel = new JPanel(new FlowLayout(FlowLayout.LEFT,0,0));
      privacyPanel.add(_privLevel = new JCheckBox("Privacy",false));
      privacyPanel.add(_privAES = new JCheckBox("AES",false));
      _values[PRIV_PANEL] = privacyPanel;
      // The SHA and AES boxes are never shown; their selection only follows the chosen user and
      // supplies the protocol arguments to the validation and key-change calls.
      _authSHA.setVisible(false);
      _privAES.setVisible(false);

      for (int i = 0; i < _values.length; i++)
         if (_values[i] == null)
            _values[i] = new JPasswordField(20);

      // The dialog starts with authentication on and privacy off, so only the privacy rows are
      // greyed out; the two flags are set to match the boxes.
      _privLevel.setSelected(false);
      _authLevel.setSelected(true);
      _privLevel.addActionListener(this);
      _authLevel.addActionListener(this);
      _values[OLD_PRIVPWD].setEnabled(false);
      _values[NEW_PRIVPWD].setEnabled(false);
      _values[CONFIRM_PRIVPWD].setEnabled(false);
      _labels[OLD_PRIVPWD].setEnabled(false);
      _labels[NEW_PRIVPWD].setEnabled(false);
      _labels[CONFIRM_PRIVPWD].setEnabled(false);
      _isAuthEnabled = true;
      _isPrivEnabled = false;

      Container fields = DialogUtil.buildPanel(_labels, _values);
      GridBagConstraints gbc = new GridBagConstraints();
      gbc.insets = DialogUtil.getInsets();

      // Build peer choices
      _choice = new JComboBox(_peers);
      JLabel _switchLabel = new JLabel("Switch:");
      _choice.setActionCommand("L");
      _choice.addActionListener(this);
      DialogUtil.constrain(fields, _choice, gbc, 1, 0,
              2, GridBagConstraints.WEST);
      DialogUtil.constrain(fields, _switchLabel, gbc, 0, 0, 0,
              GridBagConstraints.EAST);

      // Users of the first peer fill the list, so peers must hold at least one element; when there
      // are no users, both protocol boxes are cleared.
      _users = new JComboBox(getUserList(_peers[0]));
      _users.addActionListener(this);
      _authSHA.setSelected(_users.getItemCount() == 0 ? false : ((UserData)_users.getSelectedItem()).isSHA());
      _privAES.setSelected(_users.getItemCount() == 0 ? false : ((UserData)_users.getSelectedItem()).isAES());

      JLabel _userLabel = new JLabel("User:");

      DialogUtil.constrain(fields, _users, gbc, 1, 1,
              2, GridBagConstraints.WEST);
      DialogUtil.constrain(fields, _userLabel, gbc, 0, 1, 0,
              GridBagConstraints.EAST);

      JPanel p = new JPanel(new BorderLayout());
      p.add(BorderLayout.CENTER, fields);
      _status = new JLabel(" ");
      p.add(BorderLayout.SOUTH, _status);

      _buttons = DialogUtil.buildButtons(_BtnLabels, this);
      DialogUtil.buildDialog(this, parent, p, _buttons);
      setResizable(true);
   }

   /**
    * Returns the users recorded for peer by copying its Array into a UserData array; a peer
    * missing from the map yields an empty array, not null.
    */
   UserData[] getUserList(SnmpPeer peer)
   {
      Array userIndices = (Array)_peer2User.get(peer);
      if (userIndices == null)
      {
         return new UserData[0];
      }
      UserData[] list = new UserData[userIndices.size()];
      for (int i = 0; i < userIndices.size(); i++)
      {
         list[i] = (UserData)userIndices.elementAt(i);
      }
      return list;
   }

   @Override
   public void actionPerformed(ActionEvent e)
   {
      // Ticking or clearing either level box enables or disables its rows of fields and labels.
      if ( e.getSource() == _privLevel || e.getSource() == _authLevel )
      {
         boolean isEnabled;
         int oldPos;
         int newPos;
         int confirmPos;

         if( e.getSource() == _authLevel )
         {
            _isAuthEnabled = isEnabled = ((JCheckBox)e.getSource()).isSelected();
            oldPos = OLD_AUTHPWD;
            newPos = NEW_AUTHPWD;
            confirmPos = CONFIRM_AUTHPWD;
         }
         else
         {
            _isPrivEnabled = isEnabled = ((JCheckBox)e.getSource()).isSelected();
            oldPos = OLD_PRIVPWD;
            newPos = NEW_PRIVPWD;
            confirmPos = CONFIRM_PRIVPWD;
         }
         // Clearing authentication leaves the old authentication row as it was, because
         // passwordConfirmed still demands the old authentication password to validate the old
         // privacy password.
         if( e.getSource() != _authLevel || isEnabled)
            _values[oldPos].setEnabled(isEnabled);
         _values[newPos].setEnabled(isEnabled);
         _values[confirmPos].setEnabled(isEnabled);
         if( e.getSource() != _authLevel || isEnabled)
            _labels[oldPos].setEnabled(isEnabled);
         _labels[newPos].setEnabled(isEnabled);
         _labels[confirmPos].setEnabled(isEnabled);
      }
      else if( e.getSource() == _choice )
      {
         // A newly chosen switch replaces the user list and selects its first user, then copies
         // that user's SHA and AES flags; an empty list clears both boxes.
         SnmpPeer peer = (SnmpPeer)_choice.getSelectedItem();
         if (peer != null)
         {
            UserData[] userList = getUserList(peer);
            _users.setModel(new DefaultComboBoxModel(userList));
            if( userList.length > 0 )
               _users.setSelectedIndex(0);
            _authSHA.setSelected(_users.getItemCount() == 0 ? false : ((UserData)_users.getSelectedItem()).isSHA());
            _privAES.setSelected(_users.getItemCount() == 0 ? false : ((UserData)_users.getSelectedItem()).isAES());
         }
      }
      else if( e.getSource() == _users )
      {
         _authSHA.setSelected(((UserData)_users.getSelectedItem()).isSHA());
         _privAES.setSelected(((UserData)_users.getSelectedItem()).isAES());
      }
      else
      {
         try
         {
            // 'C' closes the dialog; 'A' runs applyAction, and the dialog stays open whether that
            // returns true or false.
            switch (((AbstractButton)e.getSource()).getText().charAt(0))
            {
               case 'C':
                  this.dispose();
                  break;

               case 'A':
                  if( applyAction() )
                     break;

               default:
                  break;
            }
         }
         catch (Exception ex)
         {
            // Any failure from applyAction is shown to the user as a message, and it is logged
            // with its stack trace only when SNMP tracing is on.
            Util.errorMessage(this, ex);
            if (SnmpSession.isTrace())
               DefaultLogger._ExLogger.warn(ex.getMessage(), ex);
         }
      }
   }


   /**
    * Throws, with a message the dialog shows, if any enabled new password is too short or differs
    * from its confirmation, or if the old passwords fail to authenticate; rows disabled by their
    * check box are not checked.
    */
   void passwordConfirmed() throws Exception
   {
      String auth_pwd = ((JTextComponent)_values[NEW_AUTHPWD]).getText();
      String priv_pwd = ((JTextComponent)_values[NEW_PRIVPWD]).getText();
      String auth_cfm_pwd = ((JTextComponent)_values[CONFIRM_AUTHPWD]).getText();
      String priv_cfm_pwd = ((JTextComponent)_values[CONFIRM_PRIVPWD]).getText();
      String confirm_fail_msg = "Passwords do not match";
      String length_fail_msg = "Password needs to be at least 8 characters long";

      // Each enabled new password, privacy and authentication, is checked. The minimum length is
      // 8, so a 7-character entry fails.
      if( _values[NEW_PRIVPWD].isEnabled() )
      {
         if( priv_pwd.length() < 8 )
            throw new Exception(length_fail_msg);
         if( !priv_pwd.equals(priv_cfm_pwd) )
            throw new Exception(confirm_fail_msg);
      }
      {
         if( _values[NEW_AUTHPWD].isEnabled() )
         {
            if( auth_pwd.length() < 8 )
               throw new Exception(length_fail_msg);
            if( !auth_pwd.equals(auth_cfm_pwd) )
               throw new Exception(confirm_fail_msg);
         }
      }

      // With authentication off, an empty old authentication password is rejected before any
      // network call.
      if( !_isAuthEnabled && ((JTextComponent)_values[OLD_AUTHPWD]).getText().equals("") )
         throw new Exception("Old Authentication Password needed to validate old Privacy Password");

      // Empty old-password fields are passed as null; the check passes only if a GET sent as the
      // chosen user with these old credentials gets through.
      if( !validateUSMUserPassword( (SnmpPeer)_choice.getSelectedItem(),
                                    ((UserData)_users.getSelectedItem()).getUser(),
                                    _authSHA.isSelected() ? 1 : 0,
                                    ((JTextComponent)_values[OLD_AUTHPWD]).getText().equals("") ? null : ((JTextComponent)_values[OLD_AUTHPWD]).getText(),
                                    _privAES.isSelected() ? 1 : 0,
                                    ((JTextComponent)_values[OLD_PRIVPWD]).getText().equals("") ? null : ((JTextComponent)_values[OLD_PRIVPWD]).getText() ) )

         throw new Exception("Invalid old password");
   }

   /**
    * Returns false after showing a message when no switch or user is selected or no security level
    * is ticked, and returns true after the SET succeeds. Every other failure is rethrown as a
    * plain Exception that carries only the message.
    */
   boolean applyAction() throws Exception
   {
      SnmpPeer peer = (SnmpPeer)_choice.getSelectedItem();

      String userName =
            _users.getItemCount() == 0 ? null : ((UserData)_users.getSelectedItem()).getUser();
      if (peer == null || userName == null)
      {
         Util.errorMessage(this, "Please select switch and user");
         _status.setText(" ");
         return false;
      }

      // The table index is the engine ID followed by the user name, each preceded by its length.
      // For example, a 3-byte engine ID and user "ab" give 3+2+2 = 7 ints: 3, the three bytes, 2,
      // 97, 98.
      int[] index =
         new int[peer.getEngineId().length + userName.length() + 2];
      int i;
      index[0] = peer.getEngineId().length;
      for (i = 1; i <= peer.getEngineId().length; i++)
         index[i] = peer.getEngineId()[i - 1] & 0xFF;

      index[i++] = userName.length();

      for (int j = 0; j < userName.length(); j++)
         index[i++] = userName.charAt(j);

      byte[] engineId = peer.getEngineId();
      String sessionAuthPwd = ((JTextComponent)_values[OLD_AUTHPWD]).getText();
      String newAuthPassword = ((JTextComponent)_values[NEW_AUTHPWD]).getText();

      String sessionPrivPwd = ((JTextComponent)_values[OLD_PRIVPWD]).getText();
      String newPrivPassword = ((JTextComponent)_values[NEW_PRIVPWD]).getText();

      try
      {
         // Validation runs before any SET, so a bad entry or a wrong old password stops the change
         // here.
         passwordConfirmed();

         try
         {
            // Auth plus privacy gives AUTHPRIV (3), auth alone AUTH (1), privacy alone PRIV (2),
            // and neither NONE (4).
            int flag = (_isAuthEnabled ? ( _isPrivEnabled? AUTHPRIV : AUTH  ) : ( _isPrivEnabled? PRIV : NONE ));
            if (flag == NONE)
            {
               Util.errorMessage(this, "Please select security level");
               _status.setText(" ");
               return false;
            }
            _status.setText("changing password(s)...");

            // SET request PDU
            SnmpPDU pdu =
                  new SnmpPDU(
                        SnmpPDU.SET_REQ_MSG,
                        new VarBindList());

            // Each key-change value is derived from the old password, the new password and the
            // switch engine ID, with the protocol taken from the SHA box; both changes go into the
            // same SET PDU, so they are sent in one request.
            if (flag == AUTH || flag == AUTHPRIV)
            {
               byte[] keyChange =
                  SnmpCrypto.getKeyChange(
                     sessionAuthPwd,
                     newAuthPassword,
                     engineId,
                     _authSHA.isSelected() ? 1 : 0 );
               pdu.addVar(
                   new SnmpOID(
                     MibNode.get(
                       "usmUserAuthKeyChange")
                      .getOid(),
                    index),
                  new SnmpString(keyChange));
            }

            if (flag == PRIV || flag == AUTHPRIV)
            {
               byte[] keyChange =
                  SnmpCrypto.getKeyChange(
                     sessionPrivPwd,
                     newPrivPassword,
                     engineId,
                     _authSHA.isSelected() ? 1 : 0 );
               pdu.addVar(
                   new SnmpOID(
                     MibNode.get(
                       "usmUserPrivKeyChange")
                       .getOid(), index),
                  new SnmpString(keyChange));
            }

            peer.set(pdu);
            _status.setText("ok");

            // if the user's password is changed, cache the password
            if (userName.equals(peer.getUserName()))
            {
                // Only the changed passwords are replaced: PRIV keeps the cached authentication
                // password, AUTH keeps the cached privacy password, and AUTHPRIV replaces both.
                peer.setCredentials( peer.getSession(),
                        peer.getUserName(),
                        flag == PRIV ? peer.getAuthPassword() : newAuthPassword,
                        peer.getAuthProtocol(),
                        flag == AUTH ? peer.getPrivPassword() : newPrivPassword,
                        peer.getPrivProtocol() );
            }
            return true;
         }
         catch (Exception ex)
         {
            // A SET failure whose message contains commitFailed is reported with a
            // privacy-specific message; other errors pass unchanged to the outer catch.
            if (ex.getMessage().indexOf("commitFailed") != -1)
               throw new SnmpException("Clone Privacy Password non-existing");
            throw ex;
         }
      }
      catch (Exception ex)
      {
         throw new Exception(ex.getMessage());
      }
   }

   /**
    * Checks credentials by sending a GET for sysObjectID.0 through a temporary peer built from
    * peer's address and session plus the given user, protocols and passwords; only an
    * SnmpException counts as failure. In both outcomes the temporary peer is removed and the
    * original peer is added back with SnmpPeer.addPeer.
    */
   public static boolean validateUSMUserPassword(SnmpPeer peer, String userName, int authProtocol, String authPassword, int privProtocol, String privPassword)
   {
      SnmpPeer tmpPeer = null;
      try
      {
         // GET request PDU
         SnmpPDU pdu =
             new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList(1));
         pdu.addNull(
             new SnmpOID(
                 MibNode.get("sysObjectID").getOid(),
                 0));

         tmpPeer = new SnmpPeer(peer.getAddress(),
                                peer.getSession(),
                                userName,
                                authPassword,
                                authProtocol,
                                privPassword,
                                privProtocol );
         SnmpPeer.addPeer(tmpPeer);
         tmpPeer.send(pdu);
      }
      catch(SnmpException ex)
      {
         if (tmpPeer != null )
             SnmpPeer.removePeer(tmpPeer);
         SnmpPeer.addPeer(peer);
         return false;
      }
      if (tmpPeer != null )
          SnmpPeer.removePeer(tmpPeer);
      SnmpPeer.addPeer(peer);
      return true;
   }
}
