/*
 * Maps one SME accounting record to the SME_ACCOUNTING_LOG table through JPA and declares the JPQL
 * named queries that select or delete records by time, cluster, user, status or operation. The
 * mapping annotations sit on the getters, so the provider uses property access and moves state
 * through the getter and setter pairs. Every select query returns entries oldest first.
 */
package com.cisco.dcbu.sme.accounting;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

/**
 * The "Before" queries use a strict less-than against :archiveTime, so an entry stamped exactly at
 * the cut-off is kept, while the date-range query includes both its end points.
 */
@NamedQueries( {
    @NamedQuery(name    = "deleteAllLogEntries",
                query   = "DELETE FROM AccountingLogEntry"),
    @NamedQuery(name    = "deleteAllLogEntriesBefore",
                query   = "DELETE FROM AccountingLogEntry As k WHERE k.timestamp < :archiveTime"),             
    @NamedQuery(name    = "getAllLogEntries",
                query   = "SELECT k FROM AccountingLogEntry As k ORDER BY k.timestamp ASC"),
    @NamedQuery(name    = "getAllLogEntriesBefore",
                query   = "SELECT k FROM AccountingLogEntry As k WHERE k.timestamp < :archiveTime ORDER BY k.timestamp ASC"),    
    @NamedQuery(name    = "getAllLogEntriesByCluster",
                query   = "SELECT k FROM AccountingLogEntry As k WHERE k.clusterName = :clusterName ORDER BY k.timestamp ASC"),
    @NamedQuery(name    = "getAllLogEntriesByClusterDateRange",
                query   = "SELECT k FROM AccountingLogEntry As k WHERE k.clusterName = :clusterName AND k.timestamp >= :from AND k.timestamp <= :to ORDER BY k.timestamp ASC"),
    @NamedQuery(name    = "getAllLogEntriesByClusterUser",
                query   = "SELECT k FROM AccountingLogEntry As k WHERE k.clusterName = :clusterName AND k.username = :user ORDER BY k.timestamp ASC"),
    @NamedQuery(name    = "getAllLogEntriesByUser",
                query   = "SELECT k FROM AccountingLogEntry As k WHERE k.username = :username ORDER BY k.timestamp ASC"),
    @NamedQuery(name    = "getAllLogEntriesByClusterStatus",
                query   = "SELECT k FROM AccountingLogEntry As k WHERE k.clusterName = :clusterName AND status = :status ORDER BY k.timestamp ASC"),
    @NamedQuery(name    = "getAllLogEntriesByClusterOperation",
                query   = "SELECT k FROM AccountingLogEntry As k WHERE k.clusterName = :clusterName AND operation = :operation ORDER BY k.timestamp ASC")
})

@Entity
@Table(name="SME_ACCOUNTING_LOG")
@Inheritance(strategy= InheritanceType.TABLE_PER_CLASS)

public class AccountingLogEntry {
    
	// The key is generated by the database and stays 0 until the entity is persisted, which also
	// affects hashCode and equals.
	private long                        id;
    private Timestamp                   timestamp;
    private String                      hostname;    
    private String                      username;
    private String                      clusterName;
    private String                      clusterId;
    private AccountingOperationEnum     operation;
    private AccountingStatusEnum        status;
    private String                      details;

    // This no-argument constructor serves the persistence provider and leaves every field unset,
    // the timestamp included.
    public AccountingLogEntry() {
    }

    public AccountingLogEntry(String username,
                              String hostname,                              
                              String clusterName,
                              String clusterId,
                              AccountingOperationEnum operation,
                              AccountingStatusEnum status,
                              String details) {

        this.hostname = hostname;
        // The creation time is taken here, so a caller that needs a fixed time, as the archive
        // marker does, must overwrite it with setTimestamp before persisting.
        this.timestamp = new Timestamp(System.currentTimeMillis());
        this.username = username;
        this.clusterName = clusterName;
        this.clusterId = clusterId;
        this.operation = operation;
        this.status = status;
        this.details = details;
    }

	// With GenerationType.AUTO the persistence provider picks how keys are generated.
	@Id
    @GeneratedValue(strategy=GenerationType.AUTO)    
    @Column(name="LOG_ID", nullable=false)
    public long getId() {        
    	return this.id;        
    }

	public void setId(long id) {
		this.id = id;
	}

    @Column(name="USER_NAME")
    public String getUsername() {
        return this.username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    // The named queries filter and sort on this property, so its column carries the log's
    // ordering.
    @Column(name="TIME_STAMP")
    public Timestamp getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Timestamp timestamp) {
        this.timestamp = timestamp;
    }

    @Column(name="HOST_NAME")
    public String getHostname() {
        return this.hostname;
    }

    public void setHostname(String hostname) {
        this.hostname = hostname;
    }

    @Column(name="CLUSTER_NAME")
    public String getClusterName() {
        return this.clusterName;
    }

    public void setClusterName(String clusterName) {
        this.clusterName = clusterName;
    }

    @Column(name="CLUSTER_ID")
    public String getClusterId() {
        return this.clusterId;
    }

    public void setClusterId(String clusterId) {
        this.clusterId = clusterId;
    }

    // Operations are stored by constant name, so renaming an enum constant leaves existing rows
    // that hold the old name without a matching value.
    @Column(name="OPERATION")
    @Enumerated(EnumType.STRING)
    public AccountingOperationEnum getOperation() {
        return this.operation;
    }

    public void setOperation(AccountingOperationEnum operation) {
        this.operation = operation;
    }

    // Status is also stored by constant name, with the same effect of renaming as for operation.
    @Column(name="STATUS")
    @Enumerated(EnumType.STRING)
    public AccountingStatusEnum getStatus() {
        return this.status;
    }

    public void setStatus(AccountingStatusEnum status) {
        this.status = status;
    }

    @Column(name="DETAILS")
    public String getDetails() {
        return this.details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    // The hash starts from the id truncated to int, and with a timestamp it becomes thirty times
    // that plus the truncated millis. For example, id 2 and time 1000 give 2 + 29*2 + 1000 = 1060,
    // then the hostname's hash is added. A null hostname throws NullPointerException here. Entries
    // that are equal by equals always get the same hash.
    public int hashCode() {
        int hashCode = (int) this.id;
        if (this.timestamp != null)
            hashCode += 29 * hashCode + (int) this.timestamp.getTime();

        hashCode += hostname.hashCode();

        return hashCode;
    }

    // Two entries are equal exactly when their id, timestamp and hostname all match.
    public boolean equals(Object o) {
        if (o instanceof AccountingLogEntry) {
            AccountingLogEntry that = (AccountingLogEntry) o;
            if (this.id == that.id
                    && (this.timestamp == null ? that.timestamp == null : this.timestamp.equals(that.timestamp))
                    && (this.hostname == null ? that.hostname == null : this.hostname.equals(that.hostname)))
                return true;
        }
        return false;
    }
}
