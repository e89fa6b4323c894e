package com.cisco.dcbu.sm.server.web.dashboard.test.xml;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for fexmodules complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="fexmodules">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="fex_id" type="{http://www.w3.org/2001/XMLSchema}integer" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "fexmodules", propOrder = {
    "fexIds"
})
public class Fexmodules {

    // Each list entry becomes one fex_id element. The schema asks for at least one, but nothing
    // here checks that.
    @XmlElement(name = "fex_id")
    protected List<BigInteger> fexIds;

    /**
     * Gets the value of the fexIds property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the fexIds property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getFex_Ids().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link BigInteger }
     * 
     * 
     */
    public List<BigInteger> getFex_Ids() {
        // The list is created on first access, so callers can add to it without a null check. An
        // empty list is still reported as unset by isSetFex_Ids.
        if (fexIds == null) {
            fexIds = new ArrayList<BigInteger>();
        }
        return this.fexIds;
    }

    /**
     * Returns true if the property is will be serialized
     * @see Fexmodules#getFex_Ids()
     * @see Fexmodules#unsetFex_Ids
     */
    public boolean isSetFex_Ids() {
        // Both null and empty count as unset.
        return ((this.fexIds!= null)&&(!this.fexIds.isEmpty()));
    }

    /**
     * Unsets the property to null
     */
    public void unsetFex_Ids() {
        // Lists returned by earlier getFex_Ids calls are no longer attached to this object. The
        // next get starts a new empty list.
        this.fexIds = null;
    }

}
