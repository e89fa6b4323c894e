/**
 * Puts every element mapped by this package's classes into one qualified XML namespace.
 */
@XmlSchema(namespace = "http://www.cisco.com/nxos:1.0:fwm", elementFormDefault = XmlNsForm.QUALIFIED)
package com.cisco.dcbu.lib.sshexec.model.nxos51.fwm;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
