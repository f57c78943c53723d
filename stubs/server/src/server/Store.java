// Stand-in for the app's server: the in-memory state and the helpers the handlers share.
package server;

import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

final class Store {
    static final DateTimeFormatter TS = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final String TEAM_ETC = "<team_etc>";

    static final class User {
        int idx, emoticonIdx = -1, installationIdx = -1;
        String email, password, firstName = "", lastName = "", phone = "", countryCode = "";
        String pImage = "", bgImage = "", todayWord = "", resetToken;
        long createdAt, updatedAt;
        boolean quit;
    }

    static final class Group {
        int idx, ownerIdx, categoryDepth, categoryIdx, tz;
        String title, ciImage = "", code, inviteMessage = "";
        long createdAt, policyCreatedAt, policyUpdatedAt;
        int goHour = -1, goMinute = -1, leaveHour = -1, leaveMinute = -1, goRadius = 100, leaveRadius = 100, anywhere;
        int editRequestAvailable = 1, locationRequestAvailable = 1, shareAvailable = 1, rankingAvailable = 1, checkInDistance = 200;
        final List<long[]> goDays = new ArrayList<>(); // {idx, mask, enabled, createdAt, deletedAt}
        final List<String> teams = new ArrayList<>();
        final Map<Integer, Integer> workplaces = new LinkedHashMap<>(); // place idx -> isMain

        int goDaysMask() {
            for (long[] d : goDays) if (d[2] == 1) return (int) d[1];
            return 0;
        }
    }

    static final class Member {
        int idx, userIdx, groupIdx, level, active = 1, homeSeen;
        boolean approved;
        String teamName = "", position = "";
        long joinAt;
        final Set<LocalDate> dayOffs = new TreeSet<>();
        final Set<LocalDate> granted = new TreeSet<>();
        final Map<Integer, Long> visitors = new LinkedHashMap<>();
        final List<Comment> home = new ArrayList<>();
    }

    static final class Invite {
        int idx, groupIdx, type;
        String fullName, phone, email, code;
        long createdAt;
        boolean joined;
    }

    static final class Place {
        int idx, cat1, cat2, area;
        double lat, lng;
        String title, address, phone = "";
        long createdAt;
    }

    static final class Action {
        int idx, userIdx, groupIdx, type, locationIdx = -1, installationIdx = -1, isHQ, isWorkplace, cat1, cat2, area, edited;
        double lat, lng;
        String title = "", address = "", deviceName = "";
        long createdAt, updatedAt;
    }

    static final class Request {
        int idx, groupIdx, type, userIdx, toUserIdx = -1, locationIdx = -1, checkInIdx = -1, complete, year, month, day;
        String message = "";
        long createdAt;
        boolean read;
    }

    static final class Comment {
        int idx, userIdx;
        String text;
        List<Object> tags = new ArrayList<>();
        long createdAt;
    }

    static final class Notice {
        int idx, groupIdx, userIdx, categoryIdx, linkIdx, locationIdx;
        String text, teamNames;
        List<Integer> teamIdxs = new ArrayList<>();
        List<String> images = new ArrayList<>();
        long createdAt;
        final Set<Integer> readers = new LinkedHashSet<>();
        final Set<Integer> respects = new LinkedHashSet<>();
        final List<Comment> comments = new ArrayList<>();
    }

    static final class Holiday {
        int idx, groupIdx, year, month, day, enabled = 1;
        String title;
        long createdAt, deletedAt;
    }

    final Map<String, Object> catalog;
    private int seq;
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<Integer, Group> groups = new LinkedHashMap<>();
    final List<Member> members = new ArrayList<>();
    final List<Invite> invites = new ArrayList<>();
    final Map<Integer, Place> places = new LinkedHashMap<>();
    final List<Action> actions = new ArrayList<>();
    final List<Request> requests = new ArrayList<>();
    final Map<Integer, Notice> notices = new LinkedHashMap<>();
    final Map<Integer, Map<String, Object>> links = new LinkedHashMap<>();
    final List<Holiday> holidays = new ArrayList<>();
    final Map<String, int[]> tokens = new LinkedHashMap<>();
    final Map<String, byte[]> files = new ConcurrentHashMap<>();

    Store(Map<String, Object> catalog) {
        this.catalog = catalog;
    }

    int next() {
        return ++seq;
    }

    static Map<String, Object> ok() {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("success", 1);
        m.put("message", "");
        return m;
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1] == null ? "" : kv[i + 1]);
        return m;
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String ts(long t) {
        return t <= 0 ? "" : TS.format(LocalDateTime.ofEpochSecond(t, 0, ZoneOffset.UTC));
    }

    static long parseTs(String s) {
        try {
            return LocalDateTime.parse(s.trim(), TS).toEpochSecond(ZoneOffset.UTC);
        } catch (Exception e) {
            throw new StubServer.Fail(-2004, "Bad time: " + s);
        }
    }

    static LocalDate localDate(long t, int tz) {
        return LocalDateTime.ofInstant(Instant.ofEpochSecond(t + tz), ZoneOffset.UTC).toLocalDate();
    }

    static long dayStart(LocalDate d, int tz) {
        return d.atStartOfDay().toEpochSecond(ZoneOffset.UTC) - tz;
    }

    static int workingDay(Group g, long t) {
        return (int) ((t - (g.createdAt - 5L * 3600)) / 86400);
    }

    static boolean isGoDay(Group g, LocalDate d) {
        int bit = 1 << (d.getDayOfWeek() == DayOfWeek.SUNDAY ? 0 : d.getDayOfWeek().getValue());
        return (g.goDaysMask() & bit) != 0;
    }

    boolean isHoliday(Group g, LocalDate d) {
        for (Holiday h : holidays)
            if (h.groupIdx == g.idx && h.enabled == 1 && h.year == d.getYear() && h.month == d.getMonthValue() && h.day == d.getDayOfMonth())
                return true;
        return !isGoDay(g, d);
    }

    static int area(double lat, double lng) {
        return ((int) ((90 - lat) * 10)) * 3600 + (int) ((lng + 180) * 10);
    }

    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static int[] category(int depth, int idx) {
        return depth == 1 ? new int[]{idx, 0} : depth == 2 ? new int[]{0, idx} : new int[]{0, 0};
    }

    Member member(int userIdx, int groupIdx) {
        for (Member m : members) if (m.userIdx == userIdx && m.groupIdx == groupIdx) return m;
        return null;
    }

    List<Member> groupMembers(int groupIdx) {
        List<Member> l = new ArrayList<>();
        for (Member m : members) if (m.groupIdx == groupIdx && m.approved) l.add(m);
        return l;
    }

    Member target(StubServer.Req r) {
        int t = r.num("targetUserIdx", -1);
        if (t < 0) return r.member;
        Member m = member(t, r.group.idx);
        if (m == null || !m.approved) throw new StubServer.Fail(-2003, "No such member.");
        return m;
    }

    static void requireAdmin(StubServer.Req r) {
        if (r.member.level < 75) throw new StubServer.Fail(-2002, "Only a manager can do this.");
    }

    static String team(Member m) {
        return m.teamName.isEmpty() ? TEAM_ETC : m.teamName;
    }

    static int teamIdx(Group g, String name) {
        if (name.isEmpty() || name.equals(TEAM_ETC)) return -1;
        if (!g.teams.contains(name)) g.teams.add(name);
        return g.teams.indexOf(name) + 1;
    }

    User owner(Group g) {
        return users.get(g.ownerIdx);
    }

    Map<String, Object> person(Member m) {
        User u = users.get(m.userIdx);
        return map("idx", u.idx, "firstName", u.firstName, "lastName", u.lastName, "position", m.position,
                "pImage", u.pImage, "emoticonIdx", u.emoticonIdx, "teamName", team(m));
    }

    static Map<String, Object> placeRow(Place p) {
        return map("idx", p.idx, "latitude", p.lat, "longitude", p.lng, "title", p.title, "address", p.address,
                "phoneNumber", p.phone, "category1Idx", p.cat1, "category2Idx", p.cat2);
    }

    Map<String, Object> actionRow(Action a) {
        return map("idx", a.idx, "installationIdx", a.installationIdx, "locationIdx", a.locationIdx, "userIdx", a.userIdx,
                "category1Idx", a.cat1, "category2Idx", a.cat2, "type", a.type, "state", a.type, "isHQ", a.isHQ,
                "isWorkplace", a.isWorkplace, "title", a.title, "address", a.address, "area", a.area, "deviceName", a.deviceName,
                "latitude", a.lat, "longitude", a.lng, "createdAt", ts(a.createdAt), "updatedAt", ts(a.updatedAt),
                "workingDay", workingDay(groups.get(a.groupIdx), a.createdAt), "edited", a.edited);
    }

    Place place(int idx) {
        Place p = places.get(idx);
        if (p == null) throw new StubServer.Fail(-3003, "This place no longer exists.");
        return p;
    }

    Place newPlace(StubServer.Req r) {
        Place p = new Place();
        p.idx = next();
        p.lat = r.dbl("latitude");
        p.lng = r.dbl("longitude");
        p.area = area(p.lat, p.lng);
        p.title = r.str("title").trim();
        p.address = r.str("address").trim();
        p.phone = r.str("phoneNumber");
        int[] c = category(r.num("categoryDepth", 0), r.num("categoryIdx", -1));
        p.cat1 = c[0];
        p.cat2 = c[1];
        p.createdAt = now();
        places.put(p.idx, p);
        return p;
    }

    Action addAction(Member m, int type, long t, Place p, double lat, double lng, String address) {
        Group g = groups.get(m.groupIdx);
        User u = users.get(m.userIdx);
        Action a = new Action();
        a.idx = next();
        a.userIdx = m.userIdx;
        a.groupIdx = m.groupIdx;
        a.type = type;
        a.createdAt = a.updatedAt = t;
        a.installationIdx = u.installationIdx;
        a.lat = lat;
        a.lng = lng;
        a.area = area(lat, lng);
        a.address = address;
        if (p != null) {
            a.locationIdx = p.idx;
            a.title = p.title;
            a.address = p.address;
            a.cat1 = p.cat1;
            a.cat2 = p.cat2;
            Integer main = g.workplaces.get(p.idx);
            a.isWorkplace = main == null ? 0 : 1;
            a.isHQ = main != null && main == 1 ? 1 : 0;
        }
        actions.add(a);
        return a;
    }

    List<Action> actionsOf(int userIdx, int groupIdx) {
        List<Action> l = new ArrayList<>();
        for (Action a : actions) if (a.userIdx == userIdx && a.groupIdx == groupIdx) l.add(a);
        l.sort((x, y) -> x.createdAt != y.createdAt ? Long.compare(x.createdAt, y.createdAt) : Integer.compare(x.idx, y.idx));
        return l;
    }

    String upload(StubServer.Req r, String field, String dir, int id) {
        byte[] data = r.files.get(field);
        if (data == null) return null;
        String name = r.fileNames.getOrDefault(field, "").toLowerCase();
        String path = "/" + dir + "/" + id + "_" + next() + (name.endsWith(".png") ? ".png" : ".jpg");
        files.put(path, data);
        return path;
    }

    String newCode() {
        while (true) {
            String c = String.valueOf(100000 + (int) (Math.random() * 900000));
            boolean used = false;
            for (Invite i : invites) used |= c.equals(i.code);
            for (Group g : groups.values()) used |= c.equals(g.code);
            if (!used) return c;
        }
    }

    Comment newComment(StubServer.Req r) {
        String text = r.str("comment").trim();
        if (text.isEmpty()) throw new StubServer.Fail(-2004, "Write a comment first.");
        Comment c = new Comment();
        c.idx = next();
        c.userIdx = r.user.idx;
        c.text = text;
        c.createdAt = now();
        return c;
    }

    Map<String, Object> commentPage(List<Comment> all, StubServer.Req r) {
        int type = r.num("requestType", 1), first = r.num("firstIdx", -1), last = r.num("lastIdx", -1);
        List<Comment> sel = new ArrayList<>();
        if (type == 3) {
            for (Comment c : all) if (c.idx > last) sel.add(c);
        } else {
            int end = 0;
            for (Comment c : all) if (type != 2 || first < 0 || c.idx < first) end++;
            sel = all.subList(Math.max(0, end - 20), end);
        }
        List<Object> rows = new ArrayList<>();
        for (Comment c : sel) {
            User u = users.get(c.userIdx);
            rows.add(map("idx", c.idx, "userIdx", c.userIdx, "comment", c.text, "pImage", u.pImage, "firstName", u.firstName,
                    "lastName", u.lastName, "createdAt", ts(c.createdAt), "tags", c.tags));
        }
        Map<String, Object> m = ok();
        m.put("comments", rows);
        m.put("cCount", all.size());
        return m;
    }

    @SuppressWarnings("unchecked")
    List<Map<String, Object>> catalogList(String key) {
        return (List<Map<String, Object>>) catalog.get(key);
    }
}
