/*
 * Server stand-in: a small replacement for the transport management server that the app calls.
 * It serves the app's seven calls (account/web-user, account/latest-version, orders/driver-orders,
 * orders/items, orders/details, orders/mark-started, orders/finish) in the JSON envelope
 * {"valid", "message", "payload"}, from the seed data in stubs/seed.json, and keeps its changes in
 * memory: marking an order started sets status 3, finishing it sets status 4 and keeps the load
 * size, document number and signature. Start it alone with the command in README.md.
 */
package com.rallevio.tms.stubs;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.function.Function;

public class TmsServerStub {
    private static final DateTimeFormatter DATE_FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    private static final int STATUS_STARTED = 3;
    private static final int STATUS_FINISHED = 4;

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final JsonObject data;
    private HttpServer server;

    public TmsServerStub(Path seedFile) throws IOException {
        data = JsonParser.parseString(Files.readString(seedFile, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** The data it serves, with its changes. */
    public JsonObject getData() {
        return data;
    }

    /** Starts serving on the loopback address and returns the port (a free one when port is 0). */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().substring(1).split("/");
        String call = exchange.getRequestMethod() + " " + path[0] + "/" + (path.length > 1 ? path[1] : "");
        JsonObject answer;

        synchronized (data) {
            switch (call) {
                case "GET account/web-user":
                    answer = path.length == 4 ? webUser(path[2]) : null;
                    break;
                case "GET account/latest-version":
                    answer = latestVersion();
                    break;
                case "GET orders/driver-orders":
                    answer = path.length == 3 ? driverOrders(path[2]) : null;
                    break;
                case "GET orders/items":
                    answer = path.length == 3 ? withOrder(path[2], order -> payload(order.get("items"))) : null;
                    break;
                case "GET orders/details":
                    answer = path.length == 3 ? withOrder(path[2], order -> payload(orderView(order))) : null;
                    break;
                case "PUT orders/mark-started":
                    answer = path.length == 3 ? withOrder(path[2], this::markStarted) : null;
                    break;
                case "POST orders/finish":
                    answer = finish(JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(),
                            StandardCharsets.UTF_8)).getAsJsonObject());
                    break;
                default:
                    answer = null;
            }
        }

        byte[] body = (answer == null ? "" : gson.toJson(answer)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length == 0 ? -1 : body.length);

        try (OutputStream output = exchange.getResponseBody()) {
            output.write(body);
        }
    }

    private JsonObject webUser(String userName) {
        for (JsonElement user : data.getAsJsonArray("users")) {
            if (user.getAsJsonObject().get("username").getAsString().equals(userName)) {
                return payload(user);
            }
        }

        return invalid("Unknown user: " + userName);
    }

    private JsonObject latestVersion() {
        JsonElement latest = JsonNull.INSTANCE;

        for (JsonElement version : data.getAsJsonArray("versions")) {
            if (latest.isJsonNull() || number(version, "no") > number(latest, "no")) {
                latest = version;
            }
        }

        return payload(latest);
    }

    /** The vehicle's orders that are not finished yet. */
    private JsonObject driverOrders(String vehicleId) {
        JsonArray orders = new JsonArray();

        for (JsonElement order : data.getAsJsonArray("orders")) {
            if (String.valueOf(number(order, "vehicleId")).equals(vehicleId)
                    && number(order, "statusId") < STATUS_FINISHED) {
                orders.add(orderView(order.getAsJsonObject()));
            }
        }

        return payload(orders);
    }

    private JsonObject markStarted(JsonObject order) {
        int status = number(order, "statusId");

        if (status != 1 && status != 2) {
            return invalid("Order " + order.get("no").getAsString() + " can't be started in status " + status + ".");
        }

        order.addProperty("statusId", STATUS_STARTED);
        order.addProperty("startedDateTime", LocalDateTime.now().format(DATE_FORMAT));
        return valid();
    }

    private JsonObject finish(JsonObject request) {
        return withOrder(request.get("idOrder").getAsString(), order -> {
            if (number(order, "statusId") == STATUS_FINISHED) {
                return invalid("Order " + order.get("no").getAsString() + " is already finished.");
            }

            order.addProperty("statusId", STATUS_FINISHED);
            order.addProperty("finishedDateTime", LocalDateTime.now().format(DATE_FORMAT));
            order.addProperty("externalDocumentNo", request.get("externalDocNo").getAsString());
            order.addProperty("signatureData", request.get("signatureData").getAsString());

            if (request.get("updateLoadSize").getAsBoolean()) {
                order.addProperty("loadSize", request.get("loadSize").getAsInt());
            }

            return valid();
        });
    }

    private JsonObject withOrder(String id, Function<JsonObject, JsonObject> action) {
        for (JsonElement order : data.getAsJsonArray("orders")) {
            if (String.valueOf(number(order, "id")).equals(id)) {
                return action.apply(order.getAsJsonObject());
            }
        }

        return invalid("Unknown order: " + id);
    }

    /** An order as the app reads it: its unit of measure in place of the unit's key, no loads. */
    private JsonObject orderView(JsonObject order) {
        JsonObject view = order.deepCopy();
        view.remove("items");
        view.remove("unit");
        view.add("loadUnitModel", data.getAsJsonObject("units").get(order.get("unit").getAsString()));
        return view;
    }

    private static int number(JsonElement object, String name) {
        return object.getAsJsonObject().get(name).getAsInt();
    }

    private static JsonObject payload(JsonElement payload) {
        JsonObject answer = valid();
        answer.add("payload", payload);
        return answer;
    }

    private static JsonObject valid() {
        JsonObject answer = new JsonObject();
        answer.addProperty("valid", true);
        answer.addProperty("message", "");
        return answer;
    }

    private static JsonObject invalid(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("valid", false);
        answer.addProperty("message", message);
        return answer;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 5000;
        new TmsServerStub(Path.of(args.length > 1 ? args[1] : "stubs/seed.json")).start(port);
        System.out.println("Server stand-in on http://localhost:" + port + "/");
    }
}
