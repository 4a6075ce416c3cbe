// Stands in for the ReqChecker host's API.
package com.reqchecker.reader.common.pluginapi;

import com.reqchecker.reader.common.api.FontInfo;
import com.reqchecker.reader.common.implement.position.AbstractPosition;

import java.util.ArrayDeque;
import java.util.Deque;

/** The pieces a connector has read and the reader has not yet taken. */
public class CircularBuffer {

  /** Most pieces held at once. */
  private final int size;

  /** Pieces, oldest first, each as {@code <position> [<flags>] <text>}. */
  private final Deque<String> pieces = new ArrayDeque<>();

  /** Position of the pieces appended next. */
  private AbstractPosition position;

  /** Constructor. */
  public CircularBuffer(final int size) {
    this.size = size;
  }

  /** Sets the position of the pieces appended next. */
  public void setPosition(final AbstractPosition position) {
    this.position = position;
  }

  /** Keeps a piece, dropping the oldest when full. */
  public void append(final String text, final int flags, final FontInfo font) {
    if (this.pieces.size() == this.size) {
      this.pieces.removeFirst();
    }
    this.pieces.addLast(this.position + " [" + flags + "] " + text);
  }

  /** @return The oldest piece, taken away, or null when none is left. */
  public String poll() {
    return this.pieces.pollFirst();
  }
}
