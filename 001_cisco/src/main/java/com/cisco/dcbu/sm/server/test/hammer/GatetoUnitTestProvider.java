/*
 * Creates a new GatetoUnitTest each time newTest is called.
 */
package com.cisco.dcbu.sm.server.test.hammer;

class GatetoUnitTestProvider implements Provider {

    public HammerTest newTest() {
        return new GatetoUnitTest();
    }

}
