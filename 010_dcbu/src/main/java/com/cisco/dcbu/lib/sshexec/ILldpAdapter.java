/*
 * Adds neighbor queries in XML, detail and detail-XML forms, plus a plain-text MAC table, to the
 * layer-2 interface; each returns a LanHostImpl list.
 */
package com.cisco.dcbu.lib.sshexec;

import com.cisco.dcbu.sm.server.model.LanHostImpl;

import java.util.List;

public interface ILldpAdapter extends IL2fmAdapter
{
	@Override
	public void close() throws Exception;

	public List<LanHostImpl> showLldpNeighborsXml() throws Exception;
	
	public List<LanHostImpl> showLldpNeighborsDetail() throws Exception;

	public List<LanHostImpl> showLldpNeighborsDetailXml() throws Exception;
	
	public List<LanHostImpl> showMacAddressTable() throws Exception;
}
