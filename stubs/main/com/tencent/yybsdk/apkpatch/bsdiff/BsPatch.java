// Stand-in for the YYB apk-patch engine (Tencent, bundled with YSDK; no registry serves it):
// applies the diff to the old-entry file and writes the new-entry file. The diff (the stand-in's
// own layout, bsdiff's control idea) is a run of blocks: int diffLength, int extraLength, int seek,
// diffLength bytes added to the old bytes at the old position, extraLength new bytes; then the old
// position moves by seek. It ends when the new-entry file reaches the last of the offsets.
package com.tencent.yybsdk.apkpatch.bsdiff;

import com.tencent.yybsdk.apkpatch.PatchProgress;
import com.tencent.yybsdk.apkpatch.stream.PatchDataStream;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

public class BsPatch {

    private volatile boolean stopped;

    public void patch(String oldEntryPath, String newEntryPath, PatchDataStream diff, int[] offsets,
            BsPatchListener listener, PatchProgress progress) throws IOException {
        DataInputStream in = new DataInputStream(diff);
        RandomAccessFile oldFile = new RandomAccessFile(oldEntryPath, "r");
        RandomAccessFile newFile = new RandomAccessFile(newEntryPath, "rw");
        try {
            long total = offsets.length == 0 ? 0 : offsets[offsets.length - 1];
            newFile.setLength(total);
            long oldPos = 0;
            long newPos = 0;
            int next = 0;
            while (newPos < total) {
                if (stopped) {
                    throw new IOException("bspatch stopped");
                }
                int diffLength = in.readInt();
                int extraLength = in.readInt();
                int seek = in.readInt();
                byte[] block = new byte[diffLength];
                in.readFully(block);
                byte[] old = new byte[diffLength];
                oldFile.seek(oldPos);
                oldFile.readFully(old);
                for (int i = 0; i < diffLength; i++) {
                    block[i] += old[i];
                }
                byte[] extra = new byte[extraLength];
                in.readFully(extra);
                newFile.seek(newPos);
                newFile.write(block);
                newFile.write(extra);
                newPos += diffLength + extraLength;
                oldPos += diffLength + seek;
                progress.bspatchOldPosition = oldPos;
                progress.bspatchNewPosition = newPos;
                progress.bspatchDiffPosition = diff.getPosition();
                while (next < offsets.length && newPos >= offsets[next]) {
                    listener.onProgress(next);
                    next++;
                }
            }
            progress.stage = 2;
        } finally {
            oldFile.close();
            newFile.close();
        }
    }

    public void stop() {
        stopped = true;
    }
}
