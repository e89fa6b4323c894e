/*
 * Declares four operations: start, stop, and two data-population calls that each return an int.
 */
package com.cisco.dcbu.sm.common.rif;

/**
 * for capacity test data population
 * 
 */
public interface CapacityRif {

    public int populateData() throws Exception;

    public int populate3MonthTestData() throws Exception;

    public void start() throws Exception;

    public void stop() throws Exception;
}
