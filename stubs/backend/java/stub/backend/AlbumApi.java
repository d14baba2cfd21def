// Stand-in for the app's backend: album items (images, videos, split-screen and video-background
// composites) with online/offline/timed state, target devices and tags, carousel effect and show
// duration; their review; presigned uploads into this server and the stored files; app config and
// screen templates (ExhibitionService, UploadFileService, ConfigService).
//
// Uploads: getPresignedURL answers http://<Host the app called>/upload/<bucket>/<object>?...
// signed with a per-process secret; a PUT there (within 15 minutes) stores the bytes and answers
// {objectName, bucketName, accessKeyId, type, expires, signature}. The app then uses
// http://<host without port>/<bucket>/<object>, which this server serves (GET).
// Review: /tv/review/content passes an image URL when it names a stored, non-empty image file.
// Items added by /tv/image/add: images are passed (status 0) at once, videos and composites are
// reviewing (status 1) until a getReviewResultByMd5 query asks for their img_md5 at least
// reviewDelayMs (default 0) after they were added; that query passes them (status 0), or fails
// them (-2) when their md5/URL was marked rejected.
package stub.backend;

import com.google.gson.JsonElement;
import stub.backend.BackendStub.ApiFail;
import stub.backend.BackendStub.Reply;
import stub.backend.BackendStub.Req;
import stub.backend.Store.Album;
import stub.backend.Store.Blob;
import stub.backend.Store.Company;
import stub.backend.Store.Media;
import stub.backend.Store.Template;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class AlbumApi {

    static final String BUCKET = "enttv-img";
    private static final long URL_LIFETIME_MS = 15 * 60 * 1000;
    private static final byte[] SECRET = new byte[20];
    static {
        new SecureRandom().nextBytes(SECRET);
        // Template pictures are drawn off-screen; never look for a display.
        if (System.getProperty("java.awt.headless") == null) System.setProperty("java.awt.headless", "true");
    }

    private final Store s;

    AlbumApi(Store s) { this.s = s; }

    void register(BackendStub b) {
        b.route("POST", "/tv/image/getPresignedURL", true, this::presign);
        b.route("POST", "/tv/review/content", true, this::reviewContent);
        b.route("POST", "/tv/image/add", true, this::add);
        b.route("POST", "/tv/image/upload/commit", true, this::add);
        b.route("GET", "/tv/image/getImagesByTag", true, this::list);
        b.route("GET", "/tv/image/getReviewResultByMd5", true, this::reviewResult);
        b.route("POST", "/tv/image/delete", true, this::delete);
        b.route("POST", "/tv/image/update", true, this::update);
        b.route("GET", "/tv/image/statusEnum", true, r -> Reply.ok(BackendStub.GSON.toJson(
                Store.m("0", "审核通过", "1", "审核中", "-2", "审核未通过"))));
        b.route("GET", "/tv/image/networkStatusEnum", true, r -> Reply.ok(BackendStub.GSON.toJson(
                Store.m("0", "上线", "1", "下线", "2", "定时上下线"))));
        b.route("GET", "/tv/config/getMobileAppConfig", false, r -> Reply.ok(Store.m(
                "carousel_effect", s.carousels, "showDurations", s.showDurations,
                "video_backgrounds", s.videoBackgrounds)));
        b.route("GET", "/tv/config/screen/templates", false, this::templates);
    }

    // ---- uploads and stored files ----

    private static String sign(String key, long expires, String type) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(SECRET, "HmacSHA1"));
            byte[] h = mac.doFinal((key + "\n" + expires + "\n" + type).getBytes(StandardCharsets.UTF_8));
            return HexFormat.of().formatHex(h);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** com_id -1 (a logo before the company exists) needs no company and counts against no quota. */
    private Reply presign(Req r) {
        long comId = r.lng("com_id") == null ? -1 : r.lng("com_id");
        Company c = comId == -1 ? null : s.member(comId, r.user);
        int n = r.integer("file_number") == null ? 1 : r.integer("file_number");
        if (n < 1 || n > 50) throw new ApiFail(102, "文件数量不正确");
        String type = r.str("content_type") == null ? "image/jpeg" : r.str("content_type");
        if (!type.startsWith("image/") && !type.startsWith("video/")) throw new ApiFail(102, "不支持的文件类型");
        long size = r.lng("size") == null ? 0 : r.lng("size");
        if (c != null && s.usedBytes(c.id) + Math.max(0, size) > c.total) throw new ApiFail(102, "云空间不足");
        String ext = type.equals("video/mp4") ? ".mp4" : type.startsWith("video/") ? ".video"
                : type.equals("image/png") ? ".png" : ".jpg";
        long expires = s.now() + URL_LIFETIME_MS;
        List<String> urls = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            String key = BUCKET + "/" + (comId == -1 ? "logo" : String.valueOf(comId)) + "/" + (s.nextId++) + ext;
            urls.add("http://" + r.host + "/upload/" + key + "?expires=" + expires + "&type="
                    + java.net.URLEncoder.encode(type, StandardCharsets.UTF_8) + "&signature=" + sign(key, expires, type));
        }
        return Reply.ok(urls);
    }

    /** PUT /upload/<key> (presigned) and GET /<key> (stored files, template pictures). */
    static Reply serveStatic(Store s, Req r) {
        if (r.method.equals("PUT") && r.path.startsWith("/upload/")) return put(s, r);
        if (!r.method.equals("GET")) return null;
        if (r.path.startsWith("/enttv-template/") && r.path.endsWith(".png")) {
            try {
                int id = Integer.parseInt(r.path.substring(16, r.path.length() - 4));
                if (id >= 0 && id < s.templates.size()) return new Reply(200, "image/png", picture(s.templates.get(id)));
            } catch (NumberFormatException ignored) {
                return null;
            }
        }
        Blob b = r.path.length() > 1 ? s.blobs.get(r.path.substring(1)) : null;
        return b == null ? null : new Reply(200, b.contentType, b.bytes);
    }

    private static Reply put(Store s, Req r) {
        String key = r.path.substring("/upload/".length());
        Long expires = r.lng("expires");
        String type = r.str("type"), sig = r.str("signature");
        if (expires == null || type == null || sig == null || !sign(key, expires, type).equals(sig)) {
            return Reply.json(403, Store.m("code", 403, "msg", "signature does not match"));
        }
        if (expires < s.now()) return Reply.json(403, Store.m("code", 403, "msg", "presigned URL expired"));
        String[] parts = key.split("/");
        long comId = parts.length > 1 && parts[1].matches("\\d+") ? Long.parseLong(parts[1]) : -1;
        s.blobs.put(key, new Blob(r.body, type, comId));
        String object = key.substring(BUCKET.length() + 1);
        return Reply.json(200, Store.m("objectName", object, "bucketName", BUCKET, "accessKeyId", "stand-in",
                "type", type, "expires", expires, "signature", sig));
    }

    /** type 2 = picture check: the URL must name a stored, non-empty image that was not rejected. */
    private Reply reviewContent(Req r) {
        long comId = r.lng("com_id") == null ? -1 : r.lng("com_id");
        if (comId != -1) s.member(comId, r.user);
        String url = r.req("content");
        Blob b = s.blobOfUrl(url);
        if (b == null || b.bytes.length == 0) return Reply.okMsg(false, "图片不存在，请重新上传");
        if (!b.contentType.startsWith("image/")) return Reply.okMsg(false, "不是图片文件");
        if (s.rejected.contains(url)) return Reply.okMsg(false, "图片审核未通过");
        return Reply.ok(true);
    }

    // ---- album items ----

    private List<Album> parseItems(Req r) {
        JsonElement body = r.json();
        List<Album> out = new ArrayList<>();
        if (body.isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray()) out.add(BackendStub.GSON.fromJson(e, Album.class));
        } else {
            out.add(BackendStub.GSON.fromJson(body, Album.class));
        }
        if (out.isEmpty()) throw new ApiFail(102, "没有内容");
        return out;
    }

    /** A reason the item's settings are unusable, or null. */
    private String invalid(Album a) {
        if (a.online_status < 0 || a.online_status > 2) return "上线状态不正确";
        if (a.online_status == 2 && (a.online_time == null || a.offline_time == null)) return "请设置上线和下线时间";
        if (a.online_status == 2 && a.online_time >= a.offline_time) return "上线时间必须早于下线时间";
        if (a.type < -1 || a.type > 1) return "设备类型不正确";
        if (a.carousel_effect != null) {
            boolean known = false;
            for (Map<String, Object> c : s.carousels) known |= a.carousel_effect.equals(c.get("index"));
            if (!known) return "轮播效果不存在";
        }
        if (a.show_duration != null && a.show_duration <= 0) return "展示时长不正确";
        if (a.file_type == 2 && (a.template_id < 0 || a.template_id >= s.templates.size())) return "模板不存在";
        int devType = a.type;
        try {
            if (devType >= 0) {
                s.checkTag(a.first_tag_id, a.com_id, 1, devType);
                s.checkTag(a.second_tag_id, a.com_id, 2, devType);
                s.checkTag(a.third_tag_id, a.com_id, 3, devType);
            } else if (pos(a.first_tag_id) || pos(a.second_tag_id) || pos(a.third_tag_id)) {
                return "请先选择设备类型";
            }
        } catch (ApiFail f) {
            return f.getMessage();
        }
        return null;
    }

    private static boolean pos(Long l) { return l != null && l > 0; }

    private static Long tagOrNull(Long l) { return pos(l) ? l : null; }

    private Reply add(Req r) {
        List<Album> items = parseItems(r);
        for (Album a : items) {
            s.member(a.com_id, r.user);
            if (a.file_type < 0 || a.file_type > 2) throw new ApiFail(102, "文件类型不正确");
            if (a.img_url == null || a.img_url.isBlank()) throw new ApiFail(102, "缺少图片地址");
            if (a.file_type == 1 && (a.video_url == null || a.video_url.isBlank())) throw new ApiFail(102, "缺少视频地址");
            String why = invalid(a);
            if (why != null) return Reply.okMsg(false, why);
        }
        long now = s.now();
        for (Album a : items) {
            a.id = s.nextId++;
            a.create_time = a.modify_time = now;
            if (a.img_md5 == null || a.img_md5.isBlank()) a.img_md5 = md5(a.img_url);
            a.first_tag_id = tagOrNull(a.first_tag_id);
            a.second_tag_id = tagOrNull(a.second_tag_id);
            a.third_tag_id = tagOrNull(a.third_tag_id);
            if (a.media_infos == null) a.media_infos = new ArrayList<>();
            for (Media m : a.media_infos) {
                m.id = s.nextId++;
                m.image_id = a.id;
                m.template_id = a.template_id;
                if (a.file_type == 1) { // a single video: its file and first frame are the item's
                    m.url = a.video_url;
                    m.first_frame_url = a.img_url;
                }
                if (m.type == 1 && m.ext == null) m.ext = BackendStub.GSON.toJson(Store.m("video_width", m.video_width,
                        "video_height", m.video_height, "first_frame_url", m.first_frame_url));
            }
            a.reviewSince = now;
            a.status = a.file_type == 0 ? 0 : 1;
            if (s.rejected.contains(a.img_md5) || s.rejected.contains(a.img_url)) a.status = -2;
            setMediaStatus(a);
            s.albums.put(a.id, a);
        }
        return Reply.ok(true);
    }

    private static void setMediaStatus(Album a) {
        for (Media m : a.media_infos) m.status = a.status;
    }

    static String md5(String s) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Item with its tag names filled from the current tags. */
    private Album out(Album a) {
        a.first_tag_name = a.first_tag_id == null ? null : s.tagName(a.first_tag_id);
        a.second_tag_name = a.second_tag_id == null ? null : s.tagName(a.second_tag_id);
        a.third_tag_name = a.third_tag_id == null ? null : s.tagName(a.third_tag_id);
        return a;
    }

    /** 0 plain image/video; composites: the type of their template (0 video background, 1 split). */
    private int templateType(Album a) {
        if (a.file_type != 2) return -1;
        return a.template_id >= 0 && a.template_id < s.templates.size() ? s.templates.get(a.template_id).type : -2;
    }

    /**
     * Items for devices of the asked type and place: an item aimed at all devices (type -1) or at
     * no particular tag matches every place. Composites are listed only when the caller names
     * their template type in support_template_types. Newest first, pn 1-based.
     */
    private Reply list(Req r) {
        Company c = s.member(r.req("com_id"), r.user);
        Integer type = r.integer("type");
        Long t1 = r.lng("first_tag_id"), t2 = r.lng("second_tag_id"), t3 = r.lng("third_tag_id");
        Set<Integer> supported = new HashSet<>();
        for (String v : r.all("support_template_types")) supported.add(Integer.parseInt(v));
        List<Album> all = new ArrayList<>();
        for (Album a : s.albums.values()) {
            if (a.com_id != c.id) continue;
            if (a.file_type == 2 && !supported.contains(templateType(a))) continue;
            if (type != null && type >= 0 && a.type >= 0 && a.type != type) continue;
            if (!place(t1, a.first_tag_id) || !place(t2, a.second_tag_id) || !place(t3, a.third_tag_id)) continue;
            all.add(a);
        }
        all.sort(Comparator.comparingLong((Album a) -> a.create_time).reversed()
                .thenComparing(Comparator.comparingLong((Album a) -> a.id).reversed()));
        int pn = Math.max(1, r.integer("pn") == null ? 1 : r.integer("pn"));
        int size = Math.max(1, Math.min(2000, r.integer("size") == null ? 20 : r.integer("size")));
        int from = Math.min(all.size(), (pn - 1) * size), to = Math.min(all.size(), from + size);
        List<Album> items = new ArrayList<>();
        for (Album a : all.subList(from, to)) items.add(out(a));
        int pages = (all.size() + size - 1) / size;
        return Reply.ok(Store.m("next_page", to < all.size() ? pn + 1 : -1, "total_page", pages,
                "total_count", all.size(), "list_count", items.size(), "items", items));
    }

    private static boolean place(Long wanted, Long have) {
        return wanted == null || wanted <= 0 || have == null || have <= 0 || wanted.equals(have);
    }

    private Reply reviewResult(Req r) {
        List<String> md5s = r.all("md5");
        Set<String> wanted = new HashSet<>(md5s);
        List<Album> out = new ArrayList<>();
        long now = s.now();
        for (Album a : s.albums.values()) {
            if (a.img_md5 == null || !wanted.contains(a.img_md5)) continue;
            Company c = s.companies.get(a.com_id);
            if (c == null || !c.admins.contains(r.user)) continue;
            if (a.status == 1 && now - a.reviewSince >= s.reviewDelayMs) {
                a.status = s.rejected.contains(a.img_md5) || s.rejected.contains(a.img_url) ? -2 : 0;
                setMediaStatus(a);
                a.modify_time = now;
            }
            out.add(out(a));
        }
        return Reply.ok(out);
    }

    private Reply delete(Req r) {
        Company c = s.member(r.req("com_id"), r.user);
        List<Long> ids = new ArrayList<>();
        for (String v : r.all("ids")) ids.add(Long.parseLong(v));
        if (ids.isEmpty()) throw new ApiFail(102, "请选择要删除的内容");
        for (Long id : ids) {
            Album a = s.albums.get(id);
            if (a == null || a.com_id != c.id) throw new ApiFail(102, "内容不存在或已被删除: " + id);
        }
        for (Long id : ids) s.removeAlbum(id);
        return Reply.ok(true);
    }

    /** Replaces the publishing settings of each listed item (the app sends whole items). */
    private Reply update(Req r) {
        List<Album> items = parseItems(r);
        for (Album u : items) {
            Album a = s.albums.get(u.id);
            if (a == null) throw new ApiFail(102, "内容不存在或已被删除: " + u.id);
            s.member(a.com_id, r.user);
            u.com_id = a.com_id;
            u.file_type = a.file_type;
            u.template_id = a.template_id;
            String why = invalid(u);
            if (why != null) return Reply.okMsg(false, why);
        }
        long now = s.now();
        for (Album u : items) {
            Album a = s.albums.get(u.id);
            a.online_status = u.online_status;
            a.online_time = u.online_status == 2 ? u.online_time : null;
            a.offline_time = u.online_status == 2 ? u.offline_time : null;
            a.type = u.type;
            a.first_tag_id = tagOrNull(u.first_tag_id);
            a.second_tag_id = tagOrNull(u.second_tag_id);
            a.third_tag_id = tagOrNull(u.third_tag_id);
            a.carousel_effect = u.carousel_effect;
            a.show_duration = u.show_duration;
            a.video_background = u.video_background;
            a.seq_no = u.seq_no;
            a.modify_time = now;
        }
        return Reply.ok(true);
    }

    // ---- screen templates ----

    private static final int W = 1080, H = 1920;   // the app renders composite covers at 1080x1920

    private Reply templates(Req r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Template t : s.templates) {
            List<Map<String, Object>> positions = new ArrayList<>();
            List<Map<String, Object>> lines = new ArrayList<>();
            for (int i = 0; i < t.zones.length; i++) {
                double[] z = t.zones[i];
                long w = Math.round((z[2] - z[0]) * W), h = Math.round((z[3] - z[1]) * H);
                positions.add(Store.m("describe", "建议尺寸 " + w + "×" + h, "start_point_x", z[0],
                        "start_point_y", z[1], "end_point_x", z[2], "end_point_y", z[3], "width", (double) w,
                        "height", (double) h, "horizontal_layout", w >= h ? 1 : 0, "vertical_layout", h > w ? 1 : 0,
                        "layout_type", w >= h ? 0 : 1, "position_num", i));
                // A border line wherever a zone edge lies inside the canvas.
                if (z[2] < 1) lines.add(line(z[2], z[1], z[2], z[3]));
                if (z[3] < 1) lines.add(line(z[0], z[3], z[2], z[3]));
            }
            list.add(Store.m("display", t.display, "id", t.id, "index", t.id, "name", t.name, "size", t.zones.length,
                    "img_url", "http://" + r.host + "/enttv-template/" + t.id + ".png", "type", t.type,
                    "position", positions, "lines", t.type == 1 ? lines : List.of()));
        }
        return Reply.ok(Store.m("template_info", list));
    }

    private static Map<String, Object> line(double x1, double y1, double x2, double y2) {
        return Store.m("start_point_x", x1, "start_point_y", y1, "end_point_x", x2, "end_point_y", y2);
    }

    /** A 108x192 thumbnail showing the template's zones. */
    private static byte[] picture(Template t) {
        int w = 108, h = 192;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xF2F4F7));
        g.fillRect(0, 0, w, h);
        g.setStroke(new BasicStroke(2));
        for (double[] z : t.zones) {
            g.setColor(new Color(0xCFD8E6));
            g.fillRect((int) (z[0] * w) + 2, (int) (z[1] * h) + 2, (int) ((z[2] - z[0]) * w) - 4, (int) ((z[3] - z[1]) * h) - 4);
            g.setColor(new Color(0x0D84FF));
            g.drawRect((int) (z[0] * w) + 2, (int) (z[1] * h) + 2, (int) ((z[2] - z[0]) * w) - 4, (int) ((z[3] - z[1]) * h) - 4);
        }
        g.dispose();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
