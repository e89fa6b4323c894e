/*
 * Receives fabric messages over JMS and passes them to EventDispatcher; it also renders
 * ModelEvents as readable text. getInstance creates one instance lazily; that instance subscribes
 * to the topic from getTopic using the fabric message selector. remove() clears the cached
 * instance, so the next getInstance call builds a new one. onMessage unwraps the ObjectMessage
 * payload and enqueues it.
 */
package com.cisco.dcbu.sm.client.event;

import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.lib.util.StringUtil;
import com.cisco.dcbu.sm.common.event.AbstractEventHandler;
import com.cisco.dcbu.sm.common.event.ChangedModelObject;
import com.cisco.dcbu.sm.common.event.MessageSelector;
import com.cisco.dcbu.sm.common.event.ModelEvent;
import com.cisco.dcbu.sm.common.event.ModelEventType;
import com.cisco.dcbu.sm.common.model.BaseModelObject;
import com.cisco.dcbu.sm.common.model.EnclosureBase;
import com.cisco.dcbu.sm.common.model.EndPortBase;
import com.cisco.dcbu.sm.common.model.FabricBase;
import com.cisco.dcbu.sm.common.model.IslBase;
import com.cisco.dcbu.sm.common.model.SwitchBase;
import com.cisco.dcbu.sm.common.model.VsanBase;
import com.cisco.dcbu.sm.common.type.IslPK;
import com.cisco.dcbu.sm.common.type.NameKey;
import com.cisco.dcbu.sm.common.type.PKIf;
import com.cisco.dcbu.sm.common.type.VsanFcIdKey;
import com.cisco.dcbu.sm.common.type.VsanFportKey;
import com.cisco.dcbu.sm.common.type.VsanPK;
import com.cisco.dcbu.sm.common.type.WwnKey;
import com.cisco.dcbu.sm.server.model.SanManager;

import java.rmi.RemoteException;
import java.util.List;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.ObjectMessage;

public class FabricEventHandler extends AbstractEventHandler {
	// manage singleton 
	private static FabricEventHandler _eventHandler = null;


	// topic the handler subscribes to
   private static final String TOPIC_FM = "jms/topic/fmsTopic";

	private FabricEventHandler (String host,int port) throws RemoteException {
	    super(host,port);
	
	}
	@Override
	protected void setMessageSelector() throws JMSException {
	    setMessageSelector(MessageSelector.FABRIC_MSG_SELECTOR);
	}

	/**
	 * Return the single instance of the FabricEventHandler class
	 * 
	 * @throws RemoteException
	 */
	public static FabricEventHandler getInstance(String host,int port) throws RemoteException {
	    // Once an instance exists, later calls return it and ignore host and port.
	    if (_eventHandler == null) {
	        _eventHandler = new FabricEventHandler(host,port);
	    }
	    return _eventHandler;
	}
	 FabricEventHandler() {}


	@Override
	public void onMessage(Message msg) {

		// Reading the payload can fail; the message is then logged and dropped instead of being
		// enqueued.
		ObjectMessage om = (ObjectMessage) msg;
		Object event = null;
		try {
			event = om.getObject();
		}
		catch (Exception ex) {
			_logger.error("error process event:" + om.toString());
			return;
		}

		EventDispatcher.getInstance().enqueue(event);
	}

	/**
	 * Builds one header line with the fabric key and the event type, then one tab-indented line
	 * for each added, removed or changed object.
	 */
	static String toString(ModelEvent event) {
		StringBuffer sb = new StringBuffer();
		SanManager.getInstance().findFabric(event.getFabricPK());
		sb.append(event.getFabricPK().toString()).append(", ").append(event.getType());
		if (event.getType() == ModelEventType.ADDED) {
			BaseModelObject[] o = event.getAddedObjects();
			for (int i = 0; i < o.length; i ++) {
				sb.append("\n\t").append(o[i]);
			}
		}
		else if (event.getType() == ModelEventType.PURGED || event.getType() == ModelEventType.REMOVED) {
			// Each removed key is labelled by its key class; a key of any other class gets no
			// label, only its own text.
			PKIf[] o = event.getRemovedObjects();
			if (o != null) {
				for (int i = 0; i < o.length; i++) {
					sb.append("\n\t");
					if (o[i] instanceof NameKey) {
						sb.append("enclosure");
					}
					else if (o[i] instanceof WwnKey) {
						sb.append("NxPort/switch");
					}
					else if (o[i] instanceof IslPK) {
						sb.append("ISL");
					}
					else if (o[i] instanceof VsanPK) {
						sb.append("VSAN");
					}
					sb.append(" ").append(o[i]);
				}
			}
		}
		else if (event.getType() == ModelEventType.CHANGED) {
			ChangedModelObject[] o = event.getChangedObjects();
			for (int i = 0; i < o.length; i++) {
				sb.append("\n\t");
				PKIf pkey = o[i].getPK(); 
				// Example: a propId of 1027 masks to 1024 in the switch below, which labels it
				// Switch, and its low byte 3 selects SwitchBase._Attrs[2].
				int propId = o[i]._propId;
				String[] attrNames = null;
				// high byte of the property id selects the model class
				switch(propId & 0xff00) {
					case 512: {
						sb.append("Fabric ");
						attrNames = FabricBase._Attrs;
						break;
					}
					case 768: {
						sb.append("VSAN ");
						attrNames = VsanBase._Attrs;
						break;
					}
					case 1024: {
						sb.append("Switch ");
						attrNames = SwitchBase._Attrs;
						break;
					}
					case 1280: {
						sb.append("ISL ");
						attrNames = IslBase._Attrs;
						break;
					}
					case 1536: {
						sb.append("NxPort ");
						attrNames = EndPortBase._Attrs;
						break;
					}
					case 1792: {
						sb.append("Enclosure ");
						attrNames = EnclosureBase._Attrs;
						break;
					}
				}
				// A high byte with no matching case leaves attrNames null, so the raw id is
				// printed instead of a name.
				sb.append(pkey).append(" ");
				if (attrNames != null) {
					// The low byte is used as a 1-based index into the attribute names.
					sb.append(attrNames[(o[i]._propId & 0xff) - 1]);
				}
				else {
					sb.append("unknown attribute ").append(o[i]._propId);
				}
				// Prints the old value, then the new one, as ": old ==> new"; a null side prints
				// none.
				Object[] values = {o[i].getOldValue(), o[i].getNewValue()};
				for (int j = 0; j < 2; j++) {
					sb.append(j == 0 ? ": " : " ==> ");
					if (values[j] == null) {
						sb.append("none");
						continue;
					}
					
					// This switch tests the full id, not just its high byte. The ids listed carry
					// Short lists, Arrays or key arrays, which are expanded element by element;
					// every other value uses toString.
					switch (propId) {
						case 1284:
						case 3076: {
							List<Short> vids = (List<Short>)values[j];
							sb.append(StringUtil.getRangeString(vids));
							break;
						}
						case 1287: {
							Array children = (Array)values[j];
							for (int k=0; k<children.size(); k++) {
								sb.append(" ").append(children.elementAt(k));
							}
							break;
						}
						case 1544: {
							VsanFcIdKey[] vfkeys = (VsanFcIdKey[]) values[j];
							for (int k=0; k<vfkeys.length; k++) {
								sb.append(" ").append(vfkeys[k]);
							}
							break;
						}
						case 1555: {
							VsanFportKey[] vfports = (VsanFportKey[]) values[j];
							for (int k=0; k<vfports.length; k++) {
								sb.append(" ").append(vfports[k]);
							}
							break;
						}
						default: {
							sb.append(values[j].toString());
							break;
						}
					}
				}
			}
		}
		return sb.toString();
	}

	@Override
	public void remove() {
		// Only drops the singleton reference, so the next getInstance call creates a fresh
		// handler.
		_eventHandler = null;
		
	}
	@Override
	protected String getTopic() {
		return TOPIC_FM;
	}
}
