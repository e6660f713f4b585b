/*
 * Declares i_2, a singleton object and one case of sealed class o_2.
 */
package E5

object i_2: o_2()
