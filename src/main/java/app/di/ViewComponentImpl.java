package app.di;

/**
 * Plain view component with no bindings of its own.
 */
public final class ViewComponentImpl extends ViewComponentBase {
}
