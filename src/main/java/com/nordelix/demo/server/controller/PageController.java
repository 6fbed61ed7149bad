/*
 * Because this is a @Controller and not a REST controller, each returned string is a view name
 * that Spring resolves to a static page under html/.
 */
package com.nordelix.demo.server.controller;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
public class PageController {

    /**
     * The root path and /start return the same page.
     */
    @RequestMapping("/")
    public String index() {
        return "html/start.html";
    }

    @RequestMapping("/start")
    public String start() { return "html/start.html"; }

    @RequestMapping("/training")
    public String training() {
        return "html/training.html";
    }

    @RequestMapping("/mapEditor")
    public String mapEditor() {
        return "html/map-editor.html";
    }

    @RequestMapping("/duel")
    public String duel() {
        return "html/duel.html";
    }

    @RequestMapping("/match")
    public String match() {
        return "html/match.html";
    }

    @RequestMapping("/admin")
    public String admin() {
        return "html/admin.html";
    }
}
