package com.ibm.tools.rmic.iiop;

public class Version {
  public static final String PROJECT_NAME = "IBM Compiler for RMI over IIOP";

  public static final String BUILD = "cn131-20021107";

  /**
   * Spelled out by hand; must stay equal to what asString() builds if PROJECT_NAME or BUILD
   * change.
   */
  public static final String FULL = "IBM Compiler for RMI over IIOP build cn131-20021107";

  private static String runtimeBuildLevel;

  // set runtimeVersionMajor to not-found value, if com.ibm.rmi.util.Version does not
  // have a method to return runtimeVersionMajor
  private static short runtimeVersionMajor = 0x0000;

  private static short inlineVersionMajor = 0x1310;

  static {
    try {
      // Checks that the runtime class is present before calling it, so a missing runtime ends up
      // in the ClassNotFoundException handler.
      Class.forName("com.ibm.rmi.util.Version");
      // if com.ibm.rmi.util.Version is available, get its BuildLevel information
      try {
        runtimeBuildLevel = com.ibm.rmi.util.Version.getBuildLevel();
      } catch (NoSuchMethodError e) {
        // the runtime build level cannot be retrieved, set it to indicate this
        runtimeBuildLevel = "unknown";
      }

      try {
        runtimeVersionMajor = com.ibm.rmi.util.Version.getVersionMajor();
      } catch (NoSuchMethodError e) {
        // keep runtimeVersionMajor at the default not-found value
      }

    } catch (ClassNotFoundException e) {
      // com.ibm.rmi.util.Version is not available or loadable, no runtime detected
      runtimeBuildLevel = null;
    }
  }

  public static String asString() {
    return PROJECT_NAME + " build " + BUILD;
  }

  public static String getBuildLevel() {
    return BUILD;
  }

  public static String getRuntimeBuildLevel() {
    return runtimeBuildLevel;
  }

  public static boolean runtimeIsLoadable() {
    // Null only when the runtime class was not found, so an "unknown" build level still counts as
    // loadable.
    return (runtimeBuildLevel != null);
  }

  public static boolean runtimeAndToolsAreCompatible() {
    // A missing runtime or a missing getVersionMajor leaves the value at 0x0000, which never
    // equals 0x1310, so these report incompatible.
    return (runtimeVersionMajor == inlineVersionMajor);
  }

  public static short getVersionMajor() {
    return inlineVersionMajor;
  }

  public static short getRuntimeVersionMajor() {
    return runtimeVersionMajor;
  }

  public static void main(String[] args) {
    System.out.println(asString());
  }
}
