package com.bravero.model;

/**
 * Plain holder for one dictionary word and its rendered HTML. Only word and html are written to
 * and read from the backup file; title and the three timestamps are not kept across a backup and
 * restore.
 */
public class WordEntry {

    private String word;
    private String html;
    private String title;
    private long createdTime;
    private long updatedTime;
    private long lastAccessTime;

    public WordEntry() {
    }

    public long getLastAccessTime() {
        return lastAccessTime;
    }

    public void setLastAccessTime(long lastAccessTime) {
        this.lastAccessTime = lastAccessTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getUpdatedTime() {
        return updatedTime;
    }

    public void setUpdatedTime(long updatedTime) {
        this.updatedTime = updatedTime;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getTitle() {
        return title;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public String getWord() {
        return word;
    }

    public String getHtml() {
        return html;
    }
}
