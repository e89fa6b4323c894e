/*
 * Turns a file path into a DOM Document using the JAXP default parser.
 */
package com.cisco.dcbu.sme.xmltool;

import java.io.File;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

/**
 * Reads an XSD file into a DOM document for XSDParse.
 */
public class XSDParserHelper {

	/**
	 * Builds a new default factory for each call. Any parse or I/O failure becomes an unchecked
	 * RuntimeException.
	 */
	public Document parseXmlFile(String fileName) {
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder db = dbf.newDocumentBuilder();
			return db.parse(new File(fileName));
		} catch (Exception e) {
			// Keeps the original exception as the cause and puts the file name in the message.
			throw new RuntimeException("Failed to parse " + fileName + ": " + e.getMessage(), e);
		}
	}
}
