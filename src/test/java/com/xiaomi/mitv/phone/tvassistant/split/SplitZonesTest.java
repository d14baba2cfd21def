/*
 * Builds templates from JSON with GsonUtils and checks SplitScreenLayout in two modes. Preview
 * (setTemplateAndAlbumData) looks the template up by id in the shared
 * CommonDataManager.templateData. Editing (setTemplateAndFilePath, drawView, updateView) reports
 * completion through a listener. Template 7 lists zone 1 before zone 0, so placing media by list
 * position instead of position_num would put it in the wrong half. Each zone's placement is read
 * from its child's RelativeLayout topMargin.
 */
package com.xiaomi.mitv.phone.tvassistant.split;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.RelativeLayout;
import androidx.test.core.app.ApplicationProvider;
import com.android.lib.netcommon.gson.GsonUtils;
import com.xiaomi.mitv.phone.tventerprise.beans.ExhibitionData;
import com.xiaomi.mitv.phone.tventerprise.split.EmptySplitView;
import com.xiaomi.mitv.phone.tventerprise.split.PuzzleImageView;
import com.xiaomi.mitv.phone.tventerprise.split.SplitScreenLayout;
import com.xiaomi.mitv.vpa.common.CommonDataManager;
import com.xiaomi.mitv.vpa.data.TemplateData;
import com.xiaomi.mitv.vpa.data.TemplateInfo;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The split layout's zones: a template is found by its id (not its place in the list), and a
 * zone is filled by its position number wherever it stands in the template's position list.
 */
@RunWith(RobolectricTestRunner.class)
public class SplitZonesTest {

    /**
     * One full-width zone between height fractions y0 and y1, with a fixed 1080x960 size. The
     * doubles print as "0.0", "0.5" or "1.0", so zone(0, 0.5, 1) gives start_point_y 0.5 and
     * end_point_y 1.0.
     */
    private static String zone(int num, double y0, double y1) {
        return "{\"describe\":\"\",\"start_point_x\":0,\"start_point_y\":" + y0 + ",\"end_point_x\":1,\"end_point_y\":" + y1
                + ",\"width\":1080,\"height\":960,\"horizontal_layout\":1,\"vertical_layout\":0,\"layout_type\":0,\"position_num\":" + num + "}";
    }

    /** Template 3 (other), then template 7 whose list gives zone 1 (top) before zone 0 (bottom). */
    private static TemplateData templates() {
        // Template 3 comes first with index 0, so a lookup of id 7 that used list position or
        // index would pick the wrong template.
        String t3 = "{\"display\":true,\"id\":3,\"index\":0,\"name\":\"a\",\"size\":1,\"type\":1,\"lines\":[],\"position\":["
                + zone(0, 0, 1) + "]}";
        String t7 = "{\"display\":true,\"id\":7,\"index\":1,\"name\":\"b\",\"size\":2,\"type\":1,\"lines\":[],\"position\":["
                + zone(1, 0, 0.5) + "," + zone(0, 0.5, 1) + "]}";
        return GsonUtils.fromJson("{\"template_info\":[" + t3 + "," + t7 + "]}", TemplateData.class);
    }

    /**
     * Reads the top margin of one child; the cast assumes the layout gives its children
     * RelativeLayout params.
     */
    private static int top(SplitScreenLayout layout, int child) {
        return ((RelativeLayout.LayoutParams) layout.getChildAt(child).getLayoutParams()).topMargin;
    }

    @Test
    public void previewFindsTheTemplateByIdAndPutsMediaInItsZone() {
        CommonDataManager.templateData = templates();
        ExhibitionData.AlbumData item = new ExhibitionData.AlbumData();
        ExhibitionData.MediaInfo picture = new ExhibitionData.MediaInfo();
        picture.positionNum = 0;
        picture.url = "http://staging-api.backend.example/p.jpg";
        item.mediaInfos.add(picture);

        SplitScreenLayout layout = new SplitScreenLayout(ApplicationProvider.getApplicationContext());
        // Laid out at 1080x1920, zone 0 spans y 0.5 to 1, so its top is 0.5 × 1920 = 960. Children
        // follow the template's list order: child 0 is the empty top zone (number 1), and child 1
        // holds the only media, whose positionNum is 0.
        layout.setTemplateAndAlbumData(7, item, 1080, 1920);
        assertEquals(2, layout.getChildCount());
        assertTrue(layout.getChildAt(0) instanceof EmptySplitView);
        assertTrue(layout.getChildAt(1) instanceof PuzzleImageView);
        assertEquals(960, top(layout, 1));
    }

    @Test
    public void editingFillsZonesByPositionNumberAndReportsWhenAllAreFilled() {
        // get(1) is template 7. The picks list starts with one empty AlbumData per zone, and each
        // later pick is set into it before updateView so the list stays in step with the layout.
        TemplateInfo template = templates().getTemplate_info().get(1);
        List<ExhibitionData.AlbumData> picks = new ArrayList<>(Arrays.asList(new ExhibitionData.AlbumData(), new ExhibitionData.AlbumData()));
        List<Boolean> complete = new ArrayList<>();
        SplitScreenLayout layout = new SplitScreenLayout(ApplicationProvider.getApplicationContext());
        // complete::add records every value the listener reports; the assertions read only the
        // last one.
        layout.setOnViewAllCompleteListener(complete::add);
        layout.setTemplateAndFilePath(template, picks);
        layout.drawView(1080, 1920);

        ExhibitionData.AlbumData bottom = new ExhibitionData.AlbumData();
        bottom.filePath = "/sdcard/bottom.jpg";
        bottom.positionNum = 0;
        picks.set(0, bottom);
        // After zone 0 is filled, child 1 (top 960) becomes a picture while child 0 stays empty,
        // so the last report is false.
        layout.updateView(0, bottom);
        // zone 0 is the bottom half, the second entry of the position list
        assertTrue(layout.getChildAt(0) instanceof EmptySplitView);
        assertTrue(layout.getChildAt(1) instanceof PuzzleImageView);
        assertEquals(960, top(layout, 1));
        assertEquals(Boolean.FALSE, complete.get(complete.size() - 1));

        ExhibitionData.AlbumData upper = new ExhibitionData.AlbumData();
        upper.filePath = "/sdcard/top.jpg";
        upper.positionNum = 1;
        picks.set(1, upper);
        layout.updateView(1, upper);
        // With zone 1 filled too, child 0 at top 0 becomes a picture, and the last report turns
        // true.
        assertTrue(layout.getChildAt(0) instanceof PuzzleImageView);
        assertEquals(0, top(layout, 0));
        assertEquals(Boolean.TRUE, complete.get(complete.size() - 1));
    }
}
