/*
 * Holds the app's custom message permission name as a constant.
 */
package com.fenrelia.app;

public final class Manifest {
   public static final class permission {
      public static final String JPUSH_MESSAGE = "com.fenrelia.app.fxs.permission.JPUSH_MESSAGE";
   }
}
