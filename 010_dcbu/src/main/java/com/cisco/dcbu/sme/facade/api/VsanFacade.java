/*
 * Declares VSAN lookups. VSANs are fetched per FabricInfo, and initiators are fetched from a list
 * of VSANs together with a list of zones, each taking an SMEContext.
 */
package com.cisco.dcbu.sme.facade.api;

import com.cisco.dcbu.sme.common.FabricInfo;
import com.cisco.dcbu.sme.common.Initiator;
import com.cisco.dcbu.sme.common.SMEContext;
import com.cisco.dcbu.sme.common.VsanInfo;
import com.cisco.dcbu.sme.common.ZoneInfo;

import java.util.ArrayList;

public interface VsanFacade {

		public ArrayList<Initiator> getIntiatorsByVsan(SMEContext context, ArrayList<VsanInfo> vsan, ArrayList<ZoneInfo> zones);
		public ArrayList<VsanInfo> getVsansForFabric(SMEContext context, FabricInfo fabric);
}
