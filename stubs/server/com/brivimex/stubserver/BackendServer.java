// Stand-in for the app's REST back end, its update server and notification bridge (HTTPS on loopback; the real servers aren't served here).
package com.brivimex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * Serves /api/v3/ (the app's db_url), /bridge/ and /android/ from state loaded from a JSON data file:
 * every top-level array is a collection of records, "company" may be one object, "translations" maps a
 * language ("en", "nl", ...) to its texts and "latestVersion" is the version the update check answers.
 * "${today}", "${today+N}" and "${today-N}" in the file become the date (yyyy-MM-dd) of that day.
 * Owners, drivers and insured parties share the "persons" collection; "usertemplates" (Resource, Type,
 * Name, Signatures) drive generate_pdf; "categories" name the CategoryNr of uploads.
 * API calls need a licensed device serial and credit, which only licenseDevice and grantCredit give.
 */
public class BackendServer {

    private static final Logger MOCK_LOG = Logger.getLogger(MockWebServer.class.getName());
    private static final Pattern TODAY = Pattern.compile("\\$\\{today([+-]\\d+)?}");
    private static final Set<String> PERSON_ENDPOINTS = Set.of("owners", "drivers", "insuredparties");

    private final Store store = new Store();
    private final MockWebServer server = new MockWebServer();
    private final Set<String> licensedSerials = new HashSet<>();
    private final Map<String, byte[]> documentBytes = new HashMap<>();
    private final List<String> requestLog = new ArrayList<>();
    private JsonObject translations = new JsonObject();
    private String latestVersion = "0";
    private byte[] apk;
    private boolean credit;

    public BackendServer(Path dataFile) throws IOException {
        this(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8));
    }

    private BackendServer(String json) {
        Matcher m = TODAY.matcher(json);
        StringBuffer text = new StringBuffer();
        while (m.find()) {
            Calendar day = Calendar.getInstance();
            day.add(Calendar.DAY_OF_MONTH, m.group(1) == null ? 0 : Integer.parseInt(m.group(1).replace("+", "")));
            m.appendReplacement(text, new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(day.getTime()));
        }
        m.appendTail(text);
        for (Map.Entry<String, JsonElement> entry : JsonParser.parseString(text.toString()).getAsJsonObject().entrySet()) {
            JsonElement v = entry.getValue();
            if (entry.getKey().equals("translations")) {
                translations = v.getAsJsonObject();
            } else if (entry.getKey().equals("latestVersion")) {
                latestVersion = v.getAsString();
            } else {
                List<JsonObject> records = store.collection(entry.getKey());
                for (JsonElement record : v.isJsonArray() ? v.getAsJsonArray() : single(v)) {
                    records.add(record.getAsJsonObject());
                }
            }
        }
    }

    public static BackendServer fromJson(String json) {
        return new BackendServer(json);
    }

    public static void main(String[] args) throws Exception {
        if (args.length < 1) {
            System.err.println("usage: BackendServer <data.json> [port]");
            System.exit(2);
        }
        BackendServer backend = new BackendServer(Paths.get(args[0]));
        backend.start(args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("api (db_url):     " + backend.apiUrl());
        System.out.println("bridge_url:       " + backend.bridgeUrl());
        System.out.println("update_check_url: " + backend.updateCheckUrl());
        System.out.println("update_url:       " + backend.updateUrl());
        System.out.println("No device is licensed and no credit is held: API calls answer 401/402.");
    }

    public void start() throws IOException {
        start(0);
    }

    public void start(int port) throws IOException {
        MOCK_LOG.setLevel(Level.WARNING);
        server.useHttps(sslContext().getSocketFactory(), false);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return handle(request);
            }
        });
        server.start(InetAddress.getByName("localhost"), port);
    }

    public void shutdown() throws IOException {
        server.shutdown();
    }

    private String base() {
        return "https://localhost:" + server.getPort() + "/";
    }

    public String apiUrl() {
        return base() + "api/v3/";
    }

    public String bridgeUrl() {
        return base() + "bridge/";
    }

    public String updateCheckUrl() {
        return base() + "android/RECEPTION";
    }

    public String updateUrl() {
        return base() + "android/reception.apk";
    }

    public synchronized void licenseDevice(String serial) {
        licensedSerials.add(serial);
    }

    public synchronized void grantCredit() {
        credit = true;
    }

    public synchronized void setLatestVersion(String version) {
        latestVersion = version;
    }

    public synchronized void setApk(byte[] bytes) {
        apk = bytes.clone();
    }

    /** Copies of the records of a collection ("files", "rentals", "persons", "documents", ...). */
    public synchronized List<JsonObject> records(String collection) {
        List<JsonObject> copies = new ArrayList<>();
        store.collection(collection).forEach(r -> copies.add(r.deepCopy()));
        return copies;
    }

    public synchronized JsonObject record(String collection, int id) {
        JsonObject r = store.find(collection, String.valueOf(id));
        return r == null ? null : r.deepCopy();
    }

    public synchronized byte[] documentBytes(int documentId) {
        byte[] b = documentBytes.get(String.valueOf(documentId));
        return b == null ? null : b.clone();
    }

    /** "METHOD path" of every request so far, path percent-decoded. */
    public synchronized List<String> requestLog() {
        return new ArrayList<>(requestLog);
    }

    private SSLContext sslContext() throws IOException {
        Path file = Paths.get("stubs/server/localhost.p12");
        if (!Files.exists(file) && System.getProperty("javax.net.ssl.trustStore") != null) {
            file = Paths.get(System.getProperty("javax.net.ssl.trustStore"));
        }
        char[] password = "stubpass".toCharArray();
        try (InputStream in = Files.newInputStream(file)) {
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            keyStore.load(in, password);
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keyStore, password);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(kmf.getKeyManagers(), null, null);
            return context;
        } catch (java.security.GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    private synchronized MockResponse handle(RecordedRequest request) {
        String target = request.getPath();
        int q = target.indexOf('?');
        String query = q < 0 ? "" : target.substring(q + 1);
        List<String> seg = new ArrayList<>();
        for (String s : (q < 0 ? target : target.substring(0, q)).split("/")) {
            if (!s.isEmpty()) {
                seg.add(decode(s));
            }
        }
        requestLog.add(request.getMethod() + " /" + String.join("/", seg) + (query.isEmpty() ? "" : "?" + decode(query)));
        try {
            if (seg.size() >= 2 && seg.get(0).equals("api") && seg.get(1).equals("v3")) {
                return api(request, seg.subList(2, seg.size()), query);
            }
            if (seg.equals(List.of("bridge", "notification-token")) && request.getMethod().equals("POST")) {
                store.upsert("notificationtokens", parseObject(request.getBody().readByteArray()), null, true);
                return json(200, status("OK", null));
            }
            if (seg.equals(List.of("android", "RECEPTION"))) {
                return json(200, new JsonPrimitive(latestVersion));
            }
            if (seg.equals(List.of("android", "reception.apk")) && apk != null) {
                return bytes(apk, "application/vnd.android.package-archive");
            }
            return error(404, "ERROR_ENDPOINT_DOES_NOT_EXISTS", "No such path");
        } catch (JsonParseException | IllegalStateException | NumberFormatException e) {
            return error(500, "ERROR_INVALID_JSON", e.toString());
        } catch (RuntimeException e) {
            e.printStackTrace();
            return error(500, "ERROR_DATABASE_SAYS_NO", e.toString());
        }
    }

    private MockResponse api(RecordedRequest request, List<String> seg, String query) {
        String serial = request.getHeader("X-PM-DEVICE-SERIALNUMBER");
        if (serial == null || !licensedSerials.contains(serial)) {
            return error(401, "ERROR_DEVICE_WITHOUT_VALID_LICENSE", "Device " + serial + " has no valid licence");
        }
        if (!credit) {
            return error(402, null, "Not enough credits");
        }
        if (seg.isEmpty()) {
            return error(404, "ERROR_ENDPOINT_DOES_NOT_EXISTS", "No endpoint");
        }
        String endpoint = seg.get(0);
        String key = endpoint.toLowerCase(Locale.ROOT);
        String collection = PERSON_ENDPOINTS.contains(endpoint) ? "persons" : key;
        boolean withId = seg.size() == 2 && seg.get(1).matches("-?\\d+");
        switch (request.getMethod()) {
            case "GET":
                return get(request, seg, query, endpoint, collection, key, withId);
            case "PUT":
                if (withId) {
                    JsonObject record = store.upsert(collection, parseObject(request.getBody().readByteArray()), seg.get(1), false);
                    return record == null ? error(500, "ERROR_OBJECT_NOT_FOUND", endpoint + " " + seg.get(1) + " not found") : envelope(key, List.of(record.deepCopy()), false);
                }
                break;
            case "POST":
                byte[] body = request.getBody().readByteArray();
                if (endpoint.equals("checkMissingImages")) {
                    return missingImages(JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonArray());
                }
                if (withId) {
                    return upload(request, body, endpoint, collection, seg.get(1));
                }
                if (seg.size() == 1) {
                    return envelope(key, List.of(store.upsert(collection, parseObject(body), null, true).deepCopy()), false);
                }
                break;
            default:
        }
        return error(404, "ERROR_ENDPOINT_DOES_NOT_EXISTS", request.getMethod() + " " + String.join("/", seg));
    }

    private MockResponse get(RecordedRequest request, List<String> seg, String query, String endpoint, String collection, String key, boolean withId) {
        if (withId) {
            JsonObject record = store.find(collection, Store.idString(new JsonPrimitive(seg.get(1))));
            return envelope(key, record == null ? List.of() : List.of(record.deepCopy()), false);
        }
        JsonObject spec = seg.size() > 1 ? parseFilter(seg.get(1)) : new JsonObject();
        if (endpoint.equals("translations")) {
            return translations(spec, request.getHeader("X-PM-LANGUAGE"));
        }
        JsonObject filter = spec.has("filter") ? spec.getAsJsonObject("filter") : new JsonObject();
        if (seg.size() == 4 && endpoint.equals("rentals") && seg.get(2).equals("courtesycars")) {
            JsonObject carRequest = parseFilter(seg.get(3));
            JsonObject carFilter = carRequest.has("filter") ? carRequest.getAsJsonObject("filter") : new JsonObject();
            List<JsonObject> cars = new ArrayList<>();
            for (JsonObject rental : store.query("rentals", filter, List.of()).rows) {
                JsonObject car = store.related(rental, "CourtesyCar");
                if (car != null && store.matches(car, carFilter, "courtesycars")) {
                    cars.add(store.expand(car.deepCopy(), strings(carRequest.get("expand"))));
                }
            }
            return envelope("courtesycars", cars, false);
        }
        if (spec.has("download")) {
            String id = Store.idString(filter.get("Id"));
            byte[] content = documentBytes.get(id);
            JsonObject document = store.find("documents", id);
            return content == null || document == null ? error(500, "ERROR_OBJECT_NOT_FOUND", "No content for document " + id)
                    : bytes(content, text(document, "ContentType", "application/octet-stream"));
        }
        if (spec.has("generate_pdf")) {
            return generatePdf(request, endpoint, collection, Store.idString(filter.get("Id")), spec.get("generate_pdf").getAsString());
        }
        List<String> expand = strings(spec.get("expand"));
        if (collection.equals("models")) {
            expand.add("Make"); // a model always comes with its make: the app takes its makes from the models
        }
        Store.Page page = store.query(collection, filter, expand);
        List<JsonObject> rows = page.rows;
        Matcher fileId = Pattern.compile("(?:^|&)file_id=(\\d+)").matcher(query);
        if (endpoint.equals("surveys") && fileId.find()) {
            rows.removeIf(r -> r.has("FileId") && !fileId.group(1).equals(Store.idString(r.get("FileId"))));
        }
        return envelope(key, rows, page.more);
    }

    private MockResponse translations(JsonObject request, String language) {
        String lang = language == null ? "en" : language.substring(0, Math.min(2, language.length())).toLowerCase(Locale.ROOT);
        JsonObject texts = translations.has(lang) ? translations.getAsJsonObject(lang)
                : translations.has("en") ? translations.getAsJsonObject("en") : new JsonObject();
        JsonObject answer = new JsonObject();
        for (String k : strings(request.get("values"))) {
            if (texts.has(k)) {
                answer.add(k, texts.get(k));
            }
        }
        JsonObject envelope = status("OK", null);
        envelope.add("translations", answer);
        return json(200, envelope);
    }

    /** Answers, per file, the picture names no stored document has. */
    private MockResponse missingImages(JsonArray checks) {
        JsonArray result = new JsonArray();
        for (JsonElement check : checks) {
            JsonObject answer = check.getAsJsonObject().deepCopy();
            String fileId = null;
            for (String k : answer.keySet()) {
                if (k.equalsIgnoreCase("fileId")) {
                    fileId = Store.idString(answer.get(k));
                }
            }
            JsonArray missing = new JsonArray();
            for (String name : strings(answer.get("pictures"))) {
                String file = fileId;
                if (store.collection("documents").stream().noneMatch(d -> name.equals(text(d, "Name", null))
                        && (file == null || !d.has("FileId") || file.equals(Store.idString(d.get("FileId")))))) {
                    missing.add(name);
                }
            }
            answer.add("pictures", missing);
            result.add(answer);
        }
        JsonObject envelope = status("OK", null);
        envelope.add("result", result);
        return json(200, envelope);
    }

    /** Stores a multipart upload as a document of the record; a signature fills the template's next open field. */
    private MockResponse upload(RecordedRequest request, byte[] body, String endpoint, String collection, String id) {
        JsonObject owner = store.find(collection, id);
        if (owner == null) {
            return error(500, "ERROR_OBJECT_NOT_FOUND", endpoint + " " + id + " not found");
        }
        Map<String, String> fields = new HashMap<>();
        Part file = null;
        for (Part part : multipart(String.valueOf(request.getHeader("Content-Type")), body)) {
            if (part.filename != null) {
                file = part;
            } else {
                fields.put(part.name, new String(part.data, StandardCharsets.UTF_8).trim());
            }
        }
        if (file == null) {
            return error(500, "ERROR_UNABLE_TO_SAVE_OBJECT", "No file part");
        }
        String type = fields.getOrDefault("Type", "image");
        JsonObject document = newDocument(endpoint, owner, file.filename, type, file.data, file.type == null ? "application/octet-stream" : file.type);
        if (fields.containsKey("CategoryNr")) {
            document.addProperty("CategoryId", Integer.parseInt(fields.get("CategoryNr")));
            JsonObject category = store.find("categories", Store.idString(document.get("CategoryId")));
            if (category != null) {
                document.add("Category", category.deepCopy());
            }
        }
        List<JsonObject> answer = new ArrayList<>(List.of(document));
        JsonObject template = type.equals("signature") && fields.containsKey("GeneratePdf")
                ? template(endpoint, fields.get("GeneratePdf"), fields.get("TemplateName")) : null;
        if (template != null) {
            byte[] pdf = Pdf.write(documentLines(endpoint, owner, template));
            answer.add(newDocument(endpoint, owner, text(template, "Name", "document") + "-" + id + ".pdf", "document", pdf, "application/pdf"));
        }
        answer.replaceAll(JsonObject::deepCopy);
        return envelope("documents", answer, false);
    }

    private JsonObject newDocument(String endpoint, JsonObject owner, String name, String type, byte[] content, String contentType) {
        JsonObject document = new JsonObject();
        document.addProperty("Name", name);
        document.addProperty("Type", type);
        document.addProperty("OriginalSize", content.length);
        document.addProperty("ContentType", contentType);
        String ref = reference(endpoint);
        document.add(ref, owner.get("Id").deepCopy());
        if (!ref.equals("FileId") && owner.has("FileId")) {
            document.add("FileId", owner.get("FileId").deepCopy());
        }
        JsonObject stored = store.upsert("documents", document, null, true);
        documentBytes.put(Store.idString(stored.get("Id")), content);
        return stored;
    }

    /** The user template for the resource: by name when given and known, else by type ("agreement", "customersatisfaction"). */
    private JsonObject template(String endpoint, String type, String name) {
        JsonObject byType = null;
        for (JsonObject t : store.collection("usertemplates")) {
            if (!endpoint.equals(text(t, "Resource", endpoint))) {
                continue;
            }
            if (name != null && name.equals(text(t, "Name", null))) {
                return t;
            }
            if (byType == null && type.equals(text(t, "Type", null))) {
                byType = t;
            }
        }
        return byType;
    }

    /** The document field that points to a record of the endpoint: FileId, RentalId, OwnerId. */
    private static String reference(String endpoint) {
        return endpoint.equals("owners") ? "OwnerId" : Store.entity(endpoint) + "Id";
    }

    private MockResponse generatePdf(RecordedRequest request, String endpoint, String collection, String id, String type) {
        JsonObject record = store.find(collection, id);
        if (record == null) {
            return error(500, "ERROR_OBJECT_NOT_FOUND", endpoint + " " + id + " not found");
        }
        JsonObject template = template(endpoint, type, null);
        if (template == null) {
            return error(500, "ERROR_PDFCREATION_NOT_ALLOWED", "No " + type + " template for " + endpoint);
        }
        String language = null;
        for (JsonObject source : Arrays.asList(record, store.related(record, "Driver"), store.related(record, "Owner"))) {
            language = language == null && source != null ? text(source, "Language", null) : language;
        }
        language = language == null || language.isEmpty() ? request.getHeader("X-PM-LANGUAGE") : language;
        language = language == null || language.length() < 2 ? "en" : language.substring(0, 2).toLowerCase(Locale.ROOT);
        return bytes(Pdf.write(documentLines(endpoint, record, template)), "application/pdf")
                .setHeader("X-PM-Signatures", text(template, "Signatures", ""))
                .setHeader("X-PM-Language", language)
                .setHeader("X-PM-TemplateName", text(template, "Name", type));
    }

    /** The template name, the record's plain fields and the signatures received for it. */
    private List<String> documentLines(String endpoint, JsonObject record, JsonObject template) {
        String id = Store.idString(record.get("Id"));
        List<String> lines = new ArrayList<>(List.of(text(template, "Name", "Document"), endpoint + " " + id, ""));
        Map<String, String> fields = new TreeMap<>();
        for (Map.Entry<String, JsonElement> e : record.entrySet()) {
            if (e.getValue().isJsonPrimitive()) {
                fields.put(e.getKey(), e.getValue().getAsString());
            }
        }
        fields.forEach((k, v) -> lines.add(k + ": " + v));
        lines.add("");
        lines.add("Signature fields: " + text(template, "Signatures", ""));
        for (JsonObject d : store.collection("documents")) {
            if ("signature".equals(text(d, "Type", null)) && id.equals(Store.idString(d.get(reference(endpoint))))) {
                lines.add("Signed: " + text(d, "Name", "") + " (document " + Store.idString(d.get("Id")) + ")");
            }
        }
        return lines;
    }

    private static final class Part {
        final String name, filename, type;
        final byte[] data;

        Part(String headers, byte[] data) {
            name = find(headers, "; name=\"([^\"]*)\"");
            filename = find(headers, "filename=\"([^\"]*)\"");
            type = find(headers, "(?i)Content-Type: *([^\r\n;]+)");
            this.data = data;
        }
    }

    private static List<Part> multipart(String contentType, byte[] body) {
        List<Part> parts = new ArrayList<>();
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType);
        if (!b.find()) {
            return parts;
        }
        byte[] delimiter = ("--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length + 2;
            int next = indexOf(body, delimiter, start);
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || headerEnd < 0 || headerEnd > next) {
                break;
            }
            parts.add(new Part(new String(body, start, headerEnd - start, StandardCharsets.UTF_8), Arrays.copyOfRange(body, headerEnd + 4, next - 2)));
            pos = next;
        }
        return parts;
    }

    private static String find(String text, String regex) {
        Matcher m = Pattern.compile(regex).matcher(text);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** Percent-decoding of one path segment ("+" stays "+"). */
    private static String decode(String s) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '%' && i + 2 < s.length()) {
                out.write(Integer.parseInt(s.substring(i + 1, i + 3), 16));
                i += 2;
            } else {
                byte[] b = String.valueOf(c).getBytes(StandardCharsets.UTF_8);
                out.write(b, 0, b.length);
            }
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static JsonObject parseFilter(String segment) {
        return JsonParser.parseString(segment).getAsJsonObject();
    }

    private static JsonObject parseObject(byte[] body) {
        return JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static List<String> strings(JsonElement e) {
        List<String> list = new ArrayList<>();
        if (e != null && e.isJsonArray()) {
            e.getAsJsonArray().forEach(item -> list.add(item.getAsString()));
        }
        return list;
    }

    private static JsonArray single(JsonElement e) {
        JsonArray a = new JsonArray();
        a.add(e);
        return a;
    }

    private static String text(JsonObject o, String field, String fallback) {
        JsonElement e = o.get(field);
        return e == null || !e.isJsonPrimitive() ? fallback : e.getAsString();
    }

    private static JsonObject status(String status, String code) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        if (code != null) {
            o.addProperty("code", code);
        }
        return o;
    }

    private static MockResponse envelope(String key, List<JsonObject> rows, boolean more) {
        JsonObject o = more ? status("WARNING", "WARNING_ROW_LIMIT_REACHED") : status("OK", null);
        JsonArray list = new JsonArray();
        rows.forEach(list::add);
        o.add(key, list);
        return json(200, o);
    }

    private static MockResponse error(int code, String errorCode, String message) {
        JsonObject o = status("ERROR", errorCode);
        o.addProperty("message", message);
        return json(code, o);
    }

    private static MockResponse json(int code, JsonElement body) {
        return new MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(body.toString());
    }

    private static MockResponse bytes(byte[] content, String contentType) {
        return new MockResponse().setHeader("Content-Type", contentType).setBody(new Buffer().write(content));
    }
}
