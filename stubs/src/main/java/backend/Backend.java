// Stand-in for the app's backend (its server can't be had): every call the app makes, on state kept in memory.
// Users with hashed passwords and tokens, profiles, groups with members and blocks, events (save, update, detail,
// lists by distance, search, paging, reports), use cases and routes for the map viewer (a directions service: a
// route computed between the two points); the reference data comes from data.json beside it.
// Parameter names and reply fields are the ones the app sends and reads. BackendServer serves it over HTTP.
package backend;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.maps.android.PolyUtil;
import com.google.maps.android.SphericalUtil;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class Backend {
    /** A call's parameters (query, form fields and text parts together, the first of a repeated name) and files. */
    public record Request(Map<String, String> params, Map<String, Upload> files, String base) {
        String get(String name) {
            return params.getOrDefault(name, "");
        }
    }

    public record Upload(String filename, byte[] bytes) {
    }

    /** Answered with HTTP 401: the calls that save or open a map end the app's session with it. */
    static class Unauthorized extends RuntimeException {
    }

    static final List<String> EVENT_FIELDS = List.of("eventname", "eventdesc", "location", "city", "state",
            "venueplaceid", "venuelat", "venuelng", "address", "organization", "facility", "website", "sportname",
            "eventsportid", "eventmethod", "ispublic", "defaultzoom", "eventtype", "startdate", "enddate");
    static final List<String> DRAWINGS = List.of("labels", "overlays", "rectangles", "circles", "polylines",
            "polygons", "points", "area", "ewmarker");
    /** Drawing values the app reads with toInt(): given back as whole-number text. */
    static final Set<String> WHOLE_NUMBERS = Set.of("zindex", "width", "degree", "ovr_angle", "ovr_width",
            "ovr_height", "ovr_fontsize", "lbl_fontsize", "rct_angle");

    /** Users by user_id, in the shape the app reads. */
    public final Map<String, JsonObject> users = new LinkedHashMap<>();
    /** user_id to "salt:SHA-256(salt + password)". */
    final Map<String, String> passwords = new HashMap<>();
    /** Session token to user_id; a token lasts until its user is deleted. */
    public final Map<String, String> tokens = new HashMap<>();
    public final Map<String, JsonObject> groups = new LinkedHashMap<>();
    /** Memberships by memberid: groupid, user_id, isblocked "0" or "1". */
    public final Map<String, JsonObject> members = new LinkedHashMap<>();
    /** Events by eventid, oldest first, with their drawing arrays as received. */
    public final Map<String, JsonObject> events = new LinkedHashMap<>();
    public final List<JsonObject> reports = new ArrayList<>();
    /** Uploaded pictures by file name, served under uploads/. */
    public final Map<String, byte[]> uploads = new HashMap<>();
    /** The reference data of data.json; custom use cases are added to its "usecases". */
    public final JsonObject data;
    private final Map<String, Function<Request, JsonObject>> calls = new HashMap<>();
    private int nextId = 1;

    public Backend(JsonObject data) {
        this.data = data;
        calls.put("auth/login", this::login);
        calls.put("auth/register", this::register);
        calls.put("v2/userdetail/getdata", this::profile);
        calls.put("v2/updateprofile", this::updateProfile);
        calls.put("delete/user", this::deleteUser);
        calls.put("emap/eventgallery/get", this::gallery);
        calls.put("v2/userevent", this::myEvents);
        calls.put("emap/eventgallery/search/get", this::search);
        calls.put("events/report", this::report);
        calls.put("events/add", this::addEvent);
        calls.put("events/update", this::updateEvent);
        calls.put("v2/eventdetail", this::eventDetail);
        calls.put("v2/usecase/get", this::useCases);
        calls.put("group/get/all", this::myGroups);
        calls.put("group/add", this::addGroup);
        calls.put("group/delete", this::deleteGroup);
        calls.put("group/get/memberlist", this::memberList);
        calls.put("users/all", this::searchUsers);
        calls.put("group/member/add", this::addMembers);
        calls.put("group/member/leave", this::leave);
        calls.put("group/member/block", r -> setBlocked(r, "1"));
        calls.put("group/member/unblock", r -> setBlocked(r, "0"));
        calls.put("group/get/blockedlist", this::blockedList);
        calls.put("sports", r -> catalogue("sports", "No sports found", sport -> sport.addProperty("sportimage",
                image(r, "square", text(sport, "sportcolor"), text(sport, "sportname").toLowerCase().replace(' ', '_')))));
        calls.put("rectangles", r -> catalogue("rectangles", "No sizes found", size -> size.addProperty("user_id", "")));
        calls.put("symbols", this::symbols);
        calls.put("directions", this::directions);
    }

    /** The reply to the call at path, or null when there is no such call. A signed-in caller's position is kept. */
    public synchronized JsonObject call(String path, Request r) {
        Function<Request, JsonObject> call = calls.get(path);
        JsonObject user = caller(r);
        if (user != null && position(r.get("latitude"), r.get("longitude")) != null) {
            user.addProperty("lastlocation", r.get("latitude") + " " + r.get("longitude"));
        }
        return call == null ? null : call.apply(r);
    }

    // Account

    JsonObject login(Request r) {
        String name = r.get("email").trim();
        for (JsonObject user : users.values()) {
            String stored = passwords.get(text(user, "user_id"));
            if ((name.equalsIgnoreCase(text(user, "username")) || name.equalsIgnoreCase(text(user, "email")))
                    && stored.equals(hash(r.get("password"), stored.split(":")[0]))) {
                user.addProperty("device_token", r.get("deviceToken"));
                return session(user, "Logged in");
            }
        }
        return reply(false, "Invalid user name or password");
    }

    JsonObject register(Request r) {
        String username = r.get("username").trim(), email = r.get("email").trim();
        if (username.isEmpty() || email.isEmpty() || r.get("password").isEmpty()) {
            return reply(false, "User name, email and password are required");
        }
        for (JsonObject user : users.values()) {
            if (username.equalsIgnoreCase(text(user, "username")) || email.equalsIgnoreCase(text(user, "email"))) {
                return reply(false, "The user name or email is already taken");
            }
        }
        String id = newId();
        JsonObject user = new JsonObject();
        user.addProperty("id", Integer.parseInt(id));
        user.addProperty("user_id", id);
        user.addProperty("username", username);
        user.addProperty("email", email);
        for (String key : List.of("fname", "lname", "address", "usercountry", "userstate", "usercity", "lastlocation")) {
            user.addProperty(key, "");
        }
        user.addProperty("device_type", r.get("deviceType"));
        user.addProperty("device_token", r.get("deviceToken"));
        user.addProperty("profile_pic", upload(r, id));
        user.addProperty("created_at", now());
        users.put(id, user);
        passwords.put(id, hash(r.get("password"), salt()));
        return session(user, "Signed up");
    }

    JsonObject profile(Request r) {
        JsonObject user = caller(r);
        if (user == null) return reply(false, "Please log in");
        return success("", user);
    }

    JsonObject updateProfile(Request r) {
        JsonObject user = caller(r);
        if (user == null) return reply(false, "Please log in");
        String[][] fields = {{"fname", "fname"}, {"lname", "lname"}, {"country", "usercountry"}, {"state", "userstate"}, {"city", "usercity"}};
        for (String[] field : fields) {
            if (r.params().containsKey(field[0])) user.addProperty(field[1], r.get(field[0]));
        }
        // The address the profile shows: the city, state and country kept, those given.
        List<String> address = new ArrayList<>();
        for (String key : List.of("usercity", "userstate", "usercountry")) {
            if (!text(user, key).isEmpty()) address.add(text(user, key));
        }
        user.addProperty("address", String.join(", ", address));
        if (!r.get("upassword").isEmpty()) passwords.put(text(user, "user_id"), hash(r.get("upassword"), salt()));
        String picture = upload(r, text(user, "user_id"));
        if (!picture.isEmpty()) user.addProperty("profile_pic", picture);
        JsonObject reply = reply(true, "Profile updated");
        reply.add("user", user);
        reply.add("data", user);
        return reply;
    }

    /** Removes the caller with their sessions, memberships, the groups they created and their events. */
    JsonObject deleteUser(Request r) {
        JsonObject user = caller(r);
        if (user == null) return reply(false, "Please log in");
        String id = text(user, "user_id");
        users.remove(id);
        passwords.remove(id);
        tokens.values().removeIf(id::equals);
        groups.values().removeIf(group -> id.equals(text(group, "creatorid")));
        members.values().removeIf(member -> id.equals(text(member, "user_id")) || !groups.containsKey(text(member, "groupid")));
        events.values().removeIf(event -> id.equals(text(event, "user_id")));
        return reply(true, "Your account has been deleted");
    }

    // Events

    /** Public events, newest first; with nearby=1 and a position, nearest first (events with no position last). */
    JsonObject gallery(Request r) {
        List<JsonObject> list = newestFirst(event -> "Y".equals(text(event, "ispublic")));
        LatLng here = position(r.get("latitude"), r.get("longitude"));
        if (r.params().containsKey("nearby") && here != null) {
            list.sort(Comparator.comparingDouble(event -> distance(here, eventPosition(event))));
        }
        return page(list, r, "emap/eventgallery/get");
    }

    /** The caller's own events, public and private. */
    JsonObject myEvents(Request r) {
        JsonObject user = caller(r);
        String id = user == null ? null : text(user, "user_id");
        return page(newestFirst(event -> text(event, "user_id").equals(id)), r, "v2/userevent");
    }

    /** Public events whose name, venue or city holds the text, in any case. */
    JsonObject search(Request r) {
        String text = r.get("search").trim().toLowerCase();
        return page(newestFirst(event -> "Y".equals(text(event, "ispublic"))
                && (text(event, "eventname") + "\n" + text(event, "location") + "\n" + text(event, "city")).toLowerCase().contains(text)),
                r, "emap/eventgallery/search/get");
    }

    JsonObject report(Request r) {
        JsonObject user = caller(r);
        if (user == null) return reply(false, "Please log in");
        if (!events.containsKey(r.get("eventid"))) return reply(false, "Map not found");
        JsonObject report = new JsonObject();
        report.addProperty("eventid", r.get("eventid"));
        report.addProperty("user_id", text(user, "user_id"));
        report.addProperty("created_at", now());
        reports.add(report);
        return reply(true, "Thank you, the map has been reported");
    }

    JsonObject addEvent(Request r) {
        JsonObject user = signedIn(r);
        if (r.get("eventname").trim().isEmpty()) return reply(false, "Please enter the map's name");
        String id = newId();
        JsonObject event = new JsonObject();
        event.addProperty("eventid", id);
        event.addProperty("user_id", text(user, "user_id"));
        event.addProperty("created_at", now());
        for (String field : EVENT_FIELDS) {
            event.addProperty(field, eventValue(r, field));
        }
        saveDrawing(event, r);
        events.put(id, event);
        JsonObject reply = reply(true, "Map saved");
        reply.addProperty("eventid", id);
        return reply;
    }

    /** The owner's new fields, drawing and use cases replace the event's. */
    JsonObject updateEvent(Request r) {
        JsonObject user = signedIn(r);
        JsonObject event = events.get(r.get("eventid"));
        if (event == null) return reply(false, "Map not found");
        if (!text(event, "user_id").equals(text(user, "user_id"))) return reply(false, "Only the map's owner can update it");
        if (r.get("eventname").trim().isEmpty()) return reply(false, "Please enter the map's name");
        for (String field : EVENT_FIELDS) {
            if (r.params().containsKey(field)) event.addProperty(field, eventValue(r, field));
        }
        event.addProperty("updated_at", now());
        saveDrawing(event, r);
        JsonObject reply = reply(true, "Map updated");
        reply.addProperty("eventid", text(event, "eventid"));
        return reply;
    }

    /** A use case with usecaseid "0" is the user's own: it joins the list under a new id. */
    void saveDrawing(JsonObject event, Request r) {
        for (String kind : DRAWINGS) event.add(kind, array(r.get(kind)));
        JsonArray useCases = new JsonArray();
        for (JsonElement chosen : array(r.get("usecases"))) {
            String id = text(chosen.getAsJsonObject(), "usecaseid"), name = text(chosen.getAsJsonObject(), "name");
            if (id.equals("0")) {
                int last = 0;
                for (JsonElement known : data.getAsJsonArray("usecases")) last = Math.max(last, positive(text(known.getAsJsonObject(), "usecaseid"), 0));
                id = String.valueOf(last + 1);
                JsonObject custom = new JsonObject();
                custom.addProperty("usecaseid", id);
                custom.addProperty("name", name);
                data.getAsJsonArray("usecases").add(custom);
            }
            JsonObject useCase = useCase(newId(), id, name);
            useCase.addProperty("eventid", text(event, "eventid"));
            useCases.add(useCase);
        }
        event.add("usecases", useCases);
    }

    /**
     * One event with its drawing, as the map viewer and editor read it: area becomes areas, each point's point
     * becomes points, values become text, and those read as whole numbers become whole-number text. Public events
     * open for anyone, private ones for their owner; a token that is not (or no longer) valid answers 401.
     */
    JsonObject eventDetail(Request r) {
        JsonObject user = caller(r);
        if (user == null && !r.get("token").isEmpty()) throw new Unauthorized();
        JsonObject event = events.get(r.params().getOrDefault("eventid", r.get("id")));
        if (event == null) return reply(false, "Map not found");
        if (!"Y".equals(text(event, "ispublic")) && (user == null || !text(user, "user_id").equals(text(event, "user_id")))) {
            return reply(false, "This map is private");
        }
        JsonObject detail = new JsonObject();
        for (String field : EVENT_FIELDS) detail.addProperty(field, text(event, field));
        detail.addProperty("id", Integer.parseInt(text(event, "eventid")));
        detail.addProperty("eventid", text(event, "eventid"));
        detail.addProperty("eventcity", text(event, "city"));
        detail.addProperty("maptype", "normal");
        detail.addProperty("eventlogo", "");
        detail.addProperty("coverimg", "");
        detail.addProperty("username", text(users.getOrDefault(text(event, "user_id"), new JsonObject()), "username"));
        for (String kind : DRAWINGS) {
            JsonArray items = new JsonArray();
            for (JsonElement element : event.getAsJsonArray(kind)) {
                JsonObject item = new JsonObject();
                for (Map.Entry<String, JsonElement> value : element.getAsJsonObject().entrySet()) {
                    String key = value.getKey().equals("point") && (kind.equals("points") || kind.equals("ewmarker")) ? "points" : value.getKey();
                    if (value.getValue().isJsonPrimitive()) {
                        String text = value.getValue().getAsString();
                        item.addProperty(key, WHOLE_NUMBERS.contains(key) ? wholeNumber(text) : text);
                    } else if (!value.getValue().isJsonNull()) {
                        item.add(key, value.getValue());
                    }
                }
                items.add(item);
            }
            detail.add(kind.equals("area") ? "areas" : kind, items);
        }
        detail.add("usecases", event.get("usecases"));
        JsonObject reply = reply(true, "");
        JsonArray list = new JsonArray();
        list.add(detail);
        reply.add("data", list);
        return reply;
    }

    /** The use cases, then "Other", which lets the user type one. */
    JsonObject useCases(Request r) {
        JsonArray list = new JsonArray();
        for (JsonElement useCase : data.getAsJsonArray("usecases")) {
            String id = text(useCase.getAsJsonObject(), "usecaseid");
            list.add(useCase(id, id, text(useCase.getAsJsonObject(), "name")));
        }
        list.add(useCase("other", "other", "Other"));
        return success("", list);
    }

    // Groups

    /** The groups the caller created or belongs to unblocked. */
    JsonObject myGroups(Request r) {
        JsonObject user = caller(r);
        JsonArray list = new JsonArray();
        for (JsonObject group : groups.values()) {
            if (user != null && (isCreator(group, user) || membership(group, text(user, "user_id"), "0") != null)) {
                list.add(groupJson(group));
            }
        }
        return success("", list);
    }

    /** The creator is a member too; emailorusername is a JSON array of user names or emails. */
    JsonObject addGroup(Request r) {
        JsonObject user = caller(r);
        if (user == null) return reply(false, "Please log in");
        if (r.get("groupname").trim().isEmpty()) return reply(false, "Please enter the group's name");
        JsonObject group = new JsonObject();
        group.addProperty("groupid", newId());
        group.addProperty("groupname", r.get("groupname").trim());
        group.addProperty("creatorid", text(user, "user_id"));
        groups.put(text(group, "groupid"), group);
        addMember(group, text(user, "user_id"));
        addMembers(group, r.get("emailorusername"));
        return groupReply("Group created", group);
    }

    JsonObject deleteGroup(Request r) {
        JsonObject group = groups.get(r.get("groupid"));
        if (group == null) return reply(false, "Group not found");
        if (!isCreator(group, caller(r))) return reply(false, "Only the group's creator can delete it");
        groups.remove(text(group, "groupid"));
        members.values().removeIf(member -> text(member, "groupid").equals(text(group, "groupid")));
        return groupReply("Group deleted", null);
    }

    /** Every membership of the group, blocked ones too, for its creator and members. */
    JsonObject memberList(Request r) {
        JsonObject group = groups.get(r.get("groupid")), user = caller(r);
        if (group == null) return reply(false, "Group not found");
        if (!isCreator(group, user) && (user == null || membership(group, text(user, "user_id"), null) == null)) {
            return reply(false, "You are not a member of this group");
        }
        JsonArray list = new JsonArray();
        for (JsonObject member : members.values()) {
            if (text(member, "groupid").equals(text(group, "groupid"))) list.add(memberJson(member));
        }
        return success("", list);
    }

    /** Up to 20 other users whose name or email holds the text. */
    JsonObject searchUsers(Request r) {
        String text = r.get("user_search_text").trim().toLowerCase();
        JsonObject me = caller(r);
        JsonArray list = new JsonArray();
        for (JsonObject user : users.values()) {
            if (!text.isEmpty() && user != me && list.size() < 20
                    && (text(user, "username").toLowerCase().contains(text) || text(user, "email").toLowerCase().contains(text))) {
                JsonObject found = new JsonObject();
                found.addProperty("id", text(user, "user_id"));
                found.addProperty("username", text(user, "username"));
                list.add(found);
            }
        }
        return success("", list);
    }

    JsonObject addMembers(Request r) {
        JsonObject group = groups.get(r.get("groupid"));
        if (group == null) return reply(false, "Group not found");
        if (!isCreator(group, caller(r))) return reply(false, "Only the group's creator can add members");
        addMembers(group, r.get("emailorusername"));
        return groupReply("Members added", group);
    }

    /** memberid is a membership: its creator removes it, or its member leaves. */
    JsonObject leave(Request r) {
        JsonObject group = groups.get(r.get("groupid")), member = members.get(r.get("memberid")), user = caller(r);
        if (group == null || member == null || !text(member, "groupid").equals(text(group, "groupid"))) {
            return reply(false, "Member not found");
        }
        boolean self = user != null && text(member, "user_id").equals(text(user, "user_id"));
        if (!self && !isCreator(group, user)) return reply(false, "Only the group's creator can remove members");
        members.remove(r.get("memberid"));
        return groupReply(self ? "You left the group" : "Member removed", null);
    }

    /** user_id is the member's; the caller is known by the token. Without a groupid, every group the caller created. */
    JsonObject setBlocked(Request r, String blocked) {
        JsonObject user = caller(r);
        int changed = 0;
        for (JsonObject group : groups.values()) {
            if ((r.get("groupid").isEmpty() || r.get("groupid").equals(text(group, "groupid"))) && isCreator(group, user)) {
                JsonObject member = membership(group, r.get("user_id"), null);
                if (member != null) {
                    member.addProperty("isblocked", blocked);
                    changed++;
                }
            }
        }
        if (changed == 0) return reply(false, "Member not found in a group you created");
        return groupReply(blocked.equals("1") ? "Member blocked" : "Member unblocked", null);
    }

    /** The blocked memberships in the groups the caller created. */
    JsonObject blockedList(Request r) {
        JsonObject user = caller(r);
        JsonArray list = new JsonArray();
        for (JsonObject member : members.values()) {
            if ("1".equals(text(member, "isblocked")) && isCreator(groups.get(text(member, "groupid")), user)) list.add(memberJson(member));
        }
        return success("", list);
    }

    // Reference data

    /** The data file's list under key, each item completed by fill; success false when the list is empty. */
    JsonObject catalogue(String key, String emptyMessage, Consumer<JsonObject> fill) {
        JsonArray list = new JsonArray();
        for (JsonElement element : data.getAsJsonArray(key)) {
            JsonObject item = element.getAsJsonObject().deepCopy();
            fill.accept(item);
            list.add(item);
        }
        return list.isEmpty() ? reply(false, emptyMessage) : success("", list);
    }

    /** type=symbol: symbols by shape and group (also as rows of URLs by shape id) and forest; number; pinpoints. */
    JsonObject symbols(Request r) {
        JsonObject found = new JsonObject();
        switch (r.get("type")) {
            case "symbol" -> {
                JsonObject symbols = new JsonObject(), rows = new JsonObject();
                JsonArray rowList = new JsonArray();
                JsonArray shapes = data.getAsJsonObject("symbols").getAsJsonArray("shapes");
                for (int s = 0; s < shapes.size(); s++) {
                    String shape = shapes.get(s).getAsString();
                    JsonObject byGroup = new JsonObject();
                    JsonArray children = new JsonArray();
                    for (Map.Entry<String, JsonElement> group : data.getAsJsonObject("symbols").getAsJsonObject("groups").entrySet()) {
                        JsonArray items = new JsonArray();
                        JsonArray colors = group.getValue().getAsJsonArray();
                        for (int i = 0; i < colors.size(); i++) {
                            String url = image(r, shape, colors.get(i).getAsString(), shape + group.getKey() + (i + 1) + "_symbol");
                            items.add(urlItem(url));
                            children.add(url);
                        }
                        byGroup.add(group.getKey(), items);
                    }
                    symbols.add(shape, byGroup);
                    JsonObject row = new JsonObject();
                    row.addProperty("id", String.valueOf(s + 1));
                    row.add("children", children);
                    rowList.add(row);
                }
                rows.add("rows", rowList);
                symbols.add("data", rows);
                found.add("symbols", symbols);
                found.add("forest", data.getAsJsonArray("forest"));
            }
            case "number" -> {
                JsonObject numbers = new JsonObject();
                JsonObject spec = data.getAsJsonObject("numbers");
                JsonArray colors = spec.getAsJsonArray("colors");
                for (JsonElement shape : data.getAsJsonObject("symbols").getAsJsonArray("shapes")) {
                    JsonArray items = new JsonArray();
                    for (int n = 1; n <= spec.get("count").getAsInt(); n++) {
                        items.add(urlItem(image(r, shape.getAsString(), colors.get(n % colors.size()).getAsString(), n + "_" + shape.getAsString())));
                    }
                    numbers.add(shape.getAsString(), items);
                }
                found.add("numbers", numbers);
            }
            case "pinpoints" -> {
                JsonArray pins = new JsonArray();
                for (JsonElement element : data.getAsJsonArray("pinpoints")) {
                    JsonObject pin = urlItem(image(r, "round", text(element.getAsJsonObject(), "color"), text(element.getAsJsonObject(), "pinname")));
                    pin.addProperty("pinname", text(element.getAsJsonObject(), "pinname"));
                    pins.add(pin);
                }
                found.add("pinpoints", pins);
            }
            default -> {
                return reply(false, "Unknown type");
            }
        }
        return success("", found);
    }

    // Route

    /**
     * A route from origin to destination ("lat,lng" each), as a directions service gives it: one leg of two steps,
     * along the origin's parallel to the destination's meridian and then along it, each an encoded polyline, with
     * the distance and the time at 50 km/h.
     */
    JsonObject directions(Request r) {
        // Origin and destination are read only as "lat,lng" here, where the Directions API also
        // takes addresses and place ids; any other text gives status INVALID_REQUEST with an empty
        // routes list.
        String[] origin = r.get("origin").split(","), destination = r.get("destination").split(",");
        LatLng from = origin.length == 2 ? position(origin[0], origin[1]) : null;
        LatLng to = destination.length == 2 ? position(destination[0], destination[1]) : null;
        JsonObject reply = new JsonObject();
        JsonArray routes = new JsonArray();
        reply.add("routes", routes);
        reply.addProperty("status", from == null || to == null ? "INVALID_REQUEST" : "OK");
        if (from == null || to == null) return reply;
        // The Directions API follows roads, but this route is always an L: along the origin's
        // latitude to the destination's longitude, then along that meridian; 46.99,7.98 to 47,8
        // turns at 46.99,8.
        LatLng corner = new LatLng(from.latitude, to.longitude);
        JsonArray steps = new JsonArray();
        for (List<LatLng> step : List.of(List.of(from, corner), List.of(corner, to))) {
            JsonObject polyline = new JsonObject(), item = new JsonObject();
            polyline.addProperty("points", PolyUtil.encode(step));
            item.add("polyline", polyline);
            steps.add(item);
        }
        // The time is the L's length at 50 km/h (about 13.9 m/s), not the road time the real
        // service gives: 1000 m takes 72 s, shown as "2 mins" because minutes round up.
        long metres = Math.round(distance(from, corner) + distance(corner, to)), seconds = Math.round(metres / (50 / 3.6));
        JsonObject leg = new JsonObject();
        leg.add("distance", measure(String.format(Locale.ROOT, "%.1f km", metres / 1000.0), metres));
        leg.add("duration", measure((seconds + 59) / 60 + " mins", seconds));
        // Each step carries only its polyline, and the leg has no start or end address or
        // location, where Directions API steps and legs carry these; the route also has no
        // overview_polyline.
        leg.add("steps", steps);
        JsonArray legs = new JsonArray();
        legs.add(leg);
        JsonObject route = new JsonObject();
        route.add("legs", legs);
        routes.add(route);
        return reply;
    }

    static JsonObject measure(String text, long value) {
        JsonObject measure = new JsonObject();
        measure.addProperty("text", text);
        measure.addProperty("value", value);
        return measure;
    }

    // Helpers

    static JsonObject success(String message, JsonElement data) {
        JsonObject reply = reply(true, message);
        reply.add("data", data);
        return reply;
    }

    static JsonObject reply(boolean success, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", success);
        reply.addProperty("message", message);
        return reply;
    }

    /** An event field as sent; a blank start or end date is kept as a date column keeps it: 0000-00-00. */
    static String eventValue(Request r, String field) {
        return r.get(field).isEmpty() && field.endsWith("date") ? "0000-00-00" : r.get(field);
    }

    static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    JsonObject caller(Request r) {
        String id = tokens.get(r.get("token"));
        return id == null ? null : users.get(id);
    }

    JsonObject signedIn(Request r) {
        JsonObject user = caller(r);
        if (user == null) throw new Unauthorized();
        return user;
    }

    JsonObject session(JsonObject user, String message) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, text(user, "user_id"));
        JsonObject reply = reply(true, message);
        reply.addProperty("token", token);
        reply.add("user", user);
        reply.add("data", user);
        return reply;
    }

    String newId() {
        return String.valueOf(nextId++);
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    static String salt() {
        byte[] salt = new byte[8];
        new SecureRandom().nextBytes(salt);
        return HexFormat.of().formatHex(salt);
    }

    static String hash(String password, String salt) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest((salt + password).getBytes(StandardCharsets.UTF_8));
            return salt + ":" + HexFormat.of().formatHex(digest);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The picture sent as profile_pic, kept under uploads/, as its URL; "" when none was sent. */
    String upload(Request r, String userId) {
        Upload file = r.files().get("profile_pic");
        if (file == null) return "";
        String name = userId + "_" + System.nanoTime() + "_" + file.filename().replaceAll("[^A-Za-z0-9._-]", "_");
        uploads.put(name, file.bytes());
        return r.base() + "uploads/" + name;
    }

    /** The URL of a placeholder picture that BackendServer draws: a solid shape in the colour (#RRGGBB, or #AARRGGBB). */
    static String image(Request r, String shape, String color, String name) {
        return r.base() + "images/" + shape + "/" + color.substring(color.length() - 6) + "/" + name + ".png";
    }

    static JsonObject urlItem(String url) {
        JsonObject item = new JsonObject();
        item.addProperty("url", url);
        return item;
    }

    static JsonObject useCase(String id, String useCaseId, String name) {
        JsonObject useCase = new JsonObject();
        useCase.addProperty("id", id);
        useCase.addProperty("eventid", "");
        useCase.addProperty("name", name);
        useCase.addProperty("usecaseid", useCaseId);
        return useCase;
    }

    static JsonArray array(String text) {
        return text.isBlank() ? new JsonArray() : JsonParser.parseString(text).getAsJsonArray();
    }

    static String wholeNumber(String text) {
        try {
            return String.valueOf(Math.round(Double.parseDouble(text)));
        } catch (NumberFormatException e) {
            return text;
        }
    }

    List<JsonObject> newestFirst(Predicate<JsonObject> filter) {
        List<JsonObject> list = events.values().stream().filter(filter).collect(Collectors.toList());
        Collections.reverse(list);
        return list;
    }

    /** One page (page from 1, length items, 10 by default) of events as the lists read them. */
    JsonObject page(List<JsonObject> all, Request r, String path) {
        int length = positive(r.get("length"), 10), page = positive(r.get("page"), 1);
        int last = Math.max(1, (all.size() + length - 1) / length), from = Math.min((page - 1) * length, all.size());
        List<JsonObject> shown = all.subList(from, Math.min(from + length, all.size()));
        JsonArray items = new JsonArray();
        for (JsonObject event : shown) {
            JsonObject item = new JsonObject();
            for (String field : List.of("eventid", "eventname", "location", "city", "state", "startdate", "enddate", "eventmethod")) {
                item.addProperty(field, text(event, field));
            }
            JsonObject owner = users.getOrDefault(text(event, "user_id"), new JsonObject());
            item.addProperty("username", text(owner, "username"));
            item.addProperty("fname", text(owner, "fname"));
            for (String field : List.of("eventImage", "eventlogo", "registrationfee", "mapimage_thumbnail")) item.addProperty(field, "");
            item.addProperty("favorite", "0");
            items.add(item);
        }
        JsonObject body = new JsonObject();
        body.addProperty("current_page", page);
        body.add("data", items);
        body.addProperty("from", shown.isEmpty() ? 0 : from + 1);
        body.addProperty("last_page", last);
        body.addProperty("next_page_url", page < last ? r.base() + path + "?page=" + (page + 1) : "");
        body.addProperty("path", r.base() + path);
        body.addProperty("per_page", String.valueOf(length));
        body.addProperty("prev_page_url", page > 1 ? r.base() + path + "?page=" + (page - 1) : "");
        body.addProperty("to", from + shown.size());
        body.addProperty("total", all.size());
        return success("", body);
    }

    static int positive(String text, int otherwise) {
        try {
            int value = Integer.parseInt(text);
            return value > 0 ? value : otherwise;
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    static LatLng position(String latitude, String longitude) {
        try {
            return new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The venue, else the rally point ("lat lng") saved first among the points; null when neither is known. */
    static LatLng eventPosition(JsonObject event) {
        LatLng venue = position(text(event, "venuelat"), text(event, "venuelng"));
        if (venue != null) return venue;
        for (JsonElement point : event.getAsJsonArray("points")) {
            String[] latLng = text(point.getAsJsonObject(), "point").trim().split("\\s+");
            if ("rally".equals(text(point.getAsJsonObject(), "pinname")) && latLng.length == 2) return position(latLng[0], latLng[1]);
        }
        return null;
    }

    /** Great-circle distance in metres; unknown positions are farthest. */
    static double distance(LatLng a, LatLng b) {
        return b == null ? Double.MAX_VALUE : SphericalUtil.computeDistanceBetween(a, b);
    }

    static boolean isCreator(JsonObject group, JsonObject user) {
        return group != null && user != null && text(group, "creatorid").equals(text(user, "user_id"));
    }

    /** The user's membership of the group with that blocked state ("0", "1", or null for either), or null. */
    JsonObject membership(JsonObject group, String userId, String blocked) {
        for (JsonObject member : members.values()) {
            if (text(member, "groupid").equals(text(group, "groupid")) && text(member, "user_id").equals(userId)
                    && (blocked == null || blocked.equals(text(member, "isblocked")))) return member;
        }
        return null;
    }

    void addMember(JsonObject group, String userId) {
        if (membership(group, userId, null) != null) return;
        JsonObject member = new JsonObject();
        member.addProperty("memberid", newId());
        member.addProperty("groupid", text(group, "groupid"));
        member.addProperty("user_id", userId);
        member.addProperty("isblocked", "0");
        members.put(text(member, "memberid"), member);
    }

    /** Adds each user named (by user name or email) in the JSON array; unknown names are skipped. */
    void addMembers(JsonObject group, String names) {
        for (JsonElement name : array(names)) {
            for (JsonObject user : users.values()) {
                if (name.getAsString().equalsIgnoreCase(text(user, "username")) || name.getAsString().equalsIgnoreCase(text(user, "email"))) {
                    addMember(group, text(user, "user_id"));
                }
            }
        }
    }

    JsonObject groupJson(JsonObject group) {
        JsonObject json = group.deepCopy();
        json.addProperty("username", text(users.getOrDefault(text(group, "creatorid"), new JsonObject()), "username"));
        json.addProperty("membercount", String.valueOf(members.values().stream().filter(m -> text(m, "groupid").equals(text(group, "groupid"))).count()));
        return json;
    }

    JsonObject groupReply(String message, JsonObject group) {
        JsonObject reply = reply(true, message);
        JsonArray list = new JsonArray();
        if (group != null) list.add(groupJson(group));
        reply.add("data", list);
        return reply;
    }

    /** A membership as the app reads it; user_id and profile_pic are also sent as userId and profilePic. */
    JsonObject memberJson(JsonObject member) {
        JsonObject user = users.getOrDefault(text(member, "user_id"), new JsonObject()), json = member.deepCopy();
        json.addProperty("userId", text(member, "user_id"));
        for (String field : List.of("username", "email", "lastlocation")) json.addProperty(field, text(user, field));
        json.addProperty("profile_pic", text(user, "profile_pic"));
        json.addProperty("profilePic", text(user, "profile_pic"));
        return json;
    }
}
