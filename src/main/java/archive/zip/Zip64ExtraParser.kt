/*
 * Handles one zip extra-field record per call: invoke receives a header id and its data size, and
 * writes what it reads into the shared Ref holders given at construction, so the caller sees the
 * results after walking all records. Id 1 replaces marked 32-bit sizes and the local header offset
 * with 64-bit values, and id 10 hands timestamp data to NtfsTimestampReader through readExtra. Any
 * other id returns without reading. zip64Flag stays set across calls, so a second zip64 record is
 * rejected.
 */
package archive.zip

import java.io.IOException
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref.BooleanRef
import kotlin.jvm.internal.Ref.LongRef
import kotlin.jvm.internal.Ref.ObjectRef
import stream.ZipBuffer
import stream.ZipSource

/** Handles the zip64 (header id 1) and NTFS (header id 10) extra fields of a zip entry. */
class Zip64ExtraParser(
    @JvmField val zip64Flag: BooleanRef,
    @JvmField val zip64ExtraLength: Long,
    @JvmField val uncompressedSize: LongRef,
    source: ZipBuffer,
    @JvmField val compressedSize: LongRef,
    @JvmField val localHeaderOffset: LongRef,
    @JvmField val ntfsModifiedTime: ObjectRef<Long?>,
    @JvmField val ntfsAccessTime: ObjectRef<Long?>,
    @JvmField val ntfsCreateTime: ObjectRef<Long?>,
) : Lambda<Unit>(2), Function2<Int, Long, Unit> {

    /**
     * Set from a ZipBuffer but typed as ZipSource, which is why the NTFS branch can cast it back.
     */
    @JvmField val source: ZipSource = source

    override fun invoke(headerId: Int, dataSize: Long) {
        when (headerId) {
            10 -> {
                // The first 4 bytes are skipped before the attributes, so fewer than 4 cannot be
                // valid; e.g. dataSize 36 leaves 32 bytes for readExtra.
                if (dataSize < 4) throw IOException("bad zip: NTFS extra too short")
                source.skip(4L)
                val buffer = source as ZipBuffer
                readExtra(buffer, (dataSize - 4L).toInt(), NtfsTimestampReader(ntfsModifiedTime, buffer, ntfsAccessTime, ntfsCreateTime))
                return
            }
            1 -> {
                if (zip64Flag.element) throw IOException("bad zip: zip64 extra repeated")
                zip64Flag.element = true
                // Checked before any read, so a short record fails here rather than partway
                // through the reads.
                if (dataSize < zip64ExtraLength) {
                    throw IOException("bad zip: zip64 extra too short")
                }
                // Only marked fields are present, in the order uncompressed, compressed, offset,
                // so these reads must keep this order; e.g. if only compressedSize is marked, the
                // first 8 bytes go to it.
                uncompressedSize.element =
                    if (uncompressedSize.element == 4294967295L) source.readLongLe() else uncompressedSize.element
                compressedSize.element = compressedSize.element.readLongLeIfMarked()
                localHeaderOffset.element = localHeaderOffset.element.readLongLeIfMarked()
                return
            }
            else -> return
        }
    }

    // 4294967295 marks a value that is stored in the zip64 extra field instead.
    private fun Long.readLongLeIfMarked(): Long =
        if (this == 4294967295L) source.readLongLe() else this
}
