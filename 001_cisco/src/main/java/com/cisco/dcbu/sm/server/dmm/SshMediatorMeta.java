/*
 * Builds a table of PDU structure descriptions from dmm.xml, loaded through the context class
 * loader, and can turn each description into a Java source file. The constructor walks the
 * Mediator document element, then its SSH children, then their struct elements. Each struct
 * becomes a MetaClassInfo keyed by its name and holds one MetaAttributeInfo per attr child. main
 * builds the table and calls generateFiles, which asks every entry to write its own file.
 */
package com.cisco.dcbu.sm.server.dmm;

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
 * This class is responsible for parsing the
 * SshMediator definitions, and generating PDU metadata.
 *
 */
public class SshMediatorMeta {
    
    static Logger               _Logger      = LogManager.getLogger("dmm");
    
    private static SshMediatorMeta  s_instance = null;

    /** This is a map of a string representing the type (SSHReqJobPdu, etc to
	a MetaClassInfo object containing the attributes of the PDU type */
    Map          m_metaTable  = new HashMap();
    
    public static void main(String args[]) {
		SshMediatorMeta meta = new SshMediatorMeta();
		meta.generateFiles();
	}
    
    /**
     * Any failure while loading, such as a missing resource or an attr element with no text, is
     * caught, printed and logged. The table then keeps whatever was parsed before the failure.
     */
    private SshMediatorMeta() {
    	String dmmConfigFile = "com/cisco/dcbu/sm/server/dmm/dmm.xml";
    	try {
    	      // parse the config file and fill the meta table
    	      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    	      DocumentBuilder builder = factory.newDocumentBuilder();
    	      Document document = builder.parse(Thread.currentThread().getContextClassLoader().getResourceAsStream(dmmConfigFile)); 
    	      
    	      // Only top-level nodes are checked, so Mediator must be the document element to be
    	      // found.
    	      NodeList list = document.getChildNodes();
    	      for(int i=0; i < list.getLength(); i ++) {
    	    	  
    	    	  Node node = list.item(i);
        	      String nodeName = node.getNodeName();
        	      if (nodeName.equals("Mediator")) {
        	    	  NodeList medList =node.getChildNodes();
        	    	  for (int j=0; j < medList.getLength(); j++) {
        	    		  if (medList.item(j). getNodeName().equals("SSH")) {
        	    			  this.processSSHNode(medList.item(j));
        	    		  }  	    	  
        	    	  }
        	      }
    	      }   	      
    	    } catch (Exception ex) {
    	      ex.printStackTrace();
    	      _Logger.debug("cannot load "+dmmConfigFile);
    	    }
    }
    
	/**
	 * Only direct struct children are handled; other child nodes are ignored.
	 */
	private void processSSHNode(Node node) {
		
		NodeList list = node.getChildNodes();
		for (int i = 0; i < list.getLength(); i++) {
			if (list.item(i).getNodeName().equals("struct")) {
				this.processSSHStructNode((Element)list.item(i));
			}
			
		}
	
		
	}
	
	private void generateFiles(){
		Collection keys = m_metaTable.values();
		Iterator iter = keys.iterator();
		while ( iter.hasNext()) {
			MetaClassInfo classInfo = (MetaClassInfo)iter.next();
			classInfo.generateJavaFile();
		}
	}

	/**
	 * A duplicate struct name prints a warning, then the new description replaces the old one. An
	 * attribute's name comes from its first child's text; the other fields come from XML
	 * attributes, which getAttribute returns as empty strings when absent.
	 */
	private void processSSHStructNode(Element node) {
		String structName = node.getAttribute("name");
		
		MetaClassInfo classInfo = new MetaClassInfo(structName);
		if (m_metaTable.get(structName) != null) {
			System.err.println(" duplicate declaration for:"+structName);
		}
		m_metaTable.put(structName, classInfo);
		NodeList list = node.getChildNodes();
		for (int i =0; i < list.getLength(); i++) {
			if (list.item(i).getNodeName().equals("attr")){
					Element attrNode = (Element)list.item(i);
					MetaAttributeInfo attr = new MetaAttributeInfo(attrNode.getFirstChild().getNodeValue(), 
							attrNode.getAttribute("type"), attrNode.getAttribute("length"), attrNode.getAttribute("collection"),
							attrNode.getAttribute("source"), attrNode.getAttribute("custom"), attrNode.getAttribute("transient"))	;
					classInfo.addAttribute(attr);
			}
		}
		System.out.println(structName);
		
	}

	/**
	 * Returns the shared instance held in s_instance, building it from dmm.xml on the first call.
	 */
	public synchronized SshMediatorMeta getInstance(){
		if (s_instance == null) {
			s_instance = new SshMediatorMeta();
		}
		return s_instance;
	}

	

    
}
