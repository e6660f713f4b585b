package media.extractor;

import mediautil.ByteReader;

import extractor.DefaultExtractorInput;
import extractor.Extractor;
import extractor.ExtractorInput;
import extractor.ExtractorOutput;
import extractor.PositionHolder;
import extractor.SingleSampleExtractor;

public final class HeifSniffer implements Extractor {
    public final ByteReader scratch = new ByteReader(4);
    public final SingleSampleExtractor imageExtractor = new SingleSampleExtractor(-1, -1, "image/heif");

    @Override
    public void init(ExtractorOutput output) {
        this.imageExtractor.init(output);
    }

    @Override
    public boolean sniff(ExtractorInput input) {
        DefaultExtractorInput defaultInput = (DefaultExtractorInput) input;
        // The first four bytes are skipped. The brand check below runs only if the next four
        // match.
        defaultInput.advancePeekPosition(4, false);
        ByteReader reader = this.scratch;
        // Reset before each peek, because readInt advances the reader's position.
        reader.reset(4);
        defaultInput.peekFully(reader.data, 0, 4, false);
        if (reader.readInt() == 1718909296) { // ascii "ftyp"
            reader.reset(4);
            defaultInput.peekFully(reader.data, 0, 4, false);
            if (reader.readInt() == 1751476579) { // ascii "heic"
                return true;
            }
        }
        // Any other brand, or a non-matching second word, rejects the input.
        return false;
    }

    @Override
    public int read(ExtractorInput input, PositionHolder positionHolder) {
        // Reading and seeking are delegated to the single-sample extractor set up in init.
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
