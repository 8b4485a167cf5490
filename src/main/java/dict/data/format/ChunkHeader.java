package dict.data.format;

/**
 * The header of a definitions file: the size of each uncompressed chunk and each chunk's file
 * offset.
 */
public class ChunkHeader {
    private final int chunkSize;
    private final long[] chunkOffsets;

    public ChunkHeader(int chunkSize, long[] chunkOffsets) {
        this.chunkSize = chunkSize;
        // The array is kept as given, not copied; getChunkOffsets returns that same array.
        this.chunkOffsets = chunkOffsets;
    }

    public int getChunkSize() {
        return chunkSize;
    }

    public long[] getChunkOffsets() {
        return chunkOffsets;
    }
}
