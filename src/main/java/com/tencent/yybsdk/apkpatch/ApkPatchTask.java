/*
 * Runs one incremental APK patch: it reads a gzip-compressed patch stream, combines it with data
 * from the old APK into a merging file, and on success renames that file to the new APK path.
 * execute() checks free space, restores any saved progress, reads and validates the patch header,
 * then dispatches on the header algorithm to runV2Patch (32) or patchMergeBsdiffV2 (64). All steps
 * share patchInfo (streams, readers, executor), progress (status and resume checkpoints),
 * errCode/errMsg, and the paused/canceled flags that every loop polls through isStopRequested.
 * pause() stops the executor, bspatch and the input streams so that running steps exit. execute's
 * finally block then cleans up according to the outcome, queues a finishing runnable and closes
 * all streams.
 */
package com.tencent.yybsdk.apkpatch;

import android.text.TextUtils;

import com.tencent.yybsdk.apkpatch.assemble.AssembleExecutor;
import com.tencent.yybsdk.apkpatch.assemble.AssembleListener;
import com.tencent.yybsdk.apkpatch.assemble.AssembleTask;
import com.tencent.yybsdk.apkpatch.assemble.IOPool;
import com.tencent.yybsdk.apkpatch.bsdiff.BsPatch;
import com.tencent.yybsdk.apkpatch.bsdiff.BsPatchListener;
import com.tencent.yybsdk.apkpatch.raf.RafStream;
import com.tencent.yybsdk.apkpatch.report.CostAnalysis;
import com.tencent.yybsdk.apkpatch.report.CostRecord;
import com.tencent.yybsdk.apkpatch.report.PatchRecord;
import com.tencent.yybsdk.apkpatch.report.PatchRecordManager;
import com.tencent.yybsdk.apkpatch.report.ReportExecutor;
import com.tencent.yybsdk.apkpatch.storage.progress.ProgressManager;
import com.tencent.yybsdk.apkpatch.stream.PatchDataStream;
import com.tencent.yybsdk.apkpatch.util.FileUtils;
import com.tencent.yybsdk.apkpatch.util.PatchLog;
import com.tencent.yybsdk.apkpatch.util.space.SpaceUtils;
import com.tencent.yybsdk.apkpatch.zip.ApkZipReader;

import java.io.EOFException;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

/**
 * 增量更新任务，真正执行合并任务的方法
 */
public class ApkPatchTask implements Callable {
   /** 错误码，默认为 0 */
   volatile int errCode;
   /** 出错信息，默认为空 */
   String errMsg = "";

   /**
    * The request being run: its old and new APK paths, algorithm and patch input stream are read
    * throughout, and its taskId forms the log tag.
    */
   public final PatchTask task;
   final PatchStatusCallback callback;
   /**
    * Persists, loads and clears the resume progress for this task; execute clears it on success,
    * cancel and failure, and keeps it only on pause.
    */
   private final ProgressManager manager;

   /**
    * Only read here through isStopRequested and in execute's finally block to choose the cleanup
    * path.
    */
   private boolean canceled; // 是否取消
   /**
    * Set only by pause(); once true, the merge loops return at their next check, and exceptions
    * from closed streams are treated as part of stopping rather than as failures.
    */
   private boolean paused; // 是否暂停

   /**
    * Step marker (0 to 4, or 6 in runV2Patch) that is copied into errMsg when a Throwable escapes
    * execute, showing how far the task got.
    */
   private int proCode; // 当前进度，默认为 0
   final String logTag;
   /**
    * Holds the status returned by execute plus the resume checkpoints (entry count, file position,
    * stage, assembled and deflated counts) that saveProgress persists.
    */
   final PatchProgress progress;
   final PatchPaths paths; // 路径映射

   /**
    * Null until initPatchInfo runs, so the cleanup code, pause and checkPatchFiles all check it
    * before use.
    */
   ApkPatchInfo patchInfo;

   // 用于写apk等地方做拷贝
   private byte[] buffer = new byte[8196];
   /**
    * Shares storage with buffer: each copy loop reads into buffer, then clears byteBuffer and sets
    * its limit to the bytes read before writing, so only the filled part is output.
    */
   private ByteBuffer byteBuffer = ByteBuffer.wrap(buffer);

   /**
    * Taken from PatchRecordManager by the task's recordKey; the constructor, initPatchInfo,
    * loadLastProgress and fillRecord fill it, and fillRecord saves it.
    */
   public PatchRecord taskRecord = null;

   CostAnalysis costAnalysis = null;

   /**
    * Set by markFinished; after that, setTaskCount leaves the record's patchingTaskCount
    * unchanged.
    */
   private boolean finished = false;

   public ApkPatchTask(PatchTask task, PatchStatusCallback callback, ProgressManager manager) {
      this.task = task;
      this.callback = callback;
      this.manager = manager;
      this.logTag = "ApkPatchCallable ~ " + task.taskId;
      progress = new PatchProgress(task.oldApkPath, task.patchInputStream.getPatchPath(), task.newApkPath, task.algorithm);
      paths = new PatchPaths(task.oldApkPath, task.newApkPath);

      // The patch input stream gets a reference to the same record, so values the stream records
      // end up in the record fillRecord saves.
      taskRecord = PatchRecordManager.getInstance().getRecord(task.recordKey);
      taskRecord.oldApkPath = task.oldApkPath;
      taskRecord.newApkPath = task.newApkPath;
      if (task.patchInputStream != null) {
         taskRecord.patchPath = task.patchInputStream.getPatchPath();
         task.patchInputStream.patchRecord = taskRecord;
      }
      costAnalysis = new CostAnalysis();
   }

   /**
    * Returns progress.status at the end: 7 after markFinished, 8 after patchFailed, 4 when paused,
    * 6 when canceled. All errors are mapped to codes rather than thrown; the finally block always
    * queues the finishing runnable and closes streams.
    */
   public Integer execute() {
      long beginTime = System.currentTimeMillis();
      this.proCode = 0;
      try {
         PatchLog.debug(logTag, "start patching");
         // Status 2 is set and reported before any work, so the callback sees the start even when
         // the task stops immediately.
         setStatus(2);
         reportStatus();
         // A stop requested before start skips all work; the finally block then cleans up
         // according to the flag.
         if (this.canceled) {
            PatchLog.debug(logTag, "canceling");
         } else if (this.paused) {
            PatchLog.debug(logTag, "pausing"); // 记录日志
         } else {
            costAnalysis.beginStage(2);
            this.proCode = 1;
            // 空间检查
            if (!checkFreeSpace()) {
               PatchLog.warn(logTag, "isEnoughFreeSpace() == false");
               // The -2 code is later used in the finally block to skip checkPatchFiles, since no
               // merging file was expected.
               patchFailed(-2);
            } else {
               this.proCode = 2;
               // On false, loadLastProgress has already deleted the temp files; clearing the
               // stored progress too makes the run start from scratch.
               if (!loadLastProgress()) {
                  clearProgress();
               }
               this.proCode = 3;
               // Both checks record their own errCode through patchFailed, so this branch only
               // logs.
               if (!initPatchInfo()) {
                  PatchLog.error(logTag, "apkPatchInfoInit() = false, " + errMsg);
               } else if (!checkPatchInfo()) { // 校验增量文件
                  PatchLog.error(logTag, "apkPatchInfoCheck() = false, " + errMsg);
               } else {
                  this.proCode = 4;
                  // 执行合并
                  if (this.patchInfo.header.algorithm == 32) {
                     runV2Patch();
                  } else if (this.patchInfo.header.algorithm == 64) {
                     patchMergeBsdiffV2();
                  }
               }
            }
         }

      } catch (Throwable th) {
         // A message containing "No space" is reported as -59 and anything else as -1; errMsg then
         // captures proCode, flags and status for diagnosis.
         th.printStackTrace();
         if (th.getMessage() != null && th.getMessage().contains("No space")) {
            patchFailed(-59);
         } else {
            patchFailed(-1);
         }
         this.errMsg = "proCode = " + this.proCode + " pause = " + this.paused + " cancel = " + this.canceled
               + " status: " + progress.status + " " + th.getClass().getName() + " "
               + PatchLog.getErrorMessage(th);
      } finally {
         try {
            // Status 7 is set only by markFinished, so on success only the saved progress is
            // dropped and the renamed new APK stays.
            if (progress.status == 7) {
               // 合并完成，清除进度
               manager.clearProgress(task);
            } else {
               // Cancel removes the progress, the merging APK and all temp files, and sets errCode
               // 1 and status 6.
               if (this.canceled) {
                  manager.clearProgress(task);
                  FileUtils.delete(paths.getMergingApkPath());
                  deleteTempFiles();
                  this.errCode = 1;
                  setStatus(6);
               } else if (this.paused) {
                  PatchLog.debug(logTag, "finally,join");
                  // 暂停任务
                  if (!(this.patchInfo == null || this.patchInfo.taskExecutor == null)) {
                     this.patchInfo.taskExecutor.awaitStop();
                  }
                  saveProgress();
                  this.errCode = 2;
                  setStatus(4);
               } else {
                  // Failure path: "No space" in errMsg overrides the code with -59; otherwise,
                  // unless the space check failed (-2), checkPatchFiles confirms the files still
                  // exist and reports -39 if not. Temp files and progress are then dropped.
                  if (!TextUtils.isEmpty(this.errMsg) && this.errMsg.contains("No space")) {
                     patchFailed(-59);
                  } else if (this.errCode != -2 && !checkPatchFiles()) {
                     patchFailed(-39);
                  }
                  deleteTempFiles();
                  clearProgress();
               }
            }
         } catch (Throwable th2) {
            PatchLog.error(logTag, th2.getClass().getName() + " " + PatchLog.getErrorMessage(th2));
            th2.printStackTrace();
         }

         try {
            // 结束任务
            costAnalysis.endStage(2);
            // The finishing runnable receives this task and patchInfo, which may still be null if
            // initPatchInfo never ran, and runs on the report executor.
            PatchFinishRunnable finalizer = new PatchFinishRunnable(this, this.patchInfo);
            ReportExecutor.getInstance().execute(finalizer);
         } catch (Throwable th5) {
            th5.printStackTrace();
         }
         try {
            // Kept in its own try so that a failure while queuing the finisher does not prevent
            // the streams from closing.
            closeStreams();
         } catch (Throwable th6) {
            th6.printStackTrace();
         }
      }
      StringBuilder stringBuilder = new StringBuilder();
      stringBuilder.append("[patch finished] cost: ");
      stringBuilder.append(System.currentTimeMillis() - beginTime);
      stringBuilder.append(" status = ");
      stringBuilder.append(progress.status);
      stringBuilder.append(" errCode = ");
      stringBuilder.append(this.errCode);
      stringBuilder.append(" errMsg = ");
      stringBuilder.append(this.errMsg);
      PatchLog.info(logTag, stringBuilder.toString());
      return progress.status;
   }

    @Override
    public Object call() {
        return execute();
    }

   /** 填充相关信息 */
   void fillRecord(ApkPatchInfo info) {
      CostRecord cost1 = costAnalysis.getStage(2);
      if (cost1 != null) {
         taskRecord.patchStartTime = cost1.getStartTime();
         taskRecord.patchEndTime = cost1.getEndTime();
      }
      CostRecord cost2 = costAnalysis.getStep(2, 10006);
      if (cost2 != null) {
         taskRecord.createTempFileCost = cost2.getCost();
      }
      CostRecord cost3 = costAnalysis.getStep(2, 10001);
      if (cost3 != null) {
         taskRecord.inflateCost = cost3.getCost();
         taskRecord.inflateStartTime = cost3.getStartTime();
      }
      CostRecord cost4 = costAnalysis.getStep(2, 10003);
      if (cost4 != null) {
         taskRecord.bspatchCost = cost4.getCost();
      }
      CostRecord cost5 = costAnalysis.getStep(2, 10004);
      if (cost5 != null) {
         taskRecord.deflateStartTime = cost5.getStartTime();
         taskRecord.deflateCost = cost5.getCost();
      }
      CostRecord cost6 = costAnalysis.getStep(2, 10005);
      if (cost6 != null) {
         taskRecord.mergeCost = cost6.getCost();
      }
      // finishTime falls back to the patch end time when nothing else has set it.
      if (taskRecord.finishTime <= 0) {
         taskRecord.finishTime = taskRecord.patchEndTime;
      }
      if (taskRecord.patchDataLength <= 0) {
         // Length of the patch data after its start offset: for example, fileLength 1000 and
         // startOffset 200 give 800.
         taskRecord.patchDataLength = task.patchInputStream.fileLength - task.patchInputStream.startOffset;
      }

      // Turns the count into a zero-based index: 5 merged entries give 4, and no entries give -1.
      taskRecord.lastEntryIndex = progress.successEntryCount - 1;
      taskRecord.entryCount = (info == null || info.header == null) ? 0 : info.header.entryCount;
      try {
         if (!(info == null || info.header == null || info.header.extraData == null)) {
            taskRecord.extraInfo = new String(info.header.extraData, "UTF-8");
         } else {
            taskRecord.extraInfo = "";
         }
      } catch (UnsupportedEncodingException e) {
         e.printStackTrace();
      }
      taskRecord.oldApkSize = new File(task.oldApkPath).length();
      // A size mismatch is only logged; the stored patchSize is replaced only when it is 0 or
      // less.
      if (this.taskRecord.patchSize != new File(task.patchInputStream.getPatchPath()).length()) {
         PatchLog.error(this.logTag, "mPatchSize: " + this.taskRecord.patchSize + " "
               + new File(task.patchInputStream.getPatchPath()).length());
      }
      if (this.taskRecord.patchSize <= 0) {
         taskRecord.patchSize = new File(task.patchInputStream.getPatchPath()).length();
      }
      if (this.taskRecord.newApkSize <= 0) {
         taskRecord.newApkSize = new File(task.newApkPath).length();
      }

      taskRecord.errorCode = this.errCode;
      // Any negative failure code collapses to result 3, while 0 (success), 1 (cancel) and 2
      // (pause) pass through; for example, -28 gives 3.
      taskRecord.resultCode = this.errCode < 0 ? 3 : this.errCode;
      taskRecord.errorMessage = this.errMsg != null ? this.errMsg : "";

      PatchLog.info(this.logTag, this.taskRecord.toString());
      PatchRecordManager.getInstance().saveRecord(taskRecord);
   }

   /**
    * The only place in this code that sets status 7, and it resets errCode to 0 even if an earlier
    * step had set it.
    */
   private void markFinished() {
      this.finished = true;
      this.errCode = 0;
      setStatus(7);
   }

   /**
    * Records the code and status 8 but does not report them; a later call overwrites the code, as
    * execute's finally block can with -59 or -39. Logging is skipped once a stop is requested.
    */
   private void patchFailed(int code) {
      if (!isStopRequested()) {
         PatchLog.debug(this.logTag, "patchFailed errCode = " + code + " errMsg = " + this.errMsg);
      }
      this.errCode = code;
      setStatus(8);
   }

   /**
    * Used when errCode is already nonzero after waiting on the executor: it keeps that code and
    * only marks status 8.
    */
   final void reportFailure() {
      if (!isStopRequested()) {
         PatchLog.debug(this.logTag, "patchFailed errCode = " + this.errCode + " errMsg = " + this.errMsg);
      }
      setStatus(8);
   }

   /** 执行patch合并 */
   private boolean patchMergeBsdiffV2() {
      boolean z = false;
      PatchLog.debug(logTag, "begin to patchMergeBsdiffV2()");
      int diffFileLen;
      String entryFileName;
      try {
         patchInfo.bsdiffRecords = patchInfo.patchReader.readBsdiffRecords();
      } catch (IOException e5) {
         e5.printStackTrace();
         this.errCode = -41;
         this.errMsg = "get bsdiffRecord error" + e5.getClass().getName() + " " + PatchLog.getErrorMessage(e5);
         patchFailed(this.errCode);
         return false;
      }

      // Sized to bsdiffRecordCount; assembleOldData either submits a task or counts down once for
      // each record, so the waits below can complete.
      patchInfo.taskExecutor = new AssembleExecutor(this.patchInfo.header.bsdiffRecordCount);
      // 统计合并用时耗时情况
      costAnalysis.beginStep(2, 10001);

      PatchLog.debug("cost analysis", "inflate begin,time = " + costAnalysis.getStep(2, 10001).getStartTime());
      if (assembleOldData()) {
         try {
            patchInfo.compressRecords = this.patchInfo.patchReader.readCompressRecords();
         } catch (IOException e6) {
            e6.printStackTrace();
            this.errCode = -53;
            this.errMsg = "get compressRecord error" + e6.getClass().getName() + " " + PatchLog.getErrorMessage(e6);
            patchFailed(this.errCode);
            return false;
         }

         try {
            if (patchInfo.taskExecutor != null) {
               // With awaitMode "0", the wait is bounded at 300 seconds and a timeout fails with
               // -58; any other mode waits with no limit.
               if (taskRecord.awaitMode.equals("0")) {
                  if (!this.patchInfo.taskExecutor.awaitTimeout(300L, TimeUnit.SECONDS)) {
                     patchFailed(-58);
                     return false;
                  }
               } else {
                  patchInfo.taskExecutor.awaitAll();
               }
               // Returning true here leaves pause or cancel cleanup to execute's finally block.
               if (isStopRequested()) {
                  return true;
               }
               if (this.errCode != 0) { // 出错直接报错
                  reportFailure();
                  return false;
               }
               // After every assemble task has finished, the records and the pool of old entry
               // data are no longer needed and are released before bspatch.
               patchInfo.bsdiffRecords.clear(); // 释放bsdiffRecords
               patchInfo.ioPool.releaseOldEntryPool(); // 释放IOPool的mOldEntryPool
            }

         } catch (InterruptedException e7) {
            e7.printStackTrace();
            this.errMsg = "wait for inflateTaskExecutor error" + e7.getClass().getName() + " "
                  + PatchLog.getErrorMessage(e7);
            patchFailed(-54);
            return false;
         }
         // inflate 结束
         costAnalysis.endStep(2, 10001);
         PatchLog.debug("cost analysis", "inflate done,cost = " + costAnalysis.getStep(2, 10001).getCost());

         try {
            // Length of the bsdiff data that follows in the stream; it is also how many bytes are
            // skipped when a resumed run has already applied bspatch.
            diffFileLen = this.patchInfo.patchReader.readInt();
            if (diffFileLen < 0) {
               this.errMsg = "diffFileLen < 0";
               patchFailed(-1);
               return false;
            }
            taskRecord.diffFileLength = diffFileLen;
         } catch (IOException e8) {
            e8.printStackTrace();
            this.errMsg = "read diffFileLen error";
            patchFailed(-1);
            return false;
         }

         costAnalysis.beginStep(2, 10003);
         // Resume by stage: at stage 2 bspatch is skipped, the executor count is reset and the
         // listener is told the last record index; at stage 3 the diff bytes are only skipped; at
         // stages 0 and 1 bspatch runs.
         if (this.progress.stage >= 2) {
            if (this.progress.stage == 2) {
               try {
                  patchInfo.taskExecutor.resetCount(this.patchInfo.header.bsdiffRecordCount);
                  patchInfo.patchStream.skip(diffFileLen);
                  this.bsdiffListener.onProgress(this.patchInfo.header.bsdiffRecordCount - 1);
                  PatchLog.debug(this.logTag, "bspatch has been done,skip it");
               } catch (IOException e10) {
                  this.errMsg = "skip bspatch error";
                  patchFailed(-1);
                  e10.printStackTrace();
                  return false;
               }
            } else if (this.progress.stage == 3) {
               try {
                  PatchLog.debug(this.logTag, "bspatch has been done,skip it");
                  patchInfo.patchStream.skip(diffFileLen);
                  PatchLog.debug(this.logTag, "deflate has been done,skip it");
               } catch (IOException e11) {
                  this.errMsg = "skip deflate error";
                  patchFailed(-1);
                  e11.printStackTrace();
                  return false;
               }
            }
         } else {
            // The executor count is reset before the second phase; it is awaited again after the
            // entry loop.
            patchInfo.taskExecutor.resetCount(this.patchInfo.header.bsdiffRecordCount);
            try {
               patchInfo.bsPatch = new BsPatch();
               patchInfo.bsPatch.patch(paths.getOldEntryPath(), paths.getNewEntryPath(), patchInfo.patchStream,
                     this.computeOffsets(patchInfo.compressRecords), this.bsdiffListener, this.progress);
               if (isStopRequested()) {
                  return true;
               }

            } catch (Exception e9) {
               // While a stop is requested, the exception is treated as a side effect of pause
               // closing streams or stopping bspatch, and no failure is reported.
               if (!isStopRequested()) {
                  e9.printStackTrace();
                  this.errMsg = "BspatchError:" + e9.getClass().getName() + " " + PatchLog.getErrorMessage(e9);
                  patchFailed(-47);
                  return false;
               }
               PatchLog.debug(this.logTag, "bspatch exit because of pause");
               return false;
            }
         }

         // errCode may have been set through the listener during bspatch, in which case no entries
         // are written.
         if (this.errCode == 0) {
            try {
               // 核心操作，合并apk
               this.patchInfo.oldApkRafStream = new RafStream(this.task.oldApkPath);
            } catch (IOException e12) {
               e12.printStackTrace();
               this.errMsg = "new oldApk RafStream failed " + e12.getClass().getName() + " "
                     + PatchLog.getErrorMessage(e12);
               // Only a message containing both "base.apk" and "open failed" maps to -40; every
               // other open error maps to -45.
               if (e12.getMessage() == null || !e12.getMessage().contains("base.apk")
                     || !e12.getMessage().contains("open failed")) {
                  this.errCode = -45;
               } else {
                  this.errCode = -40;
               }
               patchFailed(this.errCode);
               return false;
            }

            costAnalysis.beginStep(2, 10005);
            int i = 0;
            while (i < this.patchInfo.header.entryCount) {
               // 检查是否被打断
               if (isStopRequested()) {
                  return false;
               }
               try {
                  // 继续读取patch中的条目
                  this.patchInfo.entry64 = this.patchInfo.patchReader.getNextEntry64();
               } catch (Exception e13) {
                  this.errMsg = "getNextEntry64() failed " + e13.getClass().getName() + " "
                        + PatchLog.getErrorMessage(e13);
                  patchFailed(-15);
                  e13.printStackTrace();
                  return false;
               }
               try {
                  entryFileName = new String(this.patchInfo.entry64.localHeader.fileName, "UTF-8");
               } catch (UnsupportedEncodingException e15) {
                  e15.printStackTrace();
                  this.errMsg = "UnsupportedEncodingException when get entryFileName";
                  patchFailed(-1);
                  return false;
               }

               // Data types: 0 is a directory header, 1 copies bytes from the patch, 2 copies a
               // range of the old APK, and 3 writes the header and reserves the data region. The
               // executor wait and ioPool.flush follow the loop.
               switch (this.patchInfo.entry64.dataType) {
                  case 0: {
                     // 合并目录文件
                     if (!mergeDirEntry(entryFileName)) {
                        return false;
                     }
                     break;
                  }

                  case 1: {
                     // 从 patch 中复制文件数据
                     if (!mergeEntryFromPatchBytes(entryFileName)) {
                        return false;
                     }
                     break;
                  }
                  case 2: {
                     // 从旧 apk 中复制文件数据
                     if (!mergeEntryFromOldApkV64(entryFileName)) {
                        return false;
                     }
                     break;
                  }
                  case 3: {
                     // 预留文件数据的位置
                     if (!mergeEntryFromPatch(entryFileName)) {
                        return false;
                     }
                     break;
                  }
                  default: {
                     this.errMsg = "Unsupport fileDataType: " + this.patchInfo.entry64.dataType
                           + ",entryFileName=" + entryFileName;
                     // 失败，报错
                     patchFailed(-31);
                     return false;
                  }
               }

               i++;
            }
            // After the entries, the rest of the patch stream is copied as is, up to its end.
            if (mergeCdfhAndEocd64()) {
               costAnalysis.endStep(2, 10005);
               PatchLog.debug(this.logTag, "finish to write new apk except deflated file , cost:"
                     + costAnalysis.getStep(2, 10005).getCost());
               try {
                  if (!(this.patchInfo.taskExecutor == null)) {
                     if (taskRecord.awaitMode.equals("0")) {
                        // This second wait is bounded at 500 seconds in awaitMode "0".
                        if (!this.patchInfo.taskExecutor.awaitTimeout(500L, TimeUnit.SECONDS)) {
                           patchFailed(-58);
                           return false;
                        }
                     } else {
                        this.patchInfo.taskExecutor.awaitAll();
                     }
                  }
                  if (isStopRequested()) {
                     return false;
                  }
                  if (this.errCode != 0) {
                     reportFailure();
                     return false;
                  }
                  // The pool is flushed before finishMerge syncs and closes the output.
                  this.patchInfo.ioPool.flush();
               } catch (InterruptedException e18) {
                  this.errMsg = "deflateTaskExecutor.join() error:" + e18.getClass().getName() + " "
                        + PatchLog.getErrorMessage(e18);
                  patchFailed(-1);
                  e18.printStackTrace();
                  return false;
               }

               // The merging file has already been renamed at this point, so deleteTempFiles only
               // removes the entry temp files.
               if (finishMerge()) {
                  markFinished();
                  z = true;

                  PatchLog.info(this.logTag, "patch succeed");
                  deleteTempFiles();
               }
            }
         }
      }
      return z;
   }

   /**
    * 执行V2版本的patch合并，基本流程为：
    * <code>
    *     1、循环从patch文件中提取出下一个条目；<p>
    *     2、跳过上次已经合并过的条目；<p>
    *     3、根据类型选择合适的合并方法；<p>
    *     4、更新当前进度。
    * </code>
    */
   private void runV2Patch() {
      // Marker 6 is what an escaping Throwable will show in errMsg for this path.
      proCode = 6;

      while (true) {
         if (isStopRequested()) {
            return;
         }

         long startTime = System.currentTimeMillis();
         // 获取patch内容
         try {
            // A null entry means the local entries are exhausted and only the central directory
            // remains.
            patchInfo.entry = patchInfo.patchReader.getNextEntry();
         } catch (Exception e5) {
            e5.printStackTrace();
            patchFailed(-15);
            return;
         }

         // 是否已经合并结束
         if (patchInfo.entry == null) {
            // no more entries...patch ok
            if (mergeCdfhAndEocdNew() && finishMerge()) {
               // 合并成功
               PatchLog.info(logTag, "patch succeed");
               markFinished();
            }
            break;
         }

         // 找到对应的文件名称
         String entryFileName = "";
         try {
            // If the name cannot be decoded it stays empty; it is only used in messages.
            entryFileName = new String(patchInfo.entry.localHeader.fileName, "UTF-8");
         } catch (UnsupportedEncodingException e2) {
            e2.printStackTrace();
         }

         // Resume skip: with successEntryCount 10, entries whose reader index is 1 to 10 are
         // skipped. At index 10 the output is moved back to successFilePosition, so entry 11 is
         // written right after the saved data.
         if (progress != null
               && progress.successEntryCount > 0
               && patchInfo.patchReader.getEntryIndex() <= progress.successEntryCount) {
            // skip already done entry this time
            // 跳过合并过的 patch 文件
            if (!skipLastPatchEntry()) {
               return;
            }
            continue;
         }

         switch (patchInfo.entry.dataType) {
            case 0: {
               if (mergeDirEntryFromPatch(entryFileName)) {
                  break;
               } else {
                  // mergeDirEntryFromPatch does not record a failure itself, so -27 is set here.
                  patchFailed(-27);
                  return;
               }
            }
            case 1: {
               if(mergeEntryFromPatchStream(entryFileName)){
                  break;
               }else{
                  return;
               }
            }

            case 2: {
               if (!mergeEntryFromOldApkV2(entryFileName)) {
                  return;
               }
               break;
            }

            default:
               errMsg = "Unsupport fileDataType: " + patchInfo.entry.dataType
                     + " DataSize: " + patchInfo.entry.dataSize
                     + " HeaderSize: " + patchInfo.entry.getHeaderSize()
                     + " curPosition:" + patchInfo.patchReader.getPosition()
                     + " " + entryFileName;
               patchFailed(-31);
               return;
         }
         if (!isStopRequested()) {
            // The checkpoint is updated in memory after every entry but persisted only at quarter
            // marks.
            saveProgressState();
            // 每处理完 1/4 的条目存档一次
            if (patchInfo.patchReader.getEntryIndex() != patchInfo.header.entryCount
                  && patchInfo.patchReader.getEntryIndex() % Math.max(1, patchInfo.header.entryCount / 4) == 0) {
               // save progress
               scheduleProgressSave();
               // A PatchProgressRunnable is queued on the report executor, then progress is also
               // saved directly on this thread.
               saveProgress();
               PatchLog.debug(logTag,"Log when patch 1/4,cost:" + (System.currentTimeMillis() - startTime)+ "ms");
            }
         }
      }
   }

   /**
    * 从 patch 流中读取文件数据并写入新 apk
    * @param entryFileName 是文件名称
    */
   private boolean mergeEntryFromPatchStream(String entryFileName) {
      // innerErrorCode shows the failing step in errMsg: -1 for the header write, -2 for the first
      // read, -3 for a write, and -4 for a read after at least one write.
      int innerErrorCode = -1;
      try {
         // 写入文件头
         patchInfo.outputStream.writeLocalFileHeader(patchInfo.entry.localHeader);
         innerErrorCode = -2;
         while (!isStopRequested()) {
            // 读取patch中的文件数据
            int aRead = patchInfo.patchReader.readEntryData(buffer, 0, buffer.length);
            if (aRead <= 0) {
               break; // end of entry
            }

            byteBuffer.clear();
            byteBuffer.limit(aRead);
            innerErrorCode = -3;
            // 写入文件数据
            patchInfo.outputStream.write(byteBuffer);
            innerErrorCode = -4;

         }
         // 如有数据描述符则写入
         if ((patchInfo.entry.localHeader.flags & 8) == 8) {
            patchInfo.outputStream.writeDataDescriptor(patchInfo.entry.dataDescriptor);
         }
         return true;
      } catch (Exception e) {
         e.printStackTrace();
         // An EOF means the patch ended inside this entry, so the total patch size is logged
         // instead of the step code.
         if (e instanceof EOFException) {
            this.errMsg = "mergeEntryFromPatch EOF,"
                  + "fileName = " + entryFileName
                  + ",totalPatchSize=" + task.patchInputStream.totalPatchSize;
         } else {
            this.errMsg = "mergeEntryFromPatch failed, " +
                  "innerErrorCode = " + innerErrorCode + " " +
                  "fileName = " +  entryFileName + " ," + PatchLog.getErrorMessage(e);
         }
         patchFailed(-28);
      }
      return false;
   }

   /**
    * Writes the header and descriptor but only skips over the data region, leaving the data to be
    * filled in elsewhere; this is data type 3 in patchMergeBsdiffV2.
    */
   private boolean mergeEntryFromPatch(String entryFileName) {
      boolean ok = true;
      try {
         // 写入文件头
         patchInfo.outputStream.writeLocalFileHeader(patchInfo.entry64.localHeader);
         // 计算文件数据的长度
         int fileSize = ((patchInfo.entry64.localHeader.flags & 8) == 8)
               ? patchInfo.entry64.dataDescriptor.compressedSize : patchInfo.entry64.localHeader.compressedSize;
         // 在输出中跳过文件数据的位置
         patchInfo.outputStream.skipBytes(fileSize);
         // 如有数据描述符则写入
         if ((patchInfo.entry64.localHeader.flags & 8) == 8) {
            patchInfo.outputStream.writeDataDescriptor(patchInfo.entry64.dataDescriptor);
         }
      } catch (Exception e) {
         ok = false;
         // cancel / pause之类要调用close(),或者流被回收也会抛出异常
         // 所以这里要判断是否是用户主动结束合并的
         if (!isStopRequested()) {
            e.printStackTrace();
            this.errMsg = "mergeEntryFromPatch failed, " +
                  "innerErrorCode =  " +
                  "fileName = " +  entryFileName + " ," + PatchLog.getErrorMessage(e);
            patchFailed(-44);
         }
      }
      return ok;
   }

   /** 从 patch 中复制文件数据到新 apk */
   private boolean mergeEntryFromPatchBytes(String entryFileName) {
      boolean ok;
      try {
         patchInfo.outputStream.writeLocalFileHeader(patchInfo.entry64.localHeader);
         int fileSize;
         // Same size rule as in mergeEntryFromPatch: the descriptor's compressedSize is used when
         // flag bit 3 is set.
         if ((patchInfo.entry64.localHeader.flags & 8) == 8) {
            fileSize = patchInfo.entry64.dataDescriptor.compressedSize;
         } else {
            fileSize = patchInfo.entry64.localHeader.compressedSize;
         }
         int readLen;
         // Copies exactly fileSize bytes in chunks of at most 8196 (the buffer size). Progress
         // advances by the bytes actually read, so this relies on read returning at least 1; a
         // negative return fails when the limit is set.
         for (int written = 0; written < fileSize; written += readLen) {
            readLen = fileSize - written;
            if (readLen > 8196) {
               readLen = 8196;
            }
            int aRead = patchInfo.patchReader.read(buffer, 0, readLen);
            byteBuffer.clear();
            byteBuffer.limit(aRead);
            patchInfo.outputStream.write(byteBuffer);
            readLen = aRead;
         }
         if ((patchInfo.entry64.localHeader.flags & 8) == 8) {
            patchInfo.outputStream.writeDataDescriptor(patchInfo.entry64.dataDescriptor);
         }
         ok = true;
      } catch (Exception e) {
         if (isStopRequested()) {
            ok = false;
         } else {
            e.printStackTrace();
            this.errMsg = "mergeEntryFromPatch failed, " +
                  "innerErrorCode =  " +
                  "fileName = " +  entryFileName + " ," + PatchLog.getErrorMessage(e);
            patchFailed(-28);
            ok = false;
         }
      }
      return ok;
   }

   /** 从旧 apk 中复制文件数据到新 apk */
   private boolean mergeEntryFromOldApkV64(String entryFileName) {
      boolean ok = false;
      try {
         patchInfo.outputStream.writeLocalFileHeader(patchInfo.entry64.localHeader);
         patchInfo.oldApkRafStream.seek(patchInfo.entry64.oldApkOffset);
         patchInfo.oldApkRafStream.setLimit(patchInfo.entry64.oldApkLength);
         while (true) {
            int aRead = patchInfo.oldApkRafStream.read(buffer);
            if (aRead <= 0) {
               break;
            }
            byteBuffer.clear();
            byteBuffer.limit(aRead);
            patchInfo.outputStream.write(byteBuffer);
         }
         if ((patchInfo.entry64.localHeader.flags & 8) == 8) {
            patchInfo.outputStream.writeDataDescriptor(patchInfo.entry64.dataDescriptor);
         }
         return true;
      } catch (Exception e) {
         if (!isStopRequested()) {
            patchFailed(-34);
            this.errMsg = "mergeEntryFromOldApkV64 failed, innerErrorCode = " +
                  "fileName = " + entryFileName + " ," + PatchLog.getErrorMessage(e);
         }
      }
      return ok;
   }

   /** 从旧 apk 中按文件名复制文件数据到新 apk */
   private boolean mergeEntryFromOldApkV2(String entryFileName) {
      int innerErrorCode = -1;
      boolean ok;
      try {
         patchInfo.outputStream.writeLocalFileHeader(patchInfo.entry.localHeader);
         innerErrorCode = -2;
         int remaining = patchInfo.oldApk.getEntrySize(entryFileName);
         if (remaining > 0) {
            innerErrorCode = -3;
            int offset = patchInfo.oldApk.getEntryOffset(entryFileName);
            innerErrorCode = -4;
            patchInfo.oldApk.randomAccessFile.seek(offset);
            while (remaining > 0) {
               int readLen = remaining > 8196 ? 8196 : remaining;
               innerErrorCode = -5;
               int aRead = patchInfo.oldApk.randomAccessFile.read(buffer, 0, readLen);
               if (aRead > 0) {
                  byteBuffer.clear();
                  byteBuffer.limit(aRead);
                  innerErrorCode = -6;
                  patchInfo.outputStream.write(byteBuffer);
                  remaining -= aRead;
               }
            }
         }
         if ((patchInfo.entry.localHeader.flags & 8) == 8) {
            patchInfo.outputStream.writeDataDescriptor(patchInfo.entry.dataDescriptor);
         }
         ok = true;
      } catch (Exception e) {
         e.printStackTrace();
         // A FileNotFoundException whose message names base.apk maps to -40; anything else maps to
         // -34.
         if (e instanceof FileNotFoundException && e.getMessage().contains("base.apk")) {
            patchFailed(-40);
         } else {
            patchFailed(-34);
         }
         this.errMsg = "mergeEntryFromOldApkV2 failed, innerErrorCode = " + innerErrorCode
               + " fileName = " + entryFileName + " ," + PatchLog.getErrorMessage(e);
         ok = false;
      }
      return ok;
   }

   /**
    * Directory entries carry no data, so only the header and any descriptor are written.
    */
   private boolean mergeDirEntry(String entryFileName) {
      boolean ok = false;
      try {
         patchInfo.outputStream.writeLocalFileHeader(patchInfo.entry64.localHeader);
         // 如有数据描述符则写入
         if ((patchInfo.entry64.localHeader.flags & 8) == 8) {
            patchInfo.outputStream.writeDataDescriptor(patchInfo.entry64.dataDescriptor);
         }
         ok = true;
      } catch (Exception e) {
         if (!isStopRequested()) {
            this.errMsg = "mergeDirEntry failed, " +
                  "fileName = " +  entryFileName + " ," + PatchLog.getErrorMessage(e);
            patchFailed(-27);
            e.printStackTrace();
         }
      }
      return ok;
   }


   /** 写入patch中的目录条目 */
   private boolean mergeDirEntryFromPatch(String entryFileName) {
      boolean ok = true;
      try {
         patchInfo.outputStream.writeLocalFileHeader(patchInfo.entry.localHeader);
         // 如有数据描述符则写入
         if ((patchInfo.entry.localHeader.flags & 8) == 8) {
            patchInfo.outputStream.writeDataDescriptor(patchInfo.entry.dataDescriptor);
         }
      } catch (Exception e2) {
         e2.printStackTrace();
         this.errMsg = "mergeDirEntry failed, " +
               "fileName = " +  entryFileName + " ," +
               PatchLog.getErrorMessage(e2);
         ok = false;
      }

      return ok;
   }

   /**
    * 跳过已经合并过的条目
    */
   private boolean skipLastPatchEntry() {
      boolean ok = true;
      int innerErrorCode = -24;
      try {
         // has been merged, skip
         if (patchInfo.entry.dataType == 1
                     || patchInfo.entry.dataType == 3
                     || patchInfo.entry.dataType == 4) {
            patchInfo.patchReader.skipEntryData();
         }
         // 到达上次中断的条目时，回到上次写入的位置继续写
         if (patchInfo.patchReader.getEntryIndex() == progress.successEntryCount) {
            innerErrorCode = -26;
            if (progress.successFilePosition > 0) {
               // A position of 0 or less leaves the output where it is.
               patchInfo.outputStream.seek((int) progress.successFilePosition);
            }
         }

      } catch (Exception e4) {
         e4.printStackTrace();
         this.errMsg = "skipLastPatchEntryV2 failed: " + e4.getClass().getName() + " "
               + PatchLog.getErrorMessage(e4);
         patchFailed(innerErrorCode);
         ok = false;
      }
      return ok;
   }

   /**
    * 结束时，合并中央目录和目录结束记录
    */
   private boolean mergeCdfhAndEocd64() {
      boolean ok = false;
      try {
         for (int aRead; (aRead = patchInfo.patchReader.read(buffer)) > 0; ) {
            byteBuffer.clear();
            byteBuffer.limit(aRead);
            patchInfo.outputStream.write(byteBuffer);
         }
         // 合并成功，返回 true
         ok = true;
      } catch (Exception e2) {
         if (!isStopRequested()) {
            e2.printStackTrace();
            errMsg = "mergeCdfhAndEocd64 falied," + e2.getClass().getName() + " " + PatchLog.getErrorMessage(e2);
            patchFailed(-36);
         }
      }

      return ok;
   }

   /**
    * 合并 patch 中剩余的中央目录和目录结束记录
    */
   private boolean mergeCdfhAndEocdNew() {
      boolean ok = false;
      try {
         for (int aRead; (aRead = patchInfo.patchReader.read(buffer)) > 0; ) {
            byteBuffer.clear();
            byteBuffer.limit(aRead);
            patchInfo.outputStream.write(byteBuffer);
         }
         ok = true;
      } catch (Exception e2) {
         e2.printStackTrace();
         errMsg = "mergeCdfhAndEocdNew falied," + e2.getClass().getName() + " " + PatchLog.getErrorMessage(e2);
         patchFailed(-36);
      }

      return ok;
   }

   /**
    * 结束合并，并将合并后的文件重命名为新 apk
    */
   private boolean finishMerge() {
      boolean ok = false;

      int innerErrorCode = -21;
      try {
         // 将写入的数据同步到文件中
         patchInfo.outputStream.sync();

         innerErrorCode = -22;
         patchInfo.outputStream.close();

         patchInfo.outputStream = null;
         // 尝试更换文件名称
         for (int i = 0; i < 4; i++) {
            // For example, if the first two renames fail and the third succeeds, the loop breaks
            // at i = 2.
            if (FileUtils.rename(paths.getMergingApkPath(), task.newApkPath)) {
               break;
            } else if (i == 3) {
               errMsg = "finishMerge - rename failed";
               patchFailed(-23);
               return false;
            }
         }

         ok = true;
      } catch (IOException e) {
         e.printStackTrace();
         errMsg = "finishMerge falied," + e.getClass().getName() + " " + PatchLog.getErrorMessage(e);
         patchFailed(innerErrorCode);
      }

      return ok;
   }

   /**
    * Each resource is released in its own try and set to null, so one failure does not stop the
    * rest, and a partly built patchInfo is handled. The buffers are dropped as well, so no copy
    * can run afterwards.
    */
   private void closeStreams() {
      if (patchInfo != null) {
         if (patchInfo.outputStream != null) {
            try {
               patchInfo.outputStream.close();
            } catch (Exception e) {
               e.printStackTrace();
            }
            patchInfo.outputStream = null;
         }
         if (patchInfo.patchReader != null) {
            try {
               patchInfo.patchReader.close();
            } catch (Exception e) {
               e.printStackTrace();
            }
            patchInfo.patchReader = null;
         }
         if (patchInfo.oldApk != null) {
            try {
               patchInfo.oldApk.release();
            } catch (Exception e) {
               e.printStackTrace();
            }
            patchInfo.oldApk = null;
         }
         if (patchInfo.oldApkRafStream != null) {
            try {
               patchInfo.oldApkRafStream.close();
            } catch (IOException e) {
               e.printStackTrace();
            }
            patchInfo.oldApkRafStream = null;
         }

         // Shutdown is skipped when pause has already shut the executor down.
         if ((patchInfo.taskExecutor != null) && (!patchInfo.taskExecutor.isShutdown())) {
            patchInfo.taskExecutor.shutdown();
         }
         if (patchInfo.ioPool != null) {
            patchInfo.ioPool.release();
         }

         // help gc
         buffer = null;
         byteBuffer = null;
      }

   }

   /**
    * 校验增量文件的正确性
    */
   private boolean checkPatchInfo() {
      if (patchInfo.header.signature != 0xf0f0) {
         // 增量文件标记位错误
         errMsg = "patch file signature wrong, " +
               "pfh.signature = " +  patchInfo.header.signature + " HEADSIGNATURE: 61680";
         patchFailed(-6);
         return false;
      } else if (patchInfo.header.versionCode > 0x03) {
         // 合并文件版本无法支持
         errMsg = "patch file version not support, pfh.versionCode = " + patchInfo.header.versionCode;
         patchFailed(-7);
         return false;
      } else if ((this.patchInfo.header.algorithm & 0x60) == 0) {
         // 合并文件算法方式无法支持
         errMsg = "patchAlorithms not support: " + patchInfo.header.algorithm;
         patchFailed(-8);
         return false;
      } else {
         PatchLog.debug(logTag, "patchAlorithms: " + patchInfo.header.algorithm);
         return true;
      }
   }

   /**
    * 初始化合并所需的信息
    */
   private boolean initPatchInfo() {
      patchInfo = new ApkPatchInfo();
      if (this.task.algorithm == 32 || this.task.algorithm == 64) {
         try {
            // 对增量patch解压缩
            patchInfo.patchStream = new PatchDataStream(
                  new GZIPInputStream(this.task.patchInputStream, 8 * 1024));
            patchInfo.patchReader = new PatchReader(patchInfo.patchStream);
         } catch (IOException e4) {
            e4.printStackTrace();
            errMsg = "makeGzipIs falied:" + e4.getClass().getName() + " " + PatchLog.getErrorMessage(e4);
            patchFailed(-37);
            return false;
         }

      }
      try {
         // 读取 patch 文件头
         patchInfo.header = patchInfo.patchReader.getPatchFileHeader();
         // Header values are copied into the record so they are reported even if a later step
         // fails.
         taskRecord.algorithm = patchInfo.header.algorithm;
         taskRecord.bsdiffRecordCount = patchInfo.header.bsdiffRecordCount;
         taskRecord.oldEntrySize = patchInfo.header.oldEntrySize;
      } catch (IOException e5) {
         e5.printStackTrace();
         errMsg = "getPatchFileHeader() falied:" + e5.getClass().getName() + " " + PatchLog.getErrorMessage(e5);
         patchFailed(-5);
         return false;
      }

      // 读取 patch 标志
      if (this.taskRecord.algorithm == 32 || taskRecord.algorithm == 64) {
         try {
            patchInfo.patchFlag = patchInfo.patchReader.getPatchFlag();
         } catch (IOException e6) {
            e6.printStackTrace();
            this.errMsg = "getPatchFlag() falied:" + e6.getClass().getName() + " " + PatchLog.getErrorMessage(e6);
            patchFailed(-33);
            return false;
         }

      }
      // 算法 32：打开旧 apk
      if (this.patchInfo.header.algorithm == 32) {
         try {
            patchInfo.oldApk = new ApkZipReader(this.task.oldApkPath);
         } catch (Throwable e7) {
            e7.printStackTrace();
            errMsg = "failed to decode oldApk: " + e7.getClass().getName() + " " + PatchLog.getErrorMessage(e7);
            if (e7.getMessage() == null || !e7.getMessage().contains("base.apk")
                  || !e7.getMessage().contains("open failed")) {
               this.errCode = -4;
            } else {
               this.errCode = -40;
            }
            patchFailed(this.errCode);
            return false;
         }
      }

      // 算法 64：创建临时文件和 IOPool
      if (this.patchInfo.header.algorithm == 64) {
         costAnalysis.beginStep(2, 10006);
         try {
            FileUtils.createFile(paths.getMergingApkPath(), this.patchInfo.header.mergingApkSize);
            // From stage 1 on, old entry data was assembled in an earlier run, so the existing old
            // entry file is kept instead of being recreated.
            if (this.progress.stage < 1) {
               // 创建旧条目的临时文件
               FileUtils.createFile(paths.getOldEntryPath(), this.patchInfo.header.oldEntrySize);
            }
         } catch (IOException e8) {
            patchFailed(-55);
            this.errMsg = "failed to create temp file: " + e8.getClass().getName() + " "
                  + PatchLog.getErrorMessage(e8);
            return false;
         }

         costAnalysis.endStep(2, 10006);
         try {
            // 构建获取文件中内容的方式
            patchInfo.ioPool = new IOPool(paths);
         } catch (Throwable e10) {
            e10.printStackTrace();
            // An open error on a file named base.apk maps to -40; any other IOPool error maps to
            // -56.
            if (e10 instanceof FileNotFoundException && e10.getMessage().contains("base.apk")) {
               patchFailed(-40);
               return false;
            }
            this.errMsg = "failed to new IOPool: " + e10.getClass().getName() + " " + PatchLog.getErrorMessage(e10);
            patchFailed(-56);
            return false;
         }
      }

      try {
         // 创建合并输出流
         patchInfo.outputStream = new ApkOutputStream(paths.getMergingApkPath());
      } catch (FileNotFoundException e9) {
         e9.printStackTrace();
         this.errMsg = "new ApkOutputStream(mergingApkPath) falied, " + "mergingApkPath = " + paths.getMergingApkPath();
         patchFailed(-3);
         return false;
      }
      // 标记初始化完成
      patchInfo.inited = true;
      return true;
   }

   /**
    * 检查空间是否充足
    */
   private boolean checkFreeSpace() {
      boolean ok = true;
      long oldApkSize = new File(this.task.oldApkPath).length();
      if (this.task.algorithm == 32) {
         // 需要约 1.5 倍旧 apk 的空间，减去已经合并的部分
         long newFileSize = new File(paths.getMergingApkPath()).length();
         if (!(SpaceUtils.getFreeSpace(this.task.newApkPath) > oldApkSize * 1.5F - newFileSize)) {
            ok = false;
         }
      } else if (this.task.algorithm == 64) {
         // 需要约 3 倍旧 apk 的空间，减去已有的临时文件
         long newFileSize = new File(paths.getMergingApkPath()).length();
         long oldEntrySize = new File(paths.getOldEntryPath()).length();
         long newEntrySize = new File(paths.getNewEntryPath()).length();
         if (!(SpaceUtils.getFreeSpace(this.task.newApkPath)
               > oldApkSize * 3.0F - newFileSize - oldEntrySize - newEntrySize)) {
            ok = false;
         }
      }
      return ok;
   }

   /**
    * 检查保留的文件是否都是正确的
    */
   private boolean checkPatchFiles() {
      boolean ok;
      // 检验合并过程中，当前的apk是否存在
      File fileB = new File(this.paths.getMergingApkPath());

      if (this.patchInfo == null || !this.patchInfo.inited || fileB.exists() || fileB.length() > 0) {
         // 检验 patch 文件是否存在
         fileB = new File(this.task.patchInputStream.getPatchPath());
         if ((fileB.exists() || fileB.length() > 0)) {
            ok = true;
         } else {
            this.errMsg = "patch not exists:" + this.task.patchInputStream.fileLength + "," + this.proCode + ","
                  + this.canceled + "," + this.paused + "," + this.errMsg;
            ok = false;
         }
      } else {
         ok = false;
         this.errMsg = "newApkFile.exists(): " + fileB.exists() + " length: " + fileB.length() + " "
               + this.paths.getMergingApkPath();
      }
      return ok;
   }

   /**
    * 加载上次的合并进度
    *
    * @return 成功载入上次的进度返回 {true}，否则删除临时文件并返回 {false}
    */
   private boolean loadLastProgress() {
      boolean ok = false;
      PatchProgress lastInfo = this.manager.loadProgress(this.task);

      do {
         // 没有上次的进度记录
         if (lastInfo == null) {
            PatchLog.debug(logTag, "no last patch progress info");
            break;
         }
         if (lastInfo.algorithm == 32) {
            if (lastInfo.successEntryCount <= 0) {
               break;
            }
            File newApkFile = new File(paths.getMergingApkPath());
            File oldApkFile = new File(task.oldApkPath);
            // 旧 apk 存在且非空，合并中的 apk 不短于上次写入的位置
            if (!(oldApkFile.exists() && oldApkFile.length() > 0
                  && newApkFile.exists() && newApkFile.length() >= lastInfo.successFilePosition)) {
               PatchLog.warn(logTag, "last newApkFile.exists:" + newApkFile.exists()
                     + " length:" + newApkFile.length()
                     + " oldApkFile.exists:" + oldApkFile.exists()
                     + " length:" + oldApkFile.length());
               break;
            }
            // 上次合并进度信息
            progress.successEntryCount = lastInfo.successEntryCount;
            progress.successFilePosition = lastInfo.successFilePosition;
            progress.status = lastInfo.status;
            // Stored as a zero-based index, one less than the merged entry count.
            taskRecord.resumeEntryIndex = progress.successEntryCount - 1;
            PatchLog.debug(logTag, "loadLastPatchProgress success");
         } else if (lastInfo.algorithm == 64) {
            // Stage 0 keeps progress.stage at 0 and restores only how many records were already
            // assembled.
            if (lastInfo.stage == 0) {
               File oldEntryFile = new File(paths.getOldEntryPath());
               if (!oldEntryFile.exists()) {
                  PatchLog.debug(this.logTag, "load progress info failed,oldEntryFile is not existed");
                  break;
               } else {
                  progress.assembledCount = lastInfo.assembledCount;
               }
            } else if (lastInfo.stage == 1) {
               File oldEntryFile = new File(paths.getOldEntryPath());
               if (!oldEntryFile.exists()) {
                  PatchLog.debug(this.logTag, "load progress info failed,oldEntryFile is not existed");
                  break;
               } else {
                  progress.stage = lastInfo.stage;
                  File newEntryFile = new File(paths.getNewEntryPath());
                  // The bspatch positions and deflated count are restored only if the new entry
                  // file survived; otherwise they stay at their defaults while the stage is kept.
                  if (newEntryFile.exists()) {
                     progress.bspatchOldPosition = lastInfo.bspatchOldPosition;
                     progress.bspatchNewPosition = lastInfo.bspatchNewPosition;
                     progress.bspatchDiffPosition = lastInfo.bspatchDiffPosition;
                     progress.deflatedCount = lastInfo.deflatedCount;
                  }
               }
            } else if (lastInfo.stage == 2) {
               File newEntryFile = new File(paths.getNewEntryPath());
               if (!newEntryFile.exists()) {
                  PatchLog.debug(this.logTag, "load progress info failed,newEntryFile is not existed");
                  break;
               } else {
                  progress.stage = lastInfo.stage;
                  File mergingApkFile = new File(paths.getMergingApkPath());
                  if (mergingApkFile.exists()) {
                     progress.deflatedCount = lastInfo.deflatedCount;
                  }
               }
            } else if (lastInfo.stage == 3) {
               File mergingApkFile = new File(this.paths.getMergingApkPath());
               if (!mergingApkFile.exists()) {
                  PatchLog.debug(this.logTag, "load progress info failed,newApkMergingFile is not existed");
                  break;
               } else {
                  progress.stage = lastInfo.stage;
               }
            }
            PatchLog.debug(this.logTag, "loadLastPatchProgress success," + "taskInfo:" + this.progress);
         } else {
            break;
         }
         ok = true;
      } while (false);

      if (!ok) {
         deleteTempFiles();
      } else {
         taskRecord.resumeFlag = 1;
      }
      return ok;
   }

   /** 暂存进度 */
   final synchronized boolean saveProgress() {
      boolean ok = false;
      try {
         if (this.manager != null && this.progress != null
               && this.patchInfo != null && this.patchInfo.outputStream != null) {
            if (this.manager.saveProgress(this.progress)) {
               if (this.patchInfo != null
                     && this.patchInfo.outputStream != null) {
                  // 同步输出流
                  this.patchInfo.outputStream.sync();
               }
               if (progress.algorithm == 32) {
                  PatchLog.debug(logTag, "savePatchProgress success,"
                        + " algorithm=" + progress.algorithm
                        + " successEntryCount:" + progress.successEntryCount
                        + " successFilePosition:" + progress.successFilePosition);
               }
               ok = true;
            }
         }
      } catch (Throwable th) {
         th.printStackTrace();
         errMsg = "savePatchProgress failed" + th.getClass().getName() + ": " + PatchLog.getErrorMessage(th);
         patchFailed(-57);
      }
      return ok;
   }

   private void clearProgress() {
      manager.clearProgress(task);
   }

   /**
    * Both this method and saveProgress lock this task, so saveProgress never sees the position and
    * entry count half updated.
    */
   private synchronized void saveProgressState() {
      // 记录当前存档点的流位置
      progress.successFilePosition = this.patchInfo.outputStream.getPosition();
      // 当前已处理的条目数
      progress.successEntryCount = this.patchInfo.patchReader.getEntryIndex();
   }

   /**
    * From stage 1 on, it only counts down once per record. Otherwise, records past assembledCount
    * become AssembleTasks at cumulative start positions. For example, lengths 100, 50 and 30 start
    * at 0, 100 and 150, and with assembledCount 1 the first record is counted down while the other
    * two are submitted.
    */
   private boolean assembleOldData() {
      boolean ok;
      try {
         if (this.progress.stage >= 1) {
            int len = patchInfo.header.bsdiffRecordCount;
            for (int i = 0; i < len; i++) {
               patchInfo.taskExecutor.countDown();
            }
            ok = true;
            PatchLog.debug(this.logTag, "assembleOldData has been done,skip it");
         } else {
            int startPosition = 0;

            for (int i = 0; i < patchInfo.header.bsdiffRecordCount; i++) {
               BsdiffRecord record = (BsdiffRecord) patchInfo.bsdiffRecords.get(i);
               if ((i + 1) > this.progress.assembledCount) {
                  AssembleTask task = new AssembleTask(
                        record.entryName, startPosition, record.compressMethod, record.oldOffset, record.length);
                  task.setIoPool(this.patchInfo.ioPool);
                  task.setListener(this.assembleListener);
                  this.patchInfo.taskExecutor.execute(task); //execute
               } else {
                  this.patchInfo.taskExecutor.countDown();
               }
               startPosition += record.length;
            }
            ok = true;
         }

      } catch (Throwable t) {
         // A RejectedExecutionException is not reported, since it occurs when the executor is
         // already shut down, as pause does.
         if (!(t instanceof RejectedExecutionException)) {
            t.printStackTrace();
            this.errMsg = "assemble old data failed:" + t.getClass().getName() + " " + PatchLog.getErrorMessage(t);
            patchFailed(-42);
         }
         ok = false;
      }

      return ok;
   }

   /**
    * The listeners receive this task, which lets their callbacks reach its fields and methods.
    */
   AssembleListener assembleListener = new ApkPatchAssembleListener(this);

   private BsPatchListener bsdiffListener = new ApkPatchBsPatchListener(this);

   /**
    * Returns running totals of the record lengths: lengths 10, 20 and 5 give [10, 30, 35], and an
    * empty list gives an empty array.
    */
   public int[] computeOffsets(List<CompressRecord> entries) {
      int offset = 0;
      int[] ret = new int[entries.size()];
      for (int i = 0; i < entries.size(); i++) {
         CompressRecord e = entries.get(i);
         offset += e.length;
         ret[i] = offset;
      }
      return ret;
   }

   private void scheduleProgressSave() {
      PatchProgressRunnable runnable =
            new PatchProgressRunnable(this);
      ReportExecutor.getInstance().execute(runnable);
   }

   /**
    * Removes the old entry, new entry and merging files; renamed output at the new APK path is not
    * touched.
    */
   private void deleteTempFiles() {
      FileUtils.delete(this.paths.getOldEntryPath());
      FileUtils.delete(this.paths.getNewEntryPath());
      FileUtils.delete(this.paths.getMergingApkPath());
   }

   /**
    * 是否已经取消或者暂停
    */
   public boolean isStopRequested() {
      return (this.paused || canceled);
   }

   /**
    * Ignored when a stop is already in progress. Otherwise it marks the pause, reports status 3,
    * and stops the executor, bspatch, the patch input stream and the old APK. Running reads and
    * writes then fail or end, and the merge steps treat that as stopping because paused is already
    * true.
    */
   public void pause() {
      PatchLog.debug(logTag, "pause");
      // if task is in a stop request,ignore pause
      if (isStopRequested()) {
         PatchLog.info(logTag, "ignore pause, stop request is running, " + "status: " + progress.status);
      } else {
         paused = true;
         setStatus(3);
         reportStatus();
         // 停止解压任务
         if (this.patchInfo != null && this.patchInfo.taskExecutor != null) {
            this.patchInfo.taskExecutor.shutdown();
         }
         // 停止 bspatch
         if (this.patchInfo != null && this.patchInfo.bsPatch != null) {
            this.patchInfo.bsPatch.stop();
         }
         try {
            task.patchInputStream.close();
         } catch (IOException e) {
            e.printStackTrace();
            PatchLog.warn(logTag, "pause, task.patchInputStream close failed");
         }
         try {
            if (this.patchInfo != null) {
               if (this.patchInfo.oldApk != null) {
                  this.patchInfo.oldApk.release();
                  this.patchInfo.oldApk = null;
               }
            }
         } catch (IOException e) {
            e.printStackTrace();
            PatchLog.warn(logTag, "pause, apkPatchInfo.oldApk close failed");
         }
      }
   }

   /**
    * Sends the current status, errCode and errMsg; within this code it is called at the start of
    * execute and in pause.
    */
   public void reportStatus() {
      callback.onStatusChanged(task, progress.status, errCode, errMsg);
   }

   public void setStatus(int status) {
      this.progress.status = status;
   }

   /**
    * Has no effect once the task has finished, so the count recorded at completion is kept.
    */
   public void setTaskCount(int patchingTaskCount) {
      if (!this.finished) {
         this.taskRecord.patchingTaskCount = patchingTaskCount;

         PatchLog.debug(this.logTag + "-PatchingTask", "setPatchingTaskCount:" + patchingTaskCount);
      }
   }

}
