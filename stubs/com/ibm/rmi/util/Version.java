package com.ibm.rmi.util;

/**
 * Stand-in for the ORB runtime's version class, which is not available here. It reports a build
 * level of its own and the version major that the tools are built for.
 */
public class Version {
  public static String getBuildLevel() {
    return "stand-in";
  }

  public static short getVersionMajor() {
    return 0x1310;
  }
}
