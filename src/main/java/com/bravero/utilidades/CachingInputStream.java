/*
 * Presents a one-pass InputStream as a seekable one by copying everything read from the source
 * into a list of 512-byte chunks held in memory. Both read methods call fillBuffer to pull source
 * data up to the byte they need, then copy from the chunk that holds position. Bytes already read
 * can therefore be read again after seek without touching the source.
 */
package com.bravero.utilidades;

import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.Vector;

public final class CachingInputStream extends InputStream
{
	private InputStream source;
	private long position;
	/**
	 * Each element is a byte[512]; chunk i holds stream bytes i*512 through i*512+511, and the
	 * last one may be partly filled once the source has ended.
	 */
	private Vector chunks;
	/**
	 * Count of source bytes copied into chunks so far, which fillBuffer returns as the available
	 * length.
	 */
	private int bufferedLength;
	private boolean eof;
	private java.io.RandomAccessFile buffer;

	public CachingInputStream(InputStream src)
	{
		this.position = 0;
		this.chunks = new Vector();
		this.bufferedLength = 0;
		this.eof = false;
		this.source = src;
	}

	// Reads the source in 512-byte chunks until the given position is buffered or the source ends
	private long fillBuffer(long target) throws java.io.IOException
	{
		long result;

		byte[] chunk;
		int offset;

		// Returns target when it already lies inside the buffered data; otherwise it returns how
		// many bytes are buffered after trying to fill, which can be less than target at end of
		// stream.
		if (target < (long)this.bufferedLength)
		{
			result = target;
		}
		else if (this.eof)
		{
			result = (long)this.bufferedLength;
		}
		else
		{
			// Example: target 1000 gives lastChunk 1; with 512 bytes buffered the loop starts at
			// chunk 1 and reads one more chunk, ending with 1024 buffered.
			int lastChunk = (int)(target >> 9);

			for (int chunkIndex = this.bufferedLength >> 9; chunkIndex <= lastChunk; ++chunkIndex)
			{
				chunk = new byte[512];
				// The chunk is added before it is filled, so at end of stream it stays in the list
				// holding the partial tail that bufferedLength counts.
				this.chunks.addElement(chunk);
				offset = 0;
				int remaining = 512;

				while (remaining > 0)
				{
					// InputStream.read may return fewer bytes than asked, so the loop keeps
					// reading into the same chunk until all 512 are filled.
					int count = this.source.read(chunk, offset, remaining);

					if (count == -1)
					{
						this.eof = true;
						result = (long)this.bufferedLength;
						return result;
					}

					offset += count;
					remaining -= count;
					this.bufferedLength += count;
				}
			}

			result = (long)this.bufferedLength;
		}

		return result;
	}

	public void seek(long newPosition) throws java.io.IOException
	{
		if (this.buffer != null)
		{
			this.buffer.seek(newPosition);
		}
		else if (newPosition < 0)
		{
			// Negative positions clamp to 0; positions past the data are kept, and later reads
			// there return -1.
			this.position = 0;
		}
		else
		{
			this.position = newPosition;
		}
	}

	@Override
	public void close() throws java.io.IOException
	{
		if (this.buffer != null)
		{
			this.buffer.close();
		}
		else
		{
			// Drops all buffered chunks before closing the source.
			this.chunks.removeAllElements();
			this.source.close();
		}
	}

	@Override
	public int read() throws java.io.IOException
	{
		int result;

		if (this.buffer != null)
		{
			result = this.buffer.read();
		}
		else
		{
			// Example: at position 0 with nothing buffered, required is 1, fillBuffer reads chunk
			// 0 and returns 512, and the byte comes from chunk 0 at offset 0.
			long required = this.position + 1L;

			if (this.fillBuffer(required) >= required)
			{
				byte[] chunk = (byte[])this.chunks.elementAt((int)(this.position >> 9));
				// Masking with 255 maps the signed byte to 0..255, so -1 is left to mean end of
				// stream.
				result = chunk[(int)(this.position++ & 511L)] & 255;
			}
			else
			{
				result = -1;
			}
		}

		return result;
	}

	@Override
	public int read(byte[] dest, int offset, int length) throws java.io.IOException
	{
		int result;

		if (dest == null)
		{
			throw new NullPointerException();
		}

		if (this.buffer != null)
		{
			result = this.buffer.read(dest, offset, length);
		}
		else if (offset >= 0 && length >= 0 && offset + length <= dest.length)
		{
			if (length == 0)
			{
				result = 0;
			}
			else
			{
				// fillBuffer may stop short at end of stream, so available, not position plus
				// length, bounds the copy.
				long available = this.fillBuffer(this.position + (long)length);

				if (available <= this.position)
				{
					result = -1;
				}
				else
				{
					byte[] chunk = (byte[])this.chunks.elementAt((int)(this.position >> 9));
					// Copies only up to the end of the current chunk and of the data, so a read may
					// return fewer bytes than length; for example, position 510 and length 100
					// returns 2.
					result = (int)Math.min(Math.min(length, 512 - (int)(this.position & 511L)), available - this.position);
					System.arraycopy(chunk, (int)(this.position & 511L), dest, offset, result);
					this.position += (long)result;
				}
			}
		}
		else
		{
			throw new IndexOutOfBoundsException();
		}

		return result;
	}
}
