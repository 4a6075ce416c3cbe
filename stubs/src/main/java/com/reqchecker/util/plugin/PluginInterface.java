// Stands in for the ReqChecker host's API.
package com.reqchecker.util.plugin;

/** Marks the class of a plug-in that the host creates. */
public interface PluginInterface {
}
