/**
 * Makes the l2fm namespace the default, with qualified local elements, unless a class names
 * another.
 */
@XmlSchema(namespace = "http://www.cisco.com/nxos:1.0:l2fm", elementFormDefault = XmlNsForm.QUALIFIED)
package com.cisco.dcbu.lib.sshexec.model.nxos611.l2fm;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
