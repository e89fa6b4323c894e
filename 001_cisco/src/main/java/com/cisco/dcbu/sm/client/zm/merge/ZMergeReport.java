/*
 * Wizard step that shows the member differences between the active zonesets of a source and a
 * target switch and lets the user choose, per zone, which side's members the merged zoneset keeps.
 * doInitialize reads the peers, versions, VSAN, both active zonesets and a prebuilt
 * ZMergeTableModel from the shared wizard model, then builds the table and a status message. The
 * toggle buttons inside the Action column editor feed the chosen '<', '>' or '+' back through
 * actionPerformed. doNext depends on the fields doInitialize filled. It checks the switch versions
 * and the staging zoneset name, stores the name, and initializes the next panel before advancing.
 */
package com.cisco.dcbu.sm.client.zm.merge;

import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.mds.zm.ZoneSet;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.MultiLineTableCellRenderer;
import com.cisco.dcbu.lib.ui.wizard.JWizard;
import com.cisco.dcbu.lib.ui.wizard.WizardPanel;
import com.cisco.dcbu.sm.client.model.Vsan;
import com.cisco.dcbu.sm.client.zm.common.SmZoneData;
import com.cisco.dcbu.sm.client.zm.common.SmZoneUtil;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JToggleButton;

public class ZMergeReport extends WizardPanel implements ZModelKeys, ActionListener {
    /**
     * Cell values for the Action column; ZMergeTableModel writes these same constants as each
     * row's starting choice, and '+' is also what a deselected button falls back to.
     */
    static final String SELECT_SOURCE = "<";
    static final String SELECT_TARGET = ">";
    static final String SELECT_BOTH = "+";
    static final String DEFAULT = SELECT_BOTH;
 
    private String _desc = "The table shows the mismatched zone members which will cause the " + 
		"merge failure. Please select the zone members under Action column which should be " + 
		"present in the final Active zoneset on both switches. Selecting '<' will include " + 
		"the members of source switch and selecting '>' will include members of destination " + 
		"switch. Selecting '+' will include the members from both the switches in the final " + 
		"zoneset.";
    public static final ImageIcon ICON = Util.loadIcon("icons/zonemerge.gif");
    private JPanel _core = new JPanel( new BorderLayout());
    private JLabel _lblVsan = new JLabel();
    private JLabel _message = new JLabel();
    private JTextField _newName = new JTextField("StageZoneSet");
    private JScrollPane _sp = null;
    private ZMergeTableModel _model = null;
    private ZoneMergeTable _table = null;

    private final ZActionRenderer _actionRenderer = new ZActionRenderer();
    /**
     * Its three buttons are shared by the editor and this panel: index 0 is '<', 1 is '+', 2 is
     * '>'.
     */
    final RadioGroupButtonPanel _actionPanel = new RadioGroupButtonPanel();
    private final ZActionEditor _actionEditor = new ZActionEditor(_actionPanel );
    private JToggleButton _left = _actionPanel.getButton(0);
    private JToggleButton _action = _actionPanel.getButton(1);
    private JToggleButton _right = _actionPanel.getButton(2);

    private SnmpPeer _sourcePeer;
    private SnmpPeer _targetPeer;
    private String _sourceVersion;
    private String _targetVersion;
    private ZoneSet _sourceActive;
    private ZoneSet _targetActive;
    private Vsan _vsan;
  
    public ZMergeReport(String home){
	
	super("Step 2 of 4: Select Zone Members To Merge", "", ICON);
	super.setDescription(_desc);
	
	_sp = new JScrollPane(); 
	JPanel top = DialogUtil.buildPanel(
	    DialogUtil.buildLabels( new String[]{"VSAN:", "Staging Zoneset Name:"} ),
	    new JComponent[]{ _lblVsan,_newName});

	_core.add(top,BorderLayout.NORTH);       
	_core.add(_sp, BorderLayout.CENTER);
	_core.add(_message,BorderLayout.SOUTH);

	_left.addActionListener( this ); 
	_action.addActionListener( this );
	_right.addActionListener( this );

	add(_core, BorderLayout.CENTER);
    }
    
    public void doInitialize(){
	try{
	    _sourcePeer = (SnmpPeer)getModelValue(SOURCE_PEER);
	    _sourceVersion = (String)getModelValue(SOURCE_VER2);
	    _targetPeer = (SnmpPeer)getModelValue(TARGET_PEER);
	    _targetVersion = (String)getModelValue(TARGET_VER2);
	    _vsan = (Vsan)getModelValue(VSAN);
	    _sourceActive = (ZoneSet)getModelValue(SOURCE_ZONESET);
	    _targetActive = (ZoneSet)getModelValue(TARGET_ZONESET);
	    _model = ((ZMergeTableModel)getModelValue(MODEL));
	    _table = new ZoneMergeTable( _model);	     
	    _lblVsan.setText(_vsan.toString());
	    
	    // Two group headers, each naming a switch and its active zoneset, so the user can tell
	    // which Type/Members pair belongs to which side.
	    String[] colGroup1 = new String[]{_sourcePeer.toString() + " ("+ _sourceActive.getZoneName() +")", _targetPeer.toString() + " ("+ _targetActive.getZoneName() + ")" };

	    // Columns 1-2 sit under the source header and 4-5 under the target header, leaving Zone
	    // (0) and Action (3) ungrouped.
	    int[][] colGroupRanges1 = 
	    { 
		{1,2}, {4,5}
	    };
	    _table.buildColGroups(colGroup1, colGroupRanges1);
	    
	    // Column 3 is the only editable column in the model, so only it gets the radio-button
	    // renderer and editor.
	    _table.getColumnModel().getColumn(3)
		.setCellRenderer(_actionRenderer);
	    _table.getColumnModel().getColumn(3)
		.setCellEditor(_actionEditor); 

	    MultiLineTableCellRenderer multiLineRenderer = new MultiLineTableCellRenderer();
	    final MergeTableCellRenderer  special = new MergeTableCellRenderer();
	    _table.getColumnModel()
		.getColumn(0).setCellRenderer(special);

	    _table.getColumnModel()
		.getColumn(1).setCellRenderer(multiLineRenderer);
	    _table.getColumnModel()
		.getColumn(2).setCellRenderer(multiLineRenderer);
	    _table.getColumnModel()
		.getColumn(4).setCellRenderer(multiLineRenderer);
	    _table.getColumnModel()
		.getColumn(5).setCellRenderer(multiLineRenderer);



	    _sp.setViewportView( _table );
	    // The status is a sum of flags from ZMergeTableModel (zones 1, members 2, read-only 4), so
	    // each case names one combination; e.g. 6 = 2 + 4 means members and read-only attributes
	    // differ.
	    int status = _model.getStatus();
	    DefaultLogger._DefLogger.debug("Status : " + status );
	    switch( status ){
	    case 0:
		_message.setText("No merge conflicts." );
		break;
	    case 1:
		if( _model.getRowCount() == 0 )
		    _message.setText("Zones differ." );
		else
		    _message.setText("Zone differ." );
		break;
	    case 2:
		_message.setText("Zone Members differ." );
		break;
	    case 3:
		_message.setText("Zones, Zone Members differ." );
		break;
	    case 4:
		_message.setText("Read-Only attributes differ." );
		break;
	    case 5:
		_message.setText("Zones, Read-Only attributes differ." );
		break;
	    case 6:
		_message.setText("Zone Members and Read-Only attributes differ." );
		break;
	    case 7:
		_message.setText("Zones, Zone Members and Read-Only attributes differ." );
		break;
	    default:
		_message.setText("Unknown conflict:" + status );
		break;
	    }
	}catch(Exception ex ){
	    getWizard().setStatus(ex.getMessage() );
	    Util.errorMessage( getWizard(),  ex );
	    DefaultLogger._ExLogger.warn(ex.getMessage(),ex );
	}
    }

    /**
     * Re-runs the switch-selection panel's initialization, fetched from the model under its own
     * name, before stepping back, with a wait cursor shown meanwhile.
     */
    public void doPrevious(){
	JWizard wizard = getWizard();
	wizard.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	((ZSelectSwitch)getModelValue("ZSelectSwitch")).doInitialize();
	super.doPrevious();
	wizard.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }
   
    public void doNext(){
	try{
	    int v1 = SmZoneUtil.getVersion( _sourceVersion );
	    int v2 = SmZoneUtil.getVersion( _targetVersion );
	    String name = _newName.getText();

	    // Merging needs both switches on the same zoning version number as computed by SmZoneUtil;
	    // a mismatch is thrown and reported by the catch below, so the wizard stays on this step.
	    if( v1 != v2){
		throw new SnmpException("The versions of the switches are different.\n"+
					_sourcePeer + " version is " + _sourceVersion + "\n" + 
					_targetPeer + " version is" + _targetVersion);
		
	    }

	    if((name == null) || (name.trim().equals("")))
		throw new SnmpException("Please enter a Staging Zoneset Name.");

	    // The staging name must not clash with a zoneset already in the shared zone data pool.
	    SmZoneData zd = (SmZoneData)getModelValue(POOL);
	    ZoneSet tmp = zd.findZoneSet(name);	    
	    if( tmp != null){
		throw new SnmpException("A Zoneset with the specified name already exists.");
	    }
	    // Stored before the staging panel is initialized, so the chosen name is in the model by
	    // the time that panel sets itself up.
	    setModelValue(NEW_NAME,name);
	    getWizard().setCursor(new Cursor(Cursor.WAIT_CURSOR));
	    getWizard().setStatus("");
	    ((ZStageZoneset)getModelValue("ZStageZoneset")).doInitialize();
	    super.doNext();
	}catch(Exception ex ){
	    getWizard().setStatus(ex.getMessage());
	    Util.errorMessage(getWizard(),ex );
	    DefaultLogger._ExLogger.warn(ex.getMessage(),ex );
	}finally{
	    // Runs on success and on any rejection, so the wait cursor is always cleared.
	    getWizard().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}
    }

    /**
     * Translates a click on one of the editor's toggle buttons into the cell value; a button that
     * ends up deselected leaves the value at the '+' default, e.g. unselecting '<' yields '+'.
     */
    public void actionPerformed( ActionEvent e ){    
	JToggleButton btn = (JToggleButton)e.getSource();
	String value = DEFAULT;
	    
	if( btn == _left && _left.isSelected() )
	    value = SELECT_SOURCE;
				
				
	if( btn  == _right && _right.isSelected() )
	    value = SELECT_TARGET;
	
	if( btn == _action && _action.isSelected() )
	    value = SELECT_BOTH;
				
	_actionEditor.setValue( value );
    }


    /**
     * Logs each script entry between two banner lines; a null script logs only the banners.
     */
    public  void debugScript(String name, ArrayList script) {
	DefaultLogger._DefLogger.debug("#############################" + name + "#################" ) ;
	if( script != null ){
	    for(int i = 0 ; i < script.size(); i++ ) {
		DefaultLogger._DefLogger.debug(script.get(i));
	    }
	}
	DefaultLogger._DefLogger.debug("############################# END #################" ) ;
    }
}
