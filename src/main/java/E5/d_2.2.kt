/*
 * Declares d_2, a singleton object and one case of sealed class e_2.
 */
package E5

object d_2: e_2()
