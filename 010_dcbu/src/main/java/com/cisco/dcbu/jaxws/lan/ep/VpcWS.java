/*
 * Implements the VpcSEI endpoint as a stateless bean that delegates each operation to one of two
 * singletons. VpcHandler serves listings, inconsistency detail, synchronize and resolve
 * operations, while VpcUtilizationHandler serves utilization counts, pages, tables and chart data.
 * Several SEI operations map onto one handler method and differ only by a boolean flag. The
 * synchronize, resolve and status methods convert exceptions into SanServiceException, and the
 * remaining methods let whatever the handlers throw pass straight through.
 */
package com.cisco.dcbu.jaxws.lan.ep;

import com.cisco.dcbu.jaxws.ep.SanServiceException;
import com.cisco.dcbu.sm.server.web.vpc.VpcHandler;
import com.cisco.dcbu.sm.server.web.vpc.VpcUtilizationHandler;

import java.io.IOException;

import org.xml.sax.SAXException;

@javax.jws.WebService(name="VpcWS", serviceName="VpcService", endpointInterface="com.cisco.dcbu.jaxws.lan.ep.VpcSEI")
@javax.jws.HandlerChain(file = "../../ep/fms-jaxws-handlers.xml")
@javax.ejb.Stateless
@org.jboss.ws.api.annotation.WebContext(contextRoot = "/VpcWSService", urlPattern = "/VpcWS")
@javax.jws.soap.SOAPBinding(style = javax.jws.soap.SOAPBinding.Style.RPC, use = javax.jws.soap.SOAPBinding.Use.LITERAL)
public class VpcWS implements VpcSEI{

  
    /**
     * This call shares getInconsistentVpcList in the handler with getVpcList below; the final flag
     * is the only difference, false here and true there.
     */
    @Override
    public com.cisco.dcbu.jaxws.lan.wo.vpc.VpcDO[] getInconsistentVpcList(
    		com.cisco.dcbu.jaxws.wo.DbFilterDO dbFilter,
    		java.lang.String status, int startIdx, int recordSize)
    		throws com.cisco.dcbu.jaxws.ep.SanServiceException {
        return VpcHandler.getInstance().getInconsistentVpcList(dbFilter, status, startIdx, recordSize, false);
    }

    /**
     * getVpcDataLength and getVpcInconsistentDataLength call the same handler method with true and
     * false. These match the flags used by getVpcList and getInconsistentVpcList, so each count
     * lines up with its list.
     */
    @Override
    public int getVpcDataLength(com.cisco.dcbu.jaxws.wo.DbFilterDO dbFilter)
            throws com.cisco.dcbu.jaxws.ep.SanServiceException {
        return VpcHandler.getInstance().getVpcDataLength(dbFilter, true);
    }

    /**
     * The handler's fourth argument is fixed here and is not exposed to SOAP callers.
     */
    @Override
    public com.cisco.dcbu.jaxws.lan.wo.vpc.VpcInconsistencyDO getVpcInconsistency(
    		int masterInstanceNameId, int slaveInstanceNameId, boolean forPeerlink)
    		throws com.cisco.dcbu.jaxws.ep.SanServiceException {
        return VpcHandler.getInstance().getVpcInconsistency(masterInstanceNameId, slaveInstanceNameId, forPeerlink, "");
    }

    /**
     * Counterpart of getVpcDataLength with the flag false.
     */
    @Override
    public int getVpcInconsistentDataLength(com.cisco.dcbu.jaxws.wo.DbFilterDO dbFilter)
            throws com.cisco.dcbu.jaxws.ep.SanServiceException {
         return VpcHandler.getInstance().getVpcDataLength(dbFilter, false);
    }

    @Override
    public com.cisco.dcbu.jaxws.lan.wo.vpc.VpcDO[] getVpcList(com.cisco.dcbu.jaxws.wo.DbFilterDO dbFilter, 
    		java.lang.String status, int startIdx, int recordSize)
    		throws com.cisco.dcbu.jaxws.ep.SanServiceException {
        return VpcHandler.getInstance().getInconsistentVpcList(dbFilter, status, startIdx, recordSize, true);
    }

	/**
	 * SAX parsing and I/O failures are reported with a fixed message saying the LAN server is
	 * unavailable, while any other exception keeps its own message and is attached as the cause.
	 * The specific catches must stay ahead of the general Exception catch, because the compiler
	 * rejects a catch that an earlier one already covers.
	 */
	@Override
	public com.cisco.dcbu.jaxws.lan.wo.vpc.ResolveVpcDO synchronizeGlobalSettingsForPrimaryAndSecondary(int primaryNeId, 
			int secondaryNeId) throws com.cisco.dcbu.jaxws.ep.SanServiceException {
		try {
			return VpcHandler.getInstance().synchronizeGlobalSettingsForPrimaryAndSecondary(primaryNeId, secondaryNeId);
		} catch(SAXException se) {
			throw new SanServiceException("LAN server is either not installed or it is no started");
		} catch (IOException e) {
			throw new SanServiceException("LAN server is either not installed or it is no started");
		} catch (Exception e) {
			throw new SanServiceException(e.getMessage(), e);
		}
	}

	/**
	 * Uses the same exception mapping as synchronizeGlobalSettingsForPrimaryAndSecondary, but for
	 * a single vPC instance on the primary element.
	 */
	@Override
	public com.cisco.dcbu.jaxws.lan.wo.vpc.ResolveVpcDO 
		synchronizePrimaryAndSecondary(int primaryNeId, java.lang.String vpcInstanceName, int vpcInstanceClassId)
		throws com.cisco.dcbu.jaxws.ep.SanServiceException {
		try {
			return VpcHandler.getInstance().synchronizePrimaryAndSecondary(primaryNeId, vpcInstanceName, vpcInstanceClassId);
		} catch(SAXException se) {
			throw new SanServiceException("LAN server is either not installed or it is no started");
		} catch (IOException e) {
			throw new SanServiceException("LAN server is either not installed or it is no started");
		} catch (Exception e) {
			throw new SanServiceException(e.getMessage(), e);
		}
	}
	
	/**
	 * Every failure, checked or unchecked, is wrapped with its own message and cause; there is no
	 * fixed unavailable-server message here.
	 */
	public com.cisco.dcbu.jaxws.lan.wo.vpc.ResolveVpcDO resolveAllVpcInconsistency() throws com.cisco.dcbu.jaxws.ep.SanServiceException {
	    try {
	        return VpcHandler.getInstance().resolveAllVpcInconsistency();
	    } catch(Exception e){
	        throw new SanServiceException(e.getMessage(), e);
	    }
	}
	
	/**
	 * The id is passed to the handler unchanged, and failures are wrapped as in
	 * resolveAllVpcInconsistency.
	 */
	public boolean checkIfResolveInconsistencyInProgress(java.lang.String id) throws com.cisco.dcbu.jaxws.ep.SanServiceException {
        try {
            return VpcHandler.getInstance().checkIfResolveInconsistencyInProgress(id);
        } catch(Exception e){
            throw new SanServiceException(e.getMessage(), e);
        }	    
	}
	
	 /**
	  * Exceptions are wrapped in the same way as in the two methods above.
	  */
	 public com.cisco.dcbu.jaxws.lan.wo.vpc.ResolveVpcStatusDO[] getResolveInconsistencyStatus(java.lang.String id)
			 throws com.cisco.dcbu.jaxws.ep.SanServiceException {
	     try {
             return VpcHandler.getInstance().getResolveInconsistencyStatus(id);
         } catch(Exception e){
             throw new SanServiceException(e.getMessage(), e);
         }
	 }

	/**
	 * The interval string goes to VpcUtilizationHandler unchanged and should match the one given
	 * to getVpcConsistentList, so the count fits the pages.
	 */
	@Override
	public int getVpcConsistentDataLength(com.cisco.dcbu.jaxws.wo.DbFilterDO dbFilter, java.lang.String interval)
			throws com.cisco.dcbu.jaxws.ep.SanServiceException {
		return VpcUtilizationHandler.getInstance().getVpcConsistentDataLength(dbFilter, interval);
	}

	@Override
	public com.cisco.dcbu.jaxws.lan.wo.vpc.VpcUtilizationDO[] getVpcConsistentList(com.cisco.dcbu.jaxws.wo.DbFilterDO dbFilter, 
			java.lang.String interval, int startIdx, int recordSize)
			throws com.cisco.dcbu.jaxws.ep.SanServiceException {
		return VpcUtilizationHandler.getInstance().getVpcConsistentList(dbFilter, interval, startIdx, recordSize);
	}
	
	/**
	 * Inconsistency table print and export go to VpcHandler, whereas the utilization table pair
	 * below goes to VpcUtilizationHandler.
	 */
	@Override
    public java.lang.String exportVpcInconsistencyTable(com.cisco.dcbu.jaxws.wo.DbFilterDO dbFilter, 
    		int startIdx, int recordSize, java.lang.String[] header)
    		throws com.cisco.dcbu.jaxws.ep.SanServiceException {
		return VpcHandler.getInstance().exportVpcInconTable(dbFilter, startIdx, recordSize, header);
    }

    @Override
    public java.lang.String printVpcInconsistencyTable(com.cisco.dcbu.jaxws.wo.DbFilterDO dbFilter, int startIdx, 
    		int recordSize, java.lang.String[] header)
    		throws com.cisco.dcbu.jaxws.ep.SanServiceException {
    	 return VpcHandler.getInstance().printVpcInconTable(dbFilter, startIdx, recordSize, header);
    }

    /**
     * Renders the utilization rows chosen by the filter and interval for the given page as a
     * string, via the handler's printVpcUtillTable.
     */
    @Override
    public java.lang.String printVpcUtilTable(com.cisco.dcbu.jaxws.wo.DbFilterDO dbFilter, 
    		java.lang.String interval, int startIdx, int recordSize, java.lang.String[] header)
    		throws com.cisco.dcbu.jaxws.ep.SanServiceException {
    	return VpcUtilizationHandler.getInstance().printVpcUtillTable(dbFilter, interval, startIdx, recordSize, header);
    }

    @Override
    public java.lang.String exportVpcUtilTable(com.cisco.dcbu.jaxws.wo.DbFilterDO dbFilter, 
    		java.lang.String interval, int startIdx, int recordSize, java.lang.String[] header)
    		throws com.cisco.dcbu.jaxws.ep.SanServiceException {
    	return VpcUtilizationHandler.getInstance().exportVpcUtilTable(dbFilter, interval, startIdx, recordSize, header);
    }

	/**
	 * All four arguments are forwarded unchanged, and the array is returned exactly as the handler
	 * builds it.
	 */
	@Override
	public double[][] getPmChartData(java.lang.String rrdFile,
			int pmType, int lanId, int interval)
			throws com.cisco.dcbu.jaxws.ep.SanServiceException {
		return VpcUtilizationHandler.getInstance().getPmChartData(rrdFile, pmType, lanId, interval);
	}
}
