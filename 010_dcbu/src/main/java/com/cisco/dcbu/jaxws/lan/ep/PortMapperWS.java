package com.cisco.dcbu.jaxws.lan.ep;

import com.cisco.dcbu.jaxws.ep.SanServiceException;
import com.cisco.dcbu.jaxws.wo.DbFilterDO;
import com.cisco.dcbu.jaxws.wo.InterfaceInfo;
import com.cisco.dcbu.jaxws.wo.StpInfoDo;
import com.cisco.dcbu.sm.server.web.portmapper.PortMapperHandler;

/**
 * 
 * End Point Service Class for Port Mapper Service
 * 
 *
 */
@javax.jws.WebService(name = "PortMapperWS", serviceName = "PortMapperService", endpointInterface = "com.cisco.dcbu.jaxws.lan.ep.PortMapperSEI")
@javax.jws.HandlerChain(file = "../../ep/fms-jaxws-handlers.xml")
@javax.ejb.Stateless
@org.jboss.ws.api.annotation.WebContext(contextRoot = "/PortMapperWSService", urlPattern = "/PortMapperWS")
@javax.jws.soap.SOAPBinding(style = javax.jws.soap.SOAPBinding.Style.RPC, use = javax.jws.soap.SOAPBinding.Use.LITERAL)
public class PortMapperWS implements PortMapperSEI {

    /** Default Constructor */
    public PortMapperWS() {
    }

    /**
     * Method to get the Port Mapper Data length.
     * 
     * @param dbFilter
     *            Database Filter
     * @return
     *         port mapper size
     * @throws SanServiceException
     */
    @Override
    public int getPortMapperDataLength(DbFilterDO dbFilter) throws SanServiceException {
        // All methods here pass straight through to the shared handler instance without catching
        // anything. A SanServiceException from the handler reaches the client as the declared SOAP
        // fault.
        return PortMapperHandler.getInstance().getPortMappingDataLength(dbFilter);

    }

    /**
     * @param dbFilter
     *            Database filter
     * @param startIdx
     *            start index of data
     * @param recordSize
     *            number of rows
     * @return
     *         An array of InterfaceInfo objects
     * @throws SanServiceException
     */
    @Override
    public InterfaceInfo[] getPortMapperInfo(DbFilterDO dbFilter, int startIdx, int recordSize)
            throws SanServiceException {
        // startIdx and recordSize reach the handler unchecked, so any range rules for them are
        // enforced there, not here.
        return PortMapperHandler.getInstance().getPortMappingInfo(dbFilter, startIdx, recordSize);
    }

    /**
     * @param dbFilter
     *            Database filter
     * @param neInstanceClassId
     *            Unique class name id of Ne
     * @param stpProtocolType
     *            STP protocol type
     * @return
     *         size of spanning tree port mapper info table
     * @throws SanServiceException
     */
    @Override
    public int getStpInfoDataLength(DbFilterDO dbFilter, Long neInstanceClassId,
            String stpProtocolType) throws SanServiceException {
        // neInstanceClassId may be null, and it is passed on as received.
        return PortMapperHandler.getInstance().getStpInfoDataLength(dbFilter, neInstanceClassId,
                stpProtocolType);
    }

    /**
     * @param dbFilter
     *            Database filter
     * @param neInstanceClassId
     *            Unique class name id of Ne
     * @param stpProtocolType
     *            STP protocol type
     * @param startIdx
     *            start index of data
     * @param recordSize
     *            number of rows
     * @return
     *         an array of StpInfoDo object
     * @throws SanServiceException
     */
    @Override
    public StpInfoDo[] getStpInfo(DbFilterDO dbFilter, Long neInstanceClassId,
            String stpProtocolType, int startIdx, int recordSize) throws SanServiceException {
        return PortMapperHandler.getInstance().getStpInfo(dbFilter, neInstanceClassId,
                stpProtocolType, startIdx, recordSize);
    }

    /**
     * @param dbFilter
     *            dbFilter
     * @param startIdx
     *            starting index of pagination
     * @param recordSize
     *            record size of pagination
     * @param header
     *            column headers of the table
     * @return
     *         printable port mapper table
     * @throws SanServiceException
     */
    @Override
    public java.lang.String printPortMapperReportTable(DbFilterDO dbFilter, int startIdx,
            int recordSize, String[] header) throws SanServiceException {
        // The header array is passed through as-is. Its order sets the order of the column titles
        // in the printed table.
        return PortMapperHandler.getInstance().printPortMapperTable(dbFilter, startIdx, recordSize,
                header);
    }

    /**
     * @param dbFilter
     *            dbFilter
     * @param startIdx
     *            starting index of pagination
     * @param recordSize
     *            record size of pagination
     * @param header
     *            column headers of the table
     * @return
     *         exported port mapper table data in string format
     * @throws SanServiceException
     */
    public java.lang.String exportPortMapperReportTable(DbFilterDO dbFilter, int startIdx,
            int recordSize, String[] header) throws SanServiceException {
        // This has the same arguments as the print method, but the result is the exported form of
        // the table data.
        return PortMapperHandler.getInstance().exportPortMapperTable(dbFilter, startIdx, recordSize,
                header);
    }

    /**
     * Main method
     *
     * @param args
     * @throws java.lang.Exception
     */
    public static void main(String[] args) throws Exception {
        // Constructing the bean here publishes nothing; the container deploys it from the class
        // annotations.
        new PortMapperWS();
    }
}
