// Stand-in for the app's server: catalogue data, accounts, companies, staff, policy and holidays.
package server;

import server.StubServer.Fail;
import server.StubServer.Req;
import server.Store.Group;
import server.Store.Holiday;
import server.Store.Invite;
import server.Store.Member;
import server.Store.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import static server.Store.map;
import static server.Store.now;
import static server.Store.ok;
import static server.Store.ts;

final class Accounts {
    private final Store st;

    Accounts(Store st) {
        this.st = st;
    }

    void register(StubServer s) {
        s.on("data/getCurrentVersion", true, r -> {
            Map<String, Object> m = ok();
            @SuppressWarnings("unchecked") Map<String, Object> v = (Map<String, Object>) st.catalog.get("version");
            m.putAll(v);
            return m;
        });
        s.on("data/getCompanyCategory", true, r -> list("categories", st.catalogList("categories")));
        s.on("data/getEmoticons", true, r -> list("emoticons", st.catalogList("emoticons")));
        s.on("data/searchCompany", true, this::searchCompany);
        s.on("push/setInstallation", true, this::setInstallation);
        s.on("account/checkEmail", true, r -> {
            User u = userByEmail(r.str("email"));
            return list("exist", u == null ? 0 : 1);
        });
        s.on("account/join", true, r -> r.num("type", 1) == 3 ? joinStaff(r) : joinOwner(r));
        s.on("account/login", true, this::login);
        s.on("account/resetPasswordRequest", true, this::resetRequest);
        s.on("account/resetPassword", true, this::resetPassword);
        s.on("account/checkChecmanCode", true, this::checkCode);
        s.on("account/getMyGroups", false, this::myGroups);
        s.on("account/changeGroup", false, r -> enter(r.user, r.need("groupIdx")));
        s.on("account/addLocation", true, r -> list("locationIdx", st.newPlace(r).idx));
        s.on("account/setUserInfo", false, this::setUserInfo);
        s.on("v2/settings/setUserInfo", false, this::setUserInfo);
        s.on("v2/settings/setGroupInfo", false, this::setGroupInfo);
        s.on("v2/settings/addMembers", false, this::addMembers);
        s.on("settings/getMembers", false, this::members);
        s.on("settings/setAdminMember", false, r -> {
            Member m = staff(r);
            m.level = r.num("admin", 0) == 1 ? 75 : 50;
            return ok();
        });
        s.on("settings/setActiveMember", false, r -> {
            Member m = staff(r);
            m.active = r.num("active", 1) == 1 ? 1 : 0;
            return ok();
        });
        s.on("settings/removeMember", false, r -> {
            Member m = staff(r);
            st.members.remove(m);
            st.tokens.values().removeIf(t -> t[0] == m.userIdx && t[1] == m.groupIdx);
            return ok();
        });
        s.on("settings/resetPassword", false, r -> {
            if (!r.user.password.equals(r.str("currentPassword"))) throw new Fail(-1001, "The current password is wrong.");
            r.user.password = password(r);
            return ok();
        });
        s.on("settings/sendPropose", false, r -> {
            System.out.println("stub-server proposal from " + r.user.email + " (type " + r.str("type") + ", " + r.str("machineName")
                    + ", " + r.str("osVersion") + ", app " + r.str("appVersion") + "): " + r.str("propose"));
            return ok();
        });
        s.on("settings/quit", false, this::quit);
        s.on("settings/getHelps", false, this::helps);
        s.on("settings/getRemainSettings", false, r -> {
            Map<String, Object> m = ok();
            boolean invited = false;
            for (Invite i : st.invites) invited |= i.groupIdx == r.group.idx;
            m.put("memberSettings", st.groupMembers(r.group.idx).size() <= 1 && !invited ? 1 : 0);
            m.put("locationSettings", r.group.workplaces.isEmpty() ? 1 : 0);
            m.put("policySettings", r.group.goHour < 0 ? 1 : 0);
            return m;
        });
        s.on("settings/getAttendPolicy", false, this::policy);
        s.on("settings/editAttendPolicy", false, this::editPolicy);
        s.on("settings/getHolidays", false, this::holidays);
        s.on("settings/addHoliday", false, r -> {
            Store.requireAdmin(r);
            Holiday h = new Holiday();
            h.idx = st.next();
            h.groupIdx = r.group.idx;
            h.createdAt = now();
            setHoliday(h, r);
            st.holidays.add(h);
            return ok();
        });
        s.on("settings/editHoliday", false, r -> {
            setHoliday(holiday(r), r);
            return ok();
        });
        s.on("settings/deleteHoliday", false, r -> {
            Holiday h = holiday(r);
            h.enabled = 0;
            h.deletedAt = now();
            return ok();
        });
    }

    private static Map<String, Object> list(String key, Object value) {
        Map<String, Object> m = ok();
        m.put(key, value);
        return m;
    }

    private User userByEmail(String email) {
        for (User u : st.users.values()) if (!u.quit && u.email.equalsIgnoreCase(email.trim())) return u;
        return null;
    }

    private static String password(Req r) {
        String p = r.str("password").trim();
        if (p.isEmpty()) throw new Fail(-2004, "Enter a password.");
        return p;
    }

    private Map<String, Object> searchCompany(Req r) {
        String word = r.str("searchWord").trim().toLowerCase();
        List<Object> l = new ArrayList<>();
        for (Group g : st.groups.values()) {
            if (word.isEmpty() || !g.title.toLowerCase().contains(word)) continue;
            User o = st.owner(g);
            l.add(map("idx", g.idx, "title", g.title, "ciImage", g.ciImage, "createdAt", ts(g.createdAt),
                    "firstName", o.firstName, "lastName", o.lastName));
        }
        return list("groups", l);
    }

    private Map<String, Object> setInstallation(Req r) {
        if (r.user != null) {
            r.user.installationIdx = st.next();
            System.out.println("stub-server installation " + r.user.installationIdx + " of " + r.user.email + ": "
                    + r.str("installationID") + " (" + r.str("machineName") + ", " + r.str("osVersion") + ")");
        }
        return ok();
    }

    private User newUser(Req r, String first, String last, String phone) {
        String email = r.str("email").trim();
        if (email.isEmpty()) throw new Fail(-2004, "Enter an e-mail address.");
        User u = userByEmail(email);
        if (u != null) {
            if (!u.password.equals(r.str("password").trim())) throw new Fail(-1003, "This e-mail is already registered.");
            return u;
        }
        u = new User();
        u.idx = st.next();
        u.email = email;
        u.password = password(r);
        u.firstName = first.trim();
        u.lastName = last.trim();
        u.phone = phone.trim();
        u.countryCode = r.str("countryCode");
        u.createdAt = u.updatedAt = now();
        st.users.put(u.idx, u);
        return u;
    }

    private Member newMember(User u, Group g, int level, boolean approved, String team, String position) {
        Member m = new Member();
        m.idx = st.next();
        m.userIdx = u.idx;
        m.groupIdx = g.idx;
        m.level = level;
        m.approved = approved;
        m.teamName = team.trim();
        m.position = position.trim();
        m.joinAt = now();
        Store.teamIdx(g, m.teamName);
        st.members.add(m);
        return m;
    }

    private Map<String, Object> joinOwner(Req r) {
        if (r.str("companyName").trim().isEmpty()) throw new Fail(-2004, "Enter the company name.");
        User u = newUser(r, r.str("ceoFirstName"), r.str("ceoLastName"), r.str("authedPhoneNumber"));
        Group g = new Group();
        g.idx = st.next();
        g.ownerIdx = u.idx;
        g.title = r.str("companyName").trim();
        g.categoryDepth = r.num("categoryDepth", 0);
        g.categoryIdx = r.num("categoryIdx", -1);
        g.tz = r.num("timeZone", 0);
        g.inviteMessage = r.str("inviteMessage");
        g.code = st.newCode();
        g.createdAt = g.policyCreatedAt = now();
        if (r.has("goHour") && r.has("leaveHour")) {
            g.policyUpdatedAt = g.createdAt;
            g.goHour = r.num("goHour", -1);
            g.goMinute = r.num("goMinute", 0);
            g.leaveHour = r.num("leaveHour", -1);
            g.leaveMinute = r.num("leaveMinute", 0);
        }
        g.goDays.add(new long[]{st.next(), r.num("goDays", 62), 1, g.createdAt, 0});
        st.groups.put(g.idx, g);
        newMember(u, g, 99, true, "", "");
        int loc = r.num("locationIdx", -1);
        if (loc >= 0 && st.places.containsKey(loc)) g.workplaces.put(loc, 1);
        if (r.has("registeringMembers")) invite(g, r.str("registeringMembers"));
        System.out.println("stub-server company " + g.idx + " '" + g.title + "' code " + g.code);
        return ok();
    }

    private Map<String, Object> joinStaff(Req r) {
        Group g = st.groups.get(r.need("groupIdx"));
        if (g == null) throw new Fail(-3003, "This company no longer exists.");
        User u = newUser(r, r.str("myFirstName"), r.str("myLastName"), r.str("myPhoneNumber"));
        if (st.member(u.idx, g.idx) != null) throw new Fail(-1004, "You already joined this company.");
        Invite inv = null;
        if (r.num("codeV", 0) == 1)
            for (Invite i : st.invites) if (i.idx == r.num("registeringIdx", -1) && i.groupIdx == g.idx && !i.joined) inv = i;
        Member m = newMember(u, g, 50, inv != null, r.str("teamName"), r.str("position"));
        if (inv != null) {
            inv.joined = true;
        } else {
            Store.Request q = new Store.Request();
            q.idx = st.next();
            q.groupIdx = g.idx;
            q.type = 1;
            q.userIdx = m.userIdx;
            q.createdAt = now();
            st.requests.add(q);
        }
        return ok();
    }

    @SuppressWarnings("unchecked")
    private List<Invite> invite(Group g, String json) {
        List<Invite> made = new ArrayList<>();
        Object parsed;
        try {
            parsed = Json.parse(json);
        } catch (RuntimeException e) {
            throw new Fail(-2004, "Bad member list.");
        }
        for (Object o : (List<Object>) parsed) {
            Map<String, Object> e = (Map<String, Object>) o;
            Invite i = new Invite();
            i.idx = st.next();
            i.groupIdx = g.idx;
            i.type = Integer.parseInt(String.valueOf(e.getOrDefault("type", 3)));
            if (i.type == 0) i.type = 3;
            i.fullName = String.valueOf(e.getOrDefault("fullName", ""));
            i.phone = String.valueOf(e.getOrDefault("phoneNumber", ""));
            i.email = String.valueOf(e.getOrDefault("email", ""));
            i.code = st.newCode();
            i.createdAt = now();
            st.invites.add(i);
            made.add(i);
            if (i.type == 3) System.out.println("stub-server invitation e-mail to " + i.email + ": code " + i.code);
        }
        return made;
    }

    private Map<String, Object> login(Req r) {
        User u = userByEmail(r.str("email"));
        if (u == null || !u.password.equals(r.str("password").trim())) throw new Fail(-1001, "The e-mail or password is wrong.");
        if (r.num("joinCheck", 0) == 1) {
            Map<String, Object> m = map("success", 5, "message", "This account already exists.");
            m.put("userInfo", map("idx", u.idx, "email", u.email, "firstName", u.firstName, "lastName", u.lastName,
                    "phoneNumber", u.phone, "countryCode", u.countryCode));
            return m;
        }
        return enter(u, r.num("groupIdx", -1));
    }

    private Map<String, Object> enter(User u, int groupIdx) {
        List<Member> mine = new ArrayList<>();
        for (Member m : st.members) if (m.userIdx == u.idx) mine.add(m);
        if (mine.isEmpty()) throw new Fail(-1002, "This account belongs to no company.");
        Member m = null;
        if (groupIdx >= 0) {
            m = st.member(u.idx, groupIdx);
            if (m == null) throw new Fail(-1002, "You are not a member of this company.");
        } else if (mine.size() == 1) {
            m = mine.get(0);
        } else {
            List<Object> l = new ArrayList<>();
            for (Member x : mine) {
                Group g = st.groups.get(x.groupIdx);
                User o = st.owner(g);
                l.add(map("idx", g.idx, "title", g.title, "ciImage", g.ciImage, "firstName", o.firstName, "lastName", o.lastName));
            }
            Map<String, Object> reply = map("success", 2, "message", "Choose a company.");
            reply.put("groups", l);
            return reply;
        }
        Group g = st.groups.get(m.groupIdx);
        if (!m.approved || m.active == 0) {
            List<Object> l = new ArrayList<>();
            for (Member a : st.groupMembers(g.idx)) {
                if (a.level < 75) continue;
                User au = st.users.get(a.userIdx);
                l.add(map("firstName", au.firstName, "lastName", au.lastName, "position", a.position));
            }
            Map<String, Object> reply = m.approved
                    ? map("success", 6, "message", "Your account in this company is deactivated.")
                    : map("success", 3, "message", "A manager has not approved you yet.");
            reply.put("admins", l);
            return reply;
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        st.tokens.put(token, new int[]{u.idx, g.idx});
        Map<String, Object> info = map("idx", u.idx, "email", u.email, "accessToken", token, "firstName", u.firstName,
                "lastName", u.lastName, "updatedAt", ts(u.updatedAt), "pImage", u.pImage, "ciImage", g.ciImage, "bgImage", u.bgImage,
                "emoticonIdx", u.emoticonIdx, "todayWord", u.todayWord, "teamName", m.teamName, "position", m.position,
                "phoneNumber", u.phone, "countryCode", u.countryCode, "groupIdx", g.idx, "title", g.title,
                "goDays", g.goDaysMask(), "goHour", g.goHour, "goMinute", g.goMinute, "leaveHour", g.leaveHour,
                "leaveMinute", g.leaveMinute, "categoryDepth", g.categoryDepth, "categoryIdx", g.categoryIdx,
                "inviteMessage", g.inviteMessage, "userLevel", m.level, "type", m.level >= 99 ? 1 : 3, "active", m.active,
                "joinAt", ts(m.joinAt), "groupCreatedAt", ts(g.createdAt));
        return list("userInfo", info);
    }

    private Map<String, Object> resetRequest(Req r) {
        User u = userByEmail(r.str("email"));
        if (u == null) throw new Fail(-1007, "No account uses this e-mail.");
        u.resetToken = String.valueOf(100000 + (int) (Math.random() * 900000));
        System.out.println("stub-server password reset token for " + u.email + ": " + u.resetToken);
        return list("userIdx", u.idx);
    }

    private Map<String, Object> resetPassword(Req r) {
        User u = st.users.get(r.need("userIdx"));
        if (u == null || u.quit) throw new Fail(-1007, "No such account.");
        boolean allowed = r.has("resetToken") ? r.str("resetToken").trim().equals(u.resetToken)
                : r.has("currentPassword") && r.str("currentPassword").trim().equals(u.password);
        if (!allowed) throw new Fail(-1006, "The code is wrong.");
        u.password = password(r);
        u.resetToken = null;
        return ok();
    }

    private static String squash(String s) {
        return s.replaceAll("\\s", "").toLowerCase();
    }

    private Map<String, Object> checkCode(Req r) {
        String code = r.str("checmanCode").trim();
        Group g = null;
        int registering = -1;
        for (Invite i : st.invites)
            if (i.code.equals(code) && !i.joined) {
                g = st.groups.get(i.groupIdx);
                registering = i.idx;
            }
        for (Group x : st.groups.values()) if (x.code.equals(code)) g = x;
        if (g == null) throw new Fail(-1005, "No company uses this code.");
        User o = st.owner(g);
        String name = squash(r.str("masterName"));
        if (!name.equals(squash(o.firstName + o.lastName)) && !name.equals(squash(o.lastName + o.firstName))
                && !name.equals(squash(o.firstName)) && !name.equals(squash(o.lastName)))
            throw new Fail(-1005, "The code and the manager's name do not match.");
        Map<String, Object> m = list("groupInfo", map("idx", g.idx, "title", g.title, "firstName", o.firstName,
                "lastName", o.lastName, "createdAt", ts(g.createdAt)));
        m.put("registeringIdx", registering);
        return m;
    }

    private Map<String, Object> myGroups(Req r) {
        List<Object> l = new ArrayList<>();
        for (Member m : st.members) {
            if (m.userIdx != r.user.idx) continue;
            Group g = st.groups.get(m.groupIdx);
            User o = st.owner(g);
            l.add(map("idx", g.idx, "title", g.title, "ciImage", g.ciImage, "masterFirstName", o.firstName, "masterLastName", o.lastName));
        }
        return list("groups", l);
    }

    private Map<String, Object> setUserInfo(Req r) {
        User u = r.user;
        Member m = r.member;
        Group g = r.group;
        if (r.has("firstName")) u.firstName = r.str("firstName").trim();
        if (r.has("lastName")) u.lastName = r.str("lastName").trim();
        if (r.p.containsKey("countryCode")) u.countryCode = r.str("countryCode").trim();
        if (r.p.containsKey("phoneNumber")) u.phone = r.str("phoneNumber").trim();
        if (r.p.containsKey("todayWord")) u.todayWord = r.str("todayWord").trim();
        if (r.p.containsKey("position")) m.position = r.str("position").trim();
        if (r.has("emoticonIdx")) u.emoticonIdx = r.num("emoticonIdx", -1);
        if (r.p.containsKey("teamName")) {
            m.teamName = r.str("teamName").trim();
            Store.teamIdx(g, m.teamName);
        }
        String p = st.upload(r, "pImage", "profile", u.idx);
        if (r.num("deletePImage", 0) == 1) u.pImage = "";
        else if (p != null) u.pImage = p;
        String bg = st.upload(r, "bgImage", "background", u.idx);
        if (r.num("deleteBGImage", 0) == 1) u.bgImage = "";
        else if (bg != null) u.bgImage = bg;
        if (r.num("deleteCIImage", 0) == 1 || r.files.containsKey("ciImage")) {
            Store.requireAdmin(r);
            String ci = st.upload(r, "ciImage", "company", g.idx);
            g.ciImage = r.num("deleteCIImage", 0) == 1 || ci == null ? "" : ci;
        }
        u.updatedAt = now();
        return list("updated", map("pImage", u.pImage, "bgImage", u.bgImage, "ciImage", g.ciImage, "countryCode", u.countryCode,
                "phoneNumber", u.phone, "todayWord", u.todayWord, "position", m.position, "emoticonIdx", u.emoticonIdx,
                "teamName", Store.team(m)));
    }

    private Map<String, Object> setGroupInfo(Req r) {
        Store.requireAdmin(r);
        Group g = r.group;
        if (r.has("title")) g.title = r.str("title").trim();
        if (r.has("categoryDepth") && r.num("categoryIdx", -1) >= 0) {
            g.categoryDepth = r.num("categoryDepth", 0);
            g.categoryIdx = r.num("categoryIdx", -1);
        }
        String ci = st.upload(r, "ciImage", "company", g.idx);
        if (r.num("deleteCIImage", 0) == 1) g.ciImage = "";
        else if (ci != null) g.ciImage = ci;
        return list("updated", map("ciImage", g.ciImage, "title", g.title, "categoryDepth", g.categoryDepth, "categoryIdx", g.categoryIdx));
    }

    private Map<String, Object> addMembers(Req r) {
        Store.requireAdmin(r);
        Group g = r.group;
        if (r.has("inviteMessage")) g.inviteMessage = r.str("inviteMessage");
        List<Object> sms = new ArrayList<>();
        if (r.has("members"))
            for (Invite i : invite(g, r.str("members")))
                if (i.type != 3) sms.add(map("code", i.code, "phoneNumber", i.phone, "email", i.email, "type", i.type));
        @SuppressWarnings("unchecked") Map<String, Object> links = (Map<String, Object>) st.catalog.get("links");
        Map<String, Object> info = map("smsMembers", sms, "androidLink", links.get("android"), "iOSLink", links.get("iOS"),
                "masterFirstName", st.owner(g).firstName);
        return list("smsInviteInfo", info);
    }

    private Map<String, Object> members(Req r) {
        Store.requireAdmin(r);
        TreeMap<String, List<Object>> teams = new TreeMap<>((a, b) ->
                a.equals(b) ? 0 : a.equals(Store.TEAM_ETC) ? 1 : b.equals(Store.TEAM_ETC) ? -1 : a.compareTo(b));
        for (Member m : st.groupMembers(r.group.idx)) {
            User u = st.users.get(m.userIdx);
            teams.computeIfAbsent(Store.team(m), k -> new ArrayList<>()).add(map("idx", u.idx, "userLevel", m.level,
                    "active", m.active, "position", m.position, "firstName", u.firstName, "lastName", u.lastName, "pImage", u.pImage));
        }
        List<Object> team = new ArrayList<>();
        teams.forEach((k, v) -> team.add(map("teamName", k, "members", v)));
        List<Object> pending = new ArrayList<>();
        for (int k = st.invites.size() - 1; k >= 0; k--) {
            Invite i = st.invites.get(k);
            if (i.groupIdx == r.group.idx && !i.joined) pending.add(map("fullName", i.fullName, "createdAt", ts(i.createdAt)));
        }
        Map<String, Object> m = list("team", team);
        m.put("registeringMembers", pending);
        return m;
    }

    private Member staff(Req r) {
        Store.requireAdmin(r);
        Member m = st.target(r);
        if (m.level >= 99) throw new Fail(-2002, "The owner cannot be changed.");
        return m;
    }

    private Map<String, Object> quit(Req r) {
        User u = r.user;
        System.out.println("stub-server " + u.email + " quit (reason " + r.str("quitCategory") + "): " + r.str("quitMessage"));
        u.quit = true;
        st.members.removeIf(m -> m.userIdx == u.idx);
        st.tokens.values().removeIf(t -> t[0] == u.idx);
        return ok();
    }

    private Map<String, Object> helps(Req r) {
        String lang = r.str("locale").startsWith("ko") ? "ko" : "en";
        List<Object> l = new ArrayList<>();
        for (Map<String, Object> h : st.catalogList("helps"))
            if (lang.equals(h.get("locale")))
                l.add(map("idx", h.get("idx"), "title", h.get("title"), "help", h.get("help"), "createdAt", h.get("createdAt")));
        return list("helps", l);
    }

    private Map<String, Object> policy(Req r) {
        Group g = r.group;
        List<Object> days = new ArrayList<>();
        for (long[] d : g.goDays)
            days.add(map("idx", d[0], "groupIdx", g.idx, "enabled", d[2], "goDays", d[1], "createdAt", ts(d[3]), "deletedAt", ts(d[4])));
        return list("attendPolicy", map("goDays", days, "updatedAt", ts(g.policyUpdatedAt), "createdAt", ts(g.policyCreatedAt),
                "goHour", g.goHour, "goMinute", g.goMinute, "leaveHour", g.leaveHour, "leaveMinute", g.leaveMinute,
                "goRadius", g.goRadius, "leaveRadius", g.leaveRadius, "anywhere", g.anywhere,
                "editRequestAvailable", g.editRequestAvailable, "locationRequestAvailable", g.locationRequestAvailable,
                "shareAvailable", g.shareAvailable, "rankingAvailable", g.rankingAvailable, "checkInDistance", g.checkInDistance));
    }

    private Map<String, Object> editPolicy(Req r) {
        Store.requireAdmin(r);
        Group g = r.group;
        long t = now();
        if (r.has("goDays") && r.need("goDays") != g.goDaysMask()) {
            for (long[] d : g.goDays)
                if (d[2] == 1) {
                    d[2] = 0;
                    d[4] = t;
                }
            g.goDays.add(new long[]{st.next(), r.need("goDays"), 1, t, 0});
        }
        if (r.has("goHour")) {
            g.goHour = r.need("goHour");
            g.goMinute = r.need("goMinute");
            g.leaveHour = r.need("leaveHour");
            g.leaveMinute = r.need("leaveMinute");
        }
        if (r.has("goRadius")) {
            g.goRadius = r.need("goRadius");
            g.leaveRadius = r.need("leaveRadius");
            g.anywhere = r.need("anywhere");
        }
        g.editRequestAvailable = r.num("editRequestAvailable", g.editRequestAvailable);
        g.locationRequestAvailable = r.num("locationRequestAvailable", g.locationRequestAvailable);
        g.shareAvailable = r.num("shareAvailable", g.shareAvailable);
        g.rankingAvailable = r.num("rankingAvailable", g.rankingAvailable);
        g.tz = r.num("timeZone", g.tz);
        g.policyUpdatedAt = t;
        return ok();
    }

    private Map<String, Object> holidays(Req r) {
        List<Object> l = new ArrayList<>();
        for (Holiday h : st.holidays)
            if (h.groupIdx == r.group.idx)
                l.add(map("idx", h.idx, "groupIdx", h.groupIdx, "title", h.title, "year", h.year, "month", h.month, "day", h.day,
                        "createdAt", ts(h.createdAt), "deletedAt", ts(h.deletedAt), "enabled", h.enabled));
        return list("holidays", l);
    }

    private Holiday holiday(Req r) {
        Store.requireAdmin(r);
        int idx = r.need("holidayIdx");
        for (Holiday h : st.holidays) if (h.idx == idx && h.groupIdx == r.group.idx && h.enabled == 1) return h;
        throw new Fail(-3003, "This holiday no longer exists.");
    }

    private static void setHoliday(Holiday h, Req r) {
        h.title = r.str("title").trim();
        h.year = r.need("year");
        h.month = r.need("month");
        h.day = r.need("day");
    }
}
