/*
 * One row of a switch's per-module table: a module name with its failed and error-disabled tests
 * as text, plus the column list that ties these three properties to header labels.
 */
package com.cisco.dcbu.sm.server.web.report;

import com.cisco.dcbu.sm.common.model.TableColumn;

import java.util.Arrays;
import java.util.Collection;

public class GoldModuleDO {

	/**
	 * Fields start empty, so getters return "" rather than null unless a setter passes null.
	 */
	private String moduleName = new String ();
	private String failedTests = new String ();
	private String errorDisabledTests = new String ();
	
	public String getModuleName() {
		return moduleName;
	}
	public void setModuleName(String moduleName) {
		this.moduleName = moduleName;
	}
	public String getFailedTests() {
		return failedTests;
	}
	public void setFailedTests(String failedTests) {
		this.failedTests = failedTests;
	}
	public String getErrorDisabledTests() {
		return errorDisabledTests;
	}
	public void setErrorDisabledTests(String errorDisabledTests) {
		this.errorDisabledTests = errorDisabledTests;
	}
	
	/**
	 * Property names match this class's getters; the returned list is fixed-size.
	 */
	public static Collection getModuleColumns() {
		TableColumn[] tCols = {
				new TableColumn("Module", "moduleName"),
				new TableColumn("Tests Failed", "failedTests"),
				new TableColumn("Tests Error Disabled", "errorDisabledTests")
		};
		return Arrays.asList(tCols);
    }
	
}
