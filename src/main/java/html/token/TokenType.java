package html.token;

/**
 * Helps identify the different types of tokens.
 */
enum TokenType {
    /**
     * Each constant names one kind of token; Character carries text content between tags.
     */
    Doctype,
    StartTag,
    EndTag,
    Comment,
    Character,
    EOF,
}
