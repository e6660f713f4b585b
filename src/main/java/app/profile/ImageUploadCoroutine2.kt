package app.profile

class ImageUploadCoroutine2(private val holder: ComplaintViewModel2, private val request: UploadPart) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        // Every argument except the part is the same fixed value on every call.
        return holder.uploadApi.uploadImage(request.part, false, 50L)
    }
}
