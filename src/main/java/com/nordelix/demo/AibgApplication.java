/*
 * Starts the Spring Boot application by passing this class and the command-line arguments to
 * SpringApplication.run.
 */
package com.nordelix.demo;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class AibgApplication {

	public static void main(String[] args) {

		SpringApplication.run(AibgApplication.class, args);

	}

}
