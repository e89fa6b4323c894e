package com.cisco.dcbu.sm.server.discovery;

/** Discovery status and update call back interface */
interface WorkerCallbackIf {
        /**
         * Receives progress from a worker for the discovery step it has just handled.
         */
        void update(WorkerIf worker, 
		    DiscProc proc, 
		    int percent);
}
