/*
 * getDBCONN copies these two values into the "db" request object, and LoadLocalParameters fills
 * them from the stored settings.
 */
package com.solrinix.genesis_core.model;

import java.io.Serializable;

/**
 * The cloud profile of the signed-in user (GLOBAL_SESSION.CurrentProfile): the server code and the
 * primary database that every request names in its "db" object.
 */
public class AppProfile implements Serializable {
    public String ServerCode = "";
    public String Primary_DB_NAME = "";
}
