/*
 * Reads the SSH struct definitions from the se.xml resource and writes one Java source file for
 * each struct. The private constructor parses the XML at once, walking Mediator, then SSH, then
 * struct elements, and fills m_metaTable with one SEMetaClassInfo per struct name. generateFiles
 * then asks each table entry to write its own file. main runs these two steps in that order, so
 * the table is complete before any file is written.
 */
package com.cisco.dcbu.sm.server.se;

import com.cisco.dcbu.sm.server.dmm.MetaAttributeInfo;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * generate classes from the se.xml meta template
 */
public class SECodeGenerator
{
	/**
	 * generic logger for SE
	 */
	static Logger _Logger = LogManager.getLogger("se");

	/**
	 * singleton class
	 */
	private static SECodeGenerator s_instance = null;

	/**
	 * struct name to class info
	 */
	Map m_metaTable = new HashMap();

	/**
	 * Command-line entry point: building the generator loads se.xml, then one source file is
	 * written for each struct found.
	 */
	public static void main(String[] args)
	{
		SECodeGenerator meta = new SECodeGenerator();
		meta.generateFiles();
	}

	/**
	 * Load the SSH struct definitions from se.xml
	 */
	private SECodeGenerator()
	{
		DocumentBuilderFactory factory = null;
		DocumentBuilder builder = null;
		Document document = null;
		// The path is resolved through the context class loader, so se.xml must be on the
		// classpath under this package path.
		String seConfigFile = "com/cisco/dcbu/sm/server/se/se.xml";

		try
		{
			factory = DocumentBuilderFactory.newInstance();
			// External general and parameter entities are turned off, so the parser does not fetch
			// outside content while reading se.xml.
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			builder = factory.newDocumentBuilder();
			document = builder.parse(Thread.currentThread()
					.getContextClassLoader().getResourceAsStream(seConfigFile));

			// These are the document's top-level nodes, so only a root element named Mediator is
			// searched for SSH sections.
			NodeList list = document.getChildNodes();

			for (int i = 0; i < list.getLength(); i++)
			{
				Node node = list.item(i);
				if (node.getNodeName().equals("Mediator"))
				{
					NodeList medList = node.getChildNodes();
					for (int j = 0; j < medList.getLength(); j++)
					{
						if (medList.item(j).getNodeName().equals("SSH"))
						{
							processSSHNode(medList.item(j));
						}
					}
				}
			}

		}
		catch (Exception ex)
		{
			// Any failure, such as a missing resource or a malformed attr element, stops parsing
			// here; structs read before it stay in the table.
			ex.printStackTrace();
			if (_Logger.isDebugEnabled())
			{
				_Logger.debug("cannot load " + seConfigFile);
			}
		}

	}

	/**
	 * Process SSH mediator Node
	 */
	private void processSSHNode(Node node)
	{
		NodeList list = node.getChildNodes();
		for (int i = 0; i < list.getLength(); i++)
		{
			if (list.item(i).getNodeName().equals("struct"))
			{
				processSSHStructNode((Element) list.item(i));
			}
		}

	}

	/**
	 * generate java classes for all structs
	 */
	private void generateFiles()
	{
		// Values come from a HashMap, so the order in which files are generated is not defined.
		Collection keys = m_metaTable.values();
		Iterator iter = keys.iterator();
		while (iter.hasNext())
		{
			((SEMetaClassInfo) iter.next()).generateJavaFile();
		}
	}

	/**
	 * process ssh meta elements
	 */
	private void processSSHStructNode(Element node)
	{
		String structName = node.getAttribute("name");
		SEMetaClassInfo classInfo = new SEMetaClassInfo(structName);
		// A struct name that appears twice is reported, and the later declaration replaces the
		// earlier one in the table.
		if (m_metaTable.get(structName) != null)
		{
			System.err.println(" duplicate declaration for:" + structName);
		}
		m_metaTable.put(structName, classInfo);
		/**
		 * process elements
		 */
		NodeList list = node.getChildNodes();
		for (int i = 0; i < list.getLength(); i++)
		{
			if (list.item(i).getNodeName().equals("attr"))
			{
				Element attrNode = (Element) list.item(i);
				// The attr element's first child text becomes the attribute name; an attr element
				// with no child content throws here and ends loading.
				MetaAttributeInfo attr = new MetaAttributeInfo(attrNode
						.getFirstChild().getNodeValue(), attrNode
						.getAttribute("type"), attrNode.getAttribute("length"),
						attrNode.getAttribute("collection"), attrNode
								.getAttribute("source"), attrNode
								.getAttribute("custom"), attrNode
								.getAttribute("transient"));
				classInfo.addAttribute(attr);
			}
		}
		System.out.println(structName);
	}

	/**
	 * method for singleton class
	 */
	public synchronized SECodeGenerator getInstance()
	{
		// The first call builds the generator, which parses se.xml; later calls return that same
		// object.
		if (s_instance == null)
			s_instance = new SECodeGenerator();
		return s_instance;
	}

}
