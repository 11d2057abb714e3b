package org.apache.cordova;

/**
 * Stand-in for the Cordova-style plug-in registry, which no registry serves: it takes the
 * services that are added, and runs nothing.
 */
public class PluginManager {

    public void addService(String service, String className) {
    }
}
