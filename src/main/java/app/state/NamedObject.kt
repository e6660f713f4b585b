/*
 * Base for singletons whose text and hash come from their class name.
 */
package app.state

abstract class NamedObject {
    override fun hashCode(): Int = toString().hashCode()

    override fun toString(): String = this.javaClass.kotlin.simpleName!!
}
