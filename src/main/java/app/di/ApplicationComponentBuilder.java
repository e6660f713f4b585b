/*
 * Final builder type that adds no members to ApplicationComponentBuilderBase.
 */
package app.di;

public final class ApplicationComponentBuilder extends ApplicationComponentBuilderBase {
}
