/*
 * Lets a listener receive a worker task and its status code.
 */
package com.cisco.dcbu.storage.discovery;

interface WorkerCallbackIf {
    public void update(StorageWorkerIf task, int status);
}
