/*
 * Plugs the xls cell reader into the default text reader base, along with the constant 0x3FFF.
 */
package com.lornevia.reader.xlspoi;

import com.reqchecker.reader.common.pluginapi.TextReaderDefault;
import com.reqchecker.util.plugin.PluginInterface;

public final class ImplPlugin extends TextReaderDefault implements PluginInterface {

	public ImplPlugin() {
		super(new ImplDocumentXlsHWPF(), 0x3FFF);
	}

}
