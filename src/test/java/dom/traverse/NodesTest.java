/*
 * Tests the dom.traverse helpers over jsoup trees. NodeTraversor calls a visitor's head when it
 * enters each node and tail when it leaves it, with depth counted from the start node. NodeList
 * copies its elements and joins their outer HTML.
 */
package dom.traverse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import java.util.ArrayList;
import java.util.List;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.junit.Test;

public class NodesTest {

    @Test
    public void traverseCallsHeadAndTailDepthFirstAndStopsAtTheRoot() {
        Document doc = Jsoup.parseBodyFragment("<div><p>a</p><p><b>b</b></p></div><span>after</span>");
        List<String> calls = new ArrayList<>();
        new NodeTraversor(new NodeVisitor() {
            public void head(Node node, int depth) {
                calls.add("+" + node.nodeName() + depth);
            }

            public void tail(Node node, int depth) {
                calls.add("-" + node.nodeName() + depth);
            }
        }).traverse(doc.selectFirst("div"));
        // Traversal starts at the div, at depth 0, and ends there, so the span after it is never
        // visited; text nodes appear as #text.
        assertEquals(List.of("+div0", "+p1", "+#text2", "-#text2", "-p1", "+p1", "+b2", "+#text3", "-#text3", "-b2",
                "-p1", "-div0"), calls);
    }

    @Test
    public void copyGivesNewElementsAndToTextJoinsTheirOuterHtml() {
        Document doc = Jsoup.parseBodyFragment("<p>uno</p><p>dos</p>");
        NodeList list = new NodeList();
        list.addAll(doc.select("p"));
        // The copy holds new elements, so changing its first one leaves the original list as
        // parsed.
        NodeList copy = list.copy();
        assertNotSame(list.get(0), copy.get(0));
        ((Element) copy.get(0)).text("otro");
        // toText joins outer HTML with a newline, toString gives the same form, and an empty list
        // gives "".
        assertEquals("<p>uno</p>\n<p>dos</p>", list.toText());
        assertEquals("<p>otro</p>\n<p>dos</p>", copy.toString());
        assertEquals("", new NodeList().toText());
    }
}
