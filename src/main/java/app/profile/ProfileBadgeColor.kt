package app.profile

/**
 * Colour of the rank badge on the profile home: green for the entry title, gold for the higher
 * ones.
 */
enum class ProfileBadgeColor {
    Green,
    Gold,
}
