/*
 * Parses a recorded CIM-XML response file into a CimXmlResponseParser and exposes its results. The
 * constructor resolves the file inside a subfolder of the response directory named after the CIM
 * class. parseCIMResponseInfo then picks a Digester rules file from a suffix in the file name, and
 * callParser runs the parse and stores the resulting parser in the instance field. The getters
 * only delegate to that stored parser, which setParser can replace.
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

import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;

import org.apache.commons.digester.Digester;
import org.apache.commons.digester.xmlrules.DigesterLoader;
import org.xml.sax.SAXException;

public class CimXmlResponseInfo {

	static LogLevel trace = new LogLevel();

	private static final String CIM_XML_RESPONSE_PARSER_RULES_FILE_EI = "CimXmlResponseParserRules_EI.xml";
	private static final String CIM_XML_RESPONSE_PARSER_RULES_FILE_NI = "CimXmlResponseParserRules_NI.xml";
	private static final String CIM_XML_RESPONSE_PARSER_RULES_FILE_GI = "CimXmlResponseParserRules_GI.xml";
	private static final String CIM_XML_RESPONSE_PARSER_RULES_FILE_ANI = "CimXmlResponseParserRules_ANI.xml";
	private static final String CIM_XML_RESPONSE_PARSER_RULES_FILE_AEI = "CimXmlResponseParserRules_AEI.xml";
	private static final String CIM_XML_RESPONSE_PARSER_RULES_FILE_AGI = "CimXmlResponseParserRules_AGI.xml";

	private static final String CIM_XML_RESPONSE_PARSER_RULES_FILE_ASSOCIATION = "CimXmlResponseParserRules_ASSOCIATION.xml";
	private String responseFileNameForAssociationList = "";
	public static final String NAMESPACE = "root/cimv2";
	private CimXmlResponseParser parser = null;

	public CimXmlResponseInfo(String responseFileName, String cimClass)
	throws XmlParserException {

		// Response folder for the given CIM class
		String xmlResponsePath = TestConfiguration.getXMLResponsePath() + cimClass
		+ File.separator;
		// The resource name is the response directory, then the class name, the separator and the
		// file name. callParser has already stored the same parser in the field before this
		// assignment.
		parser = parseCIMResponseInfo(xmlResponsePath + responseFileName);

	}

	/*
	 * The cimXmlResponseFileName is the name of the file that has the XML
	 * Response; its suffix selects the parser rules file
	 */
	public CimXmlResponseParser parseCIMResponseInfo(String cimXmlResponseFileName)
	throws XmlParserException {
		trace.log(LogLevel.INFO, "Parsing XML Response for the file "
				+ cimXmlResponseFileName);

		CimXmlResponseParser parser = null;
		URL rulesURL = null;
		String parserRulesPath = TestConfiguration.getParserRulesPath();
		// Create a Digester for the Provider Method

		if (cimXmlResponseFileName.contains("_NI_Response")
				|| cimXmlResponseFileName.contains("_AN_AC_RC_RR_R_Response")) {
			// The suffix tests keep the leading underscore, so _ANI_Response never matches
			// _NI_Response and _AGI_Response never matches _GI_Response. Names ending
			// _AN_AC_RC_RR_R_Response share the NI rules, and names ending _A_AC_RC_RR_R_Response
			// share the EI rules.
			rulesURL = CimXmlResponseInfo.class.getClassLoader().getResource(
					parserRulesPath + CIM_XML_RESPONSE_PARSER_RULES_FILE_NI);
		} else if (cimXmlResponseFileName
				.contains("_EI_Response")
				|| cimXmlResponseFileName.contains("_A_AC_RC_RR_R_Response")) {
			rulesURL = CimXmlResponseInfo.class.getClassLoader().getResource(
					parserRulesPath + CIM_XML_RESPONSE_PARSER_RULES_FILE_EI);

		}

		else if (cimXmlResponseFileName.contains("_GI_Response")) {
			rulesURL = CimXmlResponseInfo.class.getClassLoader().getResource(
					parserRulesPath + CIM_XML_RESPONSE_PARSER_RULES_FILE_GI);

		} else if (cimXmlResponseFileName.contains("_ANI_Response")) {
			rulesURL = CimXmlResponseInfo.class.getClassLoader().getResource(
					parserRulesPath + CIM_XML_RESPONSE_PARSER_RULES_FILE_ANI);

		} else if (cimXmlResponseFileName.contains("_AEI_Response")) {
			rulesURL = CimXmlResponseInfo.class.getClassLoader().getResource(
					parserRulesPath + CIM_XML_RESPONSE_PARSER_RULES_FILE_AEI);

		} else if (cimXmlResponseFileName.contains("_AGI_Response")) {
			rulesURL = CimXmlResponseInfo.class.getClassLoader().getResource(
					parserRulesPath + CIM_XML_RESPONSE_PARSER_RULES_FILE_AGI);

		}

		else if (cimXmlResponseFileName
				.contains("_ASSOCIATION")) {
			rulesURL = CimXmlResponseInfo.class.getClassLoader().getResource(
					parserRulesPath + CIM_XML_RESPONSE_PARSER_RULES_FILE_ASSOCIATION);
		}

		// A name that matches no suffix leaves rulesURL null, and it is passed on unchanged.
		parser = callParser(rulesURL, cimXmlResponseFileName);
		return parser;
	}

	private CimXmlResponseParser callParser(URL rulesURL, String cimXmlResponseFileName)
	throws XmlParserException {

		Digester digester = DigesterLoader.createDigester(rulesURL);
		InputStream fileStream = CimXmlResponseInfo.class.getClassLoader()
		.getResourceAsStream(cimXmlResponseFileName);

		// A response file absent from the classpath gives a null stream, which is reported on
		// standard output and as XmlParserException.
		if (fileStream == null) {
			System.out.println("Failed to read " + cimXmlResponseFileName);
			throw new XmlParserException("Failed to read " + cimXmlResponseFileName);
		}
		try {
			// Parse the xml file.
			digester.setClassLoader(CimXmlResponseInfo.class.getClassLoader());
			// This assigns the instance field, not a local, so any call to parseCIMResponseInfo
			// also replaces the parser the getters use.
			parser = (CimXmlResponseParser) digester.parse(fileStream);
		} catch (SAXException se) {
			// Both parse failures are logged with the file name, printed, and rethrown with only a
			// short message.
			trace
			.log(LogLevel.INFO, "SAXException while parsing"
					+ cimXmlResponseFileName);
			se.printStackTrace();
			throw new XmlParserException("SAXException while parsing");

		} catch (IOException ie) {
			trace.log(LogLevel.INFO, "IOException while parsing"
					+ cimXmlResponseFileName);
			ie.printStackTrace();
			throw new XmlParserException("IOException while parsing");
		}
		trace.log(LogLevel.INFO, "DONE Parsing XML Response for the file "
				+ cimXmlResponseFileName);
		return parser;
	}

	/**
	 * @param args
	 * @throws XmlParserException
	 */
	public static void main(String[] args) throws XmlParserException {

	}

	/**
	 * Delegates to the stored parser; the getters below do the same for object paths, association
	 * paths, association instances and association class names.
	 */
	public List<CIMInstance> getCIMInstances() throws XmlParserException {

		return parser.getCIMInstances();
	}

	public List<CIMObjectPath> getCIMObjectPath() throws XmlParserException {
		return parser.getCIMObjectPath();
	}

	public List<CIMObjectPath> getCIMObjectPathForAssociationClass()
	throws XmlParserException {

		return parser.getCIMObjectPathForAssociationClass();
	}

	public List<CIMInstance> getCIMInstancesForAssociationClass()
	throws XmlParserException {

		return parser.getCIMInstancesForAssociationClass();
	}

	public List<String> getAssociationClassList() throws XmlParserException {

		return parser.getAssociationClassList();
	}

	/**
	 * @return Returns the parser.
	 */
	public CimXmlResponseParser getParser() {
		return parser;
	}

	/**
	 * @param parser The parser to set.
	 */
	public void setParser(CimXmlResponseParser parser) {
		this.parser = parser;
	}

}
