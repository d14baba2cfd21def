/*
 * Handles the online album picker's result. It reads the chosen albums from the intent and shows
 * the status bar and dialog titled with the uploaded and total counts. It then fills in video
 * screenshot paths and MD5 values, saves the albums to the database and starts their upload
 * through the fragment's view model.
 */
package com.xiaomi.mitv.phone.tventerprise.album

import android.view.View
import androidx.activity.result.ActivityResult
import com.android.lib.uicommon.applicationContext
import com.xiaomi.mitv.phone.tventerprise.R
import com.xiaomi.mitv.phone.tventerprise.beans.ExhibitionData
import com.xiaomi.mitv.phone.tventerprise.utils.Util

suspend fun AlbumMainFragment.handleAlbumOnlineResult(result: ActivityResult) {
    binding.statusLl.visibility = View.VISIBLE
    val albumList =
        result.data!!.getSerializableExtra("data_extra_album_list") as List<ExhibitionData.AlbumData>?
    binding.uploadStatusTv.text = getString(R.string.uploading, vm.successCount.get(), albumList!!.size)
    setStatusIvArrow()
    // initState runs before setAlbumBeans because that call reads vm.uploadAlbumList.
    vm.initState(albumList)
    uploadStatusView.setAlbumBeans(vm.uploadAlbumList)
    uploadStatusDialog.show()
    //设置弹窗标题和上传状态
    uploadStatusView.setTitle(getString(R.string.uploading, vm.successCount.get(), albumList.size))
    albumList.forEach {
        if (it.isVideo) {
            it.screenShotPath = Util.getVideoScreenShotPath(applicationContext(), it.filePath)
            // Only the first media info of a video receives the screenshot path.
            it.mediaInfos[0].screenShotPath = it.screenShotPath
        }
    }
    // Screenshots and MD5 values are set before the save and upload so that both receive them, and
    // every album is uploaded under the first album's comId.
    Util.setAlbumMD5(albumList)
    vm.saveAlbumToDb(albumList)                     //插入专辑数据
    vm.uploadAlbum(albumList, albumList[0].comId)   //开始上传
}
