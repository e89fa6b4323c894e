/*
 * Creates a report, its CSV, a chart image that shares its name prefix, and a report with a longer
 * name in one folder. deleteFiles on the report must remove the first three and keep the other.
 */
package com.cisco.dcbu.lib.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ReportUtilTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	@Test
	public void deleteFilesTakesTheReportsOwnFilesOnly() throws Exception {
		File folder = dir.newFolder("r1");
		File report = new File(folder, "r1.html");
		File csv = new File(folder, "r1.csv");
		File chart = new File(folder, "r1_42_day.png");
		File other = new File(folder, "r10.html");
		for (File f : new File[] { report, csv, chart, other })
			assertTrue(f.createNewFile());

		ReportUtil.deleteFiles(report);

		assertFalse(report.exists());
		assertFalse(csv.exists());
		assertFalse(chart.exists());
		assertTrue(other.exists());
	}
}
