package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMArgument;
import javax.cim.CIMDataType;
import javax.cim.CIMDateTime;
import javax.cim.CIMDateTimeAbsolute;
import javax.cim.CIMDateTimeInterval;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 *
 * <code>DatabaseServiceStatistics</code> technology-defined statistics associated with the Service element.
 *
 */
public class DatabaseServiceStatistics extends CIMBase implements
        CIM_DatabaseServiceStatistics {
    /**
     *  Version of this CIM database model implementation
     **/
    private static final String mClassVersion = "2.7.0";

    /**
     *  The names of the properties that identify this class
     **/
    private static final String[] mKeys = { "InstanceID" };

    /**
     *  CIM_DatabaseStats
     **/

    /**
     * <code>PROPERTY_LASTACTIVITY</code>
     *  <p/>
     * The time of the most recent activity for the database described
     * by the SystemSpecificService instance.
     **/
    private static final String CPN_LASTACTIVITY = "LastActivity";

    /**
     * <code>PROPERTY_ACTIVECONNECTIONS</code>
     *  <p/>
     * The number of connections currently in use for the database.
     **/
    private static final String CPN_ACTIVECONNECTIONS = "ActiveConnections";

    /**
     * <code>PROPERTY_CUMULATIVECONNECTIONS</code>
     *  <p/>
     * The number of connections that were established for the
     * database since the SQL Instance started.
     **/
    private static final String CPN_CUMULATIVECONNECTIONS
                                               = "CumulativeConnections";

    /**
     * <code>PROPERTY_REJECTEDCONNECTIONS</code>
     *  <p/>
     * The number of connections that were rejected back to the
     * client for the database since the database was reset.
     **/
    private static final String CPN_REJECTEDCONNECTIONS 
      = "RejectedConnections";

    /**
     * <code>PROPERTY_COMPLETEDTRANSACTIONS</code>
     *  <p/>
     * The number of transactions that have completed for the database
     * since the database server was reset.
     **/
    private static final String CPN_COMPLETEDTRANSACTIONS
                                              = "CompletedTransactions";

    /**
     * <code>PROPERTY_DISKREADS</code>
     *  <p/>
     * The number of physical disk reads for the database since the
     * database server was reset.
     **/
    private static final String CPN_DISKREADS = "DiskReads";

    /**
     * <code>PROPERTY_DISKWRITES</code>
     *  <p/>
     * The number of physical disk writes for the database since the
     * database server was reset.
     **/
    private static final String CPN_DISKWRITES = "DiskWrites";

    /**
     * <code>PROPERTY_LOGICALREADS</code>
     *  <p/>
     * The number of logical disk reads for the database since the
     * database server was reset.
     **/
    private static final String CPN_LOGICALREADS = "LogicalReads";

    /**
     * <code>PROPERTY_LOGICALWRITES</code>
     *  <p/>
     * The number of cached page modifications for the database since
     * the database server was reset.
     **/
    private static final String CPN_LOGICALWRITES = "LogicalWrites";

    /**
     * <code>PROPERTY_PAGEREADS</code>
     *  <p/>
     * The number of page reads for the database since the database
     * server was reset.
     **/
    private static final String CPN_PAGEREADS = "PageReads";

    /**
     * <code>PROPERTY_PAGEWRITES</code>
     *  <p/>
     * The number of page writes for the database since the database
     * server was reset.
     **/
    private static final String CPN_PAGEWRITES = "PageWrites";

    /**
     * <code>PROPERTY_DISKSPACEUNAVAILABLE</code>
     *  <p/>
     * The number of writes requested for the database during a period
     * when the log was full since the database server was reset.
     **/
    private static final String CPN_DISKSPACEUNAVAILABLE
                                               = "DiskSpaceUnavailable";

    /**
     * <code>PROPERTY_REQUESTSHANDLED</code>
     *  <p/>
     * The number of requests that were accepted from the client and
     * then processed for the database since the database server was
     * reset.
     **/
    private static final String CPN_REQUESTSHANDLED   = "RequestsHandled";

    /**
     * <code>PROPERTY_REQUESTSRECEIVED</code>
     *  <p/>
     * The number of read and write requests that were received for
     * the database from clients since the database server was reset.
     **/
    private static final String CPN_REQUESTSRECEIVED  = "RequestsReceived";

    /**
     * <code>PROPERTY_REQUESTSSENT</code>
     *  <p/>
     * The number of information requests that were sent for the
     * database since the database server was reset.
     **/
    private static final String CPN_REQUESTSSENT      = "RequestsSent";

    /**
     * <code>PROPERTY_HIGHWATERCONNECTIONS</code>
     *  <p/>
     * The highest number of connections for the database since the
     * database server was reset.
     **/
    private static final String CPN_HIGHWATERCONNECTIONS 
      = "HighwaterConnections";

    /**
     * CIM_StatisticalInformation
     **/

    /**
     * <code>PROPERTY_INSTANCEID</code>
     *  <p/>
     * An Instance ID. The scoping system generates the ID, and it
     * identifies the object operated on behalf of or resulting in
     * this statistical information.
     **/
    private static final String CPN_INSTANCEID    = "InstanceID";

    /**
     * <code>PROPERTY_ELEMENTNAME</code>
     *  <p/>
     * The element name of the object operated on behalf of or
     * resulting in the statistical information.
     **/
    private static final String CPN_ELEMENTNAME   = "ElementName";

    /**
     * <code>PROPERTY_STARTSTATISTICTIME</code>
     *  <p/>
     * The date and time when the last reset occurred.
     **/
    private static final String CPN_STARTSTATISTICTIME 
      = "StartStatisticTime";

    /**
     * <code>PROPERTY_STATISTICTIME</code>
     *  <p/>
     * The date and time when the information was taken. This might be
     * expressed as 'now', in that it is a snapshot sampling of
     * current statistics at the time requested.
     **/
    private static final String CPN_STATISTICTIME = "StatisticTime";

    /**
     * <code>PROPERTY_SAMPLEINTERVAL</code>
     *  <p/>
     * The interval over which any accumulations were taken. If this
     * can be expressed as a date and time, the interval is the length
     * of the interval. If the interval is expressed as a count, the
     *  interval is the value of time units specified in the
     * SampleIntervalUnit property during which the accumulation has
     * occurred. If the interval is represented by the special date
     * and time value 99999999233000.00 then the data is available in
     * legacy storage space. In accordance with the CIM DateTime
     * specification, a value of month field = "01" is a workaround
     * that provides a legal value for the date and time value in this
     *  special situation.
     **/
    private static final String CPN_SAMPLEINTERVAL = "SampleInterval";

    /**
     * CIM_ManagedElement
     **/

    /**
     * <code>PROPERTY_CAPTION</code>
     *  <p/>
     * The Caption property is a short textual description (one-line
     * string) of the object.
     **/
    private static final String CPN_CAPTION       = "Caption";

    /**
     * <code>PROPERTY_DESCRIPTION</code>
     *  <p/>
     * The Description property provides a textual description of the
     * object.
     **/
    private static final String CPN_DESCRIPTION   = "Description";

    /**
     * Creates the wrapper for the given client and instance.
     */
    public DatabaseServiceStatistics(WBEMClient pWBEMClient,
            CIMInstance pCIMInstance) {
        super (pWBEMClient, pCIMInstance);
        // Only a client whose toString contains "WSManClient" takes the conversion path, where
        // string-valued properties are rebuilt as typed values; every other client keeps the
        // instance as delivered. A null client fails here with NullPointerException.
        if (pWBEMClient.toString().contains("WSManClient"))
            typeConversion(pCIMInstance);
        else
            this.setCIMInstance (pCIMInstance);
    }

    /**
     * Get the class version.
     * 
     * @return The class version.
     */
    public String getClassVersion() {
        return mClassVersion;
    }

    /**
     * Get the key property names.
     * 
     * @return The key property names.
     */
    public String[] getKeyPropertyNames() {
        // Returns the shared static array itself; a caller that changes it changes the key names
        // for every instance.
        return mKeys;
    }

    //    ==================CIM_DatabaseStats==============

    /**
     * <code>DatabaseServiceStatistics.setLastActivity</code>
     *  <p/>
     * @param pLastActivity
     *   The time of the most recent activity for the database described
     *     by the SystemSpecificService instance.
     * @throws IllegalArgumentException
     **/
    public void setLastActivity (CIMDateTime pLastActivity) 
      throws IllegalArgumentException {
        // Null is rejected before anything is written, so LastActivity cannot be cleared through
        // this setter.
        if (pLastActivity == null) {
            throw new IllegalArgumentException();
        }
        this.setPropertyValue (CPN_LASTACTIVITY,
                               CIMDataType.DATETIME_T, pLastActivity);
    }

    /**
     * <code>DatabaseServiceStatistics.getLastActivity</code>
     *  <p/>
     * @return
     *   The time of the most recent activity for the database described
     *     by the SystemSpecificService instance.
     **/
    public CIMDateTime getLastActivity() {
        // After WS-Man conversion the value is a CIMDateTimeAbsolute, a subclass of CIMDateTime,
        // so this cast holds. A missing property gives null.
        return (CIMDateTime)this.
          mCimInstance.getPropertyValue (CPN_LASTACTIVITY);
    }

    /**
     * <code>DatabaseServiceStatistics.setActiveConnections</code>
     *  <p/>
     * @param pActiveConnections
     *   The number of connections currently in use for the database.
     * @throws IllegalArgumentException
     **/
    public void setActiveConnections (UnsignedInteger64 pActiveConnections) 
      throws IllegalArgumentException {
        // Null is rejected, so ActiveConnections cannot be cleared through this setter.
        if (pActiveConnections == null) {
            throw new IllegalArgumentException();
        }
        // Stored with the UINT64 type, matching the cast in the getter.
        this.setPropertyValue (CPN_ACTIVECONNECTIONS,
                               CIMDataType.UINT64_T, pActiveConnections);
    }

    /**
     * <code>DatabaseServiceStatistics.getActiveConnections</code>
     *  <p/>
     * @return
     *   The number of connections currently in use for the database.
     **/
    public UnsignedInteger64 getActiveConnections() {
        // Null when the property is absent. Throws ClassCastException if the instance holds
        // another type, such as an unconverted string.
        return (UnsignedInteger64)this.
          mCimInstance.getPropertyValue (CPN_ACTIVECONNECTIONS);
    }

    /**
     * <code>DatabaseServiceStatistics.setCumulativeConnections</code>
     *  <p/>
     * @param pCumulativeConnections
     *   The number of connections that were established for the
     *     database since the SQL Instance started.
     * @throws IllegalArgumentException
     **/
    public void setCumulativeConnections
      (UnsignedInteger64 pCumulativeConnections) 
      throws IllegalArgumentException {
        // Null is rejected, so CumulativeConnections cannot be cleared this way.
        if (pCumulativeConnections == null) {
            throw new IllegalArgumentException();
        }
        this.setPropertyValue (CPN_CUMULATIVECONNECTIONS,
                               CIMDataType.UINT64_T, pCumulativeConnections);
    }

    /**
     * <code>DatabaseServiceStatistics.getCumulativeConnections</code>
     *  <p/>
     * @return
     *   The number of connections that were established for the
     *     database since the SQL Instance started.
     **/
    public UnsignedInteger64 getCumulativeConnections() {
        // Null when absent. A value that is not an UnsignedInteger64 throws ClassCastException.
        return (UnsignedInteger64)this.
          mCimInstance.getPropertyValue (CPN_CUMULATIVECONNECTIONS);
    }

    /**
     * <code>DatabaseServiceStatistics.setRejectedConnections</code>
     *  <p/>
     * @param pRejectedConnections
     *   The number of connections that were rejected back to the
     *     client for the database since the database was reset.
     * @throws IllegalArgumentException
     **/
    public void setRejectedConnections(UnsignedInteger64 pRejectedConnections) 
      throws IllegalArgumentException {
        // Null is rejected before the property is touched.
        if (pRejectedConnections == null) {
            throw new IllegalArgumentException();
        }
        this.setPropertyValue (CPN_REJECTEDCONNECTIONS,
                               CIMDataType.UINT64_T, pRejectedConnections);
    }

    /**
     * <code>DatabaseServiceStatistics.getRejectedConnections</code>
     *  <p/>
     * @return
     *   The number of connections that were rejected back to the
     *     client for the database since the database was reset.
     **/
    public UnsignedInteger64 getRejectedConnections() {
        // Null when absent. A value of another type throws ClassCastException.
        return (UnsignedInteger64)this.
          mCimInstance.getPropertyValue (CPN_REJECTEDCONNECTIONS);
    }

    /**
     * <code>DatabaseServiceStatistics.setCompletedTransactions</code>
     *  <p/>
     * @param pCompletedTransactions
     *   The number of transactions that have completed for the
     *     database since the database server was reset.
     * @throws IllegalArgumentException
     **/
    public void setCompletedTransactions
      (UnsignedInteger64 pCompletedTransactions) 
      throws IllegalArgumentException {
        // Null is rejected, so CompletedTransactions cannot be cleared here.
        if (pCompletedTransactions == null) {
            throw new IllegalArgumentException();
        }
        this.setPropertyValue (CPN_COMPLETEDTRANSACTIONS,
                               CIMDataType.UINT64_T, pCompletedTransactions);
    }

    /**
     * <code>DatabaseServiceStatistics.getCompletedTransactions</code>
     *  <p/>
     * @return
     *   The number of transactions that have completed for the
     *     database since the database server was reset.
     **/
    public UnsignedInteger64 getCompletedTransactions() {
        // Null when absent. A value of another type throws ClassCastException.
        return (UnsignedInteger64)this.
          mCimInstance.getPropertyValue (CPN_COMPLETEDTRANSACTIONS);
    }

    /**
     * <code>DatabaseServiceStatistics.setDiskReads</code>
     *  <p/>
     * @param pDiskReads
     *   The number of physical disk reads for the database since the
     *     database server was reset.
     * @throws IllegalArgumentException
     **/
    public void setDiskReads(UnsignedInteger64 pDiskReads) 
      throws IllegalArgumentException {
        // Null is rejected before the property is touched.
        if (pDiskReads == null) {
            throw new IllegalArgumentException();
        }
        this.setPropertyValue (CPN_DISKREADS,
                               CIMDataType.UINT64_T, pDiskReads);
    }

    /**
     * <code>DatabaseServiceStatistics.getDiskReads</code>
     *  <p/>
     * @return
     *   The number of physical disk reads for the database since the
     *     database server was reset.
     **/
    public UnsignedInteger64 getDiskReads() {
        // Null when absent. A value of another type throws ClassCastException.
        return (UnsignedInteger64)this.
          mCimInstance.getPropertyValue (CPN_DISKREADS);
    }

    /**
     * <code>DatabaseServiceStatistics.setDiskWrites</code>
     *  <p/>
     * @param pDiskWrites
     *   The number of physical disk writes for the database since the
     *     database server was reset.
     * @throws IllegalArgumentException
     **/
    public void setDiskWrites(UnsignedInteger64 pDiskWrites) 
      throws IllegalArgumentException {
        // Null is rejected before the property is touched.
        if (pDiskWrites == null) {
            throw new IllegalArgumentException();
        }
        this.setPropertyValue (CPN_DISKWRITES,
                               CIMDataType.UINT64_T, pDiskWrites);
    }

    /**
     * <code>DatabaseServiceStatistics.getDiskWrites</code>
     *  <p/>
     * @return
     *   The number of physical disk writes for the database since the
     *     database server was reset.
     **/
    public UnsignedInteger64 getDiskWrites() {
        // Null when absent. A value of another type throws ClassCastException.
        return (UnsignedInteger64)this.
          mCimInstance.getPropertyValue (CPN_DISKWRITES);
    }

    /**
     * <code>DatabaseServiceStatistics.setLogicalReads</code>
     *  <p/>
     * @param pLogicalReads
     *   The number of logical disk reads for the database since the
     *     database server was reset.
     * @throws IllegalArgumentException
     **/
    public void setLogicalReads(UnsignedInteger64 pLogicalReads) 
      throws IllegalArgumentException {
        // Null is rejected before the property is touched.
        if (pLogicalReads == null) {
            throw new IllegalArgumentException();
        }
        this.setPropertyValue (CPN_LOGICALREADS,
                               CIMDataType.UINT64_T, pLogicalReads);
    }

    /**
     * <code>DatabaseServiceStatistics.getLogicalReads</code>
     *  <p/>
     * @return
     *   The number of logical disk reads for the database since the
     *     database server was reset.
     **/
    public UnsignedInteger64 getLogicalReads() {
        // Null when absent. A value of another type throws ClassCastException.
        return (UnsignedInteger64)this.
          mCimInstance.getPropertyValue (CPN_LOGICALREADS);
    }

    /**
     * <code>DatabaseServiceStatistics.setLogicalWrites</code>
     *  <p/>
     * @param pLogicalWrites
     *   The number of cached page modifications for the database since
     *     the database server was reset.
     * @throws IllegalArgumentException
     **/
    public void setLogicalWrites(UnsignedInteger64 pLogicalWrites) 
      throws IllegalArgumentException {
        // Null is rejected before the property is touched.
        if (pLogicalWrites == null) {
            throw new IllegalArgumentException();
        }
        this.setPropertyValue (CPN_LOGICALWRITES,
                               CIMDataType.UINT64_T, pLogicalWrites);
    }

    /**
     * <code>DatabaseServiceStatistics.getLogicalWrites</code>
     *  <p/>
     * @return
     *   The number of cached page modifications for the database since
     *     the database server was reset.
     **/
    public UnsignedInteger64 getLogicalWrites() {
        // Null when absent. A value of another type throws ClassCastException.
        return (UnsignedInteger64)this.
          mCimInstance.getPropertyValue (CPN_LOGICALWRITES);
    }

    /**
     * <code>DatabaseServiceStatistics.setPageReads</code>
     *  <p/>
     * @param pPageReads
     *   The number of page reads for the database since the database
     *     server was reset.
     * @throws IllegalArgumentException
     **/
    public void setPageReads(UnsignedInteger64 pPageReads) 
      throws IllegalArgumentException {
        // Null is rejected before the property is touched.
        if (pPageReads == null) {
            throw new IllegalArgumentException();
        }
        this.setPropertyValue (CPN_PAGEREADS,
                               CIMDataType.UINT64_T, pPageReads);
    }

    /**
     * <code>DatabaseServiceStatistics.getPageReads</code>
     *  <p/>
     * @return
     *   The number of page reads for the database since the database
     *     server was reset.
     **/
    public UnsignedInteger64 getPageReads() {
        // Null when absent. A value of another type throws ClassCastException.
        return (UnsignedInteger64)this.
          mCimInstance.getPropertyValue (CPN_PAGEREADS);
    }

    /**
     * <code>DatabaseServiceStatistics.setPageWrites</code>
     *  <p/>
     * @param pPageWrites
     *   The number of page writes for the database since the database
     *     server was reset.
     * @throws IllegalArgumentException
     **/
    public void setPageWrites(UnsignedInteger64 pPageWrites) 
      throws IllegalArgumentException {
        // Null is rejected before the property is touched.
        if (pPageWrites == null) {
            throw new IllegalArgumentException();
        }
        this.setPropertyValue (CPN_PAGEWRITES,
                               CIMDataType.UINT64_T, pPageWrites);
    }

    /**
     * <code>DatabaseServiceStatistics.getPageWrites</code>
     *  <p/>
     * @return
     *   The number of page writes for the database since the database
     *     server was reset.
     **/
    public UnsignedInteger64 getPageWrites() {
        // Null when absent. A value of another type throws ClassCastException.
        return (UnsignedInteger64)this.
          mCimInstance.getPropertyValue (CPN_PAGEWRITES);
    }

    /**
     * <code>DatabaseServiceStatistics.setDiskSpaceUnavailable</code>
     *  <p/>
     * @param pDiskSpaceUnavailable
     *   The number of writes requested for the database during a period
     *     when the log was full since the database server was reset.
     * @throws IllegalArgumentException
     **/
    public void setDiskSpaceUnavailable
      (UnsignedInteger64 pDiskSpaceUnavailable) 
      throws IllegalArgumentException {
        // Null is rejected, so DiskSpaceUnavailable cannot be cleared here.
        if (pDiskSpaceUnavailable == null) {
            throw new IllegalArgumentException();
        }
        this.setPropertyValue (CPN_DISKSPACEUNAVAILABLE,
                               CIMDataType.UINT64_T, pDiskSpaceUnavailable);
    }

    /**
     * <code>DatabaseServiceStatistics.getDiskSpaceUnavailable</code>
     *  <p/>
     * @return
     *   The number of writes requested for the database during a period
     *     when the log was full since the database server was reset.
     **/
    public UnsignedInteger64 getDiskSpaceUnavailable() {
        // Null when absent. A value of another type throws ClassCastException.
        return (UnsignedInteger64)this.
          mCimInstance.getPropertyValue (CPN_DISKSPACEUNAVAILABLE);
    }

    /**
     * <code>DatabaseServiceStatistics.setRequestsHandled</code>
     *  <p/>
     * @param pRequestsHandled
     *   The number of requests that were accepted from the client and
     *     then processed for the database since the database server was
     *     reset.
     * @throws IllegalArgumentException
     **/
    public void setRequestsHandled(UnsignedInteger64 pRequestsHandled) 
      throws IllegalArgumentException {
        // Null is rejected before the property is touched.
        if (pRequestsHandled == null) {
            throw new IllegalArgumentException();
        }
        this.setPropertyValue (CPN_REQUESTSHANDLED,
                               CIMDataType.UINT64_T, pRequestsHandled);
    }

    /**
     * <code>DatabaseServiceStatistics.getRequestsHandled</code>
     *  <p/>
     * @return
     *   The number of requests that were accepted from the client and
     *     then processed for the database since the database server was
     *     reset.
     **/
    public UnsignedInteger64 getRequestsHandled() {
        // Null when absent. A value of another type throws ClassCastException.
        return (UnsignedInteger64)this.
          mCimInstance.getPropertyValue (CPN_REQUESTSHANDLED);
    }

    /**
     * <code>DatabaseServiceStatistics.setRequestsReceived</code>
     *  <p/>
     * @param pRequestsReceived
     *   The number of read and write requests that were received for
     *     the database from clients since the database server was reset.
     * @throws IllegalArgumentException
     **/
    public void setRequestsReceived(UnsignedInteger64 pRequestsReceived) 
      throws IllegalArgumentException {
        // Null is rejected before the property is touched.
        if (pRequestsReceived == null) {
            throw new IllegalArgumentException();
        }
        this.setPropertyValue (CPN_REQUESTSRECEIVED,
                               CIMDataType.UINT64_T, pRequestsReceived);
    }

    /**
     * <code>DatabaseServiceStatistics.getRequestsReceived</code>
     *  <p/>
     * @return
     *   The number of read and write requests that were received for
     *     the database from clients since the database server was reset.
     **/
    public UnsignedInteger64 getRequestsReceived() {
        // Null when absent. A value of another type throws ClassCastException.
        return (UnsignedInteger64)this.
          mCimInstance.getPropertyValue (CPN_REQUESTSRECEIVED);
    }

    /**
     * <code>DatabaseServiceStatistics.setRequestsSent</code>
     *  <p/>
     * @param pRequestsSent
     *   The number of information requests that were sent for the
     *     database since the database server was reset.
     * @throws IllegalArgumentException
     **/
    public void setRequestsSent(UnsignedInteger64 pRequestsSent) 
      throws IllegalArgumentException {
        // Null is rejected before the property is touched.
        if (pRequestsSent == null) {
            throw new IllegalArgumentException();
        }
        this.setPropertyValue (CPN_REQUESTSSENT,
                               CIMDataType.UINT64_T, pRequestsSent);
    }

    /**
     * <code>DatabaseServiceStatistics.getRequestsSent</code>
     *  <p/>
     * @return
     *   The number of information requests that were sent for the
     *     database since the database server was reset.
     **/
    public UnsignedInteger64 getRequestsSent() {
        // Null when absent. A value of another type throws ClassCastException.
        return (UnsignedInteger64)this.
          mCimInstance.getPropertyValue (CPN_REQUESTSSENT);
    }

    /**
     * <code>DatabaseServiceStatistics.setHighwaterConnections</code>
     *  <p/>
     * @param pHighwaterConnections
     *   The highest number of connections for the database since the
     *     database server was reset.
     * @throws IllegalArgumentException
     **/
    public void setHighwaterConnections
      (UnsignedInteger64 pHighwaterConnections) 
      throws IllegalArgumentException {
        // Null is rejected, so HighwaterConnections cannot be cleared here.
        if (pHighwaterConnections == null) {
            throw new IllegalArgumentException();
        }
        this.setPropertyValue (CPN_HIGHWATERCONNECTIONS,
                               CIMDataType.UINT64_T, pHighwaterConnections);
    }

    /**
     * <code>DatabaseServiceStatistics.getHighwaterConnections</code>
     *  <p/>
     * @return
     *   The highest number of connections for the database since the
     *     database server was reset.
     **/
    public UnsignedInteger64 getHighwaterConnections() {
        // Null when absent. A value of another type throws ClassCastException.
        return (UnsignedInteger64)this.
          mCimInstance.getPropertyValue (CPN_HIGHWATERCONNECTIONS);
    }

    //    ==================CIM_StatisticalInformation=====

    /**
     * <code>DatabaseServiceStatistics.setInstanceID</code>
     *  <p/>
     * @param pInstanceID
     *   An Instance ID. The scoping system generates the ID, and it
     *     identifies the object operated on behalf of or resulting in
     *     this statistical information.
     * @throws IllegalArgumentException
     **/
    public void setInstanceID(String pInstanceID) 
      throws IllegalArgumentException {
        // InstanceID is the only key in mKeys. Null is rejected, so the key property cannot be
        // cleared through this setter.
        if (pInstanceID == null) {
            throw new IllegalArgumentException();
        }
        this.setPropertyValue (CPN_INSTANCEID,
                               CIMDataType.STRING_T, pInstanceID);
    }

    /**
     * <code>DatabaseServiceStatistics.getInstanceID</code>
     *  <p/>
     * @return
     *   An Instance ID. The scoping system generates the ID, and it
     *     identifies the object operated on behalf of or resulting in
     *     this statistical information.
     **/
    public String getInstanceID() {
        // Reads the property, not the key held in the object path.
        return (String)this.
          mCimInstance.getPropertyValue (CPN_INSTANCEID);
    }

    /**
     * <code>DatabaseServiceStatistics.setElementName</code>
     *  <p/>
     * @param pElementName
     *   The element name of the object operated on behalf of or
     *     resulting in the statistical information.
     * @throws IllegalArgumentException
     **/
    public void setElementName(String pElementName) 
      throws IllegalArgumentException {
        // Null is rejected; an empty string is accepted.
        if (pElementName == null) {
            throw new IllegalArgumentException();
        }
        this.setPropertyValue (CPN_ELEMENTNAME,
                               CIMDataType.STRING_T, pElementName);
    }

    /**
     * <code>DatabaseServiceStatistics.getElementName</code>
     *  <p/>
     * @return
     *   The element name of the object operated on behalf of or
     *     resulting in the statistical information.
     **/
    public String getElementName() {
        // Not converted for WS-Man, so the value is passed through as delivered. A non-String
        // value throws ClassCastException.
        return (String)this.
          mCimInstance.getPropertyValue (CPN_ELEMENTNAME);
    }

    /**
     * <code>DatabaseServiceStatistics.setStartStatisticTime</code>
     *  <p/>
     * @param pStartStatisticTime
     *   The date and time when the last reset occurred.
     * @throws IllegalArgumentException
     **/
    public void setStartStatisticTime(CIMDateTime pStartStatisticTime) 
      throws IllegalArgumentException {
        // Null is rejected before the property is touched.
        if (pStartStatisticTime == null) {
            throw new IllegalArgumentException();
        }
        this.setPropertyValue (CPN_STARTSTATISTICTIME,
                               CIMDataType.DATETIME_T, pStartStatisticTime);
    }

    /**
     * <code>DatabaseServiceStatistics.getStartStatisticTime</code>
     *  <p/>
     * @return
     *   The date and time when the last reset occurred.
     **/
    public CIMDateTime getStartStatisticTime() {
        // Null when absent. A CIMDateTimeAbsolute produced by the conversion passes this cast.
        return (CIMDateTime)this.
          mCimInstance.getPropertyValue (CPN_STARTSTATISTICTIME);
    }

    /**
     * <code>DatabaseServiceStatistics.setStatisticTime</code>
     *  <p/>
     * @param pStatisticTime
     *   The date and time when the information was taken. This might be
     *     expressed as 'now', in that it is a snapshot sampling of
     *     current statistics at the time requested.
     * @throws IllegalArgumentException
     **/
    public void setStatisticTime(CIMDateTime pStatisticTime) 
      throws IllegalArgumentException {
        // Null is rejected before the property is touched.
        if (pStatisticTime == null) {
            throw new IllegalArgumentException();
        }
        this.setPropertyValue (CPN_STATISTICTIME,
                               CIMDataType.DATETIME_T, pStatisticTime);
    }

    /**
     * <code>DatabaseServiceStatistics.getStatisticTime</code>
     *  <p/>
     * @return
     *   The date and time when the information was taken. This might be
     *     expressed as 'now', in that it is a snapshot sampling of
     *     current statistics at the time requested.
     **/
    public CIMDateTime getStatisticTime() {
        // Null when absent. A CIMDateTimeAbsolute produced by the conversion passes this cast.
        return (CIMDateTime)this.
          mCimInstance.getPropertyValue (CPN_STATISTICTIME);
    }

    /**
     * <code>DatabaseServiceStatistics.setSampleInterval</code>
     *  <p/>
     * @param pSampleInterval
     *   The interval over which any accumulations were taken. If this
     *     can be expressed as a date and time, the interval is the length
     *     of the interval. If the interval is expressed as a count, the
     *     interval is the value of time units specified in the
     *     SampleIntervalUnit property during which the accumulation has
     *     occurred. If the interval is represented by the special date
     *     and time value 99999999233000.00 then the data is available in
     *     legacy storage space. In accordance with the CIM DateTime
     *     specification, a value of month field = "01" is a workaround
     *     that provides a legal value for the date and time value in this
     *     special situation.
     * @throws IllegalArgumentException
     **/
    public void setSampleInterval(CIMDateTime pSampleInterval) 
      throws IllegalArgumentException {
        // Null is rejected; any CIMDateTime subtype is accepted and stored with the DATETIME type.
        if (pSampleInterval == null) {
            throw new IllegalArgumentException();
        }
        this.setPropertyValue (CPN_SAMPLEINTERVAL,
                               CIMDataType.DATETIME_T, pSampleInterval);
    }

    /**
     * <code>DatabaseServiceStatistics.getSampleInterval</code>
     *  <p/>
     * @return
     *   The interval over which any accumulations were taken. If this
     *     can be expressed as a date and time, the interval is the length
     *     of the interval. If the interval is expressed as a count, the
     *     interval is the value of time units specified in the
     *     SampleIntervalUnit property during which the accumulation has
     *     occurred. If the interval is represented by the special date
     *     and time value 99999999233000.00 then the data is available in
     *     legacy storage space. In accordance with the CIM DateTime
     *     specification, a value of month field = "01" is a workaround
     *     that provides a legal value for the date and time value in this
     *     special situation.
     **/
    public CIMDateTime getSampleInterval() {
        // Null when absent, including when the conversion could not parse the delivered value.
        return (CIMDateTime)this.
          mCimInstance.getPropertyValue (CPN_SAMPLEINTERVAL);
    }

    //    ==================CIM_ManagedElement=============

    /**
     * <code>DatabaseServiceStatistics.setCaption</code>
     *  <p/>
     * @param pCaption
     *   The Caption property is a short textual description (one-line
     *     string) of the object.
     * @throws IllegalArgumentException
     **/
    public void setCaption(String pCaption) 
      throws IllegalArgumentException {
        // Null is rejected; an empty string is accepted.
        if (pCaption == null) {
            throw new IllegalArgumentException();
        }
        this.setPropertyValue (CPN_CAPTION,
                               CIMDataType.STRING_T, pCaption);
    }

    /**
     * <code>DatabaseServiceStatistics.getCaption</code>
     *  <p/>
     * @return
     *   The Caption property is a short textual description (one-line
     *     string) of the object.
     **/
    public String getCaption() {
        // Not converted for WS-Man. A non-String value throws ClassCastException.
        return (String)this.
          mCimInstance.getPropertyValue (CPN_CAPTION);
    }

    /**
     * <code>DatabaseServiceStatistics.setDescription</code>
     *  <p/>
     * @param pDescription
     *   The Description property provides a textual description of the
     *     object.
     * @throws IllegalArgumentException
     **/
    public void setDescription(String pDescription) 
      throws IllegalArgumentException {
        // Null is rejected; an empty string is accepted.
        if (pDescription == null) {
            throw new IllegalArgumentException();
        }
        this.setPropertyValue (CPN_DESCRIPTION,
                               CIMDataType.STRING_T, pDescription);
    }

    /**
     * <code>DatabaseServiceStatistics.getDescription</code>
     *  <p/>
     * @return
     *   The Description property provides a textual description of the
     *     object.
     **/
    public String getDescription() {
        // Not converted for WS-Man. A non-String value throws ClassCastException.
        return (String)this.
          mCimInstance.getPropertyValue (CPN_DESCRIPTION);
    }

    /**
     *  Initialize the object. Nothing needs to be set up.
     * 
     * @param pHandle - The ProviderHandle
     * @exception WBEMException
     */
    public void initialize(ProviderHandle pHandle) throws WBEMException {
    }

    /**
     * Rebuilds the instance with typed property values, for clients that
     * deliver the values as strings.
     *
     * @param pInstance The CIMInstance
     */
    private void typeConversion(CIMInstance pInstance) {
        // Only the datetime and uint64 properties are rebuilt; InstanceID, ElementName, Caption
        // and Description are not in this list. A value that is absent or cannot be parsed becomes
        // a property with a null value rather than an error.
        CIMProperty<?>[] propList = {
                new CIMProperty(CPN_LASTACTIVITY, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_LASTACTIVITY)),
                new CIMProperty(CPN_ACTIVECONNECTIONS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_ACTIVECONNECTIONS)),
                new CIMProperty(CPN_CUMULATIVECONNECTIONS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_CUMULATIVECONNECTIONS)),
                new CIMProperty(CPN_REJECTEDCONNECTIONS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_REJECTEDCONNECTIONS)),
                new CIMProperty(CPN_COMPLETEDTRANSACTIONS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_COMPLETEDTRANSACTIONS)),
                new CIMProperty(CPN_DISKREADS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_DISKREADS)),
                new CIMProperty(CPN_DISKWRITES, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_DISKWRITES)),
                new CIMProperty(CPN_LOGICALREADS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_LOGICALREADS)),
                new CIMProperty(CPN_LOGICALWRITES, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_LOGICALWRITES)),
                new CIMProperty(CPN_PAGEREADS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_PAGEREADS)),
                new CIMProperty(CPN_PAGEWRITES, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_PAGEWRITES)),
                new CIMProperty(CPN_DISKSPACEUNAVAILABLE, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_DISKSPACEUNAVAILABLE)),
                new CIMProperty(CPN_REQUESTSHANDLED, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_REQUESTSHANDLED)),
                new CIMProperty(CPN_REQUESTSRECEIVED, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_REQUESTSRECEIVED)),
                new CIMProperty(CPN_REQUESTSSENT, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_REQUESTSSENT)),
                new CIMProperty(CPN_HIGHWATERCONNECTIONS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_HIGHWATERCONNECTIONS)),
                new CIMProperty(CPN_STARTSTATISTICTIME, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_STARTSTATISTICTIME)),
                new CIMProperty(CPN_STATISTICTIME, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_STATISTICTIME)),
                new CIMProperty(CPN_SAMPLEINTERVAL, CIMDataType.DATETIME_T, getCIMDateTimeIntervalValue(pInstance, CPN_SAMPLEINTERVAL))
                };

        // The typed properties are applied first, and the object path is replaced afterwards on
        // this derived copy, so the stored result carries both.
        CIMInstance tempInst = pInstance.deriveInstance(propList);

        // The key set must match mKeys. If InstanceID is missing or not a String, the key value in
        // the path is null.
        CIMProperty<?>[] keyProps = {
                new CIMProperty(CPN_INSTANCEID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_INSTANCEID))
                };
        CIMObjectPath op = pInstance.getObjectPath();
        // Scheme, host, port, namespace, class name and XML schema name come from the incoming
        // path; only the keys are replaced.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), (CIMProperty[])keyProps, op.getXmlSchemaName());
        // Only the fully derived copy, with typed values and the rebuilt path, is stored.
        setCIMInstance(tempInst.deriveInstance(derivedOP));    
    }

    /**
     * @param pInstance The CIMInstance
     * @param pPropName The property name to retrieve
     * @return a CIMDateTimeAbsolute
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
        // Returns null when the property is missing, when its value is neither a
        // CIMDateTimeAbsolute nor a String, or when the string does not parse. Failures are
        // printed, never thrown, so the constructor always completes.
        CIMDateTimeAbsolute propertyValue = null;

        CIMProperty <?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            // A value already of the target type is kept as the same object. A null value is not
            // an instance of it, so it goes to the parse branch.
            if (property.getValue() instanceof CIMDateTimeAbsolute) {
                propertyValue = (CIMDateTimeAbsolute)property.getValue();
            } else {
                try {
                    // A value of any other non-String type throws ClassCastException here, and the
                    // catch below turns that into a null result.
                    String strValue = (String)property.getValue();
                    // The string must follow the 25-character CIM datetime layout
                    // yyyymmddhhmmss.mmmmmmsutc.
                    propertyValue = new CIMDateTimeAbsolute(strValue);
                } catch (Throwable th) {
                    // Any failure, including an Error, only prints a stack trace and leaves the
                    // result null.
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    private CIMDateTimeInterval getCIMDateTimeIntervalValue(CIMInstance pInstance, String pPropName) {
        CIMDateTimeInterval propertyValue = null;

        CIMProperty <?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof CIMDateTimeInterval) {
                propertyValue = (CIMDateTimeInterval)property.getValue();
            } else {
                try {
                    String strValue = (String)property.getValue();
                    propertyValue = new CIMDateTimeInterval(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    /**
     * @param pInstance The CIMInstance
     * @param pPropName The property name to retrieve
     * @return an UnsignedInteger64
     */
    private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName) {
        // Same contract as the datetime helper: null for a missing property, a value of another
        // type, or a string that does not parse.
        UnsignedInteger64 propertyValue = null;

        CIMProperty <?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof UnsignedInteger64) {
                propertyValue = (UnsignedInteger64)property.getValue();
            } else {
                try {
                    String strValue = (String)property.getValue();
                    // The decimal string must lie between 0 and 18446744073709551615 (2^64 - 1).
                    // "-1" or "18446744073709551616" throws NumberFormatException and yields null.
                    propertyValue = new UnsignedInteger64(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    /**
     * @param pInstance The CIMInstance
     * @param pPropName The property name to retrieve
     * @return a String
     */
    private String getStringValue(CIMInstance pInstance, String pPropName) {
        // Returns null for a missing property or a non-String value. No conversion is attempted.
        String propertyValue = null;

        CIMProperty <?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            try {
                // A value of any other type raises ClassCastException, which is caught below.
                propertyValue = (String)property.getValue();
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        return propertyValue;
    }

    /**
     * <code>DatabaseServiceStatistics.ResetSelectedStats</code>
     *  <p/>
     * Invokes the ResetSelectedStats method on this instance.
     * @param pSelectedStatistics
     *   The statistics to be reset.
     * @return UnsignedInteger32
     * @throws WBEMException
     **/
public UnsignedInteger32 resetSelectedStats(String[] pSelectedStatistics)
		throws WBEMException {

	try {
		// outParams stays null, so no output arguments are collected.
		CIMArgument<?> inParams[] = { new CIMArgument<String[]>("SelectedStatistics", CIMDataType.STRING_ARRAY_T, pSelectedStatistics) };
		CIMArgument<?> outParams[] = null;
		Object obj = null;

		// The call targets the object path of the current instance. After WS-Man conversion, that
		// is the path rebuilt in typeConversion.
		obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "ResetSelectedStats", inParams, outParams);
		// A null result is returned as null. Any type other than UnsignedInteger32 fails the cast
		// and ends in the catch below.
		return (UnsignedInteger32)obj;

	} catch (Throwable t) {
		// Every failure, from the call or from the cast, surfaces as CIM_ERR_FAILED without the
		// original exception attached.
		throw new WBEMException(WBEMException.CIM_ERR_FAILED);
	}
}

}
