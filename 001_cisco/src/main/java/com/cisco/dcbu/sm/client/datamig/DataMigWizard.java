/*
 * Runs a multi-card Swing wizard for setting up a data migration job, with shared state kept in
 * the inherited key/value model under the string keys declared here. The constructor stores the
 * server interface and migration type and adds the job and switch cards. getLunMap reads the
 * source and destination LUN maps through the interface stored under CREATE_RIF and records their
 * ASL classification. It then picks the primary and secondary paths and appends the path, non-ASL
 * mapping and session cards the result calls for. updateNavBtn relabels the navigation buttons by
 * the name of the current card.
 */
package com.cisco.dcbu.sm.client.datamig;

import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.wizard.JWizard;
import com.cisco.dcbu.lib.ui.wizard.WizardPanel;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.common.model.EndPortBase;
import com.cisco.dcbu.sm.common.model.ddm.DDMLunITL;
import com.cisco.dcbu.sm.common.model.ddm.DDMSwitch;
import com.cisco.dcbu.sm.common.rif.DDMCreationRif;
import com.cisco.dcbu.sm.common.rif.DDMServerRif;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JFrame;

/**
 * Data Migration Wizard Class.
  */
public class DataMigWizard extends JWizard
{
    /**
     * Server-side interface fetched from the client controller in the constructor and also
     * published in the model under SERVER_RIF.
     */
    DDMServerRif _ddmServerRif;
    int _step=1;

    public static final int NON_ASL_STEP_START_SERVER = 2;    
    /**
     * Evaluates to 4, two steps after the server start step.
     */
    public static final int NON_ASL_STEP_START_STORAGE = NON_ASL_STEP_START_SERVER+2;

    // Cards -key.
    public static final String PANEL_NAME_JOB = "job";
    public static final String PANEL_NAME_SSM = "ssm";
    public static final String PANEL_NAME_DPPVI = "dppvi";
    public static final String PANEL_NAME_SERVERPORT = "serverPorts";
    public static final String PANEL_NAME_PATH = "path";
    public static final String PANEL_NAME_ZONE = "zone";
    public static final String PANEL_NAME_SESSION = "session";
    /**
     * getLunMap adds the ES card when the source LUNs are not ASL-classified and the NS card when
     * the destination LUNs are not; updateNavBtn labels Next as Create on whichever of them comes
     * last.
     */
    public static final String PANEL_NAME_NONASL_ES = "nonasl-ES";
    public static final String PANEL_NAME_NONASL_NS = "nonasl-NS";
    public static final String PANEL_NAME_DATAMOVERSSM = "dataMoverSSM";

    // Model -keys.
    public static final String SERVER_RIF = "ServerRif";                              // Communication interface residing on server
    public static final String CREATE_RIF = "CreateRif";                             // Communication interface chosen by Job creation

    /**
     * Holds an Integer copied from the constructor's migType; setupSrcDestPath and getLunMap unbox
     * it, so it must be set before either runs.
     */
    public static final String DM_TYPE = "dmType";
    public static final String JOB_DATA = "jobData";
    public static final String JOB_NAME = "jobName";
    public static final String SERVER = "server";
    public static final String SERVER_PORTS = "serverPorts";
    public static final String OLD_STORAGE = "oldStorage";
    public static final String OLD_STORAGE_PORTS = "oldStoragePorts";
    public static final String NEW_STORAGE = "newStorage";
    public static final String NEW_STORAGE_PORTS = "newStoragePorts";
    public static final String JOB_TYPE = "type";
    public static final String RATE = "rate";
    public static final String SW_1 = "sw1";
    public static final String SW_2 = "sw2";
    /**
     * Both keys hold DDMLunITL arrays written by getLunMap: the source map from getLunMap(true)
     * and the destination map from getLunMap(false).
     */
    public static final String SOURCE_LUNS = "sourceLun";
    public static final String DEST_LUNS = "destLun";
    public static final String SOURCE_LUN_MISMATCH = "sourceLunMisMatch";
    public static final String DEST_LUN_MISMATCH = "destLunMisMatch";
    /**
     * Written by setupSrcDestPath; the secondary pair may be null when no path lies on a second
     * switch.
     */
    public static final String SOURCE_PATH_PRI = "sourcePathPri";
    public static final String DEST_PATH_PRI = "destPathPri";
    public static final String SOURCE_PATH_SEC = "sourcePathSec";
    public static final String DEST_PATH_SEC = "destPathSec";
    public static final String DUAL_FABRIC = "dualFabric";
    
    public static final String JOB_DATE = "jobDate";
    public static final String JOB_SCH_ACTION = "jobScheduleAction";
  
    /**
     * Boolean flags taken from the first LUN of each map; they are stored only when that map is
     * non-empty.
     */
    public static final String SOURCE_ASL = "sourceAsl";
    public static final String DESTINATION_ASL = "destAsl";
    
    // Zone creation state.
    public static final String ZONE_CREATE_STATE = "zoneCreateState";
    
    // Whether the fabrics for data migration are connected.
    public static final String FABRICS_CONNECTED = "fabricsConnected";

    // Migration and production fabric names.
    public static final String MIGRATION_FABRIC = "migrationFabric";
    public static final String PRODUCTION_FABRIC = "productionFabric";

    // Lists of DMM switches for each fabric.
    public static final String FABRIC_1_DMM_SWS = "fabrics1DMMSwitch";
    public static final String FABRIC_2_DMM_SWS = "fabrics2DMMSwitch";
    public static final String DATA_MOVER_SWS = "DataMoverSwitch";

    // Enables the use of manual MultiPath
    public static final String DISPLAY_MANUAL_MULTI_PATH = "displayManualMultiPath";
    
    // Single fabric with multiple vsans
    public static final String SINGLE_FABRIC_MULTI_VSAN = "singleFabricMultiVsan";
    public static final String SINGLE_FABRIC_MULTI_VSAN_HOST_STORAGE_VSAN = "singleFabricMultiVsanHostStorageVsans";
    public static final String SINGLE_FAB_MULTI_VSAN_TABLE1_SELECTIONLIST = "singleFabricMultiVsanTable1RowSelectionList";

    // Zone SML messages per fabric.
    public static final String FABRIC_1_ZONE_SML = "fabrics1ZoneSml";
    public static final String FABRIC_2_ZONE_SML = "fabrics2ZoneSml";
    public static final String FABRIC_3_ZONE_SML = "fabrics3ZoneSml";

    // Zone name field labels per fabric
    public static final String FABRIC_1_ZONE_NAME_FIELD_LABEL = "fabrics1ZoneNameFieldLabel";
    public static final String FABRIC_2_ZONE_NAME_FIELD_LABEL = "fabrics2ZoneNameFieldLabel";
    public static final String FABRIC_3_ZONE_NAME_FIELD_LABEL = "fabrics2ZoneNameFieldLabel";

    // Show zone status commands per fabric
    public static final String FABRIC_1_SHOW_ZONE_STATUS_CMD = "fabrics1ShowZoneStatusCmd";
    public static final String FABRIC_2_SHOW_ZONE_STATUS_CMD = "fabrics2ShowZoneStatusCmd";
    public static final String FABRIC_3_SHOW_ZONE_STATUS_CMD = "fabrics3ShowZoneStatusCmd";
    
    // Whether both SSMs are selected
    public static final String DUAL_SSM_SELECTED = "dualSSMSelected";
    /**
     * Compared by isMethod3 against the Byte value -35.
     */
    public static final String JOB_METHOD = "jobMethod";

   // DM icon for Server Port
    public static ImageIcon _Image_Server = Util.loadIcon("icons/server_copy48.png");

    // DM icon for Storage Port
    public static ImageIcon _Image_Storage = Util.loadIcon("icons/storage_copy48.png");
    
    // Flag used to control invocation of "createJobPdu"
    public boolean _createJobPduSend = false;
    
    // Constant Strings.
    public static final String QUERY_LUNMAP_STR = "Getting Lun Map Correlation and Preparing Session input...";

    /**
     * Returns one past the inherited current card index, e.g. 2 while the card at index 1 is
     * showing.
     */
    public int getNextStep()
    {
        return getCurrentCardIndex()+1;
    }

    /**
     * Seeds the model before adding cards, so both cards can read SERVER_RIF and DM_TYPE when they
     * are built.
     */
    public DataMigWizard(JFrame parent, int migType) throws Exception
    {
        super(parent);
        _ddmServerRif = ClientController.getInstance().getDDMServerRif();
        setModelValue(SERVER_RIF, _ddmServerRif);
        setModelValue(DM_TYPE, new Integer(migType));
        
        // A migType of -86 gives the title suffix "Server-based"; any other value gives
        // "Storage-based ".
        setTitle("Data Migration Wizard: " + (migType == -86 ? "Server-based" : "Storage-based "));

        setSize(750,800);

        // Add Cards.
        addPanel(PANEL_NAME_JOB, new DataMigJobPanel(this, migType));
        addPanel(PANEL_NAME_SSM, new DataMigSwitchPanel(this, migType));

        // Shows the job card first; further cards are appended later by getLunMap.
        first();
        
        // Locate the window at the center of the parent
        setLocationRelativeTo(getParent());
    }

    /**
     * Disposes only the card now showing, and does so before the wizard itself is disposed.
     */
    public void dispose()
    {
        // Let the current card dispose.
        WizardPanel panel = getCurrent();
        if (panel != null)
            panel.dispose();

        // Let the wizard dispose.
        super.dispose();
    }

    /**
     * Only the job card keeps the inherited button logic; every other card gets its state and Next
     * label set here from its card name.
     */
    public void updateNavBtn()
    {
        // Each card entry is an Object array whose first element is the card name given to
        // addPanel.
        Object[] o = (Object[])_cards.elementAt(_currentCardIndex);
        if ( o[0].equals(PANEL_NAME_JOB))
        {
            super.updateNavBtn();
        }
        else
        { 
            if (o[0].equals(PANEL_NAME_SSM) )
            {      
            	_nav.setButtonAttr(true, false);
                _nav.setNextButton("Next");        	
            }
            else if (o[0].equals(PANEL_NAME_ZONE))
            {
                _nav.setButtonAttr(false, false);
            }
            else if (o[0].equals(PANEL_NAME_DPPVI) )
            {
                _nav.setButtonAttr(true, false);
                _nav.setNextButton("Create/Activate Zone");
            }
            else if (o[0].equals(PANEL_NAME_DATAMOVERSSM) )
            {
                _nav.setButtonAttr(true, false);
                _nav.setNextButton("Next");
            }
            else //  DataMigNonAslLunMap, all other panels
            {
                // Passes true as the second argument only when the current card is the last one
                // added.
                _nav.setButtonAttr(false, _currentCardIndex == _cards.size()-1);
                if (o[0].equals(PANEL_NAME_NONASL_NS) )
                {
                    _nav.setNextButton("Create");
                }
                // Looks one card ahead. An ES card not followed by the NS card is the last mapping
                // card, so its Next reads Create. When both mapping cards exist, ES keeps its
                // label and NS gets Create.
                if ( _currentCardIndex+1 < _cards.size() && _cards.elementAt(_currentCardIndex+1) != null )
                {
                    Object[] o1 = (Object[])_cards.elementAt(_currentCardIndex+1);                
                    if ( o[0].equals(PANEL_NAME_NONASL_ES) && !o1[0].equals(PANEL_NAME_NONASL_NS) )
                    {
                        _nav.setNextButton("Create");
                    }
                }
            }
        }
    }

    // Picks the primary source/destination path pair, then a secondary pair
    // on a switch different from the primary one.
    //
    public void setupSrcDestPath() throws Exception
    {
        // Requires SOURCE_LUNS and DEST_LUNS to hold non-null arrays; reading length on a null
        // array throws NullPointerException.
        DDMLunITL[] srcLuns = (DDMLunITL[])_model.get(SOURCE_LUNS);
        DDMLunITL[] destLuns = (DDMLunITL[])_model.get(DEST_LUNS);
        DDMLunITL matchSrcLunPri = null;
        DDMLunITL matchDestLunPri = null;
        int dmType = ((Integer) _model.get(DM_TYPE)).intValue();

        for (int i=0; i<srcLuns.length; i++)
        {
            for (int j=0; j<destLuns.length; j++)
            {
                // A pair matches on the same initiator end port key and the same switch. When
                // dmType is -69, the destination initiator must also report isVIDPP. The outer
                // loop stops at the first source LUN that finds a match.
                if ( destLuns[j].getInitator().getEndPortPK().equals(srcLuns[i].getInitator().getEndPortPK()) &&
                     destLuns[j].getSwitch().equals(srcLuns[i].getSwitch()) &&
                     !(dmType == -69 && !destLuns[j].getInitator().isVIDPP())
                   )
                {
                    matchSrcLunPri = srcLuns[i];
                    matchDestLunPri = destLuns[j];
                    break;
                }
            }
            if ( matchDestLunPri != null )
            {
                break;
            }
        }
        // With no primary match, nothing is written to the model and the caller gets the
        // exception.
        if ( matchDestLunPri == null )
        {
            throw new Exception("Cannot find matching Primary Destination path!");
        }
        setModelValue(SOURCE_PATH_PRI, matchSrcLunPri);
        setModelValue(DEST_PATH_PRI, matchDestLunPri);

        // Example: sources A on sw1 and B on sw2, with destinations A on sw1 and B on sw2, give
        // primary A/sw1 and secondary B/sw2. If every LUN sits on sw1, the secondary stays null.
        DDMSwitch swPri = matchSrcLunPri.getSwitch();
        DDMLunITL srcPathSec = null;
        DDMLunITL matchDestLunSec = null;
        for (int i=0; i<srcLuns.length; i++)
        {
            if (!srcLuns[i].getSwitch().equals(swPri))  // different Fabrics
            {
                for (int j=0; j<destLuns.length; j++)
                {
                    // Unlike the primary search, this compares the initiator objects with equals
                    // rather than their end port keys.
                    if ( destLuns[j].getInitator().equals(srcLuns[i].getInitator()) &&
                         destLuns[j].getSwitch().equals(srcLuns[i].getSwitch())        &&
                         !(dmType == -69 && !destLuns[j].getInitator().isVIDPP())
                       )
                    {
                        srcPathSec = srcLuns[i];
                        matchDestLunSec = destLuns[j];
                        break;
                    }
                }
                if ( matchDestLunSec != null )
                {
                    break;
                }
            }
        }
        // Both values may be null; they are still written, so later cards must handle a missing
        // secondary path.
        setModelValue(SOURCE_PATH_SEC, srcPathSec);
        setModelValue(DEST_PATH_SEC, matchDestLunSec);
    }

    public void getLunMap() throws Exception
    {
        DDMCreationRif dmCreateRif = (DDMCreationRif) _model.get(CREATE_RIF);
        
        // true asks for the existing storage map and false for the new one; the results are kept
        // as srcLuns and destLuns.
        DDMLunITL[] srcLuns = dmCreateRif.getLunMap(true);
        boolean  srcAsl = false;
        if ( srcLuns != null && srcLuns.length > 0 )
        {
            // Only the first LUN decides the classification, so an empty or null map leaves srcAsl
            // false and SOURCE_ASL unset.
            srcAsl = srcLuns[0].isASLClassified();
            setModelValue(SOURCE_ASL, new Boolean(srcAsl));
        }
        
        boolean mismatchSrcLunN = false;
        DDMLunITL[] destLuns = dmCreateRif.getLunMap(false);
        boolean destAsl = false;
        if ( destLuns != null && destLuns.length > 0 )
        {
            destAsl = destLuns[0].isASLClassified();
            setModelValue(DESTINATION_ASL, new Boolean(destAsl));
        }

        boolean mismatchDestLunN = false;

        // isMismatchLun throws when either map is null, so a null map aborts before SOURCE_LUNS
        // and DEST_LUNS are stored.
        mismatchSrcLunN = isMismatchLun(srcLuns,destLuns);
        
        setModelValue(SOURCE_LUNS, srcLuns);
        setModelValue(DEST_LUNS, destLuns);

        int migType = ((Integer) _model.get(DM_TYPE)).intValue();
        boolean showManualMutiPath = false;
        // For method 3 the manual multipath flag is not read, so DISPLAY_MANUAL_MULTI_PATH need
        // only be set for other methods.
        if (!isMethod3())
        {
            showManualMutiPath = ((Boolean)_model.get(DISPLAY_MANUAL_MULTI_PATH)).booleanValue();
        }

        // To add path panel only if mismatch LUNs or showManualMutiPath (handle mismatch first).
        // 1. All ASL named
        //        - 0 mismatch  => No Need Path Panel.
        //        - >0 mismatch => display Path Panel
        // 2. Not all ASL named (no matter how many mismatches it has)
        //        - display NonASL Panels

        if (srcAsl && destAsl)
        {
            // Runs only when both sides are ASL-classified and may throw if no primary path
            // exists. The path card is added only for a mismatch or when manual multipath is
            // requested.
            setupSrcDestPath();
            if (mismatchSrcLunN || mismatchDestLunN || showManualMutiPath)
            {
                setModelValue(SOURCE_LUN_MISMATCH, new Boolean(mismatchSrcLunN));
                setModelValue(DEST_LUN_MISMATCH, new Boolean(mismatchDestLunN));
                addPanel(PANEL_NAME_PATH, new DataMigMisMatchNumLunPanel(this, ((Integer) _model.get(DM_TYPE)).intValue(),showManualMutiPath));
            }
        }
        else
        {
            // Any side that is not ASL-classified gets a mapping card, ES for the source with
            // argument 0 and NS for the destination with argument 1. The path card is then added
            // only on request.
            if ( !srcAsl && !destAsl )  //Server is NOT ASL classified and Storage is NOT ASL classified
            {
                addPanel(PANEL_NAME_NONASL_ES, new DataMigNonAslLunMap(this, ((Integer) _model.get(DM_TYPE)).intValue(), 0));
                addPanel(PANEL_NAME_NONASL_NS, new DataMigNonAslLunMap(this, ((Integer) _model.get(DM_TYPE)).intValue(), 1));
            }
            else if( !srcAsl ) //Server is NOT ASL classified and Storage is ASL classified
            {
                addPanel(PANEL_NAME_NONASL_ES, new DataMigNonAslLunMap(this, ((Integer) _model.get(DM_TYPE)).intValue(), 0));
            }
            else                // Server is ASL classified and Storage is NOT ASL classified
            {
                addPanel(PANEL_NAME_NONASL_NS, new DataMigNonAslLunMap(this, ((Integer) _model.get(DM_TYPE)).intValue(), 1));
            }
               
            if (showManualMutiPath)
                addPanel(PANEL_NAME_PATH, new DataMigMisMatchNumLunPanel(this,((Integer) _model.get(DM_TYPE)).intValue(),showManualMutiPath));
        }

        // Add DataMigSessionPanel, common to all above scenario.
        addPanel(PANEL_NAME_SESSION, new DataMigSessionPanel(this, migType));
    }

    private boolean isMismatchLun(DDMLunITL[] srcLuns, DDMLunITL[] destLuns) throws Exception
    {
        // Returns true if some source LUN's initiator has no destination LUN
        // with the same initiator.
        
        boolean  result = false;
        
        if ( srcLuns != null && destLuns != null ) 
        {
            // result is reset for each source LUN. Example: source initiators I1 and I2 against
            // destination initiator I1 give false for I2, so the method returns true. An empty
            // source array returns false.
            for(DDMLunITL srcLun:srcLuns)
            {    
                result = false;
                EndPortBase initiator = srcLun.getInitator();
                
                for(DDMLunITL destLun : destLuns)
                {
                    if( destLun.getInitator().equals(initiator))
                        result = true;
                }
                
                if(!result)
                    return true;
            }
            return false;
        }
        else
            throw new Exception("Cannot find any paths for Existing or New Storage");
    }
    
    /**
     * Scans the existing cards through getPanelComponentAt and returns without adding when a card
     * with this name is found; otherwise it appends through JWizard.
     */
    public void addPanel(String cardName, Component panel)
    {
        System.out.println("To add panel " + getCurrentCardIndex() + panel);
        for (int i=0; i<getPanelCount(); i++)
        {
            Object[] p = getPanelComponentAt(i+1);
            if ( p[0].equals(cardName))
            {
                return;
            }
        }
        System.out.println("Adding panel " + getCurrentCardIndex() + panel);

        super.addPanel(cardName, panel);
    }

    public boolean isMethod3()
    {
        // True only when the JOB_METHOD model value equals a Byte of -35. The call is made on the
        // stored value, so the key must hold a value first.
        return getModelValue(DataMigWizard.JOB_METHOD).equals(new Byte((byte) -35)) ;
    }

    /**
     * @return '_createJobPduSend' property.
     */
    public boolean isCreateJobPduSend()
    {
        return _createJobPduSend;
    }

    /**
     * Sets the '_createJobPduSend' property.
     * @param flag Set '_createJobPduSend' to this value.
     */
    public void setCreateJobPduSend(boolean flag)
    {
        // Sets the flag exposed by isCreateJobPduSend; nothing in this class reads or changes it
        // apart from this setter.
        _createJobPduSend = flag;
    }
    
}
