/*
 * Wraps the complaint api's initiate request as a no-argument suspend function so it can be passed
 * as a function value, as SubmitComplaintAction does through ::invoke.
 */
package app.profile

import com.obmevio.kxmysc.android.core.network.ApiResponse

import com.obmevio.kxmysc.android.core.network.dto.ComplaintInitiateRequest

class InitiateComplaintCall(
    private val owner: ComplaintImageViewModel,
    private val request: ComplaintInitiateRequest,
) : suspend () -> ApiResponse<Map<String, Any>> {
    override suspend fun invoke(): ApiResponse<Map<String, Any>> {
        return owner.complaintApi.initiate(request)
    }
}
