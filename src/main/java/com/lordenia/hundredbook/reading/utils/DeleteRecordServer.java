package com.lordenia.hundredbook.reading.utils;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;

import com.lordenia.common.log.Logger;

import java.util.Map;

/**
 * IntentService, so onHandleIntent runs on a worker thread, and the service stops itself once the
 * intents queued are handled. It prunes keys in the "pp" preferences that share a directory with
 * the given path.
 */
public class DeleteRecordServer extends IntentService {
    private static final String TAG = DeleteRecordServer.class.getSimpleName();
    private SharedPreferences prefs;
    private String currentPath;

    public DeleteRecordServer() {
        super("DownotherFileServer");
    }

    public DeleteRecordServer(String name) {
        super("DownotherFileServer");
    }

    private void removeRecords(String fp) {
        // fp must contain '/'. Otherwise lastIndexOf returns -1 and substring throws.
        String dir = fp.substring(0, fp.lastIndexOf("/"));
        Logger.log(TAG, "pre:" + dir);
        Map<String, ?> all = prefs.getAll();

        SharedPreferences.Editor edit = prefs.edit();
        for (Map.Entry<String, ?> en : all.entrySet()) {
            // With fp "/a/b/c.txt" the folder is "/a/b/": "/a/b/d.txt" is removed, fp itself is
            // kept, and "/x/a/b/e" or "/a/bc/e" are not touched.
            if (en.getKey().startsWith(dir + "/")) {
                if (!en.getKey().equals(fp))
                    edit.remove(en.getKey());
            }
        }
        edit.apply();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Opened in onCreate so prefs is ready before any intent is handled.
        prefs = getSharedPreferences("pp", MODE_PRIVATE);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        currentPath = intent.getStringExtra("currentpath");
        removeRecords(currentPath);
    }
}
