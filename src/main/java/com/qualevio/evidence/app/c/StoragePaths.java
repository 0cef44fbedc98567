/*
 * Fixed storage paths, all under one app folder on the path SDCardUtils reports, computed once
 * when the class loads.
 */
package com.qualevio.evidence.app.c;

public class StoragePaths {
    public static final String baseDir = com.blankj.utilcode.util.SDCardUtils.getSDCardPathByEnvironment() + "/evidencecloudapp/";
    /**
     * imageDir has no trailing slash, unlike the other directories, so a file name must be joined
     * to it with a separator.
     */
    public static final String imageDir = baseDir + "image";

    //liveRecordingDir  直播收集的内容
    public static final String liveRecordingDir = baseDir + "/liverecording/";

    //screenRecordingDir  录屏内容
    public static final String screenRecordingDir = baseDir + "/screenrecording/";

    //videoRecordingDir   视频录制
    public static final String videoRecordingDir = baseDir + "/videorecording/";

    //phoneRecordingDir  电话录音
    public static final String phoneRecordingDir = baseDir + "/phonecording/";

    //拍照
    public static final String photographDir = baseDir + "/photograph/";

    /**
     * These subfolder constants end in a slash, so a file name can be appended directly.
     */
    public static final String dataStoreDir = baseDir + "/datastore/";

    public static final String ossRecordDir = baseDir + "/oss_record/";
    //存储Apk文件的路径
    public static final String apksDir = baseDir + "/apks/";
    //保险箱
    public static final String safekeepingDir = baseDir + "/safekeeping/";
}
