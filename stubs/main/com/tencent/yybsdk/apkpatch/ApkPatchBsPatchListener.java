// Stand-in for the YYB apk-patch engine (Tencent, bundled with YSDK; no registry serves it):
// for each new entry that bspatch has finished, a worker task compresses it (method 8, the JDK's
// Deflater at the default level) or stores it into its reserved place in the merging apk; stage 3
// once all are in. The first failure fails the merge with -44.
package com.tencent.yybsdk.apkpatch;

import com.tencent.yybsdk.apkpatch.bsdiff.BsPatchListener;

import java.io.ByteArrayOutputStream;
import java.util.zip.Deflater;

class ApkPatchBsPatchListener implements BsPatchListener {

    final ApkPatchTask owner;
    private int submitted;

    ApkPatchBsPatchListener(ApkPatchTask owner) {
        this.owner = owner;
    }

    public synchronized void onProgress(int index) {
        final ApkPatchInfo info = owner.patchInfo;
        final int[] offsets = owner.computeOffsets(info.compressRecords);
        for (; submitted <= index; submitted++) {
            if (submitted < owner.progress.deflatedCount) {
                info.taskExecutor.countDown();
                continue;
            }
            final int i = submitted;
            info.taskExecutor.execute(new Runnable() {
                public void run() {
                    deflate(info, i, offsets[i]);
                }
            });
        }
    }

    private void deflate(ApkPatchInfo info, int i, int end) {
        try {
            CompressRecord record = info.compressRecords.get(i);
            byte[] data = new byte[record.length];
            info.ioPool.readNewEntry(end - record.length, data);
            if (record.method == 8) {
                Deflater deflater = new Deflater(Deflater.DEFAULT_COMPRESSION, true);
                deflater.setInput(data);
                deflater.finish();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                while (!deflater.finished()) {
                    out.write(buf, 0, deflater.deflate(buf));
                }
                deflater.end();
                data = out.toByteArray();
            }
            info.ioPool.writeMerging(record.apkOffset, data, 0, data.length);
            synchronized (owner.progress) {
                owner.progress.deflatedCount++;
                if (owner.progress.deflatedCount >= info.compressRecords.size()) {
                    owner.progress.stage = 3;
                }
            }
        } catch (Throwable t) {
            if (owner.errCode == 0) {
                owner.errMsg = "deflate " + i + " failed: " + t;
                owner.errCode = -44;
            }
        }
        info.taskExecutor.countDown();
    }
}
