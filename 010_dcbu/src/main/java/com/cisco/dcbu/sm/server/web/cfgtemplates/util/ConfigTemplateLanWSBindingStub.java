package com.cisco.dcbu.sm.server.web.cfgtemplates.util;

import java.net.URL;
import java.rmi.RemoteException;

import javax.xml.rpc.Service;

import com.cisco.dcbu.lan.webservice.client.generated.LanWSBindingStub;

/**
 * SOAP client stub of the LAN server's configuration template web service, written in place of the class
 * generated from the server's service description (not in the source): each operation goes out
 * through LanWSBindingStub in the namespace http://util.cfgtemplates.web.server.sm.dcbu.cisco.com/.
 */
public class ConfigTemplateLanWSBindingStub extends LanWSBindingStub implements ConfigTemplateLanWS {

    public ConfigTemplateLanWSBindingStub(URL endpointURL, Service service) {
        super(endpointURL, service, "http://util.cfgtemplates.web.server.sm.dcbu.cisco.com/");
    }

    public void deleteTemplateTasks(InstanceNameId instNameId) throws RemoteException, LanServiceException {
        invoke("deleteTemplateTasks", instNameId);
    }
}
