/*
 * Serializable, cloneable record for a shop group, with template company and branch, queue,
 * customer numbers and setup flags. Two instances count as equal when their GROUP strings match,
 * so hash-based collections treat groups with the same code as duplicates.
 */
package com.solrinix.genappportal.model;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.Objects;

public class vcShopGroups implements Serializable, Cloneable {
    public int RecID = 0;
    public String TEMPLATE_CO = "";
    public String TEMPLATE_BRANCH = "";
    public String GROUP = "";
    public String QUEUE = "";
    public String DESCRIPTION = "";
    public String CUSTOMER_NUMBER = "";
    public String GLOBAL_CUSTOMER_NUMBER = "";
    public String API_ENROLLMENT = "";
    public String AUTO_REGISTER = "";
    public String USE_SHOP2SHOP_INFO = "";
    public String DEF_APPID = "";
    /**
     * Make a clone of this object, convenient to use.
     * This is a shallow copy, fields are copied by reference.
     * @return cloned object
     */
    @NonNull
    public vcShopGroups clone(){
        try {
            return (vcShopGroups) super.clone();
        } catch (CloneNotSupportedException e) {
            // super.clone cannot throw here because the class implements Cloneable.
            throw new AssertionError();
        }
    }

    /**
     * Equality ignores every field but GROUP, two null GROUP values compare equal, and a subclass
     * instance never equals this class because getClass must match.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null || getClass() != obj.getClass()) return false;
        vcShopGroups that = (vcShopGroups) obj;
        return Objects.equals(GROUP, that.GROUP);
    }

    @Override
    public int hashCode() {
        // Hashes only GROUP so equal objects share a hash code, as hash sets and maps require; a
        // null GROUP hashes to zero.
        return Objects.hashCode(GROUP);
    }


}
