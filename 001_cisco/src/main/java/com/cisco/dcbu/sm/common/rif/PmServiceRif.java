package com.cisco.dcbu.sm.common.rif;

/**
 * Interface for PM service.
 * 
 */
public interface PmServiceRif {

	/**
	 * Start the real-time component - start the poller
	 * @throws Exception
	 */
    public void start() throws Exception;
    
    /**
     * Start a collection of all specified periodic J-RRD files
     * @throws Exception
     */
    public void collect() throws Exception;
    
    /**
     * Stop the real-time component - stop the poller
     * @throws Exception
     */
    public void stop() throws Exception;

}
