package androidx.lifecycle.process;

public final class R {
  private R() {}

  public static final class id {
    private id() {}

    public static final int view_tree_lifecycle_owner=0x7f090c37;
  }
}
