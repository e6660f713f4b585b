package E5

/**
 * Sealed root of E_2, e_2 and o_2. It declares no members.
 */
sealed class z_2
