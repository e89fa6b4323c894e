/*
 * Names one unit of FlexAttach work by a numeric job type and a request id, both fixed at
 * construction. toString prints the class name, then type and id on a new line, e.g. "Class -
 * ...Job" followed by " jobType - 1 requestId - 42".
 */
package com.cisco.dcbu.sm.server.flexattach;

public class Job
{
    /**
     * The two values the runnables switch on; each runnable acts only on its own value.
     */
    public static final int SET_PORTCFG_JOB = 1;
    public static final int SET_VPWWN_JOB = 3;
    
    public static final int VERIFY_REPLACE_SAME_PORT = 4;
    public static final int REPLACE_SERVER_WITH_SPARE_PORT = 5;
    public static final int MOVE_FAILED_SERVER_TO_EMPTY_PORT = 6;
    public static final int VERIFY_FLEXATTACH_UP = 7;

    private int _jobType;
    private long _requestId;

    public Job( int jobType, long requestId )
    {
        _jobType = jobType;
        _requestId = requestId;
    }

    public int getJobType()
    {
        return _jobType;
    }

    public long getRequestId()
    {
        return _requestId;
    }

    public String toString()
    {
        StringBuilder str = new StringBuilder( "Class - " );
        str.append( getClass().getName() );
        str.append( "\n jobType - " ).append( _jobType );
        str.append( " requestId - " ).append( _requestId );
        return str.toString();
    }
}
