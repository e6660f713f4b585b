/*
 * Sealed outcome of a token refresh, matched exhaustively by ApiCaller's when.
 */
package app.network

sealed class TokenResult
