/*
 * Signals an XML-parser failure, with or without a description; toString puts the module prefix
 * before the stored text, which stays empty when no description is given.
 */
package com.cisco.dcbu.smis.test.exceptions;

public class XmlParserException extends TestDriverException {
    public XmlParserException(String descrpt) {
        super(descrpt);
        message = descrpt;
    }

    public XmlParserException() {
    }

    public String toString() {
        return "The Exception thrown by XmlParserModule ::  " + this.message;
    }

    private String message = "";
}
