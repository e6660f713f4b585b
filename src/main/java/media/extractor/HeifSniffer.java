/*
 * Recognises HEIF images by peeking at the file header. Once a file matches, reading and seeking
 * go to a SingleSampleExtractor that emits the input as one sample with the image/heif MIME type.
 */
package media.extractor;

import androidx.media3.common.util.ParsableByteArray;

import androidx.media3.extractor.DefaultExtractorInput;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.PositionHolder;
import androidx.media3.extractor.SingleSampleExtractor;

import java.io.IOException;

public final class HeifSniffer implements Extractor {
    public final ParsableByteArray scratch = new ParsableByteArray(4);
    public final SingleSampleExtractor imageExtractor = new SingleSampleExtractor(-1, -1, "image/heif");

    @Override
    public void init(ExtractorOutput output) {
        this.imageExtractor.init(output);
    }

    @Override
    public boolean sniff(ExtractorInput input) throws IOException {
        // sniff requires the input to be a DefaultExtractorInput; any other ExtractorInput fails
        // this cast.
        DefaultExtractorInput defaultInput = (DefaultExtractorInput) input;
        // Skips the first 4 bytes. The first peek therefore reads bytes 4 to 7, and because
        // peekFully advances the peek position, the second peek reads bytes 8 to 11.
        defaultInput.advancePeekPosition(4, false);
        ParsableByteArray reader = this.scratch;
        // reset(4) rewinds the scratch buffer so readInt reads the newly peeked bytes from offset
        // 0.
        reader.reset(4);
        defaultInput.peekFully(reader.getData(), 0, 4, false);
        if (reader.readInt() == 1718909296) { // ascii "ftyp"
            reader.reset(4);
            defaultInput.peekFully(reader.getData(), 0, 4, false);
            if (reader.readInt() == 1751476579) { // ascii "heic"
                return true;
            }
        }
        return false;
    }

    @Override
    public int read(ExtractorInput input, PositionHolder positionHolder) throws IOException {
        return this.imageExtractor.read(input, positionHolder);
    }

    @Override
    public void seek(long position, long timeUs) {
        this.imageExtractor.seek(position, timeUs);
    }

    @Override
    public void release() {
    }
}
