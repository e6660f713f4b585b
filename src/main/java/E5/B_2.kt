/*
 * Declares B_2, a singleton object and one case of sealed class E_2.
 */
package E5

object B_2: E_2()
