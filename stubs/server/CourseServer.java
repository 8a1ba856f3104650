// Stand-in for the course server, which can't be had here: plain JDK, one file, listening on
// localhost. Start it with `java stubs/server/CourseServer.java [port]` (port 8080 by default).
// It gives each new student the next id, keeps the exercises that each student sends and prints
// what it receives.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CourseServer {

	private static final Pattern NAME = Pattern.compile("\"name\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"");
	private static final AtomicLong lastId = new AtomicLong();
	/** Each student's name, by id. */
	public static final Map<Long, String> students = new ConcurrentHashMap<>();
	/** The exercises, as JSON, that each student sent last, by id. */
	public static final Map<Long, String> exercises = new ConcurrentHashMap<>();

	public static void main(String[] args) throws IOException {
		HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("Serveur du cours sur http://localhost:" + server.getAddress().getPort());
	}

	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/", CourseServer::handle);
		server.start();
		return server;
	}

	private static void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		if (path.equals("/createStudent")) {
			Matcher name = NAME.matcher(body);
			if (!name.find()) {
				error(exchange, 400, "Élève illisible : " + body);
				return;
			}
			long id = lastId.incrementAndGet();
			students.put(id, name.group(1));
			System.out.println("Nouvel élève " + id + " : " + name.group(1));
			answer(exchange, 200, String.valueOf(id));
		} else if (path.equals("/setExercices")) {
			String query = exchange.getRequestURI().getQuery();
			String idStudent = query != null && query.startsWith("idStudent=") ? query.substring(10) : "";
			Long id = idStudent.matches("\\d{1,18}") ? Long.valueOf(idStudent) : null;
			if (id == null || !students.containsKey(id)) {
				error(exchange, 404, "Élève inconnu : " + idStudent);
			} else if (!body.trim().startsWith("[") || !body.trim().endsWith("]")) {
				error(exchange, 400, "Exercices illisibles : " + body);
			} else {
				exercises.put(id, body);
				System.out.println("Exercices de l'élève " + id + " (" + students.get(id) + ") : " + body);
				answer(exchange, 200, "");
			}
		} else {
			error(exchange, 404, "Page inconnue : " + path);
		}
	}

	private static void error(HttpExchange exchange, int code, String message) throws IOException {
		String text = message.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", " ");
		answer(exchange, code, "{\"message\": \"" + text + "\"}");
	}

	private static void answer(HttpExchange exchange, int code, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
		exchange.getResponseBody().write(bytes);
		exchange.close();
	}
}
