// Stands in for the ReqChecker host's API.
package com.reqchecker.reader.common.pluginapi;

import com.reqchecker.reader.common.implement.position.AbstractPosition;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import org.apache.commons.io.FilenameUtils;

/** Reads the text of one kind of document, piece by piece. */
public interface TextReaderDefaultConnector {

  /** Opens a document. */
  void open(File filePath) throws IOException;

  /** Closes the document. */
  void closeFile(File filePath) throws IOException;

  /** @return A new connector of the same kind. */
  TextReaderDefaultConnector prototype();

  /** Reads the next piece into the buffer. */
  void readSomething(CircularBuffer buffer) throws IOException;

  /** @return true while the document has more to read. */
  boolean hasMore() throws IOException;

  /** @return The extensions of the documents read. */
  String[] getExtensions();

  /** @return The position before the first piece. */
  AbstractPosition getInitialPosition();

  /** True where the file's extension, in any case, is one of getExtensions(). */
  default boolean isReadableExtension(final File file) {
    return Arrays.stream(this.getExtensions()).anyMatch(FilenameUtils.getExtension(file.getName())::equalsIgnoreCase);
  }
}
