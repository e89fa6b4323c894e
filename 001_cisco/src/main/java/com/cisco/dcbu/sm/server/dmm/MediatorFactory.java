/*
 * Builds connections by transport code: both static getters return an SSH implementation when the
 * type equals Mediator.SSH, and null for any other code, so callers must check for null.
 */
package com.cisco.dcbu.sm.server.dmm;

import com.cisco.dcbu.sm.server.se.SEMediator;
import com.cisco.dcbu.sm.server.se.SESshMediator;

import java.io.IOException;

public class MediatorFactory {

	
	private static MediatorFactory s_instance = null;
	private MediatorFactory() {
	}
	
	/**
	 * This is a lazy singleton; the method is synchronized so that concurrent first calls create
	 * one instance, though the getters below are static and need no instance.
	 */
	public static synchronized MediatorFactory getInstance() {
		if(s_instance == null) {
			s_instance = new MediatorFactory();
		}
		return s_instance;
	}

	
	
	public static Mediator getMediator(short type, 
			String host, String user, String passCode) throws IOException {
		Mediator ret = null;
		if (type == Mediator.SSH) {
			ret = new SshMediator(host, user, passCode);
		}
		return ret;
	}

	public static SEMediator getSEMediator(short type, String host, String user,
			String passCode) throws IOException {
		SEMediator ret = null;
		if (type == Mediator.SSH) {
			ret = new SESshMediator(host, user, passCode);
		}
		return ret;
	}
	
	
}
