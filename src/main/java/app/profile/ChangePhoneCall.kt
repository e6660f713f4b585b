package app.profile

import com.obmevio.kxmysc.android.core.network.dto.ChangePhoneRequest

class ChangePhoneCall(
    private val authRepository: AuthRepository,
    private val newPhone: String,
    private val oldPhoneCode: String,
    private val newPhoneCode: String
) {
    /**
     * Both codes go in one request. The raw ApiResponse is returned unchecked, so the caller must
     * test it for success.
     */
    suspend operator fun invoke(): ApiResponse<kotlin.Unit> {
        return authRepository.userApi.changePhone(
            ChangePhoneRequest(
                newPhone = newPhone,
                oldPhoneCode = oldPhoneCode,
                newPhoneCode = newPhoneCode
            )
        )
    }
}
