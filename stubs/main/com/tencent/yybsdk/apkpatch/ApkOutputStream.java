// Stand-in for the YYB apk-patch engine (Tencent, bundled with YSDK; no registry serves it):
// the merging apk, written at a position that can be moved (resume, reserved places).
package com.tencent.yybsdk.apkpatch;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;

public class ApkOutputStream {

    private final RandomAccessFile file;

    public ApkOutputStream(String path) throws FileNotFoundException {
        this.file = new RandomAccessFile(path, "rw");
    }

    public void writeLocalFileHeader(LocalFileHeader header) throws IOException {
        file.write(header.raw);
    }

    public void writeDataDescriptor(DataDescriptor descriptor) throws IOException {
        file.write(descriptor.raw);
    }

    public void write(ByteBuffer buffer) throws IOException {
        file.write(buffer.array(), buffer.arrayOffset() + buffer.position(), buffer.remaining());
        buffer.position(buffer.limit());
    }

    public void skipBytes(int n) throws IOException {
        file.seek(file.getFilePointer() + n);
    }

    public void seek(int position) throws IOException {
        file.seek(position);
    }

    public long getPosition() {
        try {
            return file.getFilePointer();
        } catch (IOException e) {
            return -1;
        }
    }

    public void sync() throws IOException {
        file.getFD().sync();
    }

    public void close() throws IOException {
        file.close();
    }
}
