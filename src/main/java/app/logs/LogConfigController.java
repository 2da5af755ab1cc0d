package app.logs;

import a1.f_2;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import e4.q_2;

import e7.l_2;

import f7.e0_2;
import f7.o0_2;
import f7.o_2;
import f7.r0_2;
import f7.z0_2;

import g.d_2;

import j4.e_2;
import j4.g_2;

import j7.c_2;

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

import logging.AppLog;

import net.quaritor.smartbattery.pointmobile.PointMobileApp;
import net.quaritor.smartbattery.pointmobile.R;

import p4.p_2;

import q4.b0_2;
import q4.x_2;

import receivers.LogConfigReceiver;

import views.ILogConfigView;

public final class LogConfigController {

    public final Context context;

    public final ILogConfigView view;

    public LogConfigReceiver controller;

    public LogConfigController(ILogConfigView iLogConfigView, Context context) {
        this.view = iLogConfigView;
        this.context = context;
    }

    // Adds every entry below the directory, named relative to the no-backup files directory.
    public static void zipDirectory(File file, ZipOutputStream zos) throws IOException {
        n4.a_2 walk = new n4.a_2(file);
        f4.b_2 i = walk.new b_2();
        while (i.hasNext()) {
            File file2 = (File) i.next();
            String path = file2.getAbsolutePath();
            String path2 = PointMobileApp.Companion.getInstance().getNoBackupFilesDir().getPath();
            String relativePath = l_2.P(path2, path);
            String formattedRelativePath = l_2.P("/", relativePath);
            zos.putNextEntry(new ZipEntry(d_2.b(formattedRelativePath, file2.isDirectory() ? "/" : "")));
            if (file2.isFile()) {
                FileInputStream inputStream = new FileInputStream(file2);
                f_2.g(inputStream, zos);
            }
        }
    }

    public static void zipFile(File file, ZipOutputStream zos) throws IOException {
        zos.putNextEntry(new ZipEntry(file.getName()));
        FileInputStream input = new FileInputStream(file);
        f_2.g(input, zos);
    }

    // Zips the given files, then closes the stream and broadcasts the zip status.
    public static void zipFiles(List files, ZipOutputStream zos) {
        try {
            Iterator iterator = files.iterator();
            while (iterator.hasNext()) {
                File file = (File) iterator.next();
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
                zos.close();
                Intent result = new Intent();
                result.setAction("socket.intent.action.STATUS_ZIP");
                PointMobileApp.Companion.getInstance().sendBroadcast(result);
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
        j7.b_2 ioDispatcher = e0_2.b;
        h4.f_2 scopeContext = ioDispatcher;
        if (ioDispatcher.a(o0_2.a_2.e) == null) {
            scopeContext = h4.f_2.a_2.a(scopeContext, new r0_2(null));
        }
        SaveZipTask block = new SaveZipTask(null);
        h4.g_2 emptyContext = h4.g_2.e;
        Boolean noCopy = Boolean.FALSE;
        boolean hasCopyable = (Boolean) scopeContext.n(noCopy, f7.q_2.f);
        boolean addedHasCopyable = noCopy;
        h4.f_2 combinedContext;
        if (!hasCopyable && !addedHasCopyable) {
            combinedContext = scopeContext.j(emptyContext);
        } else {
            x_2 leftoverContext = new x_2<>();
            leftoverContext.e = emptyContext;
            h4.f_2 foldedContext = scopeContext.n(emptyContext, new f7.p_2(leftoverContext));
            if (addedHasCopyable) {
                leftoverContext.e = ((h4.f_2) leftoverContext.e).n(emptyContext, o_2.f);
            }
            combinedContext = foldedContext.j((h4.f_2) leftoverContext.e);
        }
        c_2 defaultDispatcher = e0_2.a;
        h4.f_2 newContext = combinedContext != defaultDispatcher && combinedContext.a(h4.e_2.a_2.e) == null
                ? combinedContext.j(defaultDispatcher) : combinedContext;
        f7.a_2 coroutine = new z0_2(newContext, true);
        // Start the coroutine according to its start mode.
        int startMode = o.g_2.a(1);
        if (startMode != 0) {
            if (startMode != 1) {
                if (startMode != 2) {
                    if (startMode != 3) {
                        throw new e4.d_2();
                    }
                    Object result;
                    try {
                        h4.f_2 coroutineContext = coroutine.f;
                        Object oldValue = i7.q_2.b(coroutineContext, null);
                        try {
                            b0_2.b(block);
                            result = block.s(coroutine, coroutine);
                        } finally {
                            i7.q_2.a(coroutineContext, oldValue);
                        }
                    } catch (Throwable e) {
                        coroutine.e(f_2.h(e));
                        return;
                    }
                    if (result != i4.a_2.COROUTINE_SUSPENDED) {
                        coroutine.e(result);
                    }
                } else {
                    d.c_2.d(block.g(coroutine)).e(q_2.a);
                }
            }
        } else {
            try {
                a5.g_2.z(d.c_2.d(block.g(coroutine)), q_2.a, null);
            } catch (Throwable e) {
                coroutine.e(f_2.h(e));
                throw e;
            }
        }
    }

    @e_2(c = "net.quaritor.smartbattery.pointmobile.ui.controllers.LogConfigController$saveZip$1", f = "LogConfigController.kt", l = {}, m = "invokeSuspend")
    final class SaveZipTask extends g_2 implements p_2 {
        @Override
        public final Object c(Object results) {
            if (results instanceof e4.g_2.a_2) {
                throw rethrow(((e4.g_2.a_2) results).e);
            }
            File downloadsFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            String timeStamp = new SimpleDateFormat("yyyy-MM-dd_HH-mm").format(Calendar.getInstance().getTime());
            File destination = new File(downloadsFolder, a0.e_2.c("xts_", timeStamp, ".zip"));
            File[] fileArr = new File[2];
            File file = new File(AppLog.getLogFile().getPath());
            fileArr[0] = file;
            String path = PointMobileApp.Companion.getInstance().getNoBackupFilesDir().getPath();
            String string = PointMobileApp.Companion.getInstance().getString(R.string.db_file);
            fileArr[1] = new File(path, string);
            List sourceFiles = d.a_2.F0(fileArr);
            try {
                FileOutputStream fis = new FileOutputStream(destination, true);
                BufferedOutputStream bis = new BufferedOutputStream(fis);
                ZipOutputStream zos = new ZipOutputStream(bis);
                try {
                    zipFiles(sourceFiles, zos);
                } catch (Throwable t) {
                    a.a_2.i(zos, t);
                    throw t;
                }
                a.a_2.i(zos, null);
            } catch (FileNotFoundException e1) {
                e1.printStackTrace();
                AppLog.log("kotlin.Unit", false);
            } catch (SecurityException e2) {
                e2.printStackTrace();
                AppLog.log("kotlin.Unit", false);
            }
            return q_2.a;
        }

        public SaveZipTask(h4.d_2 completion) {
            super(completion);
        }

        public final h4.d_2 g(h4.d_2 completion) {
            return new SaveZipTask(completion);
        }

        @Override
        public final Object s(Object object, Object object1) {
            return ((SaveZipTask) g((h4.d_2) object1)).c(q_2.a);
        }

        // Throws the given throwable without declaring it.
        @SuppressWarnings("unchecked")
        private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
