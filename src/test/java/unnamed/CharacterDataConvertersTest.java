/*
 * Each test writes a small CSV file into a temporary folder, runs one converter's main in a
 * separate JVM with that folder as its working directory, and then loads the XML left there with
 * the program's own loader to check counts and lookups. write has to come before run, because the
 * converter is started in the folder that must already hold its CSV. run fails the test if the
 * program does not end in time or exits with a nonzero code.
 */
package unnamed;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

/**
 * The developer programs that make the character data files from CSV: each runs as its main says, in a folder
 * holding its CSV file, and the program's own loaders read the XML it writes.
 */
@Timeout(60)
class CharacterDataConvertersTest {

	@TempDir
	Path folder;

	@Test
	void traitConverterWritesTraitsTheTraitListReads() throws Exception {
		// The header row names the columns and each later line is one trait, with several synonyms
		// separated by spaces inside one field, so the file yields the two traits counted below.
		write("traits.csv", "name,adjective,adverb,synonyms,antonyms",
				"Shy,shy,shyly,timid bashful,Confident",
				"Confident,confident,confidently,assured,Shy");
		run(TraitConverter.class);

		TraitList traits = new TraitList();
		traits.loadFromXml(folder.resolve("traits.xml").toString());
		Assertions.assertEquals(2, traits.getTraits().size());
		Assertions.assertEquals("shyly", traits.findTrait("shy").getAdverb());
	}

	@Test
	void relationshipsConverterWritesFamilyRelationsWithTheirReciprocals() throws Exception {
		// The lookup of "half brother" below must find the entry whose synonym is written
		// half_brother, so an underscore in a CSV synonym has to match a space in a lookup.
		write("familyRelationships.csv", "name,display,synonyms,genders,male,female",
				"father,Father of,dad,Male,Son of,Daughter of",
				"brother,Brother of,half_brother bro,Male,Brother of,Sister of");
		run(RelationshipsConverter.class);

		RelationshipList2 relations = new RelationshipList2();
		relations.load(folder.resolve("familyRelationships.xml").toString());
		List<?> all = relations.getRelationships();
		Assertions.assertEquals(2, all.size());
		RelationTerm father = relations.findRelationship("dad");
		Assertions.assertNotNull(father);
		Assertions.assertEquals("Father of", father.getDisplayName());
		Assertions.assertEquals("Brother of", relations.findRelationship("half brother").getDisplayName());
	}

	@Test
	void csvToXmlConverterWritesPersonalRelationships() throws Exception {
		write("personalRelationships.csv", "name,display,synonyms,antonyms,reciprocal",
				"friend,Friend of,pal mate,enemy,Friend of",
				"enemy,Enemy of,foe,friend,Enemy of");
		run(CsvToXmlConverter.class);

		// The written XML is read as text only so that it can serve as the failure message of the
		// count check.
		String xml = new String(Files.readAllBytes(folder.resolve("personalRelationships.xml")),
				StandardCharsets.UTF_8);
		RelationshipList2 relations = new RelationshipList2();
		relations.load(folder.resolve("personalRelationships.xml").toString());
		Assertions.assertEquals(2, relations.getRelationships().size(), xml);
		RelationTerm friend = relations.findRelationship("pal");
		Assertions.assertEquals("Friend of", friend.getDisplayName());
	}

	private void write(String name, String... lines) throws Exception {
		// Lines are joined with \n and end with one, written as UTF-8, whatever the platform's own
		// separator is.
		Files.write(folder.resolve(name), String.join("\n", lines).concat("\n").getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * Runs the program's main in the folder, headless so that an error message ends it instead of waiting.
	 */
	private void run(Class<?> program) throws Exception {
		// The class path is the folder or jar the program class was loaded from, and the child JVM
		// comes from the same java.home, so it runs the same compiled classes as the test.
		String classes = new File(program.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
		Process process = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin"
				+ File.separator + "java", "-Djava.awt.headless=true", "-cp", classes, program.getName())
				.directory(folder.toFile()).redirectErrorStream(true)
				.redirectOutput(folder.resolve("output.txt").toFile()).start();
		// Output and errors both go to output.txt in the folder; a run longer than 30 seconds
		// fails here, and a nonzero exit fails with that output as the message.
		Assertions.assertTrue(process.waitFor(30, TimeUnit.SECONDS), program.getName() + " did not end");
		Assertions.assertEquals(0, process.exitValue(),
				new String(Files.readAllBytes(folder.resolve("output.txt")), StandardCharsets.UTF_8));
	}
}
