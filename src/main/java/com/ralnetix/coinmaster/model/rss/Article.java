/*
 * A plain holder filled field by field through setters. The strings are null, and the date is 0,
 * until they are set.
 */
package com.ralnetix.coinmaster.model.rss;

/**
 * One news item: its date in epoch milliseconds, title, text, link, image and source.
 */
public class Article {
    /**
     * An article never given a date reads as 0, which is the epoch itself.
     */
    private long date;
    private String title;
    private String content;
    /**
     * Both links are plain strings, and nothing here checks that they form valid addresses.
     */
    private String articleUrl;
    private String imageUrl;
    private String source;

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getArticleUrl() {
        return articleUrl;
    }

    public void setArticleUrl(String articleUrl) {
        this.articleUrl = articleUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
