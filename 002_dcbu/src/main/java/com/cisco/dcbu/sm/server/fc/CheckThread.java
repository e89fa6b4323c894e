/*
 * Runs a set of named fabric checks on a reference switch and a list of peer switches, and builds
 * or reads an XML policy document along the way. run calls doIt, which copies the peer array into
 * an Array and calls fetchPeerData. That method picks its mode from outputData. When outputData is
 * null, it builds a new document that describes the reference switch and writes it to pOut as an
 * OutputStream. Otherwise it parses pOut as an InputStream policy and adds the reference switch to
 * the peers. For each option row with a flag set, it invokes the CheckMethods method of the same
 * name by reflection and reports progress. Failures are stored in exError instead of escaping run,
 * and cancel sets a flag that is checked between rows.
 */
package com.cisco.dcbu.sm.server.fc;

import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.server.analysis.ReportProgressTracker;
import com.cisco.dcbu.sm.server.model.SanManager;
import com.cisco.dcbu.sm.server.model.SwitchImpl;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;

/**
 * This is not a Thread subclass: run executes on whatever thread calls it, and its outcome is read
 * through getExError.
 */
class CheckThread {
    public static Logger _Logger = LogManager.getLogger("FM.WebReport");
    static final String softwareVersion = "swver";

    SnmpPeer referencePeer;
    Array outputData;
    Array analysisItemsData;
    /**
     * Set by cancel and checked once per option row, so a check method that is already running is
     * not interrupted.
     */
    boolean isStopped;
    /**
     * Its direction depends on outputData: when outputData is null it is an OutputStream to write
     * to, otherwise an InputStream that holds the policy file.
     */
    Object pOut;
    /**
     * Last failure from run or fetchPeerData; run resets it to null at the start.
     */
    Exception exError;
    SnmpPeer[] peers;
    ReportProgressTracker portTracker;
    FabricPK fPK;

    /**
     * Same as the full constructor with no fabric key, so check methods receive null as their last
     * argument.
     */
    public CheckThread(SnmpPeer peer, Array data,
			  Array optionsData, Object pout, SnmpPeer[] theSwitches, ReportProgressTracker prTracker) {
    	this(peer, data, optionsData, pout, theSwitches, prTracker, null);
    }

    public CheckThread(SnmpPeer peer, Array data,
			  Array optionsData, Object pout, SnmpPeer[] theSwitches, ReportProgressTracker prTracker, FabricPK fpk) {
    	referencePeer = peer;
    	outputData = data;
    	analysisItemsData = optionsData;
    	pOut = pout;
    	peers = theSwitches;
    	portTracker = prTracker;
    	fPK = fpk;
    }

    public void run() {
	try {
	    exError = null;
	    doIt();
	}
	catch (SnmpException ex) {
	    // SNMP errors are rebuilt as plain exceptions prefixed with the reference peer, which
	    // loses their type. Other exceptions are kept as they are, and their stack trace is
	    // printed only when SNMP tracing is on.
	    exError = new Exception(referencePeer+": "+ex.getMessage());
	}
	catch (Exception ex) {
		exError = ex;
		if (SnmpSession.isTrace()) ex.printStackTrace();
	}
	// A failure is logged at info level and otherwise reported only through getExError.
	if (exError != null) {
		_Logger.info("Fabric Check Analysis:" + exError.getMessage());
	}
    }

    public void doIt() throws Exception {
    	try {
			Array peersArray = new Array();
				
			// With a null or empty peer array nothing is checked and exError stays null.
			if (peers != null && peers.length > 0) {
				// Collect the peers to check against
				for (int k = 0; k < peers.length; k++) {
					peersArray.addElement(peers[k]);
				}
				fetchPeerData(referencePeer, outputData, analysisItemsData, peersArray);

			} 
			else {
				_Logger.debug("Empty Peer List");
			}
		
        } catch( InvocationTargetException ex ) {
        	ex.printStackTrace();
            // Check methods run through Method.invoke, so their exceptions arrive wrapped. The
            // cause is unwrapped and rethrown, and the wrapper itself is used when there is no
            // cause.
            Exception realEx = (Exception) ex.getTargetException();
            if (realEx == null){
            	realEx = ex;
            	_Logger.info("Fabric Check Analysis:" + ex.getMessage());
            }
            throw realEx;
        }
    }

    public void cancel() {
		isStopped = true;
    }
    
	void fetchPeerData(SnmpPeer peer, Array data, Array optionsData, Array peers) throws Exception {
		// An empty peer list records an error and returns without throwing, so run logs it and the
		// caller sees it through getExError.
		if (peers.size() == 0) {
			exError = new Exception("There are no manageable switches to compare.");
			return;
		}
		DocumentBuilderFactory factory = null;
		DocumentBuilder builder = null;
		Document xmlDoc = null;
		Element elm = null;
		// In new-document mode, the root element is named after the reference peer and stamped
		// with the same fixed ver string that the policy branch later requires.
		if (outputData == null ){
			 factory = DocumentBuilderFactory.newInstance();
			 builder = factory.newDocumentBuilder();
			 
			 xmlDoc = builder.newDocument();
			 elm = xmlDoc.createElement("switch-"+peer.toString());		    	
			 elm.setAttribute("ver", "6.3(2)");
			 
			 // Searches each fabric for a switch at the peer's address and stops at the first
			 // match; if none is found, swver is left empty.
			 FabricPK[] pks = SanManager.getInstance().getFabricPKs();
			SwitchImpl sw = null;
			for ( FabricPK fKey : pks ) 
			{
				sw = SanManager.getInstance().findSwitch(peer.getAddress(), fKey );
				if (sw != null)
					break;
			}
			 
			 if ( null != sw)
				 elm.setAttribute("swver", sw.getVersion());
			 else
				 elm.setAttribute("swver", "");

			 xmlDoc.appendChild(elm);
		} else {
			 //Read the policy file
			 if ( null != pOut ) 
			 {
				// portTracker must not be null whenever a policy stream is given.
				portTracker.setStatus( "Reading Policy File " +  pOut.toString() );
			 	 factory = DocumentBuilderFactory.newInstance();
				 // No external entities in the policy file
				 factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				 factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				 factory.setXIncludeAware(false);
				 factory.setExpandEntityReferences(false);
				 builder = factory.newDocumentBuilder();
				 xmlDoc  = builder.parse((InputStream)pOut);
				 xmlDoc.getDocumentElement().normalize();
				 // The first child node of the policy must be its root element, or this cast
				 // fails.
				 elm = (Element) xmlDoc.getFirstChild();
			     
				 // A policy whose ver attribute differs from the fixed string written at creation
				 // is rejected before any check runs.
				 if ( !elm.getAttribute("ver").equals("6.3(2)") ){
					 throw new Exception("The policy file version "+ elm.getAttribute("ver") + "\ndoes not match current software version "+"6.3(2)");
				 }
				 		 
				// In policy mode the reference switch is checked as one more peer against the
				// stored policy.
				if(peer != null)
					peers.addElement(peer);   
			 }
		}
		
		// Check items are matched to CheckMethods by simple method name; when a name is
		// overloaded, whichever method comes later in the returned array wins.
		Map<String, Method> methodsByName = new HashMap<String, Method>();
		  
		Method[] methods = CheckMethods.class.getDeclaredMethods();
		for (int i = 0; i < methods.length; i++) {
			methodsByName.put(methods[i].getName(), methods[i]);
		}
		// One array is reused for every row and passed by reference, so a check method reads
		// correct flags only while its own call is running.
		boolean[] checks = new boolean[3];
		for (int i = 0; i < optionsData.size() && !isStopped; i++) {
			Object[] row = (Object[]) optionsData.elementAt(i);
			String name = (String) row[0];
			// Each row holds the item name in column 0 and three Boolean flags in columns 1 to 3;
			// a null flag counts as false.
			checks[0] =  ( null == row[1] ? false : (Boolean) row[1]);
			checks[1] =  ( null == row[2] ? false : (Boolean) row[2]);
			checks[2] =  ( null == row[3] ? false : (Boolean) row[3]);
			if (checks[0] || checks[1] || checks[2]) { // must do checks
				Method m = methodsByName.get(name);
				if (m != null) {  // only items with a matching check method are run
					// Every check method must take these seven arguments in this order: reference
					// peer, flags, peers, data, element, item name, fabric key.
					Object[] args = new Object[7];
					args[0] = peer;
					args[1] = checks;
					args[2] = peers;
					args[3] = data;
					args[4] = elm;
					args[5] = name;
					args[6] = fPK;
					
					// Let everyone know what's going on
					portTracker.setStatus("Checking "+row[0]);
					// Progress is the row index over all rows, using integer division: with 3
					// rows, the first row gives 100*1/3 = 33 and the last gives 100.
					portTracker.setTaskFinished(100 * (i+1) / optionsData.size());
					_Logger.info("Executing method: "+m.getName());
					
					// The class object is passed as the target, and Method.invoke ignores the
					// target only for static methods, so each check method must be static for this
					// call to work.
					m.invoke(CheckMethods.class, args);
				}
			}
			// A check may remove entries from the shared peer list; once the list is empty, the
			// remaining rows are skipped.
			if (peers.size() == 0) {
				// No peers to check against
				break;
			}
		}
		// A document is written only in new-document mode; in policy mode the input stream is
		// closed instead. Both happen only when pOut was given.
		if (outputData == null  ) {
			 //Put the output in the xml file
			if ( null != pOut ) {
				writeDocument(xmlDoc, (OutputStream)pOut);
				((OutputStream)pOut).close();
			}
		} else {
			 //Close the policy file input stream
			if ( null != pOut ) {
				((InputStream)pOut).close();
			}
		}
	}
	public Exception getExError() {
		return exError;
	}

	/**
	 * Writes the content of a {@link Document} to the specified {@link OutputStream} and closes the stream.
	 * 
	 * @param document {@link Document} to be streamed, may not be null
	 * @param outputStream {@link OutputStream} to be written to
     * @throws TransformerConfigurationException if configuration of the {@link Transformer} failed
     * @throws TransformerException if transformation failed
	 * @throws IllegalArgumentException if document is null
	 */
	public static void writeDocument(Document document, OutputStream outputStream) throws TransformerConfigurationException, TransformerException {
		if (document == null) {
		    throw new IllegalArgumentException("illegal usage of DocumentHelper::writeDocument(), parameter document may not be null");
		}
		
		DOMSource source = new DOMSource(document);
		StreamResult result = new StreamResult(outputStream);
	
		try {
	        // The public and system doctype ids, when present, are carried into the output. The
	        // finally block closes the stream even if the transform fails, and it ignores any
	        // error from closing.
	        getTransformer(document.getDoctype()).transform(source, result);
	    }
		finally {
	    	try {
	    		if (outputStream != null) { 
	    			outputStream.close(); 
	    		} 
	    	} catch (Exception ignore) { }
		}
	}
	
    /**
     * Creates an instance of a {@link Transformer} for the specified {@link DocumentType}.
     * 
     * @param documentType {@link DocumentType} for which a Transformer is requested
     * @return {@link Transformer} properly initialized for the {@link DocumentType}
     * @throws TransformerConfigurationException if an problem occurs during {@link Transformer} configuration
     */
    protected static Transformer getTransformer(DocumentType documentType) throws TransformerConfigurationException {
        TransformerFactory factory = TransformerFactory.newInstance();
        Transformer transformer = factory.newTransformer();
        // Output is indented XML; the doctype ids are copied only when the document has a doctype
        // and the id is not null.
        transformer.setOutputProperty(OutputKeys.INDENT, "yes");
        transformer.setOutputProperty(OutputKeys.METHOD, "xml");
        if (documentType != null) {
            if (documentType.getPublicId() != null) {
                transformer.setOutputProperty(OutputKeys.DOCTYPE_PUBLIC, documentType.getPublicId());
            }
            if (documentType.getSystemId() != null) {
                transformer.setOutputProperty(OutputKeys.DOCTYPE_SYSTEM, documentType.getSystemId());
            }
        }
        return transformer;
    }
}
