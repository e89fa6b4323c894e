/*
 * Implements the DbHealthSEI contract for cluster mode by returning fixed values. Lookups and
 * host-redundancy print or export give null, counts give -1, event and accounting print or export
 * give an empty string, the licensing check gives false, and void mutators do nothing. The two
 * switch-syslog methods are the only ones that use WSResolverBase: each passes its device argument
 * to the inherited resBySwitchIP before returning. The class declares no fields of its own, so its
 * methods share no state here and need no call order.
 */
package com.cisco.dcbu.jaxws.san.helper.cluster;

import com.cisco.dcbu.jaxws.ep.SanServiceException;
import com.cisco.dcbu.jaxws.san.ep.DbHealthSEI;
import com.cisco.dcbu.jaxws.san.wo.CallResultDO;
import com.cisco.dcbu.jaxws.san.wo.HostRedundancyErrorDO;
import com.cisco.dcbu.jaxws.wo.DBEntryDO;
import com.cisco.dcbu.jaxws.wo.DbFilterDO;
import com.cisco.dcbu.jaxws.wo.NameValueDO;

/**
 * Package-private, so only code in this package can create it; it extends WSResolverBase to reach
 * the inherited resBySwitchIP.
 */
class DbHealthWSResolver extends WSResolverBase implements DbHealthSEI {

	@Override
	public String getNavigationInXml() throws SanServiceException {
		return null;
	}
	@Override
	public String getNavigationECHInXml() throws SanServiceException 
	{
		return null;		
	}
	@Override
	public DBEntryDO getFabricEventList(DbFilterDO dbFilter,
			String severity, String interval, String type,
			int startIdx, int rowCount) 
			throws SanServiceException 
	{
		return null;
	}
	@Override
	public int getFabricEventDataLength(DbFilterDO dbFilter,
			String severity, String interval, String type)
			throws SanServiceException 
	{
		// The -1 here and in the other count methods is distinct from 0, so a caller cannot read
		// it as an empty result set of zero rows.
		return -1;
	}
	@Override
	public int checkNewEvents(DbFilterDO dbFilter) 
			throws SanServiceException 
	{
		return -1;
	}
	@Override
	public NameValueDO[] getEventSummary(DbFilterDO dbFilter,
			String severity, String interval, String type)
			throws SanServiceException 
	{
		return null;
	}
	@Override
	public DBEntryDO getSyslogEventList(DbFilterDO dbFilter, 
			int startIdx, int rowCount) throws SanServiceException 
	{
		return null;
	}
	@Override
	public int getSyslogEventDataLength(DbFilterDO dbFilter) 
			throws SanServiceException 
	{
		return -1;
	}

	@Override
	public DBEntryDO getSwitchSyslogEventList(DbFilterDO dbFilter,
			String name, String device, String file, String type)
			throws SanServiceException 
	{
		// The device argument goes to the inherited resBySwitchIP with the label "arg2", and
		// nothing from that call is used afterwards. Its only effect is whatever the base class
		// does; any exception it raises propagates before the null return is reached.
		resBySwitchIP(device, "arg2");
		
		return null;
	}

	@Override
	public int getSwitchSyslogEventDataLength(DbFilterDO dbFilter,
			String name, String device, String file, String type)
			throws SanServiceException 
	{
		// This does the same resolution as getSwitchSyslogEventList, and the count is -1 whenever
		// that call returns normally.
		resBySwitchIP(device, "arg2");
		
		return -1;
	}

	public String getLogTOC(DbFilterDO dbFilter, String swWwn, String fileNum,
			String severity, String k)
			throws SanServiceException 
	{
		return null;
	}
	

	@Override
	public DBEntryDO getAccountingList(DbFilterDO dbFilter,
			String severity, String interval, String type, 
			int startIdx, int rowCount)
			throws SanServiceException 
	{
		return null;
	}
	@Override
	public int getAccountingDataLength(DbFilterDO dbFilter, 
			String severity, String interval, String type) throws SanServiceException 
	{
		return -1;
	}
	@Override
	public CallResultDO addEventSuppressor(String swWwn, String eventType,
			String eventId, String vsan)
			throws SanServiceException 
	{
		return null;
	}
	/**
	 * Acknowledging, clearing and deleting events do nothing here: the indices array is never
	 * read, so a null or empty array is accepted without error.
	 */
	@Override
	public void setAckFabricEvent(String[] indices)
			throws SanServiceException 
	{
	}
	@Override
	public void clearAckFabricEvent(String[] indices)
			throws SanServiceException 
	{
	}
	@Override
	public void deleteFabricEvent(String[] indices)
			throws SanServiceException 
	{
	}
	@Override
	public void deleteAccountingEvent(String[] indices)
			throws SanServiceException 
	{
	}
	@Override
	public void deleteAccountingAllEvent(DbFilterDO dbFilter, String severity, String interval,
			String type) 
			throws SanServiceException 
	{
	}
	@Override
	public void deleteAllEvent(DbFilterDO dbFilter, String severity, String interval,
			String type) 
			throws SanServiceException 
	{
	}
	@Override
	public String printEventTable(DbFilterDO dbFilter, String severity, String interval, String type, int startIdx, int rowCount, String[] exportColNames) 
			throws SanServiceException 
	{
		// The event and accounting print and export methods return an empty string, whereas the
		// host-redundancy print and export methods below return null. A caller handling both kinds
		// must check for each.
		return "";
	}
	@Override
	public String exportEventTable(DbFilterDO dbFilter, String severity, String interval, String type, int startIdx, int rowCount, String[] exportColNames) 
			throws SanServiceException 
	{
		return "";
	}
	@Override
	public String printAccountingTable(DbFilterDO dbFilter, String severity, String interval, String type, int startIdx, int rowCount, String[] exportColNames) 
			throws SanServiceException 
	{
		return "";
	}
	@Override
	public String exportAccountingTable(DbFilterDO dbFilter, String severity, String interval, String type, int startIdx, int rowCount, String[] exportColNames) 
			throws SanServiceException 
	{
		return "";
	}
	

	@Override
	public DBEntryDO getHostRedundancyConfiguration()
			throws SanServiceException {
		return null;
	}

	@Override
	public DBEntryDO getHostRedundancyIgnoredHosts()
			throws SanServiceException {
		return null;
	}

	@Override
	public HostRedundancyErrorDO[] getHostRedundancyPathErrors()
			throws SanServiceException {
		return null;
	}

	@Override
	public DBEntryDO getHostRedundancyPathSummary()
			throws SanServiceException {
		return null;
	}

	@Override
	public Long[] hostRedundancyAddIgnoreHost(Long[] encIds)
			throws SanServiceException {
		return null;
	}

	@Override
	public Long[] hostRedundancyRemoveIgnoreHost(Long[] encIds)
			throws SanServiceException {
		return null;
	}

	/**
	 * Rerunning the check and clearing its errors both return at once, with no effect.
	 */
	@Override
	public void triggerReRunOfHostRedundancyCheck() throws SanServiceException {
		
	}

	@Override
	public void clearAllHostRedundancyCheckErrors()
			throws SanServiceException {
		
	}

	@Override
	public String printHostRedundancyData(String printTitle,
			String[] gridHeadings, HostRedundancyErrorDO[] details,
			String[] summary) throws SanServiceException {
		return null;
	}

	@Override
	public String exportHostRedundancyData(String printTitle,
			String[] gridHeadings, HostRedundancyErrorDO[] details,
			String[] exportSummary) throws SanServiceException {
		return null;
	}

	@Override
	public boolean isHostRedundancyCheckLicensed() throws SanServiceException {
		// The check is reported as unlicensed by a constant false; no license lookup takes place.
		return false;
	}

	
}
