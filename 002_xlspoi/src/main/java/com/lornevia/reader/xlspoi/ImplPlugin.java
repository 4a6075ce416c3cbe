/*
 * Registers the .xls reader as a plugin by wrapping an ImplDocumentXlsHWPF connector in
 * TextReaderDefault.
 */
package com.lornevia.reader.xlspoi;

import com.reqchecker.reader.common.pluginapi.TextReaderDefault;
import com.reqchecker.util.plugin.PluginInterface;

/**
 * Plugin implementation.
 */
@SuppressWarnings("unused")
public final class ImplPlugin extends TextReaderDefault implements PluginInterface {

  /**
   * Constructor.
   */
  public ImplPlugin() {
    // Each readSomething call on this connector appends at most one non-empty cell text to the
    // buffer.
    super(new ImplDocumentXlsHWPF(), 16383);
  }

}
