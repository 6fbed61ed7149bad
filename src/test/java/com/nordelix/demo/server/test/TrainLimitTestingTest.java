/*
 * Plays one full game through the load-testing client against the test server, failing if it takes
 * longer than 60 seconds.
 */
package com.nordelix.demo.server.test;

import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;

import com.nordelix.demo.ServerTest;

import java.time.Duration;

import org.junit.jupiter.api.Test;

class TrainLimitTestingTest extends ServerTest {

    static {
        // The static block sets the address before any test method runs.
        System.setProperty("apiAddress", "http://localhost");
    }

    @Test
    void oneGamePlaysToItsEnd() {
        assertTimeoutPreemptively(Duration.ofSeconds(60), () -> new TrainLimitTesting.PlayGame().playGame());
    }
}
