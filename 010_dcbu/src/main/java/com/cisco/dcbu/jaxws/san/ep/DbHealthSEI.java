/*
 * Declares the SOAP contract of the DbHealthWS web service: a JAX-WS endpoint interface whose
 * methods, once implemented and published, become operations for listing, counting, acknowledging,
 * deleting, printing and exporting event and accounting records, and for running and inspecting
 * host redundancy checks. It holds no state and fixes no call order, so each operation stands
 * alone. The fabric, syslog and accounting list operations each have a length counterpart that
 * takes the same leading arguments without the two trailing ints. Every wire operation name is
 * pinned by operationName, so renaming a Java method does not rename the operation.
 */
package com.cisco.dcbu.jaxws.san.ep;

import com.cisco.dcbu.jaxws.ep.SanNotFoundException;
import com.cisco.dcbu.jaxws.ep.SanServiceException;
import com.cisco.dcbu.jaxws.san.wo.CallResultDO;
import com.cisco.dcbu.jaxws.san.wo.HostRedundancyErrorDO;
import com.cisco.dcbu.jaxws.wo.DBEntryDO;
import com.cisco.dcbu.jaxws.wo.DbFilterDO;
import com.cisco.dcbu.jaxws.wo.NameValueDO;

import javax.jws.WebMethod;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

@WebService(name="DbHealthWS")
@SOAPBinding(style=SOAPBinding.Style.RPC, use=SOAPBinding.Use.LITERAL)
public interface DbHealthSEI 
{

	/**
	 * Each method repeats an operationName equal to its Java name and a return part named result;
	 * keep both when adding an operation so the published WSDL stays uniform.
	 */
	@WebMethod(operationName="getNavigationInXml")
	@WebResult(name="result", partName="result")
	public String getNavigationInXml() throws SanServiceException;
		
	@WebMethod(operationName="getNavigationECHInXml")
	@WebResult(name="result", partName="result")
	public String getNavigationECHInXml() throws SanServiceException;
	
	/**
	 * Declares SanNotFoundException besides SanServiceException, as the syslog, switch syslog and
	 * accounting list operations also do; JAX-WS publishes each declared checked exception as a
	 * fault of the operation. getFabricEventDataLength takes the same first four arguments,
	 * leaving out offset and numEvents.
	 */
	@WebMethod(operationName="getFabricEventList")
	@WebResult(name="result", partName="result")
	public DBEntryDO getFabricEventList(DbFilterDO filter, String msgserver, String time, String ascending, int offset, int numEvents) throws SanServiceException, SanNotFoundException;

	@WebMethod(operationName="getFabricEventDataLength")
	@WebResult(name="result", partName="result")
	public int getFabricEventDataLength(DbFilterDO filter, String msgserver, String time, String ascending) throws SanServiceException;
	
	@WebMethod(operationName="getEventSummary")
	@WebResult(name="result", partName="result")
	public NameValueDO[] getEventSummary(DbFilterDO filter, String startTime, String endTime, String isLatest) throws SanServiceException;

	@WebMethod(operationName="getSyslogEventList")
	@WebResult(name="result", partName="result")
	public DBEntryDO getSyslogEventList(DbFilterDO filter, int offset, int numevents) throws SanServiceException, SanNotFoundException;

	@WebMethod(operationName="getSyslogEventDataLength")
	@WebResult(name="result", partName="result")
	public int getSyslogEventDataLength(DbFilterDO filter) throws SanServiceException;
	
	/**
	 * Unlike the other list and length pairs, these parameters do not line up with
	 * getSwitchSyslogEventDataLength. This one takes asc and limit after the time range, while the
	 * length call takes msgserver before the range and no limit.
	 */
	@WebMethod(operationName ="getSwitchSyslogEventList")
	@WebResult(name="result", partName="result")
	public DBEntryDO getSwitchSyslogEventList(DbFilterDO filter, String startTime, String endTime, String asc, String limit) throws SanServiceException, SanNotFoundException;

	@WebMethod(operationName="getSwitchSyslogEventDataLength")
	@WebResult(name="result", partName="result")
	public int getSwitchSyslogEventDataLength(DbFilterDO filter, String msgserver, String startTime, String endTime, String ascending) throws SanServiceException;
	
	/**
	 * Mixes the string-typed setlimit, noOfEventToSkip and numOfRecord with the int offset and
	 * numEvents; only the three strings reappear in getAccountingDataLength.
	 */
	@WebMethod(operationName="getAccountingList")
	@WebResult(name="result", partName="result")
	public DBEntryDO getAccountingList(DbFilterDO filter, String setlimit, String noOfEventToSkip, String numOfRecord, int offset, int numEvents) throws SanServiceException, SanNotFoundException;

	@WebMethod(operationName="getAccountingDataLength")
	@WebResult(name="result", partName="result")
	public int getAccountingDataLength(DbFilterDO filter, String setlimit, String noOfEventToSkip, String numOfRecord) throws SanServiceException;

	@WebMethod(operationName="addEventSuppressor")
	@WebResult(name="result", partName="result")
	public CallResultDO addEventSuppressor(String switchUser, String switchList, String filterTitle, String comment) throws SanServiceException;
	
	/**
	 * Like clearAckFabricEvent, deleteFabricEvent and deleteAccountingEvent, this takes a bare
	 * string array rather than a DbFilterDO, so the meaning of its entries rests entirely with the
	 * implementation.
	 */
	@WebMethod(operationName = "setAckFabricEvent")
	@WebResult(name = "result", partName = "result")
	public void setAckFabricEvent(String[] filterArgs) throws SanServiceException;

	@WebMethod(operationName = "clearAckFabricEvent")
	@WebResult(name = "result", partName = "result")
	public void clearAckFabricEvent(String[] filterArgs) throws SanServiceException;

	@WebMethod(operationName="deleteFabricEvent")
	@WebResult(name="result", partName="result")
	public void deleteFabricEvent(String[] filterArgs) throws SanServiceException;
		
	@WebMethod(operationName="deleteAllEvent")
	@WebResult(name="result", partName="result")
	public void deleteAllEvent(DbFilterDO filter, String delHighPriority, String delLowPriority, String delAllEvent) throws SanServiceException;
	
	@WebMethod(operationName="deleteAccountingEvent")
	@WebResult(name="result", partName="result")
	public void deleteAccountingEvent(String[] filterArgs) throws SanServiceException;
		
	@WebMethod(operationName="deleteAccountingAllEvent")
	@WebResult(name="result", partName="result") 
	public void deleteAccountingAllEvent(DbFilterDO filter, String duration, String durationType, String delAllEvent) throws SanServiceException;
	
	@WebMethod(operationName="checkNewEvents")
	@WebResult(name="result", partName="result")
	public int checkNewEvents(DbFilterDO filter) throws SanServiceException;
	
	/**
	 * outputStr is an ordinary in parameter, not a javax.xml.ws.Holder, so over SOAP anything the
	 * implementation writes into it never reaches a remote caller; only the returned String comes
	 * back. The same holds for the other print and export operations.
	 */
	@WebMethod(operationName="printEventTable")
	@WebResult(name="result", partName="result")
	public String printEventTable(DbFilterDO filter, String typeList, String orderList, String deviceList, int leftMargin, int foldingNum, String[] outputStr) throws SanServiceException;
	
	@WebMethod(operationName="exportEventTable")
	@WebResult(name="result", partName="result")
	public String exportEventTable(DbFilterDO filter, String typeList, String orderList, String deviceList, int leftMargin, int foldingNum, String[] outputStr) throws SanServiceException;
		
	@WebMethod(operationName="printAccountingTable")
	@WebResult(name="result", partName="result")
	public String printAccountingTable(DbFilterDO filter, String typeList, String orderList, String deviceList, int leftMargin, int foldingNum, String[] outputStr) throws SanServiceException;
	
	@WebMethod(operationName="exportAccountingTable")
	@WebResult(name="result", partName="result")
	public String exportAccountingTable(DbFilterDO filter, String typeList, String orderList, String deviceList, int leftMargin, int foldingNum, String[] outputStr) throws SanServiceException;
	
	@WebMethod(operationName="triggerReRunOfHostRedundancyCheck")
	@WebResult(name="result", partName="result")
	public void triggerReRunOfHostRedundancyCheck() throws SanServiceException;
	
	@WebMethod(operationName="clearAllHostRedundancyCheckErrors")
	@WebResult(name="result", partName="result")
	public void clearAllHostRedundancyCheckErrors() throws SanServiceException;
	
	/**
	 * Both directions use boxed Long arrays. The parameter names differ here (hosts against
	 * errorIds in the remove call), but on the wire each is just arg0, so the implementation alone
	 * decides what the numbers identify.
	 */
	@WebMethod(operationName="hostRedundancyAddIgnoreHost")
	@WebResult(name="result", partName="result")
	public Long[] hostRedundancyAddIgnoreHost(Long[] hosts) throws SanServiceException;
	
	@WebMethod(operationName="hostRedundancyRemoveIgnoreHost")
	@WebResult(name="result", partName="result")
	public Long[] hostRedundancyRemoveIgnoreHost(Long[] errorIds) throws SanServiceException;
	
	@WebMethod(operationName="getHostRedundancyPathErrors")
	@WebResult(name="result", partName="result")
	public HostRedundancyErrorDO[] getHostRedundancyPathErrors() throws SanServiceException;
	
	@WebMethod(operationName="getHostRedundancyPathSummary")
	@WebResult(name="result", partName="result")
	public DBEntryDO getHostRedundancyPathSummary() throws SanServiceException;
	
	@WebMethod(operationName="getHostRedundancyIgnoredHosts")
	@WebResult(name="result", partName="result")
	public DBEntryDO getHostRedundancyIgnoredHosts() throws SanServiceException;
	
	@WebMethod(operationName="getHostRedundancyConfiguration")
	@WebResult(name="result", partName="result")
	public DBEntryDO getHostRedundancyConfiguration() throws SanServiceException;
	
	/**
	 * The errors argument has the same type that getHostRedundancyPathErrors returns, so a client
	 * can pass that result straight back for formatting.
	 */
	@WebMethod(operationName="printHostRedundancyData")
	@WebResult(name="result", partName="result")
	public String printHostRedundancyData(String sectionList, String[] typeList, HostRedundancyErrorDO[] errors, String[] outputStr) throws SanServiceException;
	
	@WebMethod(operationName="exportHostRedundancyData")
	@WebResult(name="result", partName="result")
	public String exportHostRedundancyData(String sectionList, String[] typeList, HostRedundancyErrorDO[] errors, String[] outputStr) throws SanServiceException;
	
	/**
	 * Returns a plain boolean; nothing in this interface makes the other host redundancy
	 * operations depend on it.
	 */
	@WebMethod(operationName="isHostRedundancyCheckLicensed")
	@WebResult(name="result", partName="result")
	public boolean isHostRedundancyCheckLicensed() throws SanServiceException;
}
