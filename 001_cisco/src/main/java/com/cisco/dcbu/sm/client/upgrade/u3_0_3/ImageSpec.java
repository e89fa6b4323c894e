package com.cisco.dcbu.sm.client.upgrade.u3_0_3;

import com.cisco.dcbu.lib.jnm.SwitchVersion;
import com.cisco.dcbu.sm.client.model.Switch;

import java.net.InetAddress;

/**
 * This class encapsulates a multilayer switch image.
 */
class ImageSpec
{
    String _model, _username, _password;
    Switch _sw;
    InetAddress _addr;
    int _protocol, _requiredSpace;
    boolean _local, _bootSpec;
    String [] _vars, _vals;
    
    final String getModel() { return _model; }
    final Switch getSwitch() { return _sw; }
    final InetAddress getServer() { return _addr; }
    final int getProtocol() { return _protocol; }
    final String getUsername() { return _username; }
    final String getPassword() { return _password; }
    final boolean isLocal() { return _local; }
    final int getRequiredSpace() { return _requiredSpace; }
    final String[] getVars() { return _vars; }
    final String[] getVals() { return _vals; } 
    
    /**
     * Only names whose value is non-empty are listed, each followed by a space. For example, vars
     * {"system","kickstart"} with vals {"a.bin",""} give "system ".
     */
    public String toString() {
	StringBuffer buff = new StringBuffer();
	for (int i=0; i<_vars.length; ++i) {
	    if (_vals[i] == null || _vals[i].length() == 0)
		continue;
	    buff.append(_vars[i]);
	    buff.append(" ");
	}
	return buff.toString();
    }
    
    /**
     * Constructor for global image list
     */    
    ImageSpec(String model, InetAddress addr, int protocol, String username, 
	      String password, boolean local, String [] vars, String [] vals, 
	      int requiredSpace) {
	_model = model;
	_addr = addr;
	_protocol = protocol;
	_username = username;
	_password = password;
	_local = local;
	_vars  = vars;
	_vals  = vals;
	_requiredSpace = requiredSpace;
    }
    
    /**
     * Constructor for per-switch boot parameters
     */    
    ImageSpec(Switch sw, String [] vars, String [] vals) {
	_sw = sw;
	_vars  = vars;
	_vals  = vals;
	_bootSpec = true;
    }
    
    /**
     * This renders a spec as a flash anchor bindable to
     * a command such as "copy". eg. "bootflash:/image.bin" for
     * a file on bootflash or "tftp://server.example/images/image.bin" for 
     * a remote file.
     *
     * \param sw Switch for which to build the flash anchor
     * \param index index of the image in the spec
     * \param isSkipDownload unused
     * \return a flash anchor.
     */    
    String getFlashUri(Switch sw, int index, boolean isSkipDownload) {
        SwitchVersion asmVer = new SwitchVersion("2.1(0)");
        SwitchVersion swVer = new SwitchVersion(sw.getVersion());
	// Per-switch boot parameters are returned exactly as given.
	if (_bootSpec)
	    return _vals[index];
	// The ssi image on switches newer than 2.1(0) is referenced on the server rather than on bootflash.
	if (_vars[index].equals("ssi") && (!swVer.lessThanEqual(asmVer))) {
	   StringBuffer uriSb = new StringBuffer(); 
	   // Protocol codes -1 and 1 give tftp, 4 ftp, 5 scp and 6 sftp. Any other code adds no
	   // scheme.
	   switch(_protocol) {
	       case -1:
	       case 1:
		   uriSb.append("tftp://");
		   break;
	       case 4:
		   uriSb.append("ftp://");
		   break;
	       case 5:
		   uriSb.append("scp://");
		   break;
	       case 6:
		   uriSb.append("sftp://");
	       default:
	   }
	   if (_protocol != 1 && _protocol != -1) {
	       uriSb.append(_username);
	       uriSb.append(":");
	       uriSb.append(_password);
	       uriSb.append("@");
	   }
	   uriSb.append(_addr.getHostAddress());
	   uriSb.append("/");
	   // Protocol -1 keeps only the file name of the value. The other protocols keep the whole
	   // path.
	   if (_protocol == -1) {
	       uriSb.append(baseName(_vals[index]));
	   } else {
	       uriSb.append(_vals[index]);
	   }
	   return uriSb.toString();
	}
	// Images other than ssi are copied to bootflash by base name, for example "dir/a.bin" gives
	// "bootflash:/a.bin". An empty or null value gives null.
	String baseVal = baseName(_vals[index]);
	if (baseVal != null)
            baseVal = "bootflash:/" + baseVal;
	return baseVal;
    }
    
    /**
     * Returns base name of a file.    
     */    
    static String baseName(String uri) {
	if (uri == null || uri.length() == 0)
	    return null;
	// '/' is preferred and '\\' is used only when no '/' occurs. For example, "a/b\\c" gives
	// "b\\c" and "d\\e.bin" gives "e.bin".
	char sep = '/';
	if (uri.lastIndexOf(sep) == -1)
	    sep = '\\';
	int index = uri.lastIndexOf(sep);
	if (index != -1)
	    uri = uri.substring(index+1);
	return uri;
    }
}
