package app.bind

/** How the sign-in form proves the account: a password, or an SMS code sent to the phone. */
enum class LoginType {
    PASSWORD,
    SMS,
}
