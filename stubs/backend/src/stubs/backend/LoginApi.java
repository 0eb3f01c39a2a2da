/*
 * Part of the stand-in for the app's backend (see BackendStub): signing in with an SMS code, the
 * user's projects and roles, choosing one, and the chosen project's settings.
 */
package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import static stubs.backend.BackendStub.FAILED;
import static stubs.backend.BackendStub.SERVICE_EXPIRED;

final class LoginApi {

    private static final Pattern MOBILE = Pattern.compile("^1[3456789]\\d{9}$");

    private LoginApi() {
    }

    static void register(BackendStub stub, Store store) {
        BackendStub.Handler sendCaptcha = req -> {
            String mobile = req.need("mobile");
            if (!MOBILE.matcher(mobile).matches()) throw new BackendStub.ApiError(FAILED, "手机号格式不正确");
            store.sendCode(mobile);
            JsonObject data = new JsonObject();
            data.addProperty("mobile", mobile);
            return data;
        };
        stub.open("/appLogin/captcha/send/post", sendCaptcha);
        stub.open("/appLogin/captcha/send", sendCaptcha);

        BackendStub.Handler login = req -> {
            String mobile = req.need("mobile");
            String captcha = req.str("captcha", "");
            if (captcha.isEmpty()) throw new BackendStub.ApiError(FAILED, "请输入验证码");
            if (!store.useCode(mobile, captcha)) throw new BackendStub.ApiError(FAILED, "验证码错误或已失效");
            JsonObject account = store.find("accounts", "phone", mobile);
            if (account == null) throw new BackendStub.ApiError(FAILED, "该手机号未开通账号");
            return store.user(store.signIn(account));
        };
        stub.open("/appLogin/do/post", login);
        stub.open("/appLogin/do", login);

        // With paging parameters: the user's projects (ProjectList); without: the user (getUserInfo).
        stub.on("/applet/user/projects", req -> {
            if (req.str("pageNo") == null) return store.user(req.session);
            List<JsonElement> items = new ArrayList<>();
            for (JsonElement entry : req.session.account.getAsJsonArray("projects")) {
                items.add(store.projectItem(entry.getAsJsonObject()));
            }
            return BackendStub.page(items, req.integer("pageNo", 1), req.integer("pageSize", 10));
        });

        stub.on("/applet/user/info/switch-project", req -> {
            long projectId = req.lng("projectId", 0);
            long roleId = req.lng("roleId", 0);
            JsonObject membership = store.membership(req.session.account, projectId);
            boolean hasRole = false;
            if (membership != null) {
                for (JsonElement role : membership.getAsJsonArray("roleIdList")) hasRole |= role.getAsLong() == roleId;
            }
            if (!hasRole) throw new BackendStub.ApiError(FAILED, "无该项目的此角色权限");
            if (store.expired(store.find("projects", "projectId", projectId))) {
                throw new BackendStub.ApiError(SERVICE_EXPIRED, "服务已到期，登录失败");
            }
            req.session.projectId = projectId;
            req.session.roleId = roleId;
            req.session.account.addProperty("lastProjectId", projectId);
            req.session.account.addProperty("lastRoleId", roleId);
            return store.user(req.session);
        });

        stub.on("/applet/user/info/project/roles", req -> {
            JsonObject membership = store.membership(req.session.account, req.session.projectId);
            return membership == null ? new JsonObject() : store.projectItem(membership);
        });

        stub.on("/applet/user/info/getProjectConf", req -> {
            JsonObject project = currentProject(store, req);
            JsonElement config = project.get("config");
            return config == null ? new JsonObject() : config;
        });

        stub.on("/applet/user/info/edit", req -> {
            JsonObject account = req.session.account;
            String name = req.str("name");
            if (name != null && !name.isBlank()) account.addProperty("name", name);
            String avatar = req.str("avatar");
            if (avatar != null) account.addProperty("avatar", avatar);
            return new JsonObject();
        });

        stub.on("/appLogin/suggest", req -> {
            JsonObject row = new JsonObject();
            row.addProperty("personnelId", req.session.personnelId());
            row.addProperty("suggest", req.need("suggest"));
            row.addProperty("createTime", Store.now());
            store.insert("suggestions", "id", row);
            return new JsonObject();
        });
    }

    /** The session's chosen project; answers the failure code when none is chosen. */
    static JsonObject currentProject(Store store, Req req) {
        JsonObject project = store.find("projects", "projectId", req.session.projectId);
        if (project == null) throw new BackendStub.ApiError(FAILED, "请先选择项目");
        return project;
    }
}
