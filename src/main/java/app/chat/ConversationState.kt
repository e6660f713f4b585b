package app.chat

import okhttp3.MultipartBody

/** Requests of the chat detail page handed to [ConversationRepository]. */
class ConversationState {
    /** A video file part to upload (POST /video/upload). */
    data class UploadVideoRequest(val payload: MultipartBody.Part)
}
