/*
 * Declares zone queries. They find targets zoned with given hosts, either within one VSAN or
 * through IVR, list zones by VSAN or for IVR, and list a zone's members.
 */
package com.cisco.dcbu.sme.facade.api;

import com.cisco.dcbu.sme.common.Initiator;
import com.cisco.dcbu.sme.common.SMEContext;
import com.cisco.dcbu.sme.common.Target;
import com.cisco.dcbu.sme.common.VsanInfo;
import com.cisco.dcbu.sme.common.ZoneInfo;
import com.cisco.dcbu.sme.common.ZoneMemberInfo;

import java.util.ArrayList;

public interface ZoneFacade {

		/**
		 * Each target lookup has an overload that also takes allZones, so a caller can pass a zone
		 * list it already holds, such as one from getZonesForVSAN or getZonesForIVR.
		 */
		public ArrayList<Target> getTargetsZonedforHosts(SMEContext context, ArrayList<Initiator> hosts, int vsanID);
		public ArrayList<Target> getTargetsZonedforHosts(SMEContext context, ArrayList<Initiator> hosts, int vsanID, ArrayList<ZoneInfo> allZones);
		/**
		 * IVR lookups take a list of VSANs plus an ivrID instead of a single vsanID.
		 */
		public ArrayList<Target> getIVRTargetsZonedforHosts(SMEContext context, ArrayList<Initiator> hosts, ArrayList<VsanInfo> vsans, int ivrID);
		public ArrayList<Target> getIVRTargetsZonedforHosts(SMEContext context, ArrayList<Initiator> hosts, ArrayList<VsanInfo> vsans, int ivrID, ArrayList<ZoneInfo> allZones);
		public ArrayList<ZoneInfo> getZonesForVSAN(SMEContext context, ArrayList<VsanInfo> vsan);
		public ArrayList<ZoneInfo> getZonesForIVR(SMEContext context);
		public ArrayList<ZoneMemberInfo> getZoneMembers(SMEContext context, ZoneInfo zone);
	
}
