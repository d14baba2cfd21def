// Stand-in for the app's backend: companies, administrators, storage quota, meeting-room settings
// and account cancellation (AdminService, CompanyService, MeetingService).
// A user belongs to at most one company. The creator (owner) alone may add or remove
// administrators and hand over ownership; others get code 102 with a message.
package stub.backend;

import com.google.gson.JsonObject;
import stub.backend.BackendStub.ApiFail;
import stub.backend.BackendStub.Reply;
import stub.backend.BackendStub.Req;
import stub.backend.Store.Company;
import stub.backend.Store.Meeting;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

final class CompanyApi {

    private final Store s;

    CompanyApi(Store s) { this.s = s; }

    void register(BackendStub b) {
        b.route("GET", "/tv/admin/getUserComInfo", true, this::userComInfo);
        b.route("GET", "/tv/admin/getAdmin", true, this::admins);
        b.route("POST", "/tv/admin/addAdmin", true, this::addAdmin);
        b.route("POST", "/tv/admin/delAdmin", true, this::delAdmins);
        b.route("POST", "/tv/admin/delAdminList", true, this::delAdmins);
        b.route("POST", "/tv/admin/updateOwner", true, this::updateOwner);
        b.route("POST", "/tv/admin/exitAdmin", true, this::exitAdmin);
        b.route("GET", "/tv/user/logout", true, this::logout);
        b.route("POST", "/tv/com/create", true, this::create);
        b.route("POST", "/tv/com/updateComInfo", true, this::update);
        b.route("GET", "/tv/quota/info", true, this::quota);
        b.route("GET", "/api/ent-tv/phone/v2/user/meeting-config/info", true, this::meetingInfo);
        b.route("POST", "/api/ent-tv/phone/v2/user/meeting-config/update", true, this::meetingUpdate);
    }

    static Map<String, Object> info(Company c) {
        return Store.m("com_id", String.valueOf(c.id), "com_name", c.name, "com_logo", c.logo,
                "com_type", c.type, "com_industry", c.industry, "admin_cnt", c.admins.size());
    }

    private Reply userComInfo(Req r) {
        Company c = s.companyOf(r.user);
        if (c == null) return Reply.ok(Store.m("role", -1));
        return Reply.ok(Store.m("role", r.user.equals(c.owner) ? 0 : 1, "com_info", info(c)));
    }

    private Reply admins(Req r) {
        Company c = s.member(r.req("com_id"), r.user);
        List<Map<String, Object>> out = new ArrayList<>();
        for (String id : c.admins) {
            out.add(Store.m("user_id", numericId(id), "icon", "", "name", id,
                    "role", id.equals(c.owner) ? 0 : 1));
        }
        return Reply.ok(out);
    }

    private static Object numericId(String id) {
        try { return Long.parseLong(id); } catch (NumberFormatException e) { return id; }
    }

    private Reply addAdmin(Req r) {
        Company c = s.owner(r.req("com_id"), r.user);
        String id = r.req("admin_id").trim();
        if (!id.matches("\\d{1,19}")) throw new ApiFail(102, "账号ID格式不正确");
        if (c.admins.contains(id)) throw new ApiFail(102, "该用户已是管理员");
        if (s.companyOf(id) != null) throw new ApiFail(102, "该用户已加入其他企业");
        c.admins.add(id);
        return Reply.ok(id);
    }

    private Reply delAdmins(Req r) {
        Company c = s.owner(r.req("com_id"), r.user);
        List<String> ids = r.all("admin_id");
        if (ids.isEmpty()) throw new ApiFail(102, "请选择要移除的管理员");
        for (String id : ids) {
            if (id.equals(c.owner)) throw new ApiFail(102, "不能移除企业创建者");
            if (!c.admins.contains(id)) throw new ApiFail(102, "该用户不是管理员: " + id);
        }
        c.admins.removeAll(new LinkedHashSet<>(ids));
        return Reply.ok(String.valueOf(ids.size()));
    }

    private Reply updateOwner(Req r) {
        Company c = s.owner(r.req("com_id"), r.user);
        String id = r.req("admin_id").trim();
        if (id.equals(c.owner)) throw new ApiFail(102, "该用户已是企业创建者");
        if (!c.admins.contains(id)) throw new ApiFail(102, "只能转让给本企业的管理员");
        c.owner = id;
        return Reply.ok(id);
    }

    /** Leaving: an owner with other administrators must hand over first; a sole owner dissolves. */
    private Reply exitAdmin(Req r) {
        Company c = s.member(r.req("com_id"), r.user);
        leave(c, r.user);
        return Reply.ok(String.valueOf(c.id));
    }

    private void leave(Company c, String user) {
        if (user.equals(c.owner)) {
            if (c.admins.size() > 1) throw new ApiFail(102, "请先将创建者身份转让给其他管理员");
            s.dissolve(c);
        } else {
            c.admins.remove(user);
        }
    }

    /** Cancelling the service: the user leaves their company (same rules) and is forgotten. */
    private Reply logout(Req r) {
        Company c = s.companyOf(r.user);
        if (c != null) leave(c, r.user);
        s.lastToken.remove(r.user);
        return Reply.ok(true);
    }

    private Reply create(Req r) {
        if (s.companyOf(r.user) != null) throw new ApiFail(102, "您已加入企业，不能再创建企业");
        String name = checkName(r.str("com_name"));
        Company c = new Company();
        c.id = s.nextComId++;
        c.name = name;
        c.logo = r.str("com_logo");
        c.type = r.str("com_type");
        c.industry = r.str("com_industry");
        c.owner = r.user;
        c.admins.add(r.user);
        c.createTime = s.now();
        s.companies.put(c.id, c);
        return Reply.ok(String.valueOf(c.id));
    }

    private static String checkName(String name) {
        if (name == null || name.isBlank()) throw new ApiFail(102, "企业名称不能为空");
        name = name.trim();
        if (name.codePointCount(0, name.length()) > 20) throw new ApiFail(102, "企业名称不能超过20个字");
        return name;
    }

    /** Any administrator may edit; fields left out of the form keep their value. */
    private Reply update(Req r) {
        Company c = s.member(r.req("com_id"), r.user);
        String name = r.str("com_name") == null ? null : checkName(r.str("com_name"));
        if (name != null) c.name = name;
        if (r.str("com_logo") != null) c.logo = r.str("com_logo");
        if (r.str("com_type") != null) c.type = r.str("com_type");
        if (r.str("com_industry") != null) c.industry = r.str("com_industry");
        return Reply.ok(String.valueOf(c.id));
    }

    private Reply quota(Req r) {
        Company c = s.member(r.req("com_id"), r.user);
        return Reply.ok(Store.m("used_space_quota", s.usedBytes(c.id), "total_space_quota", c.total));
    }

    private Map<String, Object> meetingJson(Company c) {
        Meeting m = s.meetings.computeIfAbsent(c.id, k -> new Meeting());
        return Store.m("com_id", String.valueOf(c.id), "daily_book_seconds_limit", m.dailyLimit,
                "meeting_config", Store.m("end", m.end, "start", m.start),
                "sign_in_config", Store.m("after", m.signAfter, "before", m.signBefore),
                "tv_screensaver_show_notification", m.showOnTv);
    }

    private Reply meetingInfo(Req r) {
        return Reply.ok(meetingJson(s.member(r.req("com_id"), r.user)));
    }

    private Reply meetingUpdate(Req r) {
        JsonObject o = r.json().getAsJsonObject();
        Company c = s.member(o.has("com_id") ? o.get("com_id").getAsString() : null, r.user);
        Meeting cur = s.meetings.computeIfAbsent(c.id, k -> new Meeting());
        Meeting m = new Meeting();
        m.dailyLimit = o.has("daily_book_seconds_limit") ? o.get("daily_book_seconds_limit").getAsInt() : cur.dailyLimit;
        JsonObject mc = o.has("meeting_config") ? o.getAsJsonObject("meeting_config") : null;
        m.start = mc != null && mc.has("start") ? mc.get("start").getAsInt() : cur.start;
        m.end = mc != null && mc.has("end") ? mc.get("end").getAsInt() : cur.end;
        JsonObject sc = o.has("sign_in_config") ? o.getAsJsonObject("sign_in_config") : null;
        m.signBefore = sc != null && sc.has("before") ? sc.get("before").getAsInt() : cur.signBefore;
        m.signAfter = sc != null && sc.has("after") ? sc.get("after").getAsInt() : cur.signAfter;
        m.showOnTv = o.has("tv_screensaver_show_notification")
                ? o.get("tv_screensaver_show_notification").getAsBoolean() : cur.showOnTv;
        if (m.dailyLimit < 0) throw new ApiFail(102, "单次预约上限不正确");
        if (m.signBefore < 0 || m.signAfter < 0) throw new ApiFail(102, "签到时间不正确");
        if (m.signBefore == 0 && m.signAfter == 0) throw new ApiFail(102, "签到与释放不能同时设为准时");
        if (m.start < 0 || m.end > 24 * 3600 || m.end <= m.start) {
            throw new ApiFail(102, "可预约时段的结束时间必须晚于开始时间");
        }
        s.meetings.put(c.id, m);
        return Reply.ok(String.valueOf(c.id));
    }
}
