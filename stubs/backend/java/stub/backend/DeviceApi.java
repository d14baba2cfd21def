// Stand-in for the app's backend: TVs and display screens (names, three-level location tags,
// power schedules), the location tags themselves, and TV lookup by projection code
// (DeviceService, TimeSwitchService, CommonService, BackendAPi/BackendApi).
// Any administrator of a company may manage its devices and tags; others get code 102.
package stub.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stub.backend.BackendStub.ApiFail;
import stub.backend.BackendStub.Reply;
import stub.backend.BackendStub.Req;
import stub.backend.Store.Company;
import stub.backend.Store.Device;
import stub.backend.Store.Tag;
import stub.backend.Store.Tv;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class DeviceApi {

    private static final String[] TYPE_NAMES = {"电视", "水牌"};
    private final Store s;

    DeviceApi(Store s) { this.s = s; }

    void register(BackendStub b) {
        b.route("GET", "/tv/device/getDeviceCnt", true, r -> count(r, -1));
        b.route("GET", "/tv/getTvCnt", true, r -> count(r, 0));
        b.route("GET", "/tv/getTv", true, this::tvList);
        b.route("GET", "/tv/device/getDevicesByTag", true, r -> page(r, r.integer("type"), "first_tag_id",
                "second_tag_id", "third_tag_id"));
        b.route("GET", "/tv/tag/getTvsByTag", true, r -> page(r, 0, "park_tag_id", "building_tag_id",
                "floor_tag_id"));
        b.route("GET", "/tv/device/getDeviceById", true, this::byId);
        b.route("GET", "/tv/getTvById", true, this::tvById);
        b.route("POST", "/tv/getDefaultName", true, this::defaultName);
        b.route("POST", "/tv/addTv", true, r -> save(r, 0, true));
        b.route("POST", "/tv/updateTvInfo", true, r -> save(r, 0, false));
        b.route("POST", "/tv/screen/addScreen", true, r -> save(r, 1, true));
        b.route("POST", "/tv/screen/updateScreen", true, r -> save(r, 1, false));
        b.route("POST", "/tv/delTvList", true, r -> delete(r, 0, "tv_id"));
        b.route("POST", "/tv/screen/deleteScreen", true, r -> delete(r, 1, "screen_ids"));
        b.route("POST", "/tv/setTimeForTvs", true, r -> setTimes(r, 0, "tv_ids"));
        b.route("POST", "/tv/screen/setTimeForScreens", true, r -> setTimes(r, 1, "screen_ids"));
        b.route("GET", "/tv/tag/getAllTags", true, this::allTags);
        b.route("GET", "/tv/tag/getTagTypeByComId", true, this::tagTypes);
        b.route("POST", "/tv/tag/addTag", true, this::addTags);
        b.route("POST", "/tv/tag/updateTag", true, this::updateTag);
        b.route("POST", "/tv/tag/deleteTag", true, this::deleteTag);
        b.route("GET", "/tv/getTvIp", false, this::tvIp);
    }

    // ---- devices ----

    private List<Device> devicesOf(long comId, Integer type) {
        List<Device> out = new ArrayList<>();
        for (Device d : s.devices) {
            if (d.comId == comId && (type == null || type < 0 || d.type == type)) out.add(d);
        }
        out.sort(Comparator.comparingLong((Device d) -> d.createTime).reversed()
                .thenComparing(Comparator.comparingLong((Device d) -> d.id).reversed()));
        return out;
    }

    private Device find(long comId, String deviceId, Integer type) {
        for (Device d : s.devices) {
            if (d.comId == comId && d.deviceId.equals(deviceId) && (type == null || type < 0 || d.type == type)) {
                return d;
            }
        }
        return null;
    }

    private int online(Device d) {
        return s.tvsById.containsKey(d.deviceId) ? 1 : 0;
    }

    /** Tv2Info / DeviceList2Info keys. */
    private Map<String, Object> full(Device d) {
        return Store.m("id", d.id, "com_id", d.comId, "user_id", numeric(d.userId), "device_id", d.deviceId,
                "device_name", d.name, "tv_icon", "", "status", 0, "milink_uid", 0,
                "online_status", online(d), "open_time", d.openTime, "close_time", d.closeTime,
                "create_switch_time", d.switchCreate, "modify_switch_time", d.switchModify,
                "create_time", d.createTime, "modify_time", d.modifyTime,
                "is_regular_open", d.regularOpen, "is_regular_close", d.regularClose,
                "open_repeat", d.openRepeat, "close_repeat", d.closeRepeat, "type", d.type,
                "tv911_version", d.tv911, "support_timed_shutdown", d.timedShutdown,
                "expire_time", d.expireTime,
                "first_tag_id", s.liveTag(d.first), "first_tag_name", s.tagName(d.first),
                "second_tag_id", s.liveTag(d.second), "second_tag_name", s.tagName(d.second),
                "third_tag_id", s.liveTag(d.third), "third_tag_name", s.tagName(d.third));
    }

    /** TvInfo / DeviceListInfo keys (the older TV-only calls). */
    private Map<String, Object> legacy(Device d) {
        return Store.m("id", d.id, "com_id", d.comId, "user_id", numeric(d.userId), "tv_id", d.deviceId,
                "tv_name", d.name, "tv_icon", "", "status", 0, "milink_uid", 0, "online_status", online(d),
                "create_time", d.createTime, "modify_time", d.modifyTime, "device_type", d.type,
                "park_tag_id", s.liveTag(d.first), "park_tag_name", s.tagName(d.first),
                "building_tag_id", s.liveTag(d.second), "building_tag_name", s.tagName(d.second),
                "floor_tag_id", s.liveTag(d.third), "floor_tag_name", s.tagName(d.third));
    }

    private static Object numeric(String id) {
        try { return Long.parseLong(id); } catch (NumberFormatException e) { return 0; }
    }

    private Reply count(Req r, int type) {
        Company c = s.member(r.req("com_id"), r.user);
        return Reply.ok(String.valueOf(devicesOf(c.id, type).size()));
    }

    private Reply tvList(Req r) {
        Company c = s.member(r.req("com_id"), r.user);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Device d : devicesOf(c.id, 0)) out.add(legacy(d));
        return Reply.ok(out);
    }

    /** One page (pn 1-based) of devices whose tags match every given tag id. */
    private Reply page(Req r, Integer type, String k1, String k2, String k3) {
        Company c = s.member(r.req("com_id"), r.user);
        Long t1 = r.lng(k1), t2 = r.lng(k2), t3 = r.lng(k3);
        List<Device> all = new ArrayList<>();
        for (Device d : devicesOf(c.id, type)) {
            if (matches(t1, d.first) && matches(t2, d.second) && matches(t3, d.third)) all.add(d);
        }
        int pn = Math.max(1, r.integer("pn") == null ? 1 : r.integer("pn"));
        int size = Math.max(1, Math.min(2000, r.integer("size") == null ? 20 : r.integer("size")));
        int from = Math.min(all.size(), (pn - 1) * size), to = Math.min(all.size(), from + size);
        List<Map<String, Object>> items = new ArrayList<>();
        for (Device d : all.subList(from, to)) items.add(full(d));
        return Reply.ok(Store.m("next_page", to < all.size() ? pn + 1 : -1, "total_count", all.size(),
                "list_count", items.size(), "items", items));
    }

    private static boolean matches(Long wanted, long have) {
        return wanted == null || wanted <= 0 || wanted == have;
    }

    private Reply byId(Req r) {
        Company c = s.member(r.req("com_id"), r.user);
        Device d = find(c.id, r.req("device_id"), r.integer("type"));
        if (d == null) throw new ApiFail(102, "设备不存在或已被删除");
        return Reply.ok(full(d));
    }

    private Reply tvById(Req r) {
        Company c = s.member(r.req("com_id"), r.user);
        Device d = find(c.id, r.req("tv_id"), 0);
        if (d == null) throw new ApiFail(102, "设备不存在或已被删除");
        return Reply.ok(legacy(d));
    }

    /** "设备" + the next number not yet used as a name in the company. */
    private Reply defaultName(Req r) {
        Company c = s.member(r.req("com_id"), r.user);
        List<Device> list = devicesOf(c.id, -1);
        Set<String> names = new HashSet<>();
        for (Device d : list) names.add(d.name);
        int n = list.size() + 1;
        for (int i = 0; i <= list.size() && names.contains("设备" + n); i++) n++;
        return Reply.ok("设备" + n);
    }

    /** addTv / updateTvInfo / addScreen / updateScreen. */
    private Reply save(Req r, int type, boolean add) {
        Company c = s.member(r.req("com_id"), r.user);
        String id = r.req(type == 0 ? "tv_id" : "screen_id").trim();
        String name = r.str(type == 0 ? "tv_name" : "screen_name");
        if (name == null || name.isBlank()) throw new ApiFail(102, "设备名称不能为空");
        name = name.trim();
        if (name.codePointCount(0, name.length()) > 20) throw new ApiFail(102, "设备名称不能超过20个字");
        Device d = find(c.id, id, type);
        if (add) {
            for (Device o : s.devices) {
                if (o.deviceId.equals(id)) {
                    throw new ApiFail(102, o.comId == c.id ? "该设备已添加" : "该设备已被其他企业绑定");
                }
            }
        } else if (d == null) {
            throw new ApiFail(102, "设备不存在或已被删除");
        }
        long first = s.checkTag(r.lng(type == 0 ? "park_tag_id" : "first_tag_id"), c.id, 1, type);
        long second = s.checkTag(r.lng(type == 0 ? "building_tag_id" : "second_tag_id"), c.id, 2, type);
        long third = s.checkTag(r.lng(type == 0 ? "floor_tag_id" : "third_tag_id"), c.id, 3, type);
        Device n = d != null ? d : new Device();
        Schedule sc = schedule(r, type, d);
        long now = s.now();
        if (d == null) {
            n.id = s.nextId++;
            n.comId = c.id;
            n.userId = r.user;
            n.deviceId = id;
            n.type = type;
            n.createTime = now;
            Long exp = r.lng("expire_time");
            n.expireTime = exp == null ? 0 : exp;
            Tv tv = s.tvsById.get(id);
            if (tv != null && tv.tv911 != null) n.tv911 = tv.tv911;
            if (tv != null && tv.timedShutdown != null) n.timedShutdown = tv.timedShutdown;
            s.devices.add(n);
        }
        n.name = name;
        n.first = first;
        n.second = second;
        n.third = third;
        n.modifyTime = now;
        sc.apply(n, now);
        if (type == 0 && add) {
            return Reply.ok(Store.m("mDeviceName", n.name, "mDeviceNameDesc", location(n),
                    "mComId", String.valueOf(c.id)));
        }
        return Reply.ok(String.valueOf(n.id));
    }

    private String location(Device d) {
        StringBuilder b = new StringBuilder();
        for (long t : new long[]{d.first, d.second, d.third}) {
            String n = s.tagName(t);
            if (!n.isEmpty()) b.append(b.length() > 0 ? "-" : "").append(n);
        }
        return b.toString();
    }

    /** A checked power schedule from the request; absent values keep the device's current ones. */
    private record Schedule(boolean open, long openTime, String openRepeat, boolean close, long closeTime,
                            String closeRepeat) {
        void apply(Device d, long now) {
            boolean changed = d.regularOpen != open || d.regularClose != close || d.openTime != openTime
                    || d.closeTime != closeTime || !openRepeat.equals(d.openRepeat)
                    || !closeRepeat.equals(d.closeRepeat);
            if (changed) {
                if (d.switchCreate == 0) d.switchCreate = now;
                d.switchModify = now;
            }
            d.regularOpen = open; d.openTime = openTime; d.openRepeat = openRepeat;
            d.regularClose = close; d.closeTime = closeTime; d.closeRepeat = closeRepeat;
        }
    }

    private Schedule schedule(Req r, int type, Device cur) {
        Boolean o = r.bool("is_regular_open"), c = r.bool("is_regular_close");
        boolean open = o != null ? o : cur != null && cur.regularOpen;
        boolean close = c != null ? c : cur != null && cur.regularClose;
        long ot = r.lng("open_time") != null ? r.lng("open_time") : cur == null ? 0 : cur.openTime;
        long ct = r.lng("close_time") != null ? r.lng("close_time") : cur == null ? 0 : cur.closeTime;
        String orp = r.str("open_repeat") != null ? r.str("open_repeat") : cur == null ? "0" : cur.openRepeat;
        String crp = r.str("close_repeat") != null ? r.str("close_repeat") : cur == null ? "0" : cur.closeRepeat;
        if (open) checkRepeat(type, orp);
        if (close) checkRepeat(type, crp);
        if (open && close) {
            long day = 24L * 3600 * 1000, diff = Math.floorMod(ot - ct, day);
            if (Math.min(diff, day - diff) < 3 * 60 * 1000) throw new ApiFail(102, "开机与关机时间需间隔3分钟以上");
        }
        return new Schedule(open, ot, orp, close, ct, crp);
    }

    /** TVs: index into the four repeat choices; screens: seven 0/1 days, Monday first. */
    private static void checkRepeat(int type, String repeat) {
        boolean ok = type == 0 ? repeat.matches("[0-3]") : repeat.matches("[01]{7}") && repeat.contains("1");
        if (!ok) throw new ApiFail(102, "重复设置不正确: " + repeat);
    }

    private Reply delete(Req r, int type, String key) {
        Company c = s.member(r.req("com_id"), r.user);
        List<String> ids = r.all(key);
        if (ids.isEmpty()) throw new ApiFail(102, "请选择要删除的设备");
        Set<String> wanted = new HashSet<>(ids);
        int before = s.devices.size();
        s.devices.removeIf(d -> d.comId == c.id && d.type == type && wanted.contains(d.deviceId));
        int removed = before - s.devices.size();
        if (removed == 0) throw new ApiFail(102, "设备不存在或已被删除");
        return Reply.ok(String.valueOf(removed));
    }

    /** setTimeForTvs / setTimeForScreens: one schedule for every listed device (all must exist). */
    private Reply setTimes(Req r, int type, String key) {
        Company c = s.member(r.req("com_id"), r.user);
        List<String> ids = r.all(key);
        if (ids.isEmpty()) throw new ApiFail(102, "请选择设备");
        List<Device> list = new ArrayList<>();
        for (String id : ids) {
            Device d = find(c.id, id, type);
            if (d == null) throw new ApiFail(102, "设备不存在或已被删除: " + id);
            list.add(d);
        }
        Schedule sc = schedule(r, type, list.get(0));
        long now = s.now();
        for (Device d : list) {
            sc.apply(d, now);
            d.modifyTime = now;
        }
        return Reply.ok(String.valueOf(list.size()));
    }

    // ---- location tags ----

    private Map<String, Object> tagJson(Tag t) {
        return Store.m("id", t.id, "com_id", t.comId, "create_time", t.createTime, "modify_time", t.modifyTime,
                "tag_level", t.level, "tag_name", t.name,
                "tag_parent_park_id", t.parentPark, "tag_parent_park_name", s.tagName(t.parentPark),
                "tag_parent_building_id", t.parentBuilding,
                "tag_parent_building_name", s.tagName(t.parentBuilding), "type", t.type);
    }

    /** level 1: every park (a park filter would hide the others); 2: by park; 3: by building/park. */
    private Reply allTags(Req r) {
        Company c = s.member(r.req("com_id"), r.user);
        Integer type = r.integer("type"), level = r.integer("level");
        Long park = r.lng("park_tag_id"), building = r.lng("building_tag_id");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Tag t : s.tags.values()) {
            if (t.comId != c.id) continue;
            if (type != null && type >= 0 && t.type != type) continue;
            if (level != null && level > 0 && t.level != level) continue;
            if (t.level >= 2 && park != null && park > 0 && t.parentPark != park) continue;
            if (t.level == 3 && building != null && building > 0 && t.parentBuilding != building) continue;
            out.add(tagJson(t));
        }
        return Reply.ok(out);
    }

    /** The device types the company uses (devices or tags of that type), as level-0 tags. */
    private Reply tagTypes(Req r) {
        Company c = s.member(r.req("com_id"), r.user);
        boolean[] used = new boolean[2];
        for (Device d : s.devices) if (d.comId == c.id) used[d.type] = true;
        for (Tag t : s.tags.values()) if (t.comId == c.id) used[t.type] = true;
        List<Map<String, Object>> out = new ArrayList<>();
        for (int t = 0; t < 2; t++) {
            if (used[t]) {
                out.add(Store.m("id", t, "com_id", c.id, "tag_level", 0, "tag_name", TYPE_NAMES[t], "type", t,
                        "tag_parent_park_id", 0, "tag_parent_building_id", 0));
            }
        }
        return Reply.ok(out);
    }

    /** Reads one tag from the body and checks its company, level, name, parents and uniqueness. */
    private Tag parseTag(JsonObject o, Integer queryType, String user, Long selfId) {
        long comId = o.has("com_id") ? o.get("com_id").getAsLong() : -1;
        s.member(comId, user);
        Tag t = new Tag();
        t.comId = comId;
        t.type = queryType != null ? queryType : o.has("type") ? o.get("type").getAsInt() : 0;
        if (t.type != 0 && t.type != 1) throw new ApiFail(102, "设备类型不正确");
        t.level = o.has("tag_level") ? o.get("tag_level").getAsInt() : 0;
        if (t.level < 1 || t.level > 3) throw new ApiFail(102, "标签层级不正确");
        t.name = o.has("tag_name") && !o.get("tag_name").isJsonNull() ? o.get("tag_name").getAsString().trim() : "";
        if (t.name.isEmpty()) throw new ApiFail(102, "名称不能为空");
        if (t.name.codePointCount(0, t.name.length()) > 20) throw new ApiFail(102, "名称不能超过20个字");
        long park = o.has("tag_parent_park_id") ? o.get("tag_parent_park_id").getAsLong() : 0;
        long building = o.has("tag_parent_building_id") ? o.get("tag_parent_building_id").getAsLong() : 0;
        if (t.level == 2) {
            t.parentPark = s.checkTag(park, comId, 1, t.type);
            if (t.parentPark < 0) throw new ApiFail(102, "请选择所属园区");
        } else if (t.level == 3) {
            t.parentBuilding = s.checkTag(building, comId, 2, t.type);
            if (t.parentBuilding < 0) throw new ApiFail(102, "请选择所属楼宇");
            t.parentPark = s.tags.get(t.parentBuilding).parentPark;
        }
        for (Tag o2 : s.tags.values()) {
            if (o2.comId == comId && o2.type == t.type && o2.level == t.level && o2.name.equals(t.name)
                    && o2.parentPark == t.parentPark && o2.parentBuilding == t.parentBuilding
                    && (selfId == null || o2.id != selfId)) {
                throw new ApiFail(102, "名称已存在: " + t.name);
            }
        }
        return t;
    }

    private Reply addTags(Req r) {
        JsonElement body = r.json();
        List<JsonElement> items = new ArrayList<>();
        if (body.isJsonArray()) body.getAsJsonArray().forEach(items::add); else items.add(body);
        if (items.isEmpty()) throw new ApiFail(102, "没有要添加的标签");
        List<Tag> parsed = new ArrayList<>();
        for (JsonElement e : items) parsed.add(parseTag(e.getAsJsonObject(), r.integer("type"), r.user, null));
        List<String> ids = new ArrayList<>();
        long now = s.now();
        for (Tag t : parsed) {
            t.id = s.nextId++;
            t.createTime = t.modifyTime = now;
            s.tags.put(t.id, t);
            ids.add(String.valueOf(t.id));
        }
        return Reply.ok(String.join(",", ids));
    }

    private Reply updateTag(Req r) {
        JsonObject o = r.json().getAsJsonObject();
        long id = o.has("id") ? o.get("id").getAsLong() : -1;
        Tag cur = s.tags.get(id);
        if (cur == null) throw new ApiFail(102, "标签不存在或已被删除");
        s.member(cur.comId, r.user);
        Tag t = parseTag(o, r.integer("type"), r.user, id);
        if (t.comId != cur.comId || t.level != cur.level || t.type != cur.type) {
            throw new ApiFail(102, "不能修改标签的企业、层级或类型");
        }
        cur.name = t.name;
        if (cur.level == 2 && cur.parentPark != t.parentPark) {
            for (Tag child : s.tags.values()) if (child.parentBuilding == cur.id) child.parentPark = t.parentPark;
        }
        cur.parentPark = t.parentPark;
        cur.parentBuilding = t.parentBuilding;
        cur.modifyTime = s.now();
        return Reply.ok(String.valueOf(cur.id));
    }

    /** Deletes the tag and the tags under it; devices and album items lose those locations. */
    private Reply deleteTag(Req r) {
        Tag t = s.tags.get(r.lng("id") == null ? -1 : r.lng("id"));
        if (t == null) throw new ApiFail(102, "标签不存在或已被删除");
        s.member(t.comId, r.user);
        Set<Long> gone = new HashSet<>();
        for (Tag o : s.tags.values()) {
            if (o.id == t.id || o.parentPark == t.id || o.parentBuilding == t.id) gone.add(o.id);
        }
        s.tags.keySet().removeAll(gone);
        for (Device d : s.devices) {
            if (gone.contains(d.first)) d.first = -1;
            if (gone.contains(d.second)) d.second = -1;
            if (gone.contains(d.third)) d.third = -1;
        }
        for (Store.Album a : s.albums.values()) {
            if (a.first_tag_id != null && gone.contains(a.first_tag_id)) a.first_tag_id = null;
            if (a.second_tag_id != null && gone.contains(a.second_tag_id)) a.second_tag_id = null;
            if (a.third_tag_id != null && gone.contains(a.third_tag_id)) a.third_tag_id = null;
        }
        return Reply.ok(String.valueOf(gone.size()));
    }

    // ---- TV lookup by projection code ----

    /**
     * data = Base64(AES/ECB/PKCS5Padding(JSON of the TV, key = UTF-8 bytes of v)), as the app
     * decrypts it. An unknown code answers code 404 "not found" (the app only checks for 200).
     */
    private Reply tvIp(Req r) throws Exception {
        String code = r.req("code");
        String key = r.req("v");
        Tv tv = s.tvsByCode.get(Store.normCode(code));
        if (tv == null) return Reply.fail(404, "未找到投屏码对应的电视");
        byte[] k = key.getBytes(StandardCharsets.UTF_8);
        if (k.length != 16 && k.length != 24 && k.length != 32) throw new ApiFail(102, "参数v不正确");
        Map<String, Object> info = Store.m("tv_name", tv.name, "tv_id", tv.tvId, "mac", tv.mac, "ip", tv.ip,
                "addr", tv.ip, "ap_ssid", tv.apSsid, "ap_ip", tv.apIp);
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(k, "AES"));
        byte[] enc = cipher.doFinal(BackendStub.GSON.toJson(info).getBytes(StandardCharsets.UTF_8));
        return Reply.ok(Base64.getEncoder().encodeToString(enc));
    }
}
