/*
 * Sets up shared services once when the app process starts: the Android log adapter, the shared
 * OkVolley client, the greenDAO database session and the download folders. onCreate builds the
 * session and both folder paths, and the getters only read them, so they hold their final values
 * only after onCreate has run.
 */
package com.rennovio.news;

import android.os.Environment;

import com.rennovio.news.ui.other.model.DaoMaster;
import com.rennovio.news.ui.other.model.DaoSession;
import com.lt.pms.commonlibrary.http.okvolley.toolbox.OkVolley;
import com.mob.MobApplication;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

import java.io.File;

import org.greenrobot.greendao.database.Database;

public class MyApplication extends MobApplication {
	/**
	 * 日志标签
	 */
	public static final String TAG = "MyApplication";
	/**数据库 Session*/
	private DaoSession mDaoSession;
	/**下载根目录*/
	private String rootPath = "/huiyi/";
	/**下载目录*/
	private String downloadPath = "/download";
	
	@Override
	public void onCreate() {
		super.onCreate();
		//初始化Logger
		Logger.addLogAdapter(new AndroidLogAdapter());
		//初始化OkVolley
		OkVolley.getInstance().init(this)
		.setUserAgent(OkVolley.generateUserAgent(this))
		.connectTimeout(10*1000)
		.readTimeout(10*1000);
		//初始化数据库
		initDatabase();
		//初始化下载的目录
		initPath();
	}
	
	/**
	 * 初始化数据库
	 * 
	 * @return void
	 */
	private void initDatabase() {
		// DevOpenHelper opens or creates "huyi.db", and getWritableDb returns the handle that the
		// single DaoSession for the whole process wraps.
		DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "huyi.db");
		Database db = helper.getWritableDb();
		mDaoSession = new DaoMaster(db).newSession();
	}
	
	/** 获取数据库 Session */
	public DaoSession getDaoSession() {
		return mDaoSession;
	}
	
	/**
	 * 初始化下载的目录 
	 * 
	 * @return void
	 */
	private void initPath() {
		String path = null;
		// Uses external storage when it is mounted and the app cache directory otherwise. For
		// example, with storage at /sdcard, rootPath becomes /sdcard/huiyi/ and downloadPath
		// becomes that plus /download.
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			path = Environment.getExternalStorageDirectory().getPath();
		} else {
			path = getCacheDir().getPath();
		}
		rootPath = path + rootPath;
		downloadPath = rootPath + downloadPath;
		File file = new File(downloadPath);
		// mkdirs also creates rootPath, because rootPath is a parent of downloadPath.
		if (!file.exists()) {
			file.mkdirs();
		}
	}
	
	/**
	 * 获取根目录 
	 * 
	 * @return String 根目录
	 */
	public String getRootPath() {
		return rootPath;
	}
	
	/**
	 * 获取下载目录 
	 * 
	 * @return String 下载目录
	 */
	public String getDownloadPath() {
		return downloadPath;
	}
	
}
