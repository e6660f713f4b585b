package app.network

/**
 * No session to refresh; ApiCaller clears the stored login, if the failed call went out under it,
 * and throws AuthExpiredException.
 */
data object NoSession : TokenResult()
