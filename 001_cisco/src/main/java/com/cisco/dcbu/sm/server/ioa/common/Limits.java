package com.cisco.dcbu.sm.server.ioa.common;

/**
 * These caps are public and not final, so callers can change them at runtime.
 */
public class Limits {

    /**
     * The maximum number of interfaces which may be specified in a single cluster request.
     */
    public static int MAX_CLUSTER_INTERFACES_IN_REQUEST = 8;

    /**
     * The maximum number of flows which may be specified in a single cluster request.
     */
    public static int MAX_CLUSTER_FLOWS_IN_REQUEST = 8;
}
