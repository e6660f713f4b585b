/*
 * Holds nothing; its constructor takes and ignores a nullable DefaultConstructorMarker.
 */
package app.profile

import kotlin.jvm.internal.DefaultConstructorMarker

class ConstructorMarker(@Suppress("UNUSED_PARAMETER") marker: DefaultConstructorMarker?) {
}
