/*
 * Enables or disables a set of switch features over SNMP and tracks each feature until it settles.
 * Each task is an Object[] holding the SnmpPeer at index 0 and an int[] of feature indexes at
 * index 1. buildTask gives each task its own PollerManager with one FeatureAction. The action
 * writes the enable or disable value to the control action column for every feature, then reads
 * back the last result, failure reason and operational status of each one. pollStatus turns those
 * reads into 0 while any feature is undecided, 2 once all are decided and at least one failed, and
 * 1 otherwise. The outer _enableFeature flag sets the direction for every action.
 */
package com.cisco.dcbu.lib.mds;

import com.cisco.dcbu.lib.mds.zm.AbstractMdsAction;
import com.cisco.dcbu.lib.mds.zm.ActionEnabler;
import com.cisco.dcbu.lib.mds.zm.PollerCallbackIf;
import com.cisco.dcbu.lib.mds.zm.PollerManager;
import com.cisco.dcbu.lib.mds.zm.StatusIf;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.VarBindList;

import java.util.ArrayList;

public class FeatureEnabler extends ActionEnabler
{
    /**
     * Column OIDs are resolved from MIB names once, at class load, and each var bind below appends
     * a feature index to one of them.
     */
    static final int[]      FEATURE_ACTION = MibNode.get("cfcFeatureCtrlAction")
                                               .getOid();
    /**
     * Enum labels of the feature index column; they only turn a feature number into an upper-case
     * name for status and failure text.
     */
    static final MibEnum[]  FEATURE_ENUM = MibNode.get("cfcFeatureCtrlIndex")
                                               .getEnums();

    static final int[]      FEATURE_RESULT = MibNode.get("cfcFeatureCtrlLastActionResult")
                                               .getOid();

    static final int[]      FEATURE_FAIL_REASON = MibNode.get("cfcFeatureCtrlLastFailureReason")
                                               .getOid();

    static final int[]      FEATURE_OP_STATUSON = MibNode.get("cfcFeatureCtrlOpStatus")
                                               .getOid();

    // action values and results
    static final int        ENABLED = 2;
    /**
     * ENABLED and DISABLED serve twice: as the value written to the action column and as the
     * operational status that pollStatus expects to read back.
     */
    static final int        DISABLED = 3;

    /**
     * Last-action result codes checked in pollStatus; any code other than SUCCESS or IN_PROGRESS
     * falls to the default branch and counts as a failure.
     */
    static final int        SUCCESS = 2;
    static final int        FAILED = 3;
    static final int        IN_PROGRESS = 4;

    /**
     * Direction for every action this enabler creates, fixed at construction.
     */
    private boolean         _enableFeature;

    /**
     * Constructor.
     *
     * @param taskList taskList.
     * @param enableFeature true: enable, false: disable.
     * @param statusIf status interface.
     */
    public FeatureEnabler(ArrayList taskList, boolean enableFeature, StatusIf statusIf)
    {
        super(taskList, statusIf);

        _taskList = taskList;
        _enableFeature = enableFeature;
        _statusIf = statusIf;
    }

    /**
     * Abstract method implementation
     * Build the manager for this task.
     */
    protected void buildTask(Object task, int taskIndex) throws SnmpException
    {
        Object[] ob = (Object[])task;
        SnmpPeer sw = (SnmpPeer)ob[0];

        // Each task gets its own manager, stored at taskIndex in _managers; createAction registers
        // the action on it, and only then is the manager started.
        _managers[taskIndex] = new PollerManager(this, sw);
        createAction(task, _managers[taskIndex]);
        _managers[taskIndex].start();
    }

    /**
     * Abstract method implementation
     * Create the action for this task.
     */
    protected AbstractMdsAction createAction(Object task, PollerManager manager)
        throws SnmpException
    {
        Object[] ob = (Object[])task;
        SnmpPeer peer = (SnmpPeer)ob[0];

        // ob[1] must be an int[] of feature indexes, or this cast throws ClassCastException.
        FeatureAction act = new FeatureAction
            (peer, (int[])ob[1], this);

        manager.addTask(act);

        return act;
    }

    /**
     * The feature action for enabling or disabling features.
     */
    class FeatureAction extends AbstractMdsAction
    {
        private SnmpPeer  _peer;
        private int[]    _featureIds;
        
        /**
         * Feature indexes, as Integer, that have reached a final outcome. Each is added at most
         * once, and the two list sizes together tell pollStatus when every feature is decided.
         */
        private ArrayList _failedFeatures = new ArrayList();
        private ArrayList _successFeatures = new ArrayList();        
        /**
         * Failure text collected as LABEL:reason lines, one per failed feature, and later used by
         * failed().
         */
        private StringBuffer _failedReason = new StringBuffer();

        /**
         * Constructor.
         */
        FeatureAction(SnmpPeer peer, int[] featureIds, PollerCallbackIf pollerCallBack)
        {
            super(pollerCallBack);
            _peer = peer;
            _featureIds = featureIds;
        }

        /**
         * Abstract method implementation.
         *
         * Create polling var bind list.
         * @return a VarBindList reading result, failure reason and operational status of each feature.
           */
        public VarBindList getPollVarBind()
        {
            // Three var binds per feature in a fixed order (result, failure reason, operational
            // status), so feature i occupies response positions i*3 to i*3+2.
            VarBindList vb = new VarBindList();

            for (int i = 0; i < _featureIds.length; i++)
            {
                vb.add(FEATURE_RESULT, _featureIds[i]);
                vb.add(FEATURE_FAIL_REASON, _featureIds[i]);
                vb.add(FEATURE_OP_STATUSON, _featureIds[i]);
            }

            return vb;
        }

        /**
         * Action's var bind list
         * @return a VarBindList for the takeAction operation.
         */
        public VarBindList getActionVarBind() throws SnmpException
        {
            // Tallies and reasons are reset each time the action var binds are built, so a new
            // send does not inherit outcomes from an earlier one.
            _failedFeatures.clear();
            _successFeatures.clear();
            _failedReason.setLength(0);
            
            VarBindList vb = new VarBindList();

            for (int i = 0; i < _featureIds.length; i++)
            {
                vb.add(FEATURE_ACTION, _featureIds[i], new SnmpInt(
                    _enableFeature ? ENABLED : DISABLED));
            }

            return vb;
        }

        /**
         * Abstract method implementation.
         * @return a humanly readable string for this action.
           */
        public String toString()
        {
            return (_enableFeature ? "enable features" : "disable features") +
                   " on " + _peer + "...";
        }

        /**
         * Abstract method implementation.
         *
         * @return a varBindList to restore the switch to its original state.
           */
        public VarBindList getCleanUpVarBind()
        {
            // No restore list is supplied.
            return null;
        }

        /**
         * Abstract method implementation.
         *
         * @param response var bind list.
         * @return polling status: 0 in progress, 1 succeeded, 2 failed.
           */
        public int pollStatus(PollerManager manager, VarBindList response, StringBuffer status)
        {
            for (int i = 0; i < _featureIds.length; i++)
            {
                Integer featureInt = new Integer(_featureIds[i]);
                // Positions follow getPollVarBind: with two features, the second feature's result
                // is at 3, its reason at 4 and its status at 5.
                int result = response.intValue(i * 3);
                
                switch (result)
                {
                case SUCCESS:
                    // A SUCCESS result counts only when the operational status matches the
                    // requested state; otherwise the feature stays undecided and polling
                    // continues.
                    if (response.intValue(i * 3 + 2)
                        == (_enableFeature ? ENABLED: DISABLED))
                    {
	                    _statusIf.setStatus(_peer + ":successfully " + (_enableFeature ? "enabled ":"disabled ") +
	                        "feature " + MibEnum.getLabel(FEATURE_ENUM, _featureIds[i]).toUpperCase());
	                    
	                    if (!_successFeatures.contains(featureInt))
	                    {
	                        _successFeatures.add(featureInt);
	                    }
                    }
                    break;
                case IN_PROGRESS:
                    // we would hope there will be a response to
                    // DISABLE or ENABLE
                    _statusIf.setStatus
                        (_peer + (_enableFeature ? ":enabling ":":disabling ") +
                         MibEnum.getLabel(FEATURE_ENUM,_featureIds[i]).toUpperCase() +
                         " ...");
                    break;
                default:
                    _statusIf.setStatus
                        (_peer + ":failed to " +
                        (_enableFeature ? "enable ":"disable ") +
                        "feature " + MibEnum.getLabel(FEATURE_ENUM,_featureIds[i]).toUpperCase());

                    if (!_failedFeatures.contains(featureInt))
                    {
                        _failedFeatures.add(featureInt);
                    }
                    
                    _failedReason.append(MibEnum.getLabel(FEATURE_ENUM, featureInt.intValue()).toUpperCase() + ":" + response.stringValue(i * 3 + 1) + "\n");
                    break;
                }
            }
            
            // With three features where two succeeded and the third is still undecided, 2 < 3 and
            // the result is 0. Once the third fails, 3 is not below 3, and the recorded failure
            // makes the result 2.
            if (_failedFeatures.size() + _successFeatures.size() < _featureIds.length) { 
                return 0;            	
            }
            else {
                if (_failedFeatures.size() > 0) {
                    return 2;
                }
                else {
                    return 1;	
                }
            }            
        }
        
        public void failed(PollerManager manager, SnmpException ex)
        {
            // When failure reasons were collected, they replace the exception passed to the
            // superclass; otherwise the original exception passes through.
            super.failed(manager, (getFailedReason().length() == 0) ? ex : new SnmpException(getFailedReason()));    	
            
        }

        /**
         * True once any feature has been recorded as failed.
         */
        boolean isFailed() { return _failedFeatures.size() > 0; }

        String getFailedReason() { return _failedReason.toString(); } 
        
    }
}
