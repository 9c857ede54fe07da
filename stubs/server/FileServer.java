/*
 * Stand-in for the app's file server (ServerConfig.getFileUrlPrefix() http://files.music-app.example:8081/file/ and
 * getSmallUploadUrl() .../small/file/upload), on the JDK's com.sun.net.httpserver, on loopback. It speaks what
 * utils/upload/FileUploader, utils/upload2/FileUploadPool, ui/home/HomeFragment and utils/upload/UploadQueue send:
 * POST file/upload/init (plain JSON FileUploadInitReq -> FileUploadInitResp: type 2 new upload, 1 resume with the parts
 * already held, 3 already stored), POST file/upload?uploadId=&fileName=&partNumber=&size= (one part's bytes ->
 * FileUploadResp), POST file/upload/finish (FileUploadFinishReq -> FileUploadFinishResp with the file's url, once every
 * part is there and the sizes add up), POST small/file/upload?extName=&size= (the raw file -> {result, url}), and GET
 * (or HEAD) of every stored file under file/ and small/file/. Files are kept in memory for the life of the process.
 * Under file/ it also serves the seed's files from stubs/server/files/ (song accompaniments and lyrics, the seed
 * version's update package, and plain solid-colour placeholder pictures for the seed's avatars, covers, adverts, topic
 * icons, singers and gifts).
 * On a second port (UPLOAD_PORT, network/http/update/HttpReqUtil's http://upload.service.example:9010/upload_ali) it
 * takes POST upload_ali?fileLength=&fileType= (the raw file -> {"fileUrl": ...}) and serves those files back.
 */
package server;

import com.fenberix.changke.config.ServerConfig;
import com.fenberix.changke.net.protocol.upload.FileUploadFinishReq;
import com.fenberix.changke.net.protocol.upload.FileUploadFinishResp;
import com.fenberix.changke.net.protocol.upload.FileUploadInitReq;
import com.fenberix.changke.net.protocol.upload.FileUploadInitResp;
import com.fenberix.changke.net.protocol.upload.FileUploadResp;
import com.fenberix.changke.net.protocol.upload.PartSummary;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FileServer {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /** An upload in parts (FileUploader); the key of a file is md5 = MD5(userId + name + mtime), as the client makes it. */
    static class Upload {
        String uploadId;
        long userId;
        String md5;
        String fileName;
        long size;
        long partSize;
        int totalParts;
        final Map<Integer, byte[]> parts = new TreeMap<Integer, byte[]>();
        final Map<Integer, Long> partTimes = new HashMap<Integer, Long>();
        /** Set once the file is stored. */
        String url;
    }

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer http;
    /** The port of HttpReqUtil.uploadPic's upload_ali. */
    public static final int UPLOAD_PORT = 9010;
    private final HttpServer upload;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    /** uploadId -> upload */
    private final Map<String, Upload> uploads = new HashMap<String, Upload>();
    /** request path ("/file/x.mp4", "/small/file/y.jpg") -> content */
    private final Map<String, byte[]> files = new HashMap<String, byte[]>();

    private FileServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/file/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String path = exchange.getRequestURI().getPath();
                if ("POST".equals(exchange.getRequestMethod()) && "/file/upload/init".equals(path)) {
                    sendJson(exchange, init(readBody(exchange)));
                } else if ("POST".equals(exchange.getRequestMethod()) && "/file/upload".equals(path)) {
                    sendJson(exchange, part(query(exchange.getRequestURI()), readBody(exchange)));
                } else if ("POST".equals(exchange.getRequestMethod()) && "/file/upload/finish".equals(path)) {
                    sendJson(exchange, finish(readBody(exchange), baseUrl(exchange)));
                } else {
                    get(exchange);
                }
            }
        });
        http.createContext("/small/file/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                if ("POST".equals(exchange.getRequestMethod()) && "/small/file/upload".equals(exchange.getRequestURI().getPath())) {
                    sendJson(exchange, smallUpload(query(exchange.getRequestURI()), readBody(exchange), baseUrl(exchange)));
                } else {
                    get(exchange);
                }
            }
        });
        http.setExecutor(executor);
        upload = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), UPLOAD_PORT), 0);
        upload.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                if ("POST".equals(exchange.getRequestMethod()) && "/upload_ali".equals(exchange.getRequestURI().getPath())) {
                    sendJson(exchange, aliUpload(query(exchange.getRequestURI()), readBody(exchange), baseUrl(exchange)));
                } else {
                    get(exchange);
                }
            }
        });
        upload.setExecutor(executor);
    }

    /** Starts a file server on the given loopback port. */
    public static FileServer start(int port) throws IOException {
        FileServer server = new FileServer(port);
        server.http.start();
        server.upload.start();
        return server;
    }

    /** The port of ServerConfig's file URL (8081), choosing the app's default environment if none is chosen yet. */
    public static int configPort() {
        TlvServer.configPort();
        return URI.create(ServerConfig.getInstance().getFileUrlPrefix()).getPort();
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        upload.stop(0);
        executor.shutdownNow();
    }

    /** The stored content of a path such as "/file/x.mp4", else the seed file of that path in files/ beside the seed, or null. */
    public synchronized byte[] file(String path) {
        if (files.get(path) == null && path.startsWith("/file/") && !path.contains("..")) {
            java.io.File seedFile = new java.io.File(new java.io.File(System.getProperty("server.seed", "stubs/server/seed.json"))
                    .getAbsoluteFile().getParentFile(), "files" + path.substring("/file".length()));
            try {
                return seedFile.isFile() ? java.nio.file.Files.readAllBytes(seedFile.toPath()) : null;
            } catch (IOException e) {
                return null;
            }
        }
        return files.get(path);
    }

    /** Stores content under a path (e.g. a test publishing an update APK at the version's url). */
    public synchronized void put(String path, byte[] content) {
        files.put(path, content);
    }

    private static void log(String line) {
        System.out.println("[file-server] " + line);
    }

    // ---- uploads in parts ----

    synchronized String init(byte[] body) {
        FileUploadInitResp resp = new FileUploadInitResp();
        FileUploadInitReq req = parse(body, FileUploadInitReq.class);
        if (req == null || req.getUserId() == null || isEmpty(req.getMd5()) || req.getSize() == null || req.getSize() <= 0
                || req.getPartSize() == null || req.getPartSize() <= 0) {
            resp.setResult(1);
            return gson.toJson(resp);
        }
        Upload upload = null;
        for (Upload held : uploads.values()) {
            if (held.md5.equals(req.getMd5()) && held.userId == req.getUserId() && held.size == req.getSize()
                    && held.partSize == req.getPartSize()) {
                upload = held;
            }
        }
        if (upload != null && upload.url != null) {
            resp.setType((byte) 3);
        } else if (upload != null && !upload.parts.isEmpty()) {
            List<PartSummary> partList = new ArrayList<PartSummary>();
            for (Map.Entry<Integer, byte[]> entry : upload.parts.entrySet()) {
                PartSummary summary = new PartSummary();
                summary.setPartNumber(entry.getKey());
                summary.setSize(entry.getValue().length);
                summary.setLastModified(upload.partTimes.get(entry.getKey()));
                summary.seteTag(Integer.toHexString(Arrays.hashCode(entry.getValue())));
                partList.add(summary);
            }
            resp.setType((byte) 1);
            resp.setPartList(partList);
        } else {
            if (upload == null) {
                upload = new Upload();
                upload.uploadId = randomHex();
                upload.userId = req.getUserId();
                upload.md5 = req.getMd5();
                upload.fileName = req.getMd5() + "." + extension(req.getSuffix());
                upload.size = req.getSize();
                upload.partSize = req.getPartSize();
                upload.totalParts = (int) ((upload.size + upload.partSize - 1) / upload.partSize);
                uploads.put(upload.uploadId, upload);
            }
            resp.setType((byte) 2);
        }
        resp.setResult(0);
        resp.setUploadId(upload.uploadId);
        resp.setFileName(upload.fileName);
        resp.setPartSize(upload.partSize);
        if (upload.url != null) {
            resp.setUrl(upload.url);
        }
        log("init " + upload.fileName + " type " + resp.getType() + " (" + upload.parts.size() + "/" + upload.totalParts + " parts)");
        return gson.toJson(resp);
    }

    synchronized String part(Map<String, String> query, byte[] content) {
        FileUploadResp resp = new FileUploadResp();
        Upload upload = uploads.get(query.get("uploadId"));
        Integer partNumber = parseInt(query.get("partNumber"));
        Integer size = parseInt(query.get("size"));
        resp.setUploadId(query.get("uploadId"));
        resp.setFileName(query.get("fileName"));
        resp.setPartNumber(partNumber);
        resp.setSize(size == null ? null : (long) size);
        if (upload == null || upload.url != null || !upload.fileName.equals(query.get("fileName")) || partNumber == null
                || partNumber < 1 || partNumber > upload.totalParts || size == null || size != content.length) {
            resp.setResult(1);
        } else {
            upload.parts.put(partNumber, content);
            upload.partTimes.put(partNumber, System.currentTimeMillis());
            resp.setResult(0);
        }
        return gson.toJson(resp);
    }

    synchronized String finish(byte[] body, String baseUrl) {
        FileUploadFinishResp resp = new FileUploadFinishResp();
        FileUploadFinishReq req = parse(body, FileUploadFinishReq.class);
        Upload upload = req == null ? null : uploads.get(req.getUploadId());
        resp.setUploadId(req == null ? null : req.getUploadId());
        if (upload == null || !upload.fileName.equals(req.getFileName())) {
            resp.setResult(1);
            return gson.toJson(resp);
        }
        if (upload.url == null) {
            ByteArrayOutputStream whole = new ByteArrayOutputStream();
            for (int part = 1; part <= upload.totalParts; part++) {
                byte[] data = upload.parts.get(part);
                if (data == null) {
                    resp.setResult(1);
                    return gson.toJson(resp);
                }
                whole.write(data, 0, data.length);
            }
            if (whole.size() != upload.size) {
                log("finish " + upload.fileName + ": " + whole.size() + " bytes, expected " + upload.size);
                resp.setResult(1);
                return gson.toJson(resp);
            }
            files.put("/file/" + upload.fileName, whole.toByteArray());
            upload.parts.clear();
            upload.url = baseUrl + "/file/" + upload.fileName;
            log("stored " + upload.url + " (" + upload.size + " bytes)");
        }
        resp.setResult(0);
        resp.setUrl(upload.url);
        return gson.toJson(resp);
    }

    // ---- small files ----

    synchronized String smallUpload(Map<String, String> query, byte[] content, String baseUrl) {
        JsonObject resp = new JsonObject();
        Integer size = parseInt(query.get("size"));
        if (content.length == 0 || (size != null && size != content.length)) {
            resp.addProperty("result", 1);
            return resp.toString();
        }
        String path = "/small/file/" + randomHex() + "." + extension(query.get("extName"));
        files.put(path, content);
        resp.addProperty("result", 0);
        resp.addProperty("url", baseUrl + path);
        log("stored " + baseUrl + path + " (" + content.length + " bytes)");
        return resp.toString();
    }

    /** upload_ali: the whole file as the body, its length in fileLength; the answer names it in fileUrl. */
    synchronized String aliUpload(Map<String, String> query, byte[] content, String baseUrl) {
        JsonObject resp = new JsonObject();
        Integer size = parseInt(query.get("fileLength"));
        if (content.length == 0 || size == null || size != content.length) {
            resp.addProperty("result", 1);
            return resp.toString();
        }
        String path = "/upload/" + randomHex() + "." + extension(query.get("fileType"));
        files.put(path, content);
        resp.addProperty("result", 0);
        resp.addProperty("fileUrl", baseUrl + path);
        log("stored " + baseUrl + path + " (" + content.length + " bytes)");
        return resp.toString();
    }

    // ---- downloads ----

    private void get(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        byte[] content = "GET".equals(method) || "HEAD".equals(method) ? file(exchange.getRequestURI().getPath()) : null;
        if (content == null) {
            exchange.sendResponseHeaders("GET".equals(method) || "HEAD".equals(method) ? 404 : 405, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", contentType(exchange.getRequestURI().getPath()));
        if ("HEAD".equals(method)) {
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(content.length));
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
            return;
        }
        exchange.sendResponseHeaders(200, content.length);
        OutputStream out = exchange.getResponseBody();
        out.write(content);
        out.close();
    }

    private static String contentType(String path) {
        String name = path.toLowerCase(Locale.ROOT);
        if (name.endsWith(".mp4")) {
            return "video/mp4";
        } else if (name.endsWith(".jpg") || name.endsWith(".jpeg")) {
            return "image/jpeg";
        } else if (name.endsWith(".png")) {
            return "image/png";
        } else if (name.endsWith(".gif")) {
            return "image/gif";
        } else if (name.endsWith(".webp")) {
            return "image/webp";
        } else if (name.endsWith(".apk")) {
            return "application/vnd.android.package-archive";
        }
        return "application/octet-stream";
    }

    // ---- helpers ----

    /** The scheme and host the client used (e.g. http://files.music-app.example:8081), so urls lead back here. */
    private static String baseUrl(HttpExchange exchange) {
        String host = exchange.getRequestHeaders().getFirst("Host");
        if (host == null) {
            host = "127.0.0.1:" + exchange.getLocalAddress().getPort();
        }
        return "http://" + host;
    }

    static byte[] readBody(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            body.write(buffer, 0, read);
        }
        in.close();
        return body.toByteArray();
    }

    private static void sendJson(HttpExchange exchange, String json) throws IOException {
        byte[] data = json.getBytes(UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(200, data.length);
        OutputStream out = exchange.getResponseBody();
        out.write(data);
        out.close();
    }

    static Map<String, String> query(URI uri) throws IOException {
        Map<String, String> query = new HashMap<String, String>();
        if (uri.getRawQuery() != null) {
            for (String pair : uri.getRawQuery().split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return query;
    }

    private <T> T parse(byte[] body, Class<T> type) {
        try {
            return gson.fromJson(new String(body, UTF_8), type);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    private static Integer parseInt(String text) {
        try {
            return text == null ? null : Integer.valueOf(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** A file name extension made of letters and digits only ("bin" otherwise). */
    private static String extension(String suffix) {
        return suffix != null && suffix.matches("[A-Za-z0-9]{1,8}") ? suffix.toLowerCase(Locale.ROOT) : "bin";
    }

    private String randomHex() {
        byte[] bytes = new byte[12];
        random.nextBytes(bytes);
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }
}
