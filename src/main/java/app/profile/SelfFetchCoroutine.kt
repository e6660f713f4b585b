package app.profile

// Suspend block that loads the signed-in user's own profile through the view model's API.
internal fun UserViewModel.selfRequest() = suspend { userApi.self() }
