/*
 * Maps cloud reply rows onto the model classes; JSON2GENAP reads AP through Utils.JSON_Int, so a
 * missing or non-numeric AP becomes 0.
 */
package com.solrinix.genesis_core.control;

import com.solrinix.genesis_core.model.genAP;

import org.json.JSONObject;

/**
 * Turns rows of a cloud reply into the library's models.
 */
public class JSONObjectConvert {
    /**
     * Reads the AP key of a GENAP row (0 when missing). Never returns null.
     */
    public static genAP JSON2GENAP(JSONObject row) {
        genAP item = new genAP();
        item.AP = Utils.JSON_Int(row, "AP");
        return item;
    }
}
