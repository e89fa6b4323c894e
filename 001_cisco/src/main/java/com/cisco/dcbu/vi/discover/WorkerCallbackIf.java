package com.cisco.dcbu.vi.discover;

/**
 * Callback through which a worker reports its result for a DiscProc.
 */
interface WorkerCallbackIf {
    /**
     * Tell caller that this worker finished with DiscProc
     */
    void update(WorkerIf worker, DiscProc dproc, int status);
}
