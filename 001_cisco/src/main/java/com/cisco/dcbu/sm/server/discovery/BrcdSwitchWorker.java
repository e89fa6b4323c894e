/*
 * Discovers one Brocade switch by running a fixed, ordered table of four steps against the seed
 * switch held by the base worker. exec first makes sure the switch has a peer, then walks the
 * table and calls sendUpdate after each step. Each step decides from its flag and switch type
 * whether to run, then dispatches on its step number to an adapter method. Most step failures are
 * only logged. A failure while no peer exists marks the switch unmanageable and ends the whole
 * run.
 */
package com.cisco.dcbu.sm.server.discovery;

import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.sm.server.model.SwitchImpl;

import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * Discovering a single Brocade switch.
 */
public class BrcdSwitchWorker extends SwitchWorker
{
	static Logger _Logger = LogManager.getLogger(BrcdSwitchWorker.class.getName());

	// step, switch type, discovery flag (0 = always run)
	static BrcdSwDiscProc[] _BrcdProcs = new BrcdSwDiscProc[] {
		new BrcdSwDiscProc((byte) 1,  SwType.BRCD, 1),
		new BrcdSwDiscProc((byte) 2,  SwType.BRCD, 2),
		new BrcdSwDiscProc((byte) 3,  SwType.BRCD, 4),
		new BrcdSwDiscProc((byte) 20, SwType.BRCD, 0),
	};

	BrcdSwitchWorker(SwitchImpl seed, WorkerCallbackIf observer)
	{
		super(seed, observer);
	}

	@Override
	protected void exec() throws Exception
	{

		// Captured before the peer attempt, so the warning below depends on the state at entry
		// rather than on anything createPeer changes.
		boolean wasManageable = _seed.isManageable();

		// Make sure peer is made when missing or previously unmanageable
		if ((_seed.getPeer() == null) || !_seed.isManageable())
		{
			try
			{
				_seed.createPeer();
			}
			catch (Exception se)
			{
				// Suppress warning for already unmanageable
				if (wasManageable)
				{
					_Logger.warn(this + " discovery skipped: " + se.getMessage(), se);
				}
				// Returning here skips every discovery step and every sendUpdate for this run.
				return;
			}
		}

		// Perform all discovery steps here
		for (BrcdSwDiscProc proc : _BrcdProcs)
		{
			// 1: in progress, 2: interrupted
			if (_status.get() == 1)
			{
				// The start time is read only when debug logging is on; otherwise it stays 0 and
				// is never used.
				long time = _Logger.isDebugEnabled() ? System.currentTimeMillis() : 0;
				boolean execed = proc.discover(_seed);

				if (_Logger.isDebugEnabled())
				{
					_Logger.debug(this + ": " + proc + (execed ? " done in " + (System.currentTimeMillis() - time) + " ms" : " skipped"));
				}
			}
			else if (_status.get() == 2)
			{
				// Stops the loop before sendUpdate, so neither the interrupted step nor any later
				// step sends an update.
				_Logger.warn(this + ": " + proc + " interrupted abruptly");
				return;
			}

			// Reached whether the step ran or was skipped. It is also reached when the status is
			// neither 1 nor 2, in which case the step was not attempted at all.
			sendUpdate(proc);
		}
	}

	@Override
	public String toString()
	{
		return _seed.getIpAddress() + " -- BrcdSwitchWorker";
	}

	/**
	 * Brocade switch's discover methods, implementation for abstract base class.
	 */
	static class BrcdSwDiscProc extends SwDiscProc
	{

		BrcdSwDiscProc(byte step, SwType swtype, int flag)
		{
			super(step, swtype, flag);
		}

		@Override
		public String toString()
		{
			// Relies on _DescrTable having an entry at index _step - 1; step 20 reads index 19.
			return "discover " + _DescrTable[_step - 1];
		}

		@Override
		boolean discover(SwitchImpl sw) throws DiscoveryException
		{
			boolean b = false;

			// A step runs only if its flag is 0 or set on the switch, and its type is BRCD. For
			// example, the flag-4 step runs only when sw.isDiscFlagSet(4) is true.
			if (!((_flag == 0 || sw.isDiscFlagSet(_flag)) && _swtype == SwType.BRCD))
			{
				return false;
			}

			try
			{
				// A step number with no case leaves b false, so the step counts as skipped.
				switch (_step)
				{
				case 1:
					b = SnmpAdapter.discoverSysInfo(sw);
					break;
				case 2:
					b = BrcdSnmpAdapter.discoverSwitchInfo(sw);
					break;
				case 3:
					b = SnmpAdapter.discoverConnUnitInfo(sw);
					break;
				case 20:
					b = BrcdSnmpAdapter.discoverEndPorts(sw);
					break;
				}
			}
			catch (SnmpException se)
			{
				// An SNMP failure ends only this step, which returns false; exec goes on to the
				// next step.
				_Logger.warn(sw.getIpAddress() + " -- BrcdSwitchWorker: " + this + " exception: " + se.getMessage(), se);
			}
			catch (Exception ex)
			{
				// Without a peer, mark sw un-manageable and re-throw.
				if (!sw.isPeerCreated())
				{
					// exec does not catch this exception, so it ends the run and skips the
					// remaining steps and their updates.
					sw.setManageable(false, "peer failure");
					throw new DiscoveryException(sw.getIpAddress() + " -- BrcdSwitchWorker: " + this + " " + "peer failure", ex);
				}
				else
				{
					// With a peer present, the error is only logged and the step returns false,
					// since nothing set b.
					if ((ex instanceof DiscoveryException) && (((DiscoveryException) ex).isCausedBySnmp()))
					{
						// Not passing ex into log4j, so no stack trace is logged
						_Logger.log(Level.WARN, sw.getIpAddress() + " -- BrcdSwitchWorker: " + this + " exception: " + ex.getMessage());
					}
					else
					{
						_Logger.log(Level.WARN, sw.getIpAddress() + " -- BrcdSwitchWorker: " + this + " exception: " + ex.getMessage(), ex);
					}

				}
			}

			return b;
		}
	}
}
