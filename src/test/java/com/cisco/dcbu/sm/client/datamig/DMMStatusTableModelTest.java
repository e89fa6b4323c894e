package com.cisco.dcbu.sm.client.datamig;

import static org.junit.Assert.assertEquals;

import com.cisco.dcbu.sm.common.model.ddm.DDMJob;

import java.util.Arrays;

import org.junit.Test;

/** The data migration job table: a job with peers and no second SSM shows that SSM as missing. */
public class DMMStatusTableModelTest {

    @Test
    public void jobWithPeersAndNoSecondSsmShowsItMissing() {
        DDMJob job = new DDMJob();
        job.setPeerIps(new int[] { 0x7f000002 });
        job.setMethod((byte) -18);
        DMMStatusTableModel model = new DMMStatusTableModel(Arrays.asList(job));
        assertEquals("Missing", model.getValueAt(0, model.findColumn("SSM2")));
    }
}
