package com.cisco.dcbu.dmdb.andiamo.dialogs;
import com.cisco.dcbu.dm.DMDialog;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.EditForm;
import com.cisco.dcbu.dmdb.DmId;
import com.cisco.dcbu.dmdb.andiamo.DmSystem;
import com.cisco.dcbu.dmdb.andiamo.dialogs.physical.EditChassisForm;
import com.cisco.dcbu.dmdb.andiamo.dialogs.physical.EditPhysSummary;
import com.cisco.dcbu.dmdb.andiamo.dialogs.physical.InventoryIndexRenderer;
import com.cisco.dcbu.dmdb.andiamo.dialogs.security.EditCommonRoleTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.security.EditCommonUserTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.security.EditCommunityTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.security.EditPsmActionTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.security.EditPsmDBDiffTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.security.EditPsmDBTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.security.EditPsmDBViolationTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.security.EditSSHFormTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.security.EditUserGlobalForm;
import com.cisco.dcbu.dmdb.andiamo.dialogs.security.EditUserTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.security.InsertCommonRole;
import com.cisco.dcbu.dmdb.andiamo.dialogs.security.InsertCommonUser;
import com.cisco.dcbu.dmdb.andiamo.dialogs.security.InsertCommunity;
import com.cisco.dcbu.dmdb.andiamo.dialogs.security.InsertPSMDBConfig;
import com.cisco.dcbu.dmdb.andiamo.dialogs.security.InsertSSHKey;
import com.cisco.dcbu.dmdb.andiamo.dialogs.security.InsertUser;
import com.cisco.dcbu.lib.mds.renderers.IntRenderer;
import com.cisco.dcbu.lib.mds.renderers.SSHIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.StringWLegthIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.UsmUserIndexRenderer;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpPeer;

import javax.swing.JFrame;

/**
 * Static factories, each building one DMDialog for a device feature. Field lists are trimmed or
 * swapped according to the software version that Discover reports, so each dialog asks only for
 * objects the device has.
 */
public class Dialogs {

	/**
	 * Builds the chassis summary form. Later steps patch vars by position, so adding or reordering
	 * names here moves the slots that lines 62 and 65 replace.
	 */
	public static DMDialog System(JFrame parent, SnmpPeer peer) {
		DMDialog ret = new DMDialog(parent, peer);

		String vars[] = { "sysDescr", 
				       "cseSysUpTime", 
			           "sysName",
			           "sysLocation", 
			           "sysContact", 
			           "cffFcFeElementName",
			           "csyClockDateAndTime", 
			           "csyClockDateAndTime",
			           "ceExtHCProcessorRam", 
			           "ceExtNVRAMSize", 
			           "ceExtNVRAMUsed",
			           "cseSysFIPSModeActivation", 
			           "cseSysConsolePortStatus" };
		// Before 3.1 the last variable is dropped
		if (Discover.isSysVersionlessThan("3.1(0)")) {
			// Keeps the first length-1 names, so the 13 names become 12 and
			// cseSysConsolePortStatus is dropped. Indexes 1 and 8 are still in range after this.
			String[] temp = new String[vars.length - 1];
			System.arraycopy(vars, 0, temp, 0, temp.length); 
			vars = temp;
		}
		// Before 3.2, sysUpTime should be used
		if (Discover.isSysVersionlessThan("3.2(0)")) {
			// Slot 1 holds cseSysUpTime. This runs after the trim, and the trim never reaches
			// index 1.
			vars[1] = "sysUpTime"; 
		}
		if (Discover.isSysVersionlessThan("6.2(1)")) {
			// Slot 8 holds ceExtHCProcessorRam. Older devices get the non-HC name in the same
			// column.
			vars[8] = "ceExtProcessorRam"; 
		}
		EditChassisForm form = new EditChassisForm(vars); 
		// The prefixes cover every group of names in vars. A name from a new group needs its
		// prefix added here too.
		String ps[] = { "sys", "cffFcFe", "csy", "ceExtHC", "ceExt", "cseSys" };
		ret.setAttr(form, null, ps);
		return ret;
	}

	public static DMDialog Inventory(JFrame parent, SnmpPeer peer) {
		DMDialog ret = new DMDialog(parent, peer);

		String vars[] = { 
				 	   "entPhysicalName",
			           "entPhysicalModelName", 
			           "entPhysicalSerialNum",
			           "ceEntPhysicalSecondSerialNum", 
			           "entPhysicalHardwareRev",
			           "entPhysicalSoftwareRev", 
			           "entPhysicalAlias",
			           "entPhysicalAssetID" };
		EditPhysSummary form = new EditPhysSummary(vars);
		String ps[] = { "entPhysical", "ceEntPhysical" };
		ret.setAttr(form, null, ps);
		form.setIndexTitle("Module Id");
		form.setIndexRenderer(new InventoryIndexRenderer());
		String[] colHeaders = {
				"<html>Serial #<br>Primary",
				"<html>Serial #<br>Secondary",
				"<html>Hardware<br>Revision", 
				"<html>Software<br>Revision" };
		// Headers line up with vars counted from 1. Starting at 3, the four labels fall on
		// entPhysicalSerialNum, ceEntPhysicalSecondSerialNum, entPhysicalHardwareRev and
		// entPhysicalSoftwareRev.
		form.setColHeader(3, colHeaders);
		return ret;
	}
	
	/**
	 * Builds the user tab in one of two forms, chosen by version. It then always adds the
	 * Communities tab, and adds the Global tab only from 3.0(1).
	 */
	public static DMDialog Users(JFrame parent, SnmpPeer peer) {
	    DMDialog ret;
	    // Only the pre-3.0(1) branch reads this flag.
	    boolean _isMultipleRoleSupported = Discover.isSysVersionGreaterThanEqual("2.0");
	    // The same 3.0(1) gate decides the Global tab below, so the ccmCommonUser tables always
	    // come as a pair.
	    if (Discover.isSysVersionGreaterThanEqual("3.0(1)")) {
    		ret = new DMDialog(parent, peer);
    		String vars[] = { "ccmCommonUserSshKeyFilename",
    				       "ccmCommonUserPassword",
    				       "ccmCommonUserSNMPAuthProtocol",
    				       "ccmCommonUserSNMPPrivProtocol",
    					   "ccmCommonUserExpiryDate",
                           "ccmCommonUserSshKeyConfigured",
                           "ccmCommonUserSshKeyFilename",
                           "ccmCommonUserCredType" };
    		EditCommonUserTable form = new EditCommonUserTable(vars);
    		form.setIndexTitle("User");
      		form.setIndexRenderer(new StringWLegthIndexRenderer());
           String[] rowHeaders = {"ccmCommonUserName", 		
    				   			  "ccmCommonUserPassword",
    				   			  "ccmCommonUserSNMPAuthProtocol",
    				   			  "ccmCommonUserSNMPPrivProtocol",
    				   			  "-Optional",
    				   			  "ccmCommonUserExpiryDate",
    				   			  "ccmCommonUserSshKeyFilename"};
    		// These names set the fields of the insert form, which differ from the columns in
    		// vars.
    		form._insertVars = rowHeaders;
    		form.setRowStatus(MibNode.get("ccmCommonUserRowStatus").getOid(), 4, 6);
            form.setInsertFormClass(InsertCommonUser.class);
    		String[] tablePrefix = {"ccmCommonUser"};
    		
    		String[] colHeaders = {
    					"Roles",
    					"<html>Password<br>(not echoed)",
    					null,
    					null,
    					"<html>ExpiryDate<br>(yyyy/mm/dd)",
    					"<html>SSH Key File<br>Configured",
    					"<html>SSH Key File ([bootflash:|volatile:])<br>(not echoed)",
    					"Creation Type"};
    		// Starting at position 1, the eight headers map one-to-one onto the eight vars. A null
    		// entry only holds its position.
    		form.setColHeader(1, colHeaders);
	    	ret.setAttr(form, "Users", tablePrefix, "vacm");
	    }
	    else {
    		ret = new DMDialog(parent, peer);
    		String vars[] = { "usmUserSecurityName", 
    				       "usmUserSecurityName",
    					   "usmUserAuthProtocol",
    					   "usmUserPrivProtocol",
    					   "usmUserStatus" };
    		String[] hdrCols =  {
    			   "<html>Primary<br>Role",
    			   "<html>Secondary<br>Role", 
    			   "Digest",
    			   "Encryption"
    			};
    	    // Without multiple role support, drop the second role column and its header
		    if (!_isMultipleRoleSupported) {
		    	// Removes index 1 from both arrays and keeps the rest in order. For example, 5
		    	// vars become 4 (0, 2, 3, 4), and 4 headers become Primary Role, Digest,
		    	// Encryption. Both arrays must stay aligned, or headers land on the wrong columns.
		    	String[] temp = new String[vars.length-1];
		    	System.arraycopy(vars, 0, temp, 0, 1);
		    	System.arraycopy(vars, 2, temp, 1, temp.length-1);
		    	vars = temp;
		    	temp = new String[hdrCols.length-1];
		    	System.arraycopy(hdrCols, 0, temp, 0, 1);
		    	System.arraycopy(hdrCols, 2, temp, 1, temp.length-1);
		    	hdrCols = temp;
		    }
    		EditUserTable form = new EditUserTable(vars);
    		form.setIndexTitle("User");
    		form.setIndexRenderer(new UsmUserIndexRenderer());
    		String[] indexes = {"vacmSecurityModel", "vacmSecurityName" };
            // The extra index names are passed only for the USM table, alongside its row status.
            form.setRowStatus(MibNode.get("usmUserStatus").getOid(), 4, 6, indexes);
            form.setInsertFormClass(InsertUser.class);
    		String[] tablePrefix = {"usmUser"};
    		form.setColHeader(1, hdrCols);
	    	ret.setAttr(form, "Users", tablePrefix, "vacm");
	    }
	    
	    // Communities
	    String communityVars[] = { "snmpCommunityName", 
                		"snmpCommunitySecurityName" };
		// This tab is added in both version branches, after the Users tab.
		EditCommunityTable form = new EditCommunityTable(communityVars);
		String ps[] = { "snmpCommunity" };
		form.setIndexVisible(false);
		String[] rowHeaders = { 
							   "snmpCommunityIndex",
							   "snmpCommunityName",
							   "snmpCommunitySecurityName" };
		form._insertVars = rowHeaders;
		form.setRowStatus(MibNode.get("snmpCommunityStatus").getOid(), 4, 6);
        form.setInsertFormClass(InsertCommunity.class);
		ret.setAttr(form, "Communities", ps);
		
		// Global
        if (Discover.isSysVersionGreaterThanEqual("3.0(1)")) {
    		String globalVars[] = { "ccmCommonUsersGlobalEnforcePriv",
    				       "ccmCommonUserCacheTimeout" };
    		// ccmCommonUserCacheTimeout introduced in 4.1
    		if (!Discover.isSysVersionGreaterThanEqual("4.1(1)")) {
    			// Keeps only ccmCommonUsersGlobalEnforcePriv.
    			String[] temp = new String[1];
        		System.arraycopy(globalVars, 0, temp, 0, temp.length); 
        		globalVars = temp;
    		}
    		EditUserGlobalForm global = new EditUserGlobalForm(globalVars);
    		String ps1[] = { "ccmCommonUsers", "ccmCommonUser" };
    		ret.setAttr(global, "Global", ps1, "ccmCommonUsersGlobal");
    		String[] colsWithWarning = {"ccmCommonUsersGlobalEnforcePriv"};
    		String warningMsg = 
               "Please re-login with privacy password provided to verify the enforcePrivacy setting.\n" 
                  + "Continue?";
    		// Changes to the enforce-privacy column show this prompt, so the user can re-login and
    		// verify that setting.
    		global.setCheckForWarning(colsWithWarning, warningMsg);
        }
	    return ret;
	}
	
	
	
	public static DMDialog Roles(JFrame parent, SnmpPeer peer) {
		DMDialog ret = new DMDialog(parent, peer);
		String vars[] = { "commonRoleDescription",
			       	   "commonRoleScopeRestriction",
			       	   "commonRoleScope1" };
		EditCommonRoleTable form = new EditCommonRoleTable(vars);

		// Wraps a single feature index in the two-dimensional form the setter takes.
		form.setCFSFeature(new int[][] { DmSystem.CFS_ROLE_INDEX });

		form.setIndexTitle("Name");
		form.setIndexRenderer(new StringWLegthIndexRenderer());
		String[] rows = {"commonRoleName",
						"commonRoleDescription",
						"-Vsan Scope",
						"commonRoleScopeRestriction",
						"commonRoleScope1" };
		form._insertVars = rows;
		form.setRowStatus(MibNode.get("commonRoleRowStatus").getOid(), 4, 6);
		form.setInsertFormClass(InsertCommonRole.class);
		
		String ps[] = { "commonRole" };
		
		String[] colHeaders = {
				"<html>VSAN Scope<br>Enable",
				"<html>VSAN Scope<br>List",
		};
		// Starting at position 2, the two headers label commonRoleScopeRestriction and
		// commonRoleScope1.
		form.setColHeader(2, colHeaders);
		ret.setAttr(form, "Roles", ps, "commonRole");
		form.setFetchSetRows(false);
		return ret;
	}

	
	/**
	 * Builds six tabs for port security: Actions, Config, Active, Diff, Violations and Statistics.
	 */
	public static DMDialog Port_Security(JFrame parent, SnmpPeer peer) {
		DMDialog ret = new DMDialog(parent, peer);

		// Action
		String actionVars[] = { "cpsmPortBindActivate", 
				       "cpsmPortBindActState", 
				       "cpsmPortBindResult",
				       "cpsmPortBindLastActTime", 
				       "cpsmPortBindCopyActToConfig", 
				       "cpsmPortBindAutoLearnEnable",
				       "cpsmPortBindClearAutoLearnDb", 
				       "cpsmPortBindClearAutoLearnIntf" };

		EditPsmActionTable form = new EditPsmActionTable(actionVars);
		// N7K uses its own CFS feature index
		if (Discover.isSysVersionGreaterThanEqual("2.0(0)")) {
			// The feature index is picked from sysObjectID. Below 2.0(0), no CFS feature is set on
			// the action form.
			int[] cfsFeat = 
                    DmId.isN7K(Discover.getSysObjectID())?DmSystem.CFS_PORT_SECURITY_INDEX_N7K: DmSystem.CFS_PORT_SECURITY_INDEX;
			form.setCFSFeature(new int[][] { cfsFeat });
			form.setCFSSupport(false);
		}

		String ps[] = { "cpsmPortBind" };

		ret.setAttr(form, "A&ctions", ps, "cpsmPortSecAction");

		form.setIndexTitle("VSAN Id");
	    form.setIndexRenderer(new IntRenderer(1, 1));
		
		// Eight headers for eight actionVars, starting at column 1. A null entry sits under a
		// group title instead of its own label.
		String[] hdr = { "Action", "Enabled", null, "LastChange", null,  "AutoLearn", "Action", "Interface" };
		String[] grpTitle = {"Activation", "Clear AutoLearned"};
		// Column ranges from 1 to 8 for each group title. Activation spans columns 1 to 4 and
		// Clear AutoLearned spans columns 7 and 8, so these must move if actionVars is reordered.
		int[][] grpRow = {
				{1,4},
				{7,8}
		};
		form.setColHeaderAttr(1,  hdr,  grpTitle,  grpRow);
		
		// Config DB
		String cfgVars[] = { "cpsmPortBindLoginPoint",
				       "cpsmPortBindLoginDevType", 
				       "cpsmPortBindLoginDev",
				       "cpsmPortBindLoginPointType" };

		EditPsmDBTable form2 = new EditPsmDBTable(cfgVars);
		if (Discover.isSysVersionGreaterThanEqual("2.0(0)")) {
			form2.setCFSFeature(new int[][] { DmSystem.CFS_PORT_SECURITY_INDEX });
			form2.setCFSSupport(false);
		}
		String ps2[] = { "cpsmPortBindLogin" , "cpsmPortBind" };
		ret.setAttr(form2, "Config Database", ps2, "cpsmPortSecCfgDB");
	    // The Config table is indexed by VSAN and binding id, as the title says. The width-1
	    // renderers go with single "VSAN Id" titles.
	    form2.setIndexRenderer(new IntRenderer(1, 2));
		form2.setIndexTitle("VSAN Id, Id");
	    String[] cfgHdr = {"Interface or fWWN", "Type", "WWN"};
		form2.setColHeaderAttr(1,  cfgHdr,  null,  (int[][]) null);
		// These names set the insert form's fields. The entries starting with a dash are titles,
		// not MIB names.
		String[] rows2 = {"cpsmPortBindNwIndex",
						  "cpsmPortBindIndex",
						  "-Bind Device",
						  "cpsmPortBindLoginDevType",
						  "cpsmPortBindLoginDev",
						  "-To Port",
				        "cpsmPortBindLoginPointType",
				       "cpsmPortBindLoginPoint"  };

		form2._insertVars = rows2;
		
		form2.setRowStatus(MibNode.get("cpsmPortBindRowStatus").getOid(), 4, 6);
		form2.setInsertFormClass(InsertPSMDBConfig.class);			

	
		// Active DB
		String actVars[] = { "cpsmPortBindEnfLoginPoint",
			       	   "cpsmPortBindEnfLoginDevType", 
			           "cpsmPortBindEnfLoginDev",
			           "cpsmPortBindEnfIsLearnt",
			           "cpsmPortBindEnfLoginPointType"};	
		EditPsmDBTable form3 = new EditPsmDBTable(actVars);
        String ps3[] = { "cpsmPortBindLogin", "cpsmPortBindEnf" };
        ret.setAttr(form3, "Active Database", ps3, "cpsmPortSecActDB");
        form3.setIndexRenderer(new IntRenderer(1, 1));
        form3.setIndexTitle("VSAN Id");
        String[] actHdr = {"Interface or fWWN", "Type", "WWN"};
		form3.setColHeaderAttr(1,  actHdr,  null,  (int[][]) null);

		
		// Diff DB
		String diffVars[] = { "cpsmPortBindDiffLoginPoint",
			           "cpsmPortBindDiffLoginDevType", 
			           "cpsmPortBindDiffLoginDev",
			           "cpsmPortBindDiffReason",
			           "cpsmPortBindDiffLoginPointType"};

		EditPsmDBDiffTable form4 = new EditPsmDBDiffTable(diffVars,  1);
		
        String ps4[] = {"cpsmPortBindDiffLogin" };
        ret.setAttr(form4, "Diff Database", ps4, "cpsmPortSecDiffDB");
	    // Two-part index (VSAN Id, Id), like the Config table.
	    form4.setIndexRenderer(new IntRenderer(1, 2));
		form4.setIndexTitle("VSAN Id, Id");
		  String[] difHdr = {"Interface/fWWN", "Type", "WWN", "Reason"};
		  form4.setColHeaderAttr(1,  difHdr,  null,  (int[][]) null);

		
		
		// Violation DB		
		String violVars[] = { "cpsmPortBindLoginPort",
				       "cpsmPortBindLoginPwwn", 
				       "cpsmPortBindLoginSwwn",
				       "cpsmPortBindLoginTime",
				       "cpsmPortBindLoginCount" };

		EditPsmDBViolationTable form5 = new EditPsmDBViolationTable(violVars);

		String ps5[] = { "cpsmPortBindLogin" };

	    ret.setAttr(form5, "Violations", ps5, "cpsmPortSecViol");

	    form5.setIndexRenderer(new IntRenderer(1, 1));
		form5.setIndexTitle("VSAN Id");
	    String[] violHdr = {"Interface", "End Device", "Or Switch", "Time", "Count"};
		form5.setColHeaderAttr(1,  violHdr,  null,  (int[][]) null);	    
		
	    
	    // Statistics
		String statsVars[] = {"cpsmPortBindAllowedLogins",
					  "cpsmPortBindDeniedLogins",
					  "cpsmPortBindClearStats"
		};
		EditCFSFuncTable form6 = new EditCFSFuncTable(statsVars);
		String ps6[] = { "cpsmPortBind" };
		ret.setAttr(form6, "Statistics", ps6, "cpsmPortSecStats");
	    form6.setIndexRenderer(new IntRenderer(1, 1));
		form6.setIndexTitle("VSAN Id");	    
        String[] statsHeader = {"Clear"};
	    // Position 3 is cpsmPortBindClearStats. The two counter columns keep their default
	    // headers.
	    form6.setColHeaderAttr(3, statsHeader, null, (int[][]) null);

		return ret;
	}

	public static DMDialog SSH_Telnet(JFrame parent, SnmpPeer peer) {
		DMDialog ret = new DMDialog(parent, peer);
		
		// less than 3.4
		if (Discover.isSysVersionlessThan("3.4(0)")) {
			String[] vars = {"cssServiceActivation", 
						  "cseSysTelnetServiceActivation"};
			EditForm form = new EditForm(vars);
			ret.setAttr(form, "SSH", null,  "cssKey");
		}
		else {
			String[] vars = {"cssKeyNBits", 
						  "cssKeyString",
						  "cssKeyLastCreationTimeStamp" };
			String[] formVars = {"cssServiceActivation",
					 	   "cseSysTelnetServiceActivation" } ;
			if (Discover.isSysVersionlessThan("3.0(0)")) {
				String[] temp = new String[vars.length-1];
				System.arraycopy(vars, 0, temp, 0, temp.length); 
				vars = temp;
			}
			EditSSHFormTable form = new EditSSHFormTable(vars, formVars);
			form.setIndexTitle("Protocol");
	        form.setIndexRenderer(new SSHIndexRenderer());
			// cssKeyIndex and cssKeyNBits are the fields the insert form asks for when a key is
			// created.
			String[] hdrRows = {"cssKeyIndex", "cssKeyNBits" };
			form._insertVars = hdrRows;
	        form.setInsertFormClass(InsertSSHKey.class);

			form.setRowStatus(MibNode.get("cssKeyRowStatus").getOid(), 4, 6);

	    	String[] tablePrefix = {"cssKey"};
			ret.setAttr(form, "SSH", tablePrefix, "SSH");
			String [] hdrCols = {"Key"};
			// Position 2 is cssKeyString.
			form.setColHeader(2, hdrCols);
		}
		
		return ret;
	}

	
	
}
