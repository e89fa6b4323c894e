package com.cisco.dcbu.sm.server.ioa.xml;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * Makes the root element of the IOA XML messages; it also names the classes of this
 * package to JAXB.
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _IOA_Message_QNAME = new QName("", "IOA_Message");

    public ObjectFactory() {
    }

    @XmlElementDecl(namespace = "", name = "IOA_Message")
    public JAXBElement<IOAMessage> createIOA_Message(IOAMessage value) {
        return new JAXBElement<IOAMessage>(_IOA_Message_QNAME, IOAMessage.class, null, value);
    }
}
