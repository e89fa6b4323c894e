package com.cisco.dcbu.jaxws.ep;

import com.cisco.dcbu.Constants;
import com.cisco.dcbu.jaxws.wo.CredentialDO;
import com.cisco.dcbu.lib.util.StringEncrypter;
import com.cisco.dcbu.sm.server.facade.IscImpl;
import com.cisco.dcbu.sm.server.security.FMUser;
import com.cisco.dcbu.sm.server.security.SecurityManager;
import com.cisco.dcbu.sm.server.security.UserManager;

import java.rmi.RemoteException;

import javax.ejb.Stateless;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;
import javax.xml.ws.WebServiceException;

import org.jboss.ws.api.annotation.WebContext;

/**
 * Logon service: a user's name and password give the token that the other web services ask for in
 * the m:Token header. It has no handler chain, as a caller has no token before it logs on.
 */
@WebService(name = "Logon", serviceName = "LogonService", endpointInterface = "com.cisco.dcbu.jaxws.ep.LogonSEI")
@SOAPBinding(style = SOAPBinding.Style.RPC, use = SOAPBinding.Use.LITERAL)
@WebContext(contextRoot = "/LogonWSService", urlPattern = "/LogonWS")
@Stateless
public class LogonWS implements LogonSEI {

    /** Lifetime of a token asked for without one: that of the server's own tokens. */
    static final long DEFAULT_EXPIRATION = IdentityManager.SERVER_TO_SERVER_EXPIRATION;

    static final String INVALID_CREDENTIALS = "Invalid username or password";

    /**
     * A token for the user. A wrong user or password gets a fault: an RPC/literal answer has no
     * null.
     */
    public String requestToken(String username, String password, long expireTimeout) throws WebServiceException {
        String token;
        try {
            token = IscImpl.getInstance().getWsToken(username, password, expireTimeout);
        } catch (RemoteException e) {
            throw new WebServiceException(e.getMessage(), e);
        }
        if (token == null)
            throw new WebServiceException(INVALID_CREDENTIALS);
        return token;
    }

    public String requestLogonToken(String username, String password) throws WebServiceException {
        return requestToken(username, password, DEFAULT_EXPIRATION);
    }

    /** The role of the user; a wrong user or password gets a fault. */
    public String requestLogonRole(String username, String password) throws WebServiceException {
        FMUser user = null;
        try {
            if (username != null && password != null)
                user = SecurityManager.getInstance().authenticateUser(username.trim(),
                        StringEncrypter.DESedeEncrypt(password.trim()));
        } catch (Exception e) {
            throw new WebServiceException(e.getMessage(), e);
        }
        if (user == null)
            throw new WebServiceException(INVALID_CREDENTIALS);
        return user.getRoleName();
    }

    public CredentialDO getCredentialByToken(String wsToken) throws WebServiceException {
        IdentityManager.Identity id = IdentityManager.getInstance().extractToken(wsToken);
        if (id == null)
            throw new WebServiceException("Token expired or invalid: " + wsToken);
        CredentialDO cred = new CredentialDO();
        cred.setUserName(id.getUsername());
        FMUser user = UserManager.getInstance().findUser(id.getUsername());
        cred.setAdmin(user != null && user.isAdmin());
        return cred;
    }

    public boolean validateToken(String token) {
        return IdentityManager.getInstance().validateToken(token);
    }

    /** The version as pp-n: 6.3(1) gives 6-31. */
    public String getDcnmVersion() throws WebServiceException {
        int dot = Constants.VERSION.indexOf('.');
        return Constants.VERSION.substring(0, dot) + "-" + Constants.VERSION.substring(dot + 1).replaceAll("\\D", "");
    }
}
