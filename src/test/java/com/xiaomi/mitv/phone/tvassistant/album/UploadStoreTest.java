package com.xiaomi.mitv.phone.tvassistant.album;

import static org.junit.Assert.assertEquals;

import com.xiaomi.mitv.phone.tventerprise.beans.ExhibitionData;
import com.xiaomi.mitv.phone.tventerprise.db.AlbumDao;
import com.xiaomi.mitv.phone.tventerprise.db.Db;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The upload batch kept in tv_assistant.db: stored, its states and md5 changed by file path, read back. */
@RunWith(RobolectricTestRunner.class)
public class UploadStoreTest {

    private static ExhibitionData.AlbumData video(String path) {
        ExhibitionData.AlbumData album = new ExhibitionData.AlbumData();
        album.filePath = path;
        album.fileType = 1;
        album.comId = 7;
        ExhibitionData.MediaInfo media = new ExhibitionData.MediaInfo();
        media.md5 = "m-" + path;
        media.type = 1;
        album.mediaInfos.add(media);
        return album;
    }

    @Test
    public void unfinishedUploadsSurviveByFilePath() {
        AlbumDao dao = Db.getInstance().getAlbumDao();
        dao.insertAll(Arrays.asList(video("/a.mp4"), video("/b.mp4")));
        dao.updateAlbumStatus("/a.mp4", ExhibitionData.UploadStatus.REVIEWING);
        dao.updateAlbumImageMd5("/a.mp4", "abc");
        dao.deleteAlbum("/b.mp4");

        List<ExhibitionData.AlbumData> stored = dao.queryAllUploadAlbum();
        assertEquals(1, stored.size());
        ExhibitionData.AlbumData a = stored.get(0);
        assertEquals(ExhibitionData.UploadStatus.REVIEWING, a.uploadStatus);
        assertEquals("abc", a.imgmd5);
        assertEquals(7, a.comId);
        assertEquals("m-/a.mp4", a.mediaInfos.get(0).md5);

        assertEquals(1, dao.delete(a));
        assertEquals(0, dao.deleteAllAlbum());
    }
}
