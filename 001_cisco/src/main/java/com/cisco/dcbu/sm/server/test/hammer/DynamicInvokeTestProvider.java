/*
 * Creates a new DynamicInvokeTest each time AllHammerTests asks for one.
 */
package com.cisco.dcbu.sm.server.test.hammer;

class DynamicInvokeTestProvider implements Provider {

    public HammerTest newTest() {
        return new DynamicInvokeTest();
    }

}
