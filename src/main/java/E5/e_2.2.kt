/*
 * Sealed base, extending z_2, for singleton cases such as c_2 and d_2.
 */
package E5

sealed class e_2 : z_2()
