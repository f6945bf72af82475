/*
 * Runs as a service that copies this process's log output to a file on external storage. onCreate
 * starts a worker thread that clears the log buffer, then streams timestamped Info-and-above
 * lines, keeps those containing the process id and appends each to a file named for the current
 * day, asking the media scanner to index it after every write. onDestroy ends the loop by clearing
 * readlog and killing the logcat process, which ends the stream the worker is blocked on.
 */
package com.soldeza.lt1102f.logic;

import android.app.Service;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;
import android.util.Log;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MyLogcat extends Service {
    private static final String SAVE_PATH = "/LT1102F/Logcat/";
    /**
     * Date-only pattern, so every line written on the same calendar day goes to the same file, and
     * a new day starts a new file.
     */
    private static final SimpleDateFormat df_current = new SimpleDateFormat("yyyyMMdd");
    Thread thread;
    /**
     * Checked by the worker thread once per line read; cleared in onDestroy.
     */
    boolean readlog = true;
    Process logcat;

    public void onCreate() {
        super.onCreate();
        Log.d("hhp", "onCreate");
        this.thread = new Thread(new Runnable() {
            @Override
            public void run() {
                log2();
            }
        });
        this.thread.start();
    }

    private void log2() {
        Log.d("hhp", "log2 start");
        String[] cmds = {"logcat", "-c"};
        Runtime run = Runtime.getRuntime();
        try {
            Process pro = run.exec(cmds);
            // Waiting for the clear to finish keeps lines logged before the service started out of
            // the file.
            pro.waitFor();
            pro = run.exec("logcat -v time -s *:I ");
            logcat = pro;
            BufferedReader bufContent = new BufferedReader(new InputStreamReader(pro.getInputStream()));
            while (readlog) {
                String line = bufContent.readLine();
                if (line != null) {
                    // A plain substring test: a line is kept if the process id's digits appear
                    // anywhere in it, not only in the pid field.
                    if (line.contains("" + android.os.Process.myPid())) {
                        writeTofile(line);
                    }
                } else {
                    // A null line means the logcat stream has ended, for example after onDestroy
                    // destroys the process.
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.d("hhp", "log2 finished");
    }

    private void log() {
        Log.d("hhp", "log start");
        String[] cmds = {"logcat", "-c"};
        Runtime run = Runtime.getRuntime();
        try {
            Process pro = run.exec(cmds);
            pro = run.exec("logcat -v time -s *:i ");
            InputStream in = pro.getInputStream();
            DataInputStream input = new DataInputStream(in);
            String strln;
            String pid = "" + android.os.Process.myPid() ;
            while (true) {
                strln = input.readLine();
                if (strln != null) {
                    strln = new String(strln.getBytes("iso-8859-1"),"utf-8");
                    if (strln.contains(pid)) {
                        int index = strln.indexOf(":");
                        Log.d("hhp2", "" + strln);
                        writeTofile(strln);
                    }
                } else {
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.d("hhp", "log finished");
    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Opens, appends to and closes the file for each line, building the path from the date at call
     * time, so writing past midnight moves to the next day's file.
     */
    private void writeTofile(String content) {
        String content2 = content + "\r\n";
        String logFileName = "logcat_" + df_current.format(new java.util.Date());
        String FILE_NAME = Environment.getExternalStorageDirectory().getAbsolutePath() + SAVE_PATH + logFileName;

        // The directory must exist before createNewFile, which cannot create missing parent
        // folders.
        checkPath(Environment.getExternalStorageDirectory().getAbsolutePath() + SAVE_PATH);
        File temp = new File(FILE_NAME);
        if (!temp.exists()) {
            try {
                temp.createNewFile();  //create a file every day.

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        FileOutputStream output = null;
        try {
            // Append mode keeps the lines already written that day.
            output = new FileOutputStream(temp,true);

            output.write(content2.getBytes());
            output.flush();
            notifySystemToScan(FILE_NAME);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (output != null) {
                try {
                    output.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void checkPath(String path) {
        File temp = new File(path);
        if (!temp.exists()) {
            temp.mkdirs();
        }

    }

    public void onDestroy() {
        readlog = false;
        if (logcat != null) {
            logcat.destroy();
        }

        super.onDestroy();
        stopSelf();
    }

    /**
     * Requests indexing twice, once by the scan-file broadcast and once through
     * MediaScannerConnection with a generic binary MIME type; the completion callback ignores the
     * result.
     */
    public void notifySystemToScan(String filePath) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File file = new File(filePath);
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        this.sendBroadcast(intent);  // 通知媒体库扫描该文件

        MediaScannerConnection.scanFile(getApplicationContext(), new String[]{file.getAbsolutePath()}, new String[]{"application/octet-stream"}, new MediaScannerConnection.OnScanCompletedListener() {
            @Override
            public void onScanCompleted(String path, Uri uri) {
            }
        });
    }

}
