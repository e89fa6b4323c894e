/*
 * Builds step 3 of the zone merge wizard, which shows the source and target active zonesets side
 * by side with a colour-coded preview of the staged zoneset, then turns that preview into switch
 * CLI. doInitialize reads the peers, versions, zonesets, zone-to-member maps and the merge table
 * model from the wizard model. It builds the two read-only trees, then buildPreview, which splits
 * zones into source-only, target-only and common, and keeps the preview root in _mergeRootNode.
 * doNext walks that root once per peer to produce the SOURCE_CLI and TARGET_CLI text. It stores
 * both and initializes the execute panel before the wizard moves on.
 */
package com.cisco.dcbu.sm.client.zm.merge;

import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.SnmpFcAddressId;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.mds.zm.Zone;
import com.cisco.dcbu.lib.mds.zm.ZoneSet;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpIpAddress;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.wizard.WizardPanel;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.model.EnforcedZoneMember;
import com.cisco.dcbu.sm.client.model.Vsan;
import com.cisco.dcbu.sm.client.zm.common.SmZoneMember;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

public class ZStageZoneset
   extends WizardPanel implements ZModelKeys 
{
    
    private String _desc = "After the merge a new zoneset Stage_ZS1 will be created and zones will be added to it.";
    
    public static final ImageIcon ICON = Util.loadIcon( "icons/zonemerge.gif" );

    private JPanel _core = new JPanel( new BorderLayout() );

    private JLabel _lblVsan = new JLabel();
    /**
     * Enabled by buildPreview only when some common zone is read-only on exactly one side; when
     * selected, getZoneCommands adds "attribute read-only" to those conflicted staged zones.
     */
    private JCheckBox _readOnly = new JCheckBox( "Convert \"Read Only\" conflict to \"Read Only\" staged zone." );

    private JScrollPane _sp1 = new JScrollPane();
    private JScrollPane _sp2 = new JScrollPane();
    /**
     * Holds the staging preview tree; its parent panel, which also holds the checkbox, gets the
     * titled border instead of this scroll pane.
     */
    private JScrollPane _sp3 = new JScrollPane();
    
    /**
     * Root of the preview tree, set by buildPreview during doInitialize and read by doNext, so
     * doInitialize must run before doNext.
     */
    private DefaultMutableTreeNode _mergeRootNode = null;
    
    private SnmpPeer _sourcePeer;
    private SnmpPeer _targetPeer;

    private String _sourceVersion;
    private String _targetVersion;

    private ZoneSet _sourceActive;
    private ZoneSet _targetActive;

    /**
     * Map from Zone to an ArrayList of its members; getCommon's call to unite removes matched
     * members from the target lists in place.
     */
    private HashMap _sourceMap;
    private HashMap _targetMap;
    
    private Vsan _vsan;
    
    private String _newName;

    /**
     * Rows are matched on column 0 (zone name) and column 3 holds the merge direction used by
     * getMergeMembers.
     */
    private ZMergeTableModel _model;
    
    /**
     * Compared against the trimmed toString of a zone so the default zone never appears in any
     * tree or in the CLI.
     */
    final static String _DEFAULT_ZONE = "$default_zone$"; 
    
    private static final Color DIFF_SRC = new Color( 192, 192, 255 );
    private static final Color DIFF_TGT = new Color( 192, 255, 192 );
    private static final Color DIFF_CMN = new Color( 255, 192, 192 );
    
    /**
     * Put before every staged zone name, both in ZWrapper's display text and in the generated
     * "zone name" commands.
     */
    final static String Prefix = "Staging_";
    
    public ZStageZoneset( String home )
    {
        super( "Step 3 of 4: Select Zone Members To Merge", "", ICON );
        
        super.setDescription( _desc );
        
        JPanel top = DialogUtil.buildPanel(
            DialogUtil.buildLabels( new String[] { "VSAN:" }),
            new JComponent[] { _lblVsan } );
       
        // Two rows: the source and target trees side by side on top, and the checkbox above the
        // preview below.
        JPanel scrollRow = new JPanel( new GridLayout( 1, 2));
        JPanel rightColumn = new JPanel( new GridLayout( 2, 1));

        scrollRow.add( _sp1 );
        scrollRow.add( _sp2 );
        rightColumn.add( scrollRow );
        
        JPanel readOnlyPanel = new JPanel( new BorderLayout());
        readOnlyPanel.add( _readOnly, BorderLayout.NORTH );
        readOnlyPanel.add( _sp3, BorderLayout.CENTER );
        rightColumn.add( readOnlyPanel );
        
        _core.add( top, BorderLayout.NORTH );
        _core.add( rightColumn, BorderLayout.CENTER );
        
        // The first label row has an empty component so the legend heading sits alone, followed by
        // one colour swatch per member state, using the same colours as the preview renderer.
        JPanel bot = DialogUtil.buildPanel(
            DialogUtil.buildLabels( new String[] { "Legend:", "Source Members:", "Target Members:", "Common Members:" }),
            new JComponent[] { new JLabel(), new Legend(DIFF_SRC), new Legend(DIFF_TGT), new Legend(DIFF_CMN) } );
         
        _core.add( bot, BorderLayout.SOUTH );
        
        add( _core, BorderLayout.CENTER );
    }

    public void doInitialize()
    {
        try
        {
            // The keys must match what earlier wizard steps stored; a missing value fails later
            // with an exception that the catch block reports.
            _sourcePeer = (SnmpPeer) getModelValue( "SOURCE_PEER" );
            _sourceVersion = (String) getModelValue( "SOURCE_VER2" );
            
            _targetPeer = (SnmpPeer) getModelValue( "TARGET_PEER" );
            _targetVersion = (String) getModelValue( "TARGET_VER2" ); 
            
            _vsan = (Vsan) getModelValue( "VSAN" );
            
            _sourceActive = (ZoneSet) getModelValue( "SOURCE_ZONESET" );
            _targetActive = (ZoneSet) getModelValue( "TARGET_ZONESET" );
            
            _sourceMap = (HashMap) getModelValue( "SOURCE_ZONES" );
            _targetMap = (HashMap) getModelValue( "TARGET_ZONES" );
            
            _model = (ZMergeTableModel) getModelValue( "MODEL" );
            
            _newName = (String) getModelValue( "NEW_NAME" );
            
            _lblVsan.setText( _vsan.toString());
            
            // The source and target trees are built before buildPreview, so they still show the
            // full member lists before unite removes common members from the target lists.
            JTree sourceTree = getTreeForZoneset( _sourceActive, _sourceMap );
            JTree targetTree = getTreeForZoneset( _targetActive, _targetMap );
            JTree previewTree = buildPreview();
            
            _sp1.setViewportView( sourceTree );
            _sp2.setViewportView( targetTree );
            _sp3.setViewportView( previewTree );

            _sp1.setBorder( BorderFactory.createTitledBorder( "Source Zoneset" ));
            _sp2.setBorder( BorderFactory.createTitledBorder( "Target Zoneset" ));
            ((JComponent) _sp3.getParent()).setBorder( BorderFactory.createTitledBorder( "Staging Zoneset" ));
        }
        catch( Exception ex )
        {
            // Any failure is shown in the status bar and in an error dialog, and is also logged;
            // the panel stays partly filled.
            getWizard().setStatus( ex.getMessage());
            Util.errorMessage( getWizard(), ex );
            DefaultLogger._ExLogger.warn( ex.getMessage(), ex );
        }
    }

    @Override
    public void doNext()
    {
        try
        {
            // The same preview tree is rendered twice, once per peer, because member commands such
            // as interface names depend on the peer and its version.
            getWizard().setCursor( new Cursor( Cursor.WAIT_CURSOR ));
            getWizard().setStatus( "" );

            StringBuffer buf1 = getCLI( _mergeRootNode, _vsan, _sourcePeer, new StringBuffer( _sourceVersion ));
            StringBuffer buf2 = getCLI( _mergeRootNode, _vsan, _targetPeer, new StringBuffer( _targetVersion ));
            
            // The execute panel is initialized with these buffers before super.doNext, so it sees
            // this step's CLI when it is shown.
            setModelValue( "SOURCE_CLI", buf1 );
            setModelValue( "TARGET_CLI", buf2 );
            
            ((ZExecutePanel) getModelValue( "ZExecutePanel" )).doInitialize();

            super.doNext();
            
        }
        catch( Exception ex )
        {
            // On failure super.doNext is not reached, so the wizard stays on this step.
            getWizard().setStatus( ex.getMessage());
            Util.errorMessage( getWizard(), ex );
            DefaultLogger._ExLogger.warn( ex.getMessage(), ex );
        }
        finally
        {
            // Runs on success and failure alike, so the wait cursor is never left on.
            getWizard().setCursor( new Cursor( Cursor.DEFAULT_CURSOR ));
        }
    }
    
    /**
     * Builds a plain tree of zoneset, then zone names, then members; a null map gives a tree with
     * only the root. Only SmZoneMember entries become member nodes, and other list items are
     * skipped.
     */
    private JTree getTreeForZoneset( ZoneSet zs, HashMap map )
    {
        DefaultMutableTreeNode root = new DefaultMutableTreeNode( zs );
        
        HashMap details = map;
        
        if( details != null )
        {
            Iterator itr = details.entrySet().iterator();
            
            while( itr.hasNext())
            {
                Map.Entry entry = (Map.Entry) itr.next();
                Zone zn = (Zone) entry.getKey();
                ArrayList members = (ArrayList) entry.getValue();
                
                // Null keys and the default zone are left out.
                if( zn != null && !zn.toString().trim().equals( _DEFAULT_ZONE ))
                {
	                DefaultMutableTreeNode zoneNode = new DefaultMutableTreeNode( zn.getZoneName() );
	                
	                if( members != null )
	                {
	        	        for( int j = 0; j < members.size(); j++ )
	        	        {
	        	            if( members.get( j ) instanceof SmZoneMember )
	        	            {
	        		         	DefaultMutableTreeNode memberNode = new DefaultMutableTreeNode( members.get( j ));
	        			        zoneNode.add( memberNode );
	        	            }
	        	        }
	                }
	                
	                root.add( zoneNode );
                }
            }
        }
        
        JTree tree = new JTree( root );
        // Clears the leaf icon on the default renderer so member rows show text only.
        tree.setVisibleRowCount( 10 );
        
        ((DefaultTreeCellRenderer) tree.getCellRenderer()).setLeafIcon( null );
        
        return tree;
    }
    
    private JTree buildPreview()
    {
        // The root wraps the new zoneset name with state _NONE, so the renderer leaves it
        // uncoloured and its text is the name alone, since it is not a Zone and carries no
        // conflict flag.
        DefaultMutableTreeNode root = new DefaultMutableTreeNode( new ZWrapper( _newName, ZWrapper._NONE ));
        _mergeRootNode = root;
        
        HashMap sourceMap = _sourceMap;
        HashMap targetMap = _targetMap;
        
        // Zones are matched by name in both directions; for example, source {a, b} and target {b,
        // c} give a as source-only, c as target-only and b as common.
        HashMap sourceOnly = getDistinguished( sourceMap, targetMap, ZWrapper._SOURCE_ONLY );
        HashMap targetOnly = getDistinguished( targetMap, sourceMap, ZWrapper._TARGET_ONLY );
        
        // Runs after both getDistinguished calls, so the target lists they wrap have not yet been
        // changed by unite.
        HashMap common = getCommon( sourceMap, targetMap, _model );
        
        // ZWrapper does not override equals or hashCode, so keys from the three maps never collide
        // and putAll keeps every zone. Zone order in the tree follows HashMap iteration and is not
        // fixed.
        HashMap treeNodes = new HashMap();
        
        treeNodes.putAll( sourceOnly );
        treeNodes.putAll( targetOnly );
        treeNodes.putAll( common );

        Iterator itr = treeNodes.entrySet().iterator();
        
        boolean hasReadonlyConflict = false;
        
        while( itr.hasNext())
        {
            Map.Entry entry = (Map.Entry) itr.next();
            ZWrapper zn = (ZWrapper) entry.getKey();
            
            // Checked before the default-zone skip, so any conflicted zone enables the checkbox.
            hasReadonlyConflict |= zn.isReadOnlyConflict();
            
            // -- ignore default zone
            
            if( zn.toString().trim().equals( _DEFAULT_ZONE ))
                continue;
            
            ArrayList members = (ArrayList) entry.getValue();

            if( members == null )
                continue;
            
            DefaultMutableTreeNode zoneNode = new DefaultMutableTreeNode( zn );
	        
	        // Only wrapped SmZoneMember values become leaves; a zone whose list holds none still
	        // gets a node with no children.
	        for( int i = 0; i < members.size(); i++ )
	        {
	            if( members.get( i ) instanceof ZWrapper )
	            {
	                ZWrapper wrap = (ZWrapper) members.get( i );
	                
	                if( wrap.getValue() instanceof SmZoneMember )
	                {
		         	    DefaultMutableTreeNode memberNode = new DefaultMutableTreeNode( members.get( i ));
			            zoneNode.add( memberNode );
	                }
	            }
	        }
            
            root.add( zoneNode );
        }
        
        // When no zone has a conflict the checkbox stays disabled, but its selected state is kept
        // and only matters for conflicted zones.
        _readOnly.setEnabled( hasReadonlyConflict );
        
        JTree tree = new JTree( root );
        ZTreeCellRenderer renderer = new ZTreeCellRenderer( DIFF_SRC, DIFF_TGT, DIFF_CMN );
        tree.setCellRenderer( renderer );
        tree.setVisibleRowCount( 10 );
        
        return tree;
    }
    
    /**
     * Returns zones from sourceZones whose name has no match among targetZones' names, skipping
     * the default zone and null member lists. The zone and each member are wrapped with the given
     * state; the comparison is a nested scan over both maps.
     */
    private HashMap getDistinguished( HashMap sourceZones, HashMap targetZones, int type )
    {
        HashMap result = new HashMap();
        
        Iterator itr = sourceZones.entrySet().iterator();
        
        while( itr.hasNext())
        {
            Map.Entry entry = (Map.Entry) itr.next();
            String sourceZn = entry.getKey().toString();
            ArrayList members = (ArrayList) entry.getValue();
            
            boolean found = false;
            
            Iterator targetItr = targetZones.entrySet().iterator();
            
            while( targetItr.hasNext())
            {
                Map.Entry targetEntry = (Map.Entry) targetItr.next();
                String targetZn = targetEntry.getKey().toString();
            
                if( sourceZn.equals( targetZn ))
                {
                    found = true;
                    break;
                }
            }
            
            // A zone found on both sides is left to getCommon, which decides its members.
            if( !found && !sourceZn.trim().equals( _DEFAULT_ZONE ) && members != null )
            {
                ArrayList nuList = new ArrayList();
                
                for( int i = 0; i < members.size(); i++ )
                {
                    nuList.add( new ZWrapper( members.get( i ), type ));
                }
                
                result.put( new ZWrapper( entry.getKey(), type ), nuList );
            }
        }
        
        return result;
    }
    
    /**
     * For each zone name on both sides, merges the member lists through getMergeMembers and keeps
     * the zone only if the result is non-empty. Each kept zone is wrapped with state _COMMON and
     * its read-only conflict flag.
     */
    private HashMap getCommon( HashMap sourceZones, HashMap targetZones, ZMergeTableModel model )
    {
        HashMap result = new HashMap();
        
        Iterator itr = sourceZones.entrySet().iterator();
        
        while( itr.hasNext())
        {
            Map.Entry entry = (Map.Entry) itr.next();
            String sourceZn = entry.getKey().toString();
            Zone sZone = (Zone) entry.getKey();
            
            if( sourceZn.trim().equals( _DEFAULT_ZONE ))
                continue;
            
            ArrayList membersS = (ArrayList) entry.getValue();
            
            Iterator targetItr = targetZones.entrySet().iterator();
            
            while( targetItr.hasNext())
            {
                Map.Entry targetEntry = (Map.Entry) targetItr.next();
                String targetZn = targetEntry.getKey().toString();
            
                if( sourceZn.equals( targetZn ))
                {
                    Zone tZone = (Zone) targetEntry.getKey();
                    
                    // True only when exactly one side is read-only; for example, source read-only
                    // and target writable gives true, and both read-only gives false.
                    boolean conflict = sZone.isReadOnly() ^ tZone.isReadOnly();
                    // Picks the writable zone when the two differ; when both are read-only it
                    // picks the target zone, which is also read-only, so getZoneCommands still
                    // emits the read-only attribute.
                    Object commonZone = sZone.isReadOnly() ? tZone : sZone;
                    
	                ArrayList membersT = (ArrayList) targetEntry.getValue();
	                ArrayList members = getMergeMembers( sourceZn.trim(), membersS, membersT, model );
	                
	                if( members != null && members.size() > 0 )
	                {
	                    ZWrapper wrapper = new ZWrapper( commonZone, ZWrapper._COMMON );
	                    wrapper.setReadOnlyConflict( conflict );
	                    result.put( wrapper, members );
	                }
                    
                    // Zone names are treated as unique, so matching stops at the first target zone
                    // with the same name.
                    break; 
                }
            }
        }
        
        return result;
    }
    
    /**
     * Starts from the union of both lists, then applies every table row whose first column,
     * trimmed, equals the zone name. Column 3 "<" keeps source-only and common members, ">" keeps
     * target-only and common members, and any other value empties the list. Common members are
     * kept in the first two cases. With no matching row the full union is returned, and an empty result makes
     * getCommon leave the zone out.
     */
    private ArrayList getMergeMembers( String zone, ArrayList m1, ArrayList m2, ZMergeTableModel model )
    {
        ArrayList res = unite( m1, m2 );
        
        // Every matching row is applied in table order, so a row with "<" followed by a row with
        // any other value still ends with an empty list.
        for( int i = 0; i < model.getRowCount(); i++ )
        {
            String currentZone = model.getValueAt( i, 0 ).toString().trim();

            if( currentZone.equals( zone ))
            {
                String str = (String) model.getValueAt( i, 3 );
                
                if( str.equals( "<" ))
                {
                    Iterator itr = res.iterator();
                    
                    while( itr.hasNext())
                    {
                        ZWrapper obj = (ZWrapper) itr.next();
                        
                        if( obj.getState() != ZWrapper._SOURCE_ONLY && obj.getState() != ZWrapper._COMMON )
                        {
                            itr.remove();
                        }
                    }
                }
                else if( str.equals( ">" ))
                {
                    Iterator itr = res.iterator();
                    
                    while( itr.hasNext())
                    {
                        ZWrapper obj = (ZWrapper) itr.next();
                        
                        if( obj.getState() != ZWrapper._TARGET_ONLY && obj.getState() != ZWrapper._COMMON )
                        {
                            itr.remove();
                        }
                    }
                }
                else
                {
                    res = new ArrayList();
                }
            }
        }
        
        return res;
    }
    
    /**
     * Wraps each source member as _COMMON if an equal member exists in targetMembers, else as
     * _SOURCE_ONLY, then wraps what remains of targetMembers as _TARGET_ONLY. For example, source
     * [m1, m2] and target [m2, m3] give m1 source-only, m2 common and m3 target-only.
     */
    private ArrayList unite( ArrayList sourceMembers, ArrayList targetMembers )
    {
        ArrayList res = new ArrayList();
        
        if( sourceMembers != null )
        {
	        for( int i = 0; i < sourceMembers.size(); i++ )
	        {
	            Object src = sourceMembers.get( i );
	            
	            if( targetMembers == null || targetMembers.indexOf( src ) == -1 )
	            {
	                res.add( new ZWrapper( src, ZWrapper._SOURCE_ONLY ));
	            }
	            else
	            {
	                res.add( new ZWrapper( src, ZWrapper._COMMON ));
	                // Removes the matched member from the caller's target list, so a member is
	                // counted once and the later loop sees only target-only members; repeated
	                // equal members are paired one to one.
	                targetMembers.remove( targetMembers.indexOf( src ));
	            }
	        }
        }
        
        if( targetMembers != null )
        {
	        for( int i = 0; i < targetMembers.size(); i++ )
	        {
	            Object dst = targetMembers.get( i );
	            res.add( new ZWrapper( dst, ZWrapper._TARGET_ONLY ));
	        }
        }
        
        return res;
    }
    
    /**
     * Produces "config terminal", the zoneset line, one block per zone, then "exit", each ending
     * with a newline. The zoneset name is the preview root's text, which is _newName.
     */
    private StringBuffer getCLI( DefaultMutableTreeNode root, Vsan v, SnmpPeer peer, StringBuffer version )
    	throws SnmpException
    {
        StringBuffer buffer = new StringBuffer();
        
        buffer.append( "config terminal\n" );
        buffer.append( "zoneset name " + root.getUserObject() + " vsan " + v.getId() + "\n" );
        
        ArrayList zoneCommands = getZoneCommands( root, peer, version );
        
        for( int i = 0; i < zoneCommands.size(); i++ )
        {
            buffer.append( zoneCommands.get( i ) + "\n" );
        }
        
        buffer.append( "exit\n" );
        
        return buffer;
    }
   
    /**
     * Each zone becomes "zone name", an optional "attribute read-only", one member line per child,
     * then "exit". A null root gives an empty list.
     */
    private ArrayList getZoneCommands( DefaultMutableTreeNode root, SnmpPeer peer, StringBuffer version )
        throws SnmpException
    {
        ArrayList cli = new ArrayList();
        
        if( root == null )
            return cli;
        
        Enumeration zoneNodes = root.children();
        
    	while( zoneNodes.hasMoreElements())
    	{
    	    DefaultMutableTreeNode zoneNode = (DefaultMutableTreeNode) zoneNodes.nextElement();
    	    ZWrapper zoneWrapper = (ZWrapper) zoneNode.getUserObject();
    	    Zone zone = (Zone) zoneWrapper.getValue();
    	    
    	    // A conflicted zone's display text ends in "(*)", so its name is rebuilt from Prefix
    	    // and the zone's own text to keep the marker out of the command.
    	    if( zoneWrapper.isReadOnlyConflict())
    	    {
    	        cli.add( "zone name " + Prefix + zone.toString());
    	    }
    	    else
    	    {
    	        cli.add( "zone name " + zoneWrapper.toString());
    	    }
    		
    	    // In a conflict the stored zone is the writable one, so the read-only attribute comes
    	    // only from the checkbox. Without a conflict it comes from the zone itself.
    	    if( zoneWrapper.isReadOnlyConflict() && _readOnly.isSelected())
    	    {
    	        cli.add( "attribute read-only" );
    	    }
    	    else if( zone.isReadOnly())
    	    {
                cli.add( "attribute read-only" );    	        
    	    }
    	    
    	    Enumeration memberNodes = zoneNode.children();
    	    
    	    while( memberNodes.hasMoreElements())
    	    {
    	        DefaultMutableTreeNode memberNode = (DefaultMutableTreeNode) memberNodes.nextElement();
    	    	ZWrapper memberWrapper = (ZWrapper) memberNode.getUserObject();
    	    	
    	        SmZoneMember member = (SmZoneMember) memberWrapper.getValue();
        	    byte[] lun = member.getMemLunId();
        	    int format = member.getMemFormat();
        	    byte[] id = member.getMemId();
        	    
        	    // verChk is false here, so none of the version checks in getMemberCLI throw on
        	    // this path.
        	    cli.add( getMemberCLI( format, id, lun, peer, version, false ));
    	    }
    	    
    	    // Closes the zone sub-mode before the next zone starts.
    	    cli.add( "exit" );
    	}
    	
        return cli;
    }

    /**
     * Maps a member's format code and raw id bytes to one "member" command, adding " lun" for the
     * pwwn and fcid forms when convertLunToCLI gives text. Version checks throw only when verChk
     * is true, and an unknown format gives an empty string.
     */
    private static String getMemberCLI( int format, byte[] id, byte[] lun, SnmpPeer targetSwitch, StringBuffer version, boolean verChk  )
        throws SnmpException
    {
        String command = "";
        
        // The 1.3 and 1.2 flags are true when the text appears anywhere in the version, while the
        // 1.0 flag needs it at the start.
        boolean ver13 = (version.toString() != null && version.toString().indexOf( "1.3" ) != -1);
        boolean ver12 = (version.toString() != null && version.toString().indexOf( "1.2" ) != -1);
        boolean ver10 = (version.toString() != null && version.toString().startsWith( "1.0" ));
        
	    String cliLun = "";
	    
	    // An all-zero LUN converts to an empty string, so no " lun" suffix is added.
	    if( lun != null && lun.length > 0 )
	    {
	        if( verChk && !ver12 && !ver13 )
	            throw new SnmpException( "Luns not supported by " + targetSwitch );
	        
	        cliLun = convertLunToCLI( lun );
	    }
        
        switch( format )
        {
            case 1:
            case 11:
                command = "member pwwn " + SnmpString.toHexString( id ) + (cliLun.length() > 0 ? " lun " + cliLun : "");
                break;
                
            case 4:
                if( verChk && ver10 )
                   throw new SnmpException( "Fabric port wwn not supported by " + targetSwitch );
                
                command = "member fwwn " + SnmpString.toHexString( id );
                break;
                
            case 3:
            case 12:
                command = "member fcid " + SnmpFcAddressId.toHexString( id ) + (cliLun.length() > 0 ? " lun " + cliLun : "");
                break;
                
            case 2:
                if( verChk && !ver12 && !ver13 )
                    throw new SnmpException( "Domain id not supported by " + targetSwitch );
                
                // Bytes are masked to read as 0 to 255; for example, id {0x0A, 0x01} gives
                // "domain-id 10 port-number 1".
                command = "member domain-id " + (0xff&id[0]) + " port-number " + (0xff&id[1]);
                break;
            
            case 6:
                {
                    if( verChk && !ver12 && !ver13 )
                        throw new SnmpException( "Interface format not supported by " + targetSwitch );
                    
                    byte[] swwnBytes = null;           
                    
                    // Bytes 4 to 11 hold the switch WWN only when the id is longer than 4 bytes
                    // and at most 12. A 4-byte id gives the interface name alone, resolved without
                    // a peer lookup.
                    if( id.length > 4 && id.length <= (4+8) )             // ifIndex(4 bytes)|swwn(8 bytes)
                    {                                                    
                        swwnBytes = new byte[8];
                        System.arraycopy( id, 4, swwnBytes, 0, 8 );
                    }  
                    
                    String swwn = null;
                    
                    if( swwnBytes != null )
                        swwn = SnmpString.toHexString( swwnBytes );
                   
                    if( swwn != null )
                    {
	                    command = "member interface " + ClientController.findFabricSwitchByIpAddress( targetSwitch.getAddress() ).ifIndexToName( EnforcedZoneMember.getIfFormatIfIndex( id, 0 )) + " swwn " + swwn;
                    }
                    else
                    {
	                    command = "member interface " + IfIndexUtil.ifIndexToName( EnforcedZoneMember.getIfFormatIfIndex( id, 0 ));
                    }
                }
                break;
            
            case 7:
                {
                    if( verChk && !ver13 )
                        throw new SnmpException( "Domain Id Interface format not supported by " + targetSwitch );
                    
                    // Byte 0 is the domain id and bytes 1 to 4 form a big-endian ifIndex; for
                    // example, {0x05, 0x01, 0x00, 0x00, 0x02} gives ifIndex 0x01000002 and
                    // domain-id 5.
                    int ifIndex = ((id[1] << 0x18) & 0xFF000000) | ((id[2] << 0x10) & 0xFF0000) |
                    			  ((id[3] << 0x08) & 0xFF00) | (id[4] & 0xFF);
                    
                    String fcid = ClientController.findFabricSwitchByIpAddress(targetSwitch.getAddress()).ifIndexToName( ifIndex );
                    command = "member interface " + fcid + " domain-id " + (0xff&id[0]); 
                }
                break;
                
            case 8:
                {
                    if( verChk && !ver13 )
                        throw new SnmpException( "Port Ip Address not supported by " + targetSwitch );
                    
                    byte[] add = new byte[ 4 ];
                    byte[] mask = new byte[ 4 ];
                    
                    // The first four bytes are the address, and a mask from bytes 4 to 7 is
                    // appended only when the id is longer than 4 bytes.
                    java.lang.System.arraycopy( id, 0, add, 0, 4 );
                    
                    if( id.length > 4 )
                    {
	                    java.lang.System.arraycopy( id, 4, mask, 0, 4 );
	                    command = "member ip-address " + SnmpIpAddress.toString( add ) + " " + SnmpIpAddress.toString( mask );
                    }
                    else
                    {
	                    command = "member ip-address " + SnmpIpAddress.toString( add );
                    }
                }
                break;

            case 5:
                if( verChk && !ver12 && !ver13 )
                    throw new SnmpException( "Iscsi not supported by " + targetSwitch );
                
                // The id bytes are decoded with the platform default charset to form the node
                // name.
                command = "member  symbolic-nodename " + (new String(id));
                break;
                    
            // The empty command is still appended by getZoneCommands as a blank line.
            default:
                // unknown format, ignore
                break;
        }
        
        return command;
    }
    
    /**
     * Returns "" when every byte is zero; otherwise it writes "0x" and then the bytes two at a
     * time as four hex digits, with a colon between pairs. For example, 8 bytes {00, 01, 00, 00,
     * 00, 00, 00, 00} give "0x0001:0000:0000:0000".
     */
    public static String convertLunToCLI( byte[] lun )
    {
        boolean empty = true;
        
        for( int i = 0; i < lun.length; i++ )
        {
            if( (lun[i] & 0xFF) != 0 )
            {
                empty = false;
                break;
            }
        }
        
        if( empty )
            return "";
        
        StringBuffer sb = new StringBuffer( "0x" );
        
        // Each step reads lun[i+1], so the length must be even; the colon is added only while
        // another pair follows.
        for( int i = 0; i < lun.length; i+=2 )
        {
            sb.append( SnmpString.HEX_DIGIT[(lun[i] >> 4) & 0xF] );
            sb.append( SnmpString.HEX_DIGIT[ lun[i] & 0xF] );
            sb.append( SnmpString.HEX_DIGIT[(lun[i+1] >> 4) & 0xF] );
            sb.append( SnmpString.HEX_DIGIT[ lun[i+1] & 0xF] );
            
            if( i + 3 < lun.length )
            {
                sb.append( ':' );
            }
        }
        
        return sb.toString();
    }
}
