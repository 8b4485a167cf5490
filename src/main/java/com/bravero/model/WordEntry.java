package com.bravero.model;

/**
 * Plain holder for one dictionary word and its rendered HTML. Only word and html are written to
 * and read from the backup file; the paper copy, the stored definition's id and the definition's
 * offset and length in the definitions file are not kept across a backup and restore.
 */
public class WordEntry {

    private String word;
    private String html;
    private String paperHtml;
    private long definitionId;
    private long offset;
    private long length;

    public WordEntry() {
    }

    public long getLength() {
        return length;
    }

    public void setLength(long length) {
        this.length = length;
    }

    public void setPaperHtml(String paperHtml) {
        this.paperHtml = paperHtml;
    }

    public long getOffset() {
        return offset;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getPaperHtml() {
        return paperHtml;
    }

    public void setDefinitionId(long definitionId) {
        this.definitionId = definitionId;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public long getDefinitionId() {
        return definitionId;
    }

    public String getWord() {
        return word;
    }

    public String getHtml() {
        return html;
    }
}
