/*
 * Backs the album screen: it loads the filtered item list from the backend, uploads picked
 * pictures, videos and composite items, follows their review, and sends album looping commands to
 * a TV. A single-file upload asks for presigned URLs, PUTs each file, runs the picture check and
 * then registers the item. A video goes up first as a frame picture, then comes back through the
 * same path for the video file itself. Items awaiting review have their imgmd5 in imgMd5List,
 * which a five-second poll queries until handleResult removes them. Each outcome updates the
 * item's uploadStatus, completeCount, successCount and the local database, with positions taken
 * from uploadAlbumList; clearUploadData or uploadComplete stop the poll.
 */
package com.xiaomi.mitv.phone.tventerprise.vm;

import android.app.Application;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.android.common.utils.LogUtil;
import com.android.lib.netcommon.gson.GsonUtils;
import com.android.lib.netcommon.http.HttpService;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.xiaomi.api.beans.CmdJsonBean;
import com.xiaomi.api.beans.ExhibitionCmdParam;
import com.xiaomi.mitv.phone.tventerprise.album.UploadStatusEvent;
import com.xiaomi.mitv.phone.tvexhibition.beans.ExhiJsonHandler;
import com.xiaomi.mitv.phone.tventerprise.beans.ExhibitionData;
import com.xiaomi.mitv.phone.tventerprise.beans.ExhibitionData.UploadStatus;
import com.xiaomi.mitv.phone.tventerprise.db.AlbumDao;
import com.xiaomi.mitv.phone.tventerprise.db.Db;
import com.xiaomi.mitv.phone.tventerprise.service.AirKissExhiService;
import com.xiaomi.mitv.phone.tventerprise.service.ExhibitionService;
import com.xiaomi.mitv.vpa.api.UploadFileService;
import com.xiaomi.mitv.vpa.app.AppConfig;
import com.xiaomi.mitv.vpa.data.NetResp;
import com.xiaomi.mitv.vpa.data.TagResult;
import com.xiaomi.mitv.vpa.service.ApiError;
import com.xiaomi.mitv.vpa.service.DefaultObserver;
import com.xiaomi.mitv.vpa.service.MirrorConnectService;
import com.xiaomi.mitv.vpa.utils.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;


public class AlbumViewModel extends AndroidViewModel {

    /**
     * State codes posted to updateData. STATE_LOADING precedes each request. STATE_UPLOAD_SUCCESS
     * follows a successful list load or update, STATE_FAILED a failed list load,
     * STATE_FAILED_NOT_UPDATE_UI a failed delete or update, and STATE_DELETE_SUCCESS a delete;
     * STATE_NULL is posted at construction.
     */
    public static final int STATE_NULL = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_UPLOAD_SUCCESS = 2;
    public static final int STATE_FAILED = 3;
    public static final int STATE_FAILED_NOT_UPDATE_UI = 4;
    public static final int STATE_DELETE_SUCCESS = 5;
    private Application context;

    private static final String TAG = "AlbumViewModel";
    /**
     * Latest page of the album list, posted from the IO thread by getAlbumList.
     */
    public MutableLiveData<ExhibitionData.AlbumBean> albumListMutableLiveData = new MutableLiveData<>();
    /**
     * Carries the STATE_ codes; it is written with postValue because the observers that set it run
     * off the main thread.
     */
    public MutableLiveData<Integer> updateData = new MutableLiveData<>();
    /**
     * Sent with every list request, and the loads here always ask for page 1, so this bounds how
     * many items one load can return.
     */
    public static final int PAGE_SIZE = 2000;
    /**
     * Template types of the composite items the list shows, as the cloud storage manager asks.
     */
    private static final List<Integer> SUPPORT_TEMPLATE_TYPES = Arrays.asList(0, 1, 2);
    /**
     * The batch shown in the upload dialog. handleResult and handleReviewing take an item's
     * position from it with indexOf, and findAlbumDataByMd5 searches it to map a review result
     * back to an item. uploadAlbum and initState replace it, and saveImage4WaitUpload appends to
     * it.
     */
    public List<ExhibitionData.AlbumData> uploadAlbumList = new ArrayList<>();
    /**
     * Updated from the server's nextPage after each successful load.
     */
    public int nextPage = 1;
    public boolean loadMore = false;
    /**
     * Number of batch items that reached a final state. The AtomicInteger is changed in place, and
     * setting the same object again is what notifies observers; handleReviewing re-sets it without
     * a change just so the list redraws.
     */
    public MutableLiveData<AtomicInteger> completeCount = new MutableLiveData<>(new AtomicInteger(0));
    /**
     * The poll sends this whole list. An entry is added when a video frame or a composite cover is
     * registered, and removed in handleResult; while it is empty each poll tick does nothing.
     */
    public List<String> imgMd5List = new ArrayList<>();//上传视频后返回上传图片的md5
    public static final String TYPE_IMAGE = "type_image";//上传图片
    public static final String TYPE_VIDEO = "type_video";//上传视频
    /**
     * Position in uploadAlbumList of the item whose status changed last, or -1 when indexOf finds
     * no such item.
     */
    public int uploadIndex;

    /**
     * Items that ended SUCCESS; only clearUploadData resets it, a new batch does not.
     */
    public AtomicInteger successCount = new AtomicInteger(0);
    //标记当前上传模式
    public boolean hasDevice, isUploading, isReUploading;
    /**
     * The running poll; it is disposed before a new one starts, so one model runs at most one
     * poll.
     */
    private Disposable getReviewResultDisposable;
    private AlbumDao albumDao;

    public AlbumViewModel(Application context) {
        super(context);
        this.context = context;
        // postValue delivers on the main thread later, so observers see STATE_NULL after
        // construction returns.
        updateData.postValue(STATE_NULL);
        // The store that saveAlbumToDb and the status updates write to and getAlbumDataFromDb
        // reads back.
        albumDao = Db.getInstance().getAlbumDao();
    }

    /**
     * Fetches one page filtered by type and up to three tag ids, asking only for the templates in
     * SUPPORT_TEMPLATE_TYPES. The request runs on an IO thread and the observer is called there,
     * which is why every result goes out through postValue. A response whose data is null counts
     * as a failure.
     */
    private void getAlbumList(String id, int type, Long firstTagId, Long secondTagId, Long thirdTagId, int nextPage) {
        updateData.postValue(STATE_LOADING);
        HttpService.INSTANCE.getService(AppConfig.URL_BACKEND, ExhibitionService.class)
                .getAlamListByTag(id, firstTagId, secondTagId, thirdTagId, type, nextPage, PAGE_SIZE, SUPPORT_TEMPLATE_TYPES)
                .subscribeOn(Schedulers.io())
                .subscribe(new DefaultObserver<NetResp<ExhibitionData.AlbumBean>>() {
                    @Override
                    public void onSuccess(NetResp<ExhibitionData.AlbumBean> albumList) {
                        final ExhibitionData.AlbumBean albumBean = albumList.getData();
                        if (albumBean != null) {
                            albumListMutableLiveData.postValue(albumBean);
                            updateData.postValue(STATE_UPLOAD_SUCCESS);
                            AlbumViewModel.this.nextPage = albumBean.nextPage;
                        } else {
                            updateData.postValue(STATE_FAILED);
                        }
                    }

                    @Override
                    public void onFail(ApiError error) {
                        super.onFail(error);
                        updateData.postValue(STATE_FAILED);
                        LogUtil.v(TAG, " getAlamList() onFail");
                    }
                });
    }


    /**
     * Starts the list over: loadMore is cleared and page 1 is asked for, whatever nextPage holds.
     */
    public void loadAlbumList(String id, int type, Long firstTagId, Long secondTagId, Long thirdTagId) {
        loadMore = false;
        getAlbumList(id, type, firstTagId, secondTagId, thirdTagId, 1);
    }

    /**
     * The tag result's device type becomes the type, and its region, building and floor ids become
     * the first, second and third tag ids.
     */
    public void loadAlbumList(String id, TagResult tagResult) {
        loadAlbumList(id, tagResult.mDeviceType, tagResult.mRegionId, tagResult.mBuildId, tagResult.mFloorId);
    }

    public void loadMoreAlbumList(String id, int type, Long firstTagId, Long secondTagId, Long thirdTagId) {
    }

    /**
     * Starts a batch. The list is copied into uploadAlbumList and the completed count reset,
     * uploads begin, the review poll is (re)started, and the items are saved so getAlbumDataFromDb
     * can return them later. The poll starts before any item is registered and skips its ticks
     * until imgMd5List has entries.
     */
    public void uploadAlbum(List<ExhibitionData.AlbumData> albumData, long companyId) {
        uploadAlbumList = new ArrayList<>(albumData);
        completeCount.getValue().set(0);
        isUploading = true;
        beginUploadAlbum(albumData, companyId, TYPE_IMAGE);
        //上传结果轮询
        getReviewResultByMd5();
        //保存到数据库
        saveAlbumToDb(uploadAlbumList);
    }

    /**
     * Makes the list the batch shown in the upload dialog, every item uploading.
     */
    public void initState(List<ExhibitionData.AlbumData> albumData) {
        // The status is set on the caller's objects themselves, so the caller's list shows
        // UPLOADING too.
        for (ExhibitionData.AlbumData data : albumData) {
            data.uploadStatus = UploadStatus.UPLOADING;
        }
        uploadAlbumList = new ArrayList<>(albumData);
        // Only the completed count is reset here; successCount keeps its value.
        completeCount.getValue().set(0);
    }

    /**
     * Keeps the items for the next start; a row is keyed by its file, so saving again replaces it.
     */
    public void saveAlbumToDb(List<ExhibitionData.AlbumData> albumData) {
        for (ExhibitionData.AlbumData data : albumData) {
            albumDao.deleteAlbum(data.filePath);
        }
        albumDao.insertAll(albumData);
    }

    /**
     * An item picked while a batch is uploading joins that batch.
     */
    public void saveImage4WaitUpload(ExhibitionData.AlbumData albumData) {
        // The item is marked and appended to uploadAlbumList before its upload starts, so the
        // index lookups in handleResult and handleReviewing find it. It is uploaded alone, with
        // its own comId as the company, and is not saved to the database here.
        albumData.uploadStatus = UploadStatus.UPLOADING;
        uploadAlbumList.add(albumData);
        List<ExhibitionData.AlbumData> albumDataList = new ArrayList<>();
        albumDataList.add(albumData);
        beginUploadAlbum(albumDataList, albumData.comId, TYPE_IMAGE);
    }

    /**
     * 重新上传未成功的数据
     */
    public void reUploadAlbum(ExhibitionData.AlbumData albumData, long companyId) {
        isReUploading = true;
        // The failed attempt had already been counted as complete; taking one back lets the retry
        // count again when it ends. The guard keeps the count from going below zero, and setValue
        // means this method must be called on the main thread.
        if (completeCount.getValue().get() > 0) {
            completeCount.getValue().decrementAndGet();
            completeCount.setValue(completeCount.getValue());
        }
        // Clearing both fields makes the retry extract a fresh frame and restart a video at its
        // screenshot step; a picture is its own screenshot.
        albumData.imgUrl = "";
        if (albumData.isVideo()) {
            albumData.screenShotPath = "";
        }
        List<ExhibitionData.AlbumData> albumDataList = new ArrayList<>();
        albumDataList.add(albumData);
        // The retry starts at the image pass; for a video, the cleared imgUrl sends it through the
        // frame upload and then the video pass again.
        beginUploadAlbum(albumDataList, companyId, TYPE_IMAGE);
    }

    /**
     * Uploads a batch of single-file items of one kind; an image batch that holds a composite goes
     * to uploadComposites instead. Otherwise one presigned URL per item is asked for, with the
     * batch's total byte size and a content type taken from the pass. The outer subscription
     * carries no result: each item's outcome comes from its own uploadAlbumFile chain.
     */
    private void beginUploadAlbum(List<ExhibitionData.AlbumData> albumDataList, long companyId, String fileType) {
        if (uploadComposites(albumDataList, companyId, fileType)) return;
        String type = "image/jpeg";
        if (fileType.equals(TYPE_VIDEO)) {
            type = "video/mp4";
        }
        // The size asked for is the sum of data.size, e.g. items of 300 and 700 bytes ask for
        // 1000.
        long size = 0;
        for (ExhibitionData.AlbumData data : albumDataList) {
            size += data.size;
        }
        HttpService.INSTANCE.getService(AppConfig.URL_BACKEND, UploadFileService.class)
                .getPresignedURL(companyId, albumDataList.size(), type, size)
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<NetResp<List<String>>, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(NetResp<List<String>> listNetResp) throws Exception {
                        List<String> urls = listNetResp.getData();
                        if (urls == null || urls.isEmpty()) {
                            // No place to upload to (e.g. the storage is full): the batch ends.
                            LiveEventBus.get(UploadStatusEvent.class).post(new UploadStatusEvent(UploadStatusEvent.STATUS_UPLOAD_ERROR, listNetResp.getMsg()));
                            return null;
                        }
                        LogUtil.v(TAG, " getPresignedURL() success: " + urls.size() + " " + urls.get(0));
                        // Items and URLs are paired by index, so URL i uploads item i.
                        for (int i = 0; i < urls.size(); i++) {
                            // uploadAlbumFile subscribes to its own chain and returns at once, but
                            // its frame extraction runs right here on this chain's IO thread.
                            uploadAlbumFile(albumDataList.get(i), companyId, urls.get(i), i, fileType);
                        }
                        return null;
                    }
                })
                .subscribe(new DefaultObserver<Object>() {
                    @Override
                    public void onSuccess(Object o) {

                    }
                });
    }


    /**
     * Takes one file through upload, check and register. The image pass uploads screenShotPath.
     * For fileType 1 with no imgUrl yet, the frame URL becomes imgUrl, its md5 becomes imgmd5 and
     * is queued for the poll, the local frame is deleted, and a video pass starts that skips the
     * check and registers the item with videoUrl set. A registered fileType 0 item ends SUCCESS;
     * other kinds wait in REVIEWING.
     */
    public void uploadAlbumFile(ExhibitionData.AlbumData albumData, long companyId, String url, int index, String fileType) {
        String filePath = albumData.filePath;
        // On an image pass with no frame yet, a frame is pulled from filePath. An image pass
        // uploads screenShotPath: the frame, or for a picture the picture itself.
        if (TextUtils.isEmpty(albumData.screenShotPath) && fileType.equals(TYPE_IMAGE)) {
            String screenShotPath = getVideoScreenShotPath(filePath);
            LogUtil.d(TAG, "get video frame path is " + screenShotPath);
            albumData.screenShotPath = screenShotPath;
        }
        if (fileType.equals(TYPE_IMAGE)) {
            filePath = albumData.screenShotPath;
        }
        String type = "image/jpeg";
        if (fileType.equals(TYPE_VIDEO)) {
            type = "video/mp4";
        }
        LogUtil.v(TAG, " uploadAlbumFile() filePath： " + filePath + " url : " + url);
        // The frame for an image pass, the video itself for a video pass.
        File file = new File(filePath);
        RequestBody body = RequestBody.create(MediaType.parse(type), file);
        HttpService.INSTANCE.getService(AppConfig.URL_BACKEND, UploadFileService.class)
                .uploadAlbumFile(url, body)
                .flatMap(new Function<ResponseBody, ObservableSource<String>>() {
                    @Override
                    public Observable<String> apply(final ResponseBody responseBody) throws Exception {
                        ExhibitionData.UploadFileResponse uploadFileResponse = GsonUtils.fromJson(responseBody.string(), ExhibitionData.UploadFileResponse.class);
                        Uri uri = Uri.parse(url);
                        final String imgUrl = uri
                                .getScheme().concat("://")
                                .concat(uri.getHost())
                                .concat("/")
                                .concat(uploadFileResponse.bucketName)
                                .concat("/")
                                .concat(uploadFileResponse.objectName);
                        LogUtil.v(TAG, index + " uploadAlbumFile() imageUrl : " + imgUrl);
                        return Observable.just(imgUrl);
                    }
                })
                .flatMap(new Function<String, Observable<String>>() {
                    @Override
                    public Observable<String> apply(final String imgUrl) throws Exception {
                        // Only the image pass goes through the picture check (image type 2); the
                        // video file itself is not checked.
                        if (fileType.equals(TYPE_VIDEO)) {
                            return Observable.just(imgUrl);
                        } else {
                            // Emits imgUrl when the check passes, or a single space after the
                            // check has marked the item REVIEW_FAILED.
                            return checkAlbumImage(albumData, index, companyId, imgUrl, 2);
                        }
                    }
                })
                .flatMap(new Function<String, ObservableSource<NetResp<Boolean>>>() {
                    @Override
                    public ObservableSource<NetResp<Boolean>> apply(String imgUrl) throws Exception {
                        // The single space from a failed check trims to empty and ends in the -1
                        // response; its data is false, so onSuccess does nothing more and
                        // REVIEW_FAILED stays.
                        if (!"".equals(imgUrl.trim())) {
                            if (albumData.fileType == 1) {
                                // An empty imgUrl marks the frame pass of a video; reUploadAlbum
                                // clears imgUrl so a retry comes back here.
                                if (TextUtils.isEmpty(albumData.imgUrl)) {
                                    albumData.imgUrl = imgUrl;
                                    if (TextUtils.isEmpty(albumData.imgmd5)) {
                                        // An imgmd5 already set is kept; otherwise it is the
                                        // lowercase hex MD5 of the frame URL, the id the review
                                        // poll asks about.
                                        albumData.imgmd5 = EncryptUtils.encryptMD5ToString(imgUrl).toLowerCase();
                                    }
                                    // Stored so items read back from the database carry the md5
                                    // too.
                                    albumDao.updateAlbumImageMd5(albumData.filePath, albumData.imgmd5);
                                    imgMd5List.add(albumData.imgmd5);
                                    // The local frame is deleted once uploaded; clearing the path
                                    // makes a later image pass extract a new frame.
                                    FileUtils.delete(albumData.screenShotPath);
                                    albumData.screenShotPath = "";
                                    List<ExhibitionData.AlbumData> albumDataList = new ArrayList<>();
                                    albumDataList.add(albumData);
                                    // A one-item batch with TYPE_VIDEO, so uploadComposites passes
                                    // it through and the check is skipped.
                                    beginUploadAlbum(albumDataList, companyId, TYPE_VIDEO);
                                    // The frame pass ends here; its data is false, so onSuccess
                                    // does nothing and the item's state comes from the video pass.
                                    return Observable.just(new NetResp<>(999, "忽略此次错误", false));
                                } else {//截图已上传，此为视频文件
                                    albumData.videoUrl = imgUrl;
                                }
                            } else {
                                albumData.imgUrl = imgUrl;//普通图片
                            }
                            // Registers the item with the URLs set above.
                            return uploadFileRegister(albumData);
                        } else {//审核未通过，上传失败
                            return Observable.just(new NetResp<>(-1, "上传失败", false));
                        }
                    }
                })
                .subscribeOn(Schedulers.io())//设置上游线程运行在子线程
                .observeOn(AndroidSchedulers.mainThread())//设置下游线程运行在主线程
                .subscribe(new DefaultObserver<NetResp<Boolean>>() {
                    @Override
                    public void onSuccess(NetResp<Boolean> booleanNetResp) {
                        LogUtil.v(TAG, " uploadFileRegister() success : " + booleanNetResp);
                        // Only true data moves the item on; a false result (frame pass or failed
                        // check) leaves its status as it is.
                        if (booleanNetResp.getData() != null && booleanNetResp.getData()) {
                            // A fileType 0 item is done once registered; every other kind waits
                            // for the review poll.
                            if (albumData.fileType == 0) {//无需审核，直接上传成功
                                handleResult(albumData, UploadStatus.SUCCESS);
                            } else {//需要审核
                                handleReviewing(albumData);
                            }
                        }
                    }

                    @Override
                    public void onFail(ApiError error) {
                        super.onFail(error);
                        // An error anywhere in the chain (upload, parsing, the check request or
                        // registration) ends the item as UPLOAD_FAILED.
                        handleResult(albumData, UploadStatus.UPLOAD_FAILED);
                        LogUtil.v(TAG, " uploadFileRegister() onFail " + error);
                    }
                });
    }

    /*
     * 获取视频的截图
     */
    private String getVideoScreenShotPath(String path) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = null;
        try {
            retriever = new MediaMetadataRetriever();
            retriever.setDataSource(path);
            bitmap = retriever.getFrameAtTime();
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        }
        String picPath = context.getExternalCacheDir() + "/video_thumb/" + System.currentTimeMillis() + ".png";
        ImageUtils.save(bitmap, picPath, Bitmap.CompressFormat.PNG);
        return picPath;
    }

    /**
     * Returns the host from its first dot on, e.g. host a.b.c gives .b.c. An empty URL, one not
     * starting with http, a host without a dot or a parse exception give an empty string.
     */
    public static String getDomain(String url) {
        String domain = "";
        if (TextUtils.isEmpty(url)) {
            return domain;
        }
        if (!url.startsWith("http")) {
            return domain;
        }
        try {
            Uri uri = Uri.parse(url);
            String host = uri.getHost();
            if (!TextUtils.isEmpty(host) && host.contains(".")) {
                domain = host.substring(host.indexOf("."), host.length());
            }
        } catch (Exception e) {
        }
        return domain;
    }


    /**
     * Asks the backend whether the uploaded picture is acceptable, sending imageType as given
     * (callers here pass 2). On a pass it emits imgUrl. On a refusal it ends the item as
     * REVIEW_FAILED (counted complete), shows the server's message, and emits a single space,
     * which callers recognise because it trims to empty.
     */
    public Observable<String> checkAlbumImage(ExhibitionData.AlbumData albumData, int index, long companyId, String imgUrl, int imageType) {
        return HttpService.INSTANCE.getService(AppConfig.URL_BACKEND, UploadFileService.class)
                .checkAlbumImage(companyId, imgUrl, imageType)
                .flatMap(new Function<NetResp<Boolean>, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(NetResp<Boolean> booleanNetResp) throws Exception {
                        LogUtil.v(TAG, " checkAlbumImage() booleanNetResp : " + booleanNetResp);
                        if (booleanNetResp.getData()) {
                            return Observable.just(imgUrl);
                        }
                        handleResult(albumData, UploadStatus.REVIEW_FAILED);
                        ToastUtil.INSTANCE.showShort(booleanNetResp.getMsg());
                        return Observable.just(" ");
                    }
                });
    }

    /**
     * Registers the item by sending it, serialised by Gson, as a JSON array of one element to
     * uploadPictureToAlbum; a null item gets a local -1 response instead.
     */
    public Observable<NetResp<Boolean>> uploadFileRegister(ExhibitionData.AlbumData albumData) {
        List<ExhibitionData.AlbumData> albumDataList = new ArrayList<>();
        albumDataList.add(albumData);
        if (albumData != null) {
            String albumJson = GsonUtils.toJson(albumDataList);
            Log.i(TAG, "albumJson:" + albumJson);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), albumJson);
            return HttpService.INSTANCE.getService(AppConfig.URL_BACKEND, ExhibitionService.class)
                    .uploadPictureToAlbum(body);
        } else {
            return Observable.just(new NetResp<>(-1, "上传失败", false));
        }
    }

    /**
     * Marks the item REVIEWING, records its position and notifies observers on the UI thread.
     * completeCount is not incremented, because the item is not done until the poll reports it.
     */
    private void handleReviewing(ExhibitionData.AlbumData albumData) {
        if (albumData == null) return;
        //上传结果轮询
        getReviewResultByMd5();
        albumData.uploadStatus = UploadStatus.REVIEWING;
        uploadIndex = uploadAlbumList.indexOf(albumData);
        ThreadUtils.runOnUiThread(() -> completeCount.setValue(completeCount.getValue()));
        albumDao.updateAlbumStatus(albumData.filePath, albumData.uploadStatus);
    }

    /**
     * 处理上传结果
     */
    private void handleResult(ExhibitionData.AlbumData albumData, UploadStatus state) {
        if (albumData == null) return;
        Log.d("UploadStatusListAdapter", "------------- upload " + albumData.fileName +
                " complete  imgUrl " + albumData.filePath);
        albumData.uploadStatus = state;
        if (state == UploadStatus.SUCCESS) {
            successCount.incrementAndGet();
        }
        // Changed in place on the caller's thread; only the notification is moved to the UI
        // thread.
        completeCount.getValue().incrementAndGet();
        // List.remove(Object) drops the first equal entry, so an md5 listed twice stays queued
        // once.
        imgMd5List.remove(albumData.imgmd5);
        uploadIndex = uploadAlbumList.indexOf(albumData);
        ThreadUtils.runOnUiThread(() -> completeCount.setValue(completeCount.getValue()));
        albumDao.updateAlbumStatus(albumData.filePath, albumData.uploadStatus);
    }

    /**
     * @param refresh 刷新专辑
     */
    public void deletePicture(long companyId, String imgIds, boolean refresh, int type, Long firstTagId, Long secondTagId, Long thirdTagId, int nextPage, int pageSize) {
        updateData.postValue(STATE_LOADING);
        HttpService.INSTANCE.getService(AppConfig.URL_BACKEND, ExhibitionService.class)
                .deletePictures(companyId, imgIds)
                .subscribeOn(Schedulers.io())
                .subscribe(new DefaultObserver<NetResp<Boolean>>() {
                    @Override
                    public void onSuccess(NetResp<Boolean> booleanNetResp) {
                        LogUtil.v(TAG, " deletePicture() success");
                        // Posted before the reload, so observers see DELETE_SUCCESS, then LOADING
                        // and then the load's result.
                        updateData.postValue(STATE_DELETE_SUCCESS);
                        if (refresh) {
                            AlbumViewModel.this.getAlbumList(String.valueOf(companyId), type, firstTagId, secondTagId, thirdTagId, 1);
                        }
                    }

                    @Override
                    public void onFail(ApiError error) {
                        super.onFail(error);
                        AlbumViewModel.this.updateData.postValue(STATE_FAILED_NOT_UPDATE_UI);
                        LogUtil.v(TAG, " deletePicture() onFail");
                    }
                });
    }

    /**
     * Sends albumsJson unchanged as a JSON body. Data true posts STATE_UPLOAD_SUCCESS; data false
     * posts no state and only shows the server's message.
     */
    public void updatePicture(String albumsJson) {
        updateData.postValue(STATE_LOADING);
        final MediaType type = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(type, albumsJson);
        HttpService.INSTANCE.getService(AppConfig.URL_BACKEND, ExhibitionService.class)
                .updatePicture(body)
                .subscribeOn(Schedulers.io())
                .subscribe(new DefaultObserver<NetResp<Boolean>>() {
                    @Override
                    public void onSuccess(NetResp<Boolean> booleanNetResp) {
                        if (booleanNetResp.getData()) {
                            updateData.postValue(STATE_UPLOAD_SUCCESS);
                        } else {
                            ToastUtil.INSTANCE.showLong(booleanNetResp.getMsg());
                        }
                        LogUtil.v(TAG, " updatePicture() success");
                    }

                    @Override
                    public void onFail(ApiError error) {
                        super.onFail(error);
                        updateData.postValue(STATE_FAILED_NOT_UPDATE_UI);
                        LogUtil.v(TAG, " updatePicture() onFail");
                    }
                });
    }

    /**
     * Wraps the looper command as JSON in a command named looper_album and sends it under the tag
     * db.
     */
    public void albumLooperJsonToTv(CmdJsonBean.AlbumLooper albumLooperCmd) {
        uploadJsonToTv("db", new ExhibitionCmdParam("looper_album", GsonUtils.toJson(albumLooperCmd)));
    }

    /**
     * Posts the command to the TV at the HTTP address MirrorConnectService gives; the reply is
     * only logged.
     */
    public void uploadJsonToTv(String tag, ExhibitionCmdParam cmdParam) {
        HttpService.INSTANCE.getService(MirrorConnectService.tvHttpAddress(), AirKissExhiService.class)
                .uploadJsonToTv(tag, cmdParam)
                .subscribeOn(Schedulers.io())
                .subscribe(new DefaultObserver<NetResp<ExhiJsonHandler>>() {
                    @Override
                    public void onSuccess(NetResp<ExhiJsonHandler> response) {
                        LogUtil.v(TAG, " uploadJsonToTv() onSuccess");
                        ExhiJsonHandler exhiJsonHandler = response.getData();
                        LogUtil.v(TAG, " uploadJsonToTv() exhiJsonHandler.component1(): " + exhiJsonHandler.component1());
                        exhiJsonHandler.getJsonHandler().equals("synchronization_tv_FILE");
                    }

                    @Override
                    public void onFail(ApiError error) {
                        super.onFail(error);
                        LogUtil.v(TAG, " uploadJsonToTv() onFail");
                    }
                });
    }

    /**
     * 获取审核结果 每5秒轮询
     */
    public void getReviewResultByMd5() {
        if (getReviewResultDisposable != null) {
            getReviewResultDisposable.dispose();
        }
        getReviewResultDisposable = Observable.interval(5, TimeUnit.SECONDS)
                .subscribe(aLong -> {
                    // No request goes out before the first registration or once every queued item
                    // has ended.
                    if (imgMd5List.size() <= 0) return;
                    HttpService.INSTANCE.getService(AppConfig.URL_BACKEND, ExhibitionService.class)
                            .getReviewResultByMd5(imgMd5List)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new DefaultObserver<NetResp<List<ExhibitionData.AlbumData>>>() {
                                @Override
                                public void onSuccess(NetResp<List<ExhibitionData.AlbumData>> response) {
                                    if (response.getData() != null && response.getData().size() > 0) {
                                        for (ExhibitionData.AlbumData albumData : response.getData()) {
                                            if (albumData.fileType == 0) return;
                                            if (albumData.status == 0) {//审核通过
                                                ExhibitionData.AlbumData album = findAlbumDataByMd5(albumData.imgmd5);
                                                handleResult(album, UploadStatus.SUCCESS);
                                            } else if (albumData.status == -2) {//审核失败
                                                ExhibitionData.AlbumData album = findAlbumDataByMd5(albumData.imgmd5);
                                                handleResult(album, UploadStatus.REVIEW_FAILED);
                                            }
                                        }
                                    }
                                }
                            });
                });
    }

    /**
     * First item in the batch whose imgmd5 equals md5, or null when none does.
     */
    private ExhibitionData.AlbumData findAlbumDataByMd5(String md5) {
        for (ExhibitionData.AlbumData data : uploadAlbumList) {
            if (md5.equals(data.imgmd5)) {
                return data;
            }
        }
        return null;
    }

    /**
     * 清除上传数据
     */
    public void clearUploadData() {
        successCount.set(0);
        albumDao.deleteAllAlbum();
        isReUploading = false;
        //确保取消轮询
        uploadComplete();
    }

    /**
     * Ends a batch: the flag is cleared, pending md5s are dropped and the poll disposed, so no
     * review result is fetched after this.
     */
    public void uploadComplete() {
        isUploading = false;
        imgMd5List.clear();
        if (getReviewResultDisposable != null) {
            getReviewResultDisposable.dispose();
        }

    }

    /**
     * Rows written by saveAlbumToDb, with the statuses and md5s updated during upload.
     */
    public List<ExhibitionData.AlbumData> getAlbumDataFromDb() {
        return albumDao.queryAllUploadAlbum();
    }

    // ---- composite items (split screen, video background: fileType 2) ----

    /**
     * A batch that holds composites sends each composite through uploadCompositeAlbum and each
     * other item through the single-file upload. Returns false (nothing done) for a batch without
     * composites and for the video pass of the single-file upload.
     */
    private boolean uploadComposites(List<ExhibitionData.AlbumData> albumDataList, long companyId, String fileType) {
        // The video pass of the single-file upload never holds composites, so it returns at once.
        if (!TYPE_IMAGE.equals(fileType)) return false;
        boolean hasComposite = false;
        for (ExhibitionData.AlbumData data : albumDataList) {
            // The whole batch is scanned first. E.g. for [picture, composite, video] the composite
            // goes to uploadCompositeAlbum, while the picture and the video each go alone through
            // beginUploadAlbum, which then finds no composite and uploads them normally.
            hasComposite |= data.fileType == 2;
        }
        if (!hasComposite) return false;
        for (ExhibitionData.AlbumData data : albumDataList) {
            if (data.fileType == 2) {
                uploadCompositeAlbum(data, companyId);
            } else {
                beginUploadAlbum(Collections.singletonList(data), companyId, TYPE_IMAGE);
            }
        }
        return true;
    }

    /**
     * Uploads every media file of a composite in order, then adds the item and waits for its
     * review. The cover (position -1) gives the item's img_url, and the md5 of that URL is the
     * imgmd5 the review poll asks about. A picture that fails its check ends the item as
     * REVIEW_FAILED (checkAlbumImage records it); any other error as UPLOAD_FAILED.
     */
    private void uploadCompositeAlbum(ExhibitionData.AlbumData albumData, long companyId) {
        // A copy of mediaInfos is walked, and concatMap uploads the files one at a time in order.
        // takeUntil stops after the first false and keeps it, so for three files where the second
        // fails the results are [true, false] and the third is never uploaded.
        Observable.fromIterable(new ArrayList<>(albumData.mediaInfos))
                .concatMap(media -> uploadMediaInfo(albumData, media, companyId))
                .takeUntil(passed -> !passed)
                .toList()
                .toObservable()
                .flatMap(results -> {
                    if (results.contains(false)) {
                        return Observable.just(new NetResp<>(-1, "上传失败", false));
                    }
                    // A file at position -1 supplies imgUrl and imgmd5, the last one found if
                    // there are several; without one, both keep their earlier values.
                    for (ExhibitionData.MediaInfo media : albumData.mediaInfos) {
                        if (media.positionNum == -1) {
                            albumData.imgUrl = media.url;
                            albumData.imgmd5 = media.md5;
                        }
                    }
                    // A composite may have no filePath, and then there is no row to update.
                    if (!TextUtils.isEmpty(albumData.filePath)) {
                        albumDao.updateAlbumImageMd5(albumData.filePath, albumData.imgmd5);
                    }
                    // Queued before registration, so the next poll tick may already ask about it.
                    imgMd5List.add(albumData.imgmd5);
                    return uploadFileRegister(albumData);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<NetResp<Boolean>>() {
                    @Override
                    public void onSuccess(NetResp<Boolean> booleanNetResp) {
                        if (booleanNetResp.getData() != null && booleanNetResp.getData()) {
                            // Registered; the item waits for the poll's verdict.
                            handleReviewing(albumData);
                        } else if (booleanNetResp.getCode() != -1) {
                            // The server refused the item (-1: a picture already failed review).
                            ToastUtil.INSTANCE.showShort(booleanNetResp.getMsg());
                            handleResult(albumData, UploadStatus.UPLOAD_FAILED);
                        }
                    }

                    @Override
                    public void onFail(ApiError error) {
                        super.onFail(error);
                        handleResult(albumData, UploadStatus.UPLOAD_FAILED);
                        LogUtil.v(TAG, " uploadCompositeAlbum() onFail " + error);
                    }
                });
    }

    /**
     * One media file of a composite: a picture (or the cover) goes up and through the picture
     * check; a video sends its first frame that way (first_frame_url), then the video file. Sets
     * url and md5 (of the url, as imgmd5). Emits false when a check failed.
     */
    private Observable<Boolean> uploadMediaInfo(ExhibitionData.AlbumData albumData, ExhibitionData.MediaInfo media, long companyId) {
        // The picture to upload is the file itself or, for a video, a frame extracted once and
        // kept in screenShotPath so a retry reuses it.
        String picture = media.filePath;
        if (media.isVideo()) {
            if (TextUtils.isEmpty(media.screenShotPath)) {
                media.screenShotPath = getVideoScreenShotPath(media.filePath);
            }
            picture = media.screenShotPath;
        }
        return uploadFile(picture, UploadFileService.CONTENT_TYPE_IMAGE, companyId)
                .flatMap(url -> checkAlbumImage(albumData, 0, companyId, url, 2))
                .flatMap(url -> {
                    // A trimmed-empty URL is a failed check; false stops the remaining files.
                    if (TextUtils.isEmpty(url.trim())) {
                        return Observable.just(false);
                    }
                    if (!media.isVideo()) {
                        media.url = url;
                        // The md5 is the lowercase hex MD5 of the URL, not of the file.
                        media.md5 = EncryptUtils.encryptMD5ToString(url).toLowerCase();
                        return Observable.just(true);
                    }
                    // The frame's URL is kept as firstFrameUrl, then the video file is uploaded
                    // without a check of its own.
                    media.firstFrameUrl = url;
                    return uploadFile(media.filePath, UploadFileService.CONTENT_TYPE_VIDEO, companyId).map(videoUrl -> {
                        media.url = videoUrl;
                        media.md5 = EncryptUtils.encryptMD5ToString(videoUrl).toLowerCase();
                        return true;
                    });
                });
    }

    /**
     * Asks for one presigned URL, PUTs the file there and emits its public URL
     * (scheme://host/bucket/object, as uploadAlbumFile builds it). No URL ends the batch as the
     * single-file upload does.
     */
    private Observable<String> uploadFile(String filePath, String contentType, long companyId) {
        // File.length() gives 0 for a file that does not exist, so the size asked for is then 0.
        File file = new File(filePath);
        UploadFileService service = HttpService.INSTANCE.getService(AppConfig.URL_BACKEND, UploadFileService.class);
        return service.getPresignedURL(companyId, 1, contentType, file.length())
                .flatMap(resp -> {
                    List<String> urls = resp.getData();
                    if (urls == null || urls.isEmpty()) {
                        LiveEventBus.get(UploadStatusEvent.class).post(new UploadStatusEvent(UploadStatusEvent.STATUS_UPLOAD_ERROR, resp.getMsg()));
                        // The error ends the composite's chain, and its onFail marks the item
                        // UPLOAD_FAILED after this event has told the UI.
                        return Observable.error(new IllegalStateException(resp.getMsg()));
                    }
                    String url = urls.get(0);
                    return service.uploadAlbumFile(url, RequestBody.create(MediaType.parse(contentType), file))
                            .map(body -> {
                                ExhibitionData.UploadFileResponse uploaded = GsonUtils.fromJson(body.string(), ExhibitionData.UploadFileResponse.class);
                                Uri uri = Uri.parse(url);
                                return uri.getScheme() + "://" + uri.getHost() + "/" + uploaded.bucketName + "/" + uploaded.objectName;
                            });
                });
    }
}
