/*
 * Returns a suspend lambda that calls the view model's userApi.self() when invoked.
 */
package app.profile

fun ProfileEditViewModel.FetchCurrentUserTask() = suspend { userApi.self() }
