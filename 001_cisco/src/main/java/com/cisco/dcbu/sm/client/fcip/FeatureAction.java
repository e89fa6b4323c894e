/*
 * Turns a set of switch features on or off over SNMP as a polled task. createAction builds the
 * task and registers it with a poller manager. The manager takes the SET bindings from
 * getActionVarBind, then repeatedly sends the bindings from getPollVarBind and passes each reply
 * to pollStatus until that reports an end. Each poll sorts features into succeeded and failed
 * lists and gathers failure reasons, which failed then uses as its error message. getActionVarBind
 * clears those lists, so each run of the action starts with empty results.
 */
package com.cisco.dcbu.sm.client.fcip;

import com.cisco.dcbu.lib.mds.zm.AbstractMdsAction;
import com.cisco.dcbu.lib.mds.zm.PollerCallbackIf;
import com.cisco.dcbu.lib.mds.zm.PollerManager;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.VarBindList;

import java.util.ArrayList;

/*package*/ class FeatureAction extends AbstractMdsAction {

    static final int[] FEATURE_ACTION = MibNode.get("cfcFeatureCtrlAction").getOid();
    static final MibEnum[] FEATURE_ENUM = MibNode.get("cfcFeatureCtrlIndex").getEnums();
    static final int[] FEATURE_RESULT = MibNode.get("cfcFeatureCtrlLastActionResult").getOid();
    static final int[] FEATURE_FAIL_REASON = MibNode.get("cfcFeatureCtrlLastFailureReason").getOid();
    static final int[] FEATURE_OP_STATUSON = MibNode.get("cfcFeatureCtrlOpStatus").getOid();

    /**
     * ENABLED and DISABLED are written to the action column and compared against the operational
     * status. SUCCESS, FAILED and IN_PROGRESS are values read from the last-action-result column.
     */
    static final int ENABLED = 2;
    static final int DISABLED = 3;
    static final int SUCCESS = 2;
    static final int FAILED = 3;
    static final int IN_PROGRESS = 4;

    private SnmpPeer _peer;
    private int[] _featureIds;
    private boolean _enableFeature;  // if false, then disable features.
    private ArrayList _failedFeatures = new ArrayList();
    private ArrayList _successFeatures = new ArrayList();
    private StringBuffer _failedReason = new StringBuffer();

    private FeatureAction(SnmpPeer peer,
                          int[] featureIds,
                          PollerCallbackIf pollerCallBack,
                          boolean enableFeature) {
        super(pollerCallBack);
        _peer = peer;
        _featureIds = featureIds;
        _enableFeature = enableFeature;
    }

    /**
     * Adds three bindings per feature, indexed by the feature id, in a fixed order: result,
     * failure reason, operational status. pollStatus depends on this layout and reads feature i at
     * positions 3*i, 3*i+1 and 3*i+2.
     */
    public VarBindList getPollVarBind() {
        VarBindList vb = new VarBindList();
        for (int i = 0; i < _featureIds.length; i++) {
            vb.add(FEATURE_RESULT, _featureIds[i]);
            vb.add(FEATURE_FAIL_REASON, _featureIds[i]);
            vb.add(FEATURE_OP_STATUSON, _featureIds[i]);
        }
        return vb;
    }

    /**
     * Resets the per-run results, then builds one SET binding per feature that writes ENABLED or
     * DISABLED according to _enableFeature.
     */
    public VarBindList getActionVarBind() throws SnmpException {
        _failedFeatures.clear();
        _successFeatures.clear();
        _failedReason.setLength(0);

        VarBindList vb = new VarBindList();
        for (int i = 0; i < _featureIds.length; i++) {
            vb.add(FEATURE_ACTION,
                   _featureIds[i], new SnmpInt(_enableFeature ? ENABLED : DISABLED));
        }
        return vb;
    }

    public String toString() {
        return (_enableFeature ? "Enable Features" : "Disable Features") + " on " + _peer + ".";
    }

    public VarBindList getCleanUpVarBind() {
        // No special clean up action.
        return null;
    }

    /**
     * The callback sees each reply first. Example, enabling features 5 and 7: reply positions 0 to
     * 2 belong to 5 and positions 3 to 5 to 7. If position 0 is SUCCESS and position 2 is ENABLED,
     * feature 5 joins the success list. A SUCCESS whose status does not yet match puts the feature
     * in neither list, so polling continues.
     */
    public int pollStatus(PollerManager manager,
                           VarBindList response ,
                           StringBuffer status) {
        _pollerCallBack.pollStatus(manager, response, status);

        for (int i = 0; i < _featureIds.length; i++) {
            Integer featureInt = new Integer(_featureIds[i]);
            int result = response.intValue(3 * i);
            switch (result) {
                case SUCCESS:
                    if (response.intValue(3 * i + 2) == (_enableFeature ? ENABLED : DISABLED)
                        && !_successFeatures.contains(featureInt)) {
                        _successFeatures.add(featureInt);
                    }
                    break;
                case IN_PROGRESS:
                    break;
                // Any result other than SUCCESS or IN_PROGRESS, FAILED included, counts as a
                // failure. The feature's label and the reply's reason text are appended as one
                // line.
                default: // default fails
                    if (!_failedFeatures.contains(featureInt)) {
                        _failedFeatures.add(featureInt);
                    }
                    _failedReason.append(MibEnum.getLabel(FEATURE_ENUM, featureInt.intValue()) + ":" +
                            response.stringValue(3 * i + 1) + "\n");
                    break;
            }
        }

        // 0: continue polling, 2: failed, 1: succeeded
        if (_failedFeatures.size() + _successFeatures.size() < _featureIds.length) {
            return 0;
        } else if (_failedFeatures.size() > 0){
            return 2;
        }else {
            return 1;
        }
    }

    /**
     * create a feature action and add it to the poller manager.
     * @param peer peer on which the features are turned on.
     * @param enableFeature flag indicate how features are processed. if true, then
     * enable features, otherwise, disable features.
     * @param featureIds array of feature ids
     * @param manager PollerManager to which the object is added.
     * @param callback callback notified on each poll.
     * @return FeatureAction instance that is added to the Poller Manager.
     * @throws SnmpException
     */
    public static FeatureAction createAction(SnmpPeer peer,
                                    boolean enableFeature,
                                    int[] featureIds,
                                    PollerManager manager,
                                    PollerCallbackIf callback) throws SnmpException {
        FeatureAction act = new FeatureAction(peer,
                                                          featureIds,
                                                          callback,
                                                          enableFeature);
        manager.addTask(act);
        return act;
    }


    /**
     * The exception passed in is replaced by one whose message is the collected failure reasons.
     */
    public void failed(PollerManager manager, SnmpException ex) {
        super.failed(manager, new SnmpException(getFailedReason()));
    }

    boolean isFailed() {
        return _failedFeatures.size() > 0;
    }

    String getFailedReason() {
        return _failedReason.toString();
    }
}
