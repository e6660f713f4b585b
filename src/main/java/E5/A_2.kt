/*
 * Declares A_2, a singleton object and one case of sealed class E_2.
 */
package E5

object A_2: E_2()
