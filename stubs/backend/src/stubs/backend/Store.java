/*
 * Part of the stand-in for the app's backend (see BackendStub): the records it holds in memory,
 * loaded from the seed file (one JSON array per table) and grown by what the app posts, with the
 * sign-in codes and sessions.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

public final class Store {

    public static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** The form the app parses a project's expiry in (RoleItemClick). */
    public static final DateTimeFormatter EXPIRE_TIME = DateTimeFormatter.ofPattern("yyyy.MM.dd HH:mm:ss");
    private static final long CODE_LIFETIME_MINUTES = 5;

    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private final Map<String, Code> codes = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    /** A signed-in user: the account, and the project and role chosen (project 0: none chosen yet, -1: guest). */
    public static final class Session {
        public final String token;
        public final JsonObject account;
        public long projectId;
        public long roleId;

        Session(String token, JsonObject account, long projectId, long roleId) {
            this.token = token;
            this.account = account;
            this.projectId = projectId;
            this.roleId = roleId;
        }

        public long personnelId() {
            return account.get("personnelId").getAsLong();
        }
    }

    private static final class Code {
        final String code;
        final LocalDateTime sent;

        Code(String code, LocalDateTime sent) {
            this.code = code;
            this.sent = sent;
        }
    }

    static Store load(File seed) throws IOException {
        Store store = new Store();
        JsonObject root = JsonParser.parseString(Files.readString(seed.toPath())).getAsJsonObject();
        for (Map.Entry<String, JsonElement> table : root.entrySet()) {
            if (!table.getValue().isJsonArray()) continue;
            List<JsonObject> rows = store.table(table.getKey());
            for (JsonElement row : table.getValue().getAsJsonArray()) rows.add(row.getAsJsonObject());
        }
        BackendStub.log("seed " + seed + ": " + store.tables.keySet());
        return store;
    }

    /** The rows of a table (created empty on first use). */
    public List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public List<JsonObject> where(String table, Predicate<JsonObject> test) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject row : table(table)) if (test.test(row)) result.add(row);
        return result;
    }

    /** The row whose field equals the value (numbers compared as numbers); null if none. */
    public JsonObject find(String table, String field, Object value) {
        for (JsonObject row : table(table)) if (same(row.get(field), value)) return row;
        return null;
    }

    public static boolean same(JsonElement element, Object value) {
        if (element == null || element.isJsonNull() || value == null) return false;
        if (value instanceof Number && element.isJsonPrimitive() && element.getAsJsonPrimitive().isNumber()) {
            return element.getAsDouble() == ((Number) value).doubleValue();
        }
        return element.getAsString().equals(String.valueOf(value));
    }

    /** Adds a row with the next free number in its id field, and returns that id. */
    public long insert(String table, String idField, JsonObject row) {
        long next = 1;
        for (JsonObject existing : table(table)) {
            if (existing.has(idField)) next = Math.max(next, existing.get(idField).getAsLong() + 1);
        }
        row.addProperty(idField, next);
        table(table).add(row);
        return next;
    }

    public static String now() {
        return LocalDateTime.now().format(TIME);
    }

    public static String str(JsonObject row, String field) {
        JsonElement value = row.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    public static long num(JsonObject row, String field) {
        JsonElement value = row.get(field);
        return value == null || value.isJsonNull() || value.getAsString().isEmpty() ? 0 : value.getAsLong();
    }

    // ---- signing in ----

    /** Issues a fresh code for the phone number and writes it to the log, as the SMS would bring it. */
    String sendCode(String phone) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(phone, new Code(code, LocalDateTime.now()));
        BackendStub.log("SMS to " + phone + ": 验证码 " + code);
        try {
            Files.writeString(BackendStub.smsLog().toPath(), phone + " " + code + "\n", StandardCharsets.UTF_8,
                    StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return code;
    }

    /** True when the code is the one last sent to this phone and still fresh; a right code is used up. */
    boolean useCode(String phone, String code) {
        Code sent = codes.get(phone);
        if (sent == null || !sent.code.equals(code)
                || sent.sent.plusMinutes(CODE_LIFETIME_MINUTES).isBefore(LocalDateTime.now())) return false;
        codes.remove(phone);
        return true;
    }

    Session signIn(JsonObject account) {
        long projectId = num(account, "lastProjectId");
        long roleId = num(account, "lastRoleId");
        if (account.getAsJsonArray("projects").size() == 0) {
            projectId = -1;
            roleId = -1;
        } else if (membership(account, projectId) == null) {
            projectId = 0;
        }
        Session session = new Session(UUID.randomUUID().toString().replace("-", ""), account, projectId, roleId);
        sessions.put(session.token, session);
        return session;
    }

    Session session(String token) {
        return token == null ? null : sessions.get(token);
    }

    /** The account's entry for a project: {projectId, roleIdList, teamId}; null when not a member. */
    public JsonObject membership(JsonObject account, long projectId) {
        for (JsonElement entry : account.getAsJsonArray("projects")) {
            if (entry.getAsJsonObject().get("projectId").getAsLong() == projectId) return entry.getAsJsonObject();
        }
        return null;
    }

    public boolean expired(JsonObject project) {
        String expireTime = str(project, "expireTime");
        return !expireTime.isEmpty() && LocalDateTime.parse(expireTime, EXPIRE_TIME).isBefore(LocalDateTime.now());
    }

    /**
     * The clients of the chosen project that the session's role sees: all of them for a super or
     * project admin (1, 2), those of the sales manager's team and its sub-teams (3), a consultant's
     * own (4); not those in the public pool ("inPool") or discarded to the trash bin ("inTrash").
     */
    public List<JsonObject> clientsInScope(Session session) {
        List<JsonObject> result = new ArrayList<>();
        Set<Long> brokers = new HashSet<>();
        if (session.roleId == 3) {
            JsonObject membership = membership(session.account, session.projectId);
            Set<Long> teams = teamAndBelow(membership == null ? 0 : num(membership, "teamId"));
            for (JsonObject account : table("accounts")) {
                JsonObject m = membership(account, session.projectId);
                if (m != null && teams.contains(num(m, "teamId"))) brokers.add(num(account, "personnelId"));
            }
        } else {
            brokers.add(session.personnelId());
        }
        for (JsonObject client : table("clients")) {
            if (num(client, "projectId") != session.projectId) continue;
            if (client.has("inPool") && client.get("inPool").getAsBoolean() || client.has("inTrash") && client.get("inTrash").getAsBoolean()) continue;
            if (session.roleId == 1 || session.roleId == 2 || brokers.contains(num(client, "brokerId"))) result.add(client);
        }
        return result;
    }

    /** The team and every team under it. */
    public Set<Long> teamAndBelow(long teamId) {
        Set<Long> teams = new HashSet<>();
        if (teamId == 0) return teams;
        teams.add(teamId);
        boolean grew = true;
        while (grew) {
            grew = false;
            for (JsonObject team : table("teams")) {
                if (teams.contains(num(team, "parentId")) && teams.add(num(team, "teamId"))) grew = true;
            }
        }
        return teams;
    }

    public Set<Long> ids(List<JsonObject> rows) {
        Set<Long> ids = new HashSet<>();
        for (JsonObject row : rows) ids.add(num(row, "id"));
        return ids;
    }

    /** The app's User for a session. */
    JsonObject user(Session session) {
        JsonObject account = session.account;
        JsonObject project = find("projects", "projectId", session.projectId);
        JsonObject user = new JsonObject();
        user.addProperty("appletLastRoleId", session.roleId);
        user.addProperty("brokerLoginProjectId", session.projectId);
        user.addProperty("brokerLoginProjectName", project == null ? "" : str(project, "name"));
        user.addProperty("name", str(account, "name"));
        user.addProperty("personnelId", session.personnelId());
        String phone = str(account, "phone");
        user.addProperty("phone", phone);
        user.addProperty("avatar", str(account, "avatar"));
        user.addProperty("phoneEncrypted", phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone);
        user.addProperty("projectCount", account.getAsJsonArray("projects").size());
        user.addProperty("token", session.token);
        // A guest (no project, -1) is told apart by uniqueId -1 (AppData.isGuest).
        user.addProperty("uniqueId", session.projectId == -1 ? -1 : num(account, "uniqueId"));
        return user;
    }

    /** The app's ProjectItem for one of the account's projects. */
    JsonObject projectItem(JsonObject membership) {
        JsonObject project = find("projects", "projectId", membership.get("projectId").getAsLong());
        JsonObject item = new JsonObject();
        item.addProperty("name", str(project, "name"));
        item.addProperty("projectId", num(project, "projectId"));
        JsonArray roles = membership.getAsJsonArray("roleIdList").deepCopy();
        item.add("roleIdList", roles);
        item.addProperty("hasExpired", expired(project));
        item.addProperty("expireTime", str(project, "expireTime"));
        return item;
    }
}
