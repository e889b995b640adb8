package de.valbelio.ladyortiger;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import algorithm.AndStatementSign;
import algorithm.Door;
import algorithm.LadyOrTiger;
import algorithm.Level;
import algorithm.NumberStatementSign;
import algorithm.SignTFR;
import algorithm.SingleStatementSign;

import org.junit.Test;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

public class TextsTest {

	private final LanguagesManager lang = LanguagesManager.getInstance();

	@Test
	public void signsNameTheirDoorsAndLots() {
		Door d1 = new Door(LadyOrTiger.LADY, SignTFR.TRUE, 0);
		Door d2 = new Door(LadyOrTiger.TIGER, SignTFR.FALSE, 1);
		Door d3 = new Door(LadyOrTiger.TIGER, SignTFR.TRUE, 2);
		Level level = new Level(Arrays.asList(d1, d2, d3), 1);

		String plural = new NumberStatementSign(d1, SignTFR.TRUE, level, LadyOrTiger.LADY, 2).toString();
		assertTrue(plural, plural.contains("2") && plural.contains(lang.getString("Ladies")));
		String singular = new NumberStatementSign(d1, SignTFR.TRUE, level, LadyOrTiger.TIGER, 1).toString();
		assertTrue(singular, singular.contains(lang.getString("OneTiger")) && !singular.contains("1"));
		String single = new SingleStatementSign(d1, SignTFR.TRUE, level, LadyOrTiger.TIGER, d3).toString();
		assertTrue(single, single.contains("III") && single.contains(lang.getString("Tiger")));
		String and = new AndStatementSign(d1, SignTFR.TRUE, level, LadyOrTiger.LADY, d2, d3).toString();
		assertTrue(and, and.contains("II") && and.contains("III") && !and.contains("%"));
	}

	@Test
	public void everyKeyTheCodeAsksForHasAText() throws IOException {
		List<String> keys = new ArrayList<String>(Arrays.asList("true", "false", "RemoveAdstrue", "RemoveAdsfalse"));
		for (SignTFR tfr : SignTFR.getAll()) {
			keys.add(tfr + "_DESCRIPTION");
		}
		String[] parts = { "Headline", "Description", "RightButton" };
		for (String part : parts) {
			for (int type = 0; type <= 4; type++) {
				keys.add("Norm" + type + part);
			}
			for (int stage = 0; stage < SignRenderer.LASTPAGES.length; stage++) {
				keys.add("Tut" + stage + "F" + part);
				for (int page = 0; page < SignRenderer.LASTPAGES[stage]; page++) {
					keys.add("Tut" + stage + page + part);
				}
			}
		}
		for (int i = 0; i < 3; i++) {
			keys.addAll(Arrays.asList("Statement" + i + "Description", "Statement" + i + "Short", "ChangeSound" + i,
					"YouveBeenArrested" + i, "YouveBeenArrestedT" + i, "YouveBeenArrestedB" + i));
		}
		keys.add("YouveBeenArrestedB3");
		for (int level = -5; level <= 9; level++) {
			if (level < -1 || level > 0) {
				keys.add("Level" + level + "Condition");
			}
			if (level >= 5 && level <= 8) {
				keys.add("Level" + level + "PreCondition");
			}
		}
		Pattern literal = Pattern.compile("getString\\(\"([^\"]+)\"\\s*[,)]");
		try (Stream<Path> sources = Files.walk(Paths.get("src/main/java"))) {
			for (Path source : (Iterable<Path>) sources.filter(Files::isRegularFile)::iterator) {
				Matcher m = literal.matcher(new String(Files.readAllBytes(source), "UTF-8"));
				while (m.find()) {
					keys.add(m.group(1));
				}
			}
		}
		Properties texts = new Properties();
		texts.load(new InputStreamReader(LanguagesManager.class.getResourceAsStream("strings.properties"), "UTF-8"));
		for (String key : keys) {
			assertTrue(key, texts.containsKey(key));
		}
		assertFalse(lang.getString("Norm1Headline").contains("%"));
	}
}
