package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * One line of the report of the configuration template parser.
 */
@XmlType(name = "ConfigTemplateParserReportItem")
@XmlAccessorType(XmlAccessType.FIELD)
public class ConfigTemplateParserReportItemDO implements Serializable {

    private static final long serialVersionUID = 1L;

}
