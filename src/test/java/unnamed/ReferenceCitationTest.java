/*
 * Builds ContributorRecord objects from reference XML parsed in memory and checks the citation
 * text from toString and from the author list. Every reference here shares the same id, title,
 * pages, other text and a 1912 date in yyyy format; only the authors vary.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;

/**
 * The citation text of a reference: authors, (date), title, (pages), other text.
 */
class ReferenceCitationTest {

	private static Element parse(String xml) throws Exception {
		return DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
	}

	private static String author(String name, String initials) {
		return "<author><name>" + name + "</name><initials>" + initials + "</initials></author>";
	}

	/**
	 * Month 0 with day 1 and format yyyy; only the year shows in the citation, as (1912).
	 */
	private static ContributorRecord reference(String authors) throws Exception {
		return new ContributorRecord(parse("<reference><id>7</id><title>Hard Times</title><pages>pp 12-27</pages>"
				+ "<other>Out of print</other><publicationDate><WNDate><era>AD</era><second>0</second>"
				+ "<minute>0</minute><hour>0</hour><day>1</day><month>0</month><year>1912</year>"
				+ "<format>yyyy</format></WNDate></publicationDate><authors>" + authors + "</authors></reference>"));
	}

	@Test
	void citationListsAuthorsDateTitlePagesAndOther() throws Exception {
		ContributorRecord reference = reference(author("smith", "J.") + author("Jones", "A."));
		// The lower-case "smith" is shown as "Smith", and authors are joined with " & ".
		Assertions.assertEquals("Smith, J. & Jones, A. (1912). Hard Times. (pp 12-27). Out of print",
				reference.toString());
		Assertions.assertEquals(2, reference.getAuthors().getItemCount());
	}

	@Test
	void moreThanSixAuthorsEndWithEtAl() throws Exception {
		// An author with an empty name and empty initials comes first and leaves no trace in the
		// text; of the seven named authors, only A1 to A6 are listed before "et al.".
		StringBuilder authors = new StringBuilder(author("", ""));
		for (int i = 1; i <= 7; i++) {
			authors.append(author("A" + i, ""));
		}
		Assertions.assertEquals("A1 & A2 & A3 & A4 & A5 & A6 et al. ", reference(authors.toString()).getAuthors().getText());
	}
}
