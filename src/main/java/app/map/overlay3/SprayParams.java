/*
 * Mutable holder of four spray settings: an index, a scale, an offset and an enabled flag, each
 * with a getter and a setter. Values start at zero or false, and the setters accept any value
 * unchecked.
 */
package app.map.overlay3;

public final class SprayParams {
  public int index;
  public double scale;
  public double offset;
  public boolean enabled;

  public final int getIndex() {
    return this.index;
  }

  public final double getScale() {
    return this.scale;
  }

  public final double getOffset() {
    return this.offset;
  }

  public final boolean isEnabled() {
    return this.enabled;
  }

  public final void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public final void setIndex(int index) {
    this.index = index;
  }

  public final void setScale(double scale) {
    this.scale = scale;
  }

  public final void setOffset(double offset) {
    this.offset = offset;
  }
}
