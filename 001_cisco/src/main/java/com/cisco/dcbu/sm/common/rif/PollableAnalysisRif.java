package com.cisco.dcbu.sm.common.rif;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.ArrayList;

/**
 * Each status query names a report by an id plus a report type. Both are ints, so swapping them
 * compiles without complaint.
 */
public interface PollableAnalysisRif extends Remote {
    
    ArrayList getReport(int reportSourceType, int reportType) throws RemoteException;

    String getReportStatus(int id, int reportType) throws RemoteException;

    int getPercentCompleted(int id, int reportType) throws RemoteException;

    boolean isReportRunning(int id, int reportType) throws RemoteException;

    boolean isErrorInProcessing(int id, int reportType) throws RemoteException;

    /**
     * get exception thrown after problem is encountered in async 
     * processing of analysis reports
     * @param id id of object on which analysis can be performed e.g Vsan
     * @param type indicates source of report
     * @throws RemoteException
     * @return the exception encountered during processing
     */ 
    Exception getErrorException(int id, int type) throws RemoteException;
    
    ArrayList getAnalysisWarnings(int id, int type) throws RemoteException;
       
}
