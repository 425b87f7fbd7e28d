// Stand-in backend for the app's tests and runs: the in-memory store (seeded from seed.json) and the
// work behind every /api/<SERVICE> call, with the request keys and Result shapes of API-CONTRACT.md.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds every table in memory, loaded once from seed.json in the given folder, and writes nothing
 * to disk, so registrations, bookings and uploads last only while the process runs. handle picks
 * one case by service name, reads trimmed parameters through str, and either returns the Result or
 * throws Fail with an HTTP status: 200 by default, 406 for a login by an unverified user, 404 for
 * an unknown service. One counter, nextId, supplies the ids of new rows, route preferences,
 * notifications and upload names, and it starts above every seeded id. No e-mail or push message
 * leaves the store. mail logs the code or password and keeps it for mailed(). notify adds a row
 * that GET_MY_NOTIFICATIONS returns newest first, and logs it along with any registered token.
 * handle, image and mailed are synchronized, so calls through them reach the shared tables one at
 * a time.
 */
final class Store {
    /** An application-level failure: {"Message":"Failure","Result":{"ErrorMessage":…}} with this HTTP status. */
    static final class Fail extends RuntimeException {
        final int status;
        Fail(int status, String message) { super(message); this.status = status; }
        Fail(String message) { this(200, message); }
    }

    static final String ANYWHERE = "Anywhere", ANYWHERE_ID = "13"; // the client's own extra city
    static final int TOURIST = 0, DRIVER = 1, PHOTOGRAPHER = 2;      // User.SignInType (role)
    static final int EMAIL_ACCOUNT = 0, FACEBOOK_ACCOUNT = 1;        // User.User_Type (photographers: 2)
    static final String[] STATUS = {"Pending", "Accepted", "Completed", "Rejected"};
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm");
    private static final Pattern DATE_TIME = Pattern.compile("(\\d{4})-(\\d{1,2})-(\\d{1,2})T(\\d{1,2}):(\\d{2})");

    private final Path seedDir;
    private final SecureRandom random = new SecureRandom();
    final JsonArray cities;
    final List<JsonObject> places;
    // Users keep their private state in members starting with '_' (never sent).
    private final List<JsonObject> users, hotels, hotelImages, shots, vehicles;
    private final List<JsonObject> rides = new ArrayList<>(), roomBookings = new ArrayList<>(),
            photographerBookings = new ArrayList<>(), notifications = new ArrayList<>();
    private final Map<Long, JsonObject> routes = new LinkedHashMap<>(); // driver id -> route
    private final Map<String, byte[]> uploads = new HashMap<>();       // relative path -> bytes
    private final Map<String, String> mailed = new HashMap<>();        // e-mail address -> last code or password sent
    private long nextId = 100;

    Store(Path seedDir) {
        this.seedDir = seedDir.toAbsolutePath().normalize();
        JsonObject seed;
        try {
            seed = new JsonParser().parse(new String(Files.readAllBytes(this.seedDir.resolve("seed.json")),
                    StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("stub-server seed not readable: " + this.seedDir.resolve("seed.json"), e);
        }
        cities = seed.getAsJsonArray("cities");
        places = list(seed, "places");
        users = list(seed, "users");
        hotels = list(seed, "hotels");
        hotelImages = list(seed, "hotelImages");
        shots = list(seed, "photographerShots");
        vehicles = list(seed, "vehicles");
        for (JsonObject u : users) {
            if (u.has("Password")) u.add("_Password", u.remove("Password"));
            u.addProperty("_Verified", true);
            names(u);
        }
        for (JsonObject r : list(seed, "driverRoutes")) routes.put(r.remove("Driver_Id").getAsLong(), r);
        for (List<JsonObject> table : List.of(users, hotels, hotelImages, shots, vehicles))
            for (JsonObject o : table) nextId = Math.max(nextId, o.get("Id").getAsLong() + 1);
        for (JsonObject r : routes.values())
            for (JsonElement e : r.getAsJsonArray("Preferences")) nextId = Math.max(nextId, e.getAsJsonObject().get("Id").getAsLong() + 1);
    }

    /** Computes the Result of one /api/ call from the merged parameters and uploaded files. */
    synchronized JsonElement handle(String service, Map<String, String> p, Map<String, byte[]> files) {
        switch (service) {
            case "GET_CITIES": return wrap("Cities", cities.deepCopy());

            // ---- accounts
            case "REGISTER": {
                String email = required(p, "Email", "Email"), password = required(p, "Password", "Password");
                if (!email.contains("@")) throw new Fail("Please enter a valid email.");
                if (password.length() < 6) throw new Fail("Password must be at least 6 characters.");
                if (byEmail(email) != null) throw new Fail("This email is already registered.");
                JsonObject u = new JsonObject();
                u.addProperty("Id", nextId++);
                u.addProperty("Email", email);
                u.addProperty("User_Type", EMAIL_ACCOUNT);
                u.addProperty("SignInType", "1".equals(str(p, "SignInType")) ? DRIVER : TOURIST);
                u.addProperty("_Password", password);
                u.addProperty("_Verified", false);
                u.addProperty("Gender", "Male");
                setProfile(u, p);
                u.addProperty("_Code", newCode());
                users.add(u);
                mail(email, "verification code", u.get("_Code").getAsString());
                return message("Registration successful. A verification code has been sent to " + email + ".");
            }
            case "EMAIL_VERIFICATION": {
                String code = required(p, "VerificationCode", "Verification code");
                JsonObject u = first(users, x -> x.has("_Code") && x.get("_Code").getAsString().equals(code));
                if (u == null) throw new Fail("Invalid verification code.");
                u.remove("_Code");
                u.addProperty("_Verified", true);
                return pub(u);
            }
            case "LOGIN": {
                JsonObject u = byEmail(str(p, "Email"));
                if (u == null || !u.has("_Password") || !u.get("_Password").getAsString().equals(str(p, "Password")))
                    throw new Fail("Invalid email or password");
                if (!u.get("_Verified").getAsBoolean()) {
                    mail(u.get("Email").getAsString(), "verification code", u.get("_Code").getAsString());
                    throw new Fail(406, "User email is not verified.");
                }
                return pub(u);
            }
            case "EXTERNAL_LOGIN": {
                String fbId = required(p, "userId", "Facebook user id");
                JsonObject u = first(users, x -> x.has("_FacebookId") && x.get("_FacebookId").getAsString().equals(fbId));
                if (u == null) {
                    u = new JsonObject();
                    u.addProperty("Id", nextId++);
                    u.addProperty("FirstName", "Facebook");
                    u.addProperty("LastName", "User");
                    u.addProperty("Email", "");
                    u.addProperty("Phone", "");
                    u.addProperty("Gender", "Male");
                    u.addProperty("User_Type", FACEBOOK_ACCOUNT);
                    u.addProperty("SignInType", TOURIST);
                    u.addProperty("_FacebookId", fbId);
                    u.addProperty("_Verified", true);
                    names(u);
                    users.add(u);
                    StubServer.log("new Facebook user " + fbId + " -> user " + u.get("Id"));
                }
                return pub(u);
            }
            case "FORGOT_PASSWORD": {
                JsonObject u = byEmail(required(p, "Email", "Email"));
                if (u == null) throw new Fail("No account is registered with this email.");
                String password = Long.toString(Math.abs(random.nextLong()), 36).substring(0, 8);
                u.addProperty("_Password", password);
                mail(u.get("Email").getAsString(), "new password", password);
                return message("A new password has been sent to " + u.get("Email").getAsString() + ".");
            }
            case "CHANGE_PASSWORD": {
                JsonObject u = user(p, "Id");
                if (!u.has("_Password") || !u.get("_Password").getAsString().equals(str(p, "OldPassword")))
                    throw new Fail("Old password is incorrect.");
                if (str(p, "NewPassword").length() < 6) throw new Fail("New password must be at least 6 characters.");
                u.addProperty("_Password", str(p, "NewPassword"));
                return message("Your password has been changed.");
            }
            case "UPDATE_PROFILE_WITHOUT_IMAGE":
            case "UPDATE_PROFILE_WITH_IMAGE": {
                JsonObject u = user(p, "Id");
                if (p.containsKey("Age") && !str(p, "Age").isEmpty() && !str(p, "Age").matches("\\d{1,3}"))
                    throw new Fail("Please enter a valid age.");
                String image = service.equals("UPDATE_PROFILE_WITH_IMAGE") ? upload(files, "uploads/users/" + u.get("Id") + "_") : null;
                setProfile(u, p);
                if (p.containsKey("Age")) u.addProperty("Age", str(p, "Age").isEmpty() ? 0 : Integer.parseInt(str(p, "Age")));
                if (image != null) u.addProperty("ImageUrl", image);
                return pub(u);
            }
            case "REGISTER_TOKEN": {
                JsonObject u = user(p, "User_Id");
                String token = str(p, "AuthToken").isEmpty() ? str(p, "UDID") : str(p, "AuthToken");
                u.addProperty("_Token", token);
                StubServer.log("push token for user " + u.get("Id") + " (device " + str(p, "DeviceName") + "): '" + token + "'");
                return message("Token registered.");
            }
            case "LOGOUT": {
                user(p, "User_Id").remove("_Token");
                return message("Logged out.");
            }

            // ---- drivers: routes and vehicles
            case "SET_DRIVER_ROUTE": {
                long driver = user(p, "Driver_Id").get("Id").getAsLong();
                JsonArray in;
                try {
                    in = new JsonParser().parse(str(p, "Preferences").isEmpty() ? "[]" : str(p, "Preferences")).getAsJsonArray();
                } catch (RuntimeException e) {
                    throw new Fail("Invalid preferences.");
                }
                JsonArray prefs = new JsonArray();
                for (JsonElement e : in) {
                    JsonObject x = e.getAsJsonObject(), pref = new JsonObject();
                    String name = text(x, "CityName"), cityId = text(x, "City_Id"), fare = text(x, "Fare");
                    if (name.isEmpty()) name = cityName(cityId);
                    if (name == null || name.isEmpty()) throw new Fail("Each preference needs a city.");
                    if (!fare.matches("\\d{1,9}")) throw new Fail("Fare must be a whole number: " + fare);
                    pref.addProperty("Id", nextId++);
                    pref.addProperty("Fare", String.valueOf(Integer.parseInt(fare)));
                    pref.addProperty("CityName", name);
                    String id = cityId.isEmpty() ? cityId(name) : cityId;
                    if (id != null) pref.addProperty("City_Id", id);
                    prefs.add(pref);
                }
                JsonObject r = new JsonObject();
                r.addProperty("CurrentLocation", str(p, "CurrentLocationCityName"));
                r.addProperty("IsAvailable", "true".equalsIgnoreCase(str(p, "IsAvailable")));
                r.add("Preferences", prefs);
                routes.put(driver, r);
                return message("Your route has been saved.");
            }
            case "GET_SPECIFIC_DRIVER_ROUTE": {
                long driver = id(p, "Driver_Id");
                JsonArray out = new JsonArray();
                if (routes.containsKey(driver)) out.add(route(driver, routes.get(driver).getAsJsonArray("Preferences")));
                return wrap("DriverRoutes", out);
            }
            case "GET_ROUTES": {
                String from = str(p, "From"), to = str(p, "Destination");
                JsonArray out = new JsonArray();
                routes.forEach((driver, r) -> {
                    if (!r.get("IsAvailable").getAsBoolean() || !sameCity(from, text(r, "CurrentLocation"))) return;
                    JsonArray prefs = new JsonArray();
                    for (JsonElement pref : r.getAsJsonArray("Preferences"))
                        if (sameCity(to, text(pref.getAsJsonObject(), "CityName"))) prefs.add(pref.deepCopy());
                    if (prefs.size() > 0) out.add(route(driver, prefs));
                });
                return wrap("DriverRoutes", out);
            }
            case "UPLOAD_IMAGE": return wrap("Images", wrap("ImageUrl", message(upload(files, "uploads/vehicles/"))));
            case "ADD_UPDATE_VEHICLE": {
                long driver = user(p, "Driver_Id").get("Id").getAsLong(), id = p.containsKey("Id") ? id(p, "Id") : 0;
                JsonObject v = id == 0 ? new JsonObject() : byId(vehicles, id, "Vehicle not found.");
                if (id != 0 && v.get("User_Id").getAsLong() != driver) throw new Fail("This vehicle belongs to another driver.");
                String no = required(p, "Vehicle_No", "Vehicle number"), type = required(p, "Vehicle_Type", "Vehicle type"),
                        model = required(p, "Vehicle_Model", "Vehicle model"), color = str(p, "Color").toUpperCase();
                if (color.isEmpty()) color = "#FFFFFF";
                if (!color.matches("#([0-9A-F]{2})?[0-9A-F]{6}")) throw new Fail("Invalid colour: " + color);
                int capacity = number(p, "Capacity", "Please select the capacity.");
                List<String> images = new ArrayList<>();
                for (String s : str(p, "ImageUrl").split(",")) if (!s.trim().isEmpty()) images.add(s.trim());
                if (id == 0) {
                    v.addProperty("Id", nextId++);
                    vehicles.add(v);
                }
                v.addProperty("Vehicle_No", no);
                v.addProperty("Vehicle_Type", type);
                v.addProperty("Vehicle_Model", model);
                v.addProperty("Color", color);
                v.addProperty("Capacity", capacity);
                v.addProperty("User_Id", driver);
                v.addProperty("ImageUrl", String.join(",", images));
                return v.deepCopy();
            }
            case "GET_MY_VEHICLES": {
                long driver = id(p, "Driver_Id");
                return wrap("Vehicles", copies(vehicles, v -> v.get("User_Id").getAsLong() == driver));
            }
            case "DELETE_MY_VEHICLE": {
                JsonObject v = byId(vehicles, id(p, "Vehicle_Id"), "Vehicle not found.");
                if (v.get("User_Id").getAsLong() != id(p, "Driver_Id")) throw new Fail("This vehicle belongs to another driver.");
                vehicles.remove(v);
                return message("Vehicle " + v.get("Vehicle_No").getAsString() + " has been deleted.");
            }

            // ---- rides
            case "REQUEST_RIDE": {
                JsonObject tourist = user(p, "Tourist_Id"), driver = user(p, "Driver_Id");
                String time = dateTime(p, "TourTime");
                JsonObject ride = new JsonObject();
                ride.addProperty("Id", nextId++);
                for (String k : new String[]{"DriverCurrentLocation", "DriverDestinationLocation", "Fare",
                        "TouristPickUpLocation", "Passengers", "Notes"}) ride.addProperty(k, str(p, k));
                ride.addProperty("TourTime", time);
                ride.addProperty("Status", 0);
                ride.add("Tourist_Id", tourist.get("Id"));
                ride.add("Driver_Id", driver.get("Id"));
                rides.add(ride);
                notify(driver, "New ride request", text(tourist, "FullName") + " requests a ride from "
                        + str(p, "DriverCurrentLocation") + " to " + str(p, "DriverDestinationLocation") + " on " + time + ".", ride);
                return message("Your ride request has been sent to " + text(driver, "FullName") + ".");
            }
            case "UPDATE_RIDE_STATUS": {
                JsonObject ride = byId(rides, id(p, "Id"), "Ride not found.");
                int status = number(p, "Status", "Invalid status.");
                if (status < 0 || status > 3) throw new Fail("Invalid status.");
                ride.addProperty("Status", status);
                String text = "The ride from " + text(ride, "DriverCurrentLocation") + " to " + text(ride, "DriverDestinationLocation")
                        + " on " + text(ride, "TourTime") + " is now " + STATUS[status].toLowerCase() + ".";
                for (String k : new String[]{"Tourist_Id", "Driver_Id"})
                    notify(byId(users, ride.get(k).getAsLong(), "User not found."), "Ride " + STATUS[status].toLowerCase(), text, ride);
                return message("Ride status updated to " + STATUS[status] + ".");
            }
            case "GET_DRIVER_RIDE_HISTORY": return wrap("RideBooking", rides(p, "Driver_Id"));
            case "GET_TOURIST_RIDE_HISTORY": return wrap("RidesHistory", rides(p, "Tourist_Id"));

            // ---- hotels and photographers
            case "GET_HOTEL_LIST": {
                String city = str(p, "City");
                return wrap("Hotels", copies(hotels, h -> sameCity(city, text(h, "City"))));
            }
            case "GET_HOTEL_GALLERY": {
                JsonObject hotel = byId(hotels, id(p, "Hotel_Id"), "Hotel not found.").deepCopy();
                JsonArray images = copies(hotelImages, i -> i.get("Hotel_Id").getAsLong() == hotel.get("Id").getAsLong());
                for (JsonElement i : images) i.getAsJsonObject().addProperty("Hotel_Id", hotel.get("Id").getAsString());
                hotel.add("Hotel_Images", images);
                return wrap("Hotel", hotel);
            }
            case "BOOK_ROOM": {
                JsonObject tourist = user(p, "User_Id"), hotel = byId(hotels, id(p, "Hotel_Id"), "Hotel not found.");
                JsonObject b = new JsonObject();
                b.addProperty("Rooms", number(p, "Rooms", "Please select the number of rooms."));
                b.addProperty("Days", number(p, "Days", "Please select the number of days."));
                for (String k : new String[]{"IsBreakFast", "IsLunch", "IsDinner"}) b.addProperty(k, "true".equalsIgnoreCase(str(p, k)));
                b.addProperty("From", dateTime(p, "From"));
                b.addProperty("Status", 0);
                b.add("Hotel_Id", hotel.get("Id"));
                b.add("User_Id", tourist.get("Id"));
                b.addProperty("Id", nextId++);
                roomBookings.add(b);
                // The hotel has no account here, so the tourist gets the booking's notification.
                notify(tourist, "Room booking received", b.get("Rooms") + " room(s) for " + b.get("Days") + " day(s) at "
                        + text(hotel, "Name") + " from " + text(b, "From") + " are pending confirmation.", b);
                return message("Your booking request for " + text(hotel, "Name") + " has been sent.");
            }
            case "GET_TOURIST_HOTEL_BOOKING_HISTORY":
                return wrap("RoomBookingHistory", bookings(roomBookings, p, "Hotel_Id", "Hotel", hotels));
            case "GET_PHOTOGRAPHER_LIST": {
                String city = str(p, "City");
                JsonArray out = new JsonArray();
                for (JsonObject u : users)
                    if (u.get("SignInType").getAsInt() == PHOTOGRAPHER && sameCity(city, text(u, "City"))) out.add(pub(u));
                return wrap("Photographers", out);
            }
            case "GET_PHOTOGRAPHER_GALLERY": {
                long id = id(p, "Id");
                JsonArray out = copies(shots, s -> s.get("Photographer_Id").getAsLong() == id);
                for (JsonElement s : out) s.getAsJsonObject().addProperty("Photographer_Id", String.valueOf(id));
                return wrap("PhotographerShots", out);
            }
            case "HIRE_PHOTOGRAPHER": {
                JsonObject tourist = user(p, "User_Id"), photographer = user(p, "Photographer_Id");
                if (photographer.get("SignInType").getAsInt() != PHOTOGRAPHER) throw new Fail("Photographer not found.");
                JsonObject b = new JsonObject();
                b.addProperty("Id", nextId++);
                b.addProperty("From", dateTime(p, "From")); // "To" is always the same time, and no model keeps it
                b.addProperty("Status", 0);
                b.add("Photographer_Id", photographer.get("Id"));
                b.add("User_Id", tourist.get("Id"));
                photographerBookings.add(b);
                notify(photographer, "New hire request", text(tourist, "FullName") + " wants to hire you on " + text(b, "From") + ".", b);
                return message("Your request has been sent to " + text(photographer, "Name") + ".");
            }
            case "GET_TOURIST_PHOTOGRAPHER_BOOKING_HISTORY":
                return wrap("BookPhotographerHistory", bookings(photographerBookings, p, "Photographer_Id", "Photographer", users));

            case "GET_MY_NOTIFICATIONS": {
                long id = id(p, "User_Id");
                JsonArray out = copies(notifications, n -> n.get("User_Id").getAsLong() == id);
                return wrap("Notifications", reversed(out));
            }
            default: throw new Fail(404, "Unknown service: " + service);
        }
    }

    /** An image at a relative path: an upload, else a file under the seed folder; null when there is none. */
    synchronized byte[] image(String path) {
        if (uploads.containsKey(path)) return uploads.get(path);
        Path file = seedDir.resolve(path).normalize();
        try {
            return file.startsWith(seedDir) && Files.isRegularFile(file) && !path.endsWith(".json") ? Files.readAllBytes(file) : null;
        } catch (IOException e) {
            return null;
        }
    }

    static boolean isPng(byte[] b) { return b.length > 3 && (b[0] & 0xFF) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G'; }

    // ---- helpers

    private String upload(Map<String, byte[]> files, String prefix) {
        byte[] data = files.get("File");
        if (data == null || data.length == 0) throw new Fail("No image file was sent.");
        String path = prefix + nextId++ + (isPng(data) ? ".png" : ".jpg");
        uploads.put(path, data);
        StubServer.log("stored upload " + path + " (" + data.length + " bytes)");
        return path;
    }

    private void setProfile(JsonObject u, Map<String, String> p) {
        String[][] keys = {{"FirstName", "FirstName"}, {"LastName", "LastName"}, {"PhoneNumber", "Phone"},
                {"City", "City"}, {"Address", "Address1"}, {"PostalCode", "PostalCode"}};
        for (String[] k : keys) if (p.containsKey(k[0])) u.addProperty(k[1], str(p, k[0]));
        if (p.containsKey("Gender")) u.addProperty("Gender", "Female".equalsIgnoreCase(str(p, "Gender")) ? "Female" : "Male");
        names(u);
    }

    private static void names(JsonObject u) {
        String full = (text(u, "FirstName") + " " + text(u, "LastName")).trim();
        u.addProperty("FullName", full);
        u.addProperty("Name", full);
    }

    private String newCode() {
        while (true) {
            String code = String.format("%04d", random.nextInt(10_000)); // the app's PIN box takes 4 digits
            if (first(users, x -> x.has("_Code") && x.get("_Code").getAsString().equals(code)) == null) return code;
        }
    }

    /** What the real backend would e-mail: logged, and kept as the last one sent to the address. */
    private void mail(String email, String what, String value) {
        mailed.put(email.toLowerCase(), value);
        StubServer.log(what + " for " + email + ": " + value);
    }

    synchronized String mailed(String email) { return mailed.get(email.toLowerCase()); }

    private void notify(JsonObject user, String title, String text, JsonObject item) {
        JsonObject n = new JsonObject();
        n.addProperty("Id", nextId++);
        n.addProperty("Title", title);
        n.addProperty("Text", text);
        n.addProperty("Message", text);
        n.addProperty("Status", 0);
        n.add("User_Id", user.get("Id"));
        n.addProperty("Item_Id", item.get("Id").getAsString());
        n.addProperty("TimeOfSending", LocalDateTime.now().format(TIME));
        notifications.add(n);
        StubServer.log("notification for user " + user.get("Id") + (user.has("_Token") ? " (push token '"
                + text(user, "_Token") + "')" : "") + ": " + title + ": " + text);
    }

    private JsonObject route(long driver, JsonArray prefs) {
        JsonObject r = routes.get(driver).deepCopy();
        r.add("Preferences", prefs.deepCopy());
        r.add("User", pub(byId(users, driver, "User not found.")));
        return r;
    }

    private JsonArray rides(Map<String, String> p, String key) {
        long id = id(p, key);
        JsonArray out = copies(rides, r -> r.get(key).getAsLong() == id);
        for (JsonElement e : out) {
            JsonObject r = e.getAsJsonObject();
            r.add("Tourist", pub(byId(users, r.get("Tourist_Id").getAsLong(), "User not found.")));
            r.add("Driver", pub(byId(users, r.get("Driver_Id").getAsLong(), "User not found.")));
        }
        return reversed(out);
    }

    /** A tourist's bookings: asked for by "Tourist_Id", stored by "User_Id". */
    private JsonArray bookings(List<JsonObject> table, Map<String, String> p, String itemKey, String itemName, List<JsonObject> items) {
        long id = id(p, "Tourist_Id");
        JsonArray out = copies(table, b -> b.get("User_Id").getAsLong() == id);
        for (JsonElement e : out) {
            JsonObject b = e.getAsJsonObject();
            b.add("User", pub(byId(users, id, "User not found.")));
            b.add(itemName, pub(byId(items, b.get(itemKey).getAsLong(), itemName + " not found.")));
        }
        return reversed(out);
    }

    /** "Anywhere" (or no filter) matches every city; otherwise names compare ignoring case. */
    private static boolean sameCity(String filter, String city) {
        return filter.isEmpty() || filter.equalsIgnoreCase(ANYWHERE) || city.equalsIgnoreCase(ANYWHERE) || filter.equalsIgnoreCase(city.trim());
    }

    private String cityId(String name) {
        if (name.equalsIgnoreCase(ANYWHERE)) return ANYWHERE_ID;
        for (JsonElement c : cities) if (text(c.getAsJsonObject(), "City_Name").equalsIgnoreCase(name)) return text(c.getAsJsonObject(), "Id");
        return null;
    }

    private String cityName(String id) {
        if (id.equals(ANYWHERE_ID)) return ANYWHERE;
        for (JsonElement c : cities) if (text(c.getAsJsonObject(), "Id").equals(id)) return text(c.getAsJsonObject(), "City_Name");
        return null;
    }

    /** "yyyy-MM-dd'T'HH:mm" in (ASCII digits, hours 0-23) -> "yyyy-MM-dd'T'HH:mm" out. */
    private static String dateTime(Map<String, String> p, String key) {
        String s = str(p, key);
        Matcher m = DATE_TIME.matcher(s);
        if (s.isEmpty()) throw new Fail("Please select the date and time.");
        try {
            if (!m.matches()) throw new IllegalArgumentException();
            return LocalDateTime.of(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)),
                    Integer.parseInt(m.group(4)), Integer.parseInt(m.group(5))).format(TIME);
        } catch (RuntimeException e) {
            throw new Fail("Invalid date and time: " + str(p, key));
        }
    }

    private JsonObject byEmail(String email) {
        return email.isEmpty() ? null : first(users, u -> text(u, "Email").equalsIgnoreCase(email.trim()));
    }

    private JsonObject user(Map<String, String> p, String key) { return byId(users, id(p, key), "User not found."); }

    private static JsonObject byId(List<JsonObject> table, long id, String missing) {
        JsonObject o = first(table, x -> x.get("Id").getAsLong() == id);
        if (o == null) throw new Fail(missing);
        return o;
    }

    private static JsonObject first(List<JsonObject> table, Predicate<JsonObject> test) {
        for (JsonObject o : table) if (test.test(o)) return o;
        return null;
    }

    private static JsonArray copies(List<JsonObject> table, Predicate<JsonObject> test) {
        JsonArray out = new JsonArray();
        for (JsonObject o : table) if (test.test(o)) out.add(o.deepCopy());
        return out;
    }

    private static JsonArray reversed(JsonArray a) {
        List<JsonElement> l = toList(a);
        Collections.reverse(l);
        JsonArray out = new JsonArray();
        l.forEach(out::add);
        return out;
    }

    /** The public view of a row: every member but the private '_' ones. */
    private static JsonObject pub(JsonObject o) {
        JsonObject out = new JsonObject();
        o.entrySet().forEach(e -> { if (!e.getKey().startsWith("_")) out.add(e.getKey(), e.getValue().deepCopy()); });
        return out;
    }

    private static long id(Map<String, String> p, String key) {
        try {
            return Long.parseLong(str(p, key));
        } catch (NumberFormatException e) {
            throw new Fail("Invalid " + key + ": " + str(p, key));
        }
    }

    private static int number(Map<String, String> p, String key, String message) {
        if (!str(p, key).matches("\\d{1,6}")) throw new Fail(message);
        return Integer.parseInt(str(p, key));
    }

    private static String required(Map<String, String> p, String key, String label) {
        if (str(p, key).isEmpty()) throw new Fail(label + " is required.");
        return str(p, key);
    }

    static String str(Map<String, String> p, String key) { return p.getOrDefault(key, "").trim(); }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString().trim() : "";
    }

    private static JsonElement message(String s) { return new com.google.gson.JsonPrimitive(s); }

    private static JsonObject wrap(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    private static List<JsonObject> list(JsonObject seed, String key) {
        List<JsonObject> out = new ArrayList<>();
        if (seed.has(key)) for (JsonElement e : seed.getAsJsonArray(key)) out.add(e.getAsJsonObject());
        return out;
    }

    private static List<JsonElement> toList(JsonArray a) {
        List<JsonElement> l = new ArrayList<>();
        a.forEach(l::add);
        return l;
    }
}
