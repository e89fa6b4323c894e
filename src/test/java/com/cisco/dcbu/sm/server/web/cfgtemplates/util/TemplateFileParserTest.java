/*
 * Writes a template file with a properties block and a content block into a temporary directory,
 * then changes the description through the parser. It checks the new description line and the
 * unchanged content block.
 */
package com.cisco.dcbu.sm.server.web.cfgtemplates.util;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.Test;

import com.cisco.dcbu.dcm.model.cfgtemplate.ConfigTemplate;

/** Changing a template's description rewrites its file and keeps the rest. */
public class TemplateFileParserTest {
    @Test
    public void contentTitleStaysOnItsOwnLine() throws Exception {
        File dir = Files.createTempDirectory("templates").toFile();
        File file = new File(dir, "t.template");
        try (FileWriter w = new FileWriter(file)) {
            // Each block starts with a ## header line and ends with ##, and after the rewrite the
            // content header must still be followed directly by vlan 10.
            w.write("##template properties\nname = t;\ndescription = old;\n##\n##template content\nvlan 10\n##\n");
        }
        ConfigTemplate template = new ConfigTemplate();
        // The template passed in carries only the file name and the new description.
        template.setFileName("t.template");
        template.setDescription("new");
        TemplateFileParser.modifyTemplatesContent(dir, Collections.singletonList(template));
        String text = new String(Files.readAllBytes(file.toPath()));
        // The file and the directory are deleted before the asserts run; the directory delete can
        // succeed only once the file is gone.
        file.delete();
        dir.delete();
        assertTrue(text, text.contains("description = new;\n"));
        assertTrue(text, text.contains("##template content\nvlan 10\n"));
    }
}
