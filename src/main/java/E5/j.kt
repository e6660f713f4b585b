/*
 * Declares j, a singleton object and one case of sealed class o_2.
 */
package E5

object j: o_2()
