package app.profile

import java.io.File
import okhttp3.MultipartBody

/**
 * Holds a local file together with its multipart body part.
 */
data class UploadPart(val file: File, val part: MultipartBody.Part)
