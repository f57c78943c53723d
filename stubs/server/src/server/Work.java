// Stand-in for the app's server: home pages, attendance, the staff tab, ranking and places.
package server;

import server.StubServer.Fail;
import server.StubServer.Req;
import server.Store.Action;
import server.Store.Comment;
import server.Store.Group;
import server.Store.Member;
import server.Store.Place;
import server.Store.User;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static server.Store.dayStart;
import static server.Store.localDate;
import static server.Store.map;
import static server.Store.now;
import static server.Store.ok;
import static server.Store.ts;

/**
 * Installs request handlers on a StubServer for home pages, attendance, staff attendance views,
 * rankings and places, all reading and changing the one Store passed in. Each handler takes a Req
 * carrying its user, member and group, and either returns a map built from ok() plus extra keys or
 * throws Fail with a code and message. Attendance is a member's list of actions: type 1 starts
 * work, 2 ends it, and 3 is a check-in. Worked time pairs each start with the next action that is
 * not a check-in. Workplaces map a place idx to a main flag.
 */
final class Work {
    private final Store st;

    Work(Store st) {
        this.st = st;
    }

    void register(StubServer s) {
        s.on("home/getUserInfo", false, r -> {
            Member m = st.target(r);
            if (m.userIdx != r.user.idx) {
                m.visitors.remove(r.user.idx);
                m.visitors.put(r.user.idx, now());
            }
            return profile(m);
        });
        s.on("home/getRandomUserInfo", false, this::randomUser);
        s.on("v2/home/getVisitors", false, r -> {
            List<Object> l = new ArrayList<>();
            List<Integer> ids = new ArrayList<>(st.target(r).visitors.keySet());
            for (int k = ids.size() - 1; k >= 0 && l.size() < 20; k--)
                l.add(map("idx", ids.get(k), "pImage", st.users.get(ids.get(k)).pImage));
            return with(ok(), "visitors", l);
        });
        s.on("home/currentAttendState", false, this::attendState);
        s.on("home/getLocations", false, r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map.Entry<Integer, Integer> w : r.group.workplaces.entrySet()) {
                Map<String, Object> row = Store.placeRow(st.places.get(w.getKey()));
                row.put("isMain", w.getValue());
                l.add(row);
            }
            return with(ok(), "locations", near(l, r));
        });
        s.on("home/attendance", false, this::attendance);
        s.on("home/lateLeave", false, this::lateLeave);
        s.on("home/checkIn", false, r -> {
            Place p = st.place(r.need("locationIdx"));
            st.addAction(r.member, 3, now(), p, p.lat, p.lng, p.address);
            return ok();
        });
        s.on("home/noLocationCheckIn", false, r -> {
            st.addAction(r.member, 3, now(), null, r.dbl("latitude"), r.dbl("longitude"), r.str("address").trim());
            return ok();
        });
        s.on("home/addLocation", false, r -> with(ok(), "locationIdx", st.newPlace(r).idx));
        s.on("home/getHomeComments", false, r -> {
            Member m = st.target(r);
            if (m == r.member && !m.home.isEmpty()) m.homeSeen = Math.max(m.homeSeen, m.home.get(m.home.size() - 1).idx);
            return st.commentPage(m.home, r);
        });
        s.on("home/sendHomeComment", false, r -> {
            st.target(r).home.add(st.newComment(r));
            return ok();
        });
        s.on("home/deleteHomeComment", false, this::deleteHomeComment);
        s.on("v2/home/getMembers", false, this::homeMembers);
        s.on("member/attendList", false, this::attendList);
        s.on("member/attendDetail", false, this::attendDetail);
        s.on("member/getSideAttends", false, this::sideAttends);
        s.on("member/editAttendance", false, this::editAttendance);
        s.on("member/editPermissionRequest", false, this::permissionRequest);
        s.on("member/locationRequest", false, r -> {
            Store.requireAdmin(r);
            Member m = st.target(r);
            System.out.println("stub-server push type 1 (send your location) to user " + m.userIdx);
            return ok();
        });
        s.on("member/restEnable", false, r -> {
            Store.requireAdmin(r);
            Member m = st.target(r);
            LocalDate d = LocalDate.of(r.need("year"), r.need("month"), r.need("day"));
            if (r.num("restEnable", 0) == 1) m.dayOffs.add(d);
            else m.dayOffs.remove(d);
            return with(ok(), "restEnabled", m.dayOffs.contains(d) ? 1 : 0);
        });
        s.on("ranking/getRanks", false, this::ranks);
        s.on("poi/getPOIs", true, r -> {
            Set<Integer> areas = new HashSet<>();
            for (String a : r.str("areas").split(",")) {
                try {
                    areas.add(Integer.parseInt(a.trim()));
                } catch (NumberFormatException e) {
                    // skip a blank key
                }
            }
            List<Map<String, Object>> l = new ArrayList<>();
            for (Place p : st.places.values()) if (areas.contains(p.area)) l.add(Store.placeRow(p));
            return with(ok(), "pois", near(l, r));
        });
        s.on("poi/getPOIDetail", false, r -> {
            Place p = st.place(r.need("locationIdx"));
            return with(with(with(ok(), "checkInCount", checkIns(r.group, p).size()),
                    "isWorkplace", r.group.workplaces.containsKey(p.idx) ? 1 : 0), "requested", pendingPlace(r.group, p) ? 1 : 0);
        });
        s.on("v2/location/locationRequest", false, r -> {
            Place p = st.place(r.need("locationIdx"));
            System.out.println("stub-server correction for place " + p.idx + " from " + r.user.email + ": " + r.str("request"));
            return ok();
        });
        s.on("settings/getLocations", false, this::locations);
        s.on("settings/getLocationDetail", false, r -> {
            Place p = st.place(r.need("locationIdx"));
            List<Action> l = checkIns(r.group, p);
            Map<Integer, Object> faces = new LinkedHashMap<>();
            for (Action a : l) {
                User u = st.users.get(a.userIdx);
                faces.put(u.idx, map("idx", u.idx, "firstName", u.firstName, "lastName", u.lastName, "pImage", u.pImage));
            }
            Integer main = r.group.workplaces.get(p.idx);
            Map<String, Object> m = with(with(ok(), "count", l.size()), "firstCreatedAt", l.isEmpty() ? "" : ts(l.get(0).createdAt));
            m.put("isAttendance", main == null ? 0 : 1);
            m.put("isMain", main == null ? 0 : main);
            m.put("members", new ArrayList<>(faces.values()));
            return m;
        });
        s.on("settings/addLocation", false, r -> {
            Store.requireAdmin(r);
            Place p = st.newPlace(r);
            setWorkplace(r.group, p, r.num("isMain", 0) == 1 ? 1 : 0);
            return ok();
        });
        s.on("settings/editLocation", false, this::editLocation);
        s.on("settings/deleteLocation", false, r -> {
            Store.requireAdmin(r);
            r.group.workplaces.remove(st.place(r.need("locationIdx")).idx);
            return ok();
        });
        s.on("settings/workplaceRequest", false, r -> {
            Place p = st.place(r.need("locationIdx"));
            if (r.group.workplaces.containsKey(p.idx)) throw new Fail(-2005, "This place is already a workplace.");
            if (pendingPlace(r.group, p)) throw new Fail(-2005, "This place has already been requested.");
            Store.Request q = request(r, 3);
            q.locationIdx = p.idx;
            return ok();
        });
    }

    private static Map<String, Object> with(Map<String, Object> m, String k, Object v) {
        m.put(k, v);
        return m;
    }

    private static List<Map<String, Object>> near(List<Map<String, Object>> l, Req r) {
        if (r.has("latitude") && r.has("longitude")) {
            double lat = r.dbl("latitude"), lng = r.dbl("longitude");
            l.sort(Comparator.comparingDouble(m -> Store.distance(lat, lng, (Double) m.get("latitude"), (Double) m.get("longitude"))));
        }
        return l;
    }

    private Store.Request request(Req r, int type) {
        Store.Request q = new Store.Request();
        q.idx = st.next();
        q.groupIdx = r.group.idx;
        q.type = type;
        q.userIdx = r.user.idx;
        q.createdAt = now();
        st.requests.add(q);
        return q;
    }

    private Map<String, Object> profile(Member m) {
        User u = st.users.get(m.userIdx);
        return with(ok(), "userInfo", map("idx", u.idx, "email", u.email, "firstName", u.firstName, "lastName", u.lastName,
                "position", m.position, "active", m.active, "emoticonIdx", u.emoticonIdx, "pImage", u.pImage, "bgImage", u.bgImage,
                "todayWord", u.todayWord));
    }

    private Map<String, Object> randomUser(Req r) {
        int skip = r.num("targetUserIdx", -1);
        List<Member> l = new ArrayList<>();
        for (Member m : st.groupMembers(r.group.idx))
            if (m.active == 1 && m.userIdx != skip && m.userIdx != r.user.idx) l.add(m);
        return profile(l.isEmpty() ? st.target(r) : l.get((int) (Math.random() * l.size())));
    }

    private Map<String, Object> attendState(Req r) {
        Member m = st.target(r);
        Action attend = null, attendOrLeave = null, any = null;
        for (Action a : st.actionsOf(m.userIdx, m.groupIdx)) {
            any = a;
            if (a.type == 1) attend = a;
            if (a.type != 3) attendOrLeave = a;
        }
        Group g = r.group;
        Map<String, Object> reply = with(ok(), "currentWorkingDay", Store.workingDay(g, now()));
        if (attend != null) reply.put("lastAttend", st.actionRow(attend));
        if (attendOrLeave != null) reply.put("lastAttendORLeave", st.actionRow(attendOrLeave));
        if (any != null) reply.put("lastCheckIn", st.actionRow(any));
        return reply;
    }

    private Action lastAttendOrLeave(Member m) {
        Action last = null;
        for (Action a : st.actionsOf(m.userIdx, m.groupIdx)) if (a.type != 3) last = a;
        return last;
    }

    private Map<String, Object> attendance(Req r) {
        int attend = r.need("attend");
        Group g = r.group;
        Action last = lastAttendOrLeave(r.member);
        if (attend == 1 && last != null && last.type == 1) throw new Fail(-4002, "You have already started work.");
        if (attend != 1 && (last == null || last.type != 1)) throw new Fail(-4001, "You have not started work.");
        double lat = r.dbl("latitude"), lng = r.dbl("longitude");
        Place p = null;
        if (r.num("locationIdx", -1) >= 0) {
            p = st.place(r.need("locationIdx"));
        } else {
            double best = attend == 1 ? g.goRadius : g.leaveRadius;
            for (int idx : g.workplaces.keySet()) {
                Place w = st.places.get(idx);
                double d = Store.distance(lat, lng, w.lat, w.lng);
                if (d <= best) {
                    best = d;
                    p = w;
                }
            }
        }
        st.addAction(r.member, attend == 1 ? 1 : 2, now(), p, lat, lng, "");
        return ok();
    }

    private Map<String, Object> lateLeave(Req r) {
        Action last = lastAttendOrLeave(r.member);
        int idx = r.num("lastAttendIdx", -1);
        if (last == null || last.type != 1 || (idx >= 0 && idx != last.idx)) throw new Fail(-4001, "There is no open start of work.");
        Group g = r.group;
        int tz = r.num("timeZone", g.tz);
        long t = last.createdAt;
        if (g.leaveHour >= 0) {
            long leave = dayStart(localDate(last.createdAt, tz), tz) + g.leaveHour * 3600L + g.leaveMinute * 60L;
            if (leave > t && leave < now()) t = leave;
        }
        Place p = last.locationIdx >= 0 ? st.places.get(last.locationIdx) : null;
        st.addAction(r.member, 2, t, p, last.lat, last.lng, last.address);
        return ok();
    }

    private Map<String, Object> deleteHomeComment(Req r) {
        int idx = r.need("commentIdx");
        for (Member m : st.members) {
            if (m.groupIdx != r.group.idx) continue;
            for (Comment c : m.home) {
                if (c.idx != idx) continue;
                if (c.userIdx != r.user.idx && m.userIdx != r.user.idx && r.member.level < 75)
                    throw new Fail(-2002, "You cannot delete this comment.");
                m.home.remove(c);
                return ok();
            }
        }
        for (Store.Notice n : st.notices.values()) {
            for (Comment c : n.comments) {
                if (c.idx != idx || n.groupIdx != r.group.idx) continue;
                if (c.userIdx != r.user.idx && r.member.level < 75) throw new Fail(-2002, "You cannot delete this comment.");
                n.comments.remove(c);
                return ok();
            }
        }
        throw new Fail(-3003, "This comment no longer exists.");
    }

    private Map<String, Object> homeMembers(Req r) {
        Map<String, List<Object>> teams = new java.util.TreeMap<>((a, b) ->
                a.equals(b) ? 0 : a.equals(Store.TEAM_ETC) ? 1 : b.equals(Store.TEAM_ETC) ? -1 : a.compareTo(b));
        long dayAgo = now() - 86400;
        for (Member m : st.groupMembers(r.group.idx)) {
            int recent = 0;
            for (Comment c : m.home) if (c.createdAt > dayAgo) recent++;
            Map<String, Object> row = st.person(m);
            row.remove("emoticonIdx");
            row.remove("teamName");
            row.put("recentCount", recent);
            row.put("totalCount", m.home.size());
            row.put("groupUserIdx", m.idx);
            teams.computeIfAbsent(Store.team(m), k -> new ArrayList<>()).add(row);
        }
        List<Object> l = new ArrayList<>();
        teams.forEach((k, v) -> l.add(map("teamName", k, "members", v)));
        return with(ok(), "teams", l);
    }

    private List<Action> between(Member m, long from, long to) {
        List<Action> l = new ArrayList<>();
        for (Action a : st.actionsOf(m.userIdx, m.groupIdx)) if (a.createdAt >= from && a.createdAt < to) l.add(a);
        return l;
    }

    private static Action last(List<Action> l, int type) {
        Action found = null;
        for (Action a : l) if (type == 0 || a.type == type) found = a;
        return found;
    }

    private boolean pastGoTime(Group g, LocalDate d, int tz) {
        LocalDate today = localDate(now(), tz);
        if (d.isBefore(today)) return true;
        if (d.isAfter(today)) return false;
        return g.goHour >= 0 && now() > dayStart(d, tz) + g.goHour * 3600L + g.goMinute * 60L;
    }

    private Map<String, Object> attendList(Req r) {
        Store.requireAdmin(r);
        Group g = r.group;
        int tz = r.num("timeZone", g.tz);
        LocalDate d = LocalDate.of(r.need("year"), r.need("month"), r.need("day"));
        long from = dayStart(d, tz);
        List<Object> l = new ArrayList<>();
        for (Member m : st.groupMembers(g.idx)) {
            List<Action> day = between(m, from, from + 86400);
            boolean holiday = st.isHoliday(g, d), off = m.dayOffs.contains(d);
            Action attend = last(day, 1);
            boolean absent = !holiday && !off && attend == null && !d.isBefore(localDate(m.joinAt, tz)) && pastGoTime(g, d, tz);
            Map<String, Object> row = map("currentWorkingDay", Store.workingDay(g, now()), "dayOff", off ? 1 : 0,
                    "isAbsence", absent ? 1 : 0, "isHoliday", holiday ? 1 : 0);
            putAction(row, "lastAction", last(day, 0));
            putAction(row, "lastCheckIn", last(day, 3));
            putAction(row, "lastAttend", attend);
            putAction(row, "lastLeave", last(day, 2));
            Map<String, Object> info = st.person(m);
            info.put("active", m.active);
            row.put("info", info);
            row.put("actions", rows(day));
            l.add(row);
        }
        return with(ok(), "members", l);
    }

    private void putAction(Map<String, Object> row, String key, Action a) {
        if (a != null) row.put(key, st.actionRow(a));
    }

    private List<Object> rows(List<Action> l) {
        List<Object> out = new ArrayList<>();
        for (Action a : l) out.add(st.actionRow(a));
        return out;
    }

    private Member viewable(Req r) {
        Member m = st.target(r);
        if (m != r.member) Store.requireAdmin(r);
        return m;
    }

    private boolean pendingEdit(Member m, LocalDate d) {
        for (Store.Request q : st.requests)
            if (q.type == 2 && q.complete == 0 && q.userIdx == m.userIdx && q.groupIdx == m.groupIdx
                    && q.year == d.getYear() && q.month == d.getMonthValue() && q.day == d.getDayOfMonth()) return true;
        return false;
    }

    private Map<String, Object> attendDetail(Req r) {
        Member m = viewable(r);
        Group g = r.group;
        int tz = r.num("timeZone", g.tz);
        YearMonth ym = YearMonth.of(r.need("year"), r.need("month"));
        LocalDate today = localDate(now(), tz), joined = localDate(m.joinAt, tz);
        List<Action> all = st.actionsOf(m.userIdx, m.groupIdx);
        int seconds = 0, totalWorkDay = 0, workDay = 0, late = 0, early = 0, overtime = 0, holidayWork = 0, absence = 0, vacation = 0;
        for (int k = 0; k < all.size() - 1; k++) {
            Action a = all.get(k);
            if (a.type != 1 || !YearMonth.from(localDate(a.createdAt, tz)).equals(ym)) continue;
            for (int j = k + 1; j < all.size(); j++) {
                if (all.get(j).type == 3) continue;
                if (all.get(j).type == 2) seconds += all.get(j).createdAt - a.createdAt;
                break;
            }
        }
        List<Object> days = new ArrayList<>();
        for (int day = 1; day <= ym.lengthOfMonth(); day++) {
            LocalDate d = ym.atDay(day);
            long from = dayStart(d, tz);
            List<Action> list = between(m, from, from + 86400);
            boolean holiday = st.isHoliday(g, d), off = m.dayOffs.contains(d), past = !d.isAfter(today);
            Action first = list.isEmpty() ? null : list.get(0), last = last(list, 0), attend = null, leave = last(list, 2);
            for (Action a : list) if (a.type == 1 && attend == null) attend = a;
            int absent = off ? 3 : holiday ? 2 : attend == null && !d.isBefore(joined) && pastGoTime(g, d, tz) ? 1 : 0;
            Action open = null;
            for (Action a : all) if (a.type != 3 && a.createdAt < Math.min(from + 86400, now())) open = a;
            boolean edited = false;
            for (Action a : list) edited |= a.edited == 1;
            if (!holiday) totalWorkDay++;
            if (attend != null) {
                workDay++;
                if (holiday) holidayWork++;
                long goAt = from + g.goHour * 3600L + g.goMinute * 60L;
                if (g.goHour >= 0 && attend.createdAt > goAt) late++;
            }
            if (leave != null && g.leaveHour >= 0) {
                long leaveAt = from + g.leaveHour * 3600L + g.leaveMinute * 60L;
                if (leave.createdAt < leaveAt) early++;
                else if (leave.createdAt > leaveAt) overtime++;
            }
            if (absent == 1) absence++;
            if (off) vacation++;
            days.add(map("idx", first == null ? -1 : first.idx, "type", last == null ? 0 : last.type, "day", day,
                    "state", last == null ? 0 : last.type, "createdAt", first == null ? "" : ts(first.createdAt),
                    "title", last == null ? "" : last.title, "active", m.active, "requested", pendingEdit(m, d) ? 1 : 0,
                    "granted", m.granted.contains(d) ? 1 : 0, "isAbsence", absent,
                    "isContinous", past && open != null && open.type == 1 ? 1 : 0, "edited", edited ? 1 : 0,
                    "attended", attend != null ? 1 : 0, "states", rows(list)));
        }
        Map<String, Object> reply = with(ok(), "checkIns", days);
        reply.put("monthInfo", map("totalTime", seconds, "totalWorkDay", totalWorkDay, "workDay", workDay, "latenessCount", late,
                "earlyLeavingCount", early, "overtimeCount", overtime, "holidayWorkCount", holidayWork, "absenceCount", absence,
                "vacationCount", vacation));
        return reply;
    }

    private Map<String, Object> sideAttends(Req r) {
        Member m = viewable(r);
        long t = Store.parseTs(r.str("createdAt"));
        Action left = null, right = null;
        for (Action a : st.actionsOf(m.userIdx, m.groupIdx)) {
            if (a.type == 3) continue;
            if (a.createdAt < t) left = a;
            if (a.createdAt > t && right == null) right = a;
        }
        Map<String, Object> reply = with(ok(), "restEnabled", m.dayOffs.contains(localDate(t, r.num("timeZone", r.group.tz))) ? 1 : 0);
        putAction(reply, "leftAction", left);
        putAction(reply, "rightAction", right);
        return reply;
    }

    private Map<String, Object> editAttendance(Req r) {
        Group g = r.group;
        int idx = r.num("checkInIdx", -1);
        Action rec = null;
        Member m;
        if (idx >= 0) {
            for (Action a : st.actions) if (a.idx == idx && a.groupIdx == g.idx && a.type != 3) rec = a;
            if (rec == null) throw new Fail(-3003, "This record no longer exists.");
            m = st.member(rec.userIdx, g.idx);
        } else {
            m = st.target(r);
        }
        LocalDate d = LocalDate.of(r.need("year"), r.need("month"), r.need("day"));
        if (r.member.level < 75 && (m != r.member || !m.granted.contains(d)))
            throw new Fail(-2002, "Ask a manager for permission to edit this day first.");
        long top = Store.parseTs(r.str("topCreatedAt"));
        long bottom = r.has("bottomCreatedAt") ? Store.parseTs(r.str("bottomCreatedAt")) : -1;
        if (bottom >= 0 && bottom <= top) throw new Fail(-2004, "The end must come after the start.");
        long t = now();
        if (rec != null) {
            rec.createdAt = top;
            rec.updatedAt = t;
            rec.edited = 1;
            if (bottom >= 0 && r.has("oldBottomCreatedAt")) {
                long old = Store.parseTs(r.str("oldBottomCreatedAt"));
                for (Action a : st.actionsOf(m.userIdx, g.idx))
                    if (a.type == 2 && a.createdAt == old) {
                        a.createdAt = bottom;
                        a.updatedAt = t;
                        a.edited = 1;
                    }
            }
            return ok();
        }
        Place main = null;
        for (Map.Entry<Integer, Integer> w : g.workplaces.entrySet()) if (w.getValue() == 1) main = st.places.get(w.getKey());
        double lat = main == null ? 0 : main.lat, lng = main == null ? 0 : main.lng;
        int type = r.num("type", 0) == 2 && bottom < 0 ? 2 : 1;
        st.addAction(m, type, top, main, lat, lng, "").edited = 1;
        if (bottom >= 0) st.addAction(m, 2, bottom, main, lat, lng, "").edited = 1;
        return ok();
    }

    private Map<String, Object> permissionRequest(Req r) {
        if (r.group.editRequestAvailable == 0) throw new Fail(-2002, "Edit requests are turned off in this company.");
        LocalDate d = LocalDate.of(r.need("year"), r.need("month"), r.need("day"));
        if (pendingEdit(r.member, d)) throw new Fail(-2005, "You have already asked about this day.");
        Store.Request q = request(r, 2);
        q.year = d.getYear();
        q.month = d.getMonthValue();
        q.day = d.getDayOfMonth();
        q.message = r.str("message").trim();
        return ok();
    }

    private Map<String, Object> ranks(Req r) {
        Group g = r.group;
        if (g.rankingAvailable == 0 && r.member.level < 75) throw new Fail(-6004, "Ranking is turned off in this company.");
        int tz = r.num("timeZone", g.tz), year = r.need("year"), month = r.num("month", 0);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Member m : st.groupMembers(g.idx)) {
            Map<LocalDate, Long> firstAttend = new LinkedHashMap<>();
            List<Action> all = st.actionsOf(m.userIdx, g.idx);
            long worked = 0;
            for (int k = 0; k < all.size(); k++) {
                Action a = all.get(k);
                LocalDate d = localDate(a.createdAt, tz);
                if (a.type != 1 || d.getYear() != year || (month > 0 && d.getMonthValue() != month)) continue;
                firstAttend.putIfAbsent(d, a.createdAt);
                for (int j = k + 1; j < all.size(); j++) {
                    if (all.get(j).type == 3) continue;
                    if (all.get(j).type == 2) worked += all.get(j).createdAt - a.createdAt;
                    break;
                }
            }
            if (firstAttend.isEmpty()) continue;
            long sum = 0;
            int lateCount = 0;
            for (Map.Entry<LocalDate, Long> e : firstAttend.entrySet()) {
                long sec = e.getValue() - dayStart(e.getKey(), tz);
                sum += sec;
                if (g.goHour >= 0 && sec > g.goHour * 3600L + g.goMinute * 60L) lateCount++;
            }
            long avg = sum / firstAttend.size() / 60;
            Map<String, Object> row = map("userInfo", st.person(m), "lateCount", lateCount,
                    "attendDate", String.format("%02d:%02d", avg / 60, avg % 60));
            row.put("avg", avg);
            row.put("worked", worked);
            rows.add(row);
        }
        Comparator<Map<String, Object>> byAvg = Comparator.comparingLong(m -> (Long) m.get("avg"));
        List<Map<String, Object>> attend = new ArrayList<>(rows), late = new ArrayList<>(rows), comp = new ArrayList<>(rows);
        attend.sort(byAvg);
        late.sort(Comparator.<Map<String, Object>>comparingInt(m -> -(Integer) m.get("lateCount")).thenComparing(byAvg.reversed()));
        comp.sort(Comparator.comparingLong(m -> -(Long) m.get("worked")));
        comp.removeIf(m -> (Long) m.get("worked") == 0);
        Map<String, Object> reply = with(with(with(ok(), "attendRank", attend), "lateRank", late), "compRank", comp);
        for (Map<String, Object> row : rows) {
            row.remove("avg");
            row.remove("worked");
        }
        return reply;
    }

    private List<Action> checkIns(Group g, Place p) {
        List<Action> l = new ArrayList<>();
        for (Action a : st.actions) if (a.groupIdx == g.idx && a.type == 3 && a.locationIdx == p.idx) l.add(a);
        return l;
    }

    private boolean pendingPlace(Group g, Place p) {
        for (Store.Request q : st.requests)
            if (q.groupIdx == g.idx && q.type == 3 && q.complete == 0 && q.locationIdx == p.idx) return true;
        return false;
    }

    private Map<String, Object> locations(Req r) {
        Group g = r.group;
        List<Object> work = new ArrayList<>(), visited = new ArrayList<>();
        for (Map.Entry<Integer, Integer> w : g.workplaces.entrySet()) {
            Place p = st.places.get(w.getKey());
            Map<String, Object> row = Store.placeRow(p);
            row.put("area", p.area);
            row.put("isMain", w.getValue());
            row.put("createdAt", ts(p.createdAt));
            work.add(row);
        }
        Set<Integer> seen = new HashSet<>(g.workplaces.keySet());
        for (Action a : st.actions) {
            Place p = st.places.get(a.locationIdx);
            if (a.groupIdx != g.idx || a.type != 3 || p == null || !seen.add(p.idx)) continue;
            Map<String, Object> row = Store.placeRow(p);
            row.put("area", p.area);
            row.put("createdAt", ts(p.createdAt));
            visited.add(row);
        }
        return with(with(ok(), "locations", work), "checkIns", visited);
    }

    private static void setWorkplace(Group g, Place p, int main) {
        if (main == 1) g.workplaces.replaceAll((k, v) -> 0);
        g.workplaces.put(p.idx, main);
    }

    private Map<String, Object> editLocation(Req r) {
        Store.requireAdmin(r);
        Group g = r.group;
        Place p = st.place(r.need("locationIdx"));
        if (r.p.containsKey("phoneNumber")) p.phone = r.str("phoneNumber").trim();
        if (r.num("categoryIdx", -1) >= 0) {
            int[] c = Store.category(r.num("categoryDepth", 0), r.num("categoryIdx", -1));
            p.cat1 = c[0];
            p.cat2 = c[1];
        }
        if (r.num("isAttendance", -1) == 0) g.workplaces.remove(p.idx);
        else if (r.num("isAttendance", -1) == 1 && !g.workplaces.containsKey(p.idx)) setWorkplace(g, p, 0);
        if (r.num("isMain", -1) == 1) setWorkplace(g, p, 1);
        else if (r.num("isMain", -1) == 0 && g.workplaces.containsKey(p.idx)) g.workplaces.put(p.idx, 0);
        return ok();
    }
}
