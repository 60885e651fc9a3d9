/*
 * Application subclass that prepares shared state when the process starts and hands it to the rest
 * of the app. onCreate records the instance in a static field, installs a StrictMode VM policy,
 * takes the FinishActivityManager singleton, copies the bundled dictionary via DatabaseManager and
 * then opens it through greenDAO, keeping the session statically. getApplication() and
 * getDaoSession() return null until onCreate has run, and the activity methods at the end only
 * forward to the manager.
 */
package com.zalroria.dictionary;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.StrictMode;
import android.support.annotation.RequiresApi;
import android.support.multidex.MultiDexApplication;

import com.zalroria.dictionary.base.FinishActivityManager;
import com.zalroria.dictionary.database.dao.DaoMaster;
import com.zalroria.dictionary.database.dao.DaoSession;
import com.zalroria.dictionary.utils.DatabaseManager;

import java.util.List;

/**
 * App 实体类，加入了多dex支持。
 */
public class DictionaryApplication extends MultiDexApplication {

    /**
     * Taken from FinishActivityManager.getManager() in onCreate; every forwarding method below
     * relies on it being set.
     */
    private FinishActivityManager managerActivity;
    private static DictionaryApplication application;

    private static DaoSession daoSession;

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    public void onCreate() {
        super.onCreate();

        // Assigned first so getApplication() already works for anything called later in this
        // method.
        application = this;
        // 设置空的虚拟机策略，未启用的检测不会生效
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
        managerActivity=FinishActivityManager.getManager();

        //数据库：首次启动时先复制自带的词典
        new DatabaseManager(this).copyDatabase();
        // Order matters: the copy runs first because initGreenDao opens the same name,
        // DatabaseManager.DB_NAME, that the copied dictionary uses.
        initGreenDao();
    }

    public static DictionaryApplication getApplication(){
        return application;
    }

    /**
     * Opens the dictionary that DatabaseManager copied (DatabaseManager.DB_NAME) synchronously on
     * the main thread, and getDaoSession() returns null until this has run. greenDAO's
     * DevOpenHelper drops and recreates every table when the schema version rises, so stored rows
     * do not survive an upgrade.
     */
    private void initGreenDao(){
        //GreenDao数据库。
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, DatabaseManager.DB_NAME);
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        daoSession = daoMaster.newSession();

    }

    public static DaoSession getDaoSession(){
        return daoSession;
    }

    /**
     * 添加Activity到管理器
     */
    public void addActivity_(Activity activity) {
        managerActivity.addActivity(activity);
    }

    /**
     * 结束并从管理器移除Activity
     */
    public void removeActivity_(Activity activity) {
        managerActivity.finishActivity(activity);
    }

    /**
     * 结束管理器中的全部Activity
     */
    public void removeALLActivity_() {
        managerActivity.finishAllActivity();
    }

    /**
     * 结束指定类的Activity
     */
    public void removeClassActivity_(Class<?> cls) {
        managerActivity.finishActivity(cls);
    }
    /**
     * 结束列表中的Activity
     */
    public void removeListActivity_(List<Activity> activities) {
        managerActivity.finishListActivity(activities);
    }
}
