/*
 * Runs a short end-to-end example on two annotated books. The schema prefix used in Book's
 * annotations is mapped first. Then each book's URI is printed and their description is written as
 * Turtle. The same description is loaded into an in-memory session, and a SELECT generated from
 * Book's metadata is run against that session.
 */
package org.dalmerex.jtrioo.example;

import com.hp.hpl.jena.query.ResultSetFormatter;

import java.util.Arrays;
import java.util.List;

import org.dalmerex.jtrioo.SessionInMemory;
import org.dalmerex.jtrioo.annotations.Literal;
import org.dalmerex.jtrioo.annotations.RdfResource;
import org.dalmerex.jtrioo.generators.SelectQueryGenerator;
import org.dalmerex.jtrioo.helpers.JTriooHelper;
import org.dalmerex.jtrioo.introspection.ResourceInstrospector;
import org.dalmerex.jtrioo.rdf.NamespacesManager;
import org.dalmerex.jtrioo.rdf.sparql.QueryExecutorJena;

/**
 * A short example of the library: two books get their URIs and RDF description, are stored in
 * memory and found again by a generated SELECT query. The README gives the command that runs it.
 */
public class Example {

	@RdfResource(rdftype = { "schema:Book", "schema:CreativeWork" }, uri = "http://example.org/books/{isbn}")
	public static class Book {
		// The isbn field carries no @Literal annotation, so it takes part only through the URI
		// template.
		private String isbn;
		@Literal(type = "schema:name", lang = "en")
		private String title;
		@Literal(type = "schema:numberOfPages")
		private Integer pages;

		public Book(String isbn, String title, Integer pages) {
			this.isbn = isbn;
			this.title = title;
			this.pages = pages;
		}
	}

	public static void main(String[] args) {
		NamespacesManager.getInstance().addMapping("schema", "http://schema.org/");
		List<Book> books = Arrays.asList(new Book("0141439518", "Pride and Prejudice", 480),
				new Book("0142437247", "Moby-Dick", 720));

		for (Book book : books)
			System.out.println("URI: " + JTriooHelper.getURI(book));
		// This description goes to a separate model that is only printed, so the books are
		// described again into the session at the next step.
		JTriooHelper.describe(books).write(System.out, "TURTLE");

		SessionInMemory session = new SessionInMemory();
		JTriooHelper.describe(books, session.getModel());
		SelectQueryGenerator generator = new SelectQueryGenerator();
		// The generator must visit Book's meta-resource before getQuery is called.
		generator.visit(ResourceInstrospector.getRDFMetaResource(Book.class));
		String query = generator.getQuery().toString();
		System.out.println(query);

		QueryExecutorJena executor = new QueryExecutorJena();
		executor.setSession(session);
		ResultSetFormatter.out(System.out, executor.execSelect(query));
	}
}
