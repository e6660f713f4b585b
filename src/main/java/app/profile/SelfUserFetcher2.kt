/*
 * Calls userApi.self() directly, without the apiCaller.requireData wrapping the loaders use.
 */
package app.profile

suspend fun SelfUserFetcher2(viewModel: AccountViewModel) = viewModel.userApi.self()
