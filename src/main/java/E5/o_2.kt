/*
 * Sealed base, extending z_2, for singleton cases such as f_2 through n_2 and j.
 */
package E5

sealed class o_2 : z_2()
