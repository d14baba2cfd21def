/*
 * Room data access for stored album records: inserting batches, deleting one or all, listing every
 * record, and updating the upload status or image MD5 of rows matched by file path.
 */
package com.xiaomi.mitv.phone.tvexhibition.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.xiaomi.mitv.phone.tvexhibition.beans.ExhibitionData.AlbumData
import com.xiaomi.mitv.phone.tvexhibition.beans.ExhibitionData.UploadStatus

@Dao
interface AlbumDao {
    @Insert
    fun insertAll(albumDatas: List<AlbumData>)

    @Delete
    fun delete(albumData: AlbumData): Int

    @Query(value = "delete from AlbumData")
    fun deleteAllAlbum(): Int

    @Query(value = "select * from AlbumData")
    fun queryAllUploadAlbum(): List<AlbumData>

    /**
     * Every row with that file path is updated; a path that matches no row changes nothing.
     */
    @Query(value = "update AlbumData set upload_status=:uploadStatus where file_path =:filePath")
    fun updateAlbumStatus(filePath: String, uploadStatus: UploadStatus)


    @Query(value = "update AlbumData set img_md5=:imgmd5 where file_path =:filePath")
    fun updateAlbumImageMd5(filePath: String, imgmd5: String)
}
