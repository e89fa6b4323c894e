/*
 * Creates a new FreeTest each time a provider lookup asks for one.
 */
package com.cisco.dcbu.sm.server.test.hammer;

class FreeTestProvider implements Provider {

    public HammerTest newTest() {
        return new FreeTest();
    }

}
