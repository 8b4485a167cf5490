/*
 * Unit tests for the index format helpers and the bundled data file. They cover CharNormalizer
 * folding characters, IndexTables naming tables and ByteUtils reading a big-endian int. They also
 * cover ChunkedReader reading across the 256-byte chunks of bcoddc.otfe, and CachingInputStream
 * seeking and stopping reads at 512-byte block edges.
 */
package dict.data.format;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.bravero.utilidades.CachingInputStream;
import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import org.junit.Test;

public class FormatTest {

    @Test
    public void normalizeDropsAccentsAndCaseAndMapsTheRestToUnderscore() {
        // Accented vowels, Ü and ñ fold to their plain lower-case letter, and upper case folds to
        // lower.
        assertEquals("aeiouuna", "" + CharNormalizer.normalize('á') + CharNormalizer.normalize('É')
                + CharNormalizer.normalize('í') + CharNormalizer.normalize('ó') + CharNormalizer.normalize('ú')
                + CharNormalizer.normalize('Ü') + CharNormalizer.normalize('ñ') + CharNormalizer.normalize('A'));
        assertEquals('z', CharNormalizer.normalize('z'));
        // Digits, punctuation and other letters such as ç all map to '_', which has its own table,
        // idx__.
        assertEquals('_', CharNormalizer.normalize('3'));
        assertEquals('_', CharNormalizer.normalize('-'));
        assertEquals('_', CharNormalizer.normalize('ç'));
    }

    @Test
    public void everyIndexLetterHasItsOwnTable() {
        assertEquals("idx_a", IndexTables.tableFor('a'));
        assertEquals("idx__", IndexTables.tableFor('_'));
        // Reads four bytes from offset 1, big-endian: ff 02 03 04 gives 0xff020304, which as an
        // int is negative because the top bit is set.
        assertEquals(-0x1000000 | 0x020304, ByteUtils.readInt(new byte[] { 9, (byte) 0xff, 2, 3, 4 }, 1));
    }

    @Test
    public void readChunkGoesOnIntoTheNextChunks() throws IOException {
        try (CachingInputStream in = new CachingInputStream(new FileInputStream("src/main/assets/bcoddc.otfe"))) {
            ChunkedReader reader = new ChunkedReader(in);
            ChunkHeader header = reader.readHeader();
            // There are fourteen chunks of 256 bytes each.
            assertEquals(256, header.getChunkSize());
            assertEquals(14, header.getChunkOffsets().length);
            // "amigo" starts at 192 in chunk 0 and runs 184 bytes into chunk 1.
            in.seek(header.getChunkOffsets()[0]);
            byte[] data = new byte[192 + 184];
            // readChunk fills the whole array, 192 + 184 = 376 bytes, so 256 come from chunk 0 and
            // 120 from chunk 1.
            reader.readChunk(data);
            String amigo = new String(data, 192, 184, StandardCharsets.UTF_8);
            assertEquals(true, amigo.startsWith("<html><head><title>amigo</title>"));
            assertEquals(true, amigo.endsWith("a mudarme.</p></body></html>"));
            // Seeking back to a later chunk reads it afresh.
            in.seek(header.getChunkOffsets()[13]);
            // The last chunk holds 3569 - 13 * 256 = 241 bytes, the data left after thirteen full
            // chunks.
            byte[] last = new byte[3569 - 13 * 256];
            reader.readChunk(last);
            assertEquals(true, new String(last, StandardCharsets.UTF_8).endsWith("</html>"));
        }
    }

    @Test
    public void cachingStreamSeeksBackAndStopsAReadAtA512ByteEdge() throws IOException {
        byte[] source = new byte[1300];
        // Byte i holds (byte) i, so every read can be checked against its position modulo 256.
        for (int i = 0; i < source.length; i++) source[i] = (byte) i;
        CachingInputStream in = new CachingInputStream(new ByteArrayInputStream(source));
        byte[] buffer = new byte[100];
        in.seek(510);
        // From 510 the read stops at the 512 edge, giving 2 bytes although 100 were asked for.
        assertEquals(2, in.read(buffer, 0, 100));
        assertEquals((byte) 510, buffer[0]);
        // The next byte is position 512, whose low byte is 0.
        assertEquals(512 & 0xff, in.read());
        // Seeking back to 3 reads from the earlier block again.
        in.seek(3);
        assertEquals(3, in.read());
        in.seek(1290);
        // Only 10 bytes remain past 1290 in the 1300-byte source.
        assertEquals(10, in.read(buffer, 0, 100));
        in.seek(1299);
        assertEquals(1299 & 0xff, in.read());
        // At the end, both the single-byte and the array reads return -1.
        assertEquals(-1, in.read());
        assertEquals(-1, in.read(buffer, 0, 10));
    }
}
