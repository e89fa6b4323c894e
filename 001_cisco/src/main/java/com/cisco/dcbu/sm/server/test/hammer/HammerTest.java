package com.cisco.dcbu.sm.server.test.hammer;

/**
 * The Hammer tests can be anything like JUnit, DII, JAXWS, static methods in
 * wrappers, etc.
 * 
 * The run method in override classes should be implemented with actual call to
 * service as necessary and the objects must be registered with Class
 * AllHammerTests.java
 */
public interface HammerTest extends Runnable{

}
