/*
 * Runs the ViewerDatabaseConfigUtil tool as a separate JVM in a temporary folder. It then checks
 * that the config the tool writes has eleven table sections and matches the config in
 * src/main/res/raw, apart from the generation-date line.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Collectors;

public class ViewerDatabaseConfigUtilTest
{
	@Rule
	public TemporaryFolder _folder = new TemporaryFolder();

	@Test
	public void toolWritesATableForEachOfItsElevenClassesAsTheShippedConfigHasThem() throws Exception
	{
		// the tool looks for res/raw from its working directory, as when run from src/main
		File raw = new File(_folder.getRoot(), "res/raw");
		raw.mkdirs();
		// The child process reuses this JVM's executable and classpath, and its combined output
		// goes to tool.log so that a full pipe cannot stall it.
		Process tool = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(), "-cp", System.getProperty("java.class.path"), "ViewerDatabaseConfigUtil")
			.directory(_folder.getRoot()).redirectErrorStream(true).redirectOutput(new File(_folder.getRoot(), "tool.log")).start();
		// A nonzero exit code fails the test here, before the file is read.
		assertEquals(0, tool.waitFor());

		List<String> written = withoutDate(new File(raw, "ormlite_config.txt"));
		assertEquals(11, written.stream().filter(line -> line.equals("# --table-start--")).count());
		assertEquals(withoutDate(new File("src/main/res/raw/ormlite_config.txt")), written);
	}

	private static List<String> withoutDate(File config) throws Exception
	{
		// Lines starting with "# generated on" differ from run to run, so they are dropped from
		// both files before comparing.
		return Files.readAllLines(config.toPath()).stream().filter(line -> !line.startsWith("# generated on")).collect(Collectors.toList());
	}
}
