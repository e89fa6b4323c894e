/*
 * Adds administrative remote operations to a session: reading and setting the session and fabric
 * limits, logging off another session found through FMSessionManager, and purging a user's failed
 * login attempts. The limits are JVM system properties, so a value set through one session is what
 * every later get in the same process returns.
 */
package com.cisco.dcbu.sm.server.facade;

import com.cisco.dcbu.sm.common.rif.SessionRif;
import com.cisco.dcbu.sm.common.rif.SuperSessionRif;
import com.cisco.dcbu.sm.server.security.FMUser;
import com.cisco.dcbu.sm.server.security.FMUserFailedAttempts;

import java.rmi.RemoteException;

public class SuperSessionImpl extends SessionImpl implements SuperSessionRif
{
	private static final long	serialVersionUID	= 1L;

	public SuperSessionImpl(boolean sessionFlag) throws RemoteException {
		super(sessionFlag);
	}

	public SuperSessionImpl(String client, FMUser user) throws RemoteException {
		super(client, user);
	}

	public int getMaxSessions() throws RemoteException
	{
		// Integer.getInteger gives null for a missing or non-numeric property, which is reported
		// as 0.
		Integer maxopen = Integer.getInteger("session.maxopen");
		return (maxopen == null ? 0 : maxopen.intValue());
	}

	public void setMaxSessions(int maxNum) throws RemoteException
	{
		System.setProperty("session.maxopen", String.valueOf(maxNum));
	}

	public void killSession(int sessionId) throws RemoteException
	{
		try
		{
			SessionRif s = FMSessionManager.getInstance()
					.findSession(sessionId);

			// An id with no live session is ignored without error.
			if (s != null)
			{
				// Compares the target's id with this session's inherited _sessionId so a caller
				// cannot log itself off.
				if (s.getDetails()._sessionId == _sessionId)
				{
					throw new RemoteException(
							"You cannot kill your own session");
				}

				s.logoff();
			}
		}
		catch (RemoteException re)
		{
			// RemoteExceptions, including the self-kill refusal, pass through unchanged; any other
			// failure is wrapped with its cause.
			throw re;
		}
		catch (Exception ex)
		{
			throw new RemoteException(ex.getMessage(), ex);
		}
	}

	public int getMaxFabrics() throws RemoteException
	{
		Integer maxopen = Integer.getInteger("fabric.maxopen");

		return (maxopen == null ? 0 : maxopen.intValue());
	}

	public void setMaxFabrics(int maxNum) throws RemoteException
	{
		System.setProperty("fabric.maxopen", String.valueOf(maxNum));
	}

    public void resetFailedAttempts(String username) throws RemoteException
    {
        try
        {
            FMUserFailedAttempts.getInstance().purgeFailedAttempt(username);
        }
        catch(Exception e)
        {
            // Only the message is passed on; the original exception is not attached as the cause.
            throw new RemoteException(e.getMessage());
        }
    }
}
