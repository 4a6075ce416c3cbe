// Stands in for the ReqChecker host's API.
package com.reqchecker.reader.common.pluginapi;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** A text reader that reads documents through a connector. */
public class TextReaderDefault {

  /** Connector whose prototypes read the documents. */
  private final TextReaderDefaultConnector connector;

  /** Size of the buffer of each read. */
  private final int bufferSize;

  /** Constructor. */
  public TextReaderDefault(final TextReaderDefaultConnector connector, final int bufferSize) {
    this.connector = connector;
    this.bufferSize = bufferSize;
  }

  /** Reads a document through a fresh connector; gives its pieces as {@code <position> [<flags>] <text>}. */
  public List<String> read(final File file) throws IOException {
    final TextReaderDefaultConnector reader = this.connector.prototype();
    final CircularBuffer buffer = new CircularBuffer(this.bufferSize);
    final List<String> pieces = new ArrayList<>();
    reader.open(file);
    buffer.setPosition(reader.getInitialPosition());
    while (reader.hasMore()) {
      reader.readSomething(buffer);
      for (String piece = buffer.poll(); piece != null; piece = buffer.poll()) {
        pieces.add(piece);
      }
    }
    reader.closeFile(file);
    return pieces;
  }
}
