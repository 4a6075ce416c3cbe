package com.lornevia.reader.xlspoi;

import com.reqchecker.util.helpers.JarHerper;
import com.reqchecker.util.plugin.PluginDependencyInterface;

import java.io.IOException;

public final class Url  implements PluginDependencyInterface {
	public String[] getUrlArray() throws IOException {
		String lRootPath = JarHerper.getBinaryPath();
		return new String[]{lRootPath + "\\poi-4.1.1.jar", lRootPath + "\\poi-scratchpad-4.1.1.jar"};
	}
}
