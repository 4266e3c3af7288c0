/*
 * Stand-in for the shop's API server, which can't be had here: answers /api/member/login on
 * loopback from a file of name:password lines. Start: java ShopApiServer.java PORT USERS_FILE
 */
package shopapi;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class ShopApiServer {

    public static HttpServer start(int port, Path users) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/member/login", exchange -> {
            Map<String, String> form = new HashMap<>();
            for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                String[] kv = pair.split("=", 2);
                form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
            String name = form.get("name");
            boolean ok = Files.readAllLines(users).contains(name + ":" + form.get("password"));
            byte[] body = (ok ? "{\"code\":200,\"msg\":\"登录成功\",\"data\":{\"name\":\"" + name
                    + "\",\"token\":\"" + UUID.randomUUID() + "\"}}"
                    : "{\"code\":401,\"msg\":\"用户名或密码错误\"}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), Path.of(args[1]));
    }
}
