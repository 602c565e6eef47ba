/*
 * Wraps one integer AP value; toString gives its decimal text, so an ArrayAdapter of genAP shows
 * the number, e.g. 12 shows "12".
 */
package com.solrinix.genesis_core.model;

import java.io.Serializable;

/**
 * One AP value of the /V1/PUBLIC "GENAP" list.
 */
public class genAP implements Serializable {
    public int AP;

    /**
     * The AP value as text, which is what an ArrayAdapter shows.
     */
    @Override
    public String toString() {
        return String.valueOf(AP);
    }
}
