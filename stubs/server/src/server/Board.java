// Stand-in for the app's server: notices with comments and links, requests and badges.
package server;

import server.StubServer.Fail;
import server.StubServer.Req;
import server.Store.Comment;
import server.Store.Group;
import server.Store.Member;
import server.Store.Notice;
import server.Store.Place;
import server.Store.User;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static server.Store.map;
import static server.Store.now;
import static server.Store.ok;
import static server.Store.ts;

final class Board {
    private final Store st;

    Board(Store st) {
        this.st = st;
    }

    void register(StubServer s) {
        s.on("v2/notice/getNotices", false, this::notices);
        s.on("v2/notice/getNoticeDetail", false, this::detail);
        s.on("v2/notice/getNoticeComments", false, r -> st.commentPage(notice(r).comments, r));
        s.on("v2/notice/sendNoticeComment", false, this::sendComment);
        s.on("v2/notice/respectNotice", false, r -> {
            Notice n = notice(r);
            int v = r.num("respect", 1);
            boolean on = v == 1 || (v != 0 && !n.respects.contains(r.user.idx));
            if (on) n.respects.add(r.user.idx);
            else n.respects.remove(r.user.idx);
            return with(with(ok(), "respectCount", n.respects.size()), "respected", on ? 1 : 0);
        });
        s.on("v2/notice/sendNotice", false, this::sendNotice);
        s.on("v2/notice/editNotice", false, r -> {
            Notice n = own(r);
            if (r.num("categoryIdx", -1) >= 0) n.categoryIdx = category(r.need("categoryIdx"));
            if (r.has("teamIdxs")) targets(n, r);
            n.text = text(r);
            return ok();
        });
        s.on("v2/notice/deleteNotice", false, r -> {
            st.notices.remove(own(r).idx);
            return ok();
        });
        s.on("v2/notice/getLinkInfo", false, r -> with(ok(), "linkInfo", link(r.str("url").trim())));
        s.on("notice/getNoticeCategories", false, r -> {
            boolean ko = r.str("locale").startsWith("ko");
            List<Object> l = new ArrayList<>();
            for (Map<String, Object> c : st.catalogList("noticeCategories"))
                l.add(map("idx", c.get("idx"), "title", c.get(ko ? "title_kr" : "title_en"), "icon", c.get("icon")));
            return with(ok(), "categories", l);
        });
        s.on("notice/getNoticeTeams", false, r -> {
            TreeSet<String> names = new TreeSet<>();
            boolean etc = false;
            for (Member m : st.groupMembers(r.group.idx)) {
                if (m.teamName.isEmpty()) etc = true;
                else names.add(m.teamName);
            }
            List<Object> l = new ArrayList<>();
            l.add(map("idx", 0, "name", "All"));
            for (String n : names) l.add(map("idx", Store.teamIdx(r.group, n), "name", n));
            if (etc) l.add(map("idx", -1, "name", "No team"));
            return with(ok(), "teams", l);
        });
        s.on("v2/data/getAllMembers", false, r -> {
            List<Object> l = new ArrayList<>();
            for (Member m : st.groupMembers(r.group.idx)) {
                if (m.active == 0 || m.userIdx == r.user.idx) continue;
                Map<String, Object> row = st.person(m);
                row.remove("emoticonIdx");
                row.remove("teamName");
                l.add(row);
            }
            return with(ok(), "allMembers", l);
        });
        s.on("request/getRequests", false, this::requests);
        s.on("request/getRequestDetail", false, this::requestDetail);
        s.on("request/acceptRequest", false, r -> answer(r, true));
        s.on("request/rejectRequest", false, r -> answer(r, false));
        s.on("badge/getHomeBadge", false, r -> {
            int n = 0;
            for (Comment c : r.member.home) if (c.idx > r.member.homeSeen && c.userIdx != r.user.idx) n++;
            return with(ok(), "badge", n);
        });
        s.on("badge/getNoticeBadge", false, r -> {
            int n = 0;
            for (Notice x : st.notices.values()) if (visible(x, r) && !x.readers.contains(r.user.idx)) n++;
            return with(ok(), "badge", n);
        });
        s.on("badge/getRequestBadge", false, r -> {
            int n = 0;
            for (Store.Request q : st.requests) if (mine(q, r) && (q.type == 4 ? !q.read : q.complete == 0)) n++;
            return with(ok(), "badge", n);
        });
    }

    private static Map<String, Object> with(Map<String, Object> m, String k, Object v) {
        m.put(k, v);
        return m;
    }

    private boolean visible(Notice n, Req r) {
        if (n.groupIdx != r.group.idx) return false;
        if (r.member.level >= 75 || n.userIdx == r.user.idx || n.teamIdxs.contains(0)) return true;
        return n.teamIdxs.contains(Store.teamIdx(r.group, r.member.teamName));
    }

    private Notice notice(Req r) {
        Notice n = st.notices.get(r.need("noticeIdx"));
        if (n == null || !visible(n, r)) throw new Fail(-3003, "This notice no longer exists.");
        return n;
    }

    private Notice own(Req r) {
        Notice n = notice(r);
        if (n.userIdx != r.user.idx && r.member.level < 75) throw new Fail(-2002, "Only the writer or a manager can change this notice.");
        return n;
    }

    private Map<String, Object> categoryOf(int idx) {
        for (Map<String, Object> c : st.catalogList("noticeCategories"))
            if (String.valueOf(idx).equals(String.valueOf(c.get("idx")))) return c;
        return null;
    }

    private int category(int idx) {
        if (categoryOf(idx) == null) throw new Fail(-2004, "Choose a category.");
        return idx;
    }

    private static String text(Req r) {
        String t = r.str("notice").trim();
        if (t.isEmpty()) throw new Fail(-2004, "Write the notice first.");
        return t;
    }

    private static void targets(Notice n, Req r) {
        List<Integer> ids = new ArrayList<>();
        for (String t : r.str("teamIdxs").split(",")) {
            try {
                ids.add(Integer.parseInt(t.trim()));
            } catch (NumberFormatException e) {
                throw new Fail(-2004, "Bad team list.");
            }
        }
        n.teamIdxs = ids;
        n.teamNames = r.str("teamNames");
    }

    private Map<String, Object> notices(Req r) {
        int last = r.num("lastIdx", -1);
        boolean next = r.num("requestType", 1) == 2 && last >= 0;
        List<Notice> all = new ArrayList<>(st.notices.values());
        List<Object> l = new ArrayList<>();
        for (int k = all.size() - 1; k >= 0 && l.size() < 20; k--) {
            Notice n = all.get(k);
            if (!visible(n, r) || (next && n.idx >= last)) continue;
            User u = st.users.get(n.userIdx);
            Member m = st.member(n.userIdx, n.groupIdx);
            Map<String, Object> c = categoryOf(n.categoryIdx);
            l.add(map("idx", n.idx, "userIdx", u.idx, "firstName", u.firstName, "lastName", u.lastName,
                    "position", m == null ? "" : m.position, "title", c.get("title_en"), "title_kr", c.get("title_kr"),
                    "notice", n.text, "createdAt", ts(n.createdAt), "teamNames", n.teamNames, "lCount", n.respects.size(),
                    "cCount", n.comments.size(), "rCount", n.readers.size(), "linkIdx", n.linkIdx, "images", n.images.size(),
                    "locationIdx", n.locationIdx, "categoryIdx", n.categoryIdx, "icon", c.get("icon"), "pImage", u.pImage,
                    "isRead", n.readers.contains(r.user.idx) ? 1 : 0));
        }
        return with(ok(), "notices", l);
    }

    private Map<String, Object> detail(Req r) {
        Notice n = notice(r);
        n.readers.add(r.user.idx);
        List<Object> readers = new ArrayList<>();
        for (int idx : n.readers)
            readers.add(map("idx", idx, "respected", n.respects.contains(idx) ? 1 : 0, "pImage", st.users.get(idx).pImage));
        Map<String, Object> d = map("members", readers, "respectCount", n.respects.size(),
                "respected", n.respects.contains(r.user.idx) ? 1 : 0, "images", n.images);
        if (n.linkIdx > 0) d.put("link", st.links.get(n.linkIdx));
        Place p = st.places.get(n.locationIdx);
        if (p != null) {
            Integer main = r.group.workplaces.get(p.idx);
            Map<String, Object> loc = Store.placeRow(p);
            loc.put("area", p.area);
            loc.put("isMain", main == null ? 0 : main);
            loc.put("createdAt", ts(p.createdAt));
            d.put("location", loc);
        }
        return with(ok(), "detail", d);
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> sendComment(Req r) {
        Notice n = notice(r);
        Comment c = st.newComment(r);
        if (r.has("tags")) {
            try {
                c.tags = (List<Object>) Json.parse(r.str("tags"));
            } catch (RuntimeException e) {
                throw new Fail(-2004, "Bad mention list.");
            }
        }
        n.comments.add(c);
        return ok();
    }

    private Map<String, Object> sendNotice(Req r) {
        Notice n = new Notice();
        n.categoryIdx = category(r.need("categoryIdx"));
        n.text = text(r);
        n.teamIdxs.add(0);
        n.teamNames = "<team_all>";
        if (r.has("teamIdxs")) targets(n, r);
        int link = r.num("linkIdx", 0);
        if (link > 0 && !st.links.containsKey(link)) throw new Fail(-3003, "This link no longer exists.");
        n.linkIdx = Math.max(link, 0);
        if (r.num("locationIdx", -1) >= 0) n.locationIdx = st.place(r.need("locationIdx")).idx;
        if (r.has("images"))
            for (String img : r.str("images").split("\\|"))
                if (!img.trim().isEmpty()) n.images.add(img.trim().startsWith("/") ? img.trim() : "/" + img.trim());
        n.idx = st.next();
        n.groupIdx = r.group.idx;
        n.userIdx = r.user.idx;
        n.createdAt = now();
        n.readers.add(r.user.idx);
        st.notices.put(n.idx, n);
        return ok();
    }

    private static final Pattern TITLE = Pattern.compile("<title[^>]*>(.*?)</title>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

    private static String meta(String html, String name) {
        Matcher m = Pattern.compile("<meta[^>]+(?:property|name)=[\"']" + name + "[\"'][^>]*content=[\"']([^\"']*)[\"']",
                Pattern.CASE_INSENSITIVE).matcher(html);
        if (m.find()) return m.group(1);
        m = Pattern.compile("<meta[^>]+content=[\"']([^\"']*)[\"'][^>]*(?:property|name)=[\"']" + name + "[\"']",
                Pattern.CASE_INSENSITIVE).matcher(html);
        return m.find() ? m.group(1) : "";
    }

    private Map<String, Object> link(String url) {
        if (url.isEmpty()) throw new Fail(-2004, "Enter an address.");
        if (!url.matches("(?i)^https?://.*")) url = "http://" + url;
        String title = url, thumbnail = "", description = "", host = "";
        try {
            URI uri = URI.create(url);
            host = uri.getHost() == null ? "" : uri.getHost();
            HttpClient c = HttpClient.newBuilder().connectTimeout(Duration.ofSeconds(3))
                    .followRedirects(HttpClient.Redirect.NORMAL).build();
            HttpResponse<String> res = c.send(HttpRequest.newBuilder(uri).timeout(Duration.ofSeconds(5)).GET().build(),
                    HttpResponse.BodyHandlers.ofString());
            String html = res.body();
            Matcher t = TITLE.matcher(html);
            String og = meta(html, "og:title");
            if (!og.isEmpty()) title = og;
            else if (t.find()) title = t.group(1).replaceAll("\\s+", " ").trim();
            description = meta(html, "og:description");
            if (description.isEmpty()) description = meta(html, "description");
            String image = meta(html, "og:image");
            if (!image.isEmpty()) thumbnail = res.uri().resolve(image).toString();
        } catch (Exception e) {
            System.out.println("stub-server link preview of " + url + " failed: " + e);
        }
        Map<String, Object> l = map("idx", st.next(), "title", title, "thumbnail", thumbnail, "host", host,
                "createdAt", ts(now()), "description", description, "url", url);
        st.links.put((Integer) l.get("idx"), l);
        return l;
    }

    private boolean mine(Store.Request q, Req r) {
        if (q.groupIdx != r.group.idx) return false;
        return q.type == 4 ? q.toUserIdx == r.user.idx : r.member.level >= 75;
    }

    private Map<String, Object> requests(Req r) {
        int last = r.num("lastIdx", -1);
        boolean next = r.num("requestType", 1) == 2 && last >= 0;
        List<Object> l = new ArrayList<>();
        for (int k = st.requests.size() - 1; k >= 0 && l.size() < 20; k--) {
            Store.Request q = st.requests.get(k);
            if (!mine(q, r) || (q.type != 4 && q.complete != 0) || (next && q.idx >= last)) continue;
            User u = st.users.get(q.userIdx);
            Member m = st.member(u.idx, q.groupIdx);
            q.read = q.read || q.type == 4;
            l.add(map("idx", q.idx, "userIdx", u.idx, "type", q.type, "locationIdx", q.locationIdx, "checkInIdx", q.checkInIdx,
                    "complete", q.complete, "checkInHour", 0, "checkInMinute", 0, "message", q.message, "createdAt", ts(q.createdAt),
                    "firstName", u.firstName, "lastName", u.lastName, "year", q.year, "month", q.month, "day", q.day,
                    "pImage", u.pImage, "position", m == null ? "" : m.position));
        }
        return with(ok(), "requests", l);
    }

    private Store.Request request(Req r) {
        int idx = r.need("requestIdx");
        for (Store.Request q : st.requests) if (q.idx == idx && mine(q, r)) return q;
        throw new Fail(-3003, "This request no longer exists.");
    }

    private Map<String, Object> requestDetail(Req r) {
        Store.Request q = request(r);
        User u = st.users.get(q.userIdx);
        Member m = st.member(q.userIdx, q.groupIdx);
        Map<String, Object> d = map("email", u.email, "userLevel", m == null ? 0 : m.level, "phoneNumber", u.phone,
                "teamName", m == null ? Store.TEAM_ETC : Store.team(m), "pImage", u.pImage);
        Place p = st.places.get(q.locationIdx);
        if (p != null) {
            List<Object> faces = new ArrayList<>();
            List<Integer> seen = new ArrayList<>();
            long first = 0;
            int count = 0;
            for (Store.Action a : st.actions) {
                if (a.groupIdx != q.groupIdx || a.type != 3 || a.locationIdx != p.idx) continue;
                count++;
                if (first == 0) first = a.createdAt;
                if (seen.contains(a.userIdx)) continue;
                seen.add(a.userIdx);
                User f = st.users.get(a.userIdx);
                faces.add(map("idx", f.idx, "firstName", f.firstName, "lastName", f.lastName, "pImage", f.pImage));
            }
            d.putAll(map("category1Idx", p.cat1, "category2Idx", p.cat2, "name", p.title, "address", p.address,
                    "latitude", p.lat, "longitude", p.lng, "checkInCount", count, "firstCreatedAt", ts(first), "members", faces));
        }
        return with(ok(), "detail", d);
    }

    private Map<String, Object> answer(Req r, boolean accept) {
        Store.requireAdmin(r);
        Store.Request q = request(r);
        if (q.type == 4 || q.complete != 0) throw new Fail(-3003, "This request has already been answered.");
        Member m = st.member(q.userIdx, q.groupIdx);
        if (m == null) throw new Fail(-3003, "This member left the company.");
        Group g = r.group;
        q.complete = accept ? 1 : 2;
        if (q.type == 1) {
            if (accept) {
                m.approved = true;
                m.joinAt = now();
            } else {
                st.members.remove(m);
            }
        } else if (q.type == 2) {
            if (accept) m.granted.add(LocalDate.of(q.year, q.month, q.day));
            Store.Request a = new Store.Request();
            a.idx = st.next();
            a.groupIdx = g.idx;
            a.type = 4;
            a.userIdx = r.user.idx;
            a.toUserIdx = q.userIdx;
            a.complete = q.complete;
            a.year = q.year;
            a.month = q.month;
            a.day = q.day;
            a.message = r.str("message").trim();
            a.createdAt = now();
            st.requests.add(a);
        } else if (q.type == 3 && accept && !g.workplaces.containsKey(q.locationIdx)) {
            g.workplaces.put(q.locationIdx, 0);
        }
        return ok();
    }
}
