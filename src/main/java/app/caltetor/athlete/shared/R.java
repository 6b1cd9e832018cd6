package app.caltetor.athlete.shared;

public final class R {
  private R() {
  }
}
