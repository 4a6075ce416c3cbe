// Stands in for the ReqChecker program: loads a reader plug-in jar as it does and reads documents with it.
package com.reqchecker;

import com.reqchecker.reader.common.pluginapi.TextReaderDefault;
import com.reqchecker.util.plugin.PluginDependencyInterface;
import com.reqchecker.util.plugin.PluginInterface;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.jar.JarFile;

/** Loads a reader plug-in and reads documents with it. */
public final class Host {

  /** No instances. */
  private Host() {
  }

  /** Usage: {@code java -jar reqchecker.jar <plug-in jar> <document>...}. */
  public static void main(final String[] args) throws Exception {
    final List<String> classes = new ArrayList<>();
    try (JarFile jar = new JarFile(args[0])) {
      Collections.list(jar.entries()).stream().map(entry -> entry.getName()).filter(name -> name.endsWith(".class"))
          .forEach(name -> classes.add(name.substring(0, name.length() - ".class".length()).replace('/', '.')));
    }
    final List<URL> urls = new ArrayList<>();
    urls.add(new File(args[0]).toURI().toURL());
    for (final String path : create(classes, urls, PluginDependencyInterface.class).getUrlArray()) {
      if (!new File(path).isFile()) {
        throw new FileNotFoundException(path);
      }
      System.out.println("dependency " + path);
      urls.add(new File(path).toURI().toURL());
    }
    final TextReaderDefault reader = (TextReaderDefault) create(classes, urls, PluginInterface.class);
    for (int i = 1; i < args.length; i++) {
      try {
        reader.read(new File(args[i])).forEach(System.out::println);
      } catch (final IOException | UnsupportedOperationException e) {
        System.err.println(args[i] + ": " + e.getMessage());
      }
    }
  }

  /** Creates the plug-in's class that implements the type, through a class loader over the jars. */
  private static <T> T create(final List<String> classes, final List<URL> jars, final Class<T> type)
      throws ReflectiveOperationException {
    final ClassLoader loader = new URLClassLoader(jars.toArray(new URL[0]));
    for (final String name : classes) {
      final Class<?> found = Class.forName(name, false, loader);
      if (type.isAssignableFrom(found)) {
        return type.cast(found.getDeclaredConstructor().newInstance());
      }
    }
    throw new ClassNotFoundException(type.getName());
  }
}
