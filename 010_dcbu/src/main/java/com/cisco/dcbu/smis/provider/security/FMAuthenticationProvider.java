/*
 * Authenticates CIM clients by logging them in through AuthenticationHelper and, on success,
 * storing a Session keyed by the provider handle in the shared SessionFactory. initialize must run
 * before authenticateUser, because the handle it stores becomes that map key. The handle is
 * static, so every instance shares the one most recently given. Role-based checks are rejected
 * outright.
 */
package com.cisco.dcbu.smis.provider.security;

import com.cisco.dcbu.smis.exception.SMISException;
import com.cisco.dcbu.smis.provider.common.LogLevel;
import com.cisco.dcbu.smis.provider.helper.AuthenticationHelper;
import com.wbemsolutions.wbem.jserver.VerificationService;

import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * FM Authentication Provider to handle client authentication
 */

public final class FMAuthenticationProvider implements VerificationService {
    static LogLevel _logger = new LogLevel();
    /**
     * The same value goes to the login call and to the stored Session, so both use one expiration
     * setting.
     */
    private static Long TOKEN_EXPIRATION = 100000000L;
    private static ProviderHandle pHandle = null;
    
    public FMAuthenticationProvider() {       
        
    }
        
    @Override
    public void initialize(WBEMClient handle) throws SMISException {
        pHandle = (ProviderHandle)handle;        
    }

    // role authentication is not supported
    @Override
    public boolean authenticateRole(String userName, String password,
                                    String role) throws SMISException {
        throw new SMISException(SMISException.CIM_ERR_NOT_SUPPORTED);
    }

    // authenticating user against FM. All the information about the user and session 
    // is stored in Session for future use
    @Override
    public boolean authenticateUser(String userName,
                                    String password) throws SMISException {
        String token = null;
        AuthenticationHelper helper = new AuthenticationHelper();
        try{            
            token = helper.login(userName, password, TOKEN_EXPIRATION);
            // A null token means the login was refused, and it is reported as false rather than as
            // an exception.
            if (token == null) {
                return false;
            }
            else {
                _logger.fine("user: " + userName + " authenticated");
                Session session =
                    new Session(userName, password, token, TOKEN_EXPIRATION);
                SessionFactory.getInstance().addSession(pHandle, session);
                return true;
            }            
            
        } catch (SMISException se){
        	// SMISException is rethrown unchanged so its CIM error code survives. Any other
        	// failure is logged and wrapped as CIM_ERR_FAILED.
        	throw se;
        }
        catch(Exception e){            
            _logger.log(LogLevel.WARNING, e.getMessage());
            throw new SMISException(SMISException.CIM_ERR_FAILED, e.getMessage(), e);
        }      
    }
}
