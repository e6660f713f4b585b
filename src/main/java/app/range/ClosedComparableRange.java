package app.range;

/**
 * The range type FloatRange implements. FloatRange carries its own bounds and checks, so this
 * declares no members.
 */
public interface ClosedComparableRange {
}
