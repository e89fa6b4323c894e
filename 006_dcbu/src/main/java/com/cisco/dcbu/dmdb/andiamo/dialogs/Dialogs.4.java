package com.cisco.dcbu.dmdb.andiamo.dialogs;
import com.cisco.dcbu.dm.DMDialog;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.EditForm;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dmdb.andiamo.DmSystem;
import com.cisco.dcbu.dmdb.andiamo.dialogs.iscsi.EditFc2IscsiISLBTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.iscsi.EditFc2IscsiTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.iscsi.EditIscsi2FcTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.iscsi.EditIscsiSessTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.iscsi.EditIscsiTargetTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.iscsi.InsertFc2Iscsi;
import com.cisco.dcbu.dmdb.andiamo.dialogs.iscsi.InsertFc2IscsiISLB;
import com.cisco.dcbu.dmdb.andiamo.dialogs.iscsi.InsertISNS;
import com.cisco.dcbu.dmdb.andiamo.dialogs.iscsi.InsertIscsi2FcNode;
import com.cisco.dcbu.dmdb.andiamo.dialogs.iscsi.InsertIscsi2FcNodeISLB;
import com.cisco.dcbu.dmdb.andiamo.dialogs.iscsi.InsertIscsiTarget;
import com.cisco.dcbu.lib.mds.renderers.CardIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.StringWLegthIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.VrrpISLBIndexRenderer;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpPeer;

import javax.swing.JFrame;

/**
 * Static builders for the iSCSI dialogs. Column lists are chosen through static Discover version
 * checks, so the version known when a dialog is built decides its columns.
 */
public class Dialogs {
	public static DMDialog iSCSI(JFrame frame, SnmpPeer peer)
	{
		DMDialog ed =  new DMDialog(frame, peer);
										
        String[] v1_3={
                "iscsi2FcNodeName",  
                "iscsi2FcNodeVsanList2k",
                "iscsi2FcNodeVsanList4k",
                "iscsi2FcNodeDiscovered"			,
                "iscsi2FcNodeLoadBalancing"			,
                "iscsi2FcNodePersistentFCAddr"		,
                "iscsi2FcNodeFcAddrAssignment"		,
                "iscsi2FcNodeFCAddr"				,
                "iscsi2FcPortPersistentFCAddr"		,
                "iscsi2FcPortFCAddrListIndex"  		,
                "iscsi2FcNodeAuthUser"              ,
                "iscsi2FcTargetUserName"              ,
                "iscsi2FcTargetPassword"
        };
        // Older releases do not support every column; drop the load balancing entry and trailing ones
		if ( Discover.isSysVersionlessThan("2.1(0)") ) {
            // Below 2.1(0) the 13 names shrink to 10. Indices 0 to 3 are kept, index 4 (load
            // balancing) is skipped, and indices 5 to 10 fill the rest. Auth user becomes the last
            // column and both target credential columns are gone.
            String[] temp = new String[v1_3.length - 3];
            System.arraycopy(v1_3,0, temp, 0, 4) ;
            System.arraycopy(v1_3,5, temp, 4, temp.length - 4) ;
            v1_3 = temp;
        } else if ( Discover.isSysVersionlessThan("3.0(0)") ) {
            // Below 3.0(0) only the load balancing entry goes: 4 leading names plus indices 5 to
            // 12 give 12 columns.
            String[] temp = new String[v1_3.length - 1];
            System.arraycopy(v1_3,0, temp, 0, 4) ;
            System.arraycopy(v1_3,5, temp, 4, temp.length - 4) ;
            v1_3 = temp;
        } 
		EditIscsi2FcTable p1_3 = new EditIscsi2FcTable(v1_3, false);
        String[] v1_3Prefix={
                    "iscsi2FcNode",
                    "iscsi2FcPort", 
                    "iscsi2FcTarget"
                   };
        ed.setAttr(p1_3, "Initiators", v1_3Prefix);
        p1_3.setIndexVisible(false);
		p1_3.setFetchSetRows(false);
		
        String[] v1i =  { 
                "cIscsiInstIndex", 
                "iscsi2FcNodeIndex",
                "iscsi2FcNodeName",  
                "iscsi2FcNodeVsanList2k",
                "-Node WWN Mapping",
                "iscsi2FcNodePersistentFCAddr",
                "iscsi2FcNodeFcAddrAssignment",
                "iscsi2FcNodeFCAddr",
                "-Port WWN Mapping",
                "iscsi2FcPortPersistentFCAddr",
                "iscsi2FcPortNumFCAddr",
                "iscsi2FcPortFCAddrListIndex",
                "iscsi2FcNodeAuthUser",
                "-Target Authentication",
                "iscsi2FcTargetUserName",
                "iscsi2FcTargetPassword"
            };
        // Entries starting with a dash are group titles, not variable names; each precedes the
        // fields it groups.
        p1_3._insertVars = v1i;
        // 4 and 6 are the SNMP RowStatus values createAndGo and destroy; every table here passes
        // the same pair.
        p1_3.setRowStatus(MibNode.get("iscsi2FcNodeRowStatus").getOid(), 4, 6);
        p1_3.setInsertFormClass(InsertIscsi2FcNode.class);

        String[] p1_2colHeaders={"<html>Node Address<br>Persistent", 
        						 "<html>Node Address<br>SystemAssigned",
        						 "<html>Node Address<br>WWN",
                                 "<html>Port Address<br>Persistent",
                                 "<html>Port Address<br>WWN"
                				};
        // The null sits over the auth user column so the target username and password headers stay
        // aligned with their columns.
        String[] p2_1colHeaders={"<html>Node Address<br>Persistent", 
                                 "<html>Node Address<br>SystemAssigned",
                                 "<html>Node Address<br>WWN",
                                 "<html>Port Address<br>Persistent",
                                 "<html>Port Address<br>WWN",
                                 null,
                                 "<html>Target<br>UserName",
                                 "<html>Target<br>Password"
                                };
        String[] p3_0colHeaders={"<html>Discovery<br>Dynamic",
                                 "<html>Discovery<br>InitatorType",
        						 "<html>Node Address<br>Persistent", 
        						 "<html>Node Address<br>SystemAssigned",
        						 "<html>Node Address<br>WWN",
                                 "<html>Port Address<br>Persistent",
                                 "<html>Port Address<br>WWN",
                                 null, 
                                 "<html>Target<br>UserName",
                                 "<html>Target<br>Password"
                				};
        // Each header array must follow the trimmed v1_3 in order. Below 3.0 the headers begin at
        // the node persistent address column. From 3.0 they begin one position earlier, so the two
        // Discovery headers land on the discovered and load balancing columns.
        if ( Discover.isSysVersionlessThan("2.1(0)") ) {
            p1_3.setColHeader(5, p1_2colHeaders);
        } else if ( Discover.isSysVersionlessThan("3.0(0)") ) {
            p1_3.setColHeader(5, p2_1colHeaders);
        } else {
        p1_3.setColHeader(4, p3_0colHeaders);
        }

        // The repeated fc2IscsiPortFCAddrListIndex entries are separate columns. They are headed
        // below as primary and secondary port WWN and three LUN maps, so the count of five must
        // match those headers.
        String[] v2_1_old={
                "fc2IscsiNodeName",
                "fc2IscsiNodeDiscovered",
                "fc2IscsiPortFCAddrListIndex",
                "fc2IscsiPortFCAddrListIndex",
                "fc2IscsiPortFCAddrListIndex",
                "fc2IscsiPortFCAddrListIndex",
                "fc2IscsiPortFCAddrListIndex",
                "fc2IscsiNodeAllIntrAccessAllowed",
                "fc2IscsiNodePermitListIndex",
                "fc2IscsiNodeAdvIntfListIndex" };
        String[] v2_3_train={
                "fc2IscsiNodeName",
                "fc2IscsiNodeDiscovered",
                "fc2IscsiPortFCAddrListIndex",
                "fc2IscsiPortFCAddrListIndex",
                "fc2IscsiPortFCAddrListIndex",
                "fc2IscsiPortFCAddrListIndex",
                "fc2IscsiPortFCAddrListIndex",
                "fc2IscsiNodeAllIntrAccessAllowed",
                "fc2IscsiNodePermitListIndex",
                "fc2IscsiNodeAdvIntfListIndex",
                "fc2IscsiNodeRevertToPrimaryPort"};
        String[] v2f={"iscsiImprtExprtTgtsConfImport"};
        String[] v2_3 = v2_3_train;
        // Interim versions comparing below "1.3" get the list without the revert-to-primary
        // column.
        if ( Discover.getSysVersionInterim().compareTo("1.3") < 0 )  v2_3 = v2_1_old;
                
        EditFc2IscsiTable p2_3 = new EditFc2IscsiTable(v2_3,  v2f, false);
        String[] v2_3Prefix={"fc2IscsiNode"};
        p2_3.setFetchSetRows(false);
        ed.setAttr(p2_3, "Targets", v2_3Prefix);


        String[] p2colHeaders={ "<html>Port WWN(s)<br>Primary",
        						"<html>Port WWN(s)<br>Secondary",
                                "<html>LUN Map (Hex)<br>iSCSI", 
                                "<html>LUN Map (Hex)<br>FC Primary",
        						"<html>LUN Map (Hex)<br>FC Secondary", 
                                "<html>Initiator(s) Access<br>All",
                                "<html>Initiator(s) Access<br>List",
                                "<html>Advertised<br>Interfaces",
                                "<html>RevertTo<br>PrimaryPort"
        };
        // Nine headers cover the five address list columns, the two initiator access columns,
        // advertised interfaces and revert-to-primary.
        p2_3.setColHeader(3, p2colHeaders);
        String[] v2WarnVars={"scsiLuExtLocalLun","scsiLuExtRemoteLun"};		
        // Asks for confirmation before a LUN map value is added, since the message warns that
        // adding the first LUN ends the connection.
        p2_3.setCheckForWarning(v2WarnVars,
									"Are you sure you want to add the first LUN?\n"+
									"The connection will be terminated.");
        p2_3.setIndexVisible(false);
        String[] v2i = {"cIscsiInstIndex",
                        "cIscsiNodeIndex",
                        "fc2IscsiNodeName",
                        "fc2IscsiPortFCAddrListIndex",
                        "-Initiator Access",
                        "fc2IscsiNodePermitListIndex",
                        "-Advertised Interfaces",
                        "fc2IscsiNodeAdvIntfListIndex" };
        p2_3._insertVars= v2i;
        p2_3.setRowStatus(MibNode.get("fc2IscsiNodeRowStatus").getOid(), 4, 6);
        p2_3.setInsertFormClass(InsertFc2Iscsi.class);       
        
        String[] v33={
                "cIscsiSsnInitiatorName",
                                "cIscsiSsnInitiatorAlias",
        };
        EditIscsiSessTable p33 = new EditIscsiSessTable(v33);
        p33.setIndexVisible(false);
        ed.setAttr(p33, "Session Initiators", 
                    new String[] {"cIscsiSsnInitiator"});

        // The iSNS profile tab is added only before 3.2(2).
        if ( !Discover.isSysVersionGreaterThanEqual("3.2(2)") ) {
            String[] vIsns = {"cIsnsClntServerProfileAddr","cIsnsClntServerProfilePort"};
            EditTable pIsns = new EditTable(vIsns);
            pIsns.setIndexTitle("Name");
            String[] vIsnsInsert = {"cIsnsClntServerProfileAddr"};
            pIsns._insertVars = vIsnsInsert;
            String[] vi = {"cIsnsClntServerProfileName" };
            // The profile name is the row index, shown under the Name title. It is passed as the
            // index variable for row creation, while only the address is asked for on insert.
            pIsns.setRowStatus(MibNode.get("cIsnsClntServerProfileStatus").getOid(), 4, 6, vi);
            pIsns.setIndexRenderer(new StringWLegthIndexRenderer());
            pIsns.setInsertFormClass(InsertISNS.class);
            String[] vIsnsPrefix = {"cIsnsClntServerProfile"};
            ed.setAttr(pIsns, "iS&NS Profiles", vIsnsPrefix);
        }

        // Per-module enable control is added only from 4.2(0). Rows are keyed by module and shown
        // through the card renderer.
        if ( Discover.isSysVersionGreaterThanEqual("4.2(0)") ) {
            String[] v4 = {"iscsiModuleEnableAdmin", "iscsiModuleEnableOper"};
            EditTable p4 = new EditTable(v4);
            p4.setIndexVisible(true);
            ed.setAttr(p4, "Module Control", new String[] {"iscsiModuleEnable"});
            p4.setIndexTitle("Module Id");
            p4.setIndexRenderer(new CardIndexRenderer());

            String[] p4colHeaders = {"Status Admin", "Status Oper"};
            p4.setColHeader(1,  p4colHeaders);
        }
        
        return ed;
	}

	/**
	 * Builds the iSLB variant with a fixed column set and no version trimming. Every table in it
	 * is tied to the iSLB CFS feature.
	 */
	public static DMDialog iSCSI_iSLB(JFrame frame, SnmpPeer peer)
	{
		DMDialog ed =  new DMDialog(frame, peer);

        String[] v6={
                "iscsi2FcNodeName",
                "iscsi2FcNodeVsanList2k",
                "iscsi2FcNodeVsanList4k",
                "iscsi2FcNodeDiscovered"            ,
                "iscsi2FcNodeLoadBalancing"         ,
                "iscsi2FcNodePersistentFCAddr"      ,
                "iscsi2FcNodeFcAddrAssignment"      ,
                "iscsi2FcNodeFCAddr"                ,
                "iscsi2FcPortPersistentFCAddr"      ,
                "iscsi2FcPortFCAddrListIndex"       ,
                "iscsi2FcNodeAuthUser"              ,
                "iscsi2FcTargetUserName"              ,
                "iscsi2FcTargetPassword"
               ,"iscsi2FcNodeLoadMetric"
               ,"iscsi2FcNodeAutoZoneName"
               };


        EditIscsi2FcTable p6 = new EditIscsi2FcTable(v6, true);
        String[] v6Prefix={
                    "iscsi2FcNode",
                    "iscsi2FcPort",
                    "iscsi2FcTarget",
                    "cigIscsiInitTgtNode",
                    "cigIscsiInitTgt"
                   };
        // The prefixes also cover the cigIscsiInitTgt families, which back the initiator specific
        // target fields in v6i.
        ed.setAttr(p6, "Initiators", v6Prefix);
        p6.setIndexVisible(false);
        p6.setFetchSetRows(false);
        p6.setCFSFeature(new int[][]{DmSystem.CFS_ISLB_INDEX});

        String[] v6i =  { 
                "cIscsiInstIndex",
                "iscsi2FcNodeIndex",
                "iscsi2FcNodeName",
                "iscsi2FcNodeVsanList2k",
                "-Node WWN Mapping",
                "iscsi2FcNodePersistentFCAddr",
                "iscsi2FcNodeFcAddrAssignment",
                "iscsi2FcNodeFCAddr",
                "-Port WWN Mapping",
                "iscsi2FcPortPersistentFCAddr",
                "iscsi2FcPortNumFCAddr",
                "iscsi2FcPortFCAddrListIndex",
                "iscsi2FcNodeAuthUser",
                "-Target Authentication",
                "iscsi2FcTargetUserName",
                "iscsi2FcTargetPassword",
                "-Initiator Specific Target",
                "cigIscsiInitTgtFCAddrListIndex",
                "cigIscsiInitTgtNodeName",
                "cigIscsiInitTgtNoZone",
                "cigIscsiInitTgtTrespassMode",
                "cigIscsiInitTgtRevertToPrimary",
                "cigIscsiInitTgtPrimaryVsan"
            };
        p6._insertVars = v6i;
        p6.setRowStatus(MibNode.get("iscsi2FcNodeRowStatus").getOid(), 4, 6);
        p6.setInsertFormClass(InsertIscsi2FcNodeISLB.class);
        String[] p6colHeaders={"<html>Discovery<br>Dynamic", 
                               "<html>Discovery<br>InitatorType",
                               "<html>Node Address<br>Persistent", 
                               "<html>Node Address<br>SystemAssigned",
                               "<html>Node Address<br>WWN",
                               "<html>Port Address<br>Persistent",
                               "<html>Port Address<br>WWN",
                               null,
                               "<html>Target<br>UserName",
                               "<html>Target<br>Password"
                };
			// Headers run from the discovered column to the target password. The load metric and
			// auto zone name columns after them get no header from this array.
			p6.setColHeader(4, p6colHeaders);
        

        String[] v7={
                "fc2IscsiNodeName",
                "fc2IscsiNodeDiscovered"  ,
                "fc2IscsiPortFCAddrListIndex",
                "fc2IscsiPortFCAddrListIndex",
                "fc2IscsiPortFCAddrListIndex",
                "fc2IscsiPortFCAddrListIndex",
                "fc2IscsiPortFCAddrListIndex",
                "fc2IscsiNodeAllIntrAccessAllowed",
                "fc2IscsiNodePermitListIndex",
                "fc2IscsiNodeRevertToPrimaryPort"
               };
        EditFc2IscsiISLBTable p7 = new EditFc2IscsiISLBTable(v7);
        String[] v7Prefix={"fc2IscsiNode"};
        p7.setFetchSetRows(false);
        ed.setAttr(p7, "Targets", v7Prefix);
        p7.setCFSFeature(new int[][]{DmSystem.CFS_ISLB_INDEX});

        String[] p7colHeaders={ "<html>Port WWN(s)<br>Primary",
                                "<html>Port WWN(s)<br>Secondary",
                                "<html>LUN Map (Hex)<br>iSCSI",
                                "<html>LUN Map (Hex)<br>FC Primary",
                                "<html>LUN Map (Hex)<br>FC Secondary",
                                "<html>Initiator(s) Access<br>All",
                                "<html>Initiator(s) Access<br>List",
                                "<html>RevertTo<br>PrimaryPort"
        };
        // Same layout as the plain Targets tab minus the advertised interfaces header, matching
        // v7, which has no advertised interface column.
        p7.setColHeader(3, p7colHeaders);
        String[] v7WarnVars={"scsiLuExtLocalLun","scsiLuExtRemoteLun"};        
        p7.setCheckForWarning(v7WarnVars,
                                    "Are you sure you want to add the first LUN?\n"+
                                    "The connection will be terminated.");
        p7.setIndexVisible(false);
        String[] v7i = {"cIscsiInstIndex",
                        "cIscsiNodeIndex",
                        "fc2IscsiNodeName",
                        "fc2IscsiPortFCAddrListIndex",
                        "-Initiator Access",
                        "fc2IscsiNodePermitListIndex"};
        p7._insertVars= v7i;
        p7.setRowStatus(MibNode.get("fc2IscsiNodeRowStatus").getOid(), 4, 6);
        p7.setInsertFormClass(InsertFc2IscsiISLB.class);

		    String[] v10={
        		"cigIscsiVrrpGroupLoadBalance",
                };
		    EditTable p10 = new EditTable(v10);
        String[] v10Prefix={
        					"cigIscsiVrrpGroup"
        		   };
        							
		    p10.setIndexTitle("VrId, IpVersion");
		    p10.setIndexRenderer(new VrrpISLBIndexRenderer());
        ed.setAttr(p10, "VRRP", v10Prefix);
        p10.setCFSFeature(new int[][]{DmSystem.CFS_ISLB_INDEX});

        String[] v10i = {"cigIscsiVrrpGroupId",
                   		 "cigIscsiVrrpGroupAddrType"};
        // The VRRP row index is the group id plus address type, matching the "VrId, IpVersion"
        // title, so both are passed for row creation.
        p10.setRowStatus(MibNode.get("cigIscsiVrrpGroupRowStatus").getOid(), 
                            4, 
                            6, 
                            v10i);

        return ed;
	}

	/**
	 * Builds the single-form Globals dialog, with fields trimmed by release.
	 */
	public static DMDialog iSCSI_Global(JFrame frame, SnmpPeer peer)
	{
		DMDialog ed =  new DMDialog(frame, peer);
        
        String[] v0={
                "iscsiAuthMethod",
                "iscsiInitiatorIdleTimeout",                    
                "iscsiZonesetActivate",                    
                "iscsiDynamicInitiator",
                "-Target",
                "iscsiTargetUserName",
                "iscsiTargetPassword"};
        EditForm p0=null;
        // Trim the fields that older releases do not support
		if ( Discover.isSysVersionlessThan("2.1(0)") ) {
            // Below 2.1(0) only the auth method and idle timeout fields remain.
            String[] temp = new String[2];
            System.arraycopy(v0,0, temp, 0, 2) ;
            v0 = temp;
        } else if ( Discover.isSysVersionlessThan("3.0(0)") ) {
            // Below 3.0(0) this keeps 5 fields: indices 0 and 1, then the three from index 4.
            // Zoneset activation and dynamic initiator are dropped and the target section stays.
            String[] temp = new String[v0.length - 2];
            System.arraycopy(v0,0, temp, 0, 2) ;
            System.arraycopy(v0,4, temp, 2, 3) ;
            v0 = temp;
        } else if ( Discover.isSysVersionlessThanEqual("3.0(2a)") ) {
            // Up to and including 3.0(2a) only the dynamic initiator field at index 3 is dropped,
            // leaving 6 fields.
            String[] temp = new String[v0.length - 1];
            System.arraycopy(v0,0, temp, 0, 3) ;
            System.arraycopy(v0,4, temp, 3, 3) ;
            v0 = temp;
        } 
        
        // From 3.0(0) the form is CFS-aware and tied to the iSLB feature; earlier releases get a
        // plain EditForm. Both branches assign p0, so the null never reaches setAttr.
        if ( Discover.isSysVersionGreaterThanEqual("3.0(0)") ) {
            String[] v0_3 = v0;  
            p0 = new EditCFSFuncForm(v0_3);
            p0.setCFSFeature(new int[][]{DmSystem.CFS_ISLB_INDEX});
        }else
            p0 = new EditForm(v0);
            
		String[] p0Prefix={
                    "iscsiTarget",
                    "iscsi"
		};
		ed.setAttr(p0, "Globals", p0Prefix, "iscsi");
        
	    return ed;
	}
	
	/**
	 * Builds the initiator specific target table, tied to the iSLB CFS feature.
	 */
	public static DMDialog iSCSI_InitiatorTarget(JFrame frame, SnmpPeer peer)
	{
		DMDialog ed =  new DMDialog(frame, peer);

        String[] v8={
                        "cigIscsiInitTgtNodeName",
                        "cigIscsiInitTgtFCAddrListIndex",
                        "cigIscsiInitTgtFCAddrListIndex",
                        "cigIscsiInitTgtFCAddrListIndex",
                        "cigIscsiInitTgtFCAddrListIndex",
                        "cigIscsiInitTgtFCAddrListIndex",
                        "cigIscsiInitTgtNoZone",
                        "cigIscsiInitTgtTrespassMode",
                        "cigIscsiInitTgtRevertToPrimary"  ,
                        "cigIscsiInitTgtPrimaryVsan",
                        "cigIscsiInitTgtSecondaryVsan"
                   };
        EditIscsiTargetTable p8 = new EditIscsiTargetTable(v8);

        String[] v8Prefix={
                    "cigIscsiInitTgtNode",
                    "cigIscsiInitTgt"
                   };
        ed.setAttr(p8, "Initiator Specific Target", v8Prefix);
		    String[] p8colHeaders={"<html>Port WWN(s)<br>Primary",
        						   "<html>Port WWN(s)<br>Secondary",
								   "<html>LUN Map (Hex)<br>iSCSI", 
								   "<html>LUN Map (Hex)<br>FC Primary",
        						   "<html>LUN Map (Hex)<br>FC Secondary", 
								   "<html>NoAutoZone<br>Creation",
								   "<html>Trespass<br>Mode",
                                   "<html>RevertTo<br>PrimaryPort",
								   "<html>Primary<br>PWWN VSAN",
								   "<html>Secondary<br>PWWN VSAN"
        				};
			// Ten headers cover the five address list columns after the node name through the
			// secondary VSAN.
			p8.setColHeader(2, p8colHeaders);        
			
            String[] v8WarnVars={"scsiLuExtLocalLun","scsiLuExtRemoteLun"};		
            p8.setCheckForWarning(v8WarnVars,
									"Are you sure you want to add the first LUN?\n"+
									"The connection will be terminated.");
            p8.setIndexVisible(false);
			p8.setFetchSetRows(false);
            p8.setCFSFeature(new int[][]{DmSystem.CFS_ISLB_INDEX});


            // The insert list carries the iscsi2Fc node index as well as the target node index.
            String[] v8i = {"cIscsiInstIndex",
                            "iscsi2FcNodeIndex", 
                            "cigIscsiInitTgtNodeIndex", 
                            "cigIscsiInitTgtFCAddrListIndex",
                            "cigIscsiInitTgtNodeName", 
                            "cigIscsiInitTgtNoZone",
                            "cigIscsiInitTgtTrespassMode",
                            "cigIscsiInitTgtRevertToPrimary",
                            "cigIscsiInitTgtPrimaryVsan"};
            p8._insertVars= v8i;
            p8.setRowStatus(MibNode.get("cigIscsiInitTgtRowStatus").getOid(), 4, 6);	
			p8.setInsertFormClass(InsertIscsiTarget.class);

        return ed;
	}
}
