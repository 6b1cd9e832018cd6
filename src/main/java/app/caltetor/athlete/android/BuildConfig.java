package app.caltetor.athlete.android;

/** Build-time constants. */
public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "app.caltetor.athlete";

  public static final String BUILD_TYPE = "release";

  public static final String VERSION_NAME = "0.1.61";

  public static final int VERSION_CODE = 161;

  public static final String SERVER_URL = "https://server.example";
}
