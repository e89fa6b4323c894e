/*
 * Records the state of one task type against one switch for the bulk action table: its status,
 * message, every error seen and optional history entries. NpvSwitchTask finds trackers by target
 * and type, sets them to STARTED, then sets a final status through setStatus, which overwrites
 * status and message but appends errors. Each Status label supplies the short text and the prefix
 * of the long display text.
 */
package com.cisco.dcbu.sm.client.npv.controller;

import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.common.model.SnmpUserOpt;
import com.cisco.dcbu.sm.common.model.SwitchBase;

import java.util.ArrayList;
import java.util.List;

/**
 * Class for the individual switch action tracking
 */
public class SwitchActionTracker {

    public enum Status {
        /**
         * Declaration order matters because getStatus(int) indexes values(); for example, 0 gives
         * SUCCESS and 7 gives NA.
         */
        SUCCESS("Success"), FAILED("Failed"), STARTED("Started"), INPROGRESS("In progress"), BLANK(""), WARNING("Warning"), ERROR("Error"), NA("N/A"), UNKNOWN("Unknown");

        private String statusName;

        private Status(String name) {
            statusName = name;
        }

        public String getName() {
            return statusName;
        }

        /**
         * Maps an ordinal to its constant, and out-of-range values such as -1 or 9 return NA;
         * being an instance method, it must be called through some constant.
         */
        public Status getStatus(int value) {
            if ( value >= 0 && value < Status.values().length ) {
                return Status.values()[value];
            }
            return NA;
        }
    }

    /**
     * Aliases let callers write SwitchActionTracker.SUCCESS and so on; UNKNOW refers to
     * Status.UNKNOWN.
     */
    public static final Status SUCCESS = Status.SUCCESS;
    public static final Status FAILED = Status.FAILED;
    public static final Status STARTED = Status.STARTED;
    public static final Status INPROGRESS = Status.INPROGRESS;
    public static final Status WARNING = Status.WARNING;
    public static final Status ERROR = Status.ERROR;
    public static final Status NA = Status.NA;
    public static final Status BLANK = Status.BLANK;
    public static final Status UNKNOW = Status.UNKNOWN;
    
    private SnmpUserOpt swUser; // the user info for the target switch to use
    private Switch swTarget; // target switch
    /**
     * Starts as BLANK, whose label is empty, until a task sets a status.
     */
    private Status status = BLANK; // task status
    private String message = ""; // the message for the status
    private String result = null; // additional result of the task
    private String content = ""; // the message of command
    private AbstractAsyncSwitchTask.Type type; // tracker type
    private List<Exception> errors; // error stack for the tracker
    private List history; // additional field to track the history
    /**
     * Mirrors status == SUCCESS and is kept in step only by setStatus and clear.
     */
    private boolean success = false;
    
    {
       errors = new ArrayList();  
       history = new ArrayList();
    }

    /**
     * @param swTarget
     * @param content
     * @param type
     */
    public SwitchActionTracker(Switch swTarget, String content, AbstractAsyncSwitchTask.Type type) {
        // swTarget and content must be non-null; type may be null.
        if (swTarget != null && content != null) {
            this.swTarget = swTarget;
            this.content = content;
            this.type = type;
            // The SNMP user is read from the switch's fabric once, here; afterwards it changes
            // only through setSwitchUser.
            swUser = swTarget.getFabric().getSnmpUserOpt();
        } else {
            throw new IllegalArgumentException("Parameters cannot be null");
        }
    }

    public SwitchBase getTarget() {
        return swTarget.getSwitchBase();
    }
    
    public String getContent() {
        return content;
    }

    public AbstractAsyncSwitchTask.Type getType() {
        return type;
    }
    
    public void addError(Exception error) {
        errors.add(error);
        
    }
    
    public List<Exception> getErrors() {
        return errors;
    }
    
    /**
     * Returns the most recently added error, or null when the list is empty.
     */
    public Exception getLastError() {
        if ( hasError() ) {
            return errors.get(errors.size()-1);
        }
        return null;
    }
    
    public boolean hasError() {
        return ( errors.size() > 0);
    }
    
    public List getHistory() {
        return history;
    }
    
    /**
     * For example, status FAILED with message "Got exception" gives "Failed: Got exception".
     */
    public String getLongMessage() {
        return (status.getName() + ": " + getMessage());
    }

    public String getMessage() {
        return message;
    }

    public String getShortMessage() {
        return (status.getName());
    }

    public Status getStatus() {
        return status;
    }

    
    /**
     * A null message becomes an empty string, and a non-null error is appended, so errors collect
     * across reruns until clear; history is not touched.
     */
    public void setStatus(Status status, String message, Exception error) {
        this.status= status;
        this.success = (status == SUCCESS);
        if ( message == null ) {
            this.message = "";    
        } else {
            this.message = message;
        }
        if ( error != null ) {
            addError(error); // add error to error chain
        }
    }
    
    public boolean isSuccess() {
        return success;
    }
    
    public void clear() {
        // Resets to NA rather than the initial BLANK, and also empties content.
        status = NA;
        message = "";        
        result = null;
        content = "";
        if ( errors != null ) {
            errors.clear();
        }
        if ( history != null ) {
            history.clear();
        }
        success = false;
    }

    /**
     * Get target switch object
     * @return Switch
     */
    public Switch getSwitchTarget() {
        return swTarget;
    }

    /** 
     * @return the swUser
     */
    public SnmpUserOpt getSwitchUser() {
        return swUser;
    }

    /**
     * @param swUser the swUser to set
     */
    public void setSwitchUser(SnmpUserOpt swUser) {
        this.swUser = swUser;
    }

    /**
     * String of the object
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("SwitchActionTracker[");        
        sb.append("target=");
        sb.append(swTarget);
        sb.append(", content=");
        sb.append(content);
        sb.append(", type=");
        sb.append(type);
        sb.append(", status=");
        sb.append(getLongMessage());
        sb.append("]");
        return sb.toString();
    }

    /**
     * Stores status, message and error as a three-element Object array; setStatus never calls
     * this.
     */
    protected void addHistory(Status status, String message, Exception error) {
        Object entry[] = new Object[3];
        entry[0] = status;
        entry[1] = message;
        entry[2] = error;
        history.add(entry);
    }
    
    protected void finalize() throws Throwable {
        clear();
        super.finalize();
    }

}
