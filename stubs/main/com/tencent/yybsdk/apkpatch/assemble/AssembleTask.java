// Stand-in for the YYB apk-patch engine (Tencent, bundled with YSDK; no registry serves it):
// puts one old-apk entry, inflated (method 8, the JDK's Inflater) or as stored, into the
// old-entry file at its start.
package com.tencent.yybsdk.apkpatch.assemble;

import java.util.zip.Inflater;

public class AssembleTask implements Runnable {

    public final String name;
    final int start;
    final int method;
    final int oldOffset;
    final int length;
    private IOPool ioPool;
    private AssembleListener listener;

    public AssembleTask(String name, int start, int method, int oldOffset, int length) {
        this.name = name;
        this.start = start;
        this.method = method;
        this.oldOffset = oldOffset;
        this.length = length;
    }

    public void setIoPool(IOPool ioPool) {
        this.ioPool = ioPool;
    }

    public void setListener(AssembleListener listener) {
        this.listener = listener;
    }

    public void run() {
        Throwable error = null;
        try {
            byte[] out = new byte[length];
            byte[] in = new byte[8192];
            long position = oldOffset;
            if (method == 8) {
                Inflater inflater = new Inflater(true);
                int done = 0;
                while (done < length && !inflater.finished()) {
                    if (inflater.needsInput()) {
                        int n = ioPool.readOldApk(position, in, 0, in.length);
                        if (n <= 0) {
                            throw new java.io.EOFException("old apk ends inside " + name);
                        }
                        position += n;
                        inflater.setInput(in, 0, n);
                    }
                    done += inflater.inflate(out, done, length - done);
                }
                inflater.end();
            } else {
                int done = 0;
                while (done < length) {
                    int n = ioPool.readOldApk(position + done, out, done, length - done);
                    if (n <= 0) {
                        throw new java.io.EOFException("old apk ends inside " + name);
                    }
                    done += n;
                }
            }
            ioPool.writeOldEntry(start, out, 0, length);
        } catch (Throwable t) {
            error = t;
        }
        listener.onAssembled(this, error);
    }
}
