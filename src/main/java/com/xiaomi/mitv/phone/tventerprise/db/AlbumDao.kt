/*
 * Room data-access interface for the tb_meidta_album table, whose rows are
 * ExhibitionData.AlbumData and are matched by filePath in the targeted update and delete queries.
 * Callers can bulk-insert, replacing rows that clash on the key, read every row, delete one or all
 * rows, and change a single row's uploadStatus or imgmd5.
 */
package com.xiaomi.mitv.phone.tventerprise.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.xiaomi.mitv.phone.tventerprise.beans.ExhibitionData

@Dao
interface AlbumDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(albumDatas: List<ExhibitionData.AlbumData>)

    @Delete
    fun delete(albumData: ExhibitionData.AlbumData): Int

    /**
     * Returns how many rows were removed; 0 when the table was already empty.
     */
    @Query("delete from tb_meidta_album")
    fun deleteAllAlbum(): Int

    @Query("select * from tb_meidta_album")
    fun queryAllUploadAlbum(): List<ExhibitionData.AlbumData>

    @Query("delete from tb_meidta_album where filePath = :filePath")
    fun deleteAlbum(filePath: String)

    @Query("update tb_meidta_album set uploadStatus = :uploadStatus where filePath = :filePath")
    fun updateAlbumStatus(filePath: String, uploadStatus: ExhibitionData.UploadStatus)

    @Query("update tb_meidta_album set imgmd5 = :imgmd5 where filePath = :filePath")
    fun updateAlbumImageMd5(filePath: String, imgmd5: String)
}
