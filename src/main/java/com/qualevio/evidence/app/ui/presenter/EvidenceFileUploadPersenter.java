/*
 * Records an evidence file with the server and follows its upload, while a location client keeps
 * the latest coordinates. onCreate starts location updates and fetches the record hint, and
 * onDestroy stops the client. submitRecord sends the file description with the coordinates. Its
 * callback calls requestUpload with the returned certification ID, and that callback gives the
 * upload endpoint to the view. uploadEvidence and queryCall show progress on the view and ask the
 * server for state, using counters kept in package-private fields. Every network call is added to
 * subscriptions.
 */
package com.qualevio.evidence.app.ui.presenter;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.qualevio.common.lib.util.StringUtils;
import com.qualevio.common.lib.util.ToastUtils;
import com.qualevio.common.lib.util.db.RecordStore;
import com.qualevio.evidence.app.MyAppAplicition;
import com.qualevio.evidence.app.R;
import com.qualevio.evidence.app.common.base.BaseCommonPersenter;
import com.qualevio.evidence.app.entity.CertificateInfo;
import com.qualevio.evidence.app.entity.FileInfo;
import com.qualevio.evidence.app.entity.UserInfo;
import com.qualevio.evidence.app.manager.UserManager;
import com.qualevio.evidence.app.net.request.AppDataRecordRequest;
import com.qualevio.evidence.app.net.request.QueryCallRequest;
import com.qualevio.evidence.app.net.request.RequestCertificationRequest;
import com.qualevio.evidence.app.net.request.RequestUploadRequest;
import com.qualevio.evidence.app.verification.FileHashUtil;
import com.qualevio.evidence.app.view.contract.CertificateUploadView;
import com.qualevio.evidence.app.view.contract.YieldView;

import java.io.File;
import java.text.NumberFormat;
import java.util.Date;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EvidenceFileUploadPersenter extends BaseCommonPersenter<CertificateUploadView> implements YieldView {


    /**
     * These hold the latest coordinates. LocationReceiver writes them on each location callback
     * and submitRecord reads them. Both stay 0.0 until the first fix arrives.
     */
    private double latitude;
    private double longitude;

    /**
     * Starts empty and is returned unchanged by getCallId; nothing in this file assigns it.
     */
    String callId = "";

    /**
     * This is the step shown in queryCall's progress, out of a fixed total of 12. It is read here
     * but never changed in this file.
     */
    int queryAttempts = 0;
    /**
     * The current upload step that uploadEvidence shows, measured against totalProgress.
     */
    int uploadProgress = 0;
    /**
     * Stays -1 until uploadEvidence finds the stored record. After that the less-than-zero guard
     * keeps it from being computed again.
     */
    int totalProgress = -1;
    private LocationClient mLocationClient;

    @Override
    protected void onCreate() {
        super.onCreate();
        // initLocation runs before loadConfig, so location updates start even when no user is
        // logged in.
        initLocation();
        loadConfig();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Assumes onCreate has already created the client.
        mLocationClient.stop();
    }

    private void initLocation() {
        mLocationClient = new LocationClient(MyAppAplicition.getInstance());
        //通过LocationClientOption设置LocationClient相关参数
        LocationClientOption option = new LocationClientOption();
        //注册LocationListener监听函数
        mLocationClient.registerLocationListener(new LocationReceiver());
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式为高精度
        option.setCoorType("gcj02");// 设置返回的定位结果坐标系
        option.setIsNeedAddress(true);//设置需要地址信息
        option.setIsNeedLocationDescribe(true);//设置需要地址描述
        option.setNeedDeviceDirect(false);//设置不需要设备方向结果
        option.setLocationNotify(true);//设置当gps有效时输出GPS结果
        option.setIgnoreKillProcess(true);//设置stop时不杀死定位进程
        option.setIsNeedLocationDescribe(true);//设置需要位置语义化结果
        option.setIsNeedLocationPoiList(true);//设置需要POI结果
        option.SetIgnoreCacheException(false);//设置收集CRASH信息
        option.setOpenGps(true);//设置开启Gps定位
        option.setIsNeedAltitude(false);//设置不需要海拔信息

        option.setOpenAutoNotifyMode();
        option.setOpenAutoNotifyMode(3000, 1, 1);
        mLocationClient.setLocOption(option);
        mLocationClient.start();

    }

    /**
     * Needs a certificate ID on the view's CertificateInfo. RecordStore is searched for rows with
     * that ID, and only the first match is used to size the progress.
     */
    final void uploadEvidence() {
        final UserInfo user = UserManager.getInstance().getUser();
        if (user == null) return;

        List<CertificateInfo> certificateInfo = RecordStore.query(CertificateInfo.class, "certificate_id",
                new String[]{getView().getCertificateInfo().getCertificate_id()});

        // The step total is computed once: the size in MB is divided by 100, 1 is added, the
        // result is multiplied by 20 and truncated, then halved. A 50 MB file gives 0.5, then 30,
        // then 15 steps; an empty file gives 10.
        if (certificateInfo.size() > 0 && totalProgress < 0) {
            FileInfo fileInfo = certificateInfo.get(0).getFileInfo();
            File file = new File(fileInfo.getFilePath());
            // 按文件大小（MB）估算进度总步数
            double newSize = file.length() / 1024d / 1024d / 100;
            totalProgress = (int) ((newSize + 1) * 20) / 2;
            getView().showError(totalProgress);
        }
        //展示进度
        getView().finishPage();
        getView().setProgressStep(uploadProgress);
        getView().showToast(MyAppAplicition.getInstance().getString(R.string.file_saving));
        getView().setChoosable(false);

        // For example, step 3 of 15 shows 20%.
        int percent = (int) (((float) uploadProgress / totalProgress * 100));
        String percentText = NumberFormat.getInstance().format(percent) + "%";
        getView().setRemark(percentText);
        getView().setFilePath("");


        RequestCertificationRequest request =
                new RequestCertificationRequest();
        // Asks the server for the current record's certification state; EvidenceUploadSubscriber
        // handles the reply.
        request.setCertificationID(getView().getCertificateInfo().getCertificate_id());

        subscriptions.add(model.queryCertification(user.getApi_token(), request).subscribe(wrapCallback(new EvidenceUploadSubscriber
                (this))));
    }

    public void submitRecord() {
        final UserInfo user = UserManager.getInstance().getUser();
        CertificateInfo record = getView().getCertificateInfo();
        if (user == null || record == null) return;
        FileInfo fileInfo = record.getFileInfo();
        // A record without a file path cannot be submitted, so the uploading_failed toast is shown
        // and no request is made.
        if (fileInfo == null || StringUtils.isEmpty(fileInfo.getFilePath())) {
            ToastUtils.getInstance().show(R.string.uploading_failed);
            return;
        }
        getView().showLoading();
        AppDataRecordRequest request = new AppDataRecordRequest();
        request.setLat(latitude);
        request.setLng(longitude);
        AppDataRecordRequest.DataDescription description
                = new AppDataRecordRequest.DataDescription();
        description.setDataInfo(record.getCertificate_name());
        // The happened time is the current time in whole seconds since the epoch.
        description.setHappenedTime(new Date().getTime() / 1000);
        description.setOwnerInfo(user.getData().getOrganization_name());
        request.setDataDescription(description);
        request.setFileContent(fileInfo);
        request.setRemark("");
        // An operator ID of 0 is sent as -1; any other value is sent unchanged.
        if (record.getOperator_id() == 0) {
            request.setOperatorId(-1);
        } else {
            request.setOperatorId(record.getOperator_id());
        }
        request.setTrans(record.getCertificate_trans());
        request.setName(record.getCertificate_name());


        // CertificateRecordCallback continues the chain by calling requestUpload with the returned
        // certification ID.
        subscriptions.add(model.getAppDataRecord(user.getApi_token(), request).subscribe(wrapCallback(new
                CertificateRecordCallback(this))));
    }

    public String getCallId() {
        return callId;
    }


    /**
     * 开始查询
     */
    public void queryCall() {
        final UserInfo user = UserManager.getInstance().getUser();
        if (user == null || getView() == null) return;
        getView().setChoosable(true);
        getView().showToast("查询录音文件中");
        getView().finishPage();
        getView().setFilePath("可能要等待三分钟...");


        // The total is fixed at 12 steps, so for example 3 attempts show 25%.
        int total = 12;
        getView().showError(total);
        getView().setProgressStep(queryAttempts);
        int percent = (int) ((queryAttempts / (float) 12) * 100);

        String percentText = NumberFormat.getInstance().format(percent) + "%";
        getView().setRemark(percentText);

        QueryCallRequest request = new QueryCallRequest();
        // The query uses the record's mapping ID, not its certificate ID.
        request.setMapping_id(getView().getCertificateInfo().getMappingId());
        subscriptions.add(model.queryCall(user.getApi_token(), request).subscribe(wrapCallback(new QueryCallSubscriber(this))));
    }

    public void loadConfig() {
        UserInfo user = UserManager.getInstance().getUser();
        if (user == null) return;
        subscriptions.add(model.getRecordHint(user.getApi_token())
                .subscribe(wrapCallback(new RecordHintSubscriber(this))));
    }

    public void certifyRecord() {
        UserInfo user = UserManager.getInstance().getUser();
        if (user == null) return;
        getView().showLoading();
        RequestCertificationRequest request = new RequestCertificationRequest();
        request.setCertificationID(getView().getCertificateInfo().getCertificate_id());
        subscriptions.add(model.requestCertification(user.getApi_token(), request)
                .subscribe(wrapCallback(new CertificationSubscriber(this))));
    }

    /**
     * recordId is the certification ID from the record reply. FileUploadCallback gives the
     * resulting endpoint to the view.
     */
    public void requestUpload(String recordId) {
        UserInfo user = UserManager.getInstance().getUser();
        if (user == null) return;
        getView().showLoading();
        RequestUploadRequest request = new RequestUploadRequest();
        request.setCertificationID(recordId);
        subscriptions.add(model.requestUpload(user.getApi_token(), request)
                .subscribe(wrapCallback(new FileUploadCallback(this))));
    }

    /**
     * 在 io 线程计算 hash，结果回到主线程处理
     */
    public void computeFileHash(final String filePath) {
        // RecordTmpHashSubscriber receives the hash on the main thread, along with the path and
        // the user.
        final UserInfo user = UserManager.getInstance().getUser();
        if (user == null) return;
        getView().showLoading();
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                subscriber.onNext(FileHashUtil.computeSha256(filePath));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RecordTmpHashSubscriber(this, filePath, user));
    }

    /**
     * As an inner class it writes the enclosing presenter's latitude and longitude, which
     * submitRecord reads later.
     */
    public class LocationReceiver extends BDAbstractLocationListener {
        //定位结果回调
        @Override
        public void onReceiveLocation(BDLocation location) {

            latitude = location.getLatitude();    //获取纬度信息
            longitude = location.getLongitude();    //获取经度信息
        }
    }
}
