/*
 * Calls one remote SOAP operation through the Axis dynamic invocation API and prints the string it
 * returns. logon builds a Call, sets the endpoint, adds a SOAP header, declares three typed inputs
 * and a string return, names the operation and invokes it. main only runs logon.
 */
package com.cisco.dcbu.jaxws.test;

import org.apache.axis.client.Call;
import org.apache.axis.client.Service;
import org.apache.axis.encoding.XMLType;
import org.apache.axis.message.SOAPHeaderElement;

public class SanServiceClient
{
	public void logon()
	{
        String result = null;
        
		try
		{
			Service service = new Service();
	        Call caller = (Call)service.createCall();
            caller.setTargetEndpointAddress("http://127.0.0.1/dcm/LogonWS?wsdl");

            SOAPHeaderElement header = new SOAPHeaderElement ("http://psol.com/2003/tips/header", "priority");
            header.setObjectValue("sampleuser");
            caller.addHeader(header);

            // Axis matches the argument array to these declarations by position, so the array
            // below must keep the same count, order and types.
            caller.addParameter("arg0", XMLType.XSD_STRING, javax.xml.rpc.ParameterMode.IN);
            caller.addParameter("arg1", XMLType.XSD_STRING, javax.xml.rpc.ParameterMode.IN);
            caller.addParameter("arg2", XMLType.XSD_LONG, javax.xml.rpc.ParameterMode.IN);
            caller.setReturnType(XMLType.XSD_STRING);
            
            caller.setOperation("requestToken");

            Object[] parameters = new Object[3];
            parameters[0] = "admin"; //arg0, 
            parameters[1] = "password"; //arg1,
            parameters[2] = 10; //arg2,
            result = (String)caller.invoke(parameters);                  
	        System.out.println("RequestToken: " + result);
		}
		catch(Exception ex)
		{
			// Every failure, including a remote fault or a result that is not a String, ends here,
			// so logon returns normally either way.
			ex.printStackTrace();
		}
	}
	
	public static void main( String[] args ) throws Exception
    {
       SanServiceClient san = new SanServiceClient();
       san.logon();
    }

}
