package com.cisco.dcbu.sm.server.web.dashboard.test.xml;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface in this package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

	/**
	 * Empty namespace, matching the unqualified load root element that Jaxb.parse expects.
	 */
	private final static QName _Load_QNAME = new QName("", "load");


	public ObjectFactory() {
	}

	/**
	 * Plain factory methods; each returns a new empty bean with all fields null.
	 */
	public Load createLoad() {
		return new Load();
	}

	public TestPort createTestPort() {
		return new TestPort();
	}

	public Quicknetwork createQuicknetwork() {
		return new Quicknetwork();
	}

	public Ports createPorts() {
		return new Ports();
	}

	public TestNode createTestNode() {
		return new TestNode();
	}

	public TestEdge createTestEdge() {
		return new TestEdge();
	}

	public Network createNetwork() {
		return new Network();
	}

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Load }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "", name = "load")
    public JAXBElement<Load> createLoad(Load value) {
        // The XmlElementDecl above makes load a root element of this package's context. Without
        // it, unmarshalling a load document fails.
        return new JAXBElement<Load>(_Load_QNAME, Load.class, null, value);
    }

}
