/*
 * Matches each request's method and path, with the leading slash dropped, against regex routes in
 * registration order, so the first full match wins; this is why the suggested-orders route is
 * registered before the order-by-ID route, whose pattern would also match it. Any RuntimeException
 * thrown by a handler becomes a 422, and dispatch always closes the exchange. Per-run state
 * (request counts by path, placed orders with their poll counts, and permissions requests) is kept
 * in concurrent maps because the cached thread pool may run handlers in parallel.
 */
package com.meldelia.levelup.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * A stand-in for the app's web API, for tests and the start: a small HTTP server, run in-process
 * on the port of the app's base-URL setting ({@code levelup_api_base_url} in
 * src/main/res/values/config.xml), that answers every endpoint the app calls from the seed data
 * in {@code stand-in-seed.json}, computing its answers: merchant locations paged and nearest
 * first, menus, suggested orders, orders with their totals from the menu's prices and a status
 * that is processing at the first poll, user addresses, paged transactions, permissions requests,
 * loyalty, the payment token, app constants, assimilations of the seeded campaigns and images.
 * User endpoints refuse a request without the seeded access token with 401, as the real API
 * would. Each start begins from the seed again.
 */
public final class StandInServer {

    /**
     * The app's setting that holds the base URL.
     */
    private static final String CONFIG_FILE = "src/main/res/values/config.xml";

    /**
     * The routes: method and path (after the base URL) to handler.
     */
    private final Map<Pattern, Route> mRoutes = new LinkedHashMap<Pattern, Route>();

    /**
     * The count of requests by path.
     */
    private final Map<String, AtomicInteger> mRequestCounts =
            new ConcurrentHashMap<String, AtomicInteger>();

    /**
     * Orders placed: ID to its viewable order.
     */
    private final Map<String, JsonObject> mOrders = new ConcurrentHashMap<String, JsonObject>();

    /**
     * Polls of each order's URL.
     */
    private final Map<String, AtomicInteger> mOrderPolls =
            new ConcurrentHashMap<String, AtomicInteger>();

    /**
     * Permissions requests made: ID to the request.
     */
    private final Map<Long, JsonObject> mPermissionsRequests =
            new ConcurrentHashMap<Long, JsonObject>();

    /**
     * The next permissions request ID.
     */
    private final AtomicInteger mNextPermissionsRequestId = new AtomicInteger(1);

    /**
     * The seed data.
     */
    private final JsonObject mSeed;

    /**
     * The base URL, ending with '/'.
     */
    private final String mBaseUrl;

    /**
     * The HTTP server.
     */
    private final HttpServer mServer;

    /**
     * A handler of one endpoint.
     */
    private interface Route {

        /**
         * @param exchange the exchange.
         * @param match the path match.
         * @throws IOException if the answer cannot be sent.
         */
        void handle(HttpExchange exchange, Matcher match) throws IOException;
    }

    /**
     * @param baseUrl the base URL.
     * @throws IOException if the seed cannot be read or the port cannot be bound.
     */
    private StandInServer(final String baseUrl) throws IOException {
        mBaseUrl = baseUrl;

        try (InputStream in = StandInServer.class.getResourceAsStream("/stand-in-seed.json")) {
            mSeed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8))
                    .getAsJsonObject();
        }

        addRoutes();
        final URI uri = URI.create(baseUrl);
        mServer = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
        mServer.setExecutor(Executors.newCachedThreadPool(runnable -> {
            final Thread thread = new Thread(runnable, "stand-in-server");
            thread.setDaemon(true);
            return thread;
        }));
        mServer.createContext("/", this::dispatch);
        mServer.start();
    }

    /**
     * Start the server on the port of the app's base-URL setting (read from the project's
     * config.xml, relative to the working directory).
     *
     * @return the running server.
     * @throws IOException if the setting or the seed cannot be read or the port is taken.
     */
    public static StandInServer start() throws IOException {
        final String config =
                new String(Files.readAllBytes(Paths.get(CONFIG_FILE)), StandardCharsets.UTF_8);
        final Matcher matcher =
                Pattern.compile("name=\"levelup_api_base_url\"[^>]*>([^<]+)<").matcher(config);

        if (!matcher.find()) {
            throw new IOException("No levelup_api_base_url in " + CONFIG_FILE);
        }

        return new StandInServer(matcher.group(1).trim());
    }

    /**
     * Stop the server.
     */
    public void stop() {
        mServer.stop(0);
    }

    /**
     * @param path a URL path, e.g. "/v15/transactions".
     * @return how many requests were made to it.
     */
    public int getRequestCount(final String path) {
        final AtomicInteger count = mRequestCounts.get(path);
        return null == count ? 0 : count.get();
    }

    /**
     * @return the seed data this run answers from; a test may change it before the app asks.
     */
    public JsonObject getSeed() {
        return mSeed;
    }

    /**
     * Register the endpoints.
     */
    private void addRoutes() {
        route("GET v15/merchants/(\\d+)/locations", this::locations);
        route("GET v15/locations/(\\d+)", (exchange, match) -> {
            final JsonObject location = findLocation(Long.parseLong(match.group(1)));
            if (null == location) {
                sendError(exchange, 404, "not_found", "No such location.");
            } else {
                send(exchange, 200, wrap("location", toLocationJson(location)), null);
            }
        });
        route("GET v15/order_ahead/menus/(\\d+)", (exchange, match) -> {
            final JsonArray menu = getMenu(Long.parseLong(match.group(1)));
            if (null == menu) {
                sendError(exchange, 404, "not_found", "No such menu.");
            } else {
                final JsonObject body = new JsonObject();
                body.add("categories", absoluteImageUrls(menu.deepCopy()));
                send(exchange, 200, wrap("menu", body), null);
            }
        });
        userRoute("GET v15/order_ahead/orders/suggested", this::suggestedOrders);
        userRoute("POST v15/order_ahead/orders", this::placeOrder);
        userRoute("GET v15/order_ahead/orders/([\\w-]+)", (exchange, match) -> {
            final JsonObject order = mOrders.get(match.group(1));
            if (null == order) {
                sendError(exchange, 404, "not_found", "No such order.");
            } else if (1 == mOrderPolls.get(match.group(1)).incrementAndGet()) {
                send(exchange, 202, null, null);
            } else {
                send(exchange, 200, wrap("order", order), null);
            }
        });
        userRoute("GET v15/user_addresses", (exchange, match) -> send(exchange, 200,
                wrapAll("user_address", mSeed.getAsJsonArray("user_addresses")), null));
        userRoute("GET v15/transactions", (exchange, match) -> {
            final List<JsonElement> transactions = new ArrayList<JsonElement>();
            mSeed.getAsJsonArray("transactions").forEach(transactions::add);
            transactions.sort(Comparator.comparing((JsonElement t) -> t.getAsJsonObject()
                    .get("created_at").getAsString()).reversed());
            sendPage(exchange, "transaction", transactions,
                    mSeed.get("transactions_page_size").getAsInt());
        });
        userRoute("POST v15/permissions_requests", this::createPermissionsRequest);
        userRoute("POST v15/permissions_requests/(\\d+)/accept", (exchange, match) -> {
            final JsonObject request = mPermissionsRequests.get(Long.parseLong(match.group(1)));
            if (null == request) {
                sendError(exchange, 404, "not_found", "No such permissions request.");
            } else {
                request.addProperty("state", "accepted");
                send(exchange, 200, wrap("permissions_request", request), null);
            }
        });
        userRoute("GET v15/merchants/(\\d+)/loyalty", (exchange, match) -> {
            final JsonElement loyalty = mSeed.getAsJsonObject("loyalty").get(match.group(1));
            if (null == loyalty) {
                sendError(exchange, 404, "not_found", "No loyalty at this merchant.");
            } else {
                send(exchange, 200, wrap("loyalty", loyalty), null);
            }
        });
        userRoute("GET v15/payment_token", (exchange, match) -> {
            final JsonObject token = new JsonObject();
            token.add("data", mSeed.get("payment_token"));
            send(exchange, 200, wrap("payment_token", token), null);
        });
        route("GET v15/app_constants", (exchange, match) -> send(exchange, 200,
                wrap("app_constants", mSeed.get("app_constants")), null));
        userRoute("POST v15/assimilations", (exchange, match) -> {
            final long campaignId = readBody(exchange).getAsJsonObject()
                    .getAsJsonObject("assimilation").get("campaign_id").getAsLong();

            for (final JsonElement campaign : mSeed.getAsJsonArray("campaigns")) {
                if (campaign.getAsJsonObject().get("id").getAsLong() == campaignId) {
                    send(exchange, 200, new JsonObject(), null);
                    return;
                }
            }

            sendError(exchange, 422, "campaign_not_found", "No such campaign.");
        });
        route("GET images/([\\w.-]+)", this::image);
    }

    /**
     * @param methodAndPath e.g. "GET v15/locations/(\\d+)".
     * @param route the handler.
     */
    private void route(final String methodAndPath, final Route route) {
        mRoutes.put(Pattern.compile(methodAndPath), route);
    }

    /**
     * Register a user endpoint: without the seeded access token it answers 401.
     *
     * @param methodAndPath e.g. "GET v15/user_addresses".
     * @param route the handler.
     */
    private void userRoute(final String methodAndPath, final Route route) {
        route(methodAndPath, (exchange, match) -> {
            final String expected = "token " + mSeed.get("access_token").getAsString();

            if (expected.equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
                route.handle(exchange, match);
            } else {
                sendError(exchange, 401, "not_authorized",
                        "This endpoint needs a valid user access token.");
            }
        });
    }

    /**
     * Count a request and hand it to its route.
     *
     * @param exchange the exchange.
     * @throws IOException if the answer cannot be sent.
     */
    private void dispatch(final HttpExchange exchange) throws IOException {
        final String path = exchange.getRequestURI().getPath();
        mRequestCounts.computeIfAbsent(path, key -> new AtomicInteger()).incrementAndGet();
        final String key = exchange.getRequestMethod() + " " + path.substring(1);

        try {
            for (final Map.Entry<Pattern, Route> route : mRoutes.entrySet()) {
                final Matcher match = route.getKey().matcher(key);

                if (match.matches()) {
                    route.getValue().handle(exchange, match);
                    return;
                }
            }

            sendError(exchange, 404, "not_found", "No such endpoint.");
        } catch (final RuntimeException e) {
            sendError(exchange, 422, "invalid_request", String.valueOf(e.getMessage()));
        } finally {
            exchange.close();
        }
    }

    /**
     * A merchant's locations, nearest first when the query has lat and lng, paged.
     *
     * @param exchange the exchange.
     * @param match the path match.
     * @throws IOException if the answer cannot be sent.
     */
    private void locations(final HttpExchange exchange, final Matcher match) throws IOException {
        final long merchantId = Long.parseLong(match.group(1));
        final Map<String, String> query = getQuery(exchange);
        final List<JsonElement> locations = new ArrayList<JsonElement>();

        for (final JsonElement location : mSeed.getAsJsonArray("locations")) {
            if (location.getAsJsonObject().get("merchant_id").getAsLong() == merchantId) {
                locations.add(toLocationJson(location.getAsJsonObject()));
            }
        }

        if (query.containsKey("lat") && query.containsKey("lng")) {
            final double lat = Double.parseDouble(query.get("lat"));
            final double lng = Double.parseDouble(query.get("lng"));
            locations.sort(Comparator.comparingDouble((JsonElement l) -> distance(lat, lng,
                    l.getAsJsonObject().get("latitude").getAsDouble(),
                    l.getAsJsonObject().get("longitude").getAsDouble())));
        }

        sendPage(exchange, "location", locations, mSeed.get("locations_page_size").getAsInt());
    }

    /**
     * The user's past orders at a location, with their totals from the location's menu.
     *
     * @param exchange the exchange.
     * @param match the path match.
     * @throws IOException if the answer cannot be sent.
     */
    private void suggestedOrders(final HttpExchange exchange, final Matcher match)
            throws IOException {
        final long locationId = Long.parseLong(getQuery(exchange).get("location_id"));
        final JsonObject location = findLocation(locationId);
        final JsonArray suggested = new JsonArray();

        for (final JsonElement element : mSeed.getAsJsonArray("past_orders")) {
            final JsonObject order = element.getAsJsonObject();

            if (order.get("location_id").getAsLong() == locationId) {
                final JsonArray menu = getMenu(location.get("pickup_menu").getAsLong());
                final StringBuilder description = new StringBuilder();
                long total = 0;

                for (final JsonElement item : order.getAsJsonArray("items")) {
                    final JsonObject menuItem = findMenuItem(menu,
                            item.getAsJsonObject().get("menu_item_id").getAsLong());
                    final int quantity = item.getAsJsonObject().get("quantity").getAsInt();
                    total += itemPrice(menuItem, item.getAsJsonObject()) * quantity;
                    description.append(description.length() > 0 ? ", " : "")
                            .append(menuItem.get("name").getAsString()).append(" x")
                            .append(quantity);
                }

                final JsonObject suggestion = new JsonObject();
                suggestion.addProperty("type", "past");
                suggestion.addProperty("description", description.toString());
                suggestion.addProperty("total_amount", total);
                suggestion.add("items", order.getAsJsonArray("items"));
                suggested.add(wrap("suggested_order", suggestion));
            }
        }

        send(exchange, 200, suggested, null);
    }

    /**
     * Place an order: a cart whose items are not on the location's menu for the fulfillment
     * type, or that is empty, is refused with {@code cart_invalid}; otherwise the viewable
     * order's amounts are computed from the menu's prices.
     *
     * @param exchange the exchange.
     * @param match the path match.
     * @throws IOException if the answer cannot be sent.
     */
    private void placeOrder(final HttpExchange exchange, final Matcher match) throws IOException {
        final JsonObject order = readBody(exchange).getAsJsonObject().getAsJsonObject("order");
        final JsonObject location = findLocation(order.get("location_id").getAsLong());
        final JsonObject conveyance = order.getAsJsonObject("conveyance");
        final String menuKey = null != conveyance
                && "delivery".equals(conveyance.get("fulfillment_type").getAsString())
                ? "delivery_menu" : "pickup_menu";
        final JsonArray menu = null == location || !location.has(menuKey) ? null
                : getMenu(location.get(menuKey).getAsLong());
        final JsonArray items = order.getAsJsonArray("items");
        long spend = 0;
        boolean valid = null != menu && null != items && items.size() > 0;

        for (int i = 0; valid && i < items.size(); i++) {
            final JsonObject item = items.get(i).getAsJsonObject();
            final JsonObject menuItem = findMenuItem(menu, item.get("menu_item_id").getAsLong());
            final int quantity = item.get("quantity").getAsInt();
            final long price = null == menuItem ? -1 : itemPrice(menuItem, item);
            valid = price >= 0 && quantity > 0;
            spend += price * quantity;
        }

        if (!valid) {
            sendError(exchange, 422, "cart_invalid", "The cart is invalid.");
            return;
        }

        final long tax = Math.round(spend * mSeed.get("tax_rate").getAsDouble());
        final long tip = order.has("tip_amount") ? order.get("tip_amount").getAsLong() : 0;
        final JsonObject viewable = new JsonObject();
        viewable.addProperty("spend_amount", spend);
        viewable.addProperty("discount_amount", 0);
        viewable.addProperty("tax_amount", tax);
        viewable.addProperty("tip_amount", tip);
        viewable.addProperty("total_amount", spend + tax + tip);

        final String id = UUID.randomUUID().toString();
        mOrders.put(id, viewable);
        mOrderPolls.put(id, new AtomicInteger());
        final JsonObject status = new JsonObject();
        status.addProperty("order_url", mBaseUrl + "v15/order_ahead/orders/" + id);
        send(exchange, 200, wrap("order", status), null);
    }

    /**
     * Create a permissions request of a known app for known permissions.
     *
     * @param exchange the exchange.
     * @param match the path match.
     * @throws IOException if the answer cannot be sent.
     */
    private void createPermissionsRequest(final HttpExchange exchange, final Matcher match)
            throws IOException {
        final JsonObject body = readBody(exchange).getAsJsonObject()
                .getAsJsonObject("permissions_request");
        final long appId = body.get("app_id").getAsLong();
        String appName = null;

        for (final JsonElement app : mSeed.getAsJsonArray("apps")) {
            if (app.getAsJsonObject().get("id").getAsLong() == appId) {
                appName = app.getAsJsonObject().get("name").getAsString();
            }
        }

        if (null == appName) {
            sendError(exchange, 422, "app_not_found", "No such app.");
            return;
        }

        final JsonArray permissions = new JsonArray();

        for (final JsonElement keyname : body.getAsJsonArray("permission_keynames")) {
            JsonObject known = null;

            for (final JsonElement permission : mSeed.getAsJsonArray("permissions")) {
                if (permission.getAsJsonObject().get("keyname").equals(keyname)) {
                    known = permission.getAsJsonObject();
                }
            }

            if (null == known) {
                sendError(exchange, 422, "permission_invalid",
                        "No such permission: " + keyname.getAsString());
                return;
            }

            permissions.add(known);
        }

        final JsonObject request = new JsonObject();
        final long id = mNextPermissionsRequestId.getAndIncrement();
        request.addProperty("id", id);
        request.addProperty("app_name", appName);
        request.addProperty("state", "pending");
        request.add("permissions", permissions);
        mPermissionsRequests.put(id, request);
        send(exchange, 200, wrap("permissions_request", request), null);
    }

    /**
     * A PNG of a solid colour, of the width and height the query asks for (64 by default).
     *
     * @param exchange the exchange.
     * @param match the path match.
     * @throws IOException if the answer cannot be sent.
     */
    private void image(final HttpExchange exchange, final Matcher match) throws IOException {
        final Map<String, String> query = getQuery(exchange);
        final int width = Math.min(512, Integer.parseInt(query.getOrDefault("width", "64")));
        final int height = Math.min(512, Integer.parseInt(query.getOrDefault("height", "64")));
        final BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        final int rgb = new Color(Math.abs(match.group(1).hashCode()) % 0xffffff).getRGB();

        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                image.setRGB(x, y, rgb);
            }
        }

        final ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, png.size());
        exchange.getResponseBody().write(png.toByteArray());
    }

    /**
     * Send one page of a list, linking the next page in a {@code Link} header.
     *
     * @param exchange the exchange.
     * @param typeKey the type key each element is wrapped in.
     * @param all the whole list.
     * @param pageSize the page size.
     * @throws IOException if the answer cannot be sent.
     */
    private void sendPage(final HttpExchange exchange, final String typeKey,
            final List<JsonElement> all, final int pageSize) throws IOException {
        final Map<String, String> query = getQuery(exchange);
        final int page = Integer.parseInt(query.getOrDefault("page", "1"));
        final int from = Math.min(all.size(), (page - 1) * pageSize);
        final int to = Math.min(all.size(), from + pageSize);
        final JsonArray body = new JsonArray();

        for (final JsonElement element : all.subList(from, to)) {
            body.add(wrap(typeKey, element));
        }

        String link = null;

        if (to < all.size()) {
            query.put("page", Integer.toString(page + 1));
            final StringBuilder next = new StringBuilder(mBaseUrl)
                    .append(exchange.getRequestURI().getPath().substring(1));
            char separator = '?';

            for (final Map.Entry<String, String> parameter : query.entrySet()) {
                next.append(separator).append(parameter.getKey()).append('=')
                        .append(URLEncoder.encode(parameter.getValue(), "UTF-8"));
                separator = '&';
            }

            link = "<" + next + ">; rel=\"next\"";
        }

        send(exchange, 200, body, link);
    }

    /**
     * @param exchange the exchange.
     * @param code the HTTP status.
     * @param errorCode the error's code, e.g. "cart_invalid".
     * @param message the error's message.
     * @throws IOException if the answer cannot be sent.
     */
    private static void sendError(final HttpExchange exchange, final int code,
            final String errorCode, final String message) throws IOException {
        final JsonObject error = new JsonObject();
        error.addProperty("code", errorCode);
        error.addProperty("message", message);
        final JsonArray errors = new JsonArray();
        errors.add(wrap("error", error));
        send(exchange, code, errors, null);
    }

    /**
     * @param exchange the exchange.
     * @param code the HTTP status.
     * @param body the JSON body, or null for none.
     * @param link the {@code Link} header, or null.
     * @throws IOException if the answer cannot be sent.
     */
    private static void send(final HttpExchange exchange, final int code, final JsonElement body,
            final String link) throws IOException {
        if (null != link) {
            exchange.getResponseHeaders().set("Link", link);
        }

        if (null == body) {
            exchange.sendResponseHeaders(code, -1);
            return;
        }

        final byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);

        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * @param exchange the exchange.
     * @return the JSON body.
     */
    private static JsonElement readBody(final HttpExchange exchange) {
        return JsonParser.parseReader(
                new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8));
    }

    /**
     * @param exchange the exchange.
     * @return the query parameters, in order.
     */
    private static Map<String, String> getQuery(final HttpExchange exchange) {
        final Map<String, String> query = new LinkedHashMap<String, String>();
        final String raw = exchange.getRequestURI().getRawQuery();

        if (null != raw) {
            for (final String pair : raw.split("&")) {
                final int equals = pair.indexOf('=');
                query.put(URLDecoder.decode(equals < 0 ? pair : pair.substring(0, equals),
                        StandardCharsets.UTF_8), equals < 0 ? "" : URLDecoder.decode(
                        pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }

        return query;
    }

    /**
     * @param typeKey a type key.
     * @param element an object.
     * @return {@code {typeKey: element}}.
     */
    private static JsonObject wrap(final String typeKey, final JsonElement element) {
        final JsonObject wrapper = new JsonObject();
        wrapper.add(typeKey, element);
        return wrapper;
    }

    /**
     * @param typeKey a type key.
     * @param elements objects.
     * @return the objects, each wrapped in the type key.
     */
    private static JsonArray wrapAll(final String typeKey, final JsonArray elements) {
        final JsonArray wrapped = new JsonArray();
        elements.forEach(element -> wrapped.add(wrap(typeKey, element)));
        return wrapped;
    }

    /**
     * @param id a location ID.
     * @return the seeded location, or null.
     */
    private JsonObject findLocation(final long id) {
        for (final JsonElement location : mSeed.getAsJsonArray("locations")) {
            if (location.getAsJsonObject().get("id").getAsLong() == id) {
                return location.getAsJsonObject();
            }
        }

        return null;
    }

    /**
     * @param seeded a seeded location.
     * @return the location as the API sends it, with its menus' URLs.
     */
    private JsonObject toLocationJson(final JsonObject seeded) {
        final JsonObject location = seeded.deepCopy();
        location.remove("pickup_menu");
        location.remove("delivery_menu");
        location.addProperty("pickup_menu_url", menuUrl(seeded.get("pickup_menu")));
        location.addProperty("delivery_menu_url", menuUrl(seeded.get("delivery_menu")));
        return location;
    }

    /**
     * @param menuId a menu ID, or null.
     * @return the menu's URL, or null.
     */
    private String menuUrl(final JsonElement menuId) {
        return null == menuId ? null : mBaseUrl + "v15/order_ahead/menus/" + menuId.getAsLong();
    }

    /**
     * @param id a menu ID.
     * @return its categories, or null.
     */
    private JsonArray getMenu(final long id) {
        return mSeed.getAsJsonObject("menus").getAsJsonArray(Long.toString(id));
    }

    /**
     * @param categories a menu's categories (a copy).
     * @return them, with each item's image path made a URL on this server.
     */
    private JsonArray absoluteImageUrls(final JsonArray categories) {
        for (final JsonElement category : categories) {
            for (final JsonElement item : category.getAsJsonObject().getAsJsonArray("items")) {
                final JsonElement image = item.getAsJsonObject().get("image_url");

                if (null != image && !image.isJsonNull()) {
                    item.getAsJsonObject().addProperty("image_url",
                            mBaseUrl + image.getAsString());
                }
            }
        }

        return categories;
    }

    /**
     * @param menu a menu's categories.
     * @param itemId a menu item ID.
     * @return the item, or null when the menu has none of that ID.
     */
    private static JsonObject findMenuItem(final JsonArray menu, final long itemId) {
        for (final JsonElement category : menu) {
            for (final JsonElement item : category.getAsJsonObject().getAsJsonArray("items")) {
                if (item.getAsJsonObject().get("id").getAsLong() == itemId) {
                    return item.getAsJsonObject();
                }
            }
        }

        return null;
    }

    /**
     * @param menuItem a menu item.
     * @param orderItem an order item of it, with its option IDs.
     * @return the price of one: the item's and its chosen options', or -1 when an option is not
     *         the item's.
     */
    private static long itemPrice(final JsonObject menuItem, final JsonObject orderItem) {
        long price = menuItem.get("price_amount").getAsLong();
        final JsonArray optionIds = orderItem.getAsJsonArray("option_ids");

        for (int i = 0; null != optionIds && i < optionIds.size(); i++) {
            long optionPrice = -1;

            for (final JsonElement group : menuItem.getAsJsonArray("option_groups")) {
                for (final JsonElement option : group.getAsJsonObject()
                        .getAsJsonArray("options")) {
                    if (option.getAsJsonObject().get("id").getAsLong() == optionIds.get(i)
                            .getAsLong()) {
                        optionPrice = option.getAsJsonObject().get("price_amount").getAsLong();
                    }
                }
            }

            if (optionPrice < 0) {
                return -1;
            }

            price += optionPrice;
        }

        return price;
    }

    /**
     * @param lat1 a latitude.
     * @param lng1 a longitude.
     * @param lat2 another latitude.
     * @param lng2 another longitude.
     * @return the great-circle distance between the two points, in metres.
     */
    private static double distance(final double lat1, final double lng1, final double lat2,
            final double lng2) {
        final double dLat = Math.toRadians(lat2 - lat1);
        final double dLng = Math.toRadians(lng2 - lng1);
        final double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
