package com.cisco.dcbu.sm.server.web.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.Test;

/**
 * The web side's SQL statements, as SQLLoader loads them from the resources beside it (the base
 * file, then the PostgreSQL overload).
 */
public class StatementsTest {

    /** Every key that a source file of the build passes to SQLLoader as a literal is loaded. */
    @Test
    public void everyKeyTheBuildAsksForIsLoaded() throws Exception {
        String pom = new String(Files.readAllBytes(Paths.get("pom.xml")), StandardCharsets.UTF_8);
        List<Pattern> excluded = new ArrayList<Pattern>();
        Matcher ex = Pattern.compile("<exclude>([^<]+)</exclude>").matcher(pom);
        while (ex.find())
            excluded.add(glob(ex.group(1)));
        Pattern call = Pattern.compile("SQLLoader\\s*\\.\\s*getSql(?:WithoutLicensingCheck|Stmt)?\\s*\\(\\s*\"([^\"]+)\"");
        WebResourceLoader statements = new WebResourceLoader("Statements.properties");
        assertTrue(statements.load());
        statements.overload("Statements_postgres.properties");
        TreeSet<String> asked = new TreeSet<String>(), missing = new TreeSet<String>();
        List<Path> sources;
        try (Stream<Path> walk = Files.walk(Paths.get(""))) {
            sources = walk.filter(p -> p.toString().endsWith(".java") && p.toString().contains("/src/main/java/"))
                    .collect(Collectors.toList());
        }
        for (Path p : sources) {
            String rel = p.normalize().toString().replace(File.separatorChar, '/');
            if (excluded.stream().anyMatch(x -> x.matcher(rel).matches()))
                continue;
            Matcher m = call.matcher(new String(Files.readAllBytes(p), StandardCharsets.ISO_8859_1));
            while (m.find()) {
                asked.add(m.group(1));
                if (statements.get(m.group(1)) == null)
                    missing.add(m.group(1));
            }
        }
        assertTrue("keys found: " + asked.size(), asked.size() > 150);
        assertEquals("keys without a statement", new TreeSet<String>(), missing);
    }

    /** An exclude pattern of the compiler plug-in as a regular expression. */
    static Pattern glob(String g) {
        StringBuilder r = new StringBuilder();
        for (int i = 0; i < g.length(); i++) {
            if (g.startsWith("**/", i)) {
                r.append("(.*/)?");
                i += 2;
            } else if (g.startsWith("**", i)) {
                r.append(".*");
                i++;
            } else
                r.append(g.charAt(i) == '*' ? "[^/]*" : Pattern.quote(g.substring(i, i + 1)));
        }
        return Pattern.compile(r.toString());
    }

    /** getSql puts the licence filter where a statement reads a fabric; only the setting lifts it. */
    @Test
    public void fabricStatementsTakeTheLicenceFilter() {
        System.setProperty("mds.nmsRoot", new File("run").getAbsolutePath());
        assertTrue(SQLLoader.getSql("SummaryAction.VSAN_FABRIC_STMT").contains("FABRIC.LICENSE_ID > 1"));
        assertTrue(SQLLoader.getSqlWithoutLicensingCheck("SummaryAction.VSAN_STMT").contains("TRUE=TRUE"));
    }
}
