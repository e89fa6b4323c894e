package com.cisco.dcbu.sm.server.web.dashboard.test.xml;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for model.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="model">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="DS-C9513"/>
 *     &lt;enumeration value="DS-C9506"/>
 *     &lt;enumeration value="DS-C9509"/>
 *     &lt;enumeration value="DS-C9222i"/>
 *     &lt;enumeration value="DS-C9216"/>
 *     &lt;enumeration value="DS-C9250i"/>
 *     &lt;enumeration value="N7K-C7010"/>
 *     &lt;enumeration value="N7K-C7009"/>
 *     &lt;enumeration value="N77-C7710"/>
 *     &lt;enumeration value="UCS-6120XP"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "model")
@XmlEnum
public enum TestModel {

    /**
     * The XML text differs from the Java constant name, so XmlEnumValue carries the text read and
     * written. The constant names can be renamed without changing the XML; the strings cannot.
     */
    @XmlEnumValue("DS-C9513")
    DS___C_9513("DS-C9513"),
    @XmlEnumValue("DS-C9506")
    DS___C_9506("DS-C9506"),
    @XmlEnumValue("DS-C9509")
    DS___C_9509("DS-C9509"),
    @XmlEnumValue("DS-C9222i")
    DS___C_9222_I("DS-C9222i"),
    @XmlEnumValue("DS-C9216")
    DS___C_9216("DS-C9216"),
    @XmlEnumValue("DS-C9250i")
    DS___C_9250_I("DS-C9250i"),
    @XmlEnumValue("N7K-C7010")
    N_7_K___C_7010("N7K-C7010"),
    @XmlEnumValue("N7K-C7009")
    N_7_K___C_7009("N7K-C7009"),
    @XmlEnumValue("N77-C7710")
    N_77___C_7710("N77-C7710"),
    @XmlEnumValue("UCS-6120XP")
    UCS___6120_XP("UCS-6120XP");
    /**
     * Holds the same text as the constant's XmlEnumValue; the two must stay equal for fromValue
     * and value() to agree with JAXB.
     */
    private final String value;

    TestModel(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Linear, case-sensitive scan. "ds-c9513" does not match. An unknown value or null throws
     * IllegalArgumentException.
     */
    public static TestModel fromValue(String v) {
        for (TestModel c: TestModel.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
