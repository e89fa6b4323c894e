package com.cisco.dcbu.lib.mds.zm;

import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.VarBindList;

/**
 * Purpose: This class basically is used as an extension to earlier class ZoneActivationAction and helps in committing the zoning information
 */
public class IvrCfsZoneActivationAction extends ZoneActivationAction
{
    // flag is set once the IVR commit has completed successfully.
    private boolean _isCommitted;

    /**
     * Private: instances are made through createAction, which also registers the task.
     */
    private IvrCfsZoneActivationAction(CommandHandler cmdHandler, ZoneSet zs, boolean activate, PollerCallbackIf pollerCallBack
    		, VersionPeer[] cfsSws) {
        super(cmdHandler, zs, activate, pollerCallBack, cfsSws);
    }

    /**
     * 
     * Purpose: This function returns the variables polled for the status of the activation and the IVR commit
     * Inputs: None
     * Outputs: The variable bind object is returned.
     */    
    @Override
    public VarBindList getPollVarBind()
    {
        /*
         * Beyond the poll parameter returned by super class, there is an additional parameter for ivr commit which should be set to success for
         * the action to succeed
         */
        VarBindList vb = super.getPollVarBind();
        
        // The commit result and reason are polled only for IVR zonesets, both at IVR_CFS_INDEX.
        if (_zs.isIvr())
        {
            // Add values for IVR zone set commit result and reason.
            vb
                    .add(
                            ZoneCommitAction.IVR_ZONESET_COMMIT_RESULT,
                            MdsCommandHandler.IVR_CFS_INDEX);
            vb
                    .add(
                            ZoneCommitAction.IVR_ZONESET_COMMIT_REASON,
                            MdsCommandHandler.IVR_CFS_INDEX);
        }
        return vb;
    }

    @Override
    public VarBindList getActionVarBind() throws SnmpException
    {
        /*
         * Action is same as super class. For IVR zonesets the activation is sent first
         * and the final action is the IVR commit.
         */
        VarBindList vb = super.getActionVarBind();
        // Reset on each action so the commit must complete again before the activation result is
        // used.
        _isCommitted = false;

        if (_zs.isIvr())
        {
            // ok no problem .. go ahead and commit
            // but first let's wait and ensure we still have the lock ...
            try
            {
                new SnmpPDU(SnmpPDU.SET_REQ_MSG, vb);
                // For IVR zonesets the activation set is sent here directly. The varbind returned
                // below is the commit instead.
                SnmpFetch.set(_cmdHandler.getSnmpPeer(), new SnmpPDU(
                        SnmpPDU.SET_REQ_MSG, vb));
            } catch (SnmpException ex)
            {
                // Only errors whose message contains "timeout" or "n/a" (any case) are tolerated.
                // Even then, the action goes on only if the zone mode is enhanced with a commit
                // pending.
                if (ex.getMessage().toLowerCase().indexOf("timeout") == -1
                        && ex.getMessage().toLowerCase().indexOf("n/a") == -1)
                {
                    // problem ...
                    throw ex;
                } else
                {
                    // timeout occurred
                    System.out
                            .println("Ignoring TIMEOUT and checking for locked session.");
                    ZoneMode zmMode = _cmdHandler.getZoneMode();
                    if (zmMode.isEnhanced() && zmMode.isCommitPending())
                    {
                        // OK we have locked session. Just wait for the
                        // completion ...
                    } else
                    {
                        // problem ...
                        throw ex;
                    }
                }
            }

            // The caller's varbind is replaced by the IVR commit set, with value 4 at
            // IVR_CFS_INDEX.
            vb = new VarBindList();
            vb.add(ZoneCommitAction.IVR_ZONESET_COMMIT,
                    MdsCommandHandler.IVR_CFS_INDEX, new SnmpInt(
                            4));

        }
        return vb;
    }

    @Override
    public int pollStatus(PollerManager manager, VarBindList response, StringBuffer status)
    {
        /*
         * Looks for success on both activation and IVR commit
         */
        int resultactivation = super.pollStatus(manager, response, status);
        // Until the commit succeeds, the commit result drives polling and the activation result is
        // not returned.
        if (!_isCommitted)
        {
            int result = ZoneCommitAction.handlePollStatus(manager, response,
                    status, _zs.getZoneVsanId(), _pollerCallBack,
                    1);
            if (result == 1)
            {
                // ok the commit completed successfully ...
                _isCommitted = true;
                status.setLength(0);
                status.append(manager.getSwitchPeer()+":Commit Successful");
                // Success becomes 0 so polling continues. Later rounds return the activation
                // result.
                result = 0;
            }
            _pollerCallBack.pollStatus(manager, response, status);
            return result;
        }
        else
        {
            return resultactivation;
        }
    }
    
    public boolean isCommitSuccessful()
    {
        return _isCommitted;
    }

    public static AbstractMdsAction createAction(CommandHandler cmdHandler, ZoneSet zs,
            boolean activate, PollerManager manager,
            PollerCallbackIf callback, boolean createActive, VersionPeer[] cfsSws) throws SnmpException
    {
        IvrCfsZoneActivationAction act = new IvrCfsZoneActivationAction(cmdHandler, zs,
                activate, callback, cfsSws);
        // Set before addTask so the value is in place before the manager runs the task.
        act._createActiveZoneset = createActive;
        manager.addTask(act);
        // Timeouts are ignored by the manager, matching the timeout handling in getActionVarBind.
        manager.setignoreTimeout(true);
        return act;
    }
}
