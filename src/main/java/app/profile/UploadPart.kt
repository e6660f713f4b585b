package app.profile

import java.io.File

/**
 * Holds a local file together with its K5.l0_2 value.
 */
data class UploadPart(val file: File, val part: K5.l0_2)
