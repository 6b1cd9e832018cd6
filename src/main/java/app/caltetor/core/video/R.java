package app.caltetor.core.video;

public final class R {
  private R() {
  }

  public static final class string {
    private string() {
    }

    public static int video_channel = 2131689664;
    public static int video_channel_description = 2131689665;
    public static int video_notification_file = 2131689666;
    public static int video_notification_starting = 2131689667;
    public static int video_notification_title = 2131689668;
  }
}
