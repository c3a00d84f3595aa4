package endpoint;

import com.hp.hpl.jena.query.Query;
import com.hp.hpl.jena.query.QueryExecution;
import com.hp.hpl.jena.query.QueryExecutionFactory;
import com.hp.hpl.jena.query.QueryFactory;
import com.hp.hpl.jena.query.QueryParseException;
import com.hp.hpl.jena.query.ResultSetFormatter;
import com.hp.hpl.jena.rdf.model.Model;
import com.hp.hpl.jena.rdf.model.ModelFactory;
import com.hp.hpl.jena.update.UpdateAction;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;

/**
 * Stand-in for a remote SPARQL endpoint, which these machines lack: a JDK HTTP server on the
 * loopback interface holding one in-memory Jena model. The "query" parameter is read from the URL
 * or from a form body. A SPARQL query is evaluated by Jena on the model (SELECT answered as
 * application/sparql-results+xml, CONSTRUCT and DESCRIBE as RDF/XML); an update such as INSERT
 * DATA is applied to the model and answered 200; anything else gets 400.
 */
public class SparqlEndpoint {

	private final Model model = ModelFactory.createDefaultModel();

	private final HttpServer server;

	public SparqlEndpoint(int port) throws IOException {
		this.server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		this.server.createContext("/", this::handle);
		this.server.start();
	}

	public void stop() {
		this.server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String text = parameter(exchange.getRequestURI().getRawQuery());
		if (text == null) {
			text = parameter(read(exchange.getRequestBody()));
		}
		int status = 200;
		String type = "text/plain";
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		try {
			Query query = null;
			try {
				query = QueryFactory.create(text);
			} catch (QueryParseException notAQuery) {
				UpdateAction.parseExecute(text, this.model);
			}
			if (query != null) {
				QueryExecution execution = QueryExecutionFactory.create(query, this.model);
				if (query.isSelectType()) {
					type = "application/sparql-results+xml";
					ResultSetFormatter.outputAsXML(body, execution.execSelect());
				} else if (query.isConstructType() || query.isDescribeType()) {
					type = "application/rdf+xml";
					(query.isConstructType() ? execution.execConstruct() : execution.execDescribe()).write(body, "RDF/XML");
				} else {
					status = 400;
				}
				execution.close();
			}
		} catch (RuntimeException e) {
			status = 400;
			body.write(String.valueOf(e.getMessage()).getBytes("UTF-8"));
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.size() == 0 ? -1 : body.size());
		OutputStream out = exchange.getResponseBody();
		body.writeTo(out);
		out.close();
	}

	/** The decoded value of "query" in a URL-encoded parameter string, or null. */
	private static String parameter(String parameters) throws IOException {
		if (parameters != null) {
			for (String pair : parameters.split("&")) {
				if (pair.startsWith("query=")) {
					return URLDecoder.decode(pair.substring(6), "UTF-8");
				}
			}
		}
		return null;
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0;) {
			bytes.write(buffer, 0, n);
		}
		return bytes.toString("UTF-8");
	}

	/** Runs the endpoint by itself on the port given as the first argument (8890 when none). */
	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8890;
		new SparqlEndpoint(port);
		System.out.println("SPARQL endpoint on http://localhost:" + port + "/sparql");
	}
}
