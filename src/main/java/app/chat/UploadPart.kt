/*
 * Pairs a multipart request part with a local File for uploading.
 */
package app.chat

import okhttp3.MultipartBody
import java.io.File

data class UploadPart(val part: MultipartBody.Part, val file: File)
