/*
 * Returns a suspend lambda that requests a complaint page with arguments -1L and 2.
 */
package app.profile

fun ComplaintViewModel2.FetchComplaintPageTask() = suspend { complaintApi.page(-1L, 2) }
