/*
 * Wraps a keyword group search through the view model's group API.
 */
package app.profile

class GroupSearchRequest(private val viewModel: GroupSearchViewModel, private val keyword: String) {
    suspend operator fun invoke() = viewModel.groupApi.search(keyword)
}
