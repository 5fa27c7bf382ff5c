/*
 * Opens a file through RandomAccessFile after checking the mode and access codes against whether
 * the path exists, then exposes it as a seekable Stream. The constructor settles every rule once.
 * It opens "rw" when write access is asked, which creates a missing file, and "r" otherwise. It
 * truncates for modes 2 and 5, and for mode 6 remembers the starting length so seek can refuse to
 * move back into older data. Every later operation goes through file(), so once dispose has
 * cleared the handle they throw ObjectDisposedException, while the can-methods just report false.
 */
package com.aspose.email.system.io;

import java.io.File;
import java.io.RandomAccessFile;

import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.FileNotFoundException;
import com.aspose.email.system.exceptions.IOException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.exceptions.ObjectDisposedException;

/**
 * A stream over a file.
 * Modes: 1 create new, 2 create (truncate), 3 open, 4 open or create, 5 truncate, 6 append.
 * Access: 1 read, 2 write, 3 read and write.
 */
public class FileStream extends Stream {

	private final String name;
	private final boolean readable;
	private final boolean writable;
	private final boolean append;
	/**
	 * Length of the file when it was opened in append mode, and 0 otherwise; while append is set,
	 * seek never goes below it.
	 */
	private final long appendStart;
	private RandomAccessFile file;

	public FileStream(String path, int mode) {
		// Append mode defaults to write-only access 2; every other mode defaults to read and
		// write, 3.
		this(path, mode, mode == 6 ? 2 : 3, 1);
	}

	public FileStream(String path, int mode, int access) {
		this(path, mode, access, 1);
	}

	public FileStream(String path, int mode, int access, int share) {
		if (path == null) {
			throw new ArgumentNullException("path");
		}
		if (path.length() == 0) {
			throw new ArgumentException("Empty path name is not legal.");
		}
		if (mode < 1 || mode > 6) {
			throw new ArgumentOutOfRangeException("mode");
		}
		if (access < 1 || access > 3) {
			throw new ArgumentOutOfRangeException("access");
		}
		File f = new File(path);
		this.name = f.getAbsolutePath();
		// Access is a bit set: bit 1 allows reading and bit 2 writing, so 3 gives both.
		this.readable = (access & 1) != 0;
		this.writable = (access & 2) != 0;
		this.append = mode == 6;
		boolean exists = f.exists();
		if (exists && f.isDirectory()) {
			throw new IOException("Access to the path '" + path + "' is denied.");
		}
		// Only modes 1, 3 and 5 depend on existence here: mode 1 must not find the file, modes 3
		// and 5 must find it, and modes 2, 4 and 6 accept either.
		switch (mode) {
		case 1:
			if (exists) {
				throw new IOException("The file '" + path + "' already exists.");
			}
			break;
		case 3:
		case 5:
			if (!exists) {
				throw new FileNotFoundException("Could not find file '" + path + "'.", path);
			}
			break;
		default:
			break;
		}
		// Without write access only the open modes 3 and 4 are accepted, since every other mode
		// creates, truncates or appends.
		if (!writable && mode != 3 && mode != 4) {
			throw new ArgumentException("Combining the mode and access given is invalid.");
		}
		// A read-only open uses "r", which cannot create a file, so mode 4 with access 1 on a
		// missing path fails here instead of creating it.
		if (!writable && !exists) {
			throw new FileNotFoundException("Could not find file '" + path + "'.", path);
		}
		try {
			this.file = new RandomAccessFile(f, writable ? "rw" : "r");
			if (mode == 2 || mode == 5) {
				this.file.setLength(0);
			}
			// Taken after any truncation; for example a 100-byte file opened with mode 6 gets
			// appendStart 100 and its pointer moved to byte 100.
			this.appendStart = append ? this.file.length() : 0;
			if (append) {
				this.file.seek(appendStart);
			}
		} catch (java.io.FileNotFoundException e) {
			throw new FileNotFoundException(e.getMessage(), path);
		} catch (java.io.IOException e) {
			throw new IOException(e.getMessage(), e);
		}
	}

	/**
	 * Shared guard for every operation that touches the file; dispose sets file to null, which
	 * turns later calls into ObjectDisposedException.
	 */
	private RandomAccessFile file() {
		if (file == null) {
			throw new ObjectDisposedException(null, "Cannot access a closed file.");
		}
		return file;
	}

	public String getName() {
		return name;
	}

	public boolean canRead() {
		return file != null && readable;
	}

	public boolean canSeek() {
		return file != null;
	}

	public boolean canWrite() {
		return file != null && writable;
	}

	public long getLength() {
		try {
			return file().length();
		} catch (java.io.IOException e) {
			throw new IOException(e.getMessage(), e);
		}
	}

	public long getPosition() {
		try {
			return file().getFilePointer();
		} catch (java.io.IOException e) {
			throw new IOException(e.getMessage(), e);
		}
	}

	public void setPosition(long value) {
		if (value < 0) {
			throw new ArgumentOutOfRangeException("value");
		}
		seek(value, SEEK_BEGIN);
	}

	/**
	 * No buffer is kept here, so flush only raises ObjectDisposedException when the stream is
	 * closed.
	 */
	public void flush() {
		file();
	}

	public int read(byte[] buffer, int offset, int count) {
		if (buffer == null) {
			throw new ArgumentNullException("buffer");
		}
		if (offset < 0 || count < 0 || buffer.length - offset < count) {
			throw new ArgumentOutOfRangeException("offset");
		}
		if (!readable) {
			throw new NotSupportedException("Stream does not support reading.");
		}
		if (count == 0) {
			return 0;
		}
		// Loops because one RandomAccessFile read may return fewer bytes than asked, and stops
		// early only when read reports the end. So a short result means the end was reached:
		// asking for 10 with 4 bytes left returns 4.
		try {
			int total = 0;
			while (total < count) {
				int n = file().read(buffer, offset + total, count - total);
				if (n <= 0) {
					break;
				}
				total += n;
			}
			return total;
		} catch (java.io.IOException e) {
			throw new IOException(e.getMessage(), e);
		}
	}

	@Override
	public int readByte() {
		if (!readable) {
			throw new NotSupportedException("Stream does not support reading.");
		}
		try {
			return file().read();
		} catch (java.io.IOException e) {
			throw new IOException(e.getMessage(), e);
		}
	}

	/**
	 * Works out the absolute target first so both range checks see the final position; a target
	 * past the end is accepted.
	 */
	public long seek(long offset, int origin) {
		long target;
		switch (origin) {
		case SEEK_BEGIN:
			target = offset;
			break;
		case SEEK_CURRENT:
			target = getPosition() + offset;
			break;
		case SEEK_END:
			target = getLength() + offset;
			break;
		default:
			throw new ArgumentException("Invalid seek origin.");
		}
		if (target < 0) {
			throw new IOException("An attempt was made to move the position before the beginning of the stream.");
		}
		// With appendStart 100, seek(50, SEEK_BEGIN) throws here while seek(120, SEEK_BEGIN) is
		// accepted.
		if (append && target < appendStart) {
			throw new IOException("Unable to seek backward to overwrite data that previously existed in a file opened in Append mode.");
		}
		try {
			file().seek(target);
		} catch (java.io.IOException e) {
			throw new IOException(e.getMessage(), e);
		}
		return target;
	}

	public void setLength(long value) {
		if (value < 0) {
			throw new ArgumentOutOfRangeException("value");
		}
		if (!writable) {
			throw new NotSupportedException("Stream does not support writing.");
		}
		try {
			// The position is read before the resize so that, when the file is cut below it, the
			// pointer is put at the new end; position 80 and setLength(50) leave the position at
			// 50.
			long position = getPosition();
			file().setLength(value);
			if (position > value) {
				file().seek(value);
			}
		} catch (java.io.IOException e) {
			throw new IOException(e.getMessage(), e);
		}
	}

	public void write(byte[] buffer, int offset, int count) {
		if (buffer == null) {
			throw new ArgumentNullException("buffer");
		}
		if (offset < 0 || count < 0 || buffer.length - offset < count) {
			throw new ArgumentOutOfRangeException("offset");
		}
		if (!writable) {
			throw new NotSupportedException("Stream does not support writing.");
		}
		try {
			file().write(buffer, offset, count);
		} catch (java.io.IOException e) {
			throw new IOException(e.getMessage(), e);
		}
	}

	@Override
	public void writeByte(byte value) {
		if (!writable) {
			throw new NotSupportedException("Stream does not support writing.");
		}
		try {
			file().write(value);
		} catch (java.io.IOException e) {
			throw new IOException(e.getMessage(), e);
		}
	}

	@Override
	protected void dispose(boolean disposing) {
		if (file != null) {
			try {
				file.close();
			} catch (java.io.IOException e) {
				throw new IOException(e.getMessage(), e);
			} finally {
				// Cleared in finally so the stream counts as closed even when close throws, and a
				// second dispose does nothing.
				file = null;
			}
		}
	}
}
