/*
 * Holds one SNMP credential set for a managed device: a username, password and auth/privacy
 * protocol pair when _v3 is true, or a community string when it is false. The int pair
 * (_authProtocol, _privProtocol) is the stored form. setSnmpV3Security expands a single V3_SEC_*
 * code into that pair, and getSnmpV3Security folds the pair back into a code. Custom
 * writeObject/readObject serialize the three credential strings encrypted and then the protocol
 * ints and _v3, so the two methods must keep the same order. Static converters map to and from the
 * library's UsmUser/CommunityUser through SnmpUser.getSecurityModel().
 */
package com.cisco.dcbu.sm.common.model;

import com.cisco.dcbu.lib.snmp.security.CommunityUser;
import com.cisco.dcbu.lib.snmp.security.SnmpUser;
import com.cisco.dcbu.lib.snmp.security.UsmUser;
import com.cisco.dcbu.lib.util.StringEncrypter;
import com.cisco.dcbu.lib.util.StringUtil;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class SnmpUserOpt implements Serializable {

		static final long serialVersionUID = 1L;
    
    /**
     * The array index of each label equals the matching V3_SEC_* constant, and
     * convertSnmpV3Security relies on this order. For example, "MD5-AES" sits at index 3, which is
     * V3_SEC_MD5_AES.
     */
    public static final String[] SNMP_V3_PARAMS = {"MD5", "SHA", 
                                                   "MD5-DES", "MD5-AES", "SHA-DES", "SHA-AES"};
    public static final int V3_SEC_MD5 = 0;
    public static final int V3_SEC_SHA = 1;
    public static final int V3_SEC_MD5_DES = 2;
    public static final int V3_SEC_MD5_AES = 3;
    public static final int V3_SEC_SHA_DES = 4;
    public static final int V3_SEC_SHA_AES = 5;

    // SNMPv3 username & password
    private transient String _username = null;
    /**
     * The credentials are transient, so default serialization skips them; writeObject and
     * readObject carry them as encrypted strings instead.
     */
    private transient String _password = null;
    // community for SNMP v1/v2c
    private transient String _community = null;
    // authProtocol holds the SNMP message digest algorithm (0: MD5, 1: SHA)
    private int _authProtocol  = -1;
    // privProtocol specifies the encryption algorithm (0: DES, 1: AES, -1: none)
    private int _privProtocol = -1;    
    
    /**
     * Defaults to true. It decides which credentials are meaningful: username, password and
     * protocols when true, the community when false.
     */
    private boolean _v3 = true;
    
    // whether this is a FWSM
    private boolean _fwsm = false;   
    

    public SnmpUserOpt() { }

    /**
     * Only the credential set for the chosen version is stored; the other fields stay null.
     * v3Security is validated only when isV3 is true, and an unknown code throws
     * IllegalArgumentException. Values are stored as given, without the trimming the setters do.
     */
    public SnmpUserOpt(String username, String password, String community, 
                       int v3Security, boolean isV3) {

    	this._v3 = isV3;
    	if (isV3) {
	        _username = username;
	        _password = password;
	        setSnmpV3Security(v3Security);
    	} else {
            _community = community;        		
    	}
    }
    
    /**
     * The label goes through convertSnmpV3Security, so an unknown or null label becomes -1. That
     * throws only when isV3 is true, because a v1/v2c call never looks at the label.
     */
    public SnmpUserOpt(String username, String password, String community, 
                       String v3Security, boolean isV3) {

        this(username,
             password, 
             community, 
             SnmpUserOpt.convertSnmpV3Security(v3Security),
             isV3);
    }

    /**
     * Expands one code into the (auth, priv) pair, with auth 0=MD5, 1=SHA and priv -1=none, 0=DES,
     * 1=AES. For example, V3_SEC_SHA_DES (4) sets auth 1 and priv 0.
     */
    public void setSnmpV3Security(int v3Security) {

        switch (v3Security) {
            case(V3_SEC_MD5): {
                _authProtocol = 0;
                _privProtocol = -1;
                break;
            }
            case(V3_SEC_SHA): {
                _authProtocol = 1;
                _privProtocol = -1;
                break;                
            }
            case(V3_SEC_MD5_DES): {
                _authProtocol = 0;
                _privProtocol = 0;
                break;                
            }
            case(V3_SEC_MD5_AES): {
                _authProtocol = 0;
                _privProtocol = 1;
                break;                
            }
            case(V3_SEC_SHA_DES): {
                _authProtocol = 1;
                _privProtocol = 0;
                break;                
            }
            case(V3_SEC_SHA_AES): {
                _authProtocol = 1;
                _privProtocol = 1;
                break;                
            }
            default: {
                throw new IllegalArgumentException("invalid SNMPv3 security options");
            }
        } 
    }
    
    /**
     * Static version of getSnmpV3Security for a raw pair. An encrypt value other than 0 or 1 means
     * no privacy, and a login other than 0 or 1 gives -1. For example, (1, -1) returns V3_SEC_SHA,
     * and (2, 0) returns -1.
     */
    public static int getSnmpV3SecurityVal(int login, int encrypt){

    	switch (login) {
			
    	case 0: {
				// 0: DES; 1: AES;
	    		switch (encrypt) {
	    		case 0: return V3_SEC_MD5_DES;
	    		case 1: return V3_SEC_MD5_AES;
	    		default: return V3_SEC_MD5;
				} 
			}
			case 1: {
				// 0: DES; 1: AES;
	    		switch (encrypt) {
	    		case 0: return V3_SEC_SHA_DES;
	    		case 1: return V3_SEC_SHA_AES;
	    		default: return V3_SEC_SHA;
    		
				}
			}
			default: return -1;
		}    			    				    			
    }    
    
    public void setSnmpV3Security(String v3Security) {
        setSnmpV3Security(SnmpUserOpt.convertSnmpV3Security(v3Security));
    }

    /**
     * Gets the value of the snmpV3Security property.
     * 
     * @return one of the V3_SEC_* values
     */    
    public int getSnmpV3Security() {
    	// Unlike getSnmpV3SecurityVal, this never returns -1, because any auth value other than 0
    	// takes the SHA branch. A fresh object with (-1, -1) therefore reports V3_SEC_SHA.
    	if(_authProtocol == 0) {
    		// 0: DES; 1: AES;
    		if(_privProtocol == 0) {
    			return V3_SEC_MD5_DES;
    		} else if(_privProtocol == 1) {
    			return V3_SEC_MD5_AES;
        	} else {
        		return V3_SEC_MD5;
        	} 

    	} else {
    		// 0: DES; 1: AES;
    		if(_privProtocol == 0) {
    			return V3_SEC_SHA_DES;
    		} else if(_privProtocol == 1) {
    			return V3_SEC_SHA_AES;
        	} else {
        		return V3_SEC_SHA;
        	} 
    	}
  	
    }

		public String getUsername() {
			return _username;
		}

		public void setUsername(String username) {
			// Null becomes an empty string, and surrounding whitespace is trimmed.
			this._username = (username ==null) ?"":username.trim();
		}

		public String getPassword() {
			return _password;
		}

		public void setPassword(String password) {
			// Unlike the username and community setters, a null password stays null.
			this._password = (password!=null) ?password.trim():null;
		}

		public String getCommunity() {
			return _community;
		}

		public void setCommunity(String community) {
			this._community = (community==null) ?"":community.trim();
		}

		public boolean isV3() {
			return _v3;
		}

		public void setV3(boolean _v3) {
			this._v3 = _v3;
		}

		public boolean isFwsm() {
			return _fwsm;
		}

		public void setFwsm(boolean _fwsm) {
			this._fwsm = _fwsm;
		}

		public String toString() {    
        // The password and community go through StringUtil.mask rather than being printed as
        // stored.
        return "Username = " + _username + 
        " Password = " + StringUtil.mask(_password) +
        " Community = " +StringUtil.mask(_community) +
        " isV3 ? " + _v3 +
        " authProtocol " + _authProtocol + " privProtocol " + _privProtocol ; 
    }

		/**
		 * @return the authProtocol
		 */
		public int getAuthProtocol() {
			return _authProtocol;
		}

		/**
		 * @param authProtocol the authProtocol to set
		 */
		public void setAuthProtocol(int authProtocol) {
			// Stores the raw value without the range check that setSnmpV3Security applies.
			this._authProtocol = authProtocol;
		}

		/**
		 * @return the privProtocol
		 */
		public int getPrivProtocol() {
			return _privProtocol;
		}

		/**
		 * @param privProtocol the privProtocol to set
		 */
		public void setPrivProtocol(int privProtocol) {
			this._privProtocol = privProtocol;
		}

		public String getPrivPassword() {
			// There is no separate privacy password. When privacy is on, the auth password is
			// reused; when _privProtocol is -1, this returns null.
			return (_privProtocol == -1)? null:_password;
		}

		public boolean isEncrypt() {
			return (_privProtocol == -1)? false:true;
		}

		public Object clone(){
			
			// Copies through the setters, so strings are trimmed and a null username or community
			// becomes an empty string. The protocol pair is re-derived via getSnmpV3Security, so
			// for example an auth of -1 comes out as 1 in the copy.
			SnmpUserOpt snmpUserOpt = new SnmpUserOpt();
			snmpUserOpt.setAuthProtocol(this.getAuthProtocol());
			snmpUserOpt.setPrivProtocol(this.getPrivProtocol());
			snmpUserOpt.setSnmpV3Security(this.getSnmpV3Security());
			snmpUserOpt.setV3(this._v3);
			snmpUserOpt.setCommunity(this.getCommunity());
			snmpUserOpt.setPassword(this.getPassword());
			snmpUserOpt.setSnmpV3Security(this.getSnmpV3Security());
			snmpUserOpt.setUsername(this.getUsername());

			return snmpUserOpt;
		}

		private void writeObject(ObjectOutputStream s) throws IOException {
			// Write the object (except for the transient fields)
			s.defaultWriteObject();

			// Null and empty strings are written unchanged; any other string is encrypted with
			// StringEncrypter using "DESede". The order username, password, community must match
			// readObject.
			try {
				String temp = _username;
				if (temp != null && temp.length() != 0)
					temp = StringEncrypter.encryptString("DESede", temp);		
				s.writeObject(temp);

				temp = _password;
				if (temp != null && temp.length() != 0)
					temp = StringEncrypter.encryptString("DESede", temp);		
				s.writeObject(temp);

				temp = _community;
				if (temp != null && temp.length() != 0)
					temp = StringEncrypter.encryptString("DESede", temp);		
				s.writeObject(temp);	
			} catch (IOException ioe) {
				throw ioe;
			} catch (Exception ex) {
				// Any non-IO failure from the encrypter is wrapped so that the method keeps the
				// IOException contract of serialization.
				throw new IOException("encrypting credential error: " + ex.getMessage());
			}		

			// Write out the private variables
			s.writeInt(_authProtocol);
			// These values are written again after defaultWriteObject, and readObject reads them
			// back in this same position.
			s.writeInt(_privProtocol);
			s.writeBoolean(_v3);	
		}

		private void readObject(ObjectInputStream s)
		throws IOException, ClassNotFoundException {
			// Read in the object (except for the transient fields)
			s.defaultReadObject();

			// Reads the three strings in the order writeObject wrote them. Only non-empty values
			// are decrypted, mirroring the writer's skip of null and empty strings.
			try {
				String temp = (String)s.readObject();
				_username = (temp != null && temp.length() != 0)? StringEncrypter.decryptString("DESede", temp) : temp;
							
				temp = (String)s.readObject();
				_password = (temp != null && temp.length() != 0)? StringEncrypter.decryptString("DESede", temp) : temp;

				temp = (String)s.readObject();
				_community = (temp != null && temp.length() != 0)? StringEncrypter.decryptString("DESede", temp) : temp;
			} catch (IOException ioe) {
				throw ioe;
			} catch (Exception ex) {
				// A decryption failure surfaces as an IOException, so deserialization aborts
				// instead of leaving half-filled credentials.
				throw new IOException("decrypting credential error: " + ex.getMessage());
			}		

			// Read out the private variables
			_authProtocol = s.readInt();
			_privProtocol = s.readInt();
			_v3 = s.readBoolean();
		}

    /**
     * The match is exact and case-sensitive against SNMP_V3_PARAMS, and the index is returned as
     * the code. "SHA-AES" gives 5, while "sha-aes" or null gives -1.
     */
    public static int convertSnmpV3Security(String secString) {
        if (secString == null) return -1;
        for (int i=0; i< SNMP_V3_PARAMS.length; i++) {
            if (secString.equals(SNMP_V3_PARAMS[i])) return i;
        }
        return -1;
    }
   
	/**
	 *  Converts provided SnmpUser to a SnmpUserOpt
	 *  @param snmpUser  the SnmpUser instance
	 *  @return the SnmpUserOpt instance or null if provided SnmpUser instance was null
	 */
	public static SnmpUserOpt convertToSnmpUserOpt(SnmpUser snmpUser) {
	 
	 	// check if the snmpUser is null
	 	if (snmpUser == null) {
	 		return null;
	 	}
	 	
	 	// create the snmpUserOpt
	 	SnmpUserOpt snmpUserOpt = new SnmpUserOpt();
	 	
	 	// determine if V3 or not
	 	if (snmpUser.getSecurityModel() == 3) {
	 	 		
	 		// A security model of 3 is treated as USM; the cast throws ClassCastException if the
	 		// object is not a UsmUser.
	 		UsmUser user = (UsmUser)snmpUser;
	 		
	 		snmpUserOpt.setUsername(user.getUserName());
	 		snmpUserOpt.setAuthProtocol(user.getAuthProtocol());
	 		snmpUserOpt.setPrivProtocol(user.getPrivacyProtocol());
	 		// Only the auth password is carried over. convertToSnmpUser later reuses it as the
	 		// privacy password through getPrivPassword.
	 		snmpUserOpt.setPassword(user.getAuthPassword());
	 		snmpUserOpt.setV3(true);
	 		
	 	} else {
	 		
	 		// Every non-3 model is handled as a community user and cast accordingly.
	 		CommunityUser user = (CommunityUser)snmpUser;
	 		
	 		snmpUserOpt.setCommunity(user.getCommunity());
	 		snmpUserOpt.setV3(false);
	 	}
	 	
	 	// return the object
	 	return snmpUserOpt;
	}
	
	/**
	 *  Converts provided SnmpUserOpt to a SnmpUser
	 *  @param snmpUserOpt  the SnmpUserOpt instance
	 *  @return the SnmpUser instance or null if provided SnmpUserOpt instance was null
	 */	 
	public static SnmpUser convertToSnmpUser(SnmpUserOpt snmpUserOpt) {
		 
		if (snmpUserOpt == null) {
			return null;
		}
		
		if (snmpUserOpt.isV3()) {
			// The privacy password argument is null when _privProtocol is -1, and the auth
			// password otherwise.
			return new UsmUser(snmpUserOpt.getUsername(),snmpUserOpt.getAuthProtocol(),snmpUserOpt.getPassword(),snmpUserOpt.getPrivProtocol(),snmpUserOpt.getPrivPassword());
		// else SNMPV1 or SNMPV2c    		
		} else {
			return new CommunityUser(snmpUserOpt.getCommunity());
		}
	} 
		
}
