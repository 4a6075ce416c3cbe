package com.lornevia.reader.xlspoi;

import com.reqchecker.util.plugin.PluginDependencyInterface;

import java.io.IOException;

/**
 * Url implementation.
 */
@SuppressWarnings("unused")
public final class Url implements PluginDependencyInterface {
  /**
   * Used for dependencies.
   * @return A list of used urls.
   */
  @Override
  public String[] getUrlArray() throws IOException {
    // Jar name prefixes of the POI libraries this reader needs at runtime.
    return PluginDependencyInterface.getJarsInApp(new String[] {"poi-", "poi-scratchpad-"});
  }
}
