/*
 * Turns the text of a diagnostic-results command into entries in a GoldDO, one block per module.
 * parse reads lines through getLine, which skips blank lines and trims, and maps one-letter result
 * codes to words with getTestStatus. Each block runs: an optional boot-level line, a "Module N:
 * name" line, an optional two-line legend, per-test "->" lines, then per-port tests. The module
 * number from the header keys every map written for that block. Any exception stops parsing and is
 * logged, and entries already added stay.
 */
package com.cisco.dcbu.sm.server.web.report;

import com.cisco.dcbu.sm.common.util.TraceLogger;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class GoldParser {
	
	static final TraceLogger _Tracer = new TraceLogger(Logger.getLogger("fms.disc"), false, false, false, false);

	void parse (GoldDO goldDO, String output) {
		
		try {
			InputStream is = new ByteArrayInputStream(output.getBytes());
			
			BufferedReader br = new BufferedReader(new InputStreamReader(is));
			
			String currentBootLevel = "Current bootup diagnostic level:";
			String diagnosticLevel = null;
			String input = getLine(br);
			while (input != null) {
				
				// Stays 0 when the header is missing or its number fails to parse, so that block's
				// results are stored under module 0.
				int module = 0;
				if (input.startsWith(currentBootLevel)) {
					// Kept across blocks, so a block without its own boot-level line reuses the
					// previous level. For example, "Current bootup diagnostic level: complete"
					// yields " complete".
					diagnosticLevel = input.substring(input.indexOf(currentBootLevel) + currentBootLevel.length(), input.length());
				}
				
				input = getLine(br);
			
				if (input != null && input.contains("Module ")) {
					int startIndex = input.indexOf("Module ") + "Module ".length();
					int endIndex = input.indexOf(":");
					try {
						// For "Module 3: Supervisor", the text between "Module " and the first ':'
						// gives 3, and the name is " Supervisor" with its leading space.
						module = Integer.parseInt (input.substring(startIndex, endIndex).trim());
						goldDO.addModuleDiagnosticLevelMap(module, diagnosticLevel);
						
						startIndex = endIndex + 1;
						endIndex = input.length();
						String moduleName = input.substring(startIndex, endIndex);
						goldDO.addModuleNameMap(module, moduleName);
						
					} catch (Exception ex) {
						ex.printStackTrace();
					}
					
				}
				
				input = getLine(br);							
				// The test results legend spans two lines; skip its second line
				if (input != null && input.contains("Test results: (. = Pass, F = Fail, I = Incomplete,")) {
					input = getLine(br);
				}
				
				HashMap <String, String> testMap = new HashMap <String, String>();
				input = getLine(br);
				while (input != null && input.contains("->")) {
					
					// For "1) TestA------> F", the name is the text between ')' and the first '-',
					// "TestA", and the code after '>' is "F", giving Fail.
					int startIndex = input.indexOf(")") + 1;
					int endIndex = input.indexOf("-");
					String testName = input.substring(startIndex, endIndex).trim();
					
					startIndex = input.indexOf(">") + 1;
					endIndex = input.length();
					String status = getTestStatus(input.substring(startIndex, endIndex).trim());
					
					if (status.equals("Fail") || status.equals("Error disabled")) {
						goldDO.addModuleTestStatusMap (module, status);
					}
					
					testMap.put(testName, status);
					input = getLine(br);
				}
			
				goldDO.addModuleTestMap(module, testMap);
			
				// Per-port results: a test header line containing ':' followed by "Port" blocks
				HashMap <String, List <String>> portTestMap = new HashMap <String, List <String>> ();
				// Each header such as "5) TestB:" starts a port test. The loop stops at the next
				// boot-level line or at a line with no ':'.
				while (input != null && !input.startsWith(currentBootLevel) && input.contains (":")) {
					int startIndex = input.indexOf(")") + 1;
					int endIndex = input.indexOf(":");
					String testName = input.substring(startIndex, endIndex).trim();
					
					ArrayList <String> testStatusList = new ArrayList <String> ();
					
					input = getLine(br);
					while (input != null && input.startsWith("Port")) {
						// The line after "Port" is skipped, and the one after that holds the
						// status codes. For example, ". . F" adds Pass, Pass, Fail; a later Port
						// row for the same test appends to the same list.
						input = getLine(br);
						input = getLine(br);
						
						StringTokenizer str = new StringTokenizer (input, " ");
						while (str.hasMoreTokens()) {
							String status = getTestStatus(str.nextToken().trim());
							if (status.equals("Fail") || status.equals("Error disabled")) {
								goldDO.addModuleTestStatusMap (module, status);
							}
							testStatusList.add(status);
						}
						input = getLine(br);
					}
					portTestMap.put(testName, testStatusList);
				}
				goldDO.addModulePortTestMap(module, portTestMap);
			}		
			br.close();
		} catch (Exception ex) {
			_Tracer.log(Level.ERROR,"Exception caught in GoldParser parsing: " + ex.getMessage());
		}
	}
	
	/**
	 * Returns the next non-empty line trimmed, or null at end of input or on a read error; that
	 * null ends every loop in parse.
	 */
	String getLine (BufferedReader br) {
		try {
			String input = br.readLine();
			
			while (input != null && input.length() == 0) {
				input = br.readLine();
			}
			
			if (input == null) {
				return null;
			} else {
				return input.trim();
			}
		} catch (Exception ex) {
			_Tracer.log(Level.ERROR,"Exception caught in GoldParser getLine: " + ex.getMessage());
			return null;
		}

	}
	
	/**
	 * Any code other than the six listed returns null.
	 */
	String getTestStatus (String status) {
		if (status.equals(".")) {
			return "Pass";
		} else if (status.equals("F")) {
			return "Fail";
		} else if (status.equals("I")) {
			return "Incomplete";
		} else if (status.equals("U")) {
			return "Untested";
		} else if (status.equals("A")) {
			return "Abort";
		} else if (status.equals("E")) {
			return "Error disabled";
		} else {
			return null;
		}
	}
}
