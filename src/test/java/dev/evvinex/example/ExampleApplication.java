/*
 * Spring Boot demo with one Activity method and one Operation method that rejects an empty name;
 * main calls both, so the second call throws.
 */
package dev.evvinex.example;

import dev.evvinex.annotation.Activity;
import dev.evvinex.annotation.Operation;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class ExampleApplication {
    @Activity
    public void browse() {
    }

    @Operation
    public void order(String name) {
        if (name.isEmpty()) {
            throw new IllegalArgumentException("empty name");
        }
    }

    public static void main(String[] args) {
        // try-with-resources closes the context before the catch block prints the rejection
        // message thrown by order.
        try (var context = SpringApplication.run(ExampleApplication.class, args)) {
            var shop = context.getBean(ExampleApplication.class);
            shop.browse();
            shop.order("");
        } catch (IllegalArgumentException ex) {
            System.out.println("Rejected: " + ex.getMessage());
        }
    }
}
