package com.cisco.dcbu.sm.server.ioa.message;

import com.cisco.dcbu.sm.server.ioa.exception.IOAException;
import com.cisco.dcbu.sm.server.ioa.exception.IOAInvalidMessageException;
import com.cisco.dcbu.sm.server.ioa.exception.IOAMessageException;
import com.cisco.dcbu.sm.server.ioa.exception.IOAPermissionDeniedException;
import com.cisco.dcbu.sm.server.ioa.xml.IOAMessage;
import com.cisco.dcbu.sm.server.ioa.xml.IOAMessageHeader;
import com.cisco.dcbu.sm.server.ioa.xml.IOAOpcodeEnum;
import com.cisco.dcbu.sm.server.ioa.xml.IOATableEnum;
import com.cisco.dcbu.sm.server.ioa.xml.IOATableReqHeader;
import com.cisco.dcbu.sm.server.ioa.xml.ObjectFactory;
import com.cisco.dcbu.sm.server.ioa.xml.OperationEnum;
import com.cisco.dcbu.sm.server.ioa.xml.ResponseStatusEnum;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;

import org.apache.log4j.Logger;

/**
 * This is the base for the message builders: XML marshalling and unmarshalling, header
 * construction, and response status checks.
 */
public class IOAMessageBase {
    /**
     * It shares the "IOA_SRV" logger name with JAXBContextFactory, so both log to the same
     * category.
     */
    static Logger _Logger = Logger.getLogger("IOA_SRV");

    /**
     * 用来将收到的响应解组为顶层对象。
     * 
     * @param msg response stream
     * @return the parsed message, or null if parsing fails
     */
    protected IOAMessage parseIOAMessage(InputStream msg) {
	IOAMessage ioaMessage = null;

	try {
	    // 获取JAXB上下文。rarely will there be an exception 但是如果存在就简单的捕获即可。
	    JAXBContext jc = JAXBContextFactory.getInstance().getJAXBContext();
	    // 创建Unmarshaller
	    Unmarshaller u = jc.createUnmarshaller();
	    // 禁用DTD和外部实体
	    XMLInputFactory xif = XMLInputFactory.newInstance();
	    // Turning off external entities and DTD support keeps the parser from loading DTDs or
	    // resolving entities named in the response.
	    xif.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
	    xif.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
	    // 解组为一个包含顶层对象的JAXB元素
	    JAXBElement<?> ioaElement = (JAXBElement<?>) u.unmarshal(xif.createXMLStreamReader(msg));
	    ioaMessage = (IOAMessage) ioaElement.getValue();
	} catch (JAXBException je) {
	    _Logger.error("Failed in JAXB unmarshal. Exception: " + je.getMessage());
	    // All parse failures are logged and returned as null, so callers get no exception from
	    // this method.
	    return null;
	} catch (Exception e) {
	    _Logger.error("Failed in JAXB unmarshal. Exception: " + e.getMessage());
	    return null;
	}
	return ioaMessage;
    }

    /**
     * 将消息对象构造为String
     * 
     * @param ioaMessage message to marshal
     * @return the XML text
     */
    protected String buildIOAMessage(IOAMessage ioaMessage) {
	// The buffer is returned even if marshalling fails.
	ByteArrayOutputStream msg = new ByteArrayOutputStream();
	try {
	    // Get JAXB context
	    JAXBContext jc = JAXBContextFactory.getInstance().getJAXBContext();

	    // creating JAXB Element for marshaling
	    JAXBElement<IOAMessage> ioaElement = new ObjectFactory().createIOA_Message(ioaMessage);

	    // Create Marshaller from the context
	    Marshaller m = jc.createMarshaller();

	    // Set the property to make sure that xml is pretty-printed.可读的xml
	    m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);

	    // Write XML to output stream
	    m.marshal(ioaElement, msg);
	} catch (JAXBException je) {
	    _Logger.error("Failed in JAXB marshal. Exception: " + je.getMessage());
	}
	// After a marshalling error, whatever was written so far is returned, possibly an empty
	// string. No exception reaches the caller.
	return msg.toString();
    }

    /**
     * 用来构造消息头
     * 
     * @param version message version
     * @param operation message operation
     * @return the message header
     */
    protected IOAMessageHeader ioaMessageHeader(String version, OperationEnum operation) {
	IOAMessageHeader msgHeader = new IOAMessageHeader();
	msgHeader.setVersion(version);
	msgHeader.setOperation(operation);
	return msgHeader;
    }

    /**
     * 用来构造表请求头
     * 
     * @param table target table
     * @param opcode table opcode
     * @return the table request header
     */
    protected IOATableReqHeader ioaTableHeader(IOATableEnum table, IOAOpcodeEnum opcode) {
	IOATableReqHeader tableReqHeader = new IOATableReqHeader();
	tableReqHeader.setTable(table);
	tableReqHeader.setOpcode(opcode);
	return tableReqHeader;
    }

    /**
     * 用来构造带有GET_NEXT数量的表请求头
     * 
     * @param table target table
     * @param opcode table opcode
     * @param getNextCount number of objects requested
     * @return the table request header
     */
    protected IOATableReqHeader ioaTableHeader(IOATableEnum table, IOAOpcodeEnum opcode, int getNextCount) {
	// This reuses the two-argument builder so the table and opcode are set the same way, then adds
	// the GET_NEXT count.
	IOATableReqHeader tableReqHeader = ioaTableHeader(table, opcode);
	tableReqHeader.setGet_Next_Count(getNextCount);
	return tableReqHeader;
    }

    /**
     * 分析收到的响应
     * <ul>
     * <li>Invalid response: the message is null or is not a response.</li>
     * <li>Switch failure: the response status is a failure.</li>
     * <li>Unauthorized: the response status reports missing permissions.</li>
     * <li>No more objects: returns false.</li>
     * <li>any other case this return true indicating successful processing by the switch</li>
     * </ul>
     * 
     * @param ioaMessage response from the switch
     * @return true if processing can go ahead, false if there are no more objects
     * @throws IOAException if the response is invalid, failed or not permitted
     */
    public boolean analyzeResponse(IOAMessage ioaMessage) throws IOAException {
	// A null message, such as a failed parse, is treated as an invalid response.
	if (ioaMessage == null) {
	    throw new IOAInvalidMessageException("Invalid response received from the switch");
	}

	// Only messages flagged as responses are accepted, and anything else is rejected as invalid.
	if (ioaMessage.getMsg_Header().isIS_Resp()) {
	    // The status is logged before it is checked, so failed responses also appear in the log.
	    _Logger.info("Received opcode: " + ioaMessage.getTable_Req_Header().getOpcode() + " status: " + ioaMessage.getMsg_Header().getResponse_Status() + " description: "
		    + ioaMessage.getMsg_Header().getResponse_Status_Desc());

	    // FAILURE and ENOPERMISSIONS throw, and ENOMOREOBJECTS ends a GET_NEXT series by returning
	    // false.
	    if (ioaMessage.getMsg_Header().getResponse_Status() == ResponseStatusEnum.BASE___SVC___FAILURE) {
		throw new IOAMessageException(ioaMessage.getMsg_Header().getResponse_Status_Desc());
	    } else if (ioaMessage.getMsg_Header().getResponse_Status() == ResponseStatusEnum.BASE___SVC___ENOPERMISSIONS) {
		throw new IOAPermissionDeniedException(ioaMessage.getMsg_Header().getResponse_Status_Desc());
	    } else if (ioaMessage.getMsg_Header().getResponse_Status() == ResponseStatusEnum.BASE___SVC___ENOMOREOBJECTS) {
		return false;
	    } else {
		// Any other status returns true, including ones not listed here.
		return true;
	    }
	} else {
	    throw new IOAInvalidMessageException("Invalid response received from the switch");
	}
    }

}
