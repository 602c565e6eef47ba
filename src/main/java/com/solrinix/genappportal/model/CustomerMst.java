/*
 * Serializable customer record whose public fields are read and written directly. clone returns a
 * field-by-field copy that shares the same String references.
 */
package com.solrinix.genappportal.model;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class CustomerMst implements Serializable, Cloneable {

    public int RecID, CustID;
    public String Name;
    public String DEBAccount;
    public String DebitOrder;
    public String Status;
    public String Billable;

    @NonNull
    @Override
    public CustomerMst clone() {
        try {
            return (CustomerMst) super.clone();
        } catch (CloneNotSupportedException e) {
            // Not reachable in practice: the class implements Cloneable, so Object.clone does not
            // throw here.
            throw new AssertionError();
        }
    }
}
