package com.xiaomi.mitv.phone.tvassistant.exhibition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.xiaomi.api.beans.CardTemplateBean;
import com.xiaomi.common_lib.core.db.Db;
import com.xiaomi.common_lib.core.db.DbManager;
import com.xiaomi.common_lib.core.db.dao.TemplateDao;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The TV's templates kept in template.db: stored with their rows, listed by type, changed and deleted. */
@RunWith(RobolectricTestRunner.class)
public class TemplateStoreTest {

    private static CardTemplateBean template(String id, int type, long timestamp, String... texts) {
        CardTemplateBean template = new CardTemplateBean();
        template.setTemplateId(id);
        template.setType(type);
        template.setTimestamp(timestamp);
        List<CardTemplateBean.Row> rows = new ArrayList<>();
        for (String text : texts) {
            CardTemplateBean.Row row = new CardTemplateBean.Row();
            row.setText(text);
            rows.add(row);
        }
        template.setRows(rows);
        return template;
    }

    private static List<String> ids(List<CardTemplateBean> templates) {
        List<String> ids = new ArrayList<>();
        for (CardTemplateBean template : templates) {
            ids.add(template.getTemplateId());
        }
        return ids;
    }

    @Test
    public void templatesAreStoredWithTheirRowsAndListedByType() {
        TemplateDao dao = Db.getInstance().getTemplateDao();
        dao.insertTemplates(Arrays.asList(
                template("fixed", 1, 100, "clock"),
                template("old", 2, 200, "Welcome", "Floor 3"),
                template("new", 3, 300, "Meeting")));

        CardTemplateBean old = dao.getTemplate("old");
        assertEquals(2, old.getRows().size());
        assertEquals("old", old.getRows().get(0).getTemplateId());
        assertNull(dao.getTemplate("missing"));

        // the template screen lists all but the fixed (type 1) ones, newest first
        assertEquals(Arrays.asList("new", "old"), ids(dao.getAllTemplatesExcludeType(1)));
        assertEquals(Arrays.asList("fixed"), ids(dao.getTemplatesByType(1)));

        // an edit keeps the template's place and changes its rows' text
        old.getRows().get(1).setText("Floor 4");
        dao.updateTemplates(old);
        List<String> texts = new ArrayList<>();
        for (CardTemplateBean.Row row : dao.getTemplate("old").getRows()) {
            texts.add(row.getText());
        }
        assertEquals(2, texts.size());
        assertEquals(true, texts.contains("Floor 4"));
    }

    @Test
    public void theTvDeletesByIdAndAllAtOnce() {
        TemplateDao dao = Db.getInstance().getTemplateDao();
        dao.deleteAllTemplates(); // the database outlives each test of this class
        dao.insertTemplates(template("a", 2, 1), template("b", 2, 2), template("c", 3, 3));

        assertEquals(1, DbManager.getInstance().deleteTemplateById("a"));
        assertEquals(0, DbManager.getInstance().deleteTemplateById("a"));
        assertEquals(Arrays.asList("c", "b"), ids(dao.getAllTemplatesExcludeType(1)));

        assertEquals(1, dao.deleteTemplates(dao.getTemplate("b")));
        assertEquals(1, dao.deleteAllTemplates());
        assertEquals(0, dao.getAllTemplatesExcludeType(1).size());
    }
}
