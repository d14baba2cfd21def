package com.xiaomi.api.beans;

import java.util.ArrayList;
import java.util.List;

/**
 * Message bodies of the commands sent to the TV as ExhibitionCmdParam.message.
 */
public class CmdJsonBean {

    /**
     * looper_album: the picture URLs the TV shows in turn.
     */
    public static class AlbumLooper {
        public List<String> imgUrl = new ArrayList<>();
    }
}
