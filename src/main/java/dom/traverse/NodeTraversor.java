package dom.traverse;

import org.jsoup.nodes.Node;

public class NodeTraversor {

    private NodeVisitor visitor;

    /**
     * Create a new traversor.
     * 
     * @param nodeVisitor
     *            a class implementing the {@link NodeVisitor} interface, to be called when visiting each node.
     */
    public NodeTraversor(NodeVisitor nodeVisitor) {
        visitor = nodeVisitor;
    }

    /**
     * Start a depth-first traverse of the root and all of its descendants.
     * 
     * @param root
     *            the root node point to traverse.
     */
    public void traverse(Node root) {
        // Iterative walk with no stack: depth tracks how far below root we are, so climbing stops
        // at root even if root has siblings.
        Node node = root;
        int depth = 0;

        while (node != null) {
            visitor.head(node, depth);
            if (node.childNodeSize() > 0) {
                node = node.childNode(0);
                depth++;
            } else {
                // Climb while the current node is the last child, closing each finished ancestor
                // with tail before moving up.
                while (node.nextSibling() == null && depth > 0) {
                    visitor.tail(node, depth);
                    node = node.parent();
                    depth--;
                }
                visitor.tail(node, depth);
                // Stopping here keeps the walk from going on to root's own next sibling.
                if (node == root) {
                    break;
                }
                node = node.nextSibling();
            }
        }
    }
}
