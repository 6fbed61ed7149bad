/*
 * Base class for integration tests. It sets the animation scale to zero before Spring starts, and
 * gives subclasses a JSON POST helper and a plain-text GET helper on the shared TestRestTemplate.
 */
package com.nordelix.demo;

import com.nordelix.demo.logic.util.GameParameters;
import com.fasterxml.jackson.databind.JsonNode;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;

/**
 * Starts the server on 8080, the port TrainLimitTesting calls, with its files under target/; all
 * the tests that extend it share one server.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.DEFINED_PORT,
        properties = {"file.location=target/finishedGames", "teams.location=target/teams"})
public abstract class ServerTest {

    static {
        // The static initializer runs when the class loads, before the Spring context starts, so
        // every request answers with no animation wait.
        GameParameters.setAnimationDurationScaleFactor(0);
    }

    @Autowired
    protected TestRestTemplate rest;

    // Posts the JSON string as it is, with content type application/json, and parses the body as a
    // JsonNode. TestRestTemplate returns error statuses instead of throwing.
    protected ResponseEntity<JsonNode> post(String path, String json) {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        return rest.postForEntity(path, new HttpEntity<>(json, headers), JsonNode.class);
    }

    // Returns the body as raw text, for checks that don't parse JSON.
    protected ResponseEntity<String> get(String path) {
        return rest.getForEntity(path, String.class);
    }
}
