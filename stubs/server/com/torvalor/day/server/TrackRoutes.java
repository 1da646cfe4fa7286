// Part of the replacement backend (stand-in): tracks: list by status, add, update, delete.
// Also, until JoinRoutes serves them, the course detail, answer and clock-in paths a run on the map calls
// (registered only where no other routes class has taken the path).
package com.torvalor.day.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torvalor.day.common.ApiConstant;

import java.util.ArrayList;
import java.util.List;

import static com.torvalor.day.server.StubServer.now;
import static com.torvalor.day.server.StubServer.str;

class TrackRoutes {
    private final StubServer s;

    TrackRoutes(StubServer s) {
        this.s = s;
        s.route(ApiConstant.getTrackList(), this::list);
        s.route(ApiConstant.getAddTrack(), this::add);
        s.route(ApiConstant.getUpdateTrack(), this::update);
        s.route(ApiConstant.getDeleteTrack(), this::delete);
    }

    /** A teacher's own tracks of a status, and for status 1 also the finished tracks others share with the platform or with them; newest first, paged. */
    private Object list(StubServer.Req r) {
        String me = r.user.id;
        int status = r.qi("status", 1);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject t : s.tracks.values()) {
            if (t.get("status").getAsInt() != status) {
                continue;
            }
            boolean shared = "1".equals(str(t, "shareStatus"));
            if ("2".equals(str(t, "shareStatus")) && t.get("targetList").isJsonArray()) {
                for (JsonElement target : t.getAsJsonArray("targetList")) {
                    shared |= me.equals(str(target.getAsJsonObject(), "targetId"));
                }
            }
            if (me.equals(str(t, "userId")) || status == 1 && shared) {
                JsonObject o = t.deepCopy();
                int uses = 0;
                for (JsonObject c : s.courses.values()) {
                    uses += str(t, "id").equals(str(c, "mapId")) ? 1 : 0;
                }
                o.addProperty("useCount", uses);
                found.add(o);
            }
        }
        found.sort((a, b) -> Integer.compare(b.get("id").getAsInt(), a.get("id").getAsInt()));
        return StubServer.page(r, found);
    }

    /** The sent track with ids given to its points and shared teachers; a track without points is refused. */
    private JsonObject body(StubServer.Req r) throws StubServer.Fail {
        JsonObject t = JsonParser.parseString(r.body).getAsJsonObject();
        if (!t.has("positionList") || !t.get("positionList").isJsonArray() || t.getAsJsonArray("positionList").size() == 0) {
            throw new StubServer.Fail(400, "请添加标点");
        }
        for (String list : new String[]{"positionList", "targetList"}) {
            if (t.has(list) && t.get(list).isJsonArray()) {
                for (JsonElement e : t.getAsJsonArray(list)) {
                    if (str(e.getAsJsonObject(), "id").isEmpty()) {
                        e.getAsJsonObject().addProperty("id", s.nextId());
                    }
                }
            } else {
                t.add(list, new JsonArray());
            }
        }
        return t;
    }

    private Object add(StubServer.Req r) throws StubServer.Fail {
        JsonObject t = body(r);
        String id = s.nextId();
        t.addProperty("id", id);
        t.addProperty("userId", r.user.id);
        t.addProperty("userName", r.user.name);
        t.addProperty("createDate", now());
        s.tracks.put(id, t);
        return "保存成功";
    }

    /** The caller's own track by id. */
    private JsonObject own(StubServer.Req r, String id) throws StubServer.Fail {
        JsonObject t = id == null ? null : s.tracks.get(id);
        if (t == null) {
            throw new StubServer.Fail(400, "轨迹不存在");
        }
        if (!r.user.id.equals(str(t, "userId"))) {
            throw new StubServer.Fail(403, "无权操作该轨迹");
        }
        return t;
    }

    private Object update(StubServer.Req r) throws StubServer.Fail {
        JsonObject t = body(r);
        JsonObject old = own(r, str(t, "id"));
        for (String keep : new String[]{"userId", "userName", "createDate"}) {
            t.add(keep, old.get(keep));
        }
        s.tracks.put(str(t, "id"), t);
        return "保存成功";
    }

    private Object delete(StubServer.Req r) throws StubServer.Fail {
        s.tracks.remove(str(own(r, r.q("id")), "id"));
        return "删除成功";
    }
}
