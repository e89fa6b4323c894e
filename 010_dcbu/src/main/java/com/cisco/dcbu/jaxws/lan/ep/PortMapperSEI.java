/*
 * Declares the RPC-literal SOAP contract for port mapper and spanning-tree port data, filtered by
 * a DbFilterDO. Each listing pairs a length call with a paged call taking startIdx and recordSize,
 * so a client first asks how many rows match and then fetches pages. The print and export calls
 * render the same paged port mapper rows as strings, using column headers supplied by the caller.
 */
package com.cisco.dcbu.jaxws.lan.ep;

import com.cisco.dcbu.jaxws.ep.SanServiceException;
import com.cisco.dcbu.jaxws.wo.DbFilterDO;
import com.cisco.dcbu.jaxws.wo.InterfaceInfo;
import com.cisco.dcbu.jaxws.wo.StpInfoDo;

/**
 * 
 * End Point Interface of Port Mapper Service.
 * 
 */
@javax.jws.WebService(name = "PortMapperWS")
@javax.jws.soap.SOAPBinding(style = javax.jws.soap.SOAPBinding.Style.RPC, use = javax.jws.soap.SOAPBinding.Use.LITERAL)
public interface PortMapperSEI {

    @javax.jws.WebMethod(operationName = "getPortMapperDataLength")
    @javax.jws.WebResult(name = "result", partName = "result")
    public int getPortMapperDataLength(DbFilterDO dbFilter) throws SanServiceException;

    @javax.jws.WebMethod(operationName = "getPortMapperInfo")
    @javax.jws.WebResult(name = "result", partName = "result")
    public InterfaceInfo[] getPortMapperInfo(DbFilterDO dbFilter, int startIdx, int recordSize)
            throws SanServiceException;

    /**
     * The STP pair narrows the filter further by network element class id and protocol type; pass
     * the same values to both calls so the count matches the pages.
     */
    @javax.jws.WebMethod(operationName = "getStpInfoDataLength")
    @javax.jws.WebResult(name = "result", partName = "result")
    public int getStpInfoDataLength(DbFilterDO dbFilter, Long neInstanceClassId,
            String stpProtocolType) throws SanServiceException;

    @javax.jws.WebMethod(operationName = "getStpInfo")
    @javax.jws.WebResult(name = "result", partName = "result")
    public StpInfoDo[] getStpInfo(DbFilterDO dbFilter, Long neInstanceClassId,
            String stpProtocolType, int startIdx, int recordSize) throws SanServiceException;

    /**
     * Print and export take the same paging arguments as getPortMapperInfo plus header, the column
     * titles for the rendered table.
     */
    @javax.jws.WebMethod(operationName = "printPortMapperReportTable")
    @javax.jws.WebResult(name = "result", partName = "result")
    public java.lang.String printPortMapperReportTable(DbFilterDO dbFilter, int startIdx,
            int recordSize, String[] header) throws SanServiceException;

    @javax.jws.WebMethod(operationName = "exportPortMapperReportTable")
    @javax.jws.WebResult(name = "result", partName = "result")
    public java.lang.String exportPortMapperReportTable(DbFilterDO dbFilter, int startIdx,
            int recordSize, String[] header) throws SanServiceException;
}
