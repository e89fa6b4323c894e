/*
 * Extends PooledThreadExecutor so that, while queueing is switched on, execute only stores each
 * task in a list. executeQueue later hands the stored tasks to execute in insertion order and then
 * empties the list.
 */
package com.cisco.dcbu.sm.client.model;

import com.cisco.dcbu.lib.concurrent.PooledThreadExecutor;

import java.util.ArrayList;

class QueuedPooledThreadExecutor extends PooledThreadExecutor {

    ArrayList<Runnable> q = new ArrayList<>();
    private boolean enqueue = false;

    public QueuedPooledThreadExecutor(String name,
            int minPoolSize,
            int maxPoolSize,
            long keepAliveTime) {
        super(name, minPoolSize, maxPoolSize, keepAliveTime);
    }

    public QueuedPooledThreadExecutor() {
    }

    public void enqueue(boolean enqueue) {
        this.enqueue = enqueue;
    }

    private void enqueue(Runnable command) {
        q.add(command);
    }

    @Override
    public void execute(Runnable command) {
        if (enqueue) {
            enqueue(command);
        } else {
            super.execute(command);
        }
    }

    /**
     * Each stored task goes back through execute, so queueing has to be switched off first for the
     * tasks to reach the pool.
     */
    public void executeQueue() {
        if (q == null || q.isEmpty()) {
            return;
        }
        for (int i = 0; i < q.size(); i++) {
            execute(q.get(i));
        }
        q.clear();
    }
}
