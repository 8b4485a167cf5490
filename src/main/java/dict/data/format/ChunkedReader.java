package dict.data.format;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * Reads a definitions file: a header (chunk size, chunk count, each chunk's file offset, all
 * 4-byte big-endian ints), then the definitions joined into one byte run, cut into chunks of
 * chunk-size bytes, each deflated on its own.
 */
public class ChunkedReader {
    private final InputStream in;
    private final Inflater inflater = new Inflater();
    private final byte[] input = new byte[512];
    private int lastInput;

    public ChunkedReader(InputStream in) {
        this.in = in;
    }

    public ChunkHeader readHeader() throws IOException {
        int chunkSize = readInt();
        // The chunk count sizes the array; a negative count throws NegativeArraySizeException.
        long[] offsets = new long[readInt()];
        for (int i = 0; i < offsets.length; i++) {
            offsets[i] = readInt();
        }
        return new ChunkHeader(chunkSize, offsets);
    }

    /**
     * Fills dest with uncompressed bytes from the chunk at the stream's current position, going
     * on into the chunks that follow it when dest is longer.
     */
    public void readChunk(byte[] dest) throws IOException {
        // Starts a fresh inflate and drops input buffered by an earlier call, so the stream must
        // sit at a chunk's start.
        inflater.reset();
        int filled = 0;
        try {
            while (filled < dest.length) {
                if (inflater.finished()) {
                    // The rest of the input already read belongs to the next chunk.
                    int rest = inflater.getRemaining();
                    inflater.reset();
                    // The unused bytes are the tail of the last read, e.g. 512 read with 40 left
                    // start at 472.
                    inflater.setInput(input, lastInput - rest, rest);
                }
                if (inflater.needsInput()) {
                    // lastInput records how much of input is valid, which the tail offset above
                    // depends on.
                    lastInput = in.read(input, 0, input.length);
                    if (lastInput < 0) throw new EOFException("definitions file ends early");
                    inflater.setInput(input, 0, lastInput);
                }
                filled += inflater.inflate(dest, filled, dest.length - filled);
            }
        } catch (DataFormatException e) {
            // Corrupt compressed data surfaces as an IOException carrying the cause.
            throw new IOException(e);
        }
    }

    public void close() throws IOException {
        // Frees native zlib memory; the reader cannot be used afterwards.
        inflater.end();
        in.close();
    }

    private int readInt() throws IOException {
        int value = 0;
        for (int i = 0; i < 4; i++) {
            int b = in.read();
            if (b < 0) throw new EOFException("definitions header ends early");
            value = (value << 8) | b;
        }
        return value;
    }
}
