package app.chat

import K5.l0_2
import java.io.File

/**
 * Pairs the payload sent to the upload API with its local file.
 */
data class UploadPart(val part: l0_2, val file: File)
