/*
 * Lists the POI library jars the plugin depends on, as paths in the directory from
 * JarHerper.getBinaryPath joined with the platform file separator.
 */
package com.lornevia.reader.xlspoi;

import com.reqchecker.util.helpers.JarHerper;
import com.reqchecker.util.plugin.PluginDependencyInterface;

import java.io.File;
import java.io.IOException;

public final class Url  implements PluginDependencyInterface {
	public String[] getUrlArray() throws IOException {
		String lRootPath = JarHerper.getBinaryPath();
		return new String[]{lRootPath + File.separator + "poi-4.1.1.jar", lRootPath + File.separator + "poi-scratchpad-4.1.1.jar"};
	}
}
