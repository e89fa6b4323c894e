/*
 * Builds the form that creates an SNMP VACM group access row from a role name, a security level
 * and a read and a write access choice of all, none or a list of existing views. build loads the
 * device's view subtrees through getViews before createAccess fills each checkbox list from
 * _Views. On submit, getComponentValue turns each access choice into a view name and records any
 * listed views in _newViewName and _newViewList. tableInsert then clones those views' subtrees
 * into a new view per panel with one SET per subtree, adds default read subtrees, and only then
 * inserts the access row itself.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.security;

import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dm.InsertDialog;
import com.cisco.dcbu.dm.InsertForm;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.CheckBoxListPanel;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.GroupButtonPanel;
import com.cisco.dcbu.lib.ui.RadioButtonPanel;
import com.cisco.dcbu.lib.util.Array;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.util.HashMap;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class InsertGroup extends InsertForm
{
  /**
   * Labels cover only the role and level rows; the two access panels are laid out separately in
   * build.
   */
  static final String[] _Labels = { "Role:", "Level:" };
  /**
   * Positions match ROLE (0), the level (1), READACCESS (2) and WRITEACCESS (3), and _values and
   * _mibNodes share these indexes.
   */
  static final String[] _Vars = { "vacmGroupName", "vacmAccessSecurityLevel", "vacmAccessReadViewName", "vacmAccessWriteViewName" };
  /**
   * Subtrees added with an included type and a one-byte 0xff mask to every read view that
   * tableInsert creates, unless the view already got them from a cloned view.
   */
  static final int[][] _DefNMSAccess = {
    {1,3,6,1,2,1,1},			// system
    {1,3,6,1,2,1,47,1,1,1,1},		// entPhysicalEntry
    {1,3,6,1,4,1,9,9,117,1,2,1,1,2},
    {1,3,6,1,4,1,9,9,117,1,1,2,1,2}
  };
  /**
   * The first letter of each choice ('a', 'n', 'l') is what actionPerformed tests to tell the
   * access buttons apart.
   */
  static final String [] _Choices = { "all", "none", "list:" };
  final int[] _insertVarOid = MibNode.get("vacmViewTreeFamilyStatus").getOid();
  static final String [] _varVbl = {"vacmViewTreeFamilyMask", "vacmViewTreeFamilyType"};
  final int [][] _varVblOid = {
    MibNode.get("vacmViewTreeFamilyMask").getOid(),
    MibNode.get("vacmViewTreeFamilyType").getOid()
  };
  /**
   * RowStatus value 4 (createAndGo), so each SET creates and activates a view tree row in one
   * request.
   */
  final SnmpInt _CREATEANDGO = new SnmpInt(4);

  /**
   * READ and WRITE index the per-panel arrays, while READACCESS and WRITEACCESS index _values.
   */
  static final int READ = 0;
  static final int WRITE = 1;
  static final int ROLE = 0;
  static final int READACCESS = 2;
  static final int WRITEACCESS = 3;
     
  String [] _Views; // view names
  Array _viewTreeList; // VacmViewTree instances

  /**
   * Filled by getComponentValue and read by tableInsert, so these two arrays carry each submit's
   * choices between those calls.
   */
  Array[] _newViewList = new Array[2]; // new view list
  String[] _newViewName = new String[2];  // new view name

  CheckBoxListPanel[] _listPanel = new CheckBoxListPanel[2];
  RadioButtonPanel[] _buttonPanel = new RadioButtonPanel[2];

  String _Role;  // role name

  /**
   * Subtree keys already written to the view being created; tableInsert resets it to null before
   * each new view.
   */
  HashMap _subtreeList;
  
  //
  // ------------------------------------------------ InsertGroup -------------------------------
  //
  public InsertGroup (InsertDialog parent, EditTable table)
  {
    super(parent, table);
  }

  //
  // ------------------------------------------------ build -------------------------------------
  //
  protected void build ()
  {
    _mibNodes = new MibNode[_Vars.length];
    for ( int i=0; i < _mibNodes.length; i++) {
      _mibNodes[i] = MibNode.get (_Vars[i]);
    }

    _labels = new JLabel[_Labels.length];
    for ( int i=0; i < _labels.length; i++) {
      _labels[i] = new JLabel (_Labels[i], SwingConstants.RIGHT);
    }

    _values = new JComponent[_Vars.length];
    // The role and level use the base component builders; the two access slots are replaced by
    // custom panels below.
    _values[ROLE] = buildComponent (_Vars[ROLE], _mibNodes[ROLE], ROLE);
    _values[1] = buildComponent (_Vars[1], _mibNodes[1], 1);

    // retrieve views
    if (_Views == null) {
      getViews();
    }
    _values[READACCESS] = createAccess( "Read Access", READ);
    _values[WRITEACCESS] = createAccess( "Write Access", WRITE);

    layoutForm();
    JPanel listPanel = new JPanel();
    listPanel.add(_values[READACCESS]);
    listPanel.add(_values[WRITEACCESS]);
    
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    DialogUtil.constrain(_container, listPanel, gbc, 0,3,2, 13);

    // make beauty
    JPanel dp = (JPanel)_container;
    dp.setBorder (DialogUtil._Margin);

    ((GroupButtonPanel)_values[1]).setSelected(1);

    // Read starts on "all" with its list disabled; write starts on "list:" with its list left
    // enabled but empty.
    _buttonPanel[READ].setSelected (0) ;
    _listPanel[READ].clearSelection ();
    _listPanel[READ].setEnabled (false) ;
    _buttonPanel[WRITE].setSelected (2) ;
    _listPanel[WRITE].clearSelection ();

    buildButtons();
  }

  //
  // ------------------------------------------------ createAccess -------------------------------------
  //
  JPanel createAccess (String title, int access)
  {
    JPanel box = new JPanel(null);
    box.setLayout( new BoxLayout( box, BoxLayout.Y_AXIS ));
    box.setBorder (BorderFactory.createTitledBorder(title));

    // The form itself listens to the radio buttons so actionPerformed can switch the list on or
    // off.
    _buttonPanel[access] = new RadioButtonPanel( _Choices );
    for (int i = 0; i < _Choices.length; i++)
      _buttonPanel[access].getButton(i).addActionListener(this);
    box.add(_buttonPanel[access]);

    _listPanel[access] = new CheckBoxListPanel( _Views );
    JScrollPane sp = new JScrollPane( _listPanel[access] ) ;
    _listPanel[access].setUnitIncrement (sp);
    sp.setPreferredSize( new Dimension(170, 200) );

    box.add( sp );  
    return box;
  }

  //
  // ------------------------------------------------ getComponentValue -------------------------
  //
  protected SnmpVar getComponentValue (int index) throws NumberFormatException, Exception
  {
    if (index != READACCESS && index != WRITEACCESS)
      return super.getComponentValue(index);

    // An enabled list means "list:": the selected views are recorded and the new view is named
    // after the role, so role "ops" gives "ops-rd" or "ops-wr".
    int panel = (index == READACCESS) ? READ : WRITE;
    String access = (index == READACCESS) ? "-rd" : "-wr";
    _Role = ((JTextField)_values[ROLE]).getText();
    _newViewList[panel] = new Array();
    if (_listPanel[panel].isEnabled ()) {
      Object[] selected = _listPanel[panel].getSelectedValues();
      if ( selected.length == 0)
        throw new SnmpException ("Please make a selection");

      for (int i=0; i < selected.length; i++)
        _newViewList[panel].addElement( selected[i].toString());

      String newViewName = _Role.concat (access);
      _newViewName[panel] = newViewName;
      return new SnmpString (newViewName);
    }
    // For "none" the new name is recorded with no view list, so tableInsert skips it, and a fixed
    // view name is returned.
    if (_buttonPanel[panel].getButton(1).isSelected() ) {
      _newViewName[panel] = _Role.concat(access);
      return new SnmpString ("network-operator-wr");
    }

    // Anything else is "all", which maps to the built-in admin view with the same suffix, such as
    // "network-admin-rd".
    return new SnmpString ("network-admin" + access);
  }

  //
  // ------------------------------------------------ get Insert Value ------------------------------
  //
  protected SnmpVar[] getInsertValue () throws Exception
  {
    // check for empty role name
    if (((JTextField)_values[ROLE]).getText().equals(""))
      throw new SnmpException ("Role cannot be blank");
    return super.getInsertValue ();
  }
  
  //
  // ------------------------------------------------ tableInsert -------------------------------
  //
  protected void tableInsert (SnmpVar[] values, int[] index) throws Exception
  {    
    for (int i=0; i < _newViewName.length; i++) {
      // Panels with no new name or no selected views create nothing, so only the "list:" choice
      // reaches createView.
      if (_newViewName[i] == null || _newViewName[i].length() <= 0)
        continue;
      if (_newViewList[i] == null || _newViewList[i].size() == 0)
        continue;
      // remove dup view tree
      _subtreeList = null;
      for (int j=0; j < _newViewList[i].size(); j++) {
        // Every selected view is merged into one new view; the shared duplicate set keeps a
        // subtree found in two views from being written twice.
        createView( _newViewName[i], (String)_newViewList[i].elementAt(j));
      }

      // default NMS read access for the new read view
      if (i == 0)
        addDefNMSReadAccess( _newViewName[0] );
    }

    // submit final change
    super.tableInsert (values, index);
  }
  
  //
  // ------------------------------------------------ getInsertIndex -------------------------------
  //
  protected int[] getInsertIndex (SnmpVar[] values)
  {
    // The role is encoded as a length-prefixed byte string, so "ab" gives 2, 97, 98, and the 0xff
    // mask keeps bytes above 127 positive.
    byte[] b = ((SnmpString)values[ROLE]).getValue ();
    int rolelen = b.length;
    int indexSize = rolelen + 1+1+1; // role length + role + two zero components + security level
    int[] index = new int[indexSize];
    index[0] = rolelen;
    for (int i=0; i < rolelen; i++)
      index[i+1] = b[i] & 0xff;

    indexSize = rolelen +1;
    // The two zero components go straight after the role bytes and before the security level.
    index[indexSize++] = 0;
    index[indexSize++] = 0;

    index[indexSize] = ((SnmpInt) values[1]).getValue ();
    return index;
  }

  
  //
  // ----------------------------------------------- buildInsertPDU ---------------------------------
  //
  protected SnmpPDU buildInsertPDU (int[] index, SnmpVar[] values)
  {
    SnmpPDU pdu = super.buildInsertPDU (index, values);
    pdu.removeVarAt (1); // drop the varbind at position 1
    return pdu;
  }

  //
  // ------------------------------------------------ getViews ----------------------------------------
  //
  void getViews()
  {
    _viewTreeList = ((EditGroupTable)_table).getSubtrees();
    Array viewList = new Array (20);
    String preView = "";
    // Only adjacent repeats are removed, so names must arrive grouped by view: A, A, B gives A, B,
    // while A, B, A keeps all three.
    for (int i=0; i < _viewTreeList.size(); i++) {
      String view = ((VacmViewTree)_viewTreeList.elementAt(i)).getViewName() ;
      if (!view.equals (preView)) {
        viewList.addElement (view);
        preView = view;
      }
    }
    _Views = new String[ viewList.size() ];
    for (int i=0; i < _Views.length; i++) {
      _Views[i] = (String)viewList.elementAt(i);
    }
  }


  //
  // ------------------------------------------------ getSubtreeFromView ----------------------------------
  //
  Array getSubtreeFromView (String view)
  {
    // Returns null when the device has no subtrees at all and an empty Array when the view simply
    // has none, and createView handles both by writing nothing.
    if (_viewTreeList.size() == 0)
      return null;
    Array subTreeList = new Array ();
    for (int i=0; i < _viewTreeList.size(); i++) {
      if (view.equals (((VacmViewTree)_viewTreeList.elementAt(i)).getViewName())) {
        subTreeList.addElement (_viewTreeList.elementAt(i));
      }
    }
    return subTreeList;
  }

  //
  // ------------------------------------------------ createView ------------------------------------------
  //
  void createView (String newView, String cloneView)
  {
    Array treeList = getSubtreeFromView (cloneView);
    if (treeList == null)
      return;
    // Each subtree gets its own SET that copies its mask and type, and a failed SET is only logged
    // so the remaining subtrees are still tried.
    for (int i=0; i < treeList.size(); i++) {
      VacmViewTree v = (VacmViewTree)treeList.elementAt(i);
      int[] subtree = v.getSubTree();
      if ( isSubtreeDuplicated (subtree) )
        continue; // avoid duplicated subtree
      int[] idx = InsertView.getViewIndex( newView, subtree );
      try {
        SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG,
                                  new VarBindList (1));
        pdu.addVar (new SnmpOID(_insertVarOid, idx), _CREATEANDGO);
        pdu.addVar (new SnmpOID(_varVblOid[0], idx), v.getMask());
        pdu.addVar (new SnmpOID(_varVblOid[1], idx), v.getType());
        getPeer().set(pdu);
      }
      catch (Exception ex) {
        DefaultLogger._DefLogger.debug(ex);
      }
    }
  }

  //
  // ------------------------------------------------ isSubtreeDuplicated ----------------------------------
  //
  boolean isSubtreeDuplicated ( int[] subtree)
  {
    // The first call after a reset creates the set; every path except the duplicate case records
    // the key, so later calls see it.
    if (_subtreeList == null) {
      _subtreeList = new HashMap();
      _subtreeList.put( SnmpOID.toString(subtree), "1");
      return false;
    }
    else if (_subtreeList.get(SnmpOID.toString(subtree)) != null )
      return true;

    _subtreeList.put( SnmpOID.toString(subtree), "1");
    return false;
  }

  
  //
  // ------------------------------------------- addDefNMSReadAccess ---------------------------------------
  //
  void addDefNMSReadAccess( String newView)
  {
    // Subtrees already cloned from a selected view are skipped, since the duplicate set still
    // holds them for this view.
    for (int i=0; i < _DefNMSAccess.length; i++) {
      int[] subtree = _DefNMSAccess[i];
      if (isSubtreeDuplicated (subtree) )
        continue;
      
      int[] idx = InsertView.getViewIndex( newView, subtree );
      try {
        SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG,
                                  new VarBindList (1));
        pdu.addVar (new SnmpOID(_insertVarOid, idx), _CREATEANDGO);
        byte[] mask = new byte[1]; // hard coded mask
        mask[0] = (byte)0xff;
        pdu.addVar (new SnmpOID(_varVblOid[0], idx), new SnmpString(mask));
        pdu.addVar (new SnmpOID(_varVblOid[1], idx), new SnmpInt(1)); // included
        getPeer().set(pdu);
      }
      catch (Exception ex) {
        DefaultLogger._DefLogger.debug("addDefNMSReadAccess: " + ex);
      }
    }
  }

  //
  // ------------------------------------------------ actionPerformed -----------------------------------
  //
  public void actionPerformed( ActionEvent e )
  {    
    // Only the access radio buttons are handled here, and only "list:" enables the checkbox list
    // of the panel whose parent matches; any other parent counts as the write panel.
    char cmd = ((AbstractButton)e.getSource()).getText().charAt(0);
    if ((cmd == 'a') || (cmd == 'n') || (cmd == 'l')) {
      int panel = (((AbstractButton)e.getSource()).getParent() == _buttonPanel[READ]) ?
        READ : WRITE;
      _listPanel[panel].setEnabled (cmd == 'l');
    }
    else
      super.actionPerformed(e);
  }
}
