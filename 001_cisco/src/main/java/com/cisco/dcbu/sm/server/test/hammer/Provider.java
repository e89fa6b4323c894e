/*
 * A factory that AllHammerTests stores by name and calls to create each test.
 */
package com.cisco.dcbu.sm.server.test.hammer;

public interface Provider {

    HammerTest newTest();

}
