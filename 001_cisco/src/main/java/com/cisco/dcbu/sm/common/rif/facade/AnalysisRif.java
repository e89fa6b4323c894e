package com.cisco.dcbu.sm.common.rif.facade;

import com.cisco.dcbu.sm.common.type.FabricPK;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Remote interface of the switch health analysis: it runs in the background and sends its
 * results to the caller's channel or queue.
 */
public interface AnalysisRif extends Remote {

    /** Starts the analysis of a fabric and returns the id of the request. */
    long runHeathAnalysisAsynchronously(FabricPK fPk, boolean chkIfLink, boolean chkTrunkVsanMatchIsolation,
            Object channelOrQueue) throws RemoteException;

    void stopAsychAnalysis(long requestID) throws RemoteException;
}
