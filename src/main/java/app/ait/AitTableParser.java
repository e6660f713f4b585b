/*
 * Decodes one section whose first byte is table id 116 into Metadata holding one AitInfo per
 * application entry that carries both needed descriptors. decode reads fixed-width bit fields
 * through a ParsableBitArray over the buffer's backing array. It skips the header and the common
 * descriptor block, then walks each application entry and that entry's descriptor loop. For each
 * entry it keeps the string from a tag-2 descriptor whose 16-bit field is 3 and the string from a
 * tag-21 descriptor, and joins them in that order as the AitInfo url.
 */
package app.ait;

import androidx.media3.common.Metadata;
import androidx.media3.common.util.ParsableBitArray;
import androidx.media3.extractor.metadata.MetadataInputBuffer;
import androidx.media3.extractor.metadata.SimpleMetadataDecoder;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

public final class AitTableParser extends SimpleMetadataDecoder {
    @Override 
    protected final Metadata decode(MetadataInputBuffer tableId, ByteBuffer sectionData) {
        Metadata table = null;
        // only sections with table id 116 are parsed
        if (sectionData.get() == 116) {
            // The reader starts at byte 0 of the backing array, so the table id byte is read
            // again; the 12 skipped bits cover it plus four more bits.
            ParsableBitArray sectionDataReader = new ParsableBitArray(sectionData.array(), sectionData.limit());
            sectionDataReader.skipBits(12);
            int sectionLength = sectionDataReader.readBits(12);
            // After the 12-bit length the reader sits at byte 3, and the limit leaves out the last
            // 4 bytes of the section; a length of 50 gives 3 + 50 - 4 = 49.
            int endAppInfoLimit = (sectionDataReader.getBytePosition() + sectionLength) - 4;
            sectionDataReader.skipBits(44);
            // The 12-bit field read here is a byte count, and that many bytes are skipped as one
            // block.
            sectionDataReader.skipBytes(sectionDataReader.readBits(12));
            sectionDataReader.skipBits(16);
            ArrayList appInfoList = new ArrayList();
            // Each pass takes one application entry of 9 header bytes: 6 skipped bytes, the 8-bit
            // control code, 4 skipped bits and a 12-bit descriptor loop length.
            while (sectionDataReader.getBytePosition() < endAppInfoLimit) {
                sectionDataReader.skipBits(48);
                int controlCode = sectionDataReader.readBits(8);
                sectionDataReader.skipBits(4);
                int descriptorsLoopLength = sectionDataReader.readBits(12);
                int nextAppPos = sectionDataReader.getBytePosition() + descriptorsLoopLength;
                String basicAppName = null;
                String baseUrl = null;
                while (sectionDataReader.getBytePosition() < nextAppPos) {
                    int descriptorTag = sectionDataReader.readBits(8);
                    int descriptorLength = sectionDataReader.readBits(8);
                    int endDataPos = sectionDataReader.getBytePosition() + descriptorLength;
                    if (descriptorTag == 2) {
                        int applicationProfile = sectionDataReader.readBits(16);
                        sectionDataReader.skipBits(8);
                        if (applicationProfile == 3) {
                            // Each pass reads a length-prefixed ASCII string, then a count
                            // followed by that many length-prefixed entries that are skipped; if
                            // several strings fit, the last one wins.
                            while (sectionDataReader.getBytePosition() < endDataPos) {
                                int nextNameLength = sectionDataReader.readBits(8);
                                Charset charset = StandardCharsets.US_ASCII;
                                byte[] nameBytes = new byte[nextNameLength];
                                sectionDataReader.readBytes(nameBytes, 0, nextNameLength);
                                basicAppName = new String(nameBytes, charset);
                                int nextLanguageLength = sectionDataReader.readBits(8);
                                for (int i = 0; i < nextLanguageLength; i++) {
                                    sectionDataReader.skipBytes(sectionDataReader.readBits(8));
                                }
                            }
                        }
                    } else if (descriptorTag == 21) {
                        Charset charset2 = StandardCharsets.US_ASCII;
                        byte[] urlBaseBytes = new byte[descriptorLength];
                        sectionDataReader.readBytes(urlBaseBytes, 0, descriptorLength);
                        baseUrl = new String(urlBaseBytes, charset2);
                    }
                    // Jumping to the end given by the descriptor's own length keeps the loop
                    // aligned whatever the branch read, including tags that read nothing.
                    sectionDataReader.setPosition(endDataPos * 8);
                }
                // Likewise skips any bytes of the descriptor loop that the inner loop did not
                // reach.
                sectionDataReader.setPosition(nextAppPos * 8);
                // Entries missing either string are dropped; strings ab and cd give the url abcd.
                if (basicAppName != null && baseUrl != null) {
                    appInfoList.add(new AitInfo(controlCode, basicAppName.concat(baseUrl)));
                }
            }
            // An empty list yields null, as a section with another table id does.
            if (!appInfoList.isEmpty()) {
                table = new Metadata(appInfoList);
            }
            return table;
        }
        return null;
    }
}
