/*
 * Holds one switch's diagnostic results, with every per-module map keyed by the module number read
 * from the output. GoldParser fills it through the add methods while reading one switch's output.
 * GoldReport keeps one instance per switch IP, so repeated parses add into the same maps. The
 * string fields carry summary text for a report row. The two static column lists pair header
 * labels with property names, one for the switch table and one for per-module rows.
 */
package com.cisco.dcbu.sm.server.web.report;

import com.cisco.dcbu.sm.common.model.TableColumn;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public class GoldDO {

	// Module Number -> Test and Status
	HashMap <Integer, HashMap <String, String>> moduleTestMap = new HashMap <Integer, HashMap <String, String>> ();
	
	public HashMap<Integer, HashMap<String, List<String>>> getModulePortTestMap() {
		return modulePortTestMap;
	}

	public void setModulePortTestMap(
			HashMap<Integer, HashMap<String, List<String>>> modulePortTestMap) {
		this.modulePortTestMap = modulePortTestMap;
	}

	/**
	 * Per module, maps a test name to the status words for its ports in the order the port rows
	 * were read. addModulePortTestMap replaces a module's whole inner map rather than merging into
	 * it.
	 */
	HashMap <Integer, HashMap <String, List<String>>> modulePortTestMap = new HashMap <Integer, HashMap <String, List<String>>>();
	/**
	 * Per module, the text after the boot-level prefix that came before that module's block, kept
	 * with its leading space as read.
	 */
	HashMap <Integer, String> moduleDiagnosticLevelMap = new HashMap <Integer, String>();
	
	// Module number -> Status
	HashMap <Integer, String> moduleTestStatusMap = new HashMap <Integer, String>();
	
	// Module number -> Module name 
	HashMap <Integer, String> moduleNameMap = new HashMap <Integer, String>();
	
	/**
	 * Rows for the per-module table, in insertion order.
	 */
	List <GoldModuleDO> modules = new ArrayList <GoldModuleDO> ();
	
	public List<GoldModuleDO> getModules() {
		return modules;
	}

	public void setModules(List<GoldModuleDO> modules) {
		this.modules = modules;
	}
	
	/**
	 * Duplicates are found with contains, which for GoldModuleDO falls back to Object.equals
	 * because that class defines no equals, so only the very same instance is skipped.
	 */
	public void addModule (GoldModuleDO module) {
		if (!modules.contains(module)) {
			modules.add(module);
		}
	}

	public HashMap<Integer, String> getModuleNameMap() {
		return moduleNameMap;
	}

	public void setModuleNameMap(HashMap<Integer, String> moduleNameMap) {
		this.moduleNameMap = moduleNameMap;
	}
	
	/**
	 * Keeps the first name seen for a module; later names for the same number are ignored.
	 */
	public void addModuleNameMap (Integer mod, String name) {
		if (!moduleNameMap.containsKey(mod)) {
			moduleNameMap.put (mod, name);
		}
	}

	public HashMap<Integer, String> getModuleTestStatusMap() {
		return moduleTestStatusMap;
	}

	public void setModuleTestStatusMap(HashMap<Integer, String> moduleTestStatusMap) {
		this.moduleTestStatusMap = moduleTestStatusMap;
	}

	/**
	 * Overwrites, so the last failing status reported for a module wins. The parser calls this
	 * only for Fail or Error disabled, so a module with no such result has no entry here.
	 */
	public void addModuleTestStatusMap (Integer module, String moduleTestStatus) {
		moduleTestStatusMap.put (module, moduleTestStatus);
	}
	
	public HashMap<Integer, HashMap<String, String>> getModuleTestMap() {
		return moduleTestMap;
	}

	public void setModuleTestMap(
			HashMap<Integer, HashMap<String, String>> moduleTestMap) {
		this.moduleTestMap = moduleTestMap;
	}

	/**
	 * Stores the passed map itself rather than a copy, replacing any earlier map for that module,
	 * so later changes to the argument show up here.
	 */
	public void addModuleTestMap (Integer module, HashMap <String, String> moduleTestMap) {
		this.moduleTestMap.put(module, moduleTestMap);
	}
	
	public void addModulePortTestMap (Integer module, HashMap <String, List <String>> modulePortTestMap) {
		this.modulePortTestMap.put(module, modulePortTestMap);
	}

	public HashMap<Integer, String> getModuleDiagnosticLevelMap() {
		return moduleDiagnosticLevelMap;
	}

	public void setModuleDiagnosticLevelMap(
			HashMap<Integer, String> moduleMap) {
		this.moduleDiagnosticLevelMap = moduleMap;
	}
	
	public void addModuleDiagnosticLevelMap (Integer module, String level) {
		// Replaces any earlier level for the module.
		this.moduleDiagnosticLevelMap.put(module, level);
	}
	
	/**
	 * The summary fields start as empty strings, so their getters return "" rather than null until
	 * a setter changes them.
	 */
	private String index = new String ();
	private String switchName = new String ();
	private String numberOfFaultyModules = new String ();
	private String faultyModules = new String ();

	private String failedTests = new String ();
	private String errorDiabledTests = new String ();
	
	/**
	 * @return the index
	 */
	public String getIndex() {
		return index;
	}

	/**
	 * @param index the index to set
	 */
	public void setIndex(String index) {
		this.index = index;
	}

	/**
	 * @return the switchName
	 */
	public String getSwitchName() {
		return switchName;
	}

	/**
	 * @param switchName the switchName to set
	 */
	public void setSwitchName(String switchName) {
		this.switchName = switchName;
	}
	

	/**
	 * @return the numberOfFaultyModules
	 */
	public String getNumberOfFaultyModules() {
		return numberOfFaultyModules;
	}

	/**
	 * @param number the numberOfFaultyModules to set
	 */
	public void setNumberOfFaultyModules(String number) {
		this.numberOfFaultyModules = number;
	}

	/**
	 * @return the faultyModules
	 */
	public String getFaultyModules() {
		return faultyModules;
	}

	/**
	 * @param modules the faultyModules to set
	 */
	public void setFaultyModules(String modules) {
		this.faultyModules = modules;
	}

	
	public String getFailedTests() {
		return failedTests;
	}

	public void setFailedTests(String failedTests) {
		this.failedTests = failedTests;
	}

	public String getErrorDiabledTests() {
		return errorDiabledTests;
	}

	public void setErrorDiabledTests(String errorDiabledTests) {
		this.errorDiabledTests = errorDiabledTests;
	}

	/**
	 * Each column pairs a header label with a property name matching a getter of this class.
	 * Arrays.asList gives a fixed-size list, so callers can't add or remove columns.
	 */
	public static Collection getColumns() {
		TableColumn[] tCols = {
				new TableColumn("", "index"),
				new TableColumn("Device", "switchName"),
				new TableColumn("# of faulty modules", "numberOfFaultyModules"),
				new TableColumn("Faulty modules", "faultyModules")
		};
		return Arrays.asList(tCols);
    }
	
	/**
	 * Gives the same three columns as GoldModuleDO.getModuleColumns, whose property names match
	 * that class's getters, for the table of modules within one switch.
	 */
	public static Collection getSwitchSpecificColumns() {
		TableColumn[] tCols = {
				new TableColumn("Module", "moduleName"),
				new TableColumn("Tests Failed", "failedTests"),
				new TableColumn("Tests Error Disabled", "errorDisabledTests")
		};
		return Arrays.asList(tCols);
    }

}
