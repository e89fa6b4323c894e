/*
 * Drives the port security auto-learn procedure on one master switch and VSAN over SNMP, as a
 * chain of CFS commits. runAutoLearnProcedure activates the database if it is not active, and each
 * later step runs from actionFinished once the previous commit is finished: turn auto-learn on,
 * wait two seconds and turn it off, then copy the active database to the local one. The private
 * state field records which commit is pending and selects the next step. A step that needs no
 * change sets state itself and calls actionFinished directly. autoLearnProcessSuccess becomes true
 * only when actionFinished runs with the copy commit pending.
 */
package com.cisco.dcbu.sm.server.ps;

import com.cisco.dcbu.lib.mds.zm.StatusIf;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.sm.common.model.SnmpUserOpt;
import com.cisco.dcbu.sm.common.rif.PortSecurityRif;

/**
 * The public SNMP helpers take the switch and credentials as arguments and work on their own; the
 * private steps read masterSw, vsanId and userOpt, which runAutoLearnProcedure sets.
 */
public class PSAutoLearn extends PSBase implements StatusIf {

    /**
     * Labels for activation result codes, used to turn a failing result into the text of the
     * thrown SnmpException.
     */
    static final MibEnum[] PSM_ACTIVATE_RESULT_ENUM = MibNode.get("cpsmPortBindResult").getEnums();

    protected static PSAutoLearn repInstance;
    /**
     * Values of state. The commit steps are consecutive, so autoLearn and copyActiveToLocal can
     * advance with state++.
     */
    private static final int ACTIVATE = 1;
    private static final int ACTIVATE_COMMIT = 2;
    private static final int AUTOLEARN_COMMIT = 3;
    private static final int AUTOLEARN_OFF_COMMIT = 4;
    private static final int COPY_ACTIVE_COMMIT = 5;
    
    private String masterSw;
    private int vsanId;
    SnmpUserOpt userOpt;
    boolean autoLearnProcessSuccess;
    
    /**
     * Kept per instance, so each procedure run has its own. It holds the step whose commit is
     * pending, advancing through ACTIVATE_COMMIT, AUTOLEARN_COMMIT, AUTOLEARN_OFF_COMMIT and
     * COPY_ACTIVE_COMMIT in that order.
     */
    private int state;

    protected PSAutoLearn() {
    }

    /**
     * Shared instance for callers that use getInstance; newInstance below gives a separate object
     * with its own state.
     */
    public static PSAutoLearn getInstance() {
        if (repInstance == null) {
            repInstance = new PSAutoLearn();
        }
        return repInstance;
    }

    public static PSAutoLearn newInstance() {
        return new PSAutoLearn();
    }
    
    /**
     * Starts the procedure, but only the activation step runs in this call; the rest follow
     * through actionFinished. An SnmpException from activation, including a failed result, reaches
     * the caller.
     */
    public void runAutoLearnProcedure(String masterSw, SnmpUserOpt userOpt, int vsanId) throws SnmpException {
    	// Resets the step and the success flag before activation starts.
    	state = 0;
    	this.masterSw=masterSw;
    	this.vsanId = vsanId;
    	this.userOpt = userOpt;
    	autoLearnProcessSuccess = false;
    	this.setStatus(" ");

    	_Logger.info("Port Security Wizard:Start running full Auto Learn operation...");
		activate();
    }

    
	/**
	 * Sets auto-learn for the VSAN at index {1, vsan}, writing 1 to enable and 2 to disable; this
	 * method does not start a commit.
	 */
	public void autoLearn(String sw, SnmpUserOpt userOpt, boolean enable, int vsan) throws SnmpException {
        VarBindList vbl = new VarBindList();
        vbl.add(MibNode.get("cpsmPortBindAutoLearnEnable").getOid(), new int[]{1, vsan}, new SnmpInt(enable ? 1 : 2));

    	_Logger.info("Port Security Wizard:Setting Auto Learn on " + sw + " to " + Boolean.toString(enable) + "...");
        this.setStatus("Setting Auto Learn on " + sw + " to " + Boolean.toString(enable) + "...");
        SnmpFetch.set(generatePeer(sw, userOpt), buildPSMPDU(SnmpPDU.SET_REQ_MSG, vbl));
    }

	/**
	 * True only when the value read at index {1, vsan} is 1; isPSActive below reads the activation
	 * state the same way.
	 */
	public boolean isAutoLearnEnabled(String sw, SnmpUserOpt userOpt, int vsan) throws SnmpException {
        VarBindList vbl = new VarBindList();
        vbl.add(MibNode.get("cpsmPortBindAutoLearnEnable").getOid(), new int[]{1, vsan});
        return generatePeer(sw, userOpt).send(buildPSMPDU(SnmpPDU.GET_REQ_MSG, vbl)).getVariables().intValue(0) == 1;
    }

	public boolean isPSActive(String sw, SnmpUserOpt userOpt, int vsan) throws SnmpException {
        VarBindList vbl = new VarBindList();
        vbl.add(MibNode.get("cpsmPortBindActState").getOid(), new int[]{1, vsan});
        return generatePeer(sw, userOpt).send(buildPSMPDU(SnmpPDU.GET_REQ_MSG, vbl)).getVariables().intValue(0) == 1;
    }

	/**
	 * Requests a copy of the active database into the configuration for scope, where scope[1] is
	 * the VSAN shown in the messages.
	 */
	public void copyPortSecurityActiveToLocal(String sw, SnmpUserOpt userOpt, int[] cfsIndex, int[] scope) throws SnmpException {
        VarBindList vbl = new VarBindList();
        vbl.add(MibNode.get("cpsmPortBindCopyActToConfig").getOid(), scope, new SnmpInt(1));
        readFromVbl(vbl, false, getCfsIndex(sw));

    	_Logger.info("Port Security Wizard:Start copy Active to Local DB on " + sw + " for VSAN " +
                scope[1] + "...");

    	this.setStatus("Start copy Active to Local DB on " + sw + " for VSAN " +
                scope[1] + "...");
        SnmpFetch.set(generatePeer(sw, userOpt), buildPSMPDU(SnmpPDU.SET_REQ_MSG, vbl));
    }
	
	/**
	 * Writes the activate request for scope, sending 1 when withAutoLearn is true and 4 otherwise;
	 * the outcome is read separately with getPortSecurityActivateResult.
	 */
	public void activatePortSecurityDb(String sw, int[] cfsIndex, int[] scope, SnmpUserOpt userOpt, boolean withAutoLearn) throws SnmpException {
        VarBindList vbl = new VarBindList();
        vbl.add(MibNode.get("cpsmPortBindActivate").getOid(), scope, new SnmpInt(withAutoLearn?1:4));
        readFromVbl(vbl, false, getCfsIndex(sw));

    	_Logger.info("Port Security Wizard:Activate Port Security DB on " + sw + " for VSAN " + scope[1] + "...");
        this.setStatus("Activate Port Security DB on " + sw + " for VSAN " + scope[1] + "...");
        SnmpFetch.set(generatePeer(sw, userOpt), buildPSMPDU(SnmpPDU.SET_REQ_MSG, vbl));
    }
	
	/**
	 * Returns the raw result code for scope; activate treats any value above 1 as a failure.
	 */
	public int getPortSecurityActivateResult(String sw, int[] scope, SnmpUserOpt userOpt)  throws SnmpException {
        VarBindList vbl = new VarBindList();
        vbl.add(MibNode.get("cpsmPortBindResult").getOid(), scope);

        int actRes = generatePeer(sw, userOpt).send(buildPSMPDU(SnmpPDU.GET_REQ_MSG, vbl)).getVariables().intValue(0);
    	_Logger.info("Port Security Wizard:Port Security Activate state on " + sw + " for VSAN " + scope[1] + " is " +
        		actRes + "...");
    	
        this.setStatus("Port Security Activate state on " + sw + " for VSAN " + scope[1] + " is " +
        		actRes + "...");
        
        return actRes;
    }

	/**
	 * Runs the first step. When port security is already active, it skips straight to the
	 * auto-learn step by setting ACTIVATE_COMMIT and calling actionFinished itself. Otherwise it
	 * activates with auto-learn, checks the result and starts a commit whose completion runs the
	 * next step.
	 */
	private void activate() throws SnmpException {
        setReadFrom(masterSw, true, (int[]) PortSecurityRif.FEATURE_TABLE[0][1], userOpt);
        boolean activateNeeded = !isPSActive(masterSw, userOpt, vsanId);
        
        if (activateNeeded) {
            this.setStatus(masterSw + ":Activate local database...");
            activatePortSecurityDb(masterSw, (int[]) PortSecurityRif.FEATURE_TABLE[0][1], new int[]{1, vsanId}, userOpt, true);
            // state is ACTIVATE while the result is checked, so a throw leaves it there, and a
            // later actionFinished falls to its default case and does nothing.
            state = ACTIVATE;
            int resultVal = getPortSecurityActivateResult(masterSw, new int[]{1, vsanId}, userOpt);
            // For example, result 1 continues, while 2 throws with the label for 2 from
            // PSM_ACTIVATE_RESULT_ENUM.
            if (resultVal > 1) {
            	throw new SnmpException("Activation failed on " + masterSw + "\n" +
            			MibEnum.getLabel(PSM_ACTIVATE_RESULT_ENUM, resultVal));
            }
            state = ACTIVATE_COMMIT;

            this.startCommit(masterSw, userOpt, (int[]) PortSecurityRif.FEATURE_TABLE[0][1], new int[]{2, vsanId}, "Activate database...", 4);               
        }
        else {
        	state = ACTIVATE_COMMIT;
        	actionFinished();
        }
	}
	
	/**
	 * Changes auto-learn only when its current value differs from enable. On a change, state++
	 * moves to the next commit (ACTIVATE_COMMIT 2 to AUTOLEARN_COMMIT 3, or 3 to
	 * AUTOLEARN_OFF_COMMIT 4) and a commit is started. With no change, the same state is set
	 * directly and actionFinished runs the next step at once.
	 */
	private void autoLearn(boolean enable) throws SnmpException {
        boolean autoLearn = isAutoLearnEnabled(masterSw, userOpt, vsanId);
        if ((!enable && autoLearn) || (enable && !autoLearn)) {        	
            this.setStatus(masterSw + ":Autolearn already logged in devices...");
            setReadFrom(masterSw, false, (int[]) PortSecurityRif.FEATURE_TABLE[0][1], userOpt);
            state++;
            autoLearn(masterSw, userOpt, enable, vsanId);
            this.startCommit(masterSw, userOpt, (int[]) PortSecurityRif.FEATURE_TABLE[0][1], new int[]{2, vsanId}, "AutoLearn Port Security Database...", 4);
        }
        else {
        	state = enable ? AUTOLEARN_COMMIT : AUTOLEARN_OFF_COMMIT;
        	actionFinished();
        }
	}
	
	/**
	 * Final step: copies the active database to the local one and moves state from
	 * AUTOLEARN_OFF_COMMIT to COPY_ACTIVE_COMMIT before starting the commit.
	 */
	private void copyActiveToLocal() throws SnmpException {
        this.setStatus(masterSw + ":Copy Active Database to Local...");
        copyPortSecurityActiveToLocal(masterSw, userOpt, (int[]) PortSecurityRif.FEATURE_TABLE[0][1], new int[]{1, vsanId});

        state++;
        this.startCommit(masterSw, userOpt, (int[]) PortSecurityRif.FEATURE_TABLE[0][1], new int[]{2, vsanId}, "Copy Active Port Security Database to Local...", 4);
	}
	
   /**
    * This function is called when a CFS commit is finished and moves the
    * procedure on to its next step.
    */
    @Override
    public void actionFinished() {
        // A stop request ends the chain here: the step is marked unsuccessful, no error is kept,
        // and state is not advanced.
        if(stopAction) {
        	lastActionSuccess = false;
        	errorException = null;
        	return;
        }
        lastActionSuccess = true;

        try {
        	// Each case runs the step that follows the commit named by state; ACTIVATE and 0 fall
        	// to default and return without calling the base class.
        	switch(state) {
        		case AUTOLEARN_OFF_COMMIT:
            		// This path leaves lastActionSuccess false while the copy commit starts,
            		// unlike the other steps.
            		lastActionSuccess = false;
            		copyActiveToLocal();
            		break;
        		// The last commit is finished: the procedure counts as successful and nothing
        		// further is started.
        		case COPY_ACTIVE_COMMIT:
        			autoLearnProcessSuccess = true;
        			break;
        		case ACTIVATE_COMMIT:
        			autoLearn(true);
        			break;
        		case AUTOLEARN_COMMIT:
        			try {
						// Two seconds between switching auto-learn on and off; an interrupt only
						// cuts the wait short.
						Thread.sleep(2000);
					} catch (Exception exx) {
					}
        			autoLearn(false);
        			break;
        		default:
        			return;
        	}
        
        	// setReadFrom is called again with true, as in activate, before the base class's
        	// actionFinished runs.
        	setReadFrom(masterSw, true, (int[]) PortSecurityRif.FEATURE_TABLE[0][1], userOpt);
			super.actionFinished();
		}
        catch (Exception ex) {
        	// A failing step is logged and stored as the only element of errorException;
        	// super.actionFinished is skipped and autoLearnProcessSuccess stays false.
        	_Logger.info("Port Security Wizard:Error in operation " + ex.getMessage());
    		errorException = new Exception[] {ex};
		}
        
    }

	/**
	 * Reset to false by each runAutoLearnProcedure, so it reflects only the latest run.
	 */
	public boolean isAutoLearnProcessSuccess() {
		return autoLearnProcessSuccess;
	}
	
	
}
