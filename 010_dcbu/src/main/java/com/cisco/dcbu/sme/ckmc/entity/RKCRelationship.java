/*
 * Maps one row of SME_RKC_RELATIONSHIP, which links a source endpoint to a destination endpoint.
 * Each endpoint is identified inside the composite key by cluster name, vendor, product and WWN,
 * while its group, name, ASL token and label are ordinary columns. The persistence provider reads
 * and writes the row through the annotated getters, and the whole key travels as one embedded
 * RKCRelationshipPK. The transient accessors at the bottom only forward to that key object, so it
 * must be set before they are used.
 */
package com.cisco.dcbu.sme.ckmc.entity;

import com.cisco.dcbu.sme.ckmc.entity.pk.RKCRelationshipPK;
import com.cisco.dcbu.sme.common.RKCRelationshipStatusEnum;
import com.cisco.dcbu.sme.common.RKCRelationshipTypeEnum;

import javax.persistence.AttributeOverride;
import javax.persistence.AttributeOverrides;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * With TABLE_PER_CLASS, any entity subclass keeps its own complete table, and a query against
 * RKCRelationship also covers the rows of such subclasses.
 */
@Entity
@Table(name="SME_RKC_RELATIONSHIP")
@Inheritance( strategy = InheritanceType.TABLE_PER_CLASS)
@NamedQueries({
	// Each endpoint can be looked up two ways. One is by cluster, group and name, where group and
	// name are plain columns; the other is by cluster, vendor, product and WWN, which are all key
	// parts and so are reached through rel.pk. The Group and Cluster variants drop trailing
	// conditions to widen the match; getRelBySrcCluster, for example, returns every relationship
	// whose source is in the bound cluster. Query names are shared across the persistence unit,
	// and ReplicationRel already declares getRelByDestCluster, so the destination-cluster lookup
	// here is named getRKCRelByDestCluster.
	@NamedQuery(name="getAllRel",query="SELECT rel FROM RKCRelationship As rel"),
	@NamedQuery(name="getRelBySrcName",
				query="SELECT rel FROM RKCRelationship As rel WHERE rel.pk.sourceClusterName = :sourceClusterName "
                      + "and rel.sourceGroupName =  :sourceGroupName " 
                      + " and rel.sourceName = :sourceName "),
    @NamedQuery(name="getRelBySrc",
                query="SELECT rel FROM RKCRelationship As rel WHERE rel.pk.sourceClusterName = :sourceClusterName "
                      + "and rel.pk.sourceVendor =  :sourceVendor " 
                      + " and rel.pk.sourceProduct =  :sourceProduct "
                      + " and rel.pk.sourceWwn = :sourceWwn"),
    @NamedQuery(name="getRelBySrcGroup",
                query="SELECT rel FROM RKCRelationship As rel WHERE rel.pk.sourceClusterName = :sourceClusterName "
                      + "and rel.sourceGroupName =  :sourceGroupName "),
			@NamedQuery(name="getRelBySrcCluster",
								query="SELECT rel FROM RKCRelationship As rel WHERE rel.pk.sourceClusterName = :sourceClusterName"),
    @NamedQuery(name="getRelByDestName",
                  query="SELECT rel FROM RKCRelationship As rel WHERE rel.pk.destClusterName = :destClusterName "
                         + "and rel.destGroupName =  :destGroupName " 
                         + " and rel.destName = :destName"),
    @NamedQuery(name="getRelByDest",
                  query="SELECT rel FROM RKCRelationship As rel WHERE rel.pk.destClusterName = :destClusterName "
                         + "and rel.pk.destVendor =  :destVendor " 
                         + " and rel.pk.destProduct =  :destProduct "
                         + " and rel.pk.destWwn = :destWwn"),
    @NamedQuery(name="getRelByDestGroup",
                  query="SELECT rel FROM RKCRelationship As rel WHERE rel.pk.destClusterName = :destClusterName "
                         + "and rel.destGroupName =  :destGroupName"),
		@NamedQuery(name="getRKCRelByDestCluster",
				query="SELECT rel FROM RKCRelationship As rel WHERE rel.pk.destClusterName = :destClusterName"),
})
public class RKCRelationship {
	// Composite key holding both endpoints' cluster, vendor, product and WWN. It starts null
	// because the class has no constructor, so callers supply it through setPk.
	private RKCRelationshipPK pk;
	private String sourceGroupName;
	private String sourceName;
	private String sourceASLToken;
	private String sourceLabel;
	private String destGroupName;
	private String destName;
	private String destASLToken;
	private String destLabel;
	// Persisted without @Enumerated, so JPA stores the enum's ordinal; reordering or inserting
	// constants in RKCRelationshipStatusEnum would change what existing rows mean.
	private RKCRelationshipStatusEnum status;
	private RKCRelationshipTypeEnum relationType;
	private String description;
	
	// Each override binds one field of the embedded key to its column, for example sourceWwn to
	// SRC_WWN. The names given here must match the property names of RKCRelationshipPK for the
	// override to apply.
	@EmbeddedId
	@AttributeOverrides({
		@AttributeOverride( name = "sourceClusterName", column = @Column(name = "SRC_CLUSTER_NAME")),
		@AttributeOverride( name = "sourceVendor", column = @Column(name = "SRC_VENDOR")),
	  @AttributeOverride( name = "sourceProduct", column = @Column(name = "SRC_PRODUCT")),
	  @AttributeOverride( name = "sourceWwn", column = @Column(name = "SRC_WWN")),
	  @AttributeOverride( name = "destClusterName", column = @Column(name = "DEST_CLUSTER_NAME")),
	  @AttributeOverride( name = "destVendor", column = @Column(name = "DEST_VENDOR")),
	  @AttributeOverride( name = "destProduct", column = @Column(name = "DEST_PRODUCT")),
		@AttributeOverride( name = "destWwn", column = @Column(name = "DEST_WWN"))
	})
	public RKCRelationshipPK getPk() {
		return pk;
	}
	public void setPk(RKCRelationshipPK pk) {
		this.pk = pk;
	}
	
	// Source group and name are ordinary columns, not key parts, which is why the name-based
	// queries filter on rel.sourceGroupName rather than on rel.pk.
	@Column(name="SRC_GROUP_NAME")
	public String getSourceGroupName() {
		return sourceGroupName;
	}
	public void setSourceGroupName(String sourceGroupName) {
		this.sourceGroupName = sourceGroupName;
	}
	
	@Column(name="SRC_NAME")
	public String getSourceName() {
		return sourceName;
	}
	public void setSourceName(String sourceName) {
		this.sourceName = sourceName;
	}
	
	@Column(name="SRC_ASL_TOKEN")
	public String getSourceASLToken() {
		return sourceASLToken;
	}
	public void setSourceASLToken(String sourceASLToken) {
		this.sourceASLToken = sourceASLToken;
	}
	
	@Column(name="SRC_LABEL")
	public String getSourceLabel() {
		return sourceLabel;
	}
	public void setSourceLabel(String sourceLabel) {
		this.sourceLabel = sourceLabel;
	}
	
	// Destination group and name mirror the source pair, and they are what getRelByDestName and
	// getRelByDestGroup match on.
	@Column(name="DEST_GROUP_NAME")
	public String getDestGroupName() {
		return destGroupName;
	}
	public void setDestGroupName(String destGroupName) {
		this.destGroupName = destGroupName;
	}
	
	@Column(name="DEST_NAME")
	public String getDestName() {
		return destName;
	}
	public void setDestName(String destName) {
		this.destName = destName;
	}
	
	@Column(name="DEST_ASL_TOKEN")
	public String getDestASLToken() {
		return destASLToken;
	}
	public void setDestASLToken(String destASLToken) {
		this.destASLToken = destASLToken;
	}
	
	@Column(name="DEST_LABEL")
	public String getDestLabel() {
		return destLabel;
	}
	public void setDestLabel(String destLabel) {
		this.destLabel = destLabel;
	}
	
	
	@Column(name = "STATUS")	
	public RKCRelationshipStatusEnum getStatus() {
		return status;
	}
	public void setStatus(RKCRelationshipStatusEnum status) {
		this.status = status;
	}
	
	@Column(name = "TYPE")	
	public void setRelationType(RKCRelationshipTypeEnum relationType) {
  	this.relationType = relationType;
	}
	public RKCRelationshipTypeEnum getRelationType() {
 	 return relationType;
	}
	
	@Column(name="DESCRIPTION")
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	
	// Marked @Transient so the provider does not map the key parts a second time as columns of
	// their own. These accessors only forward to pk and throw NullPointerException when pk has not
	// been set. JPA requires the primary key of a managed entity to stay unchanged, so use the
	// setters only before the entity is persisted.
	@Transient
	public String getSourceClusterName() {
		return pk.getSourceClusterName();
	}
	public void setSourceClusterName(String clusterName) {
		pk.setSourceClusterName(clusterName);
	}
	
	@Transient
	public String getSourceVendor() {
		return pk.getSourceVendor();
	}
	public void setSourceVendor(String vendor) {
		pk.setSourceVendor(vendor);
	}
	
	@Transient
	public String getSourceProduct() {
		return pk.getSourceProduct();
	}
	public void setSourceProduct(String product) {
		pk.setSourceProduct(product);
	}
	
	@Transient
	public String getSourceWwn() {
		return pk.getSourceWwn();
	}
	public void setSourceWwn(String wwn) {
		pk.setSourceWwn(wwn);
	}
	
	@Transient	
	public String getDestClusterName() {
		return pk.getDestClusterName();
	}
	public void setDestClusterName(String clusterName) {
		pk.setDestClusterName(clusterName);
	}
	
	@Transient
	public String getDestVendor() {
		return pk.getDestVendor();
	}
	public void setDestVendor(String vendor) {
		pk.setDestVendor(vendor);
	}
	
	@Transient
	public String getDestProduct() {
		return pk.getDestProduct();
	}
	public void setDestProduct(String product) {
		pk.setDestProduct(product);
	}
	
	@Transient
	public String getDestWwn() {
		return pk.getDestWwn();
	}
	public void setDestWwn(String wwn) {
		pk.setDestWwn(wwn);
	}
}
