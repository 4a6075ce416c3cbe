package com.lornevia.reader.xlspoi;

import com.reqchecker.reader.common.implement.reader.ReaderDefault;
import com.reqchecker.util.plugin.PluginInterface;

public final class ImplPlugin extends ReaderDefault implements PluginInterface {

	public ImplPlugin() {
		super(new ImplDocumentXlsHWPF(), 0x3FFF);
	}

}
