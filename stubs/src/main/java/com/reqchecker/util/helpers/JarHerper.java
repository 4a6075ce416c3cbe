// Stands in for the ReqChecker host's API.
package com.reqchecker.util.helpers;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;

/** Jar helpers. */
public final class JarHerper {

  /** No instances. */
  private JarHerper() {
  }

  /** @return The host's folder: that of the jar, or classes folder, this class is loaded from. */
  public static String getBinaryPath() throws IOException {
    try {
      return new File(JarHerper.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getParent();
    } catch (final URISyntaxException e) {
      throw new IOException(e);
    }
  }
}
