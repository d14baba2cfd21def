/*
 * Groups the command payload beans. Each holds a list of ids or image URLs that starts empty, not
 * null, so a newly made payload can be filled with add right away.
 */
package com.xiaomi.api.beans;

import java.util.ArrayList;
import java.util.List;

/**
 * The JSON messages the phone sends the TV (and the TV sends back) inside an ExhibitionCmdParam.
 */
public class CmdJsonBean {

    /** "delete_local_Template": the ids of the templates to delete. */
    public static class DeleteLocalTemplate {
        public List<String> templateIds = new ArrayList<>();
    }

    /** "looper_Template": the ids of the templates to show in turn, in this order. */
    public static class TemplateLooper {
        public List<String> templateIds = new ArrayList<>();
    }

    /** The album images to show in turn, in this order. */
    public static class AlbumLooper {
        public List<String> imgUrl = new ArrayList<>();
    }
}
