/*
 * Loads one CIM-XML request file from the classpath and parses it with Apache Commons Digester
 * into a CimXmlRequestParser, then exposes that parser's values through delegating getters. The
 * constructor builds the resource path from the configured request directory and the CIM class
 * name, keeps the bare file name and parses at once, so every getter reads from the parser filled
 * in there. Which Digester rules file is used depends on the request file name.
 */
package com.cisco.dcbu.smis.test.cimparser;

import com.cisco.dcbu.smis.provider.common.LogLevel;
import com.cisco.dcbu.smis.test.exceptions.XmlParserException;
import com.cisco.dcbu.smis.test.util.TestConfiguration;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

import javax.cim.CIMObjectPath;

import org.apache.commons.digester.Digester;
import org.apache.commons.digester.xmlrules.DigesterLoader;
import org.xml.sax.SAXException;

public class CimXmlRequestInfo {
	static LogLevel trace = new LogLevel();
	public static final String GI = "GI";
	public static final String EI = "EI";
	public static final String NI = "NI";
	public static final String ANI = "ANI";
	public static final String AGI = "AGI";
	public static final String AEI = "AEI";

	private CimXmlRequestParser parser = null;
	//Name of the file being parsed
	private String inputFileName;
	
	/**
	 * inputFileName is set before parsing because parseCIMRequestInfo copies it into the parser at
	 * the end; for example fileName "req.xml" with cimClass "Disk" is read from the request path +
	 * "Disk" + separator + "req.xml".
	 */
	public CimXmlRequestInfo(String fileName,String cimClass) throws XmlParserException {
		inputFileName=fileName;
		String xmlRequestPath = TestConfiguration.getXMLRequestPath() + cimClass + File.separator;
		parser = parseCIMRequestInfo(xmlRequestPath + inputFileName);
		
	}
		
	/**
	 * Parse the input CIM XML Request file and obtain a parser that
	 * encapsulates all the input parsed values
	 * @param cimXmlRequestFileName
	 * @throws XmlParserException
	 */
	public CimXmlRequestParser parseCIMRequestInfo( String cimXmlRequestFileName) throws XmlParserException {
		trace.log(LogLevel.INFO, "Parsing Input XML Request for the file " + cimXmlRequestFileName);		
		URL rulesURL = null;
		String requestFileName = TestConfiguration.getParserRulesPath();
		//Obtain the XML parser rules that are used to tell the parser how to parse the XML input request.
		if(cimXmlRequestFileName.contains("_AGI_Request")){
			rulesURL = CimXmlRequestInfo.class.getClassLoader().getResource(requestFileName + "CimXmlRequestParserRules_AGI.xml");
		}
		else{
			rulesURL = CimXmlRequestInfo.class.getClassLoader().getResource(requestFileName + "CimXmlRequestParserRules.xml");	
		}
		// A missing rules resource is reported before the request file is opened.
		if(rulesURL == null) {
			throw new XmlParserException("Not able to find Cim Xml Request Parser Rules is null");
		}

		//A digester is used to parse the input xml file. 
		Digester digester = DigesterLoader.createDigester(rulesURL);
		
		// The request file is a classpath resource too, so its path is resolved against the class
		// loader's roots, not the file system.
		InputStream fileStream = CimXmlRequestInfo.class.getClassLoader().getResourceAsStream(cimXmlRequestFileName);
	    if (fileStream == null) {
	    	trace.log(LogLevel.INFO, "Failed to read " + cimXmlRequestFileName);
			throw new XmlParserException("Failed to read " + cimXmlRequestFileName);
		}
		
		try {
			// Lets the rules load the classes they instantiate through the same class loader as
			// this class.
			digester.setClassLoader(CimXmlRequestInfo.class.getClassLoader());
			parser = (CimXmlRequestParser) digester.parse(fileStream);
		} catch (SAXException se) {
			trace.log(LogLevel.INFO, "SAXException while parsing" + cimXmlRequestFileName);
			se.printStackTrace();
			throw new XmlParserException("SAXException while parsing");
		} catch (IOException ie) {
			trace.log(LogLevel.INFO, "IOException while parsing" + cimXmlRequestFileName);
			ie.printStackTrace();
			throw new XmlParserException("IOException while parsing");
		}
		// Stores the bare name kept by the constructor, not the full resource path passed in.
		parser.setInputFileName(inputFileName);
		trace.log(LogLevel.INFO, "Parsing DONE for Input XML Request file " + cimXmlRequestFileName);		
		return parser;
	}
	
	
	
	/**
	 * Each getter below forwards to the parser built in the constructor.
	 */
	public List<String> getMethodName(){
		return parser.getMethodName();
	}
	
	public List<CIMObjectPath> getCIMObjectPath() throws XmlParserException{
		return parser.getCIMObjectPath();
	}
	
	public List<Boolean> getLocalOnly(){
		return parser.getLocalOnly();
	}
	
	public List<Boolean> getIncludeClassOrigin(){
		return parser.getIncludeClassOrigin();
	}
	
	public List<List<String>> getPropertyList(){
		return parser.getPropertyList();
	}
	
	public List<CIMObjectPath> getCIMObjectPathforAssocName() throws XmlParserException{
		return parser.getCIMObjectPathforAssocName();
	}
	
	public List<String> getAssocName() throws XmlParserException{
		return parser.getAssocName();
	}
	
	public String getpResultClass(){
		return parser.getpResultClass();
	}

	public String getpRole(){
		return parser.getpRole();
	}
	
	public String getpResultRole(){
		return parser.getpResultRole();
	}

	
	/**
	 * @param args
	 */
	public static void main(String[] args) {
		
	}
	/**
	 * Get CimXmlRequestParser
	 */
	public CimXmlRequestParser getParser(){
		return parser;
	}
}
