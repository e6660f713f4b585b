/*
 * Requests one page of complaints through the view model's complaint API.
 */
package app.profile

internal suspend fun ComplaintViewModel2.loadComplaints() = complaintApi.page(-1L, 1)
