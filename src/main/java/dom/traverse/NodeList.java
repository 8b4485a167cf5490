package dom.traverse;

import org.jsoup.nodes.Element;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * A list of {@link Element Elements}
 */
@SuppressWarnings("serial")
public class NodeList extends ArrayList {

    /**
     * Create a new, empty NodeList.
     */
    public NodeList() {
        super();
    }

    /**
     * @param initialCapacity
     *            Capacity of the new NodeList
     */
    public NodeList(int initialCapacity) {
        super(initialCapacity);
    }

    /**
     * Deep copy this list.
     * 
     * @return a deep copy
     */
    public NodeList copy() {
        // Each element is copied through its own clone(), so the clone shares no Element with this
        // list; any non-Element entry fails the cast.
        final NodeList clone =
                new NodeList(this.size());
        final Iterator childNodesIterator = this.iterator();
        while (childNodesIterator.hasNext()) {
            clone.add(((Element) childNodesIterator
                    .next()).clone());
        }
        return clone;
    }

    /**
     * Return the outerHTML of all elements joined.
     * 
     * @return String of elements.
     */
    public String toText() {
        final StringBuilder sb =
                new StringBuilder();
        final Iterator childNodesIterator = this.iterator();
        while (childNodesIterator.hasNext()) {
            final Element e =
                    (Element) childNodesIterator.next();
            // A newline goes only between elements, so an empty list gives "" and one element
            // gives its outerHTML alone.
            if (sb.length() != 0) {
                sb.append("\n");
            }
            sb.append(e.outerHtml());
        }
        return sb.toString();
    }

    @Override
    public Object clone() {
        return copy();
    }

    @Override
    public String toString() {
        return toText();
    }

}
