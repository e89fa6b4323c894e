/*
 * Declares the SOAP contract of the WebAnalysis web service: an interface that a JAX-WS runtime
 * publishes and that an implementing class must supply. Its operations take identifiers such as
 * fabric IDs, report types, report IDs and config file names. They return data objects from the wo
 * package, strings, arrays, booleans or untyped lists. Several operations pair one long identifier
 * with an isLan boolean. Each operation declares the checked exceptions it may raise, and JAX-WS
 * maps these to WSDL faults.
 */
package com.cisco.dcbu.jaxws.san.ep;

import com.cisco.dcbu.jaxws.ep.InvalidArgumentException;
import com.cisco.dcbu.jaxws.ep.SanNotFoundException;
import com.cisco.dcbu.jaxws.ep.SanServiceException;
import com.cisco.dcbu.jaxws.san.wo.AnalysisReportDO;
import com.cisco.dcbu.jaxws.san.wo.ConfigBackUpSwitchesDO;
import com.cisco.dcbu.jaxws.san.wo.ConfigComparisonResultDO;
import com.cisco.dcbu.jaxws.san.wo.ConfigurationFilesDO;
import com.cisco.dcbu.jaxws.san.wo.ReportParametersDO;

import java.util.ArrayList;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

/**
 * The name attribute makes the WSDL portType WebAnalysis whatever the Java interface is called.
 * With RPC style and literal use, each parameter travels as a separate message part named by its
 * partName, so renaming a partName changes the wire contract for existing clients.
 */
@WebService(name="WebAnalysis")
@SOAPBinding(style = SOAPBinding.Style.RPC, use = SOAPBinding.Use.LITERAL)
public abstract interface WebAnalysisSEI {

      /**
       * The raw ArrayList return leaves the element type unfixed by this contract, so the
       * implementation and callers must agree on it elsewhere. The call carries both an int
       * fabricID and a long fdbId, and both a String vsanPKString and a long vsanDbId.
       */
      @WebMethod
      @WebResult (name="result", partName = "result")
      public abstract ArrayList getReportsynchronously(@WebParam (name = "fabricID", partName = "fabricID") int fabricID, @WebParam (name = "vsanPKString", partName = "vsanPKString") String vsanPKString, @WebParam (name = "params", partName = "params") ReportParametersDO params, @WebParam (name = "reportType", partName = "reportType") int reportType, @WebParam (name = "fdbId", partName = "fdbId") long fdbId, @WebParam (name = "vsanDbId", partName = "vsanDbId") long vsanDbId) throws SanServiceException, InvalidArgumentException;

      /**
       * Takes the same inputs as getReportsynchronously plus a jobName, but returns a single int
       * instead of a list.
       */
      @WebMethod
      @WebResult (name="result", partName = "result")
      public abstract int startASyncReportWithNewInstance(@WebParam (name = "fabricID", partName = "fabricID") int fabricID, @WebParam (name = "vsanPKString", partName = "vsanPKString") String vsanPKString, @WebParam (name = "params", partName = "params") ReportParametersDO params, @WebParam (name = "reportType", partName = "reportType") int reportType, @WebParam (name = "jobName", partName = "jobName") String jobName, @WebParam (name = "fdbId", partName = "fdbId") long fdbId, @WebParam (name = "vsanDbId", partName = "vsanDbId") long vsanDbId) throws SanServiceException, InvalidArgumentException;

      @WebMethod
      public abstract void stopAsyncReportEx(@WebParam (name = "fabricIDOrLanSwitchDBID", partName = "fabricIDOrLanSwitchDBID") long id, @WebParam (name = "reptId", partName = "reptId") int reptId, @WebParam (name = "cleanUp", partName = "cleanUp") boolean cleanUp, @WebParam (name = "isLan", partName = "isLan") boolean isLan) throws SanServiceException, InvalidArgumentException;
                  
      /**
       * Unlike cleanUpExistingReportEx below, this operation carries no fabric or switch
       * identifier, only reportType and reptId.
       */
      @WebMethod
      public abstract void cleanUpExistingReport(@WebParam (name = "reportType", partName = "reportType") int reportType, @WebParam (name = "reptId", partName = "reptId") int reptId) throws SanServiceException, InvalidArgumentException;
      
      @WebMethod
      public abstract void cleanUpExistingReportEx(@WebParam (name = "fabricIDOrLanSwitchDBID", partName = "fabricIDOrLanSwitchDBID") long id, @WebParam (name = "reportType", partName = "reportType") int reportType, @WebParam (name = "reptId", partName = "reptId") int reptId, @WebParam (name = "isLan", partName = "isLan") boolean isLan) throws SanServiceException, InvalidArgumentException;
       
      /**
       * Returns one String for a reptId, whereas getConfigFiles takes the same reptId and returns
       * a String array.
       */
      @WebMethod
      @WebResult (name="result", partName = "result")
      public abstract String getConfigFilesLocation(@WebParam (name = "reptId", partName = "reptId") int reptId) throws SanServiceException, InvalidArgumentException;

      /**
       * Boolean[] holds wrapper booleans, so its elements may be null. The part name keeps the
       * spelling unmoitoredFabric, which clients must match exactly. This is the only operation
       * that also declares SanNotFoundException.
       */
      @WebMethod
      @WebResult (name="result", partName = "result")
      public abstract ArrayList getZoneInformation(@WebParam (name = "fabricID", partName = "fabricID")int fabricID, @WebParam (name = "vsanPKString", partName = "vsanPKString")String vsanPKString, @WebParam (name = "unmoitoredFabric", partName = "unmoitoredFabric")Boolean[] unmoitoredFabric) throws SanServiceException, InvalidArgumentException, SanNotFoundException;

      /**
       * Adds a startIndex to reportType and reptId. It returns the same ConfigComparisonResultDO
       * type as compareConfigFile.
       */
      @WebMethod
      @WebResult (name="result", partName = "result")
      public abstract ConfigComparisonResultDO getConfigComparisonReportEx(@WebParam (name = "fabricIDOrLanSwitchDBID", partName = "fabricIDOrLanSwitchDBID") long id, @WebParam (name = "reportType", partName = "reportType") int reportType, @WebParam (name = "reptId", partName = "reptId") int reptId, @WebParam (name = "startIndex", partName = "startIndex") int startIndex, @WebParam (name = "isLan", partName = "isLan") boolean isLan) throws SanServiceException, InvalidArgumentException;

      /**
       * Carries no fabric or LAN identifier, whereas getReportDataSanLan and getReportDataEx take
       * the same reportType and reptId plus id and isLan.
       */
      @WebMethod
      @WebResult (name="result", partName = "result")
      public abstract AnalysisReportDO getReportData(@WebParam (name = "reportType", partName = "reportType") int reportType, @WebParam (name = "reptId", partName = "reptId") int reptId) throws SanServiceException, InvalidArgumentException;

      /**
       * The long id travels under the part name fabricID even alongside isLan, unlike the Ex
       * operations that name it fabricIDOrLanSwitchDBID.
       */
      @WebMethod
      @WebResult (name="result", partName = "result")
      public abstract AnalysisReportDO getReportDataSanLan(@WebParam (name = "fabricID", partName = "fabricID")long id, @WebParam (name = "reportType", partName = "reportType")int reportType, @WebParam (name = "reptId", partName = "reptId")int reptId, @WebParam (name = "isLan", partName = "isLan")boolean isLan) throws SanServiceException, InvalidArgumentException;
      
      /**
       * Its signature and part names match getReportDataSanLan exactly, and only the operation
       * name differs, so both appear as separate WSDL operations.
       */
      @WebMethod
      @WebResult (name="result", partName = "result")
      public abstract AnalysisReportDO getReportDataEx(@WebParam (name = "fabricID", partName = "fabricID")long id, @WebParam (name = "reportType", partName = "reportType")int reportType, @WebParam (name = "reptId", partName = "reptId")int reptId, @WebParam (name = "isLan", partName = "isLan")boolean isLan) throws SanServiceException, InvalidArgumentException;
      
      public abstract ConfigurationFilesDO getConfigRestoreReportEx(@WebParam (name = "fabricIDOrLanSwitchDBID", partName = "fabricIDOrLanSwitchDBID")long id, @WebParam (name = "reportType", partName = "reportType") int reportType, @WebParam (name = "reptId", partName = "reptId") int reptId, @WebParam (name = "startIndex", partName = "startIndex") int startIndex, @WebParam (name = "isLan", partName = "isLan") boolean isLan) throws SanServiceException, InvalidArgumentException;
                  
      public abstract ConfigurationFilesDO getConfigViewReportEx(int fabricID, int reportType, int reptId, int startIndex) throws SanServiceException, InvalidArgumentException;
      
      @WebMethod
      @WebResult (name="result", partName = "result")
      public abstract String[] getConfigFiles(@WebParam (name = "reptId", partName = "reptId") int reptId) throws SanServiceException, InvalidArgumentException;

      /**
       * Returns ConfigurationFilesDO, the same type as getConfigRestoreReportEx and
       * getConfigViewReportEx.
       */
      @WebMethod
      @WebResult (name="result", partName = "result")
      public abstract ConfigurationFilesDO getConfigFileNamesFromDB(@WebParam (name = "ipAddress", partName = "ipAddress")String ipAddress, @WebParam (name = "ignoreIPAddress", partName = "ignoreIPAddress")boolean ignoreIPAddress) throws SanServiceException, InvalidArgumentException; 

      /**
       * readConfigFileFromDBAsCharArr and readConfigFileFromDBAsOneString take the same
       * configFileName but return char[] and String instead of this String array.
       */
      @WebMethod
      @WebResult (name="result", partName = "result")
      public abstract String[] readConfigFileFromDB(@WebParam (name = "configFileName", partName = "configFileName")String configFileName) throws SanServiceException, InvalidArgumentException;

      /**
       * Reports its outcome as a boolean result as well as through the declared exceptions.
       */
      @WebMethod
      @WebResult (name="result", partName = "result")
      public abstract boolean deleteConfigFileFromDB(@WebParam (name = "configFileName", partName = "configFileName") String configFileName) throws SanServiceException, InvalidArgumentException;

      /**
       * Takes src and dst as plain Strings and returns the same ConfigComparisonResultDO type that
       * getConfigComparisonReportEx returns.
       */
      @WebMethod
      @WebResult (name="result", partName = "result")
      public abstract ConfigComparisonResultDO compareConfigFile(@WebParam (name = "src", partName = "src") String src, @WebParam (name = "dst", partName = "dst")String dst) throws SanServiceException, InvalidArgumentException;

      public abstract boolean saveModifiedConfigToDB(@WebParam (name = "configFileName", partName = "configFileName")String configFileName, @WebParam (name = "fileContent", partName = "fileContent")String fileContent) throws SanServiceException, InvalidArgumentException;

      public abstract boolean testIfFileNameExistsInDB(@WebParam (name = "configFileName", partName = "configFileName") String configFileName) throws SanServiceException, InvalidArgumentException;

      /**
       * Declares only SanServiceException, not InvalidArgumentException, and takes no arguments;
       * getFabricsLansGroupsAndBackedUPSwitches below does the same.
       */
      public abstract ConfigBackUpSwitchesDO getFabricsAndBackedUPSwitches() throws SanServiceException;

      public abstract ConfigBackUpSwitchesDO getFabricsLansGroupsAndBackedUPSwitches() throws SanServiceException;
      
      public abstract char[] readConfigFileFromDBAsCharArr(String configFileName) throws SanServiceException, InvalidArgumentException;

	/**
	 * Like readConfigFileFromDBAsCharArr, its only parameter carries the default part name arg0,
	 * and it returns a single String.
	 */
	public abstract String readConfigFileFromDBAsOneString(String configFileName) throws SanServiceException, InvalidArgumentException;

}
