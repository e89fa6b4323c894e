package com.cisco.dcbu.sm.server.cat;

import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import org.junit.Test;

/** The Host to Storage Ping report's wait for its ping threads. */
public class FcPingAnalysisTest {

    @Test(timeout = 10000)
    public void reportStoppedBeforeThePingsStartStillEnds() {
        FcPingAnalysis analysis = FcPingAnalysis.newInstance();
        ArrayList<Object> pings = new ArrayList<Object>();
        pings.add(analysis.new FcPingObject(null));
        analysis.stopReport();
        assertTrue(analysis.buildTextReport(pings).isEmpty());
    }
}
