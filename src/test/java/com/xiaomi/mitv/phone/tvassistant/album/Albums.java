package com.xiaomi.mitv.phone.tvassistant.album;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;
import com.android.lib.netcommon.http.HttpService;
import com.xiaomi.mitv.phone.tvassistant.R;
import com.xiaomi.mitv.phone.tvassistant.home.MainActivity;
import com.xiaomi.mitv.phone.tvassistant.home.MainFragment;
import com.xiaomi.mitv.phone.tventerprise.beans.ExhibitionData;
import com.xiaomi.mitv.phone.tventerprise.service.ExhibitionService;
import com.xiaomi.mitv.vpa.app.AppConfig;
import java.util.Arrays;
import java.util.List;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/** Album items on the backend stand-in, and the album home as the Enterprise tab shows it. */
final class Albums {
    private Albums() {
    }

    static ExhibitionService service() {
        return HttpService.INSTANCE.getService(AppConfig.URL_BACKEND, ExhibitionService.class);
    }

    /** Adds a picture item for all devices with the given online status (0 online, 1 offline). */
    static void addPicture(String comId, String name, int onlineStatus) {
        String json = "[{\"com_id\":" + comId + ",\"file_type\":0,\"type\":-1,\"online_status\":" + onlineStatus
                + ",\"img_url\":\"" + AppConfig.URL_BACKEND + "/album/" + name + ".jpg\"}]";
        assertEquals(Boolean.TRUE, service().uploadPictureToAlbum(
                RequestBody.create(json, MediaType.parse("application/json"))).blockingFirst().getData());
    }

    static List<ExhibitionData.AlbumData> items(String comId) {
        return service().getAlamListByTag(comId, null, null, null, -1, 1, 100, Arrays.asList(0, 1, 2))
                .blockingFirst().getData().albumList;
    }

    /** What the Enterprise tab shows now (the album home once the user has a company). */
    static Fragment shown(MainActivity activity) {
        MainFragment main = (MainFragment) activity.getSupportFragmentManager().findFragmentById(R.id.root);
        Fragment tab = main.getChildFragmentManager().getFragments().get(0);
        List<Fragment> children = tab.getChildFragmentManager().getFragments();
        return children.isEmpty() ? null : children.get(children.size() - 1);
    }
}
