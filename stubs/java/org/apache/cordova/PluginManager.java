package org.apache.cordova;

import java.util.HashMap;

/**
 * Stand-in for the Cordova-style plug-in registry, which no registry serves: it keeps the class
 * name of each service that is added, and runs nothing.
 */
public class PluginManager {

    /** Class names by service name. */
    public final HashMap services = new HashMap();

    public void addService(String service, String className) {
        this.services.put(service, className);
    }
}
