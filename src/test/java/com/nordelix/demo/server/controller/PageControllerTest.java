/*
 * Requests each page address and checks the HTML title it is served with.
 */
package com.nordelix.demo.server.controller;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.nordelix.demo.ServerTest;

import java.util.Map;

import org.junit.jupiter.api.Test;

class PageControllerTest extends ServerTest {

    @Test
    void everyAddressAnswersWithItsPage() {
        Map<String, String> titles = Map.of("/", "AIBG", "/start", "AIBG", "/training", "Training",
                "/mapEditor", "Map editor", "/duel", "Duel", "/match", "Match", "/admin", "Admin");
        // The path is the failure message, so a broken page is named in the report.
        titles.forEach((path, title) -> assertTrue(get(path).getBody().contains("<title>" + title + "</title>"), path));
    }
}
