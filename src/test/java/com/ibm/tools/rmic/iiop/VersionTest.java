/*
 * Tests the tools' Version class: main must print the full version line, runtime queries must
 * match the runtime version class when it is loadable, and with com.ibm.rmi classes hidden they
 * must fall back to false, null and zero.
 */
package com.ibm.tools.rmic.iiop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import org.junit.Test;

public class VersionTest {
  @Test
  public void mainPrintsFullVersionLine() {
    // The original stream is kept so the finally block restores it even if main throws, keeping
    // later output out of the buffer.
    PrintStream out = System.out;
    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    System.setOut(new PrintStream(buffer, true));
    try {
      Version.main(new String[0]);
    } finally {
      System.setOut(out);
    }
    assertEquals(Version.FULL + System.lineSeparator(), buffer.toString());
    assertEquals(Version.FULL, Version.asString());
  }

  @Test
  public void detectsCompatibleRuntime() {
    assertTrue(Version.runtimeIsLoadable());
    assertEquals(com.ibm.rmi.util.Version.getBuildLevel(), Version.getRuntimeBuildLevel());
    assertEquals(Version.getVersionMajor(), Version.getRuntimeVersionMajor());
    assertTrue(Version.runtimeAndToolsAreCompatible());
  }

  @Test
  public void reportsMissingRuntime() throws Exception {
    URL tools = Version.class.getProtectionDomain().getCodeSource().getLocation();
    // A null parent delegates only to the bootstrap loader, so Version is loaded afresh from the
    // tools location and its com.ibm.rmi lookups fail here.
    ClassLoader loader = new URLClassLoader(new URL[] {tools}, null) {
      @Override
      protected Class<?> findClass(String name) throws ClassNotFoundException {
        if (name.startsWith("com.ibm.rmi.")) {
          throw new ClassNotFoundException(name);
        }
        return super.findClass(name);
      }
    };
    // Reflection is needed because this Class differs from the statically linked Version.
    Class<?> version = Class.forName(Version.class.getName(), true, loader);
    assertFalse((Boolean) version.getMethod("runtimeIsLoadable").invoke(null));
    assertNull(version.getMethod("getRuntimeBuildLevel").invoke(null));
    // invoke boxes the result as Short, so the expected value needs the short cast; an Integer 0
    // would not be equal.
    assertEquals((short) 0, version.getMethod("getRuntimeVersionMajor").invoke(null));
    assertFalse((Boolean) version.getMethod("runtimeAndToolsAreCompatible").invoke(null));
  }
}
