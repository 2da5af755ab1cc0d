/*
 * Packages the app log file and a database file from the no-backup directory into a timestamped
 * zip in the public Downloads folder, off the main thread. saveZip launches SaveZipTask on the IO
 * dispatcher. The task builds the destination and a two-entry source list, opens a buffered
 * ZipOutputStream and hands it to zipFiles. zipFiles chooses zipDirectory or zipFile for each
 * existing entry, then closes the stream and broadcasts the zip status action. Errors are printed
 * and logged rather than rethrown, so a failed run leaves a partial zip or none.
 */
package app.logs;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import broadcast.LogStatusReceiver;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipOutputStream;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.io.ConstantsKt;
import kotlin.io.FileTreeWalk;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import logging.AppLog;

import net.quaritor.smartbattery.pointmobile.PointMobileApp;
import net.quaritor.smartbattery.pointmobile.R;

import views.LogConfigView;

public final class LogConfigController {

    public final Context context;

    public final LogConfigView view;

    public LogStatusReceiver receiver;

    /**
     * The zip methods reach the application through PointMobileApp.Holder, not through this
     * context.
     */
    public LogConfigController(LogConfigView iLogConfigView, Context context) {
        this.view = iLogConfigView;
        this.context = context;
    }

    // Adds every entry below the directory, named relative to the no-backup files directory.
    public static void zipDirectory(File file, ZipOutputStream zos) throws IOException {
        // walkTopDown yields the directory itself before its children, so each parent entry
        // precedes its contents in the archive.
        FileTreeWalk walk = FilesKt.walkTopDown(file);
        Iterator<File> i = walk.iterator();
        while (i.hasNext()) {
            File entryFile = i.next();
            String path = entryFile.getAbsolutePath();
            String noBackupPath = PointMobileApp.Holder.getInstance().getNoBackupFilesDir().getPath();
            // Example: path /a/no_backup/logs/x.txt with no-backup path /a/no_backup becomes
            // /logs/x.txt, then logs/x.txt. A directory outside that path keeps its absolute path,
            // losing only the leading slash.
            String relativePath = StringsKt.removePrefix(path, noBackupPath);
            String formattedRelativePath = StringsKt.removePrefix(relativePath, "/");
            // The trailing slash marks a directory entry in the zip format, and such entries carry
            // no data.
            zos.putNextEntry(new ZipEntry(formattedRelativePath + (entryFile.isDirectory() ? "/" : "")));
            // The open entry is ended by the next putNextEntry or by close.
            if (entryFile.isFile()) {
                try (FileInputStream inputStream = new FileInputStream(entryFile)) {
                    ByteStreamsKt.copyTo(inputStream, zos, ConstantsKt.DEFAULT_BUFFER_SIZE);
                }
            }
        }
    }

    public static void zipFile(File file, ZipOutputStream zos) throws IOException {
        // Entries use the bare file name, so two files sharing a name get a duplicate entry, which
        // ZipOutputStream rejects with ZipException.
        zos.putNextEntry(new ZipEntry(file.getName()));
        try (FileInputStream input = new FileInputStream(file)) {
            ByteStreamsKt.copyTo(input, zos, ConstantsKt.DEFAULT_BUFFER_SIZE);
        }
    }

    // Zips the given files, then closes the stream and broadcasts the zip status.
    public static void zipFiles(List files, ZipOutputStream zos) {
        try {
            Iterator iterator = files.iterator();
            while (iterator.hasNext()) {
                File file = (File) iterator.next();
                // Missing inputs are skipped silently, so the archive may hold one input or none.
                if (file.exists()) {
                    if (file.isDirectory()) {
                        zipDirectory(file, zos);
                    } else {
                        zipFile(file, zos);
                    }
                }
            }
        } catch (SecurityException e) {
            e.printStackTrace();
            AppLog.log("kotlin.Unit", false);
        } catch (ZipException e1) {
            e1.printStackTrace();
            AppLog.log("kotlin.Unit", false);
        } catch (IOException e2) {
            e2.printStackTrace();
            AppLog.log("kotlin.Unit", false);
        } catch (NullPointerException e3) {
            e3.printStackTrace();
            AppLog.log("kotlin.Unit", false);
        } catch (IllegalArgumentException e4) {
            e4.printStackTrace();
            AppLog.log("kotlin.Unit", false);
        } catch (Exception e5) {
            e5.printStackTrace();
            AppLog.log("kotlin.Unit", false);
        } finally {
            try {
                // The stream is closed here on every path, so callers get it back closed. The
                // broadcast runs only if close does not throw.
                zos.close();
                Intent result = new Intent();
                result.setAction("socket.intent.action.STATUS_ZIP");
                PointMobileApp.Holder.getInstance().sendBroadcast(result);
            } catch (ZipException e6) {
                e6.printStackTrace();
                AppLog.log("kotlin.Unit", false);
            } catch (IOException e7) {
                e7.printStackTrace();
                AppLog.log("kotlin.Unit", false);
            }
        }
    }

    // Launches the zip task in a scope on the IO dispatcher.
    public final void saveZip() {
        // Each call creates a fresh scope tied to no lifecycle, so repeated calls run
        // independently.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SaveZipTask(null));
    }

    @DebugMetadata(c = "net.quaritor.smartbattery.pointmobile.ui.controllers.LogConfigController$saveZip$1", f = "LogConfigController.kt", l = {}, m = "invokeSuspend")
    final class SaveZipTask extends SuspendLambda implements Function2<Object, Object, Object> {
        @Override
        public final Object invokeSuspend(Object results) {
            ResultKt.throwOnFailure(results);
            File downloadsFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            // The name has minute resolution, so a second save in the same minute truncates and
            // rewrites the same xts_<time>.zip.
            String timeStamp = new SimpleDateFormat("yyyy-MM-dd_HH-mm").format(Calendar.getInstance().getTime());
            File destination = new File(downloadsFolder, "xts_" + timeStamp + ".zip");
            File[] fileArr = new File[2];
            File file = new File(AppLog.getLogFile().getPath());
            fileArr[0] = file;
            String path = PointMobileApp.Holder.getInstance().getNoBackupFilesDir().getPath();
            // The database file name comes from a string resource and is resolved inside the
            // no-backup directory.
            String dbFileName = PointMobileApp.Holder.getInstance().getString(R.string.db_file);
            fileArr[1] = new File(path, dbFileName);
            List sourceFiles = CollectionsKt.listOf(fileArr);
            try {
                // FileNotFoundException here, for example when Downloads cannot be written, is
                // caught below and no zip is made.
                FileOutputStream fos = new FileOutputStream(destination);
                BufferedOutputStream bos = new BufferedOutputStream(fos);
                ZipOutputStream zos = new ZipOutputStream(bos);
                try {
                    zipFiles(sourceFiles, zos);
                } catch (Throwable t) {
                    // closeFinally closes the stream, attaching any close failure to t as
                    // suppressed, before t is rethrown.
                    CloseableKt.closeFinally(zos, t);
                    throw t;
                }
                // On this path zipFiles has already closed the stream.
                CloseableKt.closeFinally(zos, null);
            } catch (FileNotFoundException e1) {
                e1.printStackTrace();
                AppLog.log("kotlin.Unit", false);
            } catch (SecurityException e2) {
                e2.printStackTrace();
                AppLog.log("kotlin.Unit", false);
            }
            return Unit.INSTANCE;
        }

        public SaveZipTask(Continuation completion) {
            // Arity 2 matches the two-argument invoke below.
            super(2, (Continuation<Object>) (Continuation<?>) completion);
        }

        @Override
        public final Continuation create(Object value, Continuation completion) {
            return new SaveZipTask(completion);
        }

        @Override
        public final Object invoke(Object object, Object object1) {
            // Each invocation builds a new task from the continuation and runs its body with Unit
            // as the result value.
            return ((SaveZipTask) create(object, (Continuation) object1)).invokeSuspend(Unit.INSTANCE);
        }
    }
}
