package app.caltetor.core.push;

public final class R {
  private R() {
  }

  public static final class color {
    private color() {
    }

    public static int caltetor_push_accent = 2131099738;
  }

  public static final class drawable {
    private drawable() {
    }

    public static int ic_caltetor_notification = 2131230841;
  }

  public static final class string {
    private string() {
    }

    public static int caltetor_push_channel_description = 2131689644;
    public static int caltetor_push_channel_id = 2131689645;
    public static int caltetor_push_channel_name = 2131689646;
    public static int caltetor_push_default_title = 2131689647;
  }
}
