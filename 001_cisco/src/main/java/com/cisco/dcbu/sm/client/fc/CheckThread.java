/*
 * Runs one fabric consistency check on a background thread, against a chosen switch and the other
 * manageable switches known to the FabricChecker window. fetchPeerData builds the list of peers to
 * compare. It then looks up each enabled option row by name among the methods of CheckMethods and
 * invokes that method reflectively, passing the shared result array and an XML element. With no
 * result array it builds a fresh policy document for the peer and writes it to _pOut when a stream
 * is given; with a result array and a non-null _pOut it parses a policy document from that stream
 * instead. Afterwards run updates the window's status text, table and first button.
 */
package com.cisco.dcbu.sm.client.fc;

import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.model.Switch;

import java.awt.Dimension;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;

class CheckThread extends Thread
{
    /**
     * Attribute name under which the switch software version is stored on the policy document's
     * root element.
     */
    static final String _softwareVersion = "swver";
    
    FabricChecker _window;
    SnmpPeer      _peer;
    Array         _data;
    Array         _optionsData;
    /**
     * Set by cancel from another thread and checked before each option row, so a check method that
     * is already running is allowed to finish.
     */
    boolean       _isStopped;
    /**
     * Holds an OutputStream to export a policy document to when _data is null, or an InputStream
     * to read one from when _data is set; the casts in fetchPeerData depend on this pairing.
     */
    Object        _pOut;
    
    public CheckThread(FabricChecker window, SnmpPeer peer, Array data, Array optionsData, Object pout)
    {
        _window = window;
        _peer = peer;
        _data = data;
        _optionsData = optionsData;
        _pOut = pout;
    }
    
    /**
     * Errors are shown in a dialog rather than rethrown, so the status, table and button updates
     * below run whether or not the check succeeded; a null _data means export mode, where the
     * status text is only blanked.
     */
    public void run()
    {
        try
        {
            doIt();
        }
        catch (SnmpException ex)
        {
            Util.errorMessage(_window, _peer + ": " + ex.getMessage());
        }
        catch (Exception ex)
        {
            // something else went wrong
            Util.errorMessage(_window, ex);
            if (SnmpSession.isTrace())
                DefaultLogger._ExLogger.warn(ex.getMessage(), ex);
        }

        if (null != _data)
        {
            if (_data.size() == 0)
                _window._status.setText("No Issues. " + new Date());
            else
                _window._status.setText(_data.size() + " discrepancies found. " + new Date());
        }
        else
            _window._status.setText(" ");
        
        // Refreshes the table from the shared data, then resizes the scroll pane to the table's
        // new preferred size so that added rows become visible.
        _window._model.fireTableDataChanged();
        
        Dimension d = _window._table.calcPreferredSize();
        _window._sp.setPreferredSize(d);
        _window._table.getTableHeader().resizeAndRepaint();
        
        _window._buttons[0].setText(FabricChecker._BLabels[0]);
    }
    
    public void doIt() throws Exception
    {
        try
        {       
            fetchPeerData(_peer, _data, _optionsData);
        }
        catch (InvocationTargetException ex)
        {
            // Check methods run through Method.invoke, so their own exceptions arrive wrapped;
            // unwrapping lets run show the real message, for example an SnmpException with the
            // peer prefix. If there is no cause, the wrapper itself is rethrown.
            Exception realEx = (Exception) ex.getTargetException();
            if (realEx == null)
                realEx = ex;

            throw realEx;
        }
    }

    /**
     * Only requests a stop; fetchPeerData notices the flag between option rows.
     */
    public void cancel()
    {
        _isStopped = true;
        _window._status.setText("Stopping...");
    }

    // collects data from other Peers and the given peer
    // then depending on the selected checks, calls various
    // check methods to compare.
    void fetchPeerData(SnmpPeer peer, Array data, Array optionsData) throws Exception
    {
        Array peers = new Array();
        
        for (int i = 0; i < _window._peers.length; i++)
        {
            // The target peer itself is skipped unless a policy stream is in use; null slots and
            // switches that are not found or not manageable are dropped as well.
            if ((peer != _window._peers[i] || null != _pOut) && _window._peers[i] != null)
            {
                // We need to remove switches that are not manageable
                Switch sw = ClientController.getInstance().findFabricSwitchByIpAddress(_window._peers[i].getAddress());
                if (sw != null && sw.isManageable())
                {
                    peers.addElement(_window._peers[i]);
                }
            }
        }

        // Only a message is shown here and the method goes on; while the peer list stays empty,
        // the option loop stops after its first row.
        if (peers.size() == 0)
        {
            Util.errorMessage(_window, "There are no manageable switches to compare.");
        }
        
        Document xmlDoc = null;
        Element elm = null;
        // Export mode creates a new document whose root element is named after the peer and
        // records the version string and the switch software version, which is empty when the
        // switch is not found.
        if (_data == null)
        {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = factory.newDocumentBuilder();
            xmlDoc = builder.newDocument();
            elm = xmlDoc.createElement("switch-" + peer.toString());
            elm.setAttribute("ver", "6.3(1)");
            Switch sw = ClientController.getInstance().findFabricSwitchByIpAddress(peer.getAddress());
            if (null != sw)
            {
                elm.setAttribute(_softwareVersion, sw.getVersion());
            }
            else
            {
                elm.setAttribute(_softwareVersion, "");
            }
            xmlDoc.appendChild(elm);
        }
        else
        {
            // Import mode makes the parsed policy document the reference and adds the target peer
            // to the list of compared peers.
            if (null != _pOut)
            {
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                // the policy file must not pull in external entities
                factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
                factory.setExpandEntityReferences(false);
                DocumentBuilder builder = factory.newDocumentBuilder();
                xmlDoc = builder.parse((InputStream) _pOut);
                xmlDoc.getDocumentElement().normalize();
                // The document's first child is taken as the root element, and its ver attribute
                // must equal the exported version string exactly, otherwise the import stops with
                // an exception.
                elm = (Element) xmlDoc.getFirstChild();
                if (!elm.getAttribute("ver").equals("6.3(1)"))
                {
                    throw new Exception("The policy file version " + elm.getAttribute("ver") + "\ndoes not match current software version " + "6.3(1)");
                }
                peers.addElement(peer);
            }
        }
        
        // Maps each method declared in CheckMethods by its simple name; when names are overloaded,
        // the one later in the reflection array wins. Option rows whose name matches no method are
        // skipped without a message.
        HashMap methodsByName = new HashMap();
        Method[] methods = CheckMethods.class.getDeclaredMethods();
        for (int i = 0; i < methods.length; i++)
            methodsByName.put(methods[i].getName(), methods[i]); 

        // Each option row holds the check name in column 0 and three flags in columns 1 to 3; a
        // null flag counts as off, and a row with all three off is not run. Example: {name, TRUE,
        // null, FALSE} runs the check with {true, false, false}. The same array is reused for
        // every row.
        boolean checks[] = new boolean[3];
        for (int i = 0; i < optionsData.size() && !_isStopped; i++)
        {
            Object row[] = (Object[]) optionsData.elementAt(i);
            String name  = (String) row[0];

            checks[0]  = row[1] == null ? false : ((Boolean) row[1]).booleanValue();
            checks[1]  = row[2] == null ? false : ((Boolean) row[2]).booleanValue();
            checks[2]  = row[3] == null ? false : ((Boolean) row[3]).booleanValue();
            
            if (checks[0] || checks[1] || checks[2])
            {
                _window._status.setText("Checking " + name);
                
                Method m = (Method) methodsByName.get(name);
                // The receiver is the Class object, so only static check methods can be invoked;
                // each gets the target peer, the flags, the peer list, the result array, the XML
                // element and the check name.
                if (m != null)
                    m.invoke(CheckMethods.class, new Object[]{peer, checks, peers, data, elm, name});
                
                _window._model.fireTableDataChanged();
            }
            // If the peer list is empty after this row, the remaining rows are skipped.
            if (peers.size() == 0)
                break;
        }

        // at the end, save the document to the output stream.
        if (_data == null && null != _pOut)
        {
            // Export mode writes the filled document to the stream, and writeDocument closes the
            // stream itself as well.
            writeDocument(xmlDoc, (OutputStream) _pOut);
            ((OutputStream) _pOut).close();
        }
        else
        {
            // this is the target, it has been read and processed, we
            // close it here.
            if (null != _pOut)
                ((InputStream) _pOut).close();
        }
        
    }

    /**
     * Serializes the DOM through an identity transform and closes the stream whether or not the
     * transform succeeds, ignoring errors from close; a null document is rejected before anything
     * is written.
     */
    public static void writeDocument(Document document, OutputStream outputStream) throws TransformerConfigurationException, TransformerException
    {
        if (document == null)
        {
            throw new IllegalArgumentException("illegal usage of DocumentHelper::writeDocument(), parameter document may not be null");
        }

        DOMSource source = new DOMSource(document);
        StreamResult result = new StreamResult(outputStream);

        try
        {
            Transformer transformer = getTransformer(document.getDoctype());
            transformer.transform(source, result);
        }
        finally
        {
            try
            {
                if (outputStream != null)
                    outputStream.close();
            }
            catch (Exception ignore)
            {
            }
        }
    }

    /**
     * Builds an identity transformer that indents its output and writes XML; the doctype public
     * and system ids are copied only when the document has them.
     */
    protected static Transformer getTransformer(DocumentType documentType) throws TransformerConfigurationException
    {
        TransformerFactory factory = TransformerFactory.newInstance();
        Transformer transformer = factory.newTransformer();

        transformer.setOutputProperty(OutputKeys.INDENT, "yes");
        transformer.setOutputProperty(OutputKeys.METHOD, "xml");

        if (documentType != null)
        {
            if (documentType.getPublicId() != null)
                transformer.setOutputProperty(OutputKeys.DOCTYPE_PUBLIC, documentType.getPublicId());

            if (documentType.getSystemId() != null)
                transformer.setOutputProperty(OutputKeys.DOCTYPE_SYSTEM, documentType.getSystemId());
        }

        return transformer;
    }
    
}
