package com.cisco.dcbu.lib.util;

import com.cisco.dcbu.lib.sshexec.impl.VpcAdapter;

import java.io.StringReader;
import java.util.HashMap;
import java.util.LinkedHashMap;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * this class is for parsing xml response get back from device 
 * 
 */
public class XmlResponseParser {

    /**
     * Parsing response for "show spanning-tree mst configuration"
     */
    public static HashMap<String, IParameter> parseShowStpMstConfiguration(String response) {
    	// Each mst_id element starts a new parameter set, and collection happens only inside
    	// elements whose names contain Instance_to_vlan_map.
    	ParserHandler handler = new ParserHandler("mst_id", "Instance_to_vlan_map", StpMstConfigResponce.class);
	    return parse(response, handler);
	}
    
    /**
     * Parsing response for "show vpc consistency-parameters global"
     */
    public static HashMap<String, IParameter> parseShowVpcConsistencyParameters(String response) {
    	ParserHandler handler = new ParserHandler("vpc-param-name", "ROW_vpc_consistency", VpcConsistencyParameters.class);
	    return parse(response, handler);
	}
     
    /**
     * Returns null for null input or on any parse error. Otherwise the map is keyed by formKey of
     * each key tag value, in document order.
     */
    private static HashMap<String, IParameter> parse(String response, ParserHandler handler) {
    	if (response == null) {
    		return null;
    	}
	    // clean the response
	    response = cleanResponse(response);
	    
	    // create a new XML parser
	    SAXParserFactory saxParserFactory = SAXParserFactory.newInstance();
	    
	    try {
	    	// device responses carry no DTD; refuse one to keep external entities out
	    	saxParserFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
	    	SAXParser saxParser = saxParserFactory.newSAXParser();
	    
	    	// parse the XML document in SAX way, and callback the handler
	    	saxParser.parse(new InputSource(new StringReader(response)), handler);
	    	
	    	System.out.println(handler.getCliParameters().toString());
	    	return handler.getCliParameters();
	    } catch(Exception e) {
	    	e.printStackTrace();
	    }
	    return null;
    }
    
    /**
     * remove redundant data before the XML prolog from response. e.g: logging informations
     */
	private static String cleanResponse(String response) {
		
		if (response != null) {
			int prologIndex = response.indexOf("<?xml version=");
			// Text before the XML prolog is dropped. If the prolog is absent, the whole response
			// is parsed as given.
			if (prologIndex > 0) 
				response = response.substring(prologIndex);
		}
		return response;
	}
	
	/**
	 * Tag matching uses String.contains, not equality. A key tag's text may list several
	 * comma-separated keys; value i of each later tag goes to key i. paramNameKeys persists
	 * between rows, so a row without its own key tag adds to the previous row's sets.
	 */
	private static class ParserHandler extends DefaultHandler {

		HashMap<String, IParameter> cliParameters;
		String currentTag;
		boolean populateParam;

		String keyTag;
		String startTag;

		/**
		 * Temp to hold the content, i.e. when startElemnt is arrived,
		 * StringBuffer is void, append the characters of new Element to
		 * StringBuffer, when endElement is arrived,
		 * getStringBuffer().toString() will hold its Character.
		 */
		StringBuffer dataBuffer;
		// holding values for the Key tag.
		private String[] paramNameKeys;

		Class dataStore;
		
		public ParserHandler(String keyTag, String startTag, Class parameter) {
			currentTag = null;
			populateParam = false;
			dataBuffer = null;
			cliParameters = new LinkedHashMap<String, IParameter>();
			this.dataStore = parameter;
			this.startTag = startTag;
			this.keyTag = keyTag;
		}

		public HashMap<String, IParameter> getCliParameters() {
			return cliParameters;
		}

		/**
		 * Example: " Peer Gateway" becomes "peer-gateway".
		 */
		private String formKey(String vPCParamName) {
			return vPCParamName.trim().replaceAll(" ", "-").toLowerCase();
		}
		
		public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
			// look for tag
			dataBuffer = null;

			if (qName.contains(startTag)) {
				populateParam = true;
			}
			currentTag = qName;
		}

		public void endElement(String uri, String localName, String qName) throws SAXException {
			IParameter parameters = null;

			if (populateParam && dataBuffer != null) {
				
				// Double quotes are stripped from every value before use.
				String data = dataBuffer.toString().replace("\"", "");
				// handling Key Tags
				if (currentTag.contains(keyTag) && !data.trim().isEmpty()) {
					paramNameKeys = data.split(",");
					for (int i = 0; i < paramNameKeys.length; i++) {

						try {
							// dataStore must implement IParameter and have an accessible no-arg
							// constructor.
							parameters = (IParameter) dataStore.newInstance();

							parameters.add(currentTag, paramNameKeys[i]);

							paramNameKeys[i] = formKey(paramNameKeys[i]);
							// The set stores the key as received; only the map key is normalized.
							// A repeated normalized key replaces the earlier set.
							cliParameters.put(paramNameKeys[i], parameters);
						} catch (InstantiationException e) {
							e.printStackTrace();
						} catch (IllegalAccessException e) {
							e.printStackTrace();
						}
					}
				} else { // handling value tags.
					// Values that arrive before any key tag are dropped.
					if (paramNameKeys != null) {
						String[] dataList = new String[paramNameKeys.length];
						
						// a single key takes the whole value; several keys take the comma-separated values
						dataList[0] = data;
						
						if (paramNameKeys.length > 1) {
							dataList = data.split(",");
						}
							
						for (int i = 0; i < dataList.length && i < paramNameKeys.length; i++) {
							cliParameters.get(paramNameKeys[i]).add(currentTag, dataList[i]);
						}
					}
				}
			}
			dataBuffer = null;
			// Leaving the start element stops collection until the next one opens.
			if (qName.contains(startTag)) {
				populateParam = false;
			}
		}

		public void characters(char[] ch, int start, int length) throws SAXException {
			// calls may deliver the element text in several chunks,
			// therefore append each chunk to dataBuffer.

			String data = new String(ch, start, length);

			if (dataBuffer != null) {
				dataBuffer.append(data);
			} else {
				dataBuffer = new StringBuffer(data);
			}
		}
	}

	public static void main(String[] args) {
		try {
			VpcAdapter adapter = new VpcAdapter("203.0.113.10", "admin", "<password>");
			String resp = adapter.getVpcGlobalConsistencyParamters();

			XmlResponseParser xmlResposneParser = new XmlResponseParser();
			
			xmlResposneParser.parseShowVpcConsistencyParameters(resp);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
