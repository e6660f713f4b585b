/*
 * Closed float interval start..endInclusive with value equality in which all empty ranges are
 * equal and hash to -1.
 */
package app.range;

/** Represents a range of values of the type `Float`. */
public final class FloatRange implements ClosedComparableRange {
  public final float start;

  public final float endInclusive;

  public FloatRange(float f, float f2) {
    this.start = f;
    this.endInclusive = f2;
  }

  public final boolean isEmptyRange() {
    // Written as a negated <= so a NaN bound counts as empty: with start NaN, NaN <= x is false,
    // so the range is empty.
    return !(this.start <= this.endInclusive);
  }

  public final boolean lessThanOrEquals(Float f, Float f2) {
    return f.floatValue() <= f2.floatValue();
  }

  @Override
  public final boolean equals(Object obj) {
    if (!(obj instanceof FloatRange)) {
      return false;
    }
    // Empty ranges are equal whatever their bounds, e.g. 2..1 equals 5..0.
    if (isEmptyRange() && ((FloatRange) obj).isEmptyRange()) {
      return true;
    }
    FloatRange floatRange = (FloatRange) obj;
    return this.start == floatRange.start && this.endInclusive == floatRange.endInclusive;
  }

  @Override
  public final int hashCode() {
    return isEmptyRange() ? -1 : (Float.hashCode(this.start) * 31) + Float.hashCode(this.endInclusive);
  }

  @Override
  public final String toString() {
    return this.start + ".." + this.endInclusive;
  }
}
