/*
 * Provides a base class for REST endpoints that the FM client serves. Subclasses use the method
 * predicates to branch on the HTTP verb. isAuthorized checks the "token" cookie against
 * TokenProvider. getContext reads the XML request body and builds either a SwitchContext or an
 * ISLContext from fixed XPath locations.
 */
package com.cisco.dcbu.sm.client.lic;

import com.cisco.dcbu.sm.client.ClientContext;
import com.cisco.dcbu.sm.client.ISLContext;
import com.cisco.dcbu.sm.client.SwitchContext;
import com.cisco.dcbu.sm.client.lic.auth.TokenProvider;

import org.restlet.Restlet;
import org.restlet.data.Cookie;
import org.restlet.data.Method;
import org.restlet.data.Request;
import org.restlet.resource.DomRepresentation;
import org.restlet.util.Series;
import org.w3c.dom.Node;

public abstract class FMRestlet extends Restlet{
    //Request utils
        protected boolean isGet(Request req){
            return req.getMethod().equals(Method.GET);
        }
        
        protected boolean isPost(Request req){
            return req.getMethod().equals(Method.POST);
        }
        
        protected boolean isPut(Request req){
            return req.getMethod().equals(Method.PUT);
        }
        
        protected boolean isDelete(Request req){
            return req.getMethod().equals(Method.DELETE);
        }
        
        
        
        /**
         * Returns false when there is no "token" cookie, without logging. Returns false and logs
         * the client address when TokenProvider rejects the token. Only the first cookie with that
         * name is checked.
         */
        protected boolean isAuthorized(Request req){
            Series<Cookie> cookies = req.getCookies();
            Cookie cookie = cookies.getFirst("token");
            if (cookie == null){
                return false;
            }
            
            String token = cookie.getValue();

            if (!TokenProvider.getInstance().verifyToken(token)){
                Logger.error("Unauthorized request from " + req.getClientInfo().getAddress());
                return false;
            }
            return true;
        }    
        
        /**
         * Chooses the builder from /context/type: "mds" or "isl"; any other value, or a missing
         * type, yields null.
         */
        public ClientContext getContext(DomRepresentation dom){
            String type = this.getNodeValue(dom, "/context/type/text()");
            if ("mds".equals(type)){
                return getMDSContext(dom);
            }else if ("isl".equals(type)){
                return getISLContext(dom);
            }
            return null;
        }
        
        /**
         * Missing elements become null fields, because getNodeValue returns null for absent nodes.
         * The switch IP also serves as the table selection.
         */
        public ClientContext getMDSContext(DomRepresentation dom){
            String ip = getNodeValue(dom, "/context/mds/ip/text()");
            
            String user = getNodeValue(dom, "/context/mds/user/text()");
            
            String password = getNodeValue(dom, "/context/mds/password/text()");
            
            String authPrivacy = getNodeValue(dom, "/context/mds/privacy/text()");
            
            String isV3 = getNodeValue(dom, "/context/mds/isV3/text()");
            
            String community = getNodeValue(dom, "/context/mds/community/text()");
            
            
            SwitchContext context = new SwitchContext();
            context.setPhysicalAttributeSelection("Switches");
            context.setSwitchIP(ip);
            context.setUserName(user);
            context.setPassword(password);
            context.setAuthPrivacy(authPrivacy);
            context.setUseSnmpV3(isV3);
            context.setCommunity(community);
            context.setTableSelection(ip);
            return context;
        }
        
        /**
         * Adds one ISL between the two endpoints. The SNMP credentials and settings come only from
         * ep1's mds element; ep2 supplies just its IP and interface name.
         */
        public ClientContext getISLContext(DomRepresentation dom){
            String ep1ip = getNodeValue(dom, "/context/isl/ep1/mds/ip/text()");
            
            
            String ep1if = getNodeValue(dom, "/context/isl/ep1/if/name/text()");
            
            String ep2ip = getNodeValue(dom, "/context/isl/ep2/mds/ip/text()");
            String ep2if = getNodeValue(dom, "/context/isl/ep2/if/name/text()");
            
            String user = getNodeValue(dom, "/context/isl/ep1/mds/user/text()");
            
            String pass = getNodeValue(dom, "/context/isl/ep1/mds/password/text()");
            
            String authPrivacy =
                getNodeValue(dom, "/context/isl/ep1/mds/privacy/text()");
            
            String isV3 = getNodeValue(dom, "/context/isl/ep1/mds/isV3/text()");
            String community =
                getNodeValue(dom, "/context/isl/ep1/mds/community/text()");
            
            ISLContext context = new ISLContext();
            context.addISL(ep1ip, ep1if, ep2ip, ep2if);
            context.setUserName(user);
            context.setPassword(pass);
            context.setAuthPrivacy(authPrivacy);
            context.setUseSnmpV3(isV3);
            context.setCommunity(community);
            context.setISLActionName("interfaceAttributes");
            return context;
        }
        
        /**
         * Returns the value of the node the XPath selects, or null when nothing matches, so
         * callers get null fields instead of exceptions.
         */
        protected String getNodeValue(DomRepresentation dom, String node){
            Node nodeIp = dom.getNode(node);
            String value = null;
            if (nodeIp != null){
                value = nodeIp.getNodeValue();
            }
            return value;
        }
}
