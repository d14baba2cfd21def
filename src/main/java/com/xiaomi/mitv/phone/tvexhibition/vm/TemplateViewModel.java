/*
 * Keeps the phone's list of card templates in step with a local database and a connected TV. Local
 * edits write through the template DAO, then change and repost the one list held in
 * templateListLiveData, with new or updated items put first. Once registerEvent has run, commands
 * from the TV arrive over LiveEventBus, are parsed into ExhibitionCmdParam and dispatched by
 * receptionDispose. Outgoing changes go to the TV's HTTP address, either as JSON commands through
 * uploadJsonToTv or as multipart image uploads. sysnchDataSuccess carries integer status codes for
 * observers, and a 5 from stopSynchronizationTvData makes later synchronization_tv_data commands
 * be ignored.
 */
package com.xiaomi.mitv.phone.tvexhibition.vm;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.android.common.utils.LogUtil;
import com.android.lib.netcommon.gson.GsonUtils;
import com.android.lib.netcommon.http.HttpService;
import com.google.gson.reflect.TypeToken;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.xiaomi.api.beans.CardTemplateBean;
import com.xiaomi.api.beans.CmdJsonBean;
import com.xiaomi.api.beans.ExhibitionCmdParam;
import com.xiaomi.common_lib.core.db.Db;
import com.xiaomi.common_lib.core.db.DbManager;
import com.xiaomi.common_lib.core.utils.FileUtils;
import com.xiaomi.mitv.phone.tvexhibition.beans.ExhiFileHandler;
import com.xiaomi.mitv.phone.tvexhibition.beans.ExhiJsonHandler;
import com.xiaomi.mitv.phone.tvexhibition.service.AirKissExhiService;
import com.xiaomi.mitv.vpa.data.NetResp;
import com.xiaomi.mitv.vpa.event.Connected;
import com.xiaomi.mitv.vpa.event.Connecting;
import com.xiaomi.mitv.vpa.event.Disconnected;
import com.xiaomi.mitv.vpa.event.KissMessage;
import com.xiaomi.mitv.vpa.event.StartDiscover;
import com.xiaomi.mitv.vpa.event.StopDiscover;
import com.xiaomi.mitv.vpa.event.UpdateTvDevice;
import com.xiaomi.mitv.vpa.service.ApiError;
import com.xiaomi.mitv.vpa.service.DefaultObserver;
import com.xiaomi.mitv.vpa.service.MirrorConnectService;

import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class TemplateViewModel extends AndroidViewModel {
    private static final String TAG = "TemplateViewModel";
    public CardTemplateBean failCardTemplateBean;
    /**
     * Status codes posted here: 0 when a sync, create or update starts; 1 when a create upload or
     * a delete request starts; 2 after a TV command is applied or a JSON reply succeeds; 3 when an
     * upload fails; 4 after a create or update completes; 5 from stopSynchronizationTvData.
     */
    public MutableLiveData<Integer> sysnchDataSuccess = new MutableLiveData<>();
    /**
     * One list instance is changed in place by each local mutator and then reposted;
     * getAllTemplatesExcludeType swaps in the DAO's list instead.
     */
    public MutableLiveData<List<CardTemplateBean>> templateListLiveData = new MutableLiveData();
    /**
     * Receives the int read from the payload of a header-3 bus message.
     */
    public MutableLiveData<Integer> disconnectAirkan = new MutableLiveData();
    /**
     * Filled only by getTemplatesExcludeType and kept apart from templateListLiveData, so the main
     * list is not replaced by it.
     */
    public MutableLiveData<List<CardTemplateBean>> templateExcludeTypeListLiveData = new MutableLiveData();

    /**
     * This owner ties bus observers to this view model instead of a screen. It reads
     * lifecycleRegistry only when getLifecycle is called, so the registry can be assigned after
     * it.
     */
    private LifecycleOwner lifecycleOwner = new LifecycleOwner() {
        @NonNull
        @Override
        public Lifecycle getLifecycle() {
            return lifecycleRegistry;
        }
    };

    /**
     * createUnsafe gives a registry that does not check which thread changes its state.
     */
    private LifecycleRegistry lifecycleRegistry = LifecycleRegistry.createUnsafe(lifecycleOwner);

    public TemplateViewModel(@NonNull Application application) {
        super(application);
        // RESUMED keeps observers from registerEvent active. onCleared moves the state to
        // DESTROYED, which detaches them.
        lifecycleRegistry.setCurrentState(Lifecycle.State.RESUMED);
        // Seeds the list with an empty ArrayList, which the mutators below change in place.
        ArrayList<CardTemplateBean> exhibitionLists = new ArrayList<>();
        templateListLiveData.postValue(exhibitionLists);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        lifecycleRegistry.setCurrentState(Lifecycle.State.DESTROYED);
    }

    /**
     * Inserts into the database, then prepends to the current list, so the newest template appears
     * first.
     */
    public void addTemplate(CardTemplateBean cardTemplateBean) {
        Db.getInstance().getTemplateDao().insertTemplates(cardTemplateBean);
        List<CardTemplateBean> cardTemplateBeans = templateListLiveData.getValue();
        cardTemplateBeans.add(0, cardTemplateBean);
        templateListLiveData.postValue(cardTemplateBeans);
    }

    /**
     * Writes the database, then moves the new bean to index 0 in place of the entry with the same
     * templateId. The break stops the for-each right after the list is changed. If no id matches,
     * the list is reposted unchanged and the bean is not added.
     */
    public void updateTemplate(CardTemplateBean cardTemplateBean) {
        Db.getInstance().getTemplateDao().updateTemplates(cardTemplateBean);
        List<CardTemplateBean> cardTemplateBeans = templateListLiveData.getValue();
        for (CardTemplateBean cardTemplateBeans1 : cardTemplateBeans
        ) {
            if (cardTemplateBeans1.getTemplateId().equals(cardTemplateBean.getTemplateId())) {
                cardTemplateBeans.remove(cardTemplateBeans1);
                cardTemplateBeans.add(0, cardTemplateBean);
                break;
            }
        }
        templateListLiveData.postValue(cardTemplateBeans);
    }

    public void deleteAllTemplates() {
        Db.getInstance().getTemplateDao().deleteAllTemplates();
        List<CardTemplateBean> cardTemplateBeans = templateListLiveData.getValue();
        // The null check lets this run before any list has been set; in that case null is
        // reposted.
        if (cardTemplateBeans != null) cardTemplateBeans.clear();
        templateListLiveData.postValue(cardTemplateBeans);
    }

    /**
     * Each id is deleted through DbManager rather than the template DAO. Only the first list entry
     * with that id is removed, and the break ends the inner for-each as soon as the list changes.
     */
    public void deleteTemplatesById(CmdJsonBean.DeleteLocalTemplate deleteLocalTemplate) {
        List<CardTemplateBean> cardTemplateBeans = templateListLiveData.getValue();
        for (int i = 0; i < deleteLocalTemplate.templateIds.size(); i++) {
            String templateId = deleteLocalTemplate.templateIds.get(i);
            DbManager.getInstance().deleteTemplateById(templateId);
            for (CardTemplateBean cardTemplateBean : cardTemplateBeans
            ) {
                if (cardTemplateBean.getTemplateId().equals(templateId)) {
                    cardTemplateBeans.remove(cardTemplateBean);
                    break;
                }
            }
        }
        templateListLiveData.postValue(cardTemplateBeans);
    }

    public void deleteTemplates(List<CardTemplateBean> cardTemplateBeans) {
        List<CardTemplateBean> templateBeanList = templateListLiveData.getValue();
        for (CardTemplateBean cardTemplateBean : cardTemplateBeans
        ) {
            // Removal from the list depends on CardTemplateBean equality, while the DAO deletes
            // each bean on its own.
            templateBeanList.remove(cardTemplateBean);
            Db.getInstance().getTemplateDao().deleteTemplates(cardTemplateBean);
        }
        templateListLiveData.postValue(templateBeanList);
    }

    /**
     * Changes only the database; templateListLiveData is not updated, so observers see no change.
     */
    public void deleteTemplate(CardTemplateBean cardTemplateBean) {
        Db.getInstance().getTemplateDao().deleteTemplates(cardTemplateBean);
    }

    /**
     * Excludes type 1 and replaces the shared list with the DAO's result, so later mutators change
     * that new list. The query runs on the caller's thread.
     */
    public List<CardTemplateBean> getAllTemplatesExcludeType() {
        List<CardTemplateBean> exhibitionLists = Db.getInstance().getTemplateDao().getAllTemplatesExcludeType(1);
        templateListLiveData.postValue(exhibitionLists);
        return exhibitionLists;
    }

    public CardTemplateBean getTemplatesById(String templateId) {
        return Db.getInstance().getTemplateDao().getTemplate(templateId);
    }


    public List<CardTemplateBean> getTemplatesByType(int type) {
        return Db.getInstance().getTemplateDao().getTemplatesByType(type);
    }

    public void getTemplatesExcludeType(int type) {
        List<CardTemplateBean> exhibitionLists = Db.getInstance().getTemplateDao().getAllTemplatesExcludeType(type);
        templateExcludeTypeListLiveData.postValue(exhibitionLists);
    }

    /**
     * Each call registers a fresh set of observers, so calling it twice makes every event be
     * handled twice. The observers stay active until onCleared.
     */
    public void registerEvent() {
        LogUtil.d(TAG, "registerEvent: ");
        LiveEventBus.get(StartDiscover.class).observe(lifecycleOwner, new Observer<StartDiscover>() {
            @Override
            public void onChanged(StartDiscover startDiscover) {
                LogUtil.d(TAG, "onStartDiscover: ");
            }
        });
        LiveEventBus.get(StopDiscover.class).observe(lifecycleOwner, new Observer<StopDiscover>() {
            @Override
            public void onChanged(StopDiscover stopDiscover) {
                LogUtil.d(TAG, "onStopDiscover: ");
            }
        });
        LiveEventBus.get(UpdateTvDevice.class).observe(lifecycleOwner, new Observer<UpdateTvDevice>() {
            @Override
            public void onChanged(UpdateTvDevice updateTvDevice) {
                LogUtil.d(TAG, "onUpdateTvDevice: ${it.devices}");
            }
        });

        LiveEventBus.get(Connecting.class).observe(lifecycleOwner, new Observer<Connecting>() {
            @Override
            public void onChanged(Connecting connecting) {
                LogUtil.d(TAG, "Tcp connecting: ");
            }
        });

        LiveEventBus.get(Connected.class).observe(lifecycleOwner, new Observer<Connected>() {
            @Override
            public void onChanged(Connected connected) {
                LogUtil.d(TAG, "Tcp connected: ");
            }
        });


        LiveEventBus.get(Disconnected.class).observe(lifecycleOwner, new Observer<Disconnected>() {
            @Override
            public void onChanged(Disconnected disconnected) {
                LogUtil.d(TAG, "Tcp disconnected: " + disconnected);
            }
        });

        LiveEventBus.get(KissMessage.class).observe(lifecycleOwner, new Observer<KissMessage>() {
            @Override
            public void onChanged(KissMessage kissMessage) {
                LogUtil.d(TAG, "receive mitv tcp msg: " + this.getClass());
                LogUtil.d(TAG, "receive mitv tcp msg:  mitvRequstParam.getHeader(): " + kissMessage.getHeader());
                // For header 65281, the payload bytes are decoded with the platform default
                // charset and parsed as a JSON ExhibitionCmdParam.
                if (kissMessage.getHeader() == 65281) {
                    ExhibitionCmdParam mitvRequstParam = GsonUtils.fromJson(new String(kissMessage.getPayload()), ExhibitionCmdParam.class);
                    LogUtil.d(TAG, "receive mitv tcp msg:  mitvRequstParam.getCmd(): " + mitvRequstParam.getCmd());
                    LogUtil.d(TAG, "receive mitv tcp msg:  mitvRequstParam.getMessage(): " + mitvRequstParam.getMessage());
                    receptionDispose(mitvRequstParam);
                } else if (kissMessage.getHeader() == 3) {
                    // Payload carries the disconnect reason code sent by the TV
                    int disconnectAirkanCode = ByteBuffer.wrap(kissMessage.getPayload()).getInt();
                    disconnectAirkan.postValue(disconnectAirkanCode);
                }
            }
        });
    }

    /**
     * Chooses a branch by the exact cmd string. An unrecognised cmd does nothing, and a null cmd
     * throws at equals.
     */
    public void receptionDispose(ExhibitionCmdParam mitvRequstParam) {
        String cmd = mitvRequstParam.getCmd();
        String message = mitvRequstParam.getMessage();
        if (cmd.equals("synchronization_tv_data")) {
            // While the status is 5, incoming sync data is dropped. synchronizationTvData posts 0,
            // which lets it through again.
            if (Integer.valueOf(5).equals(sysnchDataSuccess.getValue())) return;
            List<CardTemplateBean> cardTemplateBeans = GsonUtils.fromJson(message, new com.google.gson.reflect.TypeToken<List<CardTemplateBean>>() {
            }.getType());
            for (CardTemplateBean cardTemplateBean : cardTemplateBeans) {
                // Type 1 screenshots get a raw-resource URI prefix and are never downloaded. Any
                // type other than 2 has its templateImg run through spliceRawPath. Others are
                // downloaded unless the name starts with "screen_shot_". For example, type 3 with
                // screenShot "a.jpg" is spliced and downloaded, while type 3 with "screen_shot_1"
                // is only spliced.
                if (cardTemplateBean.getType() == 1) {
                    cardTemplateBean.setScreenShot("android.resource://com.xiaomi.eetv.phone.tvassistant/raw/".concat(cardTemplateBean.getScreenShot()));
                }
                if (cardTemplateBean.getType() != 2) {
                    cardTemplateBean.setTemplateImg(FileUtils.spliceRawPath(cardTemplateBean.getTemplateImg()));
                }
                if (!cardTemplateBean.getScreenShot().startsWith("screen_shot_") && cardTemplateBean.getType() != 1) {
                    downloadExhibitionFile(cardTemplateBean);
                }
            }
            // The batch is stored first, then the shown list is reloaded from the database without
            // type 1, so observers see database rows rather than the parsed beans.
            Db.getInstance().getTemplateDao().insertTemplates(cardTemplateBeans);
            getAllTemplatesExcludeType();
            sysnchDataSuccess.postValue(2);
        } else if (cmd.equals("delete_local_Template")) {
            deleteTemplatesById(GsonUtils.fromJson(message, CmdJsonBean.DeleteLocalTemplate.class));
            sysnchDataSuccess.postValue(2);
        } else if (cmd.equals("create_local_Template")) {
            // The download started below runs asynchronously, so 4 is posted before the file has
            // arrived.
            sysnchDataSuccess.postValue(0);
            CardTemplateBean cardTemplateBean = GsonUtils.fromJson(message, CardTemplateBean.class);
            cardTemplateBean.setTemplateImg(FileUtils.spliceRawPath(cardTemplateBean.getTemplateImg()));
            addTemplate(cardTemplateBean);
            downloadExhibitionFile(cardTemplateBean);
            sysnchDataSuccess.postValue(4);
        } else if (cmd.equals("update_local_Template")) {
            sysnchDataSuccess.postValue(0);
            CardTemplateBean cardTemplateBean = GsonUtils.fromJson(message, CardTemplateBean.class);
            cardTemplateBean.setTemplateImg(FileUtils.spliceRawPath(cardTemplateBean.getTemplateImg()));
            updateTemplate(cardTemplateBean);
            downloadExhibitionFile(cardTemplateBean);
            sysnchDataSuccess.postValue(4);
        }

    }

    /**
     * Fetches a template's screenshot from the TV into the device cache's pictures folder under
     * the same name. Names that resolve outside that folder are rejected before any request is
     * made. An existing file is deleted first so the download writes a fresh copy. The listener
     * only logs, so no status is posted when the download ends or fails.
     */
    public void downloadExhibitionFile(CardTemplateBean cardTemplateBean) {
        String tvHttpAddress = MirrorConnectService.tvHttpAddress();
        String url = String.format(Locale.US, "%s/airkan/file/download?zip=false&fileName=%s", tvHttpAddress, cardTemplateBean.getScreenShot());
        File filePath = new File(FileUtils.getDeviceCachePath(getApplication(), "devicecode").concat("/pictures"));
        File saveFile = new File(filePath, cardTemplateBean.getScreenShot());
        if (!isInsideFolder(filePath, saveFile)) {
            LogUtil.d(TAG, "downloadExhibitionFile: invalid file name: " + cardTemplateBean.getScreenShot());
            return;
        }
        LogUtil.d(TAG, "downloadExhibitionFile: " + url);
        LogUtil.d(TAG, "downloadExhibitionFile: saveFile.getPath(): " + saveFile.getPath());
        if (saveFile.exists()) {
            saveFile.delete();
        }
        // setup runs before getImpl on every call.
        FileDownloader.setup(getApplication());
        FileDownloader.getImpl().create(url).setPath(saveFile.getPath()).setListener(new FileDownloadSampleListener() {
            @Override
            protected void completed(BaseDownloadTask task) {
                LogUtil.d(TAG, "download completed: " + task.getTargetFilePath());
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                LogUtil.d(TAG, "download error: ", e);
            }
        }).start();
    }

    /**
     * Canonical paths resolve "..", and the appended separator stops a sibling such as "pictures2"
     * from passing as inside "pictures". For example, with folder /c/pictures, the name "../a.jpg"
     * resolves to /c/a.jpg, which does not start with "/c/pictures/", so false is returned. An
     * IOException also returns false.
     */
    private static boolean isInsideFolder(File folder, File file) {
        try {
            String base = folder.getCanonicalPath();
            String target = file.getCanonicalPath();
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Each path becomes a multipart part named after its file name and typed image/jpg whatever
     * the real format. The request runs on the io scheduler.
     */
    public void uploadFileAndCreateData(List<String> path, List<CardTemplateBean> cardTemplateBeans) {
        Log.i(TAG, "uploadFileAndCreateData()  filePaths.size: " + path.size());
        sysnchDataSuccess.postValue(1);
        List<MultipartBody.Part> files = new ArrayList<>();
        for (String item : path) {
            File file = new File(item);
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData(file.getName(), file.getName(), requestBody);
            files.add(part);
        }
        HttpService.INSTANCE.getService(MirrorConnectService.tvHttpAddress(), AirKissExhiService.class)
                .uploadFile("fileHandler", files)
                .subscribeOn(Schedulers.io())
                .subscribe(new DefaultObserver<NetResp<ExhiFileHandler>>() {
                    @Override
                    public void onSuccess(@NonNull NetResp<ExhiFileHandler> response) {
                        // The create command is sent for the whole list, and each bean is then
                        // prepended on its own, so beans [A, B] end up shown as B, A.
                        createLocalTemplateJsonToTv(cardTemplateBeans);
                        for (int i = 0; i < cardTemplateBeans.size(); i++) {
                            addTemplate(cardTemplateBeans.get(i));
                        }
                        LogUtil.v(TAG, " uploadFile() onSuccess");
                        sysnchDataSuccess.postValue(4);
                    }

                    public void onFail(@NonNull ApiError response) {
                        super.onFail(response);
                        // Failure posts 3 and sends no create command, so nothing is added
                        // locally.
                        sysnchDataSuccess.postValue(3);
                        LogUtil.v(TAG, " uploadFile() onFail");
                    }
                });
    }
    /**
     * Posts 0 rather than the 1 that the create variant posts.
     */
    public void uploadFileAndUpdateData(List<String> path, CardTemplateBean cardTemplateBean) {
        sysnchDataSuccess.postValue(0);
        List<MultipartBody.Part> files = new ArrayList<>();
        for (String item : path) {
            File file = new File(item);
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData(file.getName(), file.getName(), requestBody);
            files.add(part);
        }
        HttpService.INSTANCE.getService(MirrorConnectService.tvHttpAddress(), AirKissExhiService.class)
                .uploadFile("fileHandler", files)
                .subscribeOn(Schedulers.io())
                .subscribe(new DefaultObserver<NetResp<ExhiFileHandler>>() {
                    @Override
                    public void onSuccess(@NonNull NetResp<ExhiFileHandler> response) {
                        // Updates the database directly instead of calling updateTemplate, so
                        // templateListLiveData is left unchanged here.
                        Db.getInstance().getTemplateDao().updateTemplates(cardTemplateBean);
                        updateLocalTemplateJsonToTv(cardTemplateBean);
                        LogUtil.v(TAG, " uploadFile() onSuccess");
                        sysnchDataSuccess.postValue(4);
                    }

                    public void onFail(@NonNull ApiError response) {
                        super.onFail(response);
                        sysnchDataSuccess.postValue(3);
                        LogUtil.v(TAG, " uploadFile() onFail");
                    }
                });
    }

    /**
     * Uploads the files without posting any status or sending a JSON command.
     */
    public void uploadFile(List<String> path) {
        List<MultipartBody.Part> files = new ArrayList<>();
        for (String item : path) {
            File file = new File(item);
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData(file.getName(), file.getName(), requestBody);
            files.add(part);
        }
        HttpService.INSTANCE.getService(MirrorConnectService.tvHttpAddress(), AirKissExhiService.class)
                .uploadFile("fileHandler", files)
                .subscribeOn(Schedulers.io())
                .subscribe(new DefaultObserver<NetResp<ExhiFileHandler>>() {
                    @Override
                    public void onSuccess(@NonNull NetResp<ExhiFileHandler> response) {
                        LogUtil.v(TAG, " uploadFile() onSuccess");
                    }

                    public void onFail(@NonNull ApiError response) {
                        super.onFail(response);
                        LogUtil.v(TAG, " uploadFile() onFail");
                    }
                });
    }

    /**
     * Only sets the local status; stopSynchronizationJsonToTv sends the separate TV-side stop
     * command.
     */
    public void stopSynchronizationTvData() {
        sysnchDataSuccess.postValue(5);
    }

    /**
     * Posting 0 clears an earlier 5, so the sync data that comes back is applied by
     * receptionDispose. uploadJsonToTv posts no 2 when the reply names the synchronization_tv_FILE
     * handler.
     */
    public void synchronizationTvData() {
        sysnchDataSuccess.postValue(0);
        ExhibitionCmdParam exhibitionCmdParam = new ExhibitionCmdParam("synchronization_tv_data", "");
        uploadJsonToTv("synchronization_tv_FILE", exhibitionCmdParam);
    }

    public void deleteLocalTemplateJsonToTv(CmdJsonBean.DeleteLocalTemplate deleteLocalTemplate) {
        // The other JSON commands go to the "db" handler; only synchronizationTvData uses a
        // different one.
        sysnchDataSuccess.postValue(1);
        ExhibitionCmdParam exhibitionCmdParam = new ExhibitionCmdParam("delete_local_Template", GsonUtils.toJson(deleteLocalTemplate));
        uploadJsonToTv("db", exhibitionCmdParam);
    }

    public void createLocalTemplateJsonToTv(List<CardTemplateBean> cardTemplateBean) {
        ExhibitionCmdParam exhibitionCmdParam = new ExhibitionCmdParam("create_local_Template", GsonUtils.toJson(cardTemplateBean));
        uploadJsonToTv("db", exhibitionCmdParam);
    }

    public void updateLocalTemplateJsonToTv(CardTemplateBean cardTemplateBean) {
        ExhibitionCmdParam exhibitionCmdParam = new ExhibitionCmdParam("update_local_Template", GsonUtils.toJson(cardTemplateBean));
        uploadJsonToTv("db", exhibitionCmdParam);
    }

    public void templateLooperJsonToTv(CmdJsonBean.TemplateLooper templateLooper) {
        ExhibitionCmdParam exhibitionCmdParam = new ExhibitionCmdParam("looper_Template", GsonUtils.toJson(templateLooper));
        uploadJsonToTv("db", exhibitionCmdParam);
    }

    public void stopSynchronizationJsonToTv() {
        ExhibitionCmdParam exhibitionCmdParam = new ExhibitionCmdParam("stop_synchronization", "");
        uploadJsonToTv("db", exhibitionCmdParam);
    }


    /**
     * A successful reply posts 2 unless its jsonHandler is synchronization_tv_FILE. Failure only
     * logs, so a 0 or 1 posted earlier by the caller stays as the status.
     */
    public void uploadJsonToTv(String handler, ExhibitionCmdParam message) {
        LogUtil.v(TAG, " uploadJsonToTv() message: " + GsonUtils.toJson(message));
        HttpService.INSTANCE.getService(MirrorConnectService.tvHttpAddress(), AirKissExhiService.class).uploadJsonToTv(handler, message)
                .subscribeOn(Schedulers.io())
                .subscribe(new DefaultObserver<NetResp<ExhiJsonHandler>>() {
                    @Override
                    public void onSuccess(@NonNull NetResp<ExhiJsonHandler> response) {
                        LogUtil.v(TAG, " uploadJsonToTv() onSuccess");
                        ExhiJsonHandler exhiJsonHandler = response.getData();
                        LogUtil.v(TAG, " uploadJsonToTv() exhiJsonHandler.component1(): " + exhiJsonHandler.component1());
                        if (!exhiJsonHandler.getJsonHandler().equals("synchronization_tv_FILE"))
                            sysnchDataSuccess.postValue(2);
                    }

                    public void onFail(@NonNull ApiError response) {
                        super.onFail(response);
                        LogUtil.v(TAG, " uploadJsonToTv() onFail");
                    }
                });
    }


}
