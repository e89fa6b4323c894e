// Stand-in for org.restlet 1.x (a REST framework: HTTP server, client and routing), which no registry here serves: only the members this program calls.
package org.restlet.resource;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.restlet.data.MediaType;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/** XML content held as a DOM document. */
public class DomRepresentation extends Representation {

    private Document document;
    private final Representation source;

    /** A new, empty document to fill. */
    public DomRepresentation(MediaType mediaType) throws IOException {
        super(mediaType);
        this.source = null;
        try {
            this.document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        } catch (Exception e) {
            throw new IOException(e.getMessage());
        }
    }

    public DomRepresentation(MediaType mediaType, Document document) {
        super(mediaType);
        this.source = null;
        this.document = document;
    }

    /** The XML of another representation, parsed when first needed. */
    public DomRepresentation(Representation xml) {
        super(xml.getMediaType());
        this.source = xml;
    }

    public synchronized Document getDocument() throws IOException {
        if (document == null && source != null) {
            try {
                document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(source.getText())));
            } catch (IOException e) {
                throw e;
            } catch (Exception e) {
                throw new IOException(e.getMessage());
            }
        }
        return document;
    }

    /** The first node that the XPath expression selects, or null. */
    public Node getNode(String expression) {
        try {
            Document doc = getDocument();
            if (doc == null) {
                return null;
            }
            return (Node) XPathFactory.newInstance().newXPath().evaluate(expression, doc, XPathConstants.NODE);
        } catch (Exception e) {
            return null;
        }
    }

    public String getText() throws IOException {
        Document doc = getDocument();
        if (doc == null) {
            return null;
        }
        try {
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
            StringWriter out = new StringWriter();
            transformer.transform(new DOMSource(doc), new StreamResult(out));
            return out.toString();
        } catch (Exception e) {
            throw new IOException(e.getMessage());
        }
    }
}
