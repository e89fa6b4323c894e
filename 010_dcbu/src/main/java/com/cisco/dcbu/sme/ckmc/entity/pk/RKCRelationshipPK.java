/*
 * Composite key for a relationship from one endpoint to another, each endpoint named by cluster,
 * vendor, product and WWN; the key is direction-sensitive, since source parts are compared only
 * with source parts and destination with destination.
 */
package com.cisco.dcbu.sme.ckmc.entity.pk;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Embeddable;

@Embeddable
public class RKCRelationshipPK implements Serializable {

    
    /**
     * Pins the serialization version instead of letting the JVM compute it from the class shape,
     * so adding a method does not change it.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Fields have package access, so other classes in this package can read and write them without
     * the accessors.
     */
    String sourceClusterName;
    String sourceVendor;
    String sourceProduct;
    String sourceWwn;
    
    String destClusterName;
    String destVendor;
    String destProduct;
    String destWwn;
    
    /**
     * Takes all four source parts, then all four destination parts, each in cluster, vendor,
     * product, WWN order; eight same-typed strings mean a misordered call still compiles.
     */
    public RKCRelationshipPK(String sourceClusterName, String sourceVendor, String sourceProduct, String sourceWwn,
            String destClusterName, String destVendor, String destProduct, String destWwn) {
        super();
        this.sourceClusterName = sourceClusterName;
        this.sourceVendor = sourceVendor;
        this.sourceProduct = sourceProduct;
        this.sourceWwn = sourceWwn;
        
        this.destClusterName = destClusterName;
        this.destVendor = destVendor;
        this.destProduct = destProduct;
        this.destWwn = destWwn;
    }
    
    /**
     * JPA builds the key through this constructor before filling fields, leaving every part null
     * until set.
     */
    public RKCRelationshipPK() {
}

    public String getSourceClusterName() {
        return sourceClusterName;
    }

    public void setSourceClusterName(String sourceClusterName) {
        this.sourceClusterName = sourceClusterName;
    }

    public String getSourceVendor() {
        return sourceVendor;
    }

    public void setSourceVendor(String sourceVendor) {
        this.sourceVendor = sourceVendor;
    }

    public String getSourceProduct() {
        return sourceProduct;
    }

    public void setSourceProduct(String sourceProduct) {
        this.sourceProduct = sourceProduct;
    }

    public String getSourceWwn() {
        return sourceWwn;
    }

    public void setSourceWwn(String sourceWwn) {
        this.sourceWwn = sourceWwn;
    }

    public String getDestClusterName() {
        return destClusterName;
    }

    public void setDestClusterName(String destClusterName) {
        this.destClusterName = destClusterName;
    }

    public String getDestVendor() {
        return destVendor;
    }

    public void setDestVendor(String destVendor) {
        this.destVendor = destVendor;
    }
    
    public String getDestProduct() {
        return destProduct;
    }

    public void setDestProduct(String destProduct) {
        this.destProduct = destProduct;
    }
    
    public String getDestWwn() {
        return destWwn;
    }

    public void setDestWwn(String destWwn) {
        this.destWwn = destWwn;
    }

    /**
     * All eight parts take part; Objects.equals makes null match null, and a key A-to-B is not
     * equal to B-to-A because source and destination are checked separately.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RKCRelationshipPK)) {
            return false;
        }
        RKCRelationshipPK other = (RKCRelationshipPK) o;
        return Objects.equals(sourceClusterName, other.sourceClusterName)
                && Objects.equals(sourceVendor, other.sourceVendor)
                && Objects.equals(sourceProduct, other.sourceProduct)
                && Objects.equals(sourceWwn, other.sourceWwn)
                && Objects.equals(destClusterName, other.destClusterName)
                && Objects.equals(destVendor, other.destVendor)
                && Objects.equals(destProduct, other.destProduct)
                && Objects.equals(destWwn, other.destWwn);
    }

    /**
     * Hashes the parts in the same order equals checks them, so equal keys hash alike.
     */
    @Override
    public int hashCode() {
        return Objects.hash(sourceClusterName, sourceVendor, sourceProduct, sourceWwn,
                destClusterName, destVendor, destProduct, destWwn);
    }

}
