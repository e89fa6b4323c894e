/*
 * Exposes fabric health analysis to remote callers. Each call wraps the caller's channel or queue
 * in a CommunicationObjectSender and hands the run to a new SwitchHealthCheckLogic;
 * stopAsychAnalysis takes the id that call returns to stop the job.
 */
package com.cisco.dcbu.sm.server.facade;

import com.cisco.dcbu.sm.common.event.CommunicationObjectSender;
import com.cisco.dcbu.sm.common.rif.facade.AnalysisRif;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.server.cat.SwitchHealthCheckLogic;

import java.rmi.RemoteException;

public class AnalysisImpl implements AnalysisRif 
{
	@Override
	public long runHeathAnalysisAsynchronously(FabricPK fPk, boolean chkIfLink, boolean chkTrunkVsanMatchIsolation, Object channelOrQueue)
			throws RemoteException 
	{
		try
		{
			CommunicationObjectSender sender = new CommunicationObjectSender(channelOrQueue);
			SwitchHealthCheckLogic switchHealthCheckLogic = new SwitchHealthCheckLogic();
			return switchHealthCheckLogic.runHeathAnalysisAsynchronously(fPk, chkIfLink, chkTrunkVsanMatchIsolation, sender);
		}
		catch(Exception ex)
		{
			// Only the message reaches the caller, with a fixed text when it is null; the cause is
			// not attached.
			throw new RemoteException(ex.getMessage()!=null ? ex.getMessage() : "Error processing request");
		}
	}

	@Override
	public void stopAsychAnalysis(long requestID) throws RemoteException 
	{
		SwitchHealthCheckLogic.asynchJobStop(requestID);
	}

}
