/*
 * Passes the body map unchanged to the view model's userApi update.
 */
package app.profile

internal suspend fun userUpdateCall(viewModel: ProfileEditViewModel, body: Map<String, Any>) =
    viewModel.userApi.update(body)
