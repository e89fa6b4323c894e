package com.cisco.dcbu.sm.server.test.hammer;

import com.cisco.dcbu.jaxws.san.wo.WwnDO;
import com.ibm.wsdl.factory.WSDLFactoryImpl;

import java.lang.reflect.Constructor;
import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.Vector;

import javax.wsdl.Binding;
import javax.wsdl.Definition;
import javax.wsdl.Message;
import javax.wsdl.Operation;
import javax.wsdl.Part;
import javax.wsdl.Port;
import javax.wsdl.PortType;
import javax.wsdl.Service;
import javax.wsdl.WSDLException;
import javax.wsdl.factory.WSDLFactory;
import javax.wsdl.xml.WSDLReader;
import javax.xml.namespace.QName;
import javax.xml.rpc.ServiceException;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.DefaultTypeMappingImpl;
import org.apache.axis.encoding.TypeMapping;
import org.apache.axis.encoding.XMLType;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;
import org.apache.axis.message.SOAPHeaderElement;
import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 *
 *  This class parses wsdls and will invoke the service calls parsed.
 *  The tests are run from the main execution thread. This class is
 *  called from AllHammerTest object.
 *
 *  This class executes the following steps:
 *
 *	1) parse the correct interface wsdl
 *
 *  2) parse the correct implementation wsdl
 *
 *  3) match the port type with the binding
 *
 *  4) match the binding with the server
 *
 *  5) get the implementation service call with service name
 *
 *  6) if it is not explicitly excluded, get the input parameters
 *  ( which consists of only input parameters)
 *
 *  8) transform the readable input parameters to its DO classes as needed
 *
 *  9) call the service with all the axis required information and parametesr
 *
 */
public class DynamicInvokeTest implements HammerTest {

	Logger _log = LogManager.getLogger("Tests.DynamicInvokeTest");
	/**
	 * init must come first so WwnDO is mapped before any call serializes it.
	 */
	public void run() {
		System.out.println(">>>>Dynamic Invoke Tests are starting ...  ");
		init();
		diiexecute();
		System.out.println("<<<<Dynamic Invoke Tests have been done ...  ");
	}

        /**
         * A null URI list runs nothing. A WSDLException stops only the current URI, including one
         * thrown while building a call, which skips that WSDL's remaining operations.
         */
        public void diiexecute() {
                String[] implURIs = MetaData.getWsdlImplURIs();
                if (implURIs == null) {
                        return;
                }
                 for (String implURI: implURIs) {

                        try {
                                parseWSDL(implURI);
                        } catch (WSDLException wsdle) {
                                wsdle.printStackTrace();
                        }
                }

        }

//registers local types and classes for axis to use
	public void init() {
		// The default mapping is shared, so this registration holds for every later call in the
		// JVM, including other test threads.
		TypeMapping tm = DefaultTypeMappingImpl.getSingletonDelegate();

	    QName wsdlQName = new QName("http://ep.jaxws.vendor.example/", "Wwn");
	    //register with the generic bean serializer and bean deserializer
	    tm.register(WwnDO.class, wsdlQName, new BeanSerializerFactory(WwnDO.class, wsdlQName), new BeanDeserializerFactory(WwnDO.class, wsdlQName));

			//TODO might need a tearDown
		}

		/**
		 * <p>
		 * Determines if at least one version of a service is supported.  Verifies that the portType, binding and port for this service are 
		 * available in the WSDL.
		 * @throws WSDLException 
		 * 
		 */
		public void parseWSDL(String implURI) throws WSDLException {

			Definition wsdlInstance = null;
			String targetNamespace = null, serviceName = null, portName = null, operationName = null;

			try{

				//	1. parse the wsdls
				WSDLFactory factory = new WSDLFactoryImpl();
				WSDLReader reader =  factory.newWSDLReader();

				// A null context URI reads implURI as given. A read failure is only printed here
				// and then reported by the null check below.
				wsdlInstance = reader.readWSDL(null, implURI);

			}catch(WSDLException e){
				e.printStackTrace();
			}

			if(wsdlInstance ==null ){
				throw(new WSDLException(WSDLException.OTHER_ERROR, "No WSDL impl definition found."));
			}

			// get the namespace of the target
			targetNamespace = wsdlInstance.getTargetNamespace();
			// 2. get port type which is exposed directly so there is no need for looping
			Vector allPorts = new Vector();
			Map ports = wsdlInstance.getPortTypes();
			Set s = ports.keySet();

			Iterator it = s.iterator();
			// Only the first collected port type is used below. If the WSDL has none, elementAt(0)
			// throws ArrayIndexOutOfBoundsException, which diiexecute does not catch.
			while(it.hasNext()){
				Object o = it.next();
				Object obj = ports.get(o);

				if( obj instanceof PortType ){
					allPorts.add( (PortType) obj );
				}			
			}

			// ************** BUG ********************
			// The weak assumption is used here which is unsafe.
			// Assumption is that there is only one service (which is not valid for all the time)
			// TODO need to fix
			// get the only operation which is available
			// service has the following configuration:
			//	service name
			//			port type
			//					binding
			PortType port = (PortType) allPorts.elementAt(0);
			// *****************

			// all ops of the only
			List operations  = port.getOperations();

			// 3. separate every binding and try find the same binding which matches the port type
			QName bindingQName = null;
			Map bindings = wsdlInstance.getBindings();
			s = bindings.keySet();
			it = s.iterator() ;

			while ( it.hasNext() ){

				// use binding to key into interface wsdl to get bindings
				Binding binding = (Binding) bindings.get( it.next() );

				// Identity comparison: only a binding holding this same PortType object matches.
				// If several match, the last one iterated wins.
				if ( binding.getPortType() == port ){
					bindingQName = binding.getQName();
				}

			}
			if ( bindingQName == null ){
				throw(new WSDLException(WSDLException.OTHER_ERROR, "No binding found for chosen port type."));
			}
			// use the binding to find the name using the service which is referenced as well.
			// the code that finds the bindings must not be explicitly implemented by looping through every binding implementation
			// use the namespace moving forward.

			// **************
			// service has the following configuration:
			//	service name
			//			port type
			//					binding			
			//***********************

			Map implServices = wsdlInstance.getServices();

			//	names of all the services which list the target binding.
			s = implServices.keySet();
			it = s.iterator();

			while ( it.hasNext() ){
				// each service
				Service serv = (Service) implServices.get( it.next() );
				Map m = serv.getPorts();
				Set set = m.keySet();
				Iterator iter = set.iterator();

				while ( iter.hasNext() ){
					// each port
					Port p = (Port) m.get( iter.next() );

					// QNames are compared in their "{namespace}local" string form. On a match
					// portName receives the service QName and serviceName the WSDL port name;
					// axisInvoke reads them in that same crossed sense.
					if ( p.getBinding().getQName().toString().equals(bindingQName.toString()) ){
						// found service port name
						//TODO it seems that the port is fixed for the services referenced
						portName = serv.getQName().toString();
						// possible issue and need to form the qname this might need to change for low level endpoint
						serviceName = p.getName();
						break;
					}

				}
				//there are many services listing this bindings
				if (portName != null){
					// The first matching port ends both loops. If none matches, both names stay
					// null and axisInvoke fails on portName with a NullPointerException.
					break;
				}
			}

			// loop through all ops within a service and call them with the service name
			for (int i=0; i < operations.size(); i++){

				Operation op = (Operation) operations.get(i);
				operationName = op.getName();
				// Excluded operations are only listed; the exclusion set is matched by exact
				// operation name.
				if ( MetaData.isCallExcluded(operationName) ){
					System.out.println("=============");
					System.out.println("This call is excluded from test >>" + operationName + "<<...");
					System.out.println("=============");
				}else{
					executeACall(implURI, targetNamespace, serviceName, portName, operationName, op);
				}
			}
	}

	private void executeACall(String implURI,String targetNamespace, String serviceName, String portName, String operationName, Operation op) throws WSDLException{
		boolean isReturnTypeArray  = false;
		//parse the return type
        //get the qname for return object
        Message outputs = (op.getOutput() == null) ? null : op.getOutput().getMessage();
        QName oqname=null;
        Map outputParts = (outputs == null) ? java.util.Collections.EMPTY_MAP : outputs.getParts();
        Set so = outputParts.keySet();
        Iterator ost = so.iterator();
        // Only the first output part is examined. A type name ending in "Array" marks an array
        // return and is not registered as a bean.
        if ( ost.hasNext() ){
            Part opart = (Part) outputParts.get(ost.next());
            oqname = opart.getTypeName();
            String olocalPart = oqname.getLocalPart();
            if (olocalPart.endsWith("Array")){
            	isReturnTypeArray = true;
            }else{
            	registerQName(olocalPart, oqname);
            	
            }
        }

		//get the input parameter list into a list of objects
		Message inputs = op.getInput().getMessage();
		Map inputParts = inputs.getParts();
		//exactly one instance of the object is necessary for now
		Object[] inputParams = new Object[inputParts.size()];

		Set s = inputParts.keySet();
		Iterator it = s.iterator();
		//get the qname and namespace for each input param

		Class cl = null;
		//paramstr = name of the parameter in the wsdl
		String namespace,localPart,paramstr;
		QName qname;
		// Parts are stored back to front: parts iterated a, b, c end up as [c, b, a].
		int i = s.size() - 1; //backwards storage for same backwards storing of inputs
		while ( it.hasNext() ){

			// each part
			Part part = (Part) inputParts.get( it.next() );
			qname = part.getTypeName();
			paramstr = part.getName();

			namespace = qname.getNamespaceURI();
			localPart = qname.getLocalPart();
			//use the class from the class format now and the qname for namespace as well
			cl = registerQName(localPart, qname);				

			//hashtable has precedence in storage over constructor inits
			//args given and such constructor args must exposes include variable names beyond the base objects
			// can consider a more complex instantiation with new
			//TODO consideration made here to extend to many types but will shelve for now

			//try to match the paramstring to the implicit to return a method call (classinfo) then the most basic class key hopefully
			Class castCl = cl.isPrimitive() ? wrapPrimitive(cl) : cl;
			inputParams[i] = castCl.cast(MetaData.getDefaultHM().get(operationName + "::" + paramstr));
			if (inputParams[i] == null){
				inputParams[i] = castCl.cast(MetaData.getDefaultHM().get(paramstr));
			}

			if ( inputParams[i] == null ){

				// Primitives are boxed and built from a random digit string, e.g. Integer("7"), so
				// values run 0 to 9. Character has no String constructor, so that case is logged
				// and the parameter stays null.
				if (cl.isPrimitive()){
					// currently only works for primitives that can be converted to strings -
					//	TODO unsafe if we run into a more imaginative primitive type
					cl = wrapPrimitive(cl);
					try{

						Constructor cstr = cl.getConstructor(Class.forName("java.lang.String"));
						// hand generate a number instance as the construct arg
						inputParams[i] = cstr.newInstance("" + new Random().nextInt(10));

					}catch(Exception e){
						_log.warn(e.getMessage(),e);
					}

				}else{

					inputParams[i] = cl.cast(MetaData.getDefaultHM().get(cl.getName()));

					if ( inputParams[i] == null ){
						try{
							// getConstructors returns no particular order, so the chosen
							// constructor can vary. With no public constructor, cstrs[0] throws,
							// is logged, and the parameter stays null.
							Constructor[] cstrs =  cl.getConstructors();
							//TODO assume the first is the best constructor
							//this particular construct of creating the argument objects is only done for classes which try to have more extensive data.
							// basic java objects will never be null if the reflections works
							Constructor cstr = cstrs[0];
			    			
							Class[] pvec = cstr.getParameterTypes();

					    	ArrayList<Object> params = new ArrayList<Object>();
							for (int j=0; j<pvec.length; j++){
								if (pvec[j].isPrimitive()){
									// Boxed so the String constructor and the cast below work;
									// newInstance unboxes it again.
									pvec[j] = wrapPrimitive(pvec[j]);
								}
								//look for the param in the default hashmap
								Object tmpParam = MetaData.getDefaultHM().get(pvec[j].getName());
								// Only java.lang types get a generated digit value; any other type
								// without a default is passed as null.
								if ((tmpParam == null) && ( pvec[j].getPackage().getName().equals("java.lang")) ){

									Constructor cspv = pvec[j].getConstructor(Class.forName("java.lang.String"));
									// hand gen a number instance as the construct arg
									tmpParam = cspv.newInstance("" + new Random().nextInt(10));

								}
								params.add(pvec[j].cast(tmpParam));

					    	 }
							//cast to the provided 1 because for now sub param of each param is not necessary.
							inputParams[i] = cstr.newInstance(params.toArray());
						}catch(Exception e){
							_log.warn(e.getMessage(),e);
						}
					}
				}
			}
			i--;
		}
		//TODO might need more for each Input parameter.

		// create a call and then show the list of all args
		System.out.print("\nAxis parameters gathered:\n" +
				"TargetNamespace = "+targetNamespace+"\n"+
				"Service Name = "+serviceName+"\n"+
				"Port Name = "+portName+"\n"+
				"Operation Name = "+operationName+"\n"+
		"Input Parameters = ");
		for(i=0; i<inputParams.length;i++){
			System.out.print(inputParams[i]);
			if ( inputParams.length != 0 && (inputParams.length-1) > i){
				System.out.print(", ");
			}
		}
		System.out.println("\n");

		axisInvoke(targetNamespace, serviceName, portName, operationName, inputParams, implURI, isReturnTypeArray, oqname);
	}

	//register classes with Axis and return the class for the calling method
	private Class registerQName(String localPart, QName wsdlQName) throws WSDLException{
		// A QName already in the shared mapping returns its class at once. Otherwise the class
		// name comes from the class table, then the getWSCLASSPATH package with "DO" appended,
		// then the getSECWSPACKAGE package.
		TypeMapping tm = DefaultTypeMappingImpl.getSingletonDelegate();


		// does the class exists
		// tried 2 different base packages to get the correct object
		Class cl = tm.getClassForQName(wsdlQName);
		if (cl==null){
			//register using class
			try{
				//check the hashtable first
				String cname = MetaData.getClassHM().get(localPart);
				if (cname == null){
					cname = MetaData.getWSCLASSPATH()+"."+ localPart + "DO";
				}
				try{
					cl =  Class.forName(cname);
					System.out.println(cl.getName());
				}catch (ClassNotFoundException e2){
					// Reached even when the name came from the class table. A miss here becomes a
					// WSDLException, which aborts the remaining operations of this WSDL.
					cname = MetaData.getSECWSPACKAGE() + "."+ localPart;
					cl =  Class.forName(cname);					
				}
				tm.register(cl, wsdlQName,
						new BeanSerializerFactory(cl, wsdlQName),
						new BeanDeserializerFactory(cl, wsdlQName));
			} catch (ClassNotFoundException e1){
				throw(new WSDLException(WSDLException.OTHER_ERROR, e1.getMessage()));

			}
		}
		return cl;
	}

	/**
	 * Maps by primitive name. "void" or any other name throws WSDLException; null is returned only
	 * if the wrapper class cannot be loaded.
	 */
	public Class wrapPrimitive(Class cl) throws WSDLException{
		String type = (cl.getName());
		try{
			if (type.equals("byte")){
				return Class.forName("java.lang.Byte");
			}
			if (type.equals("char")){
				return Class.forName("java.lang.Character");
			} if (type.equals("short")){
				return Class.forName("java.lang.Short");
			} if (type.equals("int")){
				return Class.forName("java.lang.Integer");		
			} if (type.equals("double")){
				return Class.forName("java.lang.Double");		
			} if (type.equals("float")){
				return Class.forName("java.lang.Float");
			} if (type.equals("long")){
				return Class.forName("java.lang.Long");		
			} if (type.equals("boolean")){
				return Class.forName("java.lang.Boolean");
			}
			throw(new WSDLException(WSDLException.OTHER_ERROR, "Unrecognized primitive type"));	 
		} catch(ClassNotFoundException e){
			//shouldnt rise an exception here 
			e.printStackTrace();
		}
		return null;
	}

	/**
	 <p>Perform a web service call using Axis dynamic invocation interface.
	 Errors during the call are printed, not thrown.
	 @param targetNamespace - The target namespace of the wsdl.
	 @param serviceName - The name of the port the call is targeting.
	 @param portName - The qualified name of the service, as "{namespace}name".
	 @param operationName - The name of the operation (method) in the service to call.
	 @param inputParams - The values of the service parameters, in order.
	 @param implURI - The URI of the implementation wsdl.
	 @param isReturnTypeArray - Whether the wsdl declares an array return type.
	 @param returnQname - The qualified name of the declared return type.
	 */
	public void axisInvoke(String targetNamespace, String serviceName, String portName, String operationName, 
			Object[] inputParams, String implURI, boolean isReturnTypeArray, QName returnQname){

		try{

			int index = portName.indexOf("}",portName.indexOf("http://")+new String("http://").length());
			String portNamespace = portName.substring(portName.indexOf("{") + 1, index);
			// add one more to bypass the closing } for service qname
			portName = portName.substring(index == 0?index:index+1);

			//create the service qname passed within as argument. The qname info is from the implementation wsdl.
			QName serviceQN = new QName(portNamespace, portName);

			//create the service object needs the service name to look up the service
			// the factory to create a call will need one more name which is the namespace of the target property
			org.apache.axis.client.Service service = new org.apache.axis.client.Service(new URL(implURI), serviceQN);

			// create a port name which identifies the port which the invoke is targeting and pass to as arguments to create the call.
			QName portQN = new QName(targetNamespace, serviceName);

			Call call = (Call) service.createCall();
			
			// Every call carries the token header; it is marked not mustUnderstand, so the server
			// may ignore it.
			call.addHeader(setSoapHeader("YOUR_TOKEN_HERE"));

			System.out.println("Invoking service >> " + serviceName + " <<...");	
			call.setOperation(portQN, operationName);
			
			
			if (MetaData.isOpReturnArrayType(operationName) || isReturnTypeArray){
				QName qn;
				if (isReturnTypeArray){
					qn = returnQname;
				}else{
					qn = new QName("http://ep.jaxws.vendor.example/",MetaData.getOpsReturnArrayType().get( operationName ));	
				}
				call.setReturnType(XMLType.SOAP_ARRAY);
				call.setReturnQName(qn);

				// Raises the Axis Call logger to FATAL for the whole JVM, and it stays there for
				// all later calls.
				Logger.getLogger("org.apache.axis.client.Call").setLevel(Level.FATAL);
			}
			Object ret;

			ret = call.invoke(inputParams);

			if (ret == null){
				System.out.println("Call returned successfully for "+serviceName+" : "+operationName);
			}else{
				System.out.println("Result returned from call to "+serviceName+" : "+operationName+" -- "+ret.toString());
			}

		} catch (MalformedURLException e) {
			System.out.println("Error invoking service : " +e);
		} catch (ServiceException e){
			System.out.println("Error invoking service : " +e);
		} 
		catch (RemoteException re){
			// This specific deserializer error is reported as a returned complex array; any other
			// remote error is printed.
			if ( re.getMessage().contains("No deserializer for {http://www.w3.org/2001/XMLSchema}anyType" )){
				//it is assumed that call is a success here, since only the complex array fails without proper setup apriori.
				System.out.println("Web service call returned with complex array ");
			} else{
				System.out.println("Call return with : "+re);

			}
		}
	}

	private SOAPHeaderElement setSoapHeader(String token) {
	      SOAPHeaderElement hdrElement =
	          new SOAPHeaderElement("http://ep.vendor.example", "token");
	      hdrElement.setPrefix("m");
	      hdrElement.setMustUnderstand(false);
	      hdrElement.setValue(token);
	      return hdrElement;
	   }
}
