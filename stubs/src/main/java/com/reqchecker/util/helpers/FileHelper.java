// Stands in for the ReqChecker host's API.
package com.reqchecker.util.helpers;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/** File helpers. */
public final class FileHelper {

  /** No instances. */
  private FileHelper() {
  }

  /** Opens a file for reading. */
  public static FileInputStream safeOpenInputStream(final File file) throws IOException {
    return new FileInputStream(file);
  }
}
