package com.zalroria.dictionary.utils;

import android.content.Context;
import android.util.Log;

import com.zalroria.dictionary.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Copies the bundled raw database to the app's database path (context.getDatabasePath) once,
 * where the open helpers open it. Later calls do nothing while the file exists.
 */
public class DatabaseManager {
    /**
     * Read chunk size in bytes, about 390 KB per read.
     */
    private final int BUFFER_SIZE = 400000;
    // 应用包名，用于拼接数据库目录
    public static final String PACKAGE_NAME = "com.zalroria.dictionary";
    public static final String DB_NAME = "dictionary_update.db"; // 保存的数据库文件名
    /**
     * DB_PATH resolves to "/data/data/com.zalroria.dictionary/databases/dictionary_update.db".
     */
    public static final String DB_DIR = "/data/data/" + PACKAGE_NAME + "/databases/";
    public static final String DB_PATH = DB_DIR + DB_NAME;
    private Context context;

    public DatabaseManager(Context context) {
        this.context = context;
    }

    /**
     * 查看数据库是否存在
     *
     * @return true 存在
     * false 不存在
     */
    public boolean existsDatabase() {
        // Only the presence of the file is checked, not its contents.
        File file = context.getDatabasePath(DB_NAME);
        return file.exists();
    }

    /**
     * 将程序中已经存在的数据库存储到数据库中
     */
    public void copyDatabase() {
        try {
            // If the file already exists it is kept as is, so a newer bundled database never
            // replaces it.
            if (!existsDatabase()) {
                File dir = context.getDatabasePath(DB_NAME).getParentFile();
                if (!dir.exists()) {
                    // The databases directory may not exist before the first database is opened,
                    // so it is created first.
                    dir.mkdirs();
                }
                // 从raw里面，将资源中的数据库文件复制到指定的路径
                try (InputStream inputStream = context.getResources().openRawResource(
                        R.raw.dictionary_update);
                     FileOutputStream stream = new FileOutputStream(context.getDatabasePath(DB_NAME))) {
                    byte[] buffer = new byte[BUFFER_SIZE];
                    int count = -1;
                    // The loop stops when read returns -1 at end of stream. A read of 0 would also
                    // stop it.
                    while ((count = inputStream.read(buffer)) > 0) {
                        stream.write(buffer, 0, count);
                    }
                }
            }
        } catch (FileNotFoundException e) {
            Log.e("Database", "File not found");
            e.printStackTrace();
        } catch (IOException e) {
            Log.e("Database", "IO exception");
            e.printStackTrace();
            // A part-copied file would pass existsDatabase from then on; without it the next
            // start copies again.
            context.getDatabasePath(DB_NAME).delete();
        }
    }

    /**
     * 获取数据库完整路径 (the device's primary user's; the copy uses context.getDatabasePath)
     */
    public static String getDbPath() {
        return DB_PATH;
    }
}
