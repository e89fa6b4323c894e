/*
 * Maps a name and value pair in SME_SETTINGS, where the name is the single field of an embedded
 * key.
 */
package com.cisco.dcbu.sme.ckmc.entity;

import com.cisco.dcbu.sme.ckmc.entity.pk.SettingsPK;

import javax.persistence.AttributeOverride;
import javax.persistence.AttributeOverrides;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name="SME_SETTINGS")
public class Settings {
	private SettingsPK pk;
	private String value;
	
	/**
	 * Creating the key up front lets setName and getName work on a new instance; passing null to
	 * setPk would make them throw NullPointerException.
	 */
	public Settings() {
		this.pk = new SettingsPK();
	}
	
	@EmbeddedId
	@AttributeOverrides({
		@AttributeOverride( name = "name", column = @Column(name = "NAME"))
	})
	public SettingsPK getPk() {
		return pk;
	}
	
	public void setPk(SettingsPK pk) {
		this.pk = pk;
	}
	
	@Transient
	public String getName() {
		return this.pk.getName();
	}
	
	public void setName(String name) {
		this.pk.setName(name);
	}
	
	@Column(name = "VALUE")
	public String getValue() {
		return value;
	}
	
	public void setValue(String value) {
		this.value = value;
	}
}
