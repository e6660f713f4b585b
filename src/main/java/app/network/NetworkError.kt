/*
 * Refresh outcome that ApiCaller turns into a NetworkException with a fixed message.
 */
package app.network

data object NetworkError : TokenResult()
