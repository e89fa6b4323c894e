/*
 * Registers the global XML elements that carry SME key, message and export/import payloads, so
 * that a JAXB context built for this package can marshal and unmarshal them. Each method takes an
 * already built value and wraps it in a JAXBElement whose name matches its @XmlElementDecl. The
 * wrapper, not the value class, decides which element name is written. Four element names share
 * SMEKey, so one SMEKey instance can be written under any of them, depending on which method is
 * called.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * Factory of the classes of this package, as JAXB needs it to build a context from the package name.
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * JAXB creates the registry through this no-argument constructor, so it must stay public and
     * parameterless.
     */
    public ObjectFactory() {
    }

    @XmlElementDecl(namespace = "", name = "Disk_Key_Object")
    public JAXBElement<SMEKey> createDisk_Key_Object(SMEKey value) {
        // The null scope makes this a global element. The QName must match the annotation's empty
        // namespace and element name.
        return new JAXBElement<SMEKey>(new QName("", "Disk_Key_Object"), SMEKey.class, null, value);
    }

    @XmlElementDecl(namespace = "", name = "SME_Cluster_Master_Key_File")
    public JAXBElement<SMEClusterMasterKeyFile> createSME_Cluster_Master_Key_File(SMEClusterMasterKeyFile value) {
        return new JAXBElement<SMEClusterMasterKeyFile>(new QName("", "SME_Cluster_Master_Key_File"), SMEClusterMasterKeyFile.class, null, value);
    }

    @XmlElementDecl(namespace = "", name = "SME_DB_Key")
    public JAXBElement<SMEDBKey> createSME_DB_Key(SMEDBKey value) {
        return new JAXBElement<SMEDBKey>(new QName("", "SME_DB_Key"), SMEDBKey.class, null, value);
    }

    @XmlElementDecl(namespace = "", name = "SME_Export_Import")
    public JAXBElement<SMEExportImportMessage> createSME_Export_Import(SMEExportImportMessage value) {
        return new JAXBElement<SMEExportImportMessage>(new QName("", "SME_Export_Import"), SMEExportImportMessage.class, null, value);
    }

    @XmlElementDecl(namespace = "", name = "SME_Message")
    public JAXBElement<SMEMessage> createSME_Message(SMEMessage value) {
        return new JAXBElement<SMEMessage>(new QName("", "SME_Message"), SMEMessage.class, null, value);
    }

    @XmlElementDecl(namespace = "", name = "Share_Key_Object")
    public JAXBElement<SMEKey> createShare_Key_Object(SMEKey value) {
        // This is the same SMEKey type as the Disk, Tape and Wrap elements, so only the element
        // name tells a reader which kind of key object arrives.
        return new JAXBElement<SMEKey>(new QName("", "Share_Key_Object"), SMEKey.class, null, value);
    }

    @XmlElementDecl(namespace = "", name = "Tape_Volume_Key_Object")
    public JAXBElement<SMEKey> createTape_Volume_Key_Object(SMEKey value) {
        return new JAXBElement<SMEKey>(new QName("", "Tape_Volume_Key_Object"), SMEKey.class, null, value);
    }

    @XmlElementDecl(namespace = "", name = "Wrap_Key_Object")
    public JAXBElement<SMEKey> createWrap_Key_Object(SMEKey value) {
        return new JAXBElement<SMEKey>(new QName("", "Wrap_Key_Object"), SMEKey.class, null, value);
    }
}
