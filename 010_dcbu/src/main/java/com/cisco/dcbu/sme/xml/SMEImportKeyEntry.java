/*
 * Couples an SMEKeyEntity with an SMEKey in one entry; each is held by reference and stays null
 * until set.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMEImportKeyEntry, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMEImportKeyEntry")
public class SMEImportKeyEntry {
    /**
     * The entity and the key are independent fields, and nothing here checks that they describe
     * the same key, so code that builds an entry sets both to match.
     */
    protected SMEKeyEntity import_Key_Entity;
    protected SMEKey key_Object;

    public SMEKeyEntity getImport_Key_Entity() {
        return import_Key_Entity;
    }

    public void setImport_Key_Entity(SMEKeyEntity value) {
        this.import_Key_Entity = value;
    }

    public SMEKey getKey_Object() {
        return key_Object;
    }

    public void setKey_Object(SMEKey value) {
        this.key_Object = value;
    }
}
