/*
 * Hands out IDs from a replaceable IDGenerator. It uses a Local generator by default, and a shared
 * INSTANCE is available.
 */
package com.cisco.nm.esper.lib;

public class IDManager {
    public static final IDManager INSTANCE = new IDManager();
    private IDGenerator           gen;

    public IDManager() {
        this(new IDGenerator.Local());
    }

    public IDManager(IDGenerator idGen) {
        super();
        setIDGenerator(idGen);
    }

    public synchronized void setIDGenerator(IDGenerator newGen) {
        gen = newGen;
    }

    public synchronized IDGenerator getIDGenerator() {
        return gen;
    }

    /**
     * Synchronized on the manager, so swapping the generator and drawing an ID do not interleave.
     */
    public synchronized int nextID() {
        return getIDGenerator().nextID();
    }
}
