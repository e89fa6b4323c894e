/*
 * Pairs a remote channel consumer with an optional filter and a type tag, and a null filter
 * accepts every event.
 */
package com.cisco.dcbu.sm.server.em;

import com.cisco.dcbu.lib.channel.ChannelFilterIf;
import com.cisco.dcbu.lib.channel.ChannelIf;
import com.cisco.dcbu.lib.rmi.ChannelConsumerRif;

import java.rmi.RemoteException;

class Consumer {
	ChannelConsumerRif _consumer;
	ChannelFilterIf _filter;
	int _type;
	Object _extra;
	
	Consumer(ChannelConsumerRif consumer, ChannelFilterIf filter, int type) {
		_consumer = consumer;
		_filter = filter;
		_type = type;
	}
	
	ChannelConsumerRif getConsumer() {
		return _consumer;
	}
	
	int getType() {
		return _type;
	}
	
	Object getExtra() {
		return _extra;
	}
	
	void setExtra(Object extra) {
		_extra = extra;
	}
	
	boolean accept(Object event) {
		return (_filter == null || _filter.accept(event));
	}
	
	void consume(ChannelIf ch, Object event) throws RemoteException {
		// Applies the filter again even when accept() was just called, and a rejected event is
		// dropped without notice.
		if (_filter == null || _filter.accept(event)) {
			_consumer.consume(ch, event);
		}
	}
}
