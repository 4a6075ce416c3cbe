// Stands in for the ReqChecker host's API.
package com.reqchecker.util.plugin;

import com.reqchecker.util.helpers.JarHerper;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

/** Names the jars that a plug-in needs. */
public interface PluginDependencyInterface {

  /** @return The paths of the jars. */
  String[] getUrlArray() throws IOException;

  /** The path of each jar in the host's folder whose name starts with one of the prefixes, each once. */
  static String[] getJarsInApp(final String[] prefixes) throws IOException {
    return Arrays.stream(new File(JarHerper.getBinaryPath()).listFiles())
        .filter(jar -> jar.getName().endsWith(".jar") && Arrays.stream(prefixes).anyMatch(jar.getName()::startsWith))
        .map(File::getPath).sorted().toArray(String[]::new);
  }
}
