package com.cisco.dcbu.dmdb.andiamo.dialogs;

import com.cisco.dcbu.dm.DMDialog;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.EditForm;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dmdb.andiamo.DmSystem;
import com.cisco.dcbu.dmdb.andiamo.dialogs.admin.EditCFSIPTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.admin.EditCFSTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.admin.EditFeatureControlTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.admin.EditFeatureSetTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.ip.EditIpFilterTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.ip.InsertIpFilter;
import com.cisco.dcbu.dmdb.andiamo.dialogs.security.EditAAAAppTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.security.EditAAAFeatureTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.security.EditAAASvrGrpTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.security.EditAAASvrTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.security.EditIfIpFilterTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.security.InsertAAASvr;
import com.cisco.dcbu.dmdb.andiamo.dialogs.security.InsertAAASvrGrp;
import com.cisco.dcbu.dmdb.andiamo.dialogs.security.InsertIfIpProfile;
import com.cisco.dcbu.dmdb.andiamo.dialogs.security.InsertIpFilterProfile;
import com.cisco.dcbu.lib.mds.renderers.AAAAppIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.AAAProtoIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.AAASvrIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.CfsOwnerIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.InetAddressTypeIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.IpFilterIfIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.ShowLastIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.StringWLegthIndexRenderer;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpPeer;

import javax.swing.JFrame;

// Builds the dialogs for AAA, IP access control, IP filters, feature control, and CFS settings.
public class Dialogs {
	/**
	 * Builds the AAA dialog. The server, group, application and defaults tabs are always added.
	 * The General and statistics tabs are added only from 3.0(0). Several field lists are
	 * shortened for older systems.
	 */
	public static DMDialog AAA(JFrame fr, SnmpPeer peer) {
		// CISCO-AAA-SERVER-MIB

		DMDialog ed = new DMDialog(fr, peer);

		//cAAAServerConfig
		{
			// Server Table
			{
				String[] fields = { "cAAAServerAddrType", "cAAAServerAddr", "casAuthenPort",
					"casAcctPort", "cAAAServerKeyEncrType", "cAAAServerTimeOut",
					"cAAAServerRetransmits", "cAAAServerIdleTime", "cAAAServerTestUser",
					"cAAAServerTestPassword", };
				// Before 3.0(0) the last three names are cut off, so 10 names become 7 and the
				// list ends at cAAAServerRetransmits. This only works while names added for later
				// versions stay at the end of the array.
				if (Discover.isSysVersionlessThan("3.0(0)")) {
					String[] t = new String[fields.length - 3];
					System.arraycopy(fields, 0, t, 0, t.length);
					fields = t;
				}
				EditTable edit = new EditAAASvrTable(fields, "cAAAServerAddr", "cAAAServerAddrType");

				// CFS aware
				edit.setCFSFeature(new int[][] {DmSystem.CFS_RADIUS_INDEX, DmSystem.CFS_TACACS_INDEX});

				// fields used when a server is inserted
				fields = new String[] {
					"casProtocol", "casIndex", "cAAAServerAddrType", "cAAAServerAddr",
					"casAuthenPort", "casAcctPort",
					"-Override Defaults",
					"cAAAServerKeyEncrType", "casKey",
					"cAAAServerTimeOut",
					"cAAAServerRetransmits", "cAAAServerIdleTime", "cAAAServerTestUser",
					"cAAAServerTestPassword", };

				// The same cut on the insert list drops the same three trailing names, so 14
				// become 11 and "-Override Defaults" stays in place.
				if (Discover.isSysVersionlessThan("3.0(0)")) {
					String[] t = new String[fields.length - 3];
					System.arraycopy(fields, 0, t, 0, t.length);
					fields = t;
				}
				// Reassigning fields leaves the array already given to the table's constructor
				// unchanged. The insert form gets its own list.
				edit._insertVars = fields;

				String[] prefix = new String[] {"cas", "cAAAServer"};

				ed.setAttr(edit, "Servers", prefix, "cAAAServers");

				edit.setIndexRenderer(new AAASvrIndexRenderer());
				edit.setRowStatus(MibNode.get("casConfigRowStatus").getOid(), 4, 6);
				edit.setInsertFormClass(InsertAAASvr.class, new Object[] {"cAAAServerAddr", "cAAAServerAddrType"});
				edit.setIndexTitle("Protocol, Id");
			}

			// Server Group Table
			{
				String[] fields = {"cAAASvrGrpName", "cAAASvrGrpProtocol", "cAAAServerList",
					"cAAASvrGrpConfigDeadTime", };
				// Before 3.0(0) only the last name, cAAASvrGrpConfigDeadTime, is dropped, so 4
				// become 3.
				if (Discover.isSysVersionlessThan("3.0(0)")) {
					String[] t = new String[fields.length - 1];
					System.arraycopy(fields, 0, t, 0, t.length);
					fields = t;
				}
				EditAAASvrGrpTable edit = new EditAAASvrGrpTable(fields);

				String[] prefix = new String[] {"cAAASvrGrpConfig", "cAAASvrGrp", "cAAAServer",};

				ed.setAttr(edit, "Server &Groups", prefix, "cAAASvrGrps");

				// The table keeps its column list; this array goes to setRowStatus only.
				fields = new String[] {
					"cAAASvrGrpIndex", };
				edit.setInsertFormClass(InsertAAASvrGrp.class);
				edit.setRowStatus(MibNode.get("cAAASvrGrpConfigRowStatus").getOid(), 4, 6, fields);
			}

			// Application Table
			{
				String[] fields = {"cAAASvrGrpList", "cAAASvrGrpLocal",
					"cAAASvrGrpTrivial", };
				EditAAAAppTable edit = new EditAAAAppTable(fields);

				String[] prefix = new String[] {"cAAASvrGrp"};

				edit.setIndexRenderer(new AAAAppIndexRenderer());
				edit.setIndexTitle("Type, SubType, Function");

				ed.setAttr(edit, "Applications", prefix, "cAAAApps");

				edit.setColHeader(1, new String[] {"ServerGroupIdList", "Local", "Trivial", });
			}

			// Protocol Features
			{
				String[] fields = {"cAAAServerProtoKeyEncrType", "cAAAServerProtoAuthKey",
					"cAAAServerProtoTimeOut", "cAAAServerProtoRetransmits",
					"cAAAServerProtoDirectedReq", "cAAAServerProtoDeadTime", };
				EditAAAFeatureTable edit = new EditAAAFeatureTable(fields);
				// CFS aware
				edit.setCFSFeature(new int[][] {DmSystem.CFS_RADIUS_INDEX, DmSystem.CFS_TACACS_INDEX});

				if (Discover.isSysVersionlessThan("3.0(0)")) {
					String[] t = new String[fields.length - 2];
					System.arraycopy(fields, 0, t, 0, t.length);
					fields = t;
				}
				String[] prefix = new String[] {"cAAAServerProto"};

				edit.setIndexRenderer(new AAAProtoIndexRenderer());

				ed.setAttr(edit, "Defaults", prefix, "cAAAFeatures");

				edit.setIndexTitle("Protocol");

				// Headers start at column 1 and line up one to one with fields. The two nulls fall
				// on cAAAServerProtoRetransmits and cAAAServerProtoDirectedReq.
				edit.setColHeader(1, new String[] {
					"<html>Authentication<br>Type", "<html>Authentication<br>Key", "TimeOut (s)",
					null, null, "DeadTime (m)" });
			}

			// General and statistics, only on 3.0(0) and later
			if (Discover.isSysVersionGreaterThanEqual("3.0(0)")) {
				{
					String[] fields = { "cAAALoginAuthTypeMSCHAP", };
					// From 4.2(0) the list is replaced to add MSCHAPv2. This check is inside the
					// 3.0(0) block, so older systems never reach it.
					if (Discover.isSysVersionGreaterThanEqual("4.2(0)")) {
						fields = new String[] { "cAAALoginAuthTypeMSCHAP", "cAAALoginAuthTypeMSCHAPv2", };
					}
					EditForm edit = new EditForm(fields);

					String[] prefix = new String[] {"cAAALogin"};

					ed.setAttr(edit, "General", prefix, "cAAALog");
				}

				// Authentication statistics
				{
					String[] fields = { "casAuthenRequests", "casAuthenRequestTimeouts",
						"casAuthenUnexpectedResponses", "casAuthenServerErrorResponses",
						"casAuthenIncorrectResponses", "casAuthenResponseTime",
						"casAuthenTransactionSuccesses", "casAuthenTransactionFailures", };
					EditTable edit = new EditTable(fields);

					String[] prefix = new String[] {"casAuthenTransaction", "casAuthen",};

					edit.setIndexRenderer(new AAASvrIndexRenderer());
					edit.setIndexTitle("Protocol, Id");
					edit.showChartButton(true);

					// The statistics tabs use the same index renderer and "Protocol, Id" title as
					// the Servers tab, so rows read the same way across tabs.
					ed.setAttr(edit, "Authentication Statistics", prefix, "cas");
				}

				// Authorization statistics
				{
					String[] fields = { "casAuthorRequests", "casAuthorRequestTimeouts",
						"casAuthorUnexpectedResponses", "casAuthorServerErrorResponses",
						"casAuthorIncorrectResponses", "casAuthorResponseTime",
						"casAuthorTransactionSuccesses", "casAuthorTransactionFailures", };
					EditTable edit = new EditTable(fields);

					String[] prefix = new String[] {"casAuthorTransaction", "casAuthor",};

					edit.setIndexRenderer(new AAASvrIndexRenderer());
					edit.setIndexTitle("Protocol, Id");
					edit.showChartButton(true);

					ed.setAttr(edit, "Authorization Statistics", prefix, "cas");
				}

				// Accounting statistics
				{
					String[] fields = { "casAcctRequests", "casAcctRequestTimeouts",
						"casAcctUnexpectedResponses", "casAcctServerErrorResponses",
						"casAcctIncorrectResponses", "casAcctResponseTime",
						"casAcctTransactionSuccesses", "casAcctTransactionFailures", };
					EditTable edit = new EditTable(fields);

					String[] prefix = new String[] {"casAcctTransaction", "casAcct",};

					edit.setIndexRenderer(new AAASvrIndexRenderer());
					edit.setIndexTitle("Protocol, Id");
					edit.showChartButton(true);

					ed.setAttr(edit, "Accounting Statistics", prefix, "cas");
				}

				// Server state
				{
					String[] fields = { "casState", "casCurrentStateDuration",
						"casPreviousStateDuration", "casTotalDeadTime", "casDeadCount", };
					EditTable edit = new EditTable(fields);

					String[] prefix = new String[] {"cas",};

					edit.setIndexRenderer(new AAASvrIndexRenderer());
					edit.setIndexTitle("Protocol, Id");
					edit.showChartButton(true);

					ed.setAttr(edit, "Statistics", prefix, "cas");
				}
			}
		}

		return ed;
	}

	/**
	 * Builds the IP ACL dialog: a Profiles tab and an Interfaces tab that binds profiles to
	 * interfaces.
	 */
	public static DMDialog IP_ACL(JFrame fr, SnmpPeer peer) {
		DMDialog ed = new DMDialog(fr, peer);

		// Profile table
		{
			String[] fields = { "cippfIpProfileType" };
			EditIpFilterProfileTable edit = new EditIpFilterProfileTable(fields);

			edit.setIndexTitle("Name");
			edit.setIndexRenderer(new StringWLegthIndexRenderer());

			String[] prefix = new String[] { "cippfIpProfile" };

			ed.setAttr(edit, "Profiles", prefix);

			// The insert list adds cippfIpProfileName in front of the single column. It is also
			// passed to setRowStatus.
			fields = new String[] {
				"cippfIpProfileName", "cippfIpProfileType" };
			edit._insertVars = fields;
			edit.setRowStatus(MibNode.get("cippfIpProfileStatus").getOid(), 4, 6, fields);

			edit.setInsertFormClass(InsertIpFilterProfile.class);
		}

		// interface table
		{
			String[] fields = { "cippfIfIpProfileName" };
			EditIfIpFilterTable edit = new EditIfIpFilterTable(fields);

			edit.setIndexTitle("Interface, Direction");
			edit.setIndexRenderer(new IpFilterIfIndexRenderer());

			String[] prefix = new String[] { "cippfIfIp" };

			ed.setAttr(edit, "Interfaces", prefix);

			// ifIndex and direction are not table columns. They are passed to setRowStatus only.
			fields = new String[] {
				"ifIndex", "cippfIfIpProfileDirection", };
			edit.setRowStatus(MibNode.get("cippfIfIpProfileStatus").getOid(), 4, 6, fields);

			edit.setInsertFormClass(InsertIfIpProfile.class);
		}

		return ed;
	}

	/**
	 * Builds the IP filter dialog. Systems from 3.0(0) get address-type handling on the four
	 * address and mask columns.
	 */
	public static DMDialog IPFilter(JFrame fr, SnmpPeer peer) {
		DMDialog ed = new DMDialog(fr, peer);

		// CISCO-IP-PROTOCOL-FILTER-MIB
		{
			{
				String[] fields = new String[] {
					"cippfIpFilterOrderPosition", "cippfIpFilterAction", "cippfIpFilterProtocol",
					"cippfIpFilterSrcAddress", "cippfIpFilterSrcMask",
					"cippfIpFilterSrcPortLow", "cippfIpFilterSrcPortHigh",
					"cippfIpFilterDestAddress", "cippfIpFilterDestMask",
					"cippfIpFilterDestPortLow", "cippfIpFilterDestPortHigh",
					"cippfIpFilterTos",
					"cippfIpFilterICMPType", "cippfIpFilterICMPCode",
					"cippfIpFilterTCPEstablished",
					"cippfIpFilterLogEnabled",
				};
				EditIpFilterTable edit;
				// The column numbers count the index as column 0, so column n shows fields[n-1].
				// For example, 4 is cippfIpFilterSrcAddress (fields[3]), 5 its mask, 8
				// cippfIpFilterDestAddress (fields[7]) and 9 its mask. All four read their type
				// from cippfIpFilterAddressType. Reordering fields means updating these numbers.
				if (Discover.isSysVersionGreaterThanEqual("3.0(0)")) {
					edit = new EditIpFilterTable(fields,
						new String[] {"cippfIpFilterSrcAddress", "cippfIpFilterSrcMask",
							"cippfIpFilterDestAddress", "cippfIpFilterDestMask"},
						new String[] {"cippfIpFilterAddressType", "cippfIpFilterAddressType",
							"cippfIpFilterAddressType", "cippfIpFilterAddressType"},
						new int[] {4, 5, 8, 9});
				} else {
					edit = new EditIpFilterTable(fields);
				}

				// As in every prefix list here, a longer prefix is listed ahead of the shorter one
				// it extends. Keep that order when adding entries.
				String[] prefix = new String[] {"cippfIpFilterSrc", "cippfIpFilterDest", "cippfIpFilter", };

				edit.setIndexRenderer(new ShowLastIndexRenderer());

				ed.setAttr(edit, "Profiles", prefix);

				// Entries starting with "-" are not object names. They sit between groups of
				// insert fields.
				fields = new String[] {
					"cippfIpProfileName", "cippfIpFilterIndex", "cippfIpFilterAction",
					"cippfIpFilterProtocol",
					"-Source",
					"cippfIpFilterSrcAddress", "cippfIpFilterSrcMask",
					"cippfIpFilterSrcPortLow", "cippfIpFilterSrcPortHigh",
					"-Destination",
					"cippfIpFilterDestAddress", "cippfIpFilterDestMask",
					"cippfIpFilterDestPortLow", "cippfIpFilterDestPortHigh",
					"-Other",
					"cippfIpFilterTos",
					"cippfIpFilterICMPType", "cippfIpFilterICMPCode",
					"cippfIpFilterTCPEstablished",
					"cippfIpFilterLogEnabled",
				};
				edit._insertVars = fields;
				edit.setRowStatus(MibNode.get("cippfIpFilterStatus").getOid(), 4, 6);
				edit.setInsertFormClass(InsertIpFilter.class);

				// Headers start at column 1, so "Order" heads cippfIpFilterOrderPosition and
				// "Logging" heads cippfIpFilterLogEnabled. Keep this list in the same order and
				// length as fields.
				edit.setColHeader(1, new String[] {
					"Order",
					"Action", "Protocol",
					"<html>Source<br>Addr", "<html>Source<br>Wildcard",
					"<html>Source Port<br>Low", "<html>Source Port<br>High",
					"<html>Dest<br>Addr", "<html>Dest<br>Wildcard",
					"<html>Dest<br>Low", "<html>Dest<br>High",
					"ToS",
					"<html>ICMP<br>Type", "<html>ICMP<br>Code",
					"Established",
					"Logging",
				});
			}
		}

		return ed;
	}

	/**
	 * Builds the feature control dialog. The Feature Set tab exists only from 5.2(0); the Control
	 * tab is always added.
	 */
	public static DMDialog Feature_Control(JFrame fr, SnmpPeer peer) {
		DMDialog ed = new DMDialog(fr, peer);

		// CISCO-FEATURE-CONTROL-MIB
		if (Discover.isSysVersionGreaterThanEqual("5.2(0)")) {
			{
				String[] fields = new String[] {
					"cfcFeatureSetName", "cfcFeatureSetOpStatus", "cfcFeatureSetAction",
					"cfcFeatureSetLastAction", "cfcFeatureSetLastActionResult",
					"cfcFeatureSetLastFailureReason",
				};
				EditFeatureSetTable edit = new EditFeatureSetTable(fields);

				String[] prefix = new String[] {"cfcFeatureSet", };

				edit.setIndexTitle("Feature");
				edit.setIndexVisible(false);  // hide the index column

				ed.setAttr(edit, "Feature Set", prefix);

				String[] colHeaders = new String[] {
					"LastCommand", "Result",
				};
				// Column 4 is fields[3], cfcFeatureSetLastAction, and column 5 its result. The
				// hidden index still counts as column 0.
				edit.setColHeader(4, colHeaders);
			}
		}

		{
			String[] fields = new String[] {
				"cfcFeatureCtrlName", "cfcFeatureCtrlOpStatus", "cfcFeatureCtrlAction",
				"cfcFeatureCtrlLastAction", "cfcFeatureCtrlLastActionResult",
				"cfcFeatureCtrlLastFailureReason",
			};
			EditFeatureControlTable edit = new EditFeatureControlTable(fields);

			String[] prefix = new String[] {"cfcFeatureCtrl", };

			edit.setIndexTitle("Feature");
			edit.setIndexVisible(false);  // hide the index column

			ed.setAttr(edit, "Control", prefix);

			String[] colHeaders = new String[] {
				"LastCommand", "Result",
			};
			// Same column numbering as the Feature Set tab: column 4 is cfcFeatureCtrlLastAction.
			edit.setColHeader(4, colHeaders);
		}

		return ed;
	}

	/**
	 * Builds the CFS dialog. Its field lists, form and IP tab all depend on the system version.
	 */
	public static DMDialog CFS(JFrame fr, SnmpPeer peer) {
		DMDialog ed = new DMDialog(fr, peer);

		// CISCO-CFS-MIB
		{
			// cfsFeatureTable
			{
				String[] fields = { "cfsFeatureOpStatus", "cfsFeatureOpAction",
					"cfsFeatureOpScopeType", "cfsFeatureOpScopeVal",
					"cfsFeatureOpShowCfgOption", "cfsFeatureOpLastAction",
					"cfsFeatureOpLastActionResult", "cfsFeatureOpLastFailureReason",
					"cfsFeatureOpAttribs", };
				// Before 3.0(0) the trailing cfsFeatureOpAttribs is dropped, so 9 become 8. It has
				// no header below, so the header list is unaffected.
				if (Discover.isSysVersionlessThan("3.0(0)")) {
					String[] t = new String[fields.length - 1];
					System.arraycopy(fields, 0, t, 0, t.length);
					fields = t;
				}
				String[] form = new String[] { "cfsDistCtrl" };

				EditTable edit;
				// Before 2.1(0) the table gets no cfsDistCtrl form and no warning. From 2.1(0)
				// both are added, and the warning names the same cfsDistCtrl object as the form.
				if (Discover.isSysVersionlessThan("2.1(0)")) {
					edit = new EditCFSTable(fields, null);
				} else {
					edit = new EditCFSTable(fields, form);
					String[] ar = new String[1];
					ar[0] = "cfsDistCtrl";
					String con =
						"This will prevent CFS from distributing the configuration to other switches.\nAre you sure?";
					edit.setCheckForWarning(ar, con);
				}

				String[] prefix = new String[] {"cfsFeatureOp"};

				edit.setIndexTitle("Feature");
				edit.setIndexRenderer(new StringWLegthIndexRenderer());

				ed.setAttr(edit, "Features", prefix);

				String[] colHeaders =
					new String[] {
					"Type", "VSAN Id", "<html>View Config<br>Changes As"
					                  , "Last Command", "Result",
				};
				// Column 3 is fields[2], cfsFeatureOpScopeType, shown as "Type". The list runs
				// through column 7, cfsFeatureOpLastActionResult, shown as "Result".
				edit.setColHeader(3, colHeaders);
			}

			// cfsCtrlTable
			if (Discover.isSysVersionGreaterThanEqual("3.0(0)")) {
				String[] fields = new String[] { "cfsDistCtrlAddr", "cfsDistCtrlAction" };

				EditTable edit = new EditCFSIPTable(fields);

				String[] prefix = new String[] {"cfsDistCtrl",};
				String[] ar = new String[1];
				ar[0] = "cfsDistCtrlAction";
				String con = "This will prevent CFS from distributing over IP network.\nAre you sure?";
				edit.setCheckForWarning(ar, con);
				edit.setIndexRenderer(new InetAddressTypeIndexRenderer());

				ed.setAttr(edit, "IP", prefix);
				String title = "IP Address Type";
				edit.setIndexTitle(title);
			}
		}

		return ed;
	}

	/**
	 * Builds the read-only CFS details dialog: pending-config owners and merge status, both keyed
	 * by feature.
	 */
	public static DMDialog CFS_Details(JFrame fr, SnmpPeer peer) {
		DMDialog detailsFrame = new DMDialog(fr, peer);

		// CISCO-CFS-MIB
		{
			// cfsPendingConfTable
			{
				String[] fields = { "cfsPendingConfOwnerAddr", "cfsPendingConfOwnerID",
					"cfsPendingConfOwnerIDType", };
				EditTable edit = new EditTable(fields);

				String[] prefix = new String[] {"cfsPendingConfOwnerID",};

				edit.setIndexTitle("Feature");
				edit.setIndexRenderer(new CfsOwnerIndexRenderer());

				detailsFrame.setAttr(edit, "Owners", prefix);
			}

			// cfsMergeStatusTable
			{
				String[] fields = { "cfsMergeStatusValue", };
				EditTable edit = new EditTable(fields);

				String[] prefix = new String[] {"cfsMergeStatus",};

				edit.setIndexTitle("Feature");
				edit.setIndexRenderer(new CfsOwnerIndexRenderer());

				detailsFrame.setAttr(edit, "Merge", prefix);
			}
		}

		return detailsFrame;
	}

}
