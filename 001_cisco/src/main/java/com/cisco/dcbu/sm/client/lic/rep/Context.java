package com.cisco.dcbu.sm.client.lic.rep;

import java.io.IOException;

import org.restlet.data.MediaType;
import org.restlet.resource.DomRepresentation;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The device a cross launch is about, sent to the other application as the XML document
 * "context/type" plus one element named after the type that holds the device's values
 * (the form FMRestlet.getContext reads).
 */
public abstract class Context extends DomRepresentation {
	protected final Element body;

	protected Context(String type) throws IOException {
		super(MediaType.TEXT_XML);
		Document d = getDocument();
		Element root = d.createElement("context");
		d.appendChild(root);
		add(root, "type", type);
		body = d.createElement(type);
		root.appendChild(body);
	}

	protected void add(Element parent, String name, String value) {
		Element e = parent.getOwnerDocument().createElement(name);
		if (value != null) {
			e.appendChild(parent.getOwnerDocument().createTextNode(value));
		}
		parent.appendChild(e);
	}
}
