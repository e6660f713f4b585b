/*
 * Sealed base, extending z_2, for singleton cases such as A_2 through D_2.
 */
package E5

sealed class E_2 : z_2()
