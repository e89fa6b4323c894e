package com.cisco.dcbu.sme.message;

import com.cisco.dcbu.sme.exception.SMEException;
import com.cisco.dcbu.sme.exception.SMEInvalidMessageException;
import com.cisco.dcbu.sme.exception.SMEMessageException;
import com.cisco.dcbu.sme.exception.SMEPermissionDeniedException;
import com.cisco.dcbu.sme.xml.ObjectFactory;
import com.cisco.dcbu.sme.xml.SMEClusterMasterKeyFile;
import com.cisco.dcbu.sme.xml.SMEDBKey;
import com.cisco.dcbu.sme.xml.SMEExportImportMessage;
import com.cisco.dcbu.sme.xml.SMEKey;
import com.cisco.dcbu.sme.xml.SMEMessage;
import com.cisco.dcbu.sme.xml.SMEMsgHeader;
import com.cisco.dcbu.sme.xml.SMEOpcodeEnum;
import com.cisco.dcbu.sme.xml.SMEOperationEnum;
import com.cisco.dcbu.sme.xml.SMEResponseStatusEnum;
import com.cisco.dcbu.sme.xml.SMETableEnum;
import com.cisco.dcbu.sme.xml.SMETableReqHeader;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;

import org.apache.log4j.Logger;

/**
 * Base class used to contain common methods for message generation and analysis
 */
public class SMEMessageBase {
    /**
     * Every message class logs to the shared logger named "SME".
     */
    static Logger _Logger = Logger.getLogger("SME");

    /**
     * helper method to parse the received SME message body.
     * 
     * @param msg -
     *            message in xml format
     * @return SMEMessage object, or null if parsing fails
     */
    protected SMEMessage parseSmeMessage(InputStream msg) {
        SMEMessage smeMessage = null;

        try {
            // The shared context must know the SME root elements, or unmarshal cannot map the
            // document to SMEMessage.
            JAXBContext jc = JAXBContextFactory.getInstance().getJAXBContext();
            Unmarshaller u = jc.createUnmarshaller();
            @SuppressWarnings("unchecked")
            JAXBElement<SMEMessage> smeElement = (JAXBElement<SMEMessage>) u.unmarshal(msg);
            smeMessage = smeElement.getValue();
        } catch (JAXBException je) {
            _Logger.error("Failed in JAXB unmarshal. Exception: " + je.getMessage());
        } catch (Exception e) {
            _Logger.error("Failed in JAXB unmarshal. Exception: " + e.getMessage());
        }

        // Null when parsing failed; analyzeResponse turns a null message into
        // SMEInvalidMessageException.
        return smeMessage;
    }

    /**
     * helper method to build an SME message in xml format.
     * 
     * @param smeMessage -
     *            SMEMessage with attributes set
     * @return string containing xml representation of SME message.
     */
    protected String buildSmeMessage(SMEMessage smeMessage) {
        ByteArrayOutputStream msg = new ByteArrayOutputStream();

        try {
            JAXBContext jc = JAXBContextFactory.getInstance().getJAXBContext();
            // create an object factory
            JAXBElement<SMEMessage> sme = new ObjectFactory().createSME_Message(smeMessage);
            // marshal the object
            Marshaller m = jc.createMarshaller();
            // Request messages are pretty-printed, unlike the export-import, key-file and DB key
            // output below.
            m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
            m.marshal(sme, msg);
            // explicitly add a new-line at the end of msg
            String cr = "\n";
            // Adds a trailing newline after the marshalled document; the other builders leave no
            // newline at the end.
            msg.write(cr.getBytes());
        } catch (JAXBException je) {
            _Logger.error("Failed in JAXB marshal. Exception: " + je.getMessage());
        } catch (IOException e) {
        }

        // When marshalling fails, this returns whatever was written before the failure, which may
        // be empty. toString decodes with the platform default charset, while the marshaller
        // writes its own default encoding (UTF-8).
        return msg.toString();
    }

    /**
     * helper method to build the SME Message header
     * 
     * @param version -
     *            version number used in SME message
     * @param operation -
     *            Operation which is performed on the SME table
     * @return SMEMsgHeader object
     */
    protected SMEMsgHeader smeMessageHeader(String version, SMEOperationEnum operation) {
        SMEMsgHeader msgHeader = new SMEMsgHeader();

        msgHeader.setVersion(version);
        msgHeader.setOperation(operation);

        return msgHeader;
    }

    /**
     * helper method to build the SME table header
     * 
     * @param table -
     *            SME table on which operation has to be performed
     * @param opcode -
     *            Specifies the operation to be performed
     * @return SMETableReqHeader object.
     */
    protected SMETableReqHeader smeTableHeader(SMETableEnum table, SMEOpcodeEnum opcode) {
        SMETableReqHeader tableReqHeader = new SMETableReqHeader();

        tableReqHeader.setTable(table);
        tableReqHeader.setOpcode(opcode);

        return tableReqHeader;
    }

    /**
     * helper method to build the SME table header This version built to
     * build a GetNext request, with count set.
     * 
     * @param table -
     *            SME table on which operation has to be performed
     * @param opcode -
     *            Specifies the operation to be performed
     * @param count -
     *            GetNext count
     * @return SMETableReqHeader object.
     */
    protected SMETableReqHeader smeTableHeader(SMETableEnum table, SMEOpcodeEnum opcode, int count) {
        // Builds the plain header first, then adds the count used by GetNext requests.
        SMETableReqHeader tableReqHeader = smeTableHeader(table, opcode);

        tableReqHeader.setGet_Next_Count(count);
        return tableReqHeader;
    }

    /**
     * method to analyze the response from the switch.
     * 
     * @param smeMessage -
     *            SMEMessage object received from the switch.
     * @return false - if the switch reports no more objects, true - otherwise.
     * @throws SMEException if the response is invalid, a failure or a permission denial.
     */
    public boolean analyzeResponse(SMEMessage smeMessage) throws SMEException {
        if (smeMessage == null) {
            throw new SMEInvalidMessageException("Invalid response received from the switch");
        }

        // Only messages flagged as responses are accepted; a request echoed back, or any other
        // non-response, is treated the same as a null message and raises
        // SMEInvalidMessageException. The table request header is read here only for the log line.
        if (smeMessage.getMsg_Header().isIS_Resp() == true) {
            _Logger.info("Received opcode: " + smeMessage.getTable_Req_Header().getOpcode() + " status: "
                    + smeMessage.getMsg_Header().getResponse_Status() + " description: "
                    + smeMessage.getMsg_Header().getResponse_Status_Desc());

            // Failure and permission denial are told apart by exception type so callers can handle
            // a denial separately from other switch errors.
            if (smeMessage.getMsg_Header().getResponse_Status() == SMEResponseStatusEnum.SME___FAILURE) {
                throw new SMEMessageException("Failure response received from the switch: "
                        + smeMessage.getMsg_Header().getResponse_Status_Desc());
            } else if (smeMessage.getMsg_Header().getResponse_Status()
                    == SMEResponseStatusEnum.SME___ENOPERMISSIONS) {
                throw new SMEPermissionDeniedException("No permission to perform the specified operation: "
                        + smeMessage.getMsg_Header().getResponse_Status_Desc());
            } else if (smeMessage.getMsg_Header().getResponse_Status()
                    == SMEResponseStatusEnum.SME___ENOMOREOBJECTS) {
                // End of a GetNext walk. Callers loop while this returns true, so this status is
                // the only one that stops iteration without an exception.
                return false;
            }
        } else {
            throw new SMEInvalidMessageException("Invalid response received from the switch");
        }

        // Any status other than failure, permission denied or no more objects counts as success,
        // including statuses added to the enum later.
        return true;
    }

    /**
     * helper method to parse the received SME Export Import message body.
     * 
     * @param msg -
     *            message in xml format
     * @return SMEExportImportMessage object
     */
    protected SMEExportImportMessage parseSmeEIMessage(InputStream msg) {

        SMEExportImportMessage smeEIMessage = null;

        try {
            JAXBContext jc = JAXBContextFactory.getInstance().getJAXBContext();
            Unmarshaller u = jc.createUnmarshaller();
            @SuppressWarnings("unchecked")
            JAXBElement<SMEExportImportMessage> smeElement = (JAXBElement<SMEExportImportMessage>) u.unmarshal(msg);

            smeEIMessage = smeElement.getValue();
        } catch (JAXBException je) {
            _Logger.error("Failed to get JAXB unmarshal. Exception: " + je.getMessage());
        }

        // Null when unmarshalling failed; a root element of another type raises
        // ClassCastException, which is not caught.
        return smeEIMessage;
    }

    /**
     * helper method to build an SME Export-Import message in xml format.
     * 
     * @param smeEIMessage -
     *            SMEExportImportMessage with attributes set
     * @return string containing xml representation of SME Export-Import message.
     */
    protected String buildSmeEIMessage(SMEExportImportMessage smeEIMessage) {
        ByteArrayOutputStream msg = new ByteArrayOutputStream();

        try {
            JAXBContext jc = JAXBContextFactory.getInstance().getJAXBContext();

            // create an object factory
            JAXBElement<SMEExportImportMessage> sme = new ObjectFactory().createSME_Export_Import(smeEIMessage);
            // marshal the object
            Marshaller m = jc.createMarshaller();
            // Export-import output is compact, with no trailing newline.
            m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, false);

            m.marshal(sme, msg);
        } catch (JAXBException je) {
            _Logger.error("Failed to get JAXB marshal. Exception: " + je.getMessage());
        }

        // May be empty or partial when marshalling failed; only the log records the failure.
        return msg.toString();
    }

    /**
     * helper method to build a Tape_Volume_Key Object element
     * 
     * @param msg
     * @param smeKey
     * @return ByteArrayOutputStream
     */
    protected ByteArrayOutputStream buildSmeTapeVolumeKeyObjectFragment(ByteArrayOutputStream msg, SMEKey smeKey) {
        try {
            JAXBContext jc = JAXBContextFactory.getInstance().getJAXBContext();

            // create an object factory
            JAXBElement<SMEKey> tapeVolumeKey = new ObjectFactory().createTape_Volume_Key_Object(smeKey);

            // marshal the object
            Marshaller m = jc.createMarshaller();
            m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, false);
            // Fragment mode leaves out the XML declaration, so several key objects can be written
            // one after another into the same caller-owned stream.
            m.setProperty(Marshaller.JAXB_FRAGMENT, Boolean.TRUE);

            // Appends to the stream the caller passed in; it is neither reset nor closed here.
            m.marshal(tapeVolumeKey, msg);
        } catch (JAXBException je) {
            _Logger.error("Failed to get JAXB marshal. Exception: " + je.getMessage());
        }

        // Returns the same stream it was given, so calls can be chained. If marshalling fails,
        // nothing more is appended and the stream still holds its earlier content.
        return msg;
    }

    /**
     * helper method to build a Disk Key Object element
     * 
     * @param msg
     * @param smeKey
     */
    protected void buildSmeDiskKeyObjectFragment(ByteArrayOutputStream msg, SMEKey smeKey) {
        // Same as the other fragment builders except that it returns nothing; the caller keeps its
        // own reference to the stream.
        try {
            JAXBContext jc = JAXBContextFactory.getInstance().getJAXBContext();
            // create an object factory
            JAXBElement<SMEKey> diskKey = new ObjectFactory().createDisk_Key_Object(smeKey);
            // marshal the object
            Marshaller m = jc.createMarshaller();
            m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, false);
            m.setProperty(Marshaller.JAXB_FRAGMENT, Boolean.TRUE);
            m.marshal(diskKey, msg);
        } catch (JAXBException je) {
            _Logger.error("Failed to get JAXB marshal. Exception: " + je.getMessage());
        }

    }

    /**
     * helper method to build a Wrap_Key Object element
     * 
     * @param msg
     * @param smeKey
     * @return ByteArrayOutputStream
     */
    protected ByteArrayOutputStream buildSmeWrapKeyObjectFragment(ByteArrayOutputStream msg, SMEKey smeKey) {
        try {
            JAXBContext jc = JAXBContextFactory.getInstance().getJAXBContext();

            // create an object factory
            JAXBElement<SMEKey> wrapKey = new ObjectFactory().createWrap_Key_Object(smeKey);

            // marshal the object
            Marshaller m = jc.createMarshaller();
            m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, false);
            m.setProperty(Marshaller.JAXB_FRAGMENT, Boolean.TRUE);

            m.marshal(wrapKey, msg);
        } catch (JAXBException je) {
            _Logger.error("Failed to get JAXB marshal. Exception: " + je.getMessage());
        }

        return msg;
    }

    /**
     * helper method to build a Share_Key Object element
     * 
     * @param msg
     * @param smeKey
     * @return ByteArrayOutputStream
     */
    protected ByteArrayOutputStream buildSmeSharedKeyObjectFragment(ByteArrayOutputStream msg, SMEKey smeKey) {
        try {
            JAXBContext jc = JAXBContextFactory.getInstance().getJAXBContext();

            // create an object factory
            JAXBElement<SMEKey> sharedKey = new ObjectFactory().createShare_Key_Object(smeKey);

            // marshal the object
            Marshaller m = jc.createMarshaller();
            m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, false);
            m.setProperty(Marshaller.JAXB_FRAGMENT, Boolean.TRUE);

            m.marshal(sharedKey, msg);
        } catch (JAXBException je) {
            _Logger.error("Failed to get JAXB marshal. Exception: " + je.getMessage());
        }

        return msg;
    }

    /**
     * helper method to build the cluster master key file structure.
     * 
     * @param smeMasterKeyFile
     * @return String
     */
    protected String buildMasterKeyFile(SMEClusterMasterKeyFile smeMasterKeyFile) {

        ByteArrayOutputStream msg = new ByteArrayOutputStream();

        try {
            JAXBContext jc = JAXBContextFactory.getInstance().getJAXBContext();
            // create an object factory

            JAXBElement<SMEClusterMasterKeyFile> sme = new ObjectFactory().createSME_Cluster_Master_Key_File(smeMasterKeyFile);
            // marshal the object
            Marshaller m = jc.createMarshaller();

            // Master key file content is written compact, with no XML indentation.
            m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, false);

            m.marshal(sme, msg);
        } catch (JAXBException je) {
            _Logger.error("Failed to get JAXB marshal. Exception: " + je.getMessage());
        }

        return msg.toString();
    }

    /**
     * helper method to parse the Cluster master key file.
     * 
     * @param msg
     * @return SMEClusterMasterKeyFile
     */
    protected SMEClusterMasterKeyFile parseMasterKeyFile(InputStream msg) {
        SMEClusterMasterKeyFile smeMasterKeyFile = null;
        try {
            JAXBContext jc = JAXBContextFactory.getInstance().getJAXBContext();
            Unmarshaller u = jc.createUnmarshaller();
            @SuppressWarnings("unchecked")
            JAXBElement<SMEClusterMasterKeyFile> smeElement = (JAXBElement<SMEClusterMasterKeyFile>) u.unmarshal(msg);
            smeMasterKeyFile = smeElement.getValue();
        } catch (JAXBException je) {
            // On failure the stack trace goes to standard error instead of the SME logger, and the
            // method returns null.
            je.printStackTrace();

        }

        // Null when the stream does not hold a valid master key file.
        return smeMasterKeyFile;
    }

    /**
     * helper method to parse the DB Key Object
     * 
     * @param msg
     * @return SMEDBKey
     */
    protected SMEDBKey parseSmeDBKey(InputStream msg) {
        SMEDBKey dbKey = null;

        try {
            JAXBContext jc = JAXBContextFactory.getInstance().getJAXBContext();
            Unmarshaller u = jc.createUnmarshaller();
            @SuppressWarnings("unchecked")
            JAXBElement<SMEDBKey> smeElement = (JAXBElement<SMEDBKey>) u.unmarshal(msg);
            // A root element of another type raises ClassCastException here, and it is not caught.
            dbKey = smeElement.getValue();
        } catch (JAXBException je) {
            _Logger.error("Failed to get JAXB unmarshal. Exception: " + je.getMessage());
        }

        // Null when unmarshalling failed.
        return dbKey;
    }

    /**
     * helper method to build a DB Key object element
     * 
     * @param dbKey
     * @return String
     */
    protected String buildSmeDBKey(SMEDBKey dbKey) {
        ByteArrayOutputStream msg = new ByteArrayOutputStream();

        try {
            JAXBContext jc = JAXBContextFactory.getInstance().getJAXBContext();

            // create an object factory
            JAXBElement<SMEDBKey> smeKey = new ObjectFactory().createSME_DB_Key(dbKey);

            // marshal the object
            Marshaller m = jc.createMarshaller();
            // Compact output, unlike the formatted SME request messages.
            m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, false);

            m.marshal(smeKey, msg);
        } catch (JAXBException je) {
            _Logger.error("Failed to get JAXB marshal. Exception: " + je.getMessage());
        }

        // May be empty when marshalling failed.
        return msg.toString();
    }

}
