/*
 * Holds the settings for one provider: a ProviderPK carrying id, URL and port, plus namespace,
 * interop namespace, credentials, secure flag, vendor and last-update time. A shared
 * SMISBaseModelObject records changes. The constructor marks a new provider modified, and each
 * setter raises the flag only when its value differs, comparing objects with SMISHelper.equals.
 * Equality looks at URL and port alone.
 */
package com.cisco.dcbu.storage.model;

import com.cisco.dcbu.sm.common.type.ProviderPK;
import com.cisco.dcbu.sm.server.db.DBException;
import com.cisco.dcbu.sm.server.model.AbstractDBObjectImpl;
import com.cisco.dcbu.storage.db.SMISBaseModelObject;
import com.cisco.dcbu.storage.db.SMISHelper;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;

public class Provider extends AbstractDBObjectImpl implements Serializable {
	private ProviderPK _pk;
	private SMISBaseModelObject _base;
	private String ns = null;
	private String interopns = null;
	private String username = null;
	private String password = null;
	private boolean secure = false;
	private String vendor;
	private Timestamp lastUpdated;
	
	/**
	 * Writes url and port into the given pk, so the caller's key object is changed and then shared
	 * with this provider.
	 */
	public Provider(ProviderPK pk, String ns, String interopns, String url,
			String username, String password, int port, boolean secure,
			String vendor) {
		_base = new SMISBaseModelObject();
		_base.setModified(true);
		_pk = pk; 
		this.ns = ns;
		this.interopns = interopns;
		_pk.setUrl(url);;
		this.username = username;
		this.password = password;
		_pk.setPort(port);
		this.secure = secure;
		this.vendor = vendor;
	}
	
	public String toString() {
		return "VENDOR: " + vendor + " URL: " + _pk.getUrl() + " NS: " + ns
				+ " InteropNS: " + interopns + " PORT: " + _pk.getPort()
				+ " SECURE: " + secure;
	}

	public boolean isModified() {
		return _base.isModified();
	}

	public void clearModified() {
		_base.clear();
	}

	public boolean isPresent() {
		return _base.isPresent();
	}

	/**
	 * Unlike Pool, a change of the present flag here also marks the provider modified.
	 */
	public void setPresent(boolean val) {
		if(_base.isPresent() != val) {
			_base.setPresent(val);
			_base.setModified(true);
		}
	}

	public void setFlushed(boolean val) {
		_base.setFlushed(val);
	}

	public int getProvId() {
		return _pk.getId();
	}
	
	public int getPort() {
		return _pk.getPort();
	}
	
	/**
	 * The port lives in _pk, so changing it also changes which providers this one equals.
	 */
	public void setPort(int port) {
		if(_pk.getPort() != port) {
			_base.setModified(true);
			_pk.setPort(port);
		}
	}
	public void setProvId(int _provid) {
		if(_pk.getId() != _provid) {
			_base.setModified(true);
			_pk.setId(_provid);
		}
	}
	
	public boolean isSecure() {
		return secure;
	}
	
	public void setSecure(boolean secure) {
		if (this.secure != secure) {
			this.secure = secure;
			_base.setModified(true);
		}
	}
	
	public String getNs() {
		return ns;
	}
	
	public void setNs(String ns) {
		if ( !SMISHelper.equals(this.ns, ns) ) {
			_base.setModified(true);
			this.ns = ns;
		}
	}

	public String getInteropns() {
		return interopns;
	}
	
	public void setInteropns(String interopns) {
		if ( !SMISHelper.equals(this.interopns, interopns) ) {
			_base.setModified(true);
			this.interopns = interopns;
		}
	}
	
	public String getUrl() {
		return _pk.getUrl();
	}
	
	public void setUrl(String url) {
		if ( !SMISHelper.equals(_pk.getUrl(), url) ) {
			_base.setModified(true);
			_pk.setUrl(url);
		}
	}

	public String getUsername() {
		return username;
	}
	
	public void setUsername(String username) {
		if ( !SMISHelper.equals(this.username, username) ) {
			_base.setModified(true);
			this.username = username;
		}
	}

	public String getPassword() {
		return password;
	}
	
	public void setPassword(String password) {
		if ( !SMISHelper.equals(this.password, password) ) {
			_base.setModified(true);
			this.password = password;
		}
	}
	
	public String getVendor() {
		return vendor;
	}
	
	public void setVendor(String vendor) {
		if ( !SMISHelper.equals(this.vendor, vendor) ) {
			_base.setModified(true);
			this.vendor = vendor;
		}
	}

	public Timestamp getLastUpdated() {
		return this.lastUpdated;
	}
	
	/**
	 * Not set by the constructor, so it stays null until this is called.
	 */
	public void setLastUpdated(Timestamp lastUpdated) {
		if ( !SMISHelper.equals(this.lastUpdated, lastUpdated) ) {
			_base.setModified(true);
			this.lastUpdated = lastUpdated;
		}
	}
	
	public PreparedStatement getUpdateSql(Connection c) throws DBException,
			SQLException {
		return null;
	}

	public String getDBTableName() {
		return null;
	}

	@Override
	public int hashCode() {
		return _pk.hashCode();
	}

	/**
	 * Two providers are equal when they share a non-null URL and the same port, whatever their id,
	 * namespaces or credentials. A provider whose URL is null equals no provider, not even itself.
	 */
	@Override
	public boolean equals(Object o) {
		if (o instanceof Provider) {
			Provider p = (Provider) o;
			return ( ((p._pk.getUrl() != null) && (p._pk.getUrl().equals(this._pk.getUrl()))) && 
					(p._pk.getPort() == this._pk.getPort()) );

		}
		return false;
	}

}
