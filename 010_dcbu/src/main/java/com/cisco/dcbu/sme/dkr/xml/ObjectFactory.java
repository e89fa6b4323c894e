package com.cisco.dcbu.sme.dkr.xml;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * Factory of the classes of this package, as JAXB needs it to build a context from the package name.
 */
@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() {
    }

    @XmlElementDecl(namespace = "", name = "DKR")
    public JAXBElement<DKR> createDKR(DKR value) {
        return new JAXBElement<DKR>(new QName("", "DKR"), DKR.class, null, value);
    }
}
