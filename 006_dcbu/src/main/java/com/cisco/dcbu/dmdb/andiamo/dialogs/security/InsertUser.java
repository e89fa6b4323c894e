/*
 * Builds the Swing form that adds an SNMPv3 user to a device and carries out that insert over SNMP
 * and the device CLI. The form collects a user name, one or more roles, new authentication and
 * privacy passwords and a privacy checkbox; the session peer's own user name and passwords are
 * prefilled as the clone source. On insert, getInsertValue checks the passwords, getComponentValue
 * stores the chosen roles in _roles, and tableInsert reads them. tableInsert then runs
 * createUSMUser (clone row, key change, group mapping, with rollback on failure) and queues a
 * CLICmdWorker that sends the matching "snmp user" command. Role choices come from vacmAccess or
 * from the common-role tables, depending on the device version.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.security;

import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dm.InsertDialog;
import com.cisco.dcbu.dm.InsertForm;
import com.cisco.dcbu.dmdb.DmId;
import com.cisco.dcbu.lib.jnm.Vsh;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpCrypto;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpNull;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.CheckBoxListPanel;
import com.cisco.dcbu.lib.ui.DialogSeparator;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.util.Array;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.regex.Pattern;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * Form whose row constants index both _labels and _values in the same order as _Labels. build
 * hides the clone rows, so the session user and its passwords act as the clone source.
 */
public class InsertUser extends InsertForm
{
    /**
     * Values passed as AuthPrivFlag to changeUSMUserPassword. There, 1 changes only the auth key,
     * 2 only the priv key and 3 both. createUSMUser only ever passes 1 or 3.
     */
    static final int NO_AUTH_NO_PRIV = 1,
                     AUTH_NO_PRIV    = 2,
                     AUTH_PRIV       = 3;

    /**
     * One entry per form row, 12 in all. A null entry gives a row with no label text: the
     * separators at 3 and 7 and the privacy checkbox at 8. Rows 6 and 11 are the confirm fields,
     * reached as AUTHPWD+1 and PRIVPWD+1.
     */
    static final String[] _Labels = new String[]{"New User:",
                                                 "Clone From User:",
                                                 "Role:",
                                                 null,
                                                 "Clone Password:",
                                                 "New Password:",
                                                 "Confirm Password:",
                                                 null,
                                                 null,
                                                 "My Privacy Password:",
                                                 "New Password:",
                                                 "Confirm Password:"};

    /**
     * Indices into _Labels and _values. Rows 3, 6, 7 and 11 have no name here; 6 and 11 are used
     * as AUTHPWD+1 and PRIVPWD+1.
     */
    static final int USER       = 0,
                     CLONE_USER = 1,
                     ROLE       = 2,
                     LEVEL      = 8,
                     CLONE_AUTHPWD  = 4,
                     AUTHPWD        = 5,
                     CLONE_PRIVPWD  = 9,
                     PRIVPWD        = 10;

    /**
     * The MIB OIDs are looked up once, when the class loads, and shared by the static SNMP helpers
     * below.
     */
    static final int[] _usmUserCloneFromOid = MibNode.get("usmUserCloneFrom").getOid();
    static final int[] _usmUserStatusOid = MibNode.get("usmUserStatus").getOid();
    static final int[] _usmUserSecurityNameOid = MibNode.get("usmUserSecurityName").getOid();
    static final int[] _vacmSecurityToGroupStatusOid = MibNode.get("vacmSecurityToGroupStatus").getOid();
    /**
     * Protocol OIDs that changeUSMUserPassword writes to a newly created row to turn off the side
     * whose key it does not change.
     */
    static final int[] USM_NO_AUTH_PROTOCOL = new int[] {1, 3, 6, 1, 6, 3, 10, 1, 1, 1};
    static final int[] USM_NO_PRIV_PROTOCOL = new int[] {1, 3, 6, 1, 6, 3, 10, 1, 2, 1};

    /**
     * Same object as _values[LEVEL]; actionPerformed compares the event source with it.
     */
    protected JCheckBox _Level;
    /**
     * True while the privacy box is unchecked. It decides whether a clone privacy password is
     * required and which AuthPrivFlag createUSMUser uses.
     */
    boolean  _isAuthNoPriv = true;
    /**
     * Computed per instance when the form is created. It is true on systems older than 2.0, where
     * the role list allows one selection, which matches createUSMUser adding extra roles only from
     * 2.0 on.
     */
    private boolean _exclusive = Discover.isSysVersionlessThan("2.0");

    MyCheckBoxListPanel _listPanel;
    /**
     * Set as a side effect of getComponentValue(ROLE) and read by tableInsert, so the ROLE value
     * has to be read before the insert runs.
     */
    String[]        _roles;

    public static final int AUTH     = 1,
                            PRIV     = 2,
                            AUTHPRIV = 3;

    // default roles appended to the ones read from the device
    static final String[] _DefaultCommonRoles_pre4Dot1 = new String[] {"network-admin", "network-operator"};
    /**
     * getCommonRoles appends one of these lists after the device roles: the N7K list on N7K, the
     * 4.1 list from 4.1(0) on, and the pre-4.1 list otherwise.
     */
    static final String[] _DefaultCommonRoles          = new String[] {"network-admin", "network-operator", "server-admin"};
    static final String[] _DefaultCommonRolesN7k       = new String[] {"vdc-admin", "vdc-operator"};


    /**
     * Only passes the parent and table up; the components are created later, in build.
     */
    public InsertUser(InsertDialog parent,
                          EditTable table)
    {
        super(parent, table);
    }

    /**
     * Creates every row component, lays out the form, and then sets the starting state: privacy
     * off, the clone fields prefilled from the session peer, and the clone user and clone auth
     * rows hidden.
     */
    protected void build()
    {
        _labels = DialogUtil.buildLabels(_Labels);
        _values = new JComponent[_Labels.length];

        // The user-name field is built from the usmUserName MIB node, so its input rules come from
        // that node's definition.
        _values[USER] = buildComponent("usmUserName",
                                       MibNode.get("usmUserName"),
                                       0);
        _values[CLONE_USER] = new JTextField();
        // Devices older than 1.2(0) offer the groups found in vacmAccess that have an
        // authenticated security level (isV3 true); newer ones offer the common roles plus the
        // defaults.
        String[] list = Discover.isSysVersionlessThan("1.2(0)") ? getRoles(getPeer(), true):getCommonRoles(getPeer());
        _listPanel = new MyCheckBoxListPanel(list, _exclusive);
        // Nothing is preselected, so with no ticked role getComponentValue returns "" and
        // createUSMUser rejects the insert with "No role selected".
        _listPanel.clearSelection();
        JScrollPane sp = new JScrollPane(_listPanel);
        _listPanel.setUnitIncrement(sp);
        sp.setPreferredSize(new Dimension(170, 100));
        _values[ROLE] = sp;

        // The separators fill slots 3 and 7 directly because no row constant names them.
        _values[3]         = new DialogSeparator("Authentication");
        _values[7]         = new DialogSeparator("Privacy");

        _values[LEVEL] = new JCheckBox("Privacy");
        // Slots still empty here are exactly 4, 5, 6, 9, 10 and 11, so each of them becomes a
        // 20-column password field.
        for(int i=0; i < _values.length; i++)
        {
            if(_values[i] == null)
                _values[i] = new JPasswordField(20);
        }

        // Three MIB nodes for the form: user name, VACM group name and access security level.
        _mibNodes    = new MibNode[3];
        _mibNodes[0] = MibNode.get("usmUserName");
        _mibNodes[1] = MibNode.get("vacmGroupName");
        _mibNodes[2] = MibNode.get("vacmAccessSecurityLevel");

        // layoutForm runs only after every slot of _labels and _values is filled.
        layoutForm();

        ((JPanel)_container).setBorder(DialogUtil._Margin);

        buildButtons();

        // Privacy starts unchecked, so the new privacy password, its confirm field and the clone
        // privacy password start disabled, along with their labels.
        _Level = (JCheckBox)_values[LEVEL];
        _Level.setSelected(false);
        _Level.addActionListener(this);
        _values[PRIVPWD].setEnabled(false);
        _values[PRIVPWD+1].setEnabled(false);
        _values[CLONE_PRIVPWD].setEnabled(false);

        _labels[PRIVPWD].setEnabled(false);
        _labels[PRIVPWD+1].setEnabled(false);
        _labels[CLONE_PRIVPWD].setEnabled(false);

        _isAuthNoPriv = true;

        ((JTextField)_values[CLONE_USER]).setText(getPeer().getUserName());
        ((JPasswordField)_values[CLONE_AUTHPWD]).setText(getPeer().getAuthPassword());
        if(getPeer().getPrivPassword()!= null)
            ((JPasswordField)_values[CLONE_PRIVPWD]).setText(getPeer().getPrivPassword());

        _values[CLONE_USER].setVisible(false);
        _values[CLONE_AUTHPWD].setVisible(false);
        _labels[CLONE_USER].setVisible(false);
        _labels[CLONE_AUTHPWD].setVisible(false);
        // The clone privacy row is shown only when the session has no privacy password, so the
        // user must type it; otherwise it stays hidden and prefilled.
        _values[CLONE_PRIVPWD].setVisible(getPeer().getPrivPassword() == null);
        _labels[CLONE_PRIVPWD].setVisible(getPeer().getPrivPassword() == null);

    }


    /**
     * Returns the SNMP value for one form row. ROLE yields the first ticked role. Password rows
     * (index above ROLE, except LEVEL) yield their raw text. USER, CLONE_USER and LEVEL go through
     * the checks below and then the base form.
     */
    protected SnmpVar getComponentValue(int index)
        throws NumberFormatException, Exception
    {
        if(index == ROLE)
        {
            if(_values[index] instanceof JLabel)
            {
                return null;
            }
            else
            {
                // Every ticked role is kept in _roles, in list order. For example, ticking "a" and
                // "b" gives _roles {"a","b"} and returns "a".
                Object[] selected = _listPanel.getSelectedValues();
                _roles = new String[selected.length];
                for(int i=0; i < selected.length; i++)
                    _roles[i] = selected[i].toString();

                // only the first role goes into the insert values,
                // the other roles are added in createUSMUser
                return new SnmpString((_roles.length > 0) ? _roles[0] : "");
            }
        }
        else if(index > ROLE && index != LEVEL)
        {
            return new SnmpString(((JTextComponent)_values[index]).getText());
        }
        else
        {
            // USER and CLONE_USER must be non-empty. The clone password checks run again for each
            // index that reaches this branch.
            if((index == USER || index == CLONE_USER) && ((JTextField)_values[index]).getText().equals(""))
                throw new SnmpException("User/CloneUser cannot be blank");

            // Only an empty clone password is rejected here; the eight-character rule is applied
            // to the new passwords in passwordConfirmed.
            if(((JTextComponent)_values[CLONE_AUTHPWD]).getText().equals(""))
                throw new SnmpException("Clone Auth Password Password needs to " +
                                        "be at least 8 characters long");

            if (!_isAuthNoPriv && ((JTextComponent)_values[CLONE_PRIVPWD]).getText().equals(""))
                throw new SnmpException("Clone Priv Password needs to " +
                                        "be at least 8 characters long");

            return super.getComponentValue(index);
        }
    }

    /**
     * passwordConfirmed runs first, so short or mismatched new passwords throw before any
     * component value is read.
     */
    protected SnmpVar[] getInsertValue()
        throws Exception
    {
        // validate before doing the insert
        passwordConfirmed();
        return super.getInsertValue();
    }

    protected int[] getInsertIndex(SnmpVar[] values)
        throws Exception
    {
        // values[0] is the new user name; the row index is built from it together with the
        // session's engine id.
        return EditUserTable.getUserIndex(getPeer().getEngineId(),((SnmpString)values[0]).toString());
    }

    /**
     * Creates the user through createUSMUser with rollback enabled, rebuilds the index for the
     * base insert, and queues the CLI user command. Any SnmpException from createUSMUser stops the
     * insert before the CLI and base steps run.
     */
    protected void tableInsert(SnmpVar[] values,
                               int [] index)
                               throws Exception
    {

        // values[0] and values[1] come from the USER and CLONE_USER rows, in the order the base
        // form reads them.
        String newUser      = ((SnmpString)values[0]).toString();
        String cloneUser    = ((SnmpString)values[1]).toString();
        byte[] engineId     = getPeer().getEngineId();
        // engineId and myEngineId both come from the session peer.
        byte[] myEngineId   = getPeer().getEngineId();
        String cloneAuthPassword    = ((JTextComponent)_values[CLONE_AUTHPWD]).getText();
        String newAuthPassword      = ((JTextComponent)_values[AUTHPWD]).getText();
        String clonePrivPassword    = ((JTextComponent)_values[CLONE_PRIVPWD]).getText();
        String newPrivPassword      = ((JTextComponent)_values[PRIVPWD]).getText();

        // check if the priv password in our session is valid
        if( _values[CLONE_PRIVPWD].isEnabled() && !checkPrivPwd(getPeer(), clonePrivPassword))
        {
            throw new Exception ("Invalid Privacy Password");
        }

        createUSMUser(getPeer(), newUser, _roles, cloneUser, index,
                      engineId, myEngineId,
                      _isAuthNoPriv,
                      cloneAuthPassword, newAuthPassword,
                      clonePrivPassword, newPrivPassword, true);

        // The passed index is replaced by the VACM form {3, length, chars}, 3 being the USM
        // security model. For example, "ab" gives {3, 2, 97, 98}, the same layout as vcamIndex in
        // createUSMUser.
        index = new int[newUser.length()+2];
        index[0] = 3;
        index[1] = newUser.length();
        int i = 2;
        for(int j=0; j < newUser.length(); j++,i++)
        {
            index[i] = (int)newUser.charAt(j);
        }


        // Uses the session's auth and priv protocols with the new passwords. When the new privacy
        // password field is empty, CLICmdWorker leaves out the priv clause.
        createCLISnmpUser(_parent, getPeer(), newUser,
                          getPeer().getAuthProtocol(), newAuthPassword,
                          getPeer().getPrivProtocol(), newPrivPassword,
                          getStatusComponent());
        super.tableInsert(values, index);

    }

    /**
     * Saves the current status text, shows a wait message and cursor, and posts the worker to run
     * later on the Swing event thread. The worker puts back the saved text and the default cursor
     * when it finishes.
     */
    public static void createCLISnmpUser(JDialog dlg,
                                         SnmpPeer peer,
                                         String newUser, int authProtocol, String newAuthPassword,
                                         int privProtocol, String newPrivPassword,
                                         JLabel statusComponent)
    {
        String msg = statusComponent.getText();
        statusComponent.setText("Enabling CLI access, please wait...");
        dlg.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        SwingUtilities.invokeLater(new CLICmdWorker(dlg, peer,
                                                    newUser, authProtocol, newAuthPassword,
                                                    privProtocol, newPrivPassword,
                                                    statusComponent, msg));
    }

    /**
     * Tests a privacy password by sending a get for sysObjectID.0. Error status 29, a null varbind
     * or an SnmpException all give false. When the peer already has a privacy password, privPwd is
     * not installed and the request uses the peer's existing keys.
     */
    public static boolean checkPrivPwd(SnmpPeer peer, String privPwd)
    {
        SnmpPDU pdu;
        SnmpPDU response;

        // 0xA0: get-request
        pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList(1));
        pdu.addNull(new SnmpOID(MibNode.get("sysObjectID").getOid(), 0));
        boolean privExists = peer.getPrivPassword() != null;
        // The password is set before calcLocalizedKey so the key is derived from it. Both are
        // cleared afterwards, on success and on SnmpException alike, leaving the peer without a
        // privacy password again.
        if(!privExists)
        {
            peer.setPrivPassword(privPwd);
            peer.calcLocalizedKey();
        }
        // setup prepares the PDU with the peer's current security settings, so it has to come
        // after the temporary key is installed.
        peer.setup(pdu);
        try
        {
            response = peer.getSession().send(pdu);
            if(!privExists)
            {
                peer.setPrivPassword(null);
                peer.setPrivKey(null);
            }
            // error 29 or a null sysObjectID means the privacy password was not accepted
            if(response.getError() == 29)
                return false;
            if(response.getVar(0) instanceof SnmpNull)
                return false;
            return true;
        }
        catch(SnmpException ex)
        {
            if (!privExists)
            {
                peer.setPrivPassword(null);
                peer.setPrivKey(null);
            }
            return false;
        }
    }

    /**
     * createUSMUser
     * @param peer SnmpPeer
     * @param newUser String
     * @param newUserRole String
     * @param cloneUser String
     * @param index int[]
     * @param engineId byte[]
     * @param isAuthNoPriv boolean
     * @throws SnmpException
     */
    public static void createUSMUser(SnmpPeer peer,
                                     String newUser, String newUserRole,
                                     String cloneUser, int index[],
                                     byte[] engineId, byte[] myEngineId,
                                     boolean isAuthNoPriv,
                                     String sessionAuthPwd, String newAuthPassword,
                                     String sessionPrivPwd, String newPrivPassword,
                                     boolean isRollback)
                                     throws SnmpException
    {
        // Wraps the single role in a one-element array and delegates to the array version.
        createUSMUser(peer, newUser, new String[] {newUserRole},
                    cloneUser, index, engineId, myEngineId,
                    isAuthNoPriv,
                    sessionAuthPwd, newAuthPassword,
                    sessionPrivPwd, newPrivPassword, isRollback);
    }
    /**
     * Creates the user in three SNMP sets: createAndGo with cloneFrom, then the key change, then
     * the VACM group mapping. A failure in the second or third set removes the new row when
     * isRollback is true.
     */
    public static void createUSMUser(SnmpPeer peer,
                                     String newUser, String[] newUserRoles,
                                     String cloneUser, int index[],
                                     byte[] engineId, byte[] myEngineId,
                                     boolean isAuthNoPriv,
                                     String sessionAuthPwd,
                                     String newAuthPassword,
                                     String sessionPrivPwd,
                                     String newPrivPassword,
                                     boolean isRollback)
                                     throws SnmpException
    {

        // An empty role list is rejected before anything is sent to the device.
        if(newUserRoles == null || newUserRoles.length == 0)
            throw new SnmpException("No role selected");

        //multiple role selection is only supported after 2.0
        boolean isMultipleRoleSupported = Discover.isSysVersionGreaterThanEqual("2.0");

        //  Step 1 Create the user using clone
        int[] vcamIndex = new int[newUser.length()+2];
        // vcamIndex is {3, name length, name chars}. For example, user "ab" gives {3, 2, 97, 98}.
        vcamIndex[0] = 3;
        vcamIndex[1] = newUser.length();
        int k = 2;
        for(int j=0; j < newUser.length(); j++,k++)
        {
            vcamIndex[k] = (int)newUser.charAt(j);
        }


        // 0xA3: set-request
        SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());

        // 4: createAndGo
        pdu.addVar(new SnmpOID(_usmUserStatusOid, index),
                   new SnmpInt(4));

        // Room for the base OID plus two length-prefixed strings. For example, a 5-byte engine id
        // and clone user "admin" add 1+5 and 1+5 sub-identifiers.
        int cloneId[] = new int[_usmUserSecurityNameOid.length+engineId.length+
                                 cloneUser.length()+2];
        // the engine id goes into the OID length-prefixed, one sub-identifier per byte
        int[] engineIdINT = new int[engineId.length+1];
        // The &0xff mask turns signed bytes into 0..255 sub-identifiers, so byte -1 becomes 255.
        engineIdINT[0] = engineId.length;
        for(int i=1; i<=engineId.length; i++)
            engineIdINT[i] = engineId[i-1]&0xff;


        System.arraycopy(_usmUserSecurityNameOid, 0, cloneId, 0, _usmUserSecurityNameOid.length);
        System.arraycopy(engineIdINT, 0, cloneId, _usmUserSecurityNameOid.length, engineId.length+1);

        // position of the length of cloneUser
        int i = _usmUserSecurityNameOid.length+engineId.length+1;
        cloneId[i++] = cloneUser.length();
        for(int j=0; j < cloneUser.length(); j++,i++)
        {
            cloneId[i] = (int)cloneUser.charAt(j);
        }
        // cloneFrom is an OID pointer to the clone user's usmUserSecurityName entry under the same
        // engine id, sent in the same PDU as createAndGo.
        pdu.addVar(new SnmpOID(_usmUserCloneFromOid, index),
                   new SnmpOID(cloneId));

        int authPrivFlag;

        // try creating user
        try
        {
            peer.set(pdu);
            // authPrivFlag is assigned only when the set succeeds; the catch always throws, so it
            // is set before it is used below.
            if(isAuthNoPriv)
                authPrivFlag = NO_AUTH_NO_PRIV;
            else
                authPrivFlag = AUTH_PRIV;
        } catch(SnmpException ex)
        {
                throw new SnmpException(ex.getMessage()+
                                        "\nFailed to create user, please check if the same user exists");
        }
        // try changing password
        try
        {
            // The cloned row starts with the clone user's keys, so the key change is computed from
            // the session passwords to the new ones; newUser true also turns off the side that is
            // not changed.
            changeUSMUserPassword(peer, index, engineId, authPrivFlag, peer.getAuthProtocol(),
                                  sessionAuthPwd, newAuthPassword,
                                  sessionPrivPwd, newPrivPassword,
                                  true);
        }
        catch(SnmpException ex)
        {
            // The rollback runs before the error is mapped. A message containing "commitFailed" is
            // reported as a missing clone privacy password; any other failure is reported as a
            // general creation failure.
            if (isRollback)
                USMUserCreateRollback(peer, index, vcamIndex);

            if (ex.getMessage().indexOf("commitFailed") != -1)
                throw new SnmpException("Clone Privacy Password non-existing");
            else
                throw new SnmpException("User creation failed");
        }

        // try creating user group
        SnmpPDU rolePdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());

        // Entry 0 is the mapping's status (createAndGo) and entry 1 is the group name from the
        // first role. USMRoleCreateRollback depends on this order.
        rolePdu.addVar(new SnmpOID(MibNode.get("vacmSecurityToGroupStatus").getOid(),
                                   vcamIndex),
                   new SnmpInt(4));

        rolePdu.addVar(new SnmpOID(MibNode.get( "vacmGroupName" ).getOid(),
                                   vcamIndex),
                   new SnmpString(newUserRoles[0]));
        //from 2.0 on, the additional roles are added to the same set request;
        //if it fails, the user and the roles are rolled back

        if(isMultipleRoleSupported)
        {
            // Each extra role becomes a cvacmSecurityGrpStatus row indexed by vcamIndex plus the
            // length-prefixed role. For example, user "ab" with role "r1" gives {3, 2, 97, 98, 2,
            // 114, 49}.
            for(int j = 1; j< newUserRoles.length; j++)
            {
                 int[] nvcamIndex = new int[vcamIndex.length+newUserRoles[j].length()+1];
                 System.arraycopy(vcamIndex,0,nvcamIndex,0,vcamIndex.length);

                 int l = vcamIndex.length;
                 nvcamIndex[l++] = newUserRoles[j].length();
                 for(int m = 0; l < nvcamIndex.length && m < newUserRoles[j].length(); l++,m++) nvcamIndex[l] = (int)newUserRoles[j].charAt(m);

                 rolePdu.addVar(new SnmpOID(MibNode.get("cvacmSecurityGrpStatus").getOid(),
                    nvcamIndex),  new SnmpInt(4));
            }
        }
        try
        {
            // When this set fails and isRollback is true, the user row and then the role rows are
            // destroyed and an exception is thrown. When isRollback is false, the exception is
            // caught here and the method returns normally.
            peer.set(rolePdu);
        }
        catch(SnmpException ex)
        {
            if (isRollback){
                USMUserCreateRollback(peer, index, vcamIndex);
                USMRoleCreateRollback(peer, rolePdu);
                throw new SnmpException("User creation failed due to role creation failure - "+ ex.getMessage());
            }
        }

    }

    /**
     * Tries the given credentials by sending a get for sysObjectID.0 from a temporary peer
     * registered in the shared peer registry. On both return paths the registry is cleared and
     * holds only peer afterwards.
     */
    public static boolean validateUSMUserPassword(SnmpPeer peer,String userName,
                                      int authProtocol, String authPassword,
                                      int privProtocol, String privPassword)
    {
        try
        {
            SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList(1));
            pdu.addNull(new SnmpOID(MibNode.get("sysObjectID").getOid(), 0));
            // create a temporary peer for the new entry
            SnmpPeer tmpPeer = new SnmpPeer(peer.getAddress(), peer.getSession(), userName,
                                     authPassword, authProtocol, privPassword, privProtocol);

            SnmpPeer.addPeer(tmpPeer);
            tmpPeer.send(pdu);
        }
        catch(SnmpException ex)
        {
            SnmpPeer.removeAllPeers();
            SnmpPeer.addPeer(peer);
            return false;
        }
        SnmpPeer.removeAllPeers();
        SnmpPeer.addPeer(peer);

        return true;
    }

    /**
     * Builds one set PDU. Flags 1 and 3 add the auth key change, flags 2 and 3 add the priv key
     * change, and for a new user flag 1 also sets noPriv while flag 2 sets noAuth. Both key
     * changes are computed with authProtocol, because it names the hash used to derive the keys.
     */
    public static void changeUSMUserPassword(SnmpPeer peer,
                                      int[] index,
                                      byte[] engineId,
                                      int AuthPrivFlag,
                                      int authProtocol,
                                      String sessionAuthPwd, String newAuthPassword ,
                                      String sessionPrivPwd, String newPrivPassword ,
                                      boolean newUser)
                                      throws SnmpException


    {
        SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
        if(AuthPrivFlag == NO_AUTH_NO_PRIV || AuthPrivFlag == AUTH_PRIV)
        {
            byte[] keyChange = SnmpCrypto.getKeyChange(sessionAuthPwd, newAuthPassword, engineId, authProtocol);
            pdu.addVar(new SnmpOID(MibNode.get("usmUserAuthKeyChange").getOid(),
                                   index),
                       new SnmpString(keyChange));

            /*
             * A new user that only changes the auth key also gets the
             * privacy protocol set to none.
             * */
            if (AuthPrivFlag == NO_AUTH_NO_PRIV && newUser){
                //set to noprivProtocol
                pdu.addVar(new SnmpOID(MibNode.get("usmUserPrivProtocol").getOid(),
                        index), new SnmpOID(USM_NO_PRIV_PROTOCOL));
            }
        }
        if(AuthPrivFlag == AUTH_NO_PRIV || AuthPrivFlag == AUTH_PRIV)
        {
            byte[] keyChange = SnmpCrypto.getKeyChange(sessionPrivPwd, newPrivPassword, engineId, authProtocol);
            pdu.addVar(new SnmpOID(MibNode.get("usmUserPrivKeyChange").getOid(), index),new SnmpString(keyChange));

            /*
             * A new user that only changes the priv key also gets the
             * auth protocol set to none.
             * */
            if (AuthPrivFlag == AUTH_NO_PRIV && newUser){
                //set to noAuthProtocol
                pdu.addVar(new SnmpOID(MibNode.get("usmUserAuthProtocol").getOid(),
                        index), new SnmpOID(USM_NO_AUTH_PROTOCOL));
            }
        }
        // All the varbinds go in a single set, so the device applies them together.
        peer.set(pdu);
    }


    /**
     * Returns no PDU: the rows are created by the SNMP sets in tableInsert through createUSMUser.
     */
    protected SnmpPDU buildInsertPDU(int[] index, SnmpVar[] values)
    {
        return null;
    }

    /**
     * The enabled state of the privacy password field, set by the privacy checkbox, decides
     * whether the privacy pair is checked too. Length is tested before matching, so "abc"
     * confirmed as "abc" still fails on length.
     */
    void passwordConfirmed() throws Exception
    {
        String auth_pwd     = ((JTextComponent)_values[AUTHPWD]).getText();
        String priv_pwd     = ((JTextComponent)_values[PRIVPWD]).getText();
        String auth_cfm_pwd = ((JTextComponent)_values[AUTHPWD+1]).getText();
        String priv_cfm_pwd = ((JTextComponent)_values[PRIVPWD+1]).getText();

        String confirm_fail_msg = "Passwords do not match";
        String length_fail_msg  = "Password needs to be at least 8 characters long";

        // With privacy on, both new passwords need at least 8 characters and each must equal its
        // confirm field.
        if(_values[PRIVPWD].isEnabled())
        {
            if( (priv_pwd.length() < 8) ||
                (auth_pwd.length() < 8))
                throw new Exception(length_fail_msg);
            if(auth_pwd.equals(auth_cfm_pwd) && priv_pwd.equals(priv_cfm_pwd))
                return;
            throw new Exception(confirm_fail_msg);
        }
        else
        {
            if(auth_pwd.length() < 8)
                throw new Exception(length_fail_msg);
            if(auth_pwd.equals(auth_cfm_pwd))
                return;
            throw new Exception(confirm_fail_msg);
        }
    }

    /**
     * The privacy checkbox switches the three privacy rows and their labels on or off together.
     * Every other action goes to the base form.
     */
    public void actionPerformed(ActionEvent e)
    {
        if(e.getSource() == _Level)
        {
            // unchecked = auth only, checked = auth and privacy
            _isAuthNoPriv = !((JCheckBox)e.getSource()).isSelected();

            _values[PRIVPWD].setEnabled(!_isAuthNoPriv);
            _values[PRIVPWD+1].setEnabled(!_isAuthNoPriv);
            _values[CLONE_PRIVPWD].setEnabled(!_isAuthNoPriv);

            ((JPasswordField)_values[CLONE_PRIVPWD]).setText( _isAuthNoPriv?"":getPeer().getPrivPassword() );

            _labels[PRIVPWD].setEnabled(!_isAuthNoPriv);
            _labels[PRIVPWD+1].setEnabled(!_isAuthNoPriv);
            _labels[CLONE_PRIVPWD].setEnabled(!_isAuthNoPriv);
        }
        else
            super.actionPerformed(e);

    }


    /*
     * Removes the user entry from the usmUserTable unless reading
     * usmUserCloneFrom returns a null value, in which case the user
     * was never created to begin with.
     * */
    static public void USMUserCreateRollback(SnmpPeer peer, int[] index, int[] vcamIndex)
    {

        try
        {
            // get on usmUserCloneFrom
            SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList());
            pdu.addNull(new SnmpOID(_usmUserCloneFromOid, index));
            SnmpPDU resp = peer.send(pdu);

            SnmpVar v = resp.getVar(0);

            //a null value (type 5) means there is nothing to roll back
            if (v.getType() == SnmpVar.NULL)
                return;

            //destroy the row of the user
            pdu.reset();
            // The same PDU object is reset and reused as a set-request.
            pdu.setCommand(SnmpPDU.SET_REQ_MSG);
            pdu.addVar(new SnmpOID(_usmUserStatusOid, index), new SnmpInt(6));
            // the response is not checked, so that the original error
            // of the user creation is the one reported
            peer.send(pdu);

        } catch (Exception ex)
        {
            DefaultLogger._DefLogger.debug("userRollback error : "+ex.getMessage());
        }
    }

    /**
     * Changes the caller's role PDU in place: every value becomes destroy (6), then entry 1
     * (vacmGroupName) is removed. What remains, still a set-request, destroys the
     * vacmSecurityToGroupStatus row and each cvacmSecurityGrpStatus row.
     */
    static public void USMRoleCreateRollback(SnmpPeer peer, SnmpPDU rolePDU)
    {

        try
        {
            //set every entry of the role request to destroy (6)
            for(int i=0; i<rolePDU.getVariables().size(); i++) rolePDU.getVariables().get(i).setVar(new SnmpInt(6));
            //the entry at [1] is the vacmGroupName, which is not a status and is removed
            rolePDU.getVariables().remove(1);
            peer.send(rolePDU);

        } catch (Exception ex)
        {
            DefaultLogger._DefLogger.debug("roleRollback error : "+ex.getMessage());
        }
    }


    /**
     * Returned when a role fetch fails, so the list shows this single entry as its only choice.
     */
    static final String[] _NoRoles = new String[] {"ERROR!"};

    // retrieves the roles specified in vacmAccess
    static String[] getRoles(SnmpPeer peer, boolean isV3)
    {
        try
        {
            // walk the vacmAccessReadViewName, duplicates are removed below
            int[] vacmAccessReadViewName = MibNode.get("vacmAccessReadViewName").getOid();
            VarBindList vbl = new VarBindList(1);
            vbl.add(new SnmpVarBind(new SnmpOID(vacmAccessReadViewName)));
            SnmpPDU resp = SnmpFetch.getBulk(peer, vbl);
            vbl = resp.getVariables();
            Array groupNames = new Array();
            for(int i = 0; i < vbl.size(); i++)
            {
                SnmpVarBind vb = vbl.get(i);
                // get the length of the String Index of the vacmGroupName
                int[] responseOid = vb.getOid().getValue();
                // The first index sub-identifier is the group-name length. For example, a suffix
                // starting {5, ...} takes the next 5 sub-identifiers as the name's characters.
                int groupNamelength = responseOid[vacmAccessReadViewName.length];
                int [] groupNameOid = new int [groupNamelength];
                System.arraycopy(responseOid, vacmAccessReadViewName.length+1,groupNameOid, 0, groupNamelength);
                // check for security Model
                int securityModel = responseOid[vacmAccessReadViewName.length + groupNamelength + 1];
                if ((securityModel == 0 || securityModel ==3) ){
                    int securityLevel =  responseOid[responseOid.length-1];
                    if((isV3 && securityLevel != 1)||(!isV3 && securityLevel == 1))
                    {

                        String groupName =
                            SnmpString.toString(groupNameOid, 0, groupNameOid.length);
                        // findEquals returns -1 when the name is absent, so each group is listed
                        // once, in first-seen order.
                        if(groupNames.findEquals(groupName) == -1)
                            groupNames.addElement(groupName);
                    }
                }
            }
            // transfer the string list to string array
            String[] roles = new String[groupNames.size()];
            for(int i=0; i < roles.length; i++)
                roles[i] = groupNames.elementAt(i).toString();
            return roles;

        }
        catch(SnmpException ex)
        {
            return _NoRoles;
        }
    }



    /**
     * Lists the device's role names followed by the platform defaults. N5K reads
     * ccreRoleDescription and adds no defaults. The result is not deduplicated, and any
     * SnmpException returns _NoRoles with no defaults.
     */
    public static String[] getCommonRoles(SnmpPeer peer)
    {
        try
        {
            int[] commonRole = MibNode.get("commonRoleScopeRestriction").getOid();
            String[] defaultCommonRoles = new String[0];

            if (DmId.isN7K(Discover.getSysObjectID()))
            {
                defaultCommonRoles = _DefaultCommonRolesN7k;
            }
            else
            {
                defaultCommonRoles = !Discover.isSysVersionlessThan("4.1(0)") ?
                                     _DefaultCommonRoles : _DefaultCommonRoles_pre4Dot1;
            }

            if (DmId.isN5K(Discover.getSysObjectID()))
            { //5k doesn't have commonRole entries
                commonRole = MibNode.get("ccreRoleDescription").getOid();
                defaultCommonRoles = new String[0];
            }

            VarBindList vbl = new VarBindList(1);
            vbl.add(new SnmpVarBind(new SnmpOID(commonRole)));
            SnmpPDU resp = SnmpFetch.getBulk(peer, vbl);
            vbl = resp.getVariables();
            Array groupNames = new Array();
            for(int i = 0; i < vbl.size(); i++)
            {
                SnmpVarBind vb = vbl.get(i);
                int[] responseOid = vb.getOid().getValue();
                // The name is converted from the sub-identifiers that follow the column OID and
                // one more sub-identifier.
                String groupName = SnmpString.toString(responseOid, commonRole.length + 1, responseOid.length);
                groupNames.addElement(groupName);
            }

            String[] roles = new String[groupNames.size() + defaultCommonRoles.length];
            int i;
            for(i =0; i< groupNames.size(); i++)
            {
                roles[i] = groupNames.elementAt(i).toString();
            }
            for(int j=0; j < defaultCommonRoles.length; j++,i++)
            {
                roles[i] = defaultCommonRoles[j];
            }
            return roles;

        }
        catch(SnmpException ex)
        {
            return _NoRoles;
        }
    }

    /**
     * Runnable that sends one "snmp user" configuration command over a Vsh session and reports any
     * error text in a dialog. It runs on the Swing event thread, posted there by
     * createCLISnmpUser.
     */
    public static class CLICmdWorker implements Runnable
    {
        Vsh             _vsh;
        JDialog         _dlg;
        SnmpPeer        _peer;
        JLabel          _statusComponent;
        String          _message;
        StringBuffer _cmd;
        boolean         _abort;

        /**
         * Builds the command once. authProtocol 0 gives md5 and any other value gives sha;
         * privProtocol 1 adds "aes-128 ". For example, user "ops", protocol 0, password "pass1234"
         * and no priv password give "snmp user ops auth md5 pass1234".
         */
        public CLICmdWorker(JDialog dlg, SnmpPeer peer,
                            String newUser, int authProtocol, String newAuthPassword,
                            int privProtocol, String newPrivPassword,
                            JLabel statusComponent, String message)
        {
            _dlg = dlg;
            _peer = peer;
            _statusComponent = statusComponent;
            _message = message;

            //snmp user <user-id> auth md5 <password> priv <password>
            _cmd = new StringBuffer();
            _cmd.append("snmp user ");
            _cmd.append(newUser);
            _cmd.append(" auth ");
            _cmd.append(authProtocol == 0 ? "md5 " : "sha ");
            _cmd.append(newAuthPassword);
            if(!newPrivPassword.equals(""))
            {
                _cmd.append(" priv ");
                if(privProtocol == 1)
                    _cmd.append("aes-128 ");
                _cmd.append(newPrivPassword);
            }
        }

        /**
         * Rejects control characters, enters configuration mode, sends the command and reads the
         * reply up to the prompt, then lets getError judge it. The status text and the default
         * cursor are restored after the try block, whether it succeeds or an Exception is shown.
         */
        public void run()
        {
            try
            {
                String command = _cmd.toString().trim();
                // A line break inside the user name or a password would end the command early and
                // send the rest as a further CLI line, so such input is refused before connecting.
                if (hasControlChar(command))
                    throw new Exception("User name and passwords must not contain line breaks or control characters");

                _vsh = Vsh.get(DeviceManager.getInstance(), _peer, false);
                Vsh.put(_vsh);
                if (_vsh != null)
                {
                    _vsh.send("conf terminal\n");
                    _vsh.learn();

                    // The prompt read after "conf terminal" is the configuration-mode prompt that
                    // getError looks for in the command's reply.
                    String prompt = _vsh.readPrompt().trim();

                    String out = _vsh.getReply();
                    _vsh.send(command+"\n");
                    out = _vsh.readPrompt();
                    out = _vsh.getReply();

                    String err = getError(out, command, prompt);

                    if(err != null) //we have an error!
                        Util.errorMessage(_dlg, "Failed to enable CLI access - "+err);
                    // The session is closed only when one was obtained; on failure the error
                    // dialog comes from the catch below.
                    Vsh.close();
                }
            }
            catch(Exception ex)
            {
                Util.errorMessage(_dlg, "Failed to enable CLI access - "+ex);
                if(SnmpSession.isTrace())
                    DefaultLogger._DefLogger.warn(ex.getMessage(), ex);
            }
            finally{
                if (_vsh != null)
                    Vsh.put(_vsh);
            }
            _statusComponent.setText(_message);
            _dlg.setCursor(Cursor.getDefaultCursor());
        }

        /**
         * Character.isISOControl is true for U+0000–U+001F and U+007F–U+009F, which includes CR,
         * LF and TAB.
         */
        private static boolean hasControlChar(String s)
        {
            for (int i = 0; i < s.length(); i++)
            {
                if (Character.isISOControl(s.charAt(i)))
                    return true;
            }
            return false;
        }
    }

    /**
     * Returns null when the reply, once the echoed command is removed, starts with the prompt;
     * otherwise it returns the remaining text as the error. Example: after the echo, "% Invalid
     * command\nsw(config)#" becomes "% Invalid command". If no prompt is found, the whole
     * remainder is returned.
     */
    public static String getError(String out, String command, String prompt)
    {
        int cmdPos = out.indexOf(command);
        // remove the echoed command, then anything after the last newline
        // if the prompt is there, and see if an error message is left.

        // first remove the first echo of the command
        if(cmdPos != -1)
        {
            // Pattern.quote keeps characters of the command from acting as regex syntax. When the
            // command ends the output, split drops the trailing empty piece and the output is kept
            // whole.
            String[] lines = out.split(Pattern.quote(command));
            if(lines.length > 1)
                out = lines[1].trim();
        }
        if(!out.startsWith(prompt))
        {
            int promptPos = out.indexOf(prompt);
            if(promptPos != -1)
            {
                // The text is cut at the last newline only when the prompt appears somewhere in
                // it, which drops the trailing prompt line.
                int newlinePos = out.lastIndexOf('\n');
                if(newlinePos != -1)
                    // return the portion of the output just before the last newline
                    out = out.substring(0, newlinePos);
            }
            return out;
        }
        return null;
    }

    /**
     * The index argument is ignored.
     */
    protected void tableInsertRowFetch(int[] index)
        throws Exception
    {
        //do nothing so that we don't setEnabled(false) after inserting a row
    }

    // check box list that can be limited to a single selection
    static class MyCheckBoxListPanel extends CheckBoxListPanel
    {
        /**
         * When true, the list allows only one ticked role. The mouse listeners read it at press
         * time, so the value set after super(choices) is the one they use.
         */
        private boolean _exclusive;

        public MyCheckBoxListPanel(Object[] choices,
                                   boolean  exclusive)
        {
            super(choices);
            _exclusive = exclusive;
        }

        /**
         * Select-all is ignored in exclusive mode, so it cannot tick several roles.
         */
        public void selectAllSelection()
        {
            if(!_exclusive)
                super.selectAllSelection();
        }

        /**
         * After the base class builds the buttons, each one gets a listener. In exclusive mode, a
         * press clears every selection before the event is handled, so earlier choices do not stay
         * ticked.
         */
        public void setChoices(Object[] choices)
        {
            super.setChoices(choices);

            JToggleButton[] btns = getButtons();
            if(btns != null)
            {
                for(int i=0; i < btns.length; i++)
                {
                    btns[i].addMouseListener(new MouseAdapter()
                    {
                        public void mousePressed(MouseEvent e)
                        {
                            if(_exclusive)
                                clearSelection();
                            checkMouseEvent(e);
                        }
                        public void mouseReleased(MouseEvent e)
                        {
                            checkMouseEvent(e);
                        }
                    });
                }
            }

        }
    }
}
