/*
 * Refresh outcome that ApiCaller turns into a ClientException with the response's message.
 */
package app.network

data object Invalid : TokenResult()
