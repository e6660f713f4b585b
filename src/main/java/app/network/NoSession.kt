package app.network

/**
 * No session to refresh; ApiCaller clears stored login and throws AuthExpiredException.
 */
data object NoSession : TokenResult()
