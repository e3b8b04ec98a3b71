// Stand-in for the YYB apk-patch engine (Tencent, bundled with YSDK; no registry serves it):
// the reader of the patch data. The vendor's layout is not known; this stand-in reads its own
// (big-endian, after the gzip layer):
//   header: u16 signature 0xF0F0, u8 version, u8 algorithm (32 or 64), int entryCount,
//           int bsdiffRecordCount, int oldEntrySize, int mergingApkSize, int n + n extra bytes;
//   int patch flag;
//   mode 64 only: bsdiff records (UTF name, int method, int oldOffset, int length) x count,
//           int n + compress records (int length, int method, long apkOffset) x n, int diff length
//           + the diff (see BsPatch);
//   entries x entryCount: u8 type, int n + n bytes local header, [int n + n bytes data descriptor
//           when the header's flag 8 is set], then mode 32: int dataSize + data of type 1;
//           mode 64: long oldApkOffset, long oldApkLength, then the data of type 1;
//   the rest: the new apk's central directory and end record, copied as they are.
package com.tencent.yybsdk.apkpatch;

import com.tencent.yybsdk.apkpatch.stream.PatchDataStream;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PatchReader {

    private final PatchDataStream stream;
    private final DataInputStream in;
    private PatchFileHeader header;
    private int entryIndex;
    private int remaining;

    public PatchReader(PatchDataStream stream) {
        this.stream = stream;
        this.in = new DataInputStream(stream);
    }

    public PatchFileHeader getPatchFileHeader() throws IOException {
        header = new PatchFileHeader();
        header.signature = in.readUnsignedShort();
        header.versionCode = in.readUnsignedByte();
        header.algorithm = in.readUnsignedByte();
        header.entryCount = in.readInt();
        header.bsdiffRecordCount = in.readInt();
        header.oldEntrySize = in.readInt();
        header.mergingApkSize = in.readInt();
        header.extraData = new byte[in.readInt()];
        in.readFully(header.extraData);
        return header;
    }

    public int getPatchFlag() throws IOException {
        return in.readInt();
    }

    public List readBsdiffRecords() throws IOException {
        List<BsdiffRecord> records = new ArrayList<BsdiffRecord>();
        for (int i = 0; i < header.bsdiffRecordCount; i++) {
            BsdiffRecord r = new BsdiffRecord();
            r.entryName = in.readUTF();
            r.compressMethod = in.readInt();
            r.oldOffset = in.readInt();
            r.length = in.readInt();
            records.add(r);
        }
        return records;
    }

    public List<CompressRecord> readCompressRecords() throws IOException {
        int n = in.readInt();
        List<CompressRecord> records = new ArrayList<CompressRecord>();
        for (int i = 0; i < n; i++) {
            CompressRecord r = new CompressRecord();
            r.length = in.readInt();
            r.method = in.readInt();
            r.apkOffset = in.readLong();
            records.add(r);
        }
        return records;
    }

    public int readInt() throws IOException {
        return in.readInt();
    }

    private byte[] block() throws IOException {
        byte[] b = new byte[in.readInt()];
        in.readFully(b);
        return b;
    }

    public PatchEntry getNextEntry() throws IOException {
        if (entryIndex >= header.entryCount) {
            return null;
        }
        PatchEntry e = new PatchEntry();
        e.dataType = in.readByte();
        e.localHeader = new LocalFileHeader(block());
        if ((e.localHeader.flags & 8) == 8) {
            e.dataDescriptor = new DataDescriptor(block());
        }
        e.dataSize = in.readInt();
        remaining = e.dataType == 1 ? e.dataSize : 0;
        entryIndex++;
        return e;
    }

    public PatchEntry64 getNextEntry64() throws IOException {
        PatchEntry64 e = new PatchEntry64();
        e.dataType = in.readByte();
        e.localHeader = new LocalFileHeader(block());
        if ((e.localHeader.flags & 8) == 8) {
            e.dataDescriptor = new DataDescriptor(block());
        }
        e.oldApkOffset = in.readLong();
        e.oldApkLength = in.readLong();
        entryIndex++;
        return e;
    }

    /** How many entries were read (1 after the first). */
    public int getEntryIndex() {
        return entryIndex;
    }

    public long getPosition() {
        return stream.getPosition();
    }

    /** Reads the current mode-32 entry's data; -1 at its end. */
    public int readEntryData(byte[] b, int off, int len) throws IOException {
        if (remaining <= 0) {
            return -1;
        }
        int n = in.read(b, off, Math.min(len, remaining));
        if (n < 0) {
            throw new java.io.EOFException("patch ends inside an entry");
        }
        remaining -= n;
        return n;
    }

    public void skipEntryData() throws IOException {
        stream.skip(remaining);
        remaining = 0;
    }

    /** Reads len bytes, fewer only at the end of the patch (-1 there). */
    public int read(byte[] b, int off, int len) throws IOException {
        int done = 0;
        while (done < len) {
            int n = in.read(b, off + done, len - done);
            if (n < 0) {
                break;
            }
            done += n;
        }
        return done == 0 && len > 0 ? -1 : done;
    }

    public int read(byte[] b) throws IOException {
        return read(b, 0, b.length);
    }

    public void close() throws IOException {
        in.close();
    }
}
